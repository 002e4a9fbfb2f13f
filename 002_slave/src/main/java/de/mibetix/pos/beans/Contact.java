/*
 * Row bean for the contact slave table; getUpdateCnt reads update_cnt, the counter
 * PosReplicationEngine uses to fetch only newer rows.
 */
package de.mibetix.pos.beans;

import net.obj.transaction.TRow;

/**
 * Kundenadresse
 */
public class Contact extends TRow {

    private static final long serialVersionUID = 1L;

    public Contact() {
        super("tenant_no", "contact_no");
    }


    public Integer getTenantNo() {
        return (Integer) get("tenant_no");
    }


    public Integer getUpdateCnt() {
        return (Integer) get("update_cnt");
    }

}
