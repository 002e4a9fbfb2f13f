/*
 * Stand-in for CacheForeignKey of the net.obj framework, which no registry serves: a foreign key to
 * a parent table, with its replication role ("p" parent, "d" dependency).
 */
package net.obj.transaction;

public class CacheForeignKey {
	private final CacheTable parentTable;
	private final String replication;

	public CacheForeignKey(CacheTable parentTable, String replication) {
		this.parentTable = parentTable;
		this.replication = replication;
	}

	public CacheTable getParentTable() {
		return parentTable;
	}

	public String getReplication() {
		return replication;
	}
}
