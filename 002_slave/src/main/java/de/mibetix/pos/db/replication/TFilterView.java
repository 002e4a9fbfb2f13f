/*
 * Selects the rows of one bean class whose columns hold given values. selects() first checks the
 * row's class, then every stored key value in insertion order; with no key values, any row of the
 * class is selected.
 */
package de.mibetix.pos.db.replication;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import net.obj.TView;
import net.obj.transaction.TRow;

/**
 * Suchfilter: wählt die Zeilen einer Bean-Klasse, deren Spalten die Schlüsselwerte haben.
 */
public class TFilterView extends TView {

    private static final long serialVersionUID = 1L;

    private final String rowClassName;

    /**
     * A second addKeyValue for the same column replaces the earlier value, as TFilterViewTest
     * shows when tenant_no changes from 1 to 2.
     */
    private final LinkedHashMap<String, Object> keyValues = new LinkedHashMap<String, Object>();

    public TFilterView(final String rowClassName) {
        this.rowClassName = rowClassName;
    }


    public void addKeyValue(final String column, final Object value) {
        keyValues.put(column, value);
    }


    @Override
    public boolean selects(final TRow row) {
        // The exact runtime class name is compared, so a row whose class is a subclass of the
        // named bean is not selected.
        if (!row.getClass().getName().equals(rowClassName)) {
            return false;
        }
        for (Map.Entry<String, Object> e : keyValues.entrySet()) {
            // Objects.equals lets a null key value match only a null column value, and Integer 1
            // does not equal Long 1.
            if (!Objects.equals(row.get(e.getKey()), e.getValue())) {
                return false;
            }
        }
        return true;
    }

}
