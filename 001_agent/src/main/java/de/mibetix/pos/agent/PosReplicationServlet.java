/*
 * Runs a replication engine for one point of sale inside a servlet and answers two JSON status
 * requests before normal object-servlet handling. On init the engine is built over a new PosCache,
 * filtered by the configured tenant, POS code, company, department and business unit, pointed at
 * the satellite and planet URLs, and started. Destroy shuts it down. The shared engine field is
 * null until startup assigns it and again after shutdown; while it is null the status requests
 * fall through to the superclass.
 */
package de.mibetix.pos.agent;

import de.mibetix.pos.cache.PosCache;
import de.mibetix.pos.repl.slave.PosReplicationEngine;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.LinkedHashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.obj.service.HttpObjServlet;
import net.obj.transaction.TransactException;

public class PosReplicationServlet extends HttpObjServlet {

   private static final long serialVersionUID = 1L;

   private PosReplicationEngine posReplicationEngine = null;

   protected void service(final HttpServletRequest pRequ, final HttpServletResponse pResp) throws ServletException, IOException {
      if (this.serviceReplicationStatistics(pRequ, pResp)) {
         return;
      } else {
         super.service(pRequ, pResp);
      }

   }

   /**
    * Returns true only when it has written a response itself: func=repstat writes replication
    * statistics and func=printTree writes the tree, both as JSON. A missing or other func value,
    * or no engine, returns false so service hands the request to the superclass.
    */
   protected boolean serviceReplicationStatistics(HttpServletRequest pRequest, HttpServletResponse pResponse) throws IOException {
      String func = pRequest.getParameter("func");
      if (func != null && this.posReplicationEngine != null) {
         if (func.equals("repstat")) {
            pResponse.setContentType("application/json");
            PrintWriter writer = pResponse.getWriter();
            this.posReplicationEngine.writeReplicationStatistics(writer);
            writer.flush();
            return true;
         } else if (func.equals("printTree")) {
            pResponse.setContentType("application/json");
            PrintWriter writer = pResponse.getWriter();
            this.posReplicationEngine.printTree(writer);
            writer.flush();
            return true;
         }
      }
      return false;
   }

   @Override
   public void destroy() {
      // The engine is stopped before the superclass is torn down, because the engine was given
      // this servlet at construction.
      this.stopReplicationEngine();
      super.destroy();
   }

   protected void startReplicationEngine() {
      this.log("startRep");
      try {

         // den ServerCache für Filialen erzeugen
         PosCache posCache = new PosCache();
         // Entry order follows the put calls; a missing int property becomes 0 and a missing
         // pos-cd becomes null.
         LinkedHashMap<String, Object> keyFilterColumnValues = new LinkedHashMap<String, Object>();
         keyFilterColumnValues.put("tenant_no", new Integer(this.getIntProperty("tenant-no", 0)));
         keyFilterColumnValues.put("pos_cd", this.getProperty("pos-cd", null));
         keyFilterColumnValues.put("company_no", new Integer(this.getIntProperty("company-no", 0)));
         keyFilterColumnValues.put("department_no", new Integer(this.getIntProperty("department-no", 0)));
         keyFilterColumnValues.put("businessunit_no", new Integer(this.getIntProperty("businessunit-no", 0)));

         this.posReplicationEngine = new PosReplicationEngine(posCache, keyFilterColumnValues, this);
         // "/servlet" is always appended, so an unset satellite-url yields just "/servlet".
         this.posReplicationEngine.setSatelliteUrl(this.getProperty("satellite-url", "") + "/servlet");
         this.posReplicationEngine.setSatelliteUid("agent");
         this.posReplicationEngine.setSatellitePwd("<SATELLITE_PASSWORD>");
         this.posReplicationEngine.setPlanetUrl(this.getProperty("planet-url", "") + "/servlet");
         this.posReplicationEngine.setPlanetUid(this.getProperty("planet-rep-login", null));
         this.posReplicationEngine.setPlanetPwd(this.getProperty("planet-rep-password", null));
         this.posReplicationEngine.start();

      } catch (TransactException e) {
         this.log(e);
      } catch (Exception e) {
         this.log(e);
      }

   }

   protected void stopReplicationEngine() {
      this.log("shutdownRep");
      if (this.posReplicationEngine != null) {
         this.posReplicationEngine.shutDown();
         // Clearing the field makes a second stop call do nothing and disables the status
         // requests.
         this.posReplicationEngine = null;
      }
   }

   @Override
   public void init() throws ServletException {
      super.init();
      // The engine is started only after the superclass init has run.
      startReplicationEngine();
   }

}
