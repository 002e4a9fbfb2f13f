package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.BusinessunitCondition;
import de.mibetix.pos.db.replication.TFilterView;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen von Bedingungen einer Businessunit
 * 
 */
public class BusinessunitConditionReader extends AbstractRowReader {

    /**
     * @param client Die Verbindung zum Mibetix-Server.
     * @param url Die URL des Synchronisierungsservices
     * @param key Businessunit, deren Bedingungen gelesen werden sollen.
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public BusinessunitConditionReader(final HttpObjClient client, final String url, final TRow key)
                    throws TransactException {

        // The bean class name is passed on as the row class name. setKey casts the key to
        // BusinessunitCondition, so the key given here must be one.
        super(client, url, BusinessunitCondition.class.getName(), key);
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
        // The filter gets all four unit numbers, so it is narrowed to a single business unit
        // within tenant, company and department.
        tv.addKeyValue("tenant_no", ((BusinessunitCondition)key).getTenantNo());
        tv.addKeyValue("company_no", ((BusinessunitCondition)key).getCompanyNo());
        tv.addKeyValue("department_no", ((BusinessunitCondition)key).getDepartmentNo());
        tv.addKeyValue("businessunit_no", ((BusinessunitCondition)key).getBusinessunitNo());
    }

}
