/*
 * Stand-in for the planet (central) and satellite (POS) servers, which can't be had here: it answers
 * HttpObjClient at /servlet. It holds the rows of a rows file, a row a line: the row's class name,
 * then column=value pairs, tab-separated; digits only (optionally with a leading -) make an Integer,
 * anything else a String; blank lines and # lines are skipped. A write rewrites the file, a change of
 * the file by someone else is read again; either wakes the long polls of the logged-in clients. Any
 * login is taken: sign-in is not rebuilt. The row and view classes must be on its classpath.
 *
 * Usage: java net.obj.service.HttpObjServer PORT ROWS-FILE
 */
package net.obj.service;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import net.obj.TView;
import net.obj.transaction.TRow;

public class HttpObjServer implements HttpHandler {
	private final File rowsFile;
	private final HttpServer server;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final ArrayList<TRow> rows = new ArrayList<TRow>();
	private final HashSet<String> logins = new HashSet<String>();
	private long version;
	private String fileStamp;

	public HttpObjServer(int port, String rowsFile) throws Exception {
		this.rowsFile = new File(rowsFile);
		readIfChanged();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/servlet", this);
		server.setExecutor(pool);
		server.start();
	}

	public static void main(String[] args) throws Exception {
		HttpObjServer s = new HttpObjServer(Integer.parseInt(args[0]), args[1]);
		System.out.println("serving " + args[1] + " at http://localhost:" + s.getPort() + "/servlet");
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
		pool.shutdownNow();
	}

	public void handle(HttpExchange exchange) throws IOException {
		Object result;
		try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
			Object[] request = (Object[]) in.readObject();
			result = answer((String) request[0], (String) request[1], request[2]);
		} catch (Exception e) {
			result = new Exception(String.valueOf(e));
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			out.writeObject(result);
		}
		exchange.sendResponseHeaders(200, bytes.size());
		try (OutputStream out = exchange.getResponseBody()) {
			bytes.writeTo(out);
		}
	}

	private synchronized Object answer(String operation, String login, Object argument) throws Exception {
		readIfChanged();
		switch (operation) {
		case "login":
			logins.add(login);
			return version;
		case "logout":
			logins.remove(login);
			notifyAll();
			return null;
		case "poll":
			// waits up to 20 s for a change; null when the login is gone
			long end = System.currentTimeMillis() + 20000;
			while (logins.contains(login) && version == (Long) argument && System.currentTimeMillis() < end) {
				wait(250);
				readIfChanged();
			}
			return logins.contains(login) ? (Object) version : null;
		case "execute":
			ArrayList<TRow> selected = new ArrayList<TRow>();
			for (TRow row : rows)
				if (((TView) argument).selects(row))
					selected.add(row);
			return selected;
		case "save":
			int i = indexOf((TRow) argument);
			if (i < 0)
				rows.add((TRow) argument);
			else
				rows.set(i, (TRow) argument);
			write();
			return null;
		case "delete":
			i = indexOf((TRow) argument);
			if (i >= 0) {
				rows.remove(i);
				write();
			}
			return null;
		}
		throw new IllegalArgumentException("unknown operation " + operation);
	}

	/**
	 * The row of the same class with the same key values, or -1.
	 */
	private int indexOf(TRow row) {
		for (int i = 0; i < rows.size(); i++) {
			TRow r = rows.get(i);
			boolean same = r.getClass() == row.getClass();
			for (String column : row.getKeyColumns())
				same = same && Objects.equals(r.get(column), row.get(column));
			if (same)
				return i;
		}
		return -1;
	}

	private String stamp() {
		return rowsFile.lastModified() + "/" + rowsFile.length();
	}

	private void changed() {
		fileStamp = stamp();
		version++;
		notifyAll();
	}

	private void write() throws IOException {
		StringBuilder sb = new StringBuilder();
		for (TRow row : rows) {
			sb.append(row.getClass().getName());
			for (Map.Entry<String, Object> e : row.getValues().entrySet())
				sb.append('\t').append(e.getKey()).append('=').append(e.getValue());
			sb.append('\n');
		}
		Files.write(rowsFile.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
		changed();
	}

	private synchronized void readIfChanged() throws Exception {
		if (stamp().equals(fileStamp))
			return;
		ArrayList<TRow> read = new ArrayList<TRow>();
		for (String line : Files.readAllLines(rowsFile.toPath(), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty() || line.startsWith("#"))
				continue;
			String[] fields = line.split("\t");
			TRow row = (TRow) Class.forName(fields[0].trim()).getDeclaredConstructor().newInstance();
			for (int i = 1; i < fields.length; i++) {
				String column = fields[i].substring(0, fields[i].indexOf('='));
				String value = fields[i].substring(column.length() + 1);
				row.set(column, value.matches("-?\\d+") ? (Object) Integer.valueOf(value) : value);
			}
			read.add(row);
		}
		rows.clear();
		rows.addAll(read);
		changed();
	}
}
