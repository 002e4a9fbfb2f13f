/*
 * Stand-in for CacheTableColumn of the net.obj framework, which no registry serves: a column of a
 * CacheTable.
 */
package net.obj.transaction;

public class CacheTableColumn {
	private final String columnName;

	public CacheTableColumn(String columnName) {
		this.columnName = columnName;
	}

	public String getColumnName() {
		return columnName;
	}
}
