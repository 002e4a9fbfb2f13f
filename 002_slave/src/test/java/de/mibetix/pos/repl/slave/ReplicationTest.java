/*
 * Runs the copiers and PosReplicationEngine against the planet and satellite test servers of the
 * StandIns rule. pos holds the key values of one point of sale and feeds both the copiers and the
 * engine. The engine's ILog callback appends every message to log, which tests search for run
 * events and errors; the same callback can shut the engine down when a run begins. tearDown shuts
 * down whatever engine a test left and waits at most 5 s for it to end.
 */
package de.mibetix.pos.repl.slave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static de.mibetix.pos.repl.slave.StandIns.await;
import static de.mibetix.pos.repl.slave.StandIns.lines;
import static de.mibetix.pos.repl.slave.StandIns.url;

import de.mibetix.pos.cache.PosCache;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

import net.obj.client.HttpObjClient;
import net.obj.logging.ILog;
import net.obj.service.HttpObjServer;
import net.obj.transaction.CacheTable;

/**
 * Copiers and engine against two stand-ins, planet and satellite, on copies of the sample rows files.
 */
public class ReplicationTest {

    @Rule
    public StandIns standIns = new StandIns();

    /**
     * Tenant 1, point of sale P01, company 1, department 1, businessunit 1: the
     * keyFilterColumnValues given to the engine and the keyValues given to each copier.
     */
    private final LinkedHashMap<String, Object> pos = new LinkedHashMap<String, Object>();

    /**
     * A StringBuffer is synchronised, because the callback appends from engine threads while test
     * threads read it inside await.
     */
    private final StringBuffer log = new StringBuffer();

    private PosReplicationEngine engine;

    /**
     * Read by the log callback on each message; set by shutDownDuringARunEndsTheRun before the
     * engine starts.
     */
    private boolean shutDownWhenARunStarts;

    @Before
    public void setUp() {
        pos.put("tenant_no", 1);
        pos.put("pos_cd", "P01");
        pos.put("company_no", 1);
        pos.put("department_no", 1);
        pos.put("businessunit_no", 1);
    }

    @After
    public void tearDown() throws Exception {
        if (engine != null) {
            // An engine built only for printTree is never started, so join returns at once;
            // otherwise join waits at most 5 s.
            engine.shutDown();
            engine.join(5000);
        }
    }

    private static String servlet(final HttpObjServer server) {
        return url(server) + "/servlet";
    }

    private void startEngine(final PosCache cache) throws Exception {
        // The callback reads the engine field when it runs, so the shutdown can only fire once the
        // constructor has returned and the field is assigned.
        engine = new PosReplicationEngine(cache, pos, new ILog() {
            public void log(final String msg) {
                log.append(msg).append('\n');
                // Matching the start-of-run message shuts the engine down from inside a running
                // replication, which is what shutDownDuringARunEndsTheRun checks.
                if (shutDownWhenARunStarts && msg.startsWith("run replicate runRepl doPlanetMasterTableRep")) {
                    engine.shutDown();
                }
            }

            public void log(final String msg, final Throwable t) {
                // The throwable is appended via its toString after a space, giving lines such as
                // "runRepl java.lang.Exception: unknown dependency: contact".
                log.append(msg).append(' ').append(t).append('\n');
            }
        });
        // Both URLs and user ids are set before start(), so the engine's first run already knows
        // where to read and write.
        engine.setPlanetUrl(servlet(standIns.planet));
        engine.setPlanetUid("rep");
        engine.setSatelliteUrl(servlet(standIns.satellite));
        engine.setSatelliteUid("agent");
        engine.start();
    }

    private String statistics() {
        StringWriter w = new StringWriter();
        engine.writeReplicationStatistics(new PrintWriter(w));
        return w.toString();
    }

    @Test
    public void copiiersMakeTheSatelliteRowsOfTheirKindEqualToThePlanetsForThePos() throws Exception {
        // Plain clients pointed straight at the two servers, so the copiers are exercised without
        // the engine.
        HttpObjClient p = new HttpObjClient();
        p.setUrl(servlet(standIns.planet));
        HttpObjClient s = new HttpObjClient();
        s.setUrl(servlet(standIns.satellite));

        new CompanyCopiier(s, p, pos).copy();
        new BusinessunitCopiier(s, p, pos).copy();
        new BusinessUnitPropertyCopiier(s, p, pos).copy();
        new BusinessunitConditionCopiier(s, p, pos).copy();
        new ConditionsCopiier(s, p, pos).copy();
        new CountryCopiier(s, p, pos).copy();
        new CurrencyCopiier(s, p, pos).copy();

        Set<String> masterRows = standIns.posRows();
        // Only master copiers run here, so lines with an update_cnt column are dropped from the
        // expected satellite content.
        masterRows.removeIf(line -> line.contains("update_cnt="));
        assertEquals(masterRows, lines(standIns.satelliteFile));
        // The tables are already equal, so a second copy deletes and saves nothing and returns
        // false.
        assertFalse(new CompanyCopiier(s, p, pos).copy());
    }

    @Test
    public void engineReplicatesOnItsFirstWakeThenRaisedUpdateCountsOnThePlanetsEvent() throws Exception {
        startEngine(new PosCache());
        await(standIns::satelliteHoldsThePosRows);
        // the next run finds nothing to do, so the engine then sleeps for 90 s
        await(() -> statistics().contains("\"replicate_run\" : [2,"));

        // A contact on the planet is changed with a raised update count; the satellite must get it
        // without waiting out the engine's sleep.
        standIns.raiseContactOnPlanet("Erika Musterfrau-Schmidt");
        await(standIns::satelliteHoldsThePosRows);

        String statistics = statistics();
        // Each cache table must appear as "<table>_replicateTable" in the statistics, for example
        // "contact_replicateTable" : [, so every table was replicated at least once.
        for (String table : new PosCache().getCacheTables().keySet()) {
            assertTrue(statistics, statistics.contains("\"" + table + "_replicateTable\" : ["));
        }
        assertTrue(statistics, statistics.contains("\"replicate_run_master\" : ["));
        assertTrue(statistics, statistics.contains("\"replicate_run_slave\" : ["));
    }

    @Test
    public void engineLogsInAgainWhenThePlanetIsBackAndEndsAllItsThreadsOnShutDown() throws Exception {
        startEngine(new PosCache());
        await(standIns::satelliteHoldsThePosRows);

        // The port is kept so that the replacement server can be reached at the same URL the
        // engine already uses.
        int port = standIns.planet.getPort();
        standIns.planet.stop();
        // Waits until no thread named "HttpObjClient poll" plus the planet URL is left, so the
        // client's polling has ended after the planet went down.
        await(() -> !Thread.getAllStackTraces().keySet().toString().contains("HttpObjClient poll " + servlet(standIns.planet)));
        standIns.raiseContactOnPlanet("Erika Wiederda");
        // A new server on the same port and rows file brings the planet back, and
        // triggerReplication starts a run without waiting for the sleep to end.
        standIns.planet = new HttpObjServer(port, standIns.planetFile.getPath());
        engine.triggerReplication();
        await(standIns::satelliteHoldsThePosRows);

        engine.shutDown();
        engine.join(5000);
        assertFalse(engine.isAlive());
        // Besides the engine thread itself, every thread it started must also have ended.
        await(StandIns::replicationThreadsEnded);
    }

    @Test
    public void shutDownDuringARunEndsTheRun() throws Exception {
        // Set before start, so the very first run shuts the engine down as it begins; if that run
        // does not end, join times out and isAlive stays true.
        shutDownWhenARunStarts = true;
        startEngine(new PosCache());
        engine.join(5000);
        assertFalse(engine.isAlive());
    }

    @Test
    public void printTreeShowsTheMasterTreeWithItsDependencies() throws Exception {
        // Built with a null log and never started, only to print its tree; tearDown still shuts it
        // down.
        engine = new PosReplicationEngine(new PosCache(), pos, null);
        StringWriter w = new StringWriter();
        engine.printTree(new PrintWriter(w));
        // The pattern requires this order: tenant, company, businessunit, businessunit_condition
        // with a dependencies array holding only condition, then condition itself.
        assertTrue(w.toString(), w.toString().matches("(?s)\\{\"treeName\" : \"tenant\".*\"treeName\" : \"company\",.*"
                        + "\"treeName\" : \"businessunit\",.*\"treeName\" : \"businessunit_condition\",.*"
                        + "\"dependencies\" : \\[\\s*\"condition\"\\s*\\].*\"treeName\" : \"condition\",.*"));
    }

    @Test
    public void aTableWhoseReplicationParentIsMissingStopsTheEngine() {
        try {
            new PosReplicationEngine(new PosCache() {
                {
                    // The instance initialiser runs after PosCache's constructor has added its
                    // tables, and adds receipt with a parent CacheTable that was never added to
                    // the cache.
                    addCacheTable("receipt", "master", "tenant_no").addForeignKey(new CacheTable("printer", null), "p");
                }
            }, pos, null);
            fail();
        } catch (Exception e) {
            assertEquals("receipt parent printer not found", e.getMessage());
        }
    }

    @Test
    public void aDependencyOutsideTheTreeFailsTheRun() throws Exception {
        PosCache cache = new PosCache();
        // contact is a slave table, outside the master tree that holds country, so each run fails
        // and logs the exception through log(msg, t).
        cache.getCacheTables().get("country").addForeignKey(cache.getCacheTables().get("contact"), "d");
        startEngine(cache);
        await(() -> log.toString().contains("runRepl java.lang.Exception: unknown dependency: contact"));
    }

}
