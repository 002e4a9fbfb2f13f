package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Contact;
import de.mibetix.pos.db.replication.TFilterView;
import de.mibetix.pos.db.replication.TUpdateCntUseFilterView;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen von Kundenadressen.
 * 
 */
public class ContactReader extends AbstractRowReader {

    /**
     * @param client Verbindung zum Mibetix-Server
     * @param url URL des Servlets zum Lesen von Adressen
     * @param key Filter, nach denen Adressen gesucht werden
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public ContactReader(final HttpObjClient client, final String url, final TRow key) throws TransactException {

        // The bean class name is passed on as the row class name. setKey casts the key to Contact,
        // so the key given here must be one.
        super(client, url, Contact.class.getName(), key);
    }


    /**
     * Setzt den Schlüssel der Adresse.
     * 
     * @param tv Suchfilter des Lesezugriffs
     * @param key Key der Adresse
     * @see de.mibetix.pos.repl.slave.AbstractRowReader#setKey(de.mibetix.pos.db.replication.TFilterView,
     *      net.obj.transaction.TRow)
     */
    @Override
    public void setKey(final TFilterView tv, final TRow key) {
        // Along with tenant_no, the key's update count is sent. The cast below means tv must be a
        // TUpdateCntUseFilterView. The read override creates one, and a plain TFilterView would
        // throw ClassCastException.
        tv.addKeyValue("tenant_no", ((Contact)key).getTenantNo());
        ((TUpdateCntUseFilterView)tv).setUpdateCnt(((Contact)key).getUpdateCnt());
    }


    /**
     * @param client Verbindung
     * @param url URL des Servlets zum Lesen von Adressen
     * @param rowClassName Klasse der auszulesenden Beans
     * @param key Key der auszulesenden Beans
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowReader#read(net.obj.client.HttpObjClient, java.lang.String,
     *      java.lang.String, net.obj.transaction.TRow)
     */
    @Override
    protected void read(final HttpObjClient client, final String url, final String rowClassName, final TRow key)
                    throws TransactException {

        // This is overridden so the filter is a TUpdateCntUseFilterView, which setKey requires.
        // setKey has to run before execute so the request carries tenant_no and update count. This
        // reader is handed to execute as its third argument.
        TUpdateCntUseFilterView tv = new TUpdateCntUseFilterView(rowClassName);
        setKey(tv, key);
        client.execute(url, tv, this);
    }

}
