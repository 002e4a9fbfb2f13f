/*
 * Row bean for customer_contract_condition, a slave table named by tenant, contract and condition,
 * with update_cnt readable as an Integer.
 */
package de.mibetix.pos.beans;

import net.obj.transaction.TRow;

/**
 * Kondition eines Kundenvertrags
 */
public class CustomerContractCondition extends TRow {

    private static final long serialVersionUID = 1L;

    public CustomerContractCondition() {
        super("tenant_no", "contract_no", "condition_no");
    }


    public Integer getTenantNo() {
        return (Integer) get("tenant_no");
    }


    public Integer getUpdateCnt() {
        return (Integer) get("update_cnt");
    }

}
