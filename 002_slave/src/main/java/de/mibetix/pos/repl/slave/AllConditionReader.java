package de.mibetix.pos.repl.slave;

import net.obj.client.HttpObjClient;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

/**
 * Ermöglicht das Lesen aller Konditionen des Mandanten; ConditionsReader filtert schon nur nach
 * tenant_no.
 */
public class AllConditionReader extends ConditionsReader {

    public AllConditionReader(final HttpObjClient client, final String url, final TRow key) throws TransactException {
        super(client, url, key);
    }

}
