/*
 * Stand-in for CacheTable of the net.obj framework, which no registry serves: a table's name, its
 * replication role, its key columns and its foreign keys.
 */
package net.obj.transaction;

import java.util.LinkedHashMap;

public class CacheTable {
	private final String tableName;
	private final String replication;
	private final LinkedHashMap<String, CacheTableColumn> cacheTableColumns = new LinkedHashMap<String, CacheTableColumn>();
	private final LinkedHashMap<String, CacheForeignKey> foreignKeys = new LinkedHashMap<String, CacheForeignKey>();

	public CacheTable(String tableName, String replication, String... columnNames) {
		this.tableName = tableName;
		this.replication = replication;
		for (String cn : columnNames)
			cacheTableColumns.put(cn, new CacheTableColumn(cn));
	}

	/**
	 * The key is named after the parent table.
	 */
	public CacheTable addForeignKey(CacheTable parentTable, String replication) {
		foreignKeys.put(parentTable.getTableName(), new CacheForeignKey(parentTable, replication));
		return this;
	}

	public String getTableName() {
		return tableName;
	}

	public String getReplication() {
		return replication;
	}

	public LinkedHashMap<String, CacheTableColumn> getCacheTableColumns() {
		return cacheTableColumns;
	}

	public LinkedHashMap<String, CacheForeignKey> getForeignKeys() {
		return foreignKeys;
	}
}
