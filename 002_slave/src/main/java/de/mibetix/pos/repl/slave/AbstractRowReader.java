/*
 * Reads, during construction, the rows of one bean class from a client. read() builds a
 * TFilterView, lets the subclass's setKey put key values into it from the given key row, and
 * executes it against the url with this reader as receiver. Each returned row arrives through
 * receiveRow and is collected. setKey runs from the superclass constructor, so it must not rely on
 * fields of the subclass, which are not yet initialised at that point.
 */
package de.mibetix.pos.repl.slave;

import de.mibetix.pos.db.replication.TFilterView;

import java.util.Vector;

import net.obj.client.HttpObjClient;
import net.obj.client.IRowReceiver;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Liest beim Erzeugen die Zeilen einer Bean-Klasse, die der Schlüssel auswählt.
 */
public abstract class AbstractRowReader implements IRowReceiver {

    /**
     * The field initialiser runs before the constructor body calls read, so rows already exists
     * when receiveRow is first called.
     */
    private final Vector<TRow> rows = new Vector<TRow>();

    public AbstractRowReader(final HttpObjClient client, final String url, final String rowClassName, final TRow key)
                    throws TransactException {
        read(client, url, rowClassName, key);
    }


    protected void read(final HttpObjClient client, final String url, final String rowClassName, final TRow key)
                    throws TransactException {
        TFilterView tv = new TFilterView(rowClassName);
        setKey(tv, key);
        client.execute(url, tv, this);
    }


    public abstract void setKey(TFilterView tv, TRow key);


    public void receiveRow(final TRow row) {
        rows.add(row);
    }


    public Vector<TRow> getRows() {
        // Returns the live vector, not a copy; callers such as the copiers and the engine iterate
        // it directly.
        return rows;
    }

}
