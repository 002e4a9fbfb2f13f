/*
 * Row bean for country, named by tenant_no and country_cd; only tenant_no has accessors.
 */
package de.mibetix.pos.beans;

import net.obj.transaction.TRow;

/**
 * Land
 */
public class Country extends TRow {

    private static final long serialVersionUID = 1L;

    public Country() {
        super("tenant_no", "country_cd");
    }


    public Integer getTenantNo() {
        return (Integer) get("tenant_no");
    }


    public void setTenantNo(final Integer tenantNo) {
        set("tenant_no", tenantNo);
    }

}
