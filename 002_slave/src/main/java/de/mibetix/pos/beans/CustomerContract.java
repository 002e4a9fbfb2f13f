/*
 * Row bean for customer_contract, a slave table; update_cnt is exposed for reading as an Integer.
 */
package de.mibetix.pos.beans;

import net.obj.transaction.TRow;

/**
 * Kundenvertrag
 */
public class CustomerContract extends TRow {

    private static final long serialVersionUID = 1L;

    public CustomerContract() {
        super("tenant_no", "contract_no");
    }


    public Integer getTenantNo() {
        return (Integer) get("tenant_no");
    }


    public Integer getUpdateCnt() {
        return (Integer) get("update_cnt");
    }

}
