package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Businessunit;

import java.util.LinkedHashMap;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht den Abgleich BusinessUnits, die zum Mandanten gehören.
 * 
 */
public class BusinessunitCopiier extends AbstractRowCopiier {

    /**
     * Erzeugt einen Abgleich von Businessunit
     * 
     * @param satellite Die Verbindung zum Satelliten
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys des Mandanten, dessen Businessunit gesucht werden.
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public BusinessunitCopiier(final HttpObjClient satellite, final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // All setup is left to AbstractRowCopiier, whose constructor is declared to throw
        // TransactException.
        super(satellite, planet, keyValues);
    }


    /**
     * @return BusinessunitReader
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys der Businessunit, die gesucht werden.
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createPlanetReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createPlanetReader(final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // The planet key takes the tenant, company, department and business unit numbers from
        // keyValues. Each must be stored as Integer. A missing name yields null, and any other
        // type throws ClassCastException.
        Businessunit key = new Businessunit();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        key.setCompanyNo((Integer) keyValues.get("company_no"));
        key.setDepartmentNo((Integer) keyValues.get("department_no"));
        key.setBusinessunitNo((Integer) keyValues.get("businessunit_no"));
        return new BusinessunitReader(planet, planet.getUrl(), key);
    }


    /**
     * @param satellite Die Verbindung zum Server.
     * @param keyValues Die Keys der BusinessUnit
     * @return AllBusinessunitReader
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createSatelliteReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createSatelliteReader(final HttpObjClient satellite,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {

        // The satellite key carries only tenant_no. The remaining numbers in keyValues are not
        // set, and it goes to AllBusinessunitReader instead of BusinessunitReader.
        Businessunit key = new Businessunit();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        return new AllBusinessunitReader(satellite, satellite.getUrl(), key);
    }


    /**
     * @return Vergleicht 2 BusinessUnits.
     * @param sRow die BusinessUnit auf dem Satelliten
     * @param pRow die BusinessUnit auf dem Planeten
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#isEqual(net.obj.transaction.TRow, net.obj.transaction.TRow)
     */
    @Override
    protected boolean isEqual(final TRow sRow, final TRow pRow) {
        // Both rows must be Businessunit instances or the cast throws ClassCastException. Equality
        // is whatever Businessunit.isEqual decides.
        return ((Businessunit)sRow).isEqual((Businessunit)pRow);
    }

}
