/*
 * Row bean for the businessunit table, giving typed access to its four number columns; the
 * constructor names the same columns PosCache declares for businessunit.
 */
package de.mibetix.pos.beans;

import net.obj.transaction.TRow;

/**
 * Filiale
 */
public class Businessunit extends TRow {

    private static final long serialVersionUID = 1L;

    public Businessunit() {
        super("tenant_no", "company_no", "department_no", "businessunit_no");
    }


    public Integer getTenantNo() {
        // Every getter casts the stored value to Integer, so a column holding any other type fails
        // here with ClassCastException.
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


    public Integer getDepartmentNo() {
        return (Integer) get("department_no");
    }


    public void setDepartmentNo(final Integer departmentNo) {
        set("department_no", departmentNo);
    }


    public Integer getBusinessunitNo() {
        return (Integer) get("businessunit_no");
    }


    public void setBusinessunitNo(final Integer businessunitNo) {
        set("businessunit_no", businessunitNo);
    }

}
