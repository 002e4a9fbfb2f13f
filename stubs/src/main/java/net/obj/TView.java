/*
 * Stand-in for the view base type of the net.obj framework, which no registry serves: a query that
 * HttpObjClient.execute sends to a server, which answers with the rows that the view selects.
 */
package net.obj;

import java.io.Serializable;

import net.obj.transaction.TRow;

public abstract class TView implements Serializable {
	private static final long serialVersionUID = 1L;

	public abstract boolean selects(TRow row);
}
