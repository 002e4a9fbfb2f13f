/*
 * Stand-in for ObjEvent of the net.obj framework, which no registry serves: what HttpObjClient tells
 * its listener. Type 2: connection lost, 4: ready, 6: the server's data changed.
 */
package net.obj.client;

public class ObjEvent {
	private final int type;

	public ObjEvent(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
