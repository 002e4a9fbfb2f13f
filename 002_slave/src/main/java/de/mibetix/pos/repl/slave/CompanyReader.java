package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Company;
import de.mibetix.pos.db.replication.TFilterView;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen von Firmen.
 * 
 */
public class CompanyReader extends AbstractRowReader {

    /**
     * @param client Verbindung zum Mibetix-Server
     * @param url URL des Servlets zum Lesen von Firmen
     * @param key Filter, nach denen Firmen gesucht werden
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public CompanyReader(final HttpObjClient client, final String url, final TRow key) throws TransactException {

        // The bean class name is passed on as the row class name. setKey casts the key to Company,
        // so the key given here must be one.
        super(client, url, Company.class.getName(), key);
    }


    /**
     * Setzt den Schlüssel von Firma
     * 
     * @param tv Suchfilter zum Holen der Firma
     * @param key Schlüssel der Firma
     * @see de.mibetix.pos.repl.slave.AbstractRowReader#setKey(de.mibetix.pos.db.replication.TFilterView,
     *      net.obj.transaction.TRow)
     */
    @Override
    public void setKey(final TFilterView tv, final TRow key) {
        // The filter holds tenant and company number, which narrows it to one company of the
        // tenant.
        tv.addKeyValue("tenant_no", ((Company)key).getTenantNo());
        tv.addKeyValue("company_no", ((Company)key).getCompanyNo());
    }

}
