package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.BusinessunitCondition;

import java.util.LinkedHashMap;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht den Abgleich von Bedingungen, die der Businessunit zugeordnet sind
 * 
 */
public class BusinessunitConditionCopiier extends AbstractRowCopiier {
    /**
     * @param satellite Die Verbindung zum Satelliten
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys der Businessunit, deren Bedingung gesucht wird.
     * @throws TransactException Wenn ein Fehler during der Transaktion aufgetreten ist
     */
    public BusinessunitConditionCopiier(final HttpObjClient satellite, final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // All setup is left to AbstractRowCopiier, whose constructor is declared to throw
        // TransactException.
        super(satellite, planet, keyValues);
    }


    /**
     * @return BusinessunitConditionReader
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys der Businessunit, deren Bedingung gesucht wird.
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createPlanetReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createPlanetReader(final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // The planet key takes the tenant, company, department and business unit numbers from
        // keyValues. Each must be stored as Integer. A missing name yields null, and a Long or
        // other type throws ClassCastException.
        BusinessunitCondition key = new BusinessunitCondition();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        key.setCompanyNo((Integer) keyValues.get("company_no"));
        key.setDepartmentNo((Integer) keyValues.get("department_no"));
        key.setBusinessunitNo((Integer) keyValues.get("businessunit_no"));

        return new BusinessunitConditionReader(planet, planet.getUrl(), key);
    }


    /**
     * @param satellite Die Verbindung zum Server.
     * @param keyValues Die Keys der Bedingung
     * @return AllBusinessunitConditionReader
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createSatelliteReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createSatelliteReader(final HttpObjClient satellite,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {

        // The satellite key carries only tenant_no. Company, department and business unit numbers
        // are not set, and it goes to AllBusinessunitConditionReader instead of
        // BusinessunitConditionReader.
        BusinessunitCondition key = new BusinessunitCondition();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        return new AllBusinessunitConditionReader(satellite, satellite.getUrl(), key);
    }


    /**
     * @return Vergleicht 2 Bedingungen.
     * @param sRow die Businessunit Bedingung auf dem Satelliten
     * @param pRow die Businessunit Bedingung auf dem Planeten
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#isEqual(net.obj.transaction.TRow, net.obj.transaction.TRow)
     */
    @Override
    protected boolean isEqual(final TRow sRow, final TRow pRow) {
        // Both rows must be BusinessunitCondition instances or the cast throws ClassCastException.
        // The comparison is the bean's isEqual.
        return ((BusinessunitCondition)sRow).isEqual((BusinessunitCondition)pRow);
    }

}
