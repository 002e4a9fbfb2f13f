/*
 * Stand-in for TRow of the net.obj framework, which no registry serves: one row of a table, its
 * values by column name. A null value leaves the column out.
 */
package net.obj.transaction;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class TRow implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String[] keyColumns;
	private final LinkedHashMap<String, Object> values = new LinkedHashMap<String, Object>();

	public TRow(String... keyColumns) {
		this.keyColumns = keyColumns;
	}

	public Object get(String column) {
		return values.get(column);
	}

	public void set(String column, Object value) {
		if (value == null)
			values.remove(column);
		else
			values.put(column, value);
	}

	public String[] getKeyColumns() {
		return keyColumns;
	}

	public LinkedHashMap<String, Object> getValues() {
		return values;
	}

	/**
	 * Same class and the same value in every column.
	 */
	public boolean isEqual(TRow row) {
		return row != null && getClass() == row.getClass() && values.equals(row.values);
	}

	public String toString() {
		return getClass().getSimpleName() + values;
	}
}
