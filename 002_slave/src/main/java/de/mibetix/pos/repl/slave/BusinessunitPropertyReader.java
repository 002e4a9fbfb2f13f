package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.BusinessunitProperty;
import de.mibetix.pos.db.replication.TFilterView;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen von Businessunit_P
 * 
 */
public class BusinessunitPropertyReader extends AbstractRowReader {

    /**
     * @param client Verbindung zum Mibetix-Server
     * @param url URL des Servlets zum Lesen von Properties
     * @param key Filter, nach denen Properties gesucht werden
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public BusinessunitPropertyReader(final HttpObjClient client, final String url, final TRow key)
                    throws TransactException {

        // The bean class name is passed on as the row class name. setKey casts the key to
        // BusinessunitProperty, so the key given here must be one.
        super(client, url, BusinessunitProperty.class.getName(), key);
    }


    /**
     * Setzt den Schlüssel der geforderten Property
     * 
     * @param tv Suchfilter zum Holen einer Property
     * @param key Schlüssel der geforderten Property
     * @see de.mibetix.pos.repl.slave.AbstractRowReader#setKey(de.mibetix.pos.db.replication.TFilterView,
     *      net.obj.transaction.TRow)
     */
    @Override
    public void setKey(final TFilterView tv, final TRow key) {

        // Only the four unit numbers go into the filter, so the filter selects by business unit
        // alone.
        tv.addKeyValue("tenant_no", ((BusinessunitProperty)key).getTenantNo());
        tv.addKeyValue("company_no", ((BusinessunitProperty)key).getCompanyNo());
        tv.addKeyValue("department_no", ((BusinessunitProperty)key).getDepartmentNo());
        tv.addKeyValue("businessunit_no", ((BusinessunitProperty)key).getBusinessunitNo());
    }

}
