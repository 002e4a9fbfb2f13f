package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Company;

import java.util.LinkedHashMap;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht den Abgleich von Firmen, die zum Mandanten gehören.
 * 
 */
public class CompanyCopiier extends AbstractRowCopiier {

    /**
     * @param satellite Die Verbindung zum Satelliten
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys der Firma
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public CompanyCopiier(final HttpObjClient satellite, final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // All setup is left to AbstractRowCopiier, whose constructor is declared to throw
        // TransactException.
        super(satellite, planet, keyValues);
    }


    /**
     * @param planet Die Verbindung zum Mibetix Connector
     * @param keyValues Die Keys der Firma
     * @return CompanyReader
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createPlanetReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createPlanetReader(final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // The planet key takes tenant_no and company_no from keyValues. Both must be stored as
        // Integer. A missing name yields null, and a Long or other type throws ClassCastException.
        Company key = new Company();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        key.setCompanyNo((Integer) keyValues.get("company_no"));
        return new CompanyReader(planet, planet.getUrl(), key);
    }


    /**
     * @param satellite Die Verbindung zum TPOS
     * @param keyValues Die Keys der Firma
     * @return AllCompanyReader
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createSatelliteReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createSatelliteReader(final HttpObjClient satellite,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {

        // The satellite key carries only tenant_no, without company_no, and goes to
        // AllCompanyReader instead of CompanyReader.
        Company key = new Company();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        return new AllCompanyReader(satellite, satellite.getUrl(), key);
    }


    /**
     * @param sRow die Firma auf dem Satelliten
     * @param pRow die Firma auf dem Planeten
     * @return Vergleicht 2 Firmen.
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#isEqual(net.obj.transaction.TRow, net.obj.transaction.TRow)
     */
    @Override
    protected boolean isEqual(final TRow sRow, final TRow pRow) {
        // Both rows must be Company instances or the cast throws ClassCastException. The
        // comparison is Company.isEqual.
        return ((Company)sRow).isEqual((Company)pRow);
    }

}
