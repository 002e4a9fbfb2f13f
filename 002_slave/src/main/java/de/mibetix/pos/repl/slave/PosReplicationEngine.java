/*
 * Supplies the per-table step of ReplicationEngine. In the master context it makes a master table
 * on the satellite equal to the planet's by running that table's copier. In any other context it
 * asks the planet for the rows of a slave table whose update_cnt is above the highest already
 * read, saves them to the satellite and remembers the new highest count. updateCnts is the only
 * state kept between calls; it starts empty, so a table's first read starts from 0. Each call
 * returns whether anything was written.
 */
package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.Contact;
import de.mibetix.pos.beans.CustomerContract;
import de.mibetix.pos.beans.CustomerContractCondition;
import de.mibetix.pos.cache.PosCache;

import java.util.HashMap;
import java.util.LinkedHashMap;

import net.obj.client.HttpObjClient;
import net.obj.logging.ILog;
import net.obj.transaction.TRow;
import net.quatadex.repl.slave.ReplicationEngine;

/**
 * Repliziert die Tabellen des PosCache einer Filiale: Stammdaten (master) durch Abgleich mit den
 * Copiiern, Kundendaten (slave) fortlaufend nach update_cnt.
 */
public class PosReplicationEngine extends ReplicationEngine {

    /** The highest update_cnt read from the planet per slave table. */
    private final HashMap<String, Integer> updateCnts = new HashMap<String, Integer>();

    /**
     * The superclass constructor builds the replication tree from the cache; ReplicationTest
     * expects it to throw "receipt parent printer not found" when a table's parent is not in the
     * cache.
     */
    public PosReplicationEngine(final PosCache posCache, final LinkedHashMap<String, Object> keyFilterColumnValues,
                    final ILog log) throws Exception {
        super(posCache, keyFilterColumnValues, log);
    }


    /**
     * @return whether anything was written to the satellite
     */
    @Override
    protected boolean replicateTable(final String context, final TableTree tableTree, final HttpObjClient s,
                    final HttpObjClient p, final boolean doMasterTable) throws Exception {
        String table = tableTree.getName();
        LinkedHashMap<String, Object> keyValues = tableTree.getKeyFilterColumnValues();

        if (context.equals("master")) {
            // When the caller passes doMasterTable false, a master table is skipped and reported
            // as not written.
            if (!doMasterTable) {
                return false;
            }
            // Each copier reads both sides with the node's key values, and its copy() returns true
            // if it deleted or saved any row; a table name not listed here returns false.
            switch (table) {
                case "company":
                    return new CompanyCopiier(s, p, keyValues).copy();
                case "country":
                    return new CountryCopiier(s, p, keyValues).copy();
                case "currency":
                    return new CurrencyCopiier(s, p, keyValues).copy();
                case "condition":
                    return new ConditionsCopiier(s, p, keyValues).copy();
                case "businessunit":
                    return new BusinessunitCopiier(s, p, keyValues).copy();
                case "businessunit_p":
                    return new BusinessUnitPropertyCopiier(s, p, keyValues).copy();
                case "businessunit_condition":
                    return new BusinessunitConditionCopiier(s, p, keyValues).copy();
                default:
                    return false;
            }
        }

        // getOrDefault starts a table at 0 before its first read; the count goes into the reader's
        // key as the lower bound.
        Integer updateCnt = updateCnts.getOrDefault(table, 0);
        AbstractRowReader reader;
        switch (table) {
            case "contact":
                reader = new ContactReader(p, p.getUrl(), key(new Contact(), keyValues, updateCnt));
                break;
            case "customer_contract":
                reader = new CustomerContractsReader(p, p.getUrl(), key(new CustomerContract(), keyValues, updateCnt));
                break;
            case "customer_contract_condition":
                reader = new CustomerContractConditionsReader(p, p.getUrl(),
                                key(new CustomerContractCondition(), keyValues, updateCnt));
                break;
            default:
                return false;
        }

        int highest = updateCnt;
        for (TRow row : reader.getRows()) {
            // Rows are saved one by one before updateCnts is updated, so if a save throws, the old
            // count stays and the next run reads those rows again.
            s.save(s.getUrl(), row);
            // Every returned row must carry an Integer update_cnt, which is unboxed here. For
            // example, a stored count of 3 with rows at 5 and 4 gives a highest of 5, and the next
            // call keys on 5.
            highest = Math.max(highest, (Integer) row.get("update_cnt"));
        }
        updateCnts.put(table, highest);
        return !reader.getRows().isEmpty();
    }


    /**
     * The key of a slave table's reader: the node's tenant and the highest update_cnt read so far.
     */
    private static TRow key(final TRow key, final LinkedHashMap<String, Object> keyValues, final Integer updateCnt) {
        // Only tenant_no is taken from the node's key values; the row passed in is filled and
        // returned as it is.
        key.set("tenant_no", keyValues.get("tenant_no"));
        key.set("update_cnt", updateCnt);
        return key;
    }

}
