package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.CustomerContract;
import de.mibetix.pos.db.replication.TFilterView;
import de.mibetix.pos.db.replication.TUpdateCntUseFilterView;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen von Kundenverträgen.
 * 
 */
public class CustomerContractsReader extends AbstractRowReader {

    /**
     * @param client Verbindung zum Mibetix-Server
     * @param url URL des Servlets zum Lesen von Kundenverträgen
     * @param key Filter, nach denen Kundenverträge gesucht werden
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public CustomerContractsReader(final HttpObjClient client, final String url, final TRow key)
                    throws TransactException {

        // The bean class name is passed on as the row class name. setKey casts the key to
        // CustomerContract, so the key given here must be one.
        super(client, url, CustomerContract.class.getName(), key);
    }


    /**
     * Setzt den Schlüssel der Kundenverträge
     * 
     * @param tv Suchfilter zum Holen der Kundenverträge
     * @param key Schlüssel der Kundenverträge
     * @see de.mibetix.pos.repl.slave.AbstractRowReader#setKey(de.mibetix.pos.db.replication.TFilterView,
     *      net.obj.transaction.TRow)
     */
    @Override
    public void setKey(final TFilterView tv, final TRow key) {
        // Along with tenant_no, the key's update count is sent. The cast below means tv must be a
        // TUpdateCntUseFilterView. The read override creates one, and a plain TFilterView would
        // throw ClassCastException.
        tv.addKeyValue("tenant_no", ((CustomerContract)key).getTenantNo());
        ((TUpdateCntUseFilterView)tv).setUpdateCnt(((CustomerContract)key).getUpdateCnt());
    }


    /**
     * @param client Verbindung
     * @param url URL des Servlets zum Lesen von Kundenverträgen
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
        // setKey must run before execute so the request carries the key values. This reader is
        // handed to execute as its third argument.
        TUpdateCntUseFilterView tv = new TUpdateCntUseFilterView(rowClassName);
        setKey(tv, key);
        client.execute(url, tv, this);
    }

}
