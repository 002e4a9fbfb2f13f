/*
 * Runs a background thread that keeps two servers, reached through HttpObjClient and called planet
 * and satellite, in step by replicating tables that are ordered in two trees. The constructor
 * reads replication markers from the Cache to build a master tree and a slave tree of TableTree
 * nodes, with parent links and extra dependencies. Each wake-up of run() obtains both clients,
 * resets the trees and walks them in passes, calling the subclass's replicateTable once per node.
 * Listener events, a watchdog CheckThread and failures all drop a client through getPlanet(true)
 * or getSatellite(true); the next run logs in again. Timing of each table and run is collected in
 * a shared statistics map.
 */
package net.quatadex.repl.slave;

import java.io.PrintWriter;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.Vector;

import net.obj.client.HttpObjClient;
import net.obj.client.IObjEventListener;
import net.obj.client.ObjEvent;
import net.obj.logging.ILog;
import net.obj.transaction.Cache;
import net.obj.transaction.CacheForeignKey;
import net.obj.transaction.CacheTable;
import net.obj.transaction.CacheTableColumn;
import net.obj.transaction.TransactException;

public abstract class ReplicationEngine extends Thread {
	/**
	 * Used only as a monitor: run() waits on it with a timeout, and triggerReplication() and
	 * shutDown() notify it to cut the wait short.
	 */
	private Vector<String> eventSem = new Vector<String>();

	private Cache cache;
	protected boolean stop;

	protected TableTree slave;
	protected TableTree master;

	/**
	 * Column values that filter rows; the constructor stores the caller's map itself, and matching
	 * entries are copied onto tree nodes whose tables have those columns.
	 */
	private LinkedHashMap<String, Object> keyFilterColumnValues = new LinkedHashMap<String, Object>();

	private String planetUrl;
	private String planetUid;
	private String planetPwd;
	private HttpObjClient planetClient;
	private String satelliteUrl;
	private String satelliteUid;
	private String satellitePwd;
	private HttpObjClient satelliteClient;

	private PlanetListener planetListener = new PlanetListener();
	private SatelliteListener satelliteListener = new SatelliteListener();

	/**
	 * Reacts to satellite events by type: type 2 logs and drops the client so the next
	 * getSatellite logs in again, and type 4 marks it ready.
	 */
	private class SatelliteListener implements IObjEventListener {
		public void processObjEvent(ObjEvent e) {
			switch (e.getType()) {
			case 2:
				System.err.println(new Date() +  " SatelliteListener DISCONNECT ");
				onSatelliteDown();
				break;
			case 4:
				onSatelliteReady();
				break;
			}
		}

		public boolean hasInterestIn(ObjEvent e) {
			return true;
		}
	}

	/**
	 * Same handling as the satellite listener, plus type 6, which wakes run() at once instead of
	 * waiting out its timeout.
	 */
	private class PlanetListener implements IObjEventListener {
		public void processObjEvent(ObjEvent e) {
			switch (e.getType()) {
			case 2:
				System.err.println(new Date() +  " PlanetListener DISCONNECT ");
				onPlanetDown();
				break;
			case 4:
				onPlanetReady();
				break;
			case 6:
				triggerReplication();
				break;
			}
		}

		public boolean hasInterestIn(ObjEvent e) {
			return true;
		}
	}

	/**
	 * Set only by the listeners and cleared on every logout or new login, so a fresh client is not
	 * handed out until its ready event arrives.
	 */
	private boolean planetReady = false;
	private boolean satelliteReady = false;

	private void onPlanetReady() {
		planetReady = true;
	}

	private void onSatelliteReady() {
		satelliteReady = true;
	}

	private void onPlanetDown() {
		System.err.println(new Date() +  " onPlanetDown ");
		getPlanet(true);
	}

	private void onSatelliteDown() {
		System.err.println(new Date() +  " onSatelliteDown ");
		getSatellite(true);
	}

	/**
	 * With logout true it drops the client and returns null. Otherwise it logs in lazily and
	 * returns the client only once it is ready, so right after login it returns null and
	 * replicate() skips that run. A failed login prints the error and is retried on the next call.
	 */
	private synchronized HttpObjClient getSatellite(boolean logout) {
		if (logout) {
			satelliteReady = false;
			if (satelliteClient != null) {
				satelliteClient.logout(satelliteUrl, false);
				satelliteClient = null;
			}
			return null;
		}

		if (satelliteClient == null) {
			satelliteReady = false;

			HttpObjClient client = new HttpObjClient();
			try {
				client.login(satelliteListener, satelliteUrl, new Integer(1),
						satelliteUid, satellitePwd, "rep");
				satelliteClient = client;
				satelliteClient.setUrl(satelliteUrl);
			} catch (TransactException e) {
				e.printStackTrace();
			}
		}

		if (satelliteClient == null)
			return null;

		if (!satelliteReady)
			return null;

		return satelliteClient;
	}

	/**
	 * Mirrors getSatellite, but the login passes the key filter value stored under pos_cd, which
	 * must be a String or null for the cast to succeed.
	 */
	private synchronized HttpObjClient getPlanet(boolean logout) {
		if (logout) {
			planetReady = false;
			if (planetClient != null) {
				planetClient.logout(planetUrl, false);
				planetClient = null;
			}
			return null;
		}

		if (planetClient == null) {
			planetReady = false;

			HttpObjClient client = new HttpObjClient();
			try {
				client.login(planetListener, planetUrl, new Integer(2),
						planetUid, planetPwd,
						(String) getKeyFilterColumnValues().get("pos_cd"));
				planetClient = client;
				planetClient.setUrl(planetUrl);
			} catch (TransactException e) {
				e.printStackTrace();
			}
		}

		if (planetClient == null)
			return null;

		if (!planetReady)
			return null;

		return planetClient;
	}

	/**
	 * Running execution-time totals for one statistics key; min and max are seeded from the first
	 * sample.
	 */
	protected class ReplicationStatistics {
		private long count;
		private long totalExec;
		private long minExec;
		private long maxExec;

		public void add(long exec) {
			this.count++;
			this.totalExec += exec;
			if (this.count == 1) {
				minExec = exec;
				maxExec = exec;
			} else {
				if (minExec > exec)
					minExec = exec;
				if (maxExec < exec)
					maxExec = exec;
			}
		}

		/**
		 * Emits [count, total, min, max, average, max-min] with integer division; samples 10 and
		 * 30 give [2,40,10,30,20,20]. An entry always holds at least one sample, so count is never
		 * zero here.
		 */
		public String toJSon() {
			return "[" + this.count + "," + this.totalExec + "," + minExec
					+ "," + maxExec + "," + (this.totalExec / this.count) + ","
					+ (maxExec - minExec) + "]";
		}
	}

	/**
	 * Sorted by key so the written report lists keys alphabetically; every access locks the map
	 * itself.
	 */
	private TreeMap<String, ReplicationStatistics> replicationStatistics = new TreeMap<String, ReplicationStatistics>();

	/**
	 * Records the duration tsEnd - tsStart under tname, creating the entry on first use.
	 */
	protected void addReplicationStatistics(String tname, long tsStart,
			long tsEnd) {
		synchronized (replicationStatistics) {
			ReplicationStatistics ts = replicationStatistics.get(tname);
			if (ts == null) {
				ts = new ReplicationStatistics();
				replicationStatistics.put(tname, ts);
			}

			ts.add(tsEnd - tsStart);
		}
	}

	protected void addReplicationStatistics(String tname, long time) {
		synchronized (replicationStatistics) {
			ReplicationStatistics ts = replicationStatistics.get(tname);
			if (ts == null) {
				ts = new ReplicationStatistics();
				replicationStatistics.put(tname, ts);
			}

			ts.add(time);
		}
	}

	/**
	 * Writes a JSON-style object with one "key" : [..] line per statistics entry, separators
	 * placed before each entry after the first.
	 */
	public void writeReplicationStatistics(PrintWriter w) {
		w.println("{");
		synchronized (replicationStatistics) {
			String sep = "\r\n";
			for (String tname : replicationStatistics.keySet()) {
				ReplicationStatistics ts = replicationStatistics.get(tname);
				w.print(sep + "\"" + tname + "\" : " + ts.toJSon());
				sep = ",\r\n";
			}
		}
		w.println("}");
	}

	/**
	 * Only the master tree is printed.
	 */
	public void printTree(PrintWriter w) {
		w.println(master.printTree(0));
	}

	/**
	 * Returns true if any replicateTable call reported activity; with either client missing or not
	 * ready it does nothing and returns false, which run() treats as an idle round.
	 */
	protected boolean replicate(int run, boolean doMasterTable)
			throws Exception {
		// Master tree runs to completion before the slave tree starts. Each tree repeats passes
		// until every node is done, because a node whose dependencies are not done yet returns
		// without replicating and waits for a later pass. A shutDown ends the passes, since the
		// nodes are then never done.
		boolean activity = false;

		HttpObjClient planet = getPlanet(false);
		if (planet != null) {
			HttpObjClient satellite = getSatellite(false);
			if (satellite != null) {
				long tsStart = System.currentTimeMillis();

				// Done flags are cleared so each call replicates every table once more.
				master.reset();
				slave.reset();

				int pass = 0;
				// Hook for subclasses to prepare the master tree with both clients before its
				// passes start.
				setParameter(master, satellite, planet);

				long tsStartMaster = System.currentTimeMillis();
				while (!stop && !master.allDone()) {
					if (replicateTableTree("master", satellite, planet, master,
							pass, run, doMasterTable))
						activity = true;
					pass++;
				}
				long tsEndMaster = System.currentTimeMillis();
				addReplicationStatistics("replicate_run_master",
						tsStartMaster, tsEndMaster);

				pass = 0;
				while (!stop && !slave.allDone()) {
					if (replicateTableTree("slave", satellite, planet, slave,
							pass, run, doMasterTable))
						activity = true;
					pass++;
				}

				long tsEnd = System.currentTimeMillis();
				addReplicationStatistics("replicate_run_slave", tsEndMaster,
						tsEnd);
				addReplicationStatistics("replicate_run", tsStart, tsEnd);
			}
		}

		return activity;
	}

	/**
	 * Empty by default.
	 */
	protected void setParameter(TableTree master, HttpObjClient satellite,
			HttpObjClient planet) throws Exception {
	}

	protected boolean replicateTableTree(String context,
			HttpObjClient satellite, HttpObjClient planet,
			TableTree tableTree, int pass, int run, boolean doMasterTable)
			throws Exception {
		return tableTree
				.replicate(context, satellite, planet, pass, run, doMasterTable);
	}

	protected boolean isDone(TableTree tableTree) throws Exception {
		return tableTree.allDone();
	}

	/**
	 * Collects every cache table whose replication string contains the given marker as a
	 * substring, in the cache's iteration order.
	 */
	private Vector<CacheTable> getReplicationTables(Cache cache,
			String replication) {
		Vector<CacheTable> v = new Vector<CacheTable>();
		for (String t : cache.getCacheTables().keySet()) {
			CacheTable ct = cache.getCacheTables().get(t);
			String r = ct.getReplication();
			if (r != null)
				if (r.contains(replication))
					v.add(ct);
		}
		return v;
	}

	/**
	 * Returns the first table whose replication string contains the marker, or null when none
	 * does.
	 */
	private CacheTable getReplicationHead(Cache cache, String replication) {
		for (String t : cache.getCacheTables().keySet()) {
			CacheTable ct = cache.getCacheTables().get(t);
			String r = ct.getReplication();
			if (r != null)
				if (r.contains(replication))
					return ct;
		}
		return null;
	}

	/**
	 * Each call places exactly one table, the first in v, and removes it; the break is required
	 * because v is modified while iterating it. If that table's parent is not already in the tree
	 * it throws, so a parent must come before its children in v. Foreign keys marked p give the
	 * parent, d give dependencies.
	 */
	private void addToTableTree(TableTree root, Vector<CacheTable> v)
			throws Exception {
		for (CacheTable ct : v) {
			String parent = null;
			Vector<String> deps = new Vector<String>();
			boolean self = false;
			for (String fkn : ct.getForeignKeys().keySet()) {
				CacheForeignKey cfk = ct.getForeignKeys().get(fkn);
				String replication = cfk.getReplication();

				if (replication != null) {
					if (replication.equalsIgnoreCase("p")) {
						// A second p key on one table is rejected.
						if (parent != null)
							throw new Exception("Table "
									+ ct.getTableName()
									+ "  more than one Replication Parent defined");
						parent = cfk.getParentTable().getTableName();
					} else if (replication.equalsIgnoreCase("d")) {
						deps.add(cfk.getParentTable().getTableName());
					} else if (replication.equalsIgnoreCase("s")) {
						self = true;
					}
				}
			}

			// Without a p key the table hangs directly under the tree root.
			if (parent == null) {
				TableTree tt = root.addChild(ct.getTableName());
				tt.dependencies.addAll(deps);

				for (String cn : ct.getCacheTableColumns().keySet()) {
					CacheTableColumn ctc = ct.getCacheTableColumns().get(cn);

					Object o = getKeyFilterColumnValues().get(
							ctc.getColumnName());
					if (o != null)
						tt.addKeyFilterColumnValue(ctc.getColumnName(), o);
				}

				v.remove(ct);
				break;
			}
			// The parent may be the root itself, since getNode also matches the node it starts
			// from.
			TableTree ptt = root.getNode(parent);
			if (ptt != null) {
				TableTree tt = ptt.addChild(ct.getTableName());
				tt.dependencies.addAll(deps);

				for (String cn : ct.getCacheTableColumns().keySet()) {
					CacheTableColumn ctc = ct.getCacheTableColumns().get(cn);

					Object o = getKeyFilterColumnValues().get(
							ctc.getColumnName());
					if (o != null)
						tt.addKeyFilterColumnValue(ctc.getColumnName(), o);
				}

				v.remove(ct);
				break;
			}
			throw new Exception(ct.getTableName() + " parent " + parent
					+ " not found");
		}

	}

	/**
	 * Subclasses copy one table between the clients; true means something was replicated, which
	 * keeps run() polling at the short interval.
	 */
	protected abstract boolean replicateTable(String context,
			TableTree tableTree, HttpObjClient s, HttpObjClient p,
			boolean doMasterTable) throws Exception;

	/**
	 * One table in a replication tree; the done flag marks that it was replicated in the current
	 * run, and dependencies name other tables in the same tree that must be done first.
	 */
	protected class TableTree {
		private TableTree parent;
		private String name;
		private Vector<String> dependencies = new Vector<String>();
		private LinkedHashMap<String, TableTree> children = new LinkedHashMap<String, TableTree>();
		private boolean done;
		private LinkedHashMap<String, Object> keyFilterColumnValues = new LinkedHashMap<String, Object>();

		public String getName() {
			return name;
		}

		public TableTree(TableTree parent, String name) {
			this.parent = parent;
			this.name = name;
		}

		/**
		 * True only if this node and every descendant are done.
		 */
		public boolean allDone() {
			if (!isDone())
				return false;

			for (String cn : children.keySet()) {
				TableTree c = children.get(cn);
				if (!c.allDone())
					return false;
			}

			return true;
		}

		public TableTree addChild(String name) {
			TableTree child = new TableTree(this, name);
			children.put(name, child);
			return child;
		}

		public TableTree getRoot() {
			if (this.parent == null)
				return this;
			return parent.getRoot();
		}

		/**
		 * Depth-first search from this node, the node itself included; returns the first match or
		 * null.
		 */
		public TableTree getNode(String name) {
			if (this.name.equals(name))
				return this;

			for (String cn : children.keySet()) {
				TableTree c = children.get(cn).getNode(name);
				if (c != null)
					return c;
			}
			return null;
		}

		public void reset() {
			setDone(false);
			for (String cn : children.keySet()) {
				TableTree c = children.get(cn);
				c.reset();
			}
		}

		/**
		 * Renders the subtree as indented JSON-like text. The loop appends nothing on its first
		 * step, so the root and its children get no indent and each deeper level adds five spaces:
		 * a grandchild, called with level 2, is indented by five.
		 */
		public String printTree(int level) {
			StringBuffer sb = new StringBuffer();

			level++;

			String seq = "";
			String levelSpaces = "";
			for (int i = 0; i < level - 1; i++) {
				levelSpaces += seq;
				seq = "     ";
			}

			sb.append(levelSpaces + "{\"treeName\" : \"" + name + "\",\n");
			sb.append(levelSpaces + "   " + "\"children\" : [ \n");

			String sep = "";
			for (String cn : children.keySet()) {
				sb.append(sep);
				sep = ",";
				TableTree c = children.get(cn);
				sb.append(c.printTree(level));
			}

			sb.append(levelSpaces + "  ],\n");
			sep = "";
			sb.append(levelSpaces + "   " + "\"dependencies\" : [");
			for (String cn : dependencies) {
				sb.append(sep);
				sep = ",";
				sb.append(levelSpaces + "\"" + cn + "\"");
			}
			sb.append(levelSpaces + "]\n");
			sb.append(levelSpaces + "}\n");
			return sb.toString();
		}

		public boolean isDone() {
			return done;
		}

		public void setDone(boolean done) {
			this.done = done;
		}

		/**
		 * One pass over the subtree. A node with an unfinished dependency returns false before its
		 * children, so its whole subtree waits for a later pass. Children are visited even when
		 * this node was done in an earlier pass, which lets waiting nodes go ahead once their
		 * dependencies finish.
		 */
		public boolean replicate(String context, HttpObjClient satellite,
				HttpObjClient planet, int pass, int run, boolean doMasterTable)
				throws Exception {
			boolean activity = false;
			String tableTreeName = getName();

			if (!isDone()) {
				// wait until every dependency has been replicated in this run
				for (String key : dependencies) {
					// Dependencies are looked up from the root of this node's own tree, so a name
					// that is only in the other tree throws.
					TableTree dep = getRoot().getNode(key);
					if (dep == null)
						throw new Exception("unknown dependency: " + key);
					if (!dep.isDone())
						return false;
				}

				// On shutdown the node stays not done.
				if (stop)
					return false;

				long endDependenciesCheck = System.currentTimeMillis();
				if (replicateTable(context, this, satellite, planet,
						doMasterTable))
					activity = true;
				long endReplication = System.currentTimeMillis();
				// Time is measured from after the dependency check, so only the replicateTable
				// call is counted.
				addReplicationStatistics(tableTreeName + "_replicateTable",
						endDependenciesCheck, endReplication);

				// Set even when replicateTable reported no activity; an exception leaves it unset
				// and ends the run.
				setDone(true);
			}

			for (String cn : children.keySet()) {
				TableTree c = children.get(cn);
				// The run value handed to children is one higher per tree level.
				if (c.replicate(context, satellite, planet, pass,
						run + 1, doMasterTable))
					activity = true;
				// Any activity gathered so far is discarded once a stop is seen.
				if (stop)
					return false;
			}

			return activity;
		}

		public LinkedHashMap<String, Object> getKeyFilterColumnValues() {
			return keyFilterColumnValues;
		}

		public void addKeyFilterColumnValue(String name, Object value) {
			keyFilterColumnValues.put(name, value);
		}
	}

	public LinkedHashMap<String, Object> getKeyFilterColumnValues() {
		return keyFilterColumnValues;
	}

	/**
	 * Watchdog that wakes every second and, if updateTime has not been called for over 20 minutes,
	 * drops both clients.
	 */
	public class CheckThread extends Thread {
		private boolean stop = false;
		private Object sem = new Object();
		private long time = System.currentTimeMillis();

		@Override
		public void run() {
			while (!stop) {
				synchronized (sem) {
					try {
						sem.wait(1000);
					} catch (InterruptedException e) {		
					}
				}

				// run() refreshes the time on every wake-up, at most 90 seconds apart when idle,
				// so 20 * 60 * 1000 = 1,200,000 ms passing means a single replication round has
				// been running for that long.
				long d = System.currentTimeMillis() - time;
				if (!stop)
					if (d > 20 * 60 * 1000) {
						System.out.println("CheckThread > " + d);
						System.err.println("CheckThread > " + d);
						// The timer is reset first so the drop is repeated only after another 20
						// minutes.
						updateTime(System.currentTimeMillis());
						onPlanetDown();
						onSatelliteDown();
					}
			}
		}

		public void updateTime(long time) {
			this.time = time;
		}

		public void shutdown() {
			stop = true;
			synchronized (sem) {
				sem.notifyAll();
			}
		}
	}

	private CheckThread checkThread = null;

	/**
	 * Builds the slave tree and then the master tree from the cache; a cache without a head-slave
	 * or head-master table fails here.
	 */
	public ReplicationEngine(Cache cache, LinkedHashMap<String, Object> keyFilterColumnValues, 
			ILog log) throws Exception {
		this.log = log;
		this.cache = cache;
		this.keyFilterColumnValues = keyFilterColumnValues;

		{
			// The head table becomes the tree root and receives the key filter values for its own
			// columns.
			CacheTable head = getReplicationHead(cache, "head-slave");
			slave = new TableTree(null, head.getTableName());

			for (String cn : head.getCacheTableColumns().keySet()) {
				CacheTableColumn ctc = head.getCacheTableColumns().get(cn);

				Object o = getKeyFilterColumnValues()
						.get(ctc.getColumnName());
				if (o != null)
					slave.addKeyFilterColumnValue(ctc.getColumnName(), o);
			}

			Vector<CacheTable> v = getReplicationTables(cache, "slave");
			// addToTableTree shrinks v by one table per call or throws.
			while (v.size() > 0) {
				int before = v.size();
				addToTableTree(slave, v);
				int after = v.size();
				if ((after > 0) && (after == before))
					throw new Exception(
							">> Unable to resolve slave replication tree " + v);
			}
		}

		{
			CacheTable head = getReplicationHead(cache, "head-master");
			master = new TableTree(null, head.getTableName());

			for (String cn : head.getCacheTableColumns().keySet()) {
				CacheTableColumn ctc = head.getCacheTableColumns().get(cn);

				Object o = getKeyFilterColumnValues()
						.get(ctc.getColumnName());
				if (o != null)
					master.addKeyFilterColumnValue(ctc.getColumnName(), o);
			}

			Vector<CacheTable> v = getReplicationTables(cache, "master");
			while (v.size() > 0) {
				int before = v.size();
				addToTableTree(master, v);
				int after = v.size();
				if ((after > 0) && (after == before))
					throw new Exception(
							">> Unable to resolve master replication tree "
									+ v);
			}

		}

		// Started once the trees are built, so a constructor that throws leaves no thread
		// behind. It does nothing for the first 20 minutes.
		checkThread = new CheckThread();
		checkThread.start();
	}

	protected ILog log;

	/**
	 * Polling loop: waits up to timeout, replicates, then picks the next wait from the result. On
	 * leaving the loop both clients are logged out.
	 */
	public void run() {
		int run = 0;
		int masterTableRepCnt = 0;
		long timeout = 1000;
		boolean doPlanetMasterTableRep = true;

		while (!stop) {
			synchronized (eventSem) {
				try {
					// The wait ends early on triggerReplication() or shutDown().
					eventSem.wait(timeout);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			if (stop)
				break;

			try {
				if (checkThread != null)
					checkThread.updateTime(System.currentTimeMillis());

				log.log("run replicate runRepl ");
				// The master-table flag is switched on again every third round. Starting true, an
				// idle first round clears it, the second round runs without it and the third sets
				// it back.
				masterTableRepCnt++;
				if (masterTableRepCnt % 3 == 0) {
					masterTableRepCnt = 0;
					doPlanetMasterTableRep = true;
				}
				log.log("run replicate runRepl doPlanetMasterTableRep: "
						+ doPlanetMasterTableRep);
				// Activity means polling again after 1 second; an idle round waits 90 seconds and
				// clears the master-table flag.
				if (replicate(run, doPlanetMasterTableRep)) {
					timeout = 1000;
				} else {
					log.log("run replicate runRepl no activity ");
					timeout = 90000;
					doPlanetMasterTableRep = false;
				}
			} catch (Exception e) {
				log.log("runRepl", e);
				System.err.println("runRepl do PlanetDown AND SatelliteDown");
				onPlanetDown();
				onSatelliteDown();
				timeout = 1000;
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		// Logging out of both servers ends the clients' long polls.
		getPlanet(true);
		getSatellite(true);
	}

	/**
	 * Wakes run() early; called by the planet listener.
	 */
	public void triggerReplication() {
		synchronized (eventSem) {
			eventSem.notifyAll();
		}
	}

	/**
	 * The check thread is stopped first, then the stop flag is set and run() is woken so it exits
	 * its wait and logs out.
	 */
	public void shutDown() {
		if (checkThread != null)
			checkThread.shutdown();
		stop = true;
		synchronized (eventSem) {
			eventSem.notifyAll();
		}
	}

	public String getPlanetUrl() {
		return planetUrl;
	}

	/**
	 * Connection settings are read at each login, so changes take effect after the next logout of
	 * that client.
	 */
	public void setPlanetUrl(String planetUrl) {
		this.planetUrl = planetUrl;
	}

	public String getPlanetUid() {
		return planetUid;
	}

	public void setPlanetUid(String planetUid) {
		this.planetUid = planetUid;
	}

	public String getPlanetPwd() {
		return planetPwd;
	}

	public void setPlanetPwd(String planetPwd) {
		this.planetPwd = planetPwd;
	}

	public String getSatelliteUrl() {
		return satelliteUrl;
	}

	public void setSatelliteUrl(String satelliteUrl) {
		this.satelliteUrl = satelliteUrl;
	}

	public String getSatelliteUid() {
		return satelliteUid;
	}

	public void setSatelliteUid(String satelliteUid) {
		this.satelliteUid = satelliteUid;
	}

	public String getSatellitePwd() {
		return satellitePwd;
	}

	public void setSatellitePwd(String satellitePwd) {
		this.satellitePwd = satellitePwd;
	}

}
