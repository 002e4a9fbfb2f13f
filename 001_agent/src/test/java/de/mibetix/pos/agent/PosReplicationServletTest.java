/*
 * Deploys the replication servlet in an embedded Jetty before each test and stops it after. The
 * servlet is configured only through init parameters, which name the point of sale and point at
 * the planet and satellite servers of the StandIns rule. Each test first waits until the satellite
 * holds the point of sale's rows. It then either queries the servlet over HTTP with a func
 * parameter, or stops Jetty and waits for the replication threads to end.
 */
package de.mibetix.pos.agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static de.mibetix.pos.repl.slave.StandIns.await;
import static de.mibetix.pos.repl.slave.StandIns.url;

import de.mibetix.pos.repl.slave.StandIns;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

/**
 * The agent deployed in an embedded Jetty, as web.xml sets it up, against the two stand-ins.
 */
public class PosReplicationServletTest {

   @Rule
   public StandIns standIns = new StandIns();

   private Server jetty;

   @Before
   public void deploy() throws Exception {
      // Port 0 lets the system choose a free port; get() later reads the bound port back from the
      // first connector.
      jetty = new Server(new InetSocketAddress("localhost", 0));
      ServletContextHandler context = new ServletContextHandler();
      ServletHolder holder = context.addServlet(PosReplicationServlet.class, "/servlet");
      holder.setInitParameter("tenant-no", "1");
      holder.setInitParameter("pos-cd", "P01");
      holder.setInitParameter("company-no", "1");
      holder.setInitParameter("department-no", "1");
      holder.setInitParameter("businessunit-no", "1");
      holder.setInitParameter("satellite-url", url(standIns.satellite));
      holder.setInitParameter("planet-url", url(standIns.planet));
      holder.setInitParameter("planet-rep-login", "rep");
      holder.setInitParameter("planet-rep-password", "rep");
      // A non-negative init order makes Jetty create and initialise the servlet when the server
      // starts, so replication begins on deploy without any request having been sent.
      holder.setInitOrder(1);
      jetty.setHandler(context);
      jetty.start();
   }

   @After
   public void undeploy() throws Exception {
      jetty.stop();
   }

   private HttpURLConnection get(final String query) throws IOException {
      int port = ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
      return (HttpURLConnection) new URL("http://localhost:" + port + "/servlet" + query).openConnection();
   }

   private static String body(final HttpURLConnection c) throws IOException {
      try (InputStream in = c.getInputStream()) {
         // getInputStream throws IOException for an error status, so body() is only used on
         // responses expected to succeed; the bytes are decoded as UTF-8.
         return new String(in.readAllBytes(), "UTF-8");
      }
   }

   @Test
   public void deployingTheWebAppReplicatesThePlanetsRowsOfThePos() throws Exception {
      await(standIns::satelliteHoldsThePosRows);
   }

   @Test
   public void funcRequestsAnswerJsonAndOtherRequestsFallThrough() throws Exception {
      await(standIns::satelliteHoldsThePosRows);

      HttpURLConnection repstat = get("?func=repstat");
      assertEquals("application/json", repstat.getContentType());
      String statistics = body(repstat);
      // The pattern requires the contact_replicateTable entry to be an array of exactly six
      // integers, one followed by five more after commas, somewhere inside a single JSON object.
      assertTrue(statistics, statistics.matches("(?s)\\{.*\"contact_replicateTable\" : \\[\\d+(,\\d+){5}\\].*\\}\\s*"));

      HttpURLConnection tree = get("?func=printTree");
      assertEquals("application/json", tree.getContentType());
      assertTrue(body(tree).startsWith("{\"treeName\" : \"tenant\""));

      // Without a func parameter the request is expected to be answered with 405 Method Not
      // Allowed instead of JSON.
      assertEquals(405, get("").getResponseCode());
   }

   @Test
   public void stoppingTheWebAppEndsEveryReplicationThread() throws Exception {
      await(standIns::satelliteHoldsThePosRows);
      // Stopping Jetty destroys the servlet inside the test, so the wait below can check that
      // every replication thread ends.
      jetty.stop();
      await(StandIns::replicationThreadsEnded);
   }

}
