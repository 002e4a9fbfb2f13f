/*
 * Checks TFilterView and TUpdateCntUseFilterView directly on bean rows, with no server involved. A
 * row must have the filter's class and every key value, and for the update count filter its
 * update_cnt must also be strictly above the set count, with null counted as 0.
 */
package de.mibetix.pos.db.replication;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.mibetix.pos.beans.Company;
import de.mibetix.pos.beans.Contact;
import de.mibetix.pos.beans.Country;

import org.junit.Test;

public class TFilterViewTest {

    @Test
    public void filterSelectsTheRowsOfItsClassThatHoldItsKeyValues() {
        Company company = new Company();
        company.setTenantNo(1);
        company.setCompanyNo(2);
        TFilterView tv = new TFilterView(Company.class.getName());
        tv.addKeyValue("tenant_no", 1);
        assertTrue(tv.selects(company));
        // Same row, but the filter names Country, so the class check rejects it before any key
        // value is compared.
        assertFalse(new TFilterView(Country.class.getName()).selects(company));
        // The row holds company_no 2, so requiring 1 makes the check fail although tenant_no still
        // matches.
        tv.addKeyValue("company_no", 1);
        assertFalse(tv.selects(company));
    }

    @Test
    public void updateCntFilterSelectsOnlyGreaterCountsWithNullAsZero() {
        Contact contact = new Contact();
        contact.set("tenant_no", 1);
        TUpdateCntUseFilterView tv = new TUpdateCntUseFilterView(Contact.class.getName());
        tv.addKeyValue("tenant_no", 1);
        // Both counts are null, so this is 0 > 0, which is false.
        assertFalse(tv.selects(contact));
        contact.set("update_cnt", 1);
        assertTrue(tv.selects(contact));
        tv.setUpdateCnt(1);
        // The row's 1 is not greater than the filter's 1.
        assertFalse(tv.selects(contact));
        contact.set("update_cnt", 2);
        assertTrue(tv.selects(contact));
        tv.addKeyValue("tenant_no", 2);
        // tenant_no 1 is replaced by 2, so the row fails on its key even though 2 > 1 holds for
        // update_cnt.
        assertFalse(tv.selects(contact));
    }

}
