package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Currency;
import de.mibetix.pos.db.replication.TFilterView;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen von Währungen
 * 
 */
public class CurrencyReader extends AbstractRowReader {

    /**
     * @param client Verbindung zum Mibetix-Server
     * @param url URL des Servlets zum Lesen von Währungen
     * @param key Filter, nach denen Währungen gesucht werden
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public CurrencyReader(final HttpObjClient client, final String url, final TRow key) throws TransactException {

        // The bean class name is passed on as the row class name. setKey casts the key to
        // Currency, so the key given here must be one.
        super(client, url, Currency.class.getName(), key);
    }


    /**
     * Setzt den Schlüssel der Währung
     * 
     * @param tv Suchfilter zum Holen der Währung
     * @param key Schlüssel der Währung
     * @see de.mibetix.pos.repl.slave.AbstractRowReader#setKey(de.mibetix.pos.db.replication.TFilterView,
     *      net.obj.transaction.TRow)
     */
    @Override
    public void setKey(final TFilterView tv, final TRow key) {

        // Only tenant_no goes into the filter, so it covers every currency of the tenant.
        tv.addKeyValue("tenant_no", ((Currency)key).getTenantNo());
    }

}
