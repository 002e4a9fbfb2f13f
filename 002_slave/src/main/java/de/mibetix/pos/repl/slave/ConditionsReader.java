package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Condition;
import de.mibetix.pos.db.replication.TFilterView;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen von Bedingungen.
 * 
 */
public class ConditionsReader extends AbstractRowReader {

    /**
     * @param client Verbindung zum Mibetix-Server
     * @param url URL des Servlets zum Lesen von Bedingungen
     * @param key Filter, nach denen Bedingungen gesucht werden
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public ConditionsReader(final HttpObjClient client, final String url, final TRow key) throws TransactException {

        // The bean class name is passed on as the row class name. setKey casts the key to
        // Condition, so the key given here must be one.
        super(client, url, Condition.class.getName(), key);
    }


    /**
     * Setzt den Schlüssel der Bedingung
     * 
     * @param tv Suchfilter zum Holen der Bedingung
     * @param key Schlüssel der Bedingung
     * @see de.mibetix.pos.repl.slave.AbstractRowReader#setKey(de.mibetix.pos.db.replication.TFilterView,
     *      net.obj.transaction.TRow)
     */
    @Override
    public void setKey(final TFilterView tv, final TRow key) {

        // Only tenant_no goes into the filter, so it covers every condition of the tenant.
        tv.addKeyValue("tenant_no", ((Condition)key).getTenantNo());
    }

}
