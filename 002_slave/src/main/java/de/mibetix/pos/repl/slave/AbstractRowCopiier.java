package de.mibetix.pos.repl.slave;

import java.util.LinkedHashMap;
import java.util.Vector;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Gleicht die Zeilen einer Bean-Klasse auf dem Satelliten mit denen des Planeten ab.
 */
public abstract class AbstractRowCopiier {

    private final HttpObjClient satellite;

    private final Vector<TRow> planetRows;

    private final Vector<TRow> satelliteRows;

    public AbstractRowCopiier(final HttpObjClient satellite, final HttpObjClient planet,
                    final LinkedHashMap<String, Object> keyValues) throws TransactException {
        this.satellite = satellite;
        this.planetRows = createPlanetReader(planet, keyValues).getRows();
        this.satelliteRows = createSatelliteReader(satellite, keyValues).getRows();
    }


    protected abstract AbstractRowReader createPlanetReader(HttpObjClient planet, LinkedHashMap<String, Object> keyValues)
                    throws TransactException;


    protected abstract AbstractRowReader createSatelliteReader(HttpObjClient satellite,
                    LinkedHashMap<String, Object> keyValues) throws TransactException;


    protected abstract boolean isEqual(TRow sRow, TRow pRow);


    /**
     * Deletes each satellite row that equals no planet row, then saves each planet row that equals
     * no satellite row, so that a changed row is replaced.
     *
     * @return whether anything was written
     * @throws TransactException Wenn ein Fehler auftritt
     */
    public boolean copy() throws TransactException {
        boolean written = false;
        for (TRow sRow : satelliteRows) {
            boolean found = false;
            for (TRow pRow : planetRows) {
                found = found || isEqual(sRow, pRow);
            }
            if (!found) {
                satellite.delete(satellite.getUrl(), sRow);
                written = true;
            }
        }
        for (TRow pRow : planetRows) {
            boolean found = false;
            for (TRow sRow : satelliteRows) {
                found = found || isEqual(sRow, pRow);
            }
            if (!found) {
                satellite.save(satellite.getUrl(), pRow);
                written = true;
            }
        }
        return written;
    }

}
