package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.BusinessunitProperty;

import java.util.LinkedHashMap;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht den Abgleich von BusinessunitP, die zum Mandanten gehören.
 * 
 */
public class BusinessUnitPropertyCopiier extends AbstractRowCopiier {
    /**
     * @param satellite Die Verbindung zum Satelliten
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys der Businessunit, deren Properties gesucht werden.
     * @throws TransactException Wenn ein Fehler during der Transaktion aufgetreten ist
     */
    public BusinessUnitPropertyCopiier(final HttpObjClient satellite, final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // All setup is left to AbstractRowCopiier, whose constructor is declared to throw
        // TransactException.
        super(satellite, planet, keyValues);
    }


    /**
     * @return BusinessunitPropertyReader
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys der Businessunit, deren Properties gesucht werden.
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createPlanetReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createPlanetReader(final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // The planet key takes the tenant, company, department and business unit numbers plus the
        // property name from keyValues. Each number must be stored as Integer and the property as
        // String. A missing name yields null, and a Long or other type throws ClassCastException.
        BusinessunitProperty key = new BusinessunitProperty();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        key.setCompanyNo((Integer) keyValues.get("company_no"));
        key.setDepartmentNo((Integer) keyValues.get("department_no"));
        key.setBusinessunitNo((Integer) keyValues.get("businessunit_no"));
        key.setProperty((String)keyValues.get("property"));

        return new BusinessunitPropertyReader(planet, planet.getUrl(), key);
    }


    /**
     * @param satellite Die Verbindung zum Server.
     * @param keyValues Die Keys der Property
     * @return AllBusinessunitPropertyReader
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createSatelliteReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createSatelliteReader(final HttpObjClient satellite,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {

        // The satellite key carries only tenant_no. The other entries of keyValues are not copied
        // onto it, and it goes to AllBusinessunitPropertyReader instead of
        // BusinessunitPropertyReader.
        BusinessunitProperty key = new BusinessunitProperty();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        return new AllBusinessunitPropertyReader(satellite, satellite.getUrl(), key);
    }


    /**
     * @return Vergleicht 2 Properties.
     * @param sRow die Businessunit Property auf dem Satelliten
     * @param pRow die Businessunit Property auf dem Planeten
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#isEqual(net.obj.transaction.TRow, net.obj.transaction.TRow)
     */
    @Override
    protected boolean isEqual(final TRow sRow, final TRow pRow) {
        // Both rows must be BusinessunitProperty instances or the cast throws ClassCastException.
        // The comparison itself is the bean's isEqual.
        return ((BusinessunitProperty)sRow).isEqual((BusinessunitProperty)pRow);
    }

}
