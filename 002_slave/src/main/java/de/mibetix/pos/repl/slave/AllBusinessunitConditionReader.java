package de.mibetix.pos.repl.slave;

import de.mibetix.pos.beans.BusinessunitCondition;
import de.mibetix.pos.db.replication.TFilterView;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen aller Filial-Konditionen des Mandanten.
 */
public class AllBusinessunitConditionReader extends BusinessunitConditionReader {

    public AllBusinessunitConditionReader(final HttpObjClient client, final String url, final TRow key) throws TransactException {
        super(client, url, key);
    }


    /**
     * Only tenant_no goes into the filter, so that every row of the tenant is read.
     */
    @Override
    public void setKey(final TFilterView tv, final TRow key) {
        tv.addKeyValue("tenant_no", ((BusinessunitCondition)key).getTenantNo());
    }

}
