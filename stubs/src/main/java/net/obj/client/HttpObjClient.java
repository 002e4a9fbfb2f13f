/*
 * Stand-in for HttpObjClient of the net.obj framework, which no registry serves: a client of a
 * planet or satellite server (see net.obj.service.HttpObjServer). Each call is a POST of a Java
 * serialized request { operation, login id, argument }; the answer is the serialized result, or an
 * exception that the server raised.
 */
package net.obj.client;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.UUID;

import net.obj.TView;
import net.obj.transaction.TRow;
import net.obj.transaction.TransactException;

public class HttpObjClient {
	private final String loginId = UUID.randomUUID().toString();
	private String url;
	private IObjEventListener listener;
	private volatile boolean loggedOut;

	/**
	 * Tells the listener "ready" (event 4) before it returns, then a daemon thread long-polls the
	 * server: event 6 whenever the server's data changed, event 2 when the server is lost.
	 */
	public void login(IObjEventListener listener, final String url, Integer clientNo, String uid,
			String pwd, String context) throws TransactException {
		this.listener = listener;
		final Long version = (Long) post(url, "login", uid);
		fire(4);
		Thread poller = new Thread("HttpObjClient poll " + url) {
			public void run() {
				poll(url, version);
			}
		};
		poller.setDaemon(true);
		poller.start();
	}

	private void poll(String url, Long version) {
		try {
			while (!loggedOut) {
				Long current = (Long) post(url, "poll", version);
				if (current == null)
					break; // the server knows this login no more
				if (!current.equals(version)) {
					version = current;
					fire(6);
				}
			}
		} catch (TransactException e) {
		}
		if (!loggedOut)
			fire(2);
	}

	private void fire(int type) {
		ObjEvent e = new ObjEvent(type);
		if (listener.hasInterestIn(e))
			listener.processObjEvent(e);
	}

	/**
	 * Ends the long poll; a server that can't be reached is not told.
	 */
	public void logout(String url, boolean wait) {
		loggedOut = true;
		try {
			post(url, "logout", null);
		} catch (TransactException e) {
		}
	}

	public void execute(String url, TView view, IRowReceiver receiver) throws TransactException {
		for (Object row : (List<?>) post(url, "execute", view))
			receiver.receiveRow((TRow) row);
	}

	public void save(String url, TRow row) throws TransactException {
		post(url, "save", row);
	}

	public void delete(String url, TRow row) throws TransactException {
		post(url, "delete", row);
	}

	private Object post(String url, String operation, Object argument) throws TransactException {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
			c.setConnectTimeout(5000);
			c.setReadTimeout(60000);
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			try (ObjectOutputStream out = new ObjectOutputStream(c.getOutputStream())) {
				out.writeObject(new Object[] { operation, loginId, argument });
			}
			Object result;
			try (ObjectInputStream in = new ObjectInputStream(c.getInputStream())) {
				result = in.readObject();
			}
			if (result instanceof Exception)
				throw new TransactException(operation + " " + url + ": " + ((Exception) result).getMessage());
			return result;
		} catch (IOException | ClassNotFoundException e) {
			throw new TransactException(operation + " " + url + ": " + e, e);
		}
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
