/*
 * Row bean for condition, named by tenant_no and condition_no; only tenant_no has accessors.
 */
package de.mibetix.pos.beans;

import net.obj.transaction.TRow;

/**
 * Kondition
 */
public class Condition extends TRow {

    private static final long serialVersionUID = 1L;

    public Condition() {
        super("tenant_no", "condition_no");
    }


    public Integer getTenantNo() {
        return (Integer) get("tenant_no");
    }


    public void setTenantNo(final Integer tenantNo) {
        set("tenant_no", tenantNo);
    }

}
