/*
 * Serves one HTTP request on its socket. run reads the headers up to the blank line, then reads
 * exactly Content-Length body bytes. process parses those bytes as a SOAP envelope and calls a
 * method of one of the shared handlers by reflection. convert turns each argument's text into its
 * parameter type, and toXML turns the result into element content. An exception from parsing or
 * dispatch becomes a 500 soap:Fault in the same envelope, and the finally block closes the socket
 * whatever happens.
 */
package com.solrenor.apps.metdaemon;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Answers one SOAP request over HTTP: the first element of the SOAP body names the call (its name
 * starts with the handler's group name, e.g. "userGetUserList"), its child elements are the
 * arguments in order, and the result is returned in a "&lt;call&gt;Response" element.
 */
class Protocol_SOAPProcessRequest implements Runnable {

	private static final String SOAP_ENVELOPE = "http://schemas.xmlsoap.org/soap/envelope/";

	private Socket request;
	private Vector handlers;
	private boolean debug;

	protected Protocol_SOAPProcessRequest(Socket request, int port, Vector handlers, String hostName, boolean debug) {
		this.request = request;
		this.handlers = handlers;
		this.debug = debug;
	}

	public void run() {
		try {
			DataInputStream input = new DataInputStream(request.getInputStream());
			int contentLength = 0;
			String line;
			// readLine returns "" both for the blank line that ends the headers and at end of
			// stream, so the loop stops either way; without a Content-Length header the body stays
			// empty and parsing fails into a fault.
			while ((line = readLine(input)).length() > 0) {
				// The prefix is matched ignoring case and is 15 characters long, so
				// "Content-Length: 42" gives 42.
				if (line.toLowerCase().startsWith("content-length:")) contentLength = Integer.parseInt(line.substring(15).trim());
			}
			byte[] body = new byte[contentLength];
			input.readFully(body);

			String status = "200 OK";
			String content;
			try {
				content = process(body);
			} catch (Exception e) {
				status = "500 Internal Server Error";
				content = "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>" + escape(String.valueOf(e)) + "</faultstring></soap:Fault>";
				if (debug) Daemon_ErrorHandling.recordError(e);
			}
			byte[] response = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENVELOPE + "\"><soap:Body>"
					+ content + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
			OutputStream output = request.getOutputStream();
			// Content-Length counts the UTF-8 bytes of the envelope, so non-ASCII text in a result
			// is counted in bytes, not characters.
			output.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/xml; charset=utf-8\r\nContent-Length: " + response.length
					+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
			output.write(response);
			output.flush();
			request.close();
		} catch (Exception err) {
			Daemon_ErrorHandling.recordError(err);
		} finally {
			try {
				request.close();
			} catch (Exception ignored) {
			}
		}
	}

	private static String readLine(DataInputStream input) throws Exception {
		StringBuilder line = new StringBuilder();
		int c;
		// Each byte becomes one char and CR is dropped, so CRLF and a bare LF both end a line.
		while ((c = input.read()) != -1 && c != '\n') {
			if (c != '\r') line.append((char) c);
		}
		return line.toString();
	}

	private String process(byte[] body) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
		Element call = firstElement(doc.getElementsByTagNameNS(SOAP_ENVELOPE, "Body").item(0));
		String callName = call.getLocalName();

		Vector arguments = new Vector();
		for (Element a = firstElement(call); a != null; a = nextElement(a)) arguments.add(a.getTextContent());

		Class_Handler handler = null;
		// Handlers are tried in list order, and the first whose name is a case-insensitive prefix
		// of the call wins: with a handler named "user", the call "userGetUserList" leaves the
		// method name "GetUserList".
		for (int i = 0; i < handlers.size() && handler == null; i++) {
			Class_Handler h = (Class_Handler) handlers.get(i);
			if (callName.toLowerCase().startsWith(h.handlerName.toLowerCase())) handler = h;
		}
		if (handler == null) throw new NoSuchMethodException(callName);
		String methodName = callName.substring(handler.handlerName.length());

		Method[] methods = handler.handler.getClass().getMethods();
		for (int i = 0; i < methods.length; i++) {
			Method m = methods[i];
			// The first public method that matches the name ignoring case and has as many
			// parameters as there are arguments is invoked; getMethods has no defined order, so
			// overloads with the same count are not told apart by type.
			if (!m.getName().equalsIgnoreCase(methodName) || m.getParameterTypes().length != arguments.size()) continue;
			Class[] types = m.getParameterTypes();
			Object[] values = new Object[types.length];
			for (int j = 0; j < types.length; j++) values[j] = convert((String) arguments.get(j), types[j]);
			// Method.invoke wraps an exception thrown by the handler in InvocationTargetException,
			// and that wrapper is what the fault text then shows.
			Object result = m.invoke(handler.handler, values);
			return "<" + callName + "Response><return>" + toXML(result) + "</return></" + callName + "Response>";
		}
		throw new NoSuchMethodException(callName);
	}

	private static Object convert(String value, Class type) {
		if (type == int.class || type == Integer.class) return Integer.valueOf(value.trim());
		if (type == long.class || type == Long.class) return Long.valueOf(value.trim());
		// Boolean.valueOf gives false for any text but "true", while the numeric types throw on
		// text they cannot read.
		if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(value.trim());
		if (type == double.class || type == Double.class) return Double.valueOf(value.trim());
		return value;
	}

	/**
	 * Arrays, nested ones too, become <item> elements: {"a","b"} gives
	 * <item>a</item><item>b</item>, and null gives empty content.
	 */
	private static String toXML(Object result) {
		if (result == null) return "";
		if (!result.getClass().isArray()) return escape(result.toString());
		StringBuilder items = new StringBuilder();
		for (int i = 0; i < Array.getLength(result); i++) items.append("<item>").append(toXML(Array.get(result, i))).append("</item>");
		return items.toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Skips the whitespace text and comment nodes between elements, and returns null when there is
	 * no element child.
	 */
	private static Element firstElement(Node parent) {
		Node n = parent.getFirstChild();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
		return (Element) n;
	}

	private static Element nextElement(Node node) {
		Node n = node.getNextSibling();
		while (n != null && n.getNodeType() != Node.ELEMENT_NODE) n = n.getNextSibling();
		return (Element) n;
	}
}
