/*
 * Stand-in for the app's web service host: the SOAP 1.1 endpoint (POST, any path such as
 * /Service.asmx, namespace http://tempuri.org/) that answers every remote method with its JSON
 * text in <MethodResult>, plus the files that service hands out over plain HTTP GET on the same
 * host and port: /files/<name> (images, documents, pages, uploaded avatars) and /video/<CCVideoId>
 * (the lesson videos the video SDK stand-in streams and downloads; byte ranges supported).
 * Data comes from stubs/server/data.json and stubs/server/files/ and lives in memory.
 *
 * Tests: StubServer.startForUrl(context.getString(R.string.service_url)) or StubServer.start(port)
 * (started once per JVM, data reset from the seed on every call). By hand: main [port], default 18080.
 */
package com.taltatia.stubserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public final class StubServer {

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	private static StubServer running;

	private final HttpServer http;
	private final int port;
	private final File home;
	private volatile StubService service;

	private StubServer(int port, File home) throws IOException {
		this.port = port;
		this.home = home;
		reset();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				try {
					serve(exchange);
				} catch (RuntimeException e) {
					e.printStackTrace();
					send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
				} finally {
					exchange.close();
				}
			}
		});
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
	}

	/** Starts the server on this port once per JVM, resets its data from the seed, returns it. */
	public static synchronized StubServer start(int port) {
		try {
			if (running != null && running.port != port) {
				running.stop();
				running = null;
			}
			if (running == null) {
				running = new StubServer(port, findHome());
			} else {
				running.reset();
			}
			return running;
		} catch (IOException e) {
			throw new IllegalStateException("stub server could not start on port " + port
					+ " (taken by another process, or by a copy of this class in another class loader)", e);
		}
	}

	/** start(port of the app's service_url), e.g. http://127.0.0.1:18080/Service.asmx. */
	public static StubServer startForUrl(String serviceUrl) {
		int port = URI.create(serviceUrl).getPort();
		return start(port > 0 ? port : 80);
	}

	/** startForUrl with the app's own service_url setting (tests: the Robolectric application). */
	public static StubServer startForApp(android.content.Context app) {
		return startForUrl(app.getString(app.getResources().getIdentifier("service_url", "string", app.getPackageName())));
	}

	/** Puts the data back to the seed: data.json again, uploads and SMS codes dropped. */
	public synchronized void reset() {
		try {
			service = new StubService(StubData.load(new File(home, "data.json")));
		} catch (IOException e) {
			throw new IllegalStateException("stub server seed not readable under " + home, e);
		}
	}

	public synchronized void stop() {
		http.stop(0);
		if (running == this) {
			running = null;
		}
	}

	public int getPort() {
		return port;
	}

	/** The service URL of this server, e.g. http://127.0.0.1:18080/Service.asmx. */
	public String getServiceUrl() {
		return "http://127.0.0.1:" + port + "/Service.asmx";
	}

	/** The last SMS code the gateway stand-in sent for a user name or a mobile number, or null. */
	public String lastSmsCode(String userOrMobile) {
		return service.lastSmsCode(userOrMobile);
	}

	/** Publishes a client version newer than the seed's, so the update check offers it. */
	public void publishVersion(String versionNum, boolean forced, String description) {
		service.publishVersion(versionNum, forced, description);
	}

	public static void main(String[] args) {
		StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
		System.out.println("Stub server: " + server.getServiceUrl() + " (files under " + server.home + ")");
	}

	// ------------------------------------------------------------------ HTTP

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if ("POST".equals(exchange.getRequestMethod())) {
			soap(exchange);
		} else if (path.startsWith("/files/")) {
			String name = URLDecoder.decode(path.substring("/files/".length()), "UTF-8");
			byte[] uploaded;
			StubService current = service;
			synchronized (current) {
				uploaded = current.uploads.get(name);
			}
			if (uploaded != null) {
				send(exchange, 200, name.endsWith(".jpg") ? "image/jpeg" : "image/png", uploaded);
			} else {
				file(exchange, new File(new File(home, "files"), name));
			}
		} else if (path.startsWith("/video/")) {
			String id = URLDecoder.decode(path.substring("/video/".length()), "UTF-8");
			file(exchange, new File(new File(home, "files/video"), id + ".mp4"));
		} else {
			send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	/** A file from the files directory, whole or from a "Range: bytes=N-[M]" offset. */
	private void file(HttpExchange exchange, File file) throws IOException {
		File root = new File(home, "files").getCanonicalFile();
		if (!file.getCanonicalPath().startsWith(root.getPath() + File.separator) || !file.isFile()) {
			send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] bytes = Files.readAllBytes(file.toPath());
		String type = contentType(file.getName());
		String range = exchange.getRequestHeaders().getFirst("Range");
		exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
		if (range != null && range.matches("bytes=\\d+-\\d*")) {
			String[] parts = range.substring(6).split("-", -1);
			int from = (int) Math.min(Long.parseLong(parts[0]), bytes.length);
			int to = parts[1].isEmpty() ? bytes.length - 1 : (int) Math.min(Long.parseLong(parts[1]), bytes.length - 1);
			if (from > to) {
				exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
				send(exchange, 416, type, new byte[0]);
				return;
			}
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
			byte[] part = new byte[to - from + 1];
			System.arraycopy(bytes, from, part, 0, part.length);
			send(exchange, 206, type, part);
			return;
		}
		send(exchange, 200, type, bytes);
	}

	private static String contentType(String name) {
		String n = name.toLowerCase();
		return n.endsWith(".png") ? "image/png" : n.endsWith(".pdf") ? "application/pdf"
				: n.endsWith(".txt") ? "text/plain; charset=utf-8" : n.endsWith(".html") ? "text/html; charset=utf-8"
				: n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	// ------------------------------------------------------------------ SOAP

	private void soap(HttpExchange exchange) throws IOException {
		Element call;
		try {
			call = firstElement(body(readAll(exchange.getRequestBody())));
		} catch (Exception e) {
			call = null;
		}
		if (call == null) {
			fault(exchange, "soap:Client", "Server was unable to read request.");
			return;
		}
		String method = (call.getLocalName() != null ? call.getLocalName() : call.getNodeName()).trim();
		Map<String, String> params = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				String name = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
				params.put(name, n.getTextContent());
			}
		}
		String host = exchange.getRequestHeaders().getFirst("Host");
		String base = "http://" + (host != null && !host.isEmpty() ? host : "127.0.0.1:" + port);
		Map<String, Object> reply;
		try {
			reply = service.call(method, params, base);
		} catch (StubService.UnknownMethodException e) {
			fault(exchange, "soap:Client", e.getMessage());
			return;
		}
		String json = new Gson().toJson(reply);
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>"
				+ "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>" + escape(json)
				+ "</" + method + "Result></" + method + "Response></soap:Body></soap:Envelope>";
		send(exchange, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private static void fault(HttpExchange exchange, String code, String message) throws IOException {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body><soap:Fault>"
				+ "<faultcode>" + code + "</faultcode><faultstring>" + escape(message) + "</faultstring>"
				+ "<detail /></soap:Fault></soap:Body></soap:Envelope>";
		send(exchange, 500, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	/** The soap:Body element of an envelope. */
	private static Element body(byte[] xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setExpandEntityReferences(false);
		try {
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		} catch (Exception e) {
			// a parser without this feature still reads plain envelopes
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		builder.setErrorHandler(new org.xml.sax.helpers.DefaultHandler()); // a bad request is a fault, not a log line
		NodeList bodies = builder.parse(new ByteArrayInputStream(xml)).getElementsByTagNameNS(SOAP_NS, "Body");
		return bodies.getLength() > 0 ? (Element) bodies.item(0) : null;
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent == null ? null : parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	static String escape(String text) {
		StringBuilder sb = new StringBuilder(text.length() + 16);
		for (char c : text.toCharArray()) {
			switch (c) {
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '&': sb.append("&amp;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&apos;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** stubs/server under the working directory or one of its parents (or -Dstubserver.home). */
	private static File findHome() {
		String configured = System.getProperty("stubserver.home");
		if (configured != null) {
			return new File(configured);
		}
		for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
			File home = new File(dir, "stubs/server");
			if (new File(home, "data.json").isFile()) {
				return home;
			}
		}
		throw new IllegalStateException("stubs/server/data.json not found from " + new File("").getAbsolutePath());
	}
}
