/*
 * Stand-in for ILog of the net.obj framework, which no registry serves: where a part writes its log.
 */
package net.obj.logging;

public interface ILog {
	void log(String msg);

	void log(String msg, Throwable t);
}
