/*
 * JUnit rule that, before each test, copies the planet and satellite rows files from ../stubs into
 * a fresh temporary folder and starts an HttpObjServer on each copy. After the test it stops both
 * servers, shuts down any leftover engine check threads and deletes the folder. The helpers read
 * rows files as sorted line sets, compute the planet rows that the satellite should hold, edit the
 * planet file so its server reads it again, and poll a condition until a deadline.
 */
package de.mibetix.pos.repl.slave;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.TreeSet;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import net.obj.service.HttpObjServer;
import net.quatadex.repl.slave.ReplicationEngine;

/**
 * Test rule: the planet and satellite stand-ins on free ports, on copies of the sample rows files.
 */
public class StandIns extends ExternalResource {

    public interface Check {
        boolean holds() throws Exception;
    }

    private final TemporaryFolder tmp = new TemporaryFolder();

    public File planetFile;

    public File satelliteFile;

    public HttpObjServer planet;

    public HttpObjServer satellite;

    @Override
    protected void before() throws Throwable {
        tmp.create();
        planetFile = tmp.newFile("planet.rows");
        satelliteFile = tmp.newFile("satellite.rows");
        // newFile has already created the target, so without REPLACE_EXISTING the copy would throw
        // FileAlreadyExistsException.
        Files.copy(Paths.get("../stubs/planet.rows"), planetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        Files.copy(Paths.get("../stubs/satellite.rows"), satelliteFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // Port 0 lets the system choose a free port; url reads the chosen port back through
        // getPort.
        planet = new HttpObjServer(0, planetFile.getPath());
        satellite = new HttpObjServer(0, satelliteFile.getPath());
    }

    @Override
    protected void after() {
        planet.stop();
        satellite.stop();
        // an engine constructor that throws leaves its check thread behind
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ReplicationEngine.CheckThread) {
                ((ReplicationEngine.CheckThread) t).shutdown();
            }
        }
        tmp.delete();
    }

    public static String url(final HttpObjServer server) {
        return "http://localhost:" + server.getPort();
    }

    public static Set<String> lines(final File file) throws IOException {
        TreeSet<String> lines = new TreeSet<String>();
        for (String line : Files.readAllLines(file.toPath())) {
            // Blank and # lines are dropped, as the server skips them; the TreeSet makes
            // comparisons ignore line order and duplicates.
            if (!line.isEmpty() && !line.startsWith("#")) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** The planet's rows of the POS: tenant 1 and, where a row has them, company, department and unit 1. */
    public Set<String> posRows() throws IOException {
        Set<String> rows = lines(planetFile);
        // For example, "\tbusinessunit_no=12\t" is removed because the lookahead rejects only a
        // bare 1, while "\tcompany_no=1\t" is kept; tenant_no=1 must be followed by a tab, so it
        // cannot be the last column.
        rows.removeIf(line -> !line.contains("\ttenant_no=1\t")
                        || line.matches(".*\t(company|department|businessunit)_no=(?!1(\t|$)).*"));
        return rows;
    }

    public boolean satelliteHoldsThePosRows() throws IOException {
        return lines(satelliteFile).equals(posRows());
    }

    public void raiseContactOnPlanet(final String name) throws IOException {
        String rows = new String(Files.readAllBytes(planetFile.toPath()), "UTF-8");
        // Every matching row is rewritten; the new timestamp or length makes the server read the
        // file again and wake the long polls.
        Files.write(planetFile.toPath(), rows.replace("name=Erika Mustermann\tupdate_cnt=1",
                        "name=" + name + "\tupdate_cnt=5").getBytes("UTF-8"));
    }

    public static void await(final Check check) throws Exception {
        // The check runs at least once, and the assertion fails only after a failing check past
        // the 15 s deadline.
        long end = System.currentTimeMillis() + 15000;
        while (!check.holds()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(100);
        }
    }

    public static boolean replicationThreadsEnded() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof ReplicationEngine || t instanceof ReplicationEngine.CheckThread
                            || t.getName().startsWith("HttpObjClient poll")) {
                return false;
            }
        }
        return true;
    }

}
