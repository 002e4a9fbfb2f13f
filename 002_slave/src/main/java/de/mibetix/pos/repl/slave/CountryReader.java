package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Country;
import de.mibetix.pos.db.replication.TFilterView;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen von Ländern
 * 
 */
public class CountryReader extends AbstractRowReader {

    /**
     * @param client Verbindung zum Mibetix-Server
     * @param url URL des Servlets zum Lesen von Ländern
     * @param key Filter, nach denen Länder gesucht werden
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public CountryReader(final HttpObjClient client, final String url, final TRow key) throws TransactException {

        // The bean class name is passed on as the row class name. setKey casts the key to Country,
        // so the key given here must be one.
        super(client, url, Country.class.getName(), key);
    }


    /**
     * Setzt den Schlüssel des Landes
     * 
     * @param tv Suchfilter zum Holen der Länder
     * @param key Schlüssel des Landes
     * @see de.mibetix.pos.repl.slave.AbstractRowReader#setKey(de.mibetix.pos.db.replication.TFilterView,
     *      net.obj.transaction.TRow)
     */
    @Override
    public void setKey(final TFilterView tv, final TRow key) {

        // Only tenant_no goes into the filter, so it covers every country of the tenant.
        tv.addKeyValue("tenant_no", ((Country)key).getTenantNo());
    }

}
