/*
 * Stand-in for HttpObjServlet of the net.obj framework, which no registry serves: a servlet whose
 * properties are its init-params. Requests fall through to HttpServlet.service.
 */
package net.obj.service;

import javax.servlet.http.HttpServlet;

import net.obj.logging.ILog;

public abstract class HttpObjServlet extends HttpServlet implements ILog {
	private static final long serialVersionUID = 1L;

	public String getProperty(String name, String defaultValue) {
		String value = getInitParameter(name);
		return value != null ? value.trim() : defaultValue;
	}

	public int getIntProperty(String name, int defaultValue) {
		String value = getProperty(name, null);
		return value != null ? Integer.parseInt(value) : defaultValue;
	}

	public void log(Throwable t) {
		log(String.valueOf(t), t);
	}
}
