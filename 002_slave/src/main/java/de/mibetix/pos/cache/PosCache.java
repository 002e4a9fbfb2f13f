/*
 * Declares the cache tables replicated for one point of sale, each with a context string, its
 * column names and links to other tables. tenant is the root. The master tables hang under it
 * directly or through company and businessunit, and the slave tables form the chain contact,
 * customer_contract, customer_contract_condition. Each addForeignKey call takes a CacheTable value
 * returned earlier, which is why a parent must be created before its children.
 */
package de.mibetix.pos.cache;

import net.obj.transaction.Cache;
import net.obj.transaction.CacheTable;

/**
 * Die Tabellen einer Filiale, Eltern vor Kindern: Stammdaten (master) und Kundendaten (slave)
 * unter dem Mandanten.
 */
public class PosCache extends Cache {

    public PosCache() {
        // tenant carries both head contexts, so it heads the master tables as well as the slave
        // tables added below.
        CacheTable tenant = addCacheTable("tenant", "head-master,head-slave", "tenant_no");

        CacheTable company = addCacheTable("company", "master", "tenant_no", "company_no").addForeignKey(tenant, "p");
        addCacheTable("country", "master", "tenant_no", "country_cd").addForeignKey(tenant, "p");
        addCacheTable("currency", "master", "tenant_no", "currency_cd").addForeignKey(tenant, "p");
        CacheTable condition = addCacheTable("condition", "master", "tenant_no", "condition_no").addForeignKey(tenant, "p");
        CacheTable businessunit = addCacheTable("businessunit", "master", "tenant_no", "company_no", "department_no",
                        "businessunit_no").addForeignKey(company, "p");
        addCacheTable("businessunit_p", "master", "tenant_no", "company_no", "department_no", "businessunit_no",
                        "property").addForeignKey(businessunit, "p");
        // businessunit is the parent ("p") and condition is a dependency ("d"); ReplicationTest
        // expects printTree to list condition under this table's dependencies, and expects a run
        // to fail when a dependency lies outside the tree.
        addCacheTable("businessunit_condition", "master", "tenant_no", "company_no", "department_no", "businessunit_no",
                        "condition_no").addForeignKey(businessunit, "p").addForeignKey(condition, "d");

        CacheTable contact = addCacheTable("contact", "slave", "tenant_no", "contact_no").addForeignKey(tenant, "p");
        CacheTable contract = addCacheTable("customer_contract", "slave", "tenant_no", "contract_no")
                        .addForeignKey(contact, "p");
        addCacheTable("customer_contract_condition", "slave", "tenant_no", "contract_no", "condition_no")
                        .addForeignKey(contract, "p");
    }

}
