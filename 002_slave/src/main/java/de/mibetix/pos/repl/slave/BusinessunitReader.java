package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Businessunit;
import de.mibetix.pos.db.replication.TFilterView;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen einer Businessunit
 * 
 */
public class BusinessunitReader extends AbstractRowReader {

    /**
     * @param client Verbindung zum Mibetix-Server
     * @param url URL des Servlets zum Lesen von Businessunits
     * @param key Filter, nach denen Businessunits gesucht werden
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public BusinessunitReader(final HttpObjClient client, final String url, final TRow key) throws TransactException {

        // The bean class name is passed on as the row class name. setKey casts the key to
        // Businessunit, so the key given here must be one.
        super(client, url, Businessunit.class.getName(), key);
    }


    /**
     * Setzt den Schlüssel der Businessunit.
     * 
     * @param tv Suchfilter des Lesezugriffs
     * @param key Key der gesuchten Businessunit
     * @see de.mibetix.pos.repl.slave.AbstractRowReader#setKey(de.mibetix.pos.db.replication.TFilterView,
     *      net.obj.transaction.TRow)
     */
    @Override
    public void setKey(final TFilterView tv, final TRow key) {

        // The filter gets all four numbers, which narrows it to a single business unit within
        // tenant, company and department.
        tv.addKeyValue("tenant_no", ((Businessunit)key).getTenantNo());
        tv.addKeyValue("company_no", ((Businessunit)key).getCompanyNo());
        tv.addKeyValue("department_no", ((Businessunit)key).getDepartmentNo());
        tv.addKeyValue("businessunit_no", ((Businessunit)key).getBusinessunitNo());
    }

}
