package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Condition;

import java.util.LinkedHashMap;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht den Abgleich von Bedingungen, die zum Mandanten gehören.
 * 
 */
public class ConditionsCopiier extends AbstractRowCopiier {

    /**
     * @param satellite Die Verbindung zum Satelliten
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys des Mandanten, dessen Bedingungen gesucht werden.
     * @throws TransactException Wenn ein Fehler during der Transaktion aufgetreten ist
     */
    public ConditionsCopiier(final HttpObjClient satellite, final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // All setup is left to AbstractRowCopiier, whose constructor is declared to throw
        // TransactException.
        super(satellite, planet, keyValues);
    }


    /**
     * @return ConditionsReader
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys des Mandanten, dessen Bedingungen gesucht werden.
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createPlanetReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createPlanetReader(final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // The planet key carries only tenant_no from keyValues. It must be stored as Integer. A
        // missing entry yields null, and any other type throws ClassCastException.
        Condition key = new Condition();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        return new ConditionsReader(planet, planet.getUrl(), key);
    }


    /**
     * @param satellite Die Verbindung zum Server.
     * @param keyValues Die Keys des Mandanten, dessen Bedingungen gesucht werden.
     * @return AllConditionReader
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createSatelliteReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createSatelliteReader(final HttpObjClient satellite,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {

        // The satellite key is built the same way, with tenant_no only, but goes to
        // AllConditionReader instead of ConditionsReader.
        Condition key = new Condition();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        return new AllConditionReader(satellite, satellite.getUrl(), key);
    }


    /**
     * @return Vergleicht 2 Bedingungen.
     * @param sRow die Bedingung auf dem Satelliten
     * @param pRow die Bedingung auf dem Planeten
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#isEqual(net.obj.transaction.TRow, net.obj.transaction.TRow)
     */
    @Override
    protected boolean isEqual(final TRow sRow, final TRow pRow) {
        // Both rows must be Condition instances or the cast throws ClassCastException. The
        // comparison is Condition.isEqual.
        return ((Condition)sRow).isEqual((Condition)pRow);
    }

}
