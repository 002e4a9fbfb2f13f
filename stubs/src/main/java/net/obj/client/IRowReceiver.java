/*
 * Stand-in for the row receiver of the net.obj framework, which no registry serves: takes each row
 * that HttpObjClient.execute gets back.
 */
package net.obj.client;

import net.obj.transaction.TRow;

public interface IRowReceiver {
	void receiveRow(TRow row);
}
