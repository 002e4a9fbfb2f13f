/*
 * Stand-in for IObjEventListener of the net.obj framework, which no registry serves.
 */
package net.obj.client;

public interface IObjEventListener {
	void processObjEvent(ObjEvent e);

	boolean hasInterestIn(ObjEvent e);
}
