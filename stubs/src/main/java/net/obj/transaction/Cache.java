/*
 * Stand-in for Cache of the net.obj framework, which no registry serves: the metadata of the tables
 * a server holds, in the order they were added.
 */
package net.obj.transaction;

import java.util.LinkedHashMap;

public class Cache {
	private final LinkedHashMap<String, CacheTable> cacheTables = new LinkedHashMap<String, CacheTable>();

	public LinkedHashMap<String, CacheTable> getCacheTables() {
		return cacheTables;
	}

	protected CacheTable addCacheTable(String tableName, String replication, String... keyColumns) {
		CacheTable ct = new CacheTable(tableName, replication, keyColumns);
		cacheTables.put(tableName, ct);
		return ct;
	}
}
