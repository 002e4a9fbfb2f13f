/*
 * Stand-in for TransactException of the net.obj framework, which no registry serves: a failed call
 * to a server.
 */
package net.obj.transaction;

public class TransactException extends Exception {
	private static final long serialVersionUID = 1L;

	public TransactException(String msg) {
		super(msg);
	}

	public TransactException(String msg, Throwable cause) {
		super(msg, cause);
	}
}
