/*
 * Row bean for currency, named by tenant_no and currency_cd; only tenant_no has accessors.
 */
package de.mibetix.pos.beans;

import net.obj.transaction.TRow;

/**
 * Währung
 */
public class Currency extends TRow {

    private static final long serialVersionUID = 1L;

    public Currency() {
        super("tenant_no", "currency_cd");
    }


    public Integer getTenantNo() {
        return (Integer) get("tenant_no");
    }


    public void setTenantNo(final Integer tenantNo) {
        set("tenant_no", tenantNo);
    }

}
