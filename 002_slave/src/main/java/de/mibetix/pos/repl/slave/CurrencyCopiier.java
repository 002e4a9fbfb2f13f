package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Currency;

import java.util.LinkedHashMap;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht den Abgleich von Währungen, die zum Mandanten gehören.
 * 
 */
public class CurrencyCopiier extends AbstractRowCopiier {

    /**
     * @param satellite Die Verbindung zum Satelliten
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys des Mandanten, dessen Währungen gesucht werden.
     * @throws TransactException Wenn ein Fehler during der Transaktion aufgetreten ist
     */
    public CurrencyCopiier(final HttpObjClient satellite, final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // All setup is left to AbstractRowCopiier, whose constructor is declared to throw
        // TransactException.
        super(satellite, planet, keyValues);
    }


    /**
     * @param planet Die Verbindung zum Mibetix-Server.
     * @param keyValues Die Keys des Mandanten, dessen Währungen gesucht werden.
     * @return CurrencyReader
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createPlanetReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createPlanetReader(final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        // The planet key carries only tenant_no from keyValues. It must be stored as Integer. A
        // missing entry yields null, and any other type throws ClassCastException.
        Currency key = new Currency();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        return new CurrencyReader(planet, planet.getUrl(), key);
    }


    /**
     * @param satellite Die Verbindung zum Server.
     * @param keyValues Die Keys des Mandanten, dessen Währungen gesucht werden
     * @return CurrencyReader
     * @throws TransactException Wenn ein Fehler auftritt
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#createSatelliteReader(net.obj.client.HttpObjClient,
     *      java.util.LinkedHashMap)
     */
    @Override
    protected AbstractRowReader createSatelliteReader(final HttpObjClient satellite,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {

        // Unlike most copiers here, the satellite side uses the same CurrencyReader and
        // tenant-only key as the planet side. Both sides are filtered by tenant_no alone.
        Currency key = new Currency();
        key.setTenantNo((Integer) keyValues.get("tenant_no"));
        return new CurrencyReader(satellite, satellite.getUrl(), key);
    }


    /**
     * @return Vergleicht 2 Währungen.
     * @param sRow die Währung auf dem Satelliten
     * @param pRow die Währung auf dem Planeten
     * @see de.mibetix.pos.repl.slave.AbstractRowCopiier#isEqual(net.obj.transaction.TRow, net.obj.transaction.TRow)
     */
    @Override
    protected boolean isEqual(final TRow sRow, final TRow pRow) {
        // Both rows must be Currency instances or the cast throws ClassCastException. The
        // comparison is Currency.isEqual.
        return ((Currency)sRow).isEqual((Currency)pRow);
    }

}
