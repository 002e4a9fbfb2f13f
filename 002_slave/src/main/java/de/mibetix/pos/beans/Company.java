/*
 * Row bean for company, keyed under a tenant by tenant_no and company_no; getters cast the stored
 * values to Integer.
 */
package de.mibetix.pos.beans;

import net.obj.transaction.TRow;

/**
 * Firma
 */
public class Company extends TRow {

    private static final long serialVersionUID = 1L;

    public Company() {
        super("tenant_no", "company_no");
    }


    public Integer getTenantNo() {
        return (Integer) get("tenant_no");
    }


    public void setTenantNo(final Integer tenantNo) {
        set("tenant_no", tenantNo);
    }


    public Integer getCompanyNo() {
        return (Integer) get("company_no");
    }


    public void setCompanyNo(final Integer companyNo) {
        set("company_no", companyNo);
    }

}
