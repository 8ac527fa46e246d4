package com.solrenor.apps.metdaemon;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;

/**
 * A request whose parameter values and headers have their HTML markup characters escaped, so
 * that script sent in a GET or POST parameter is not passed on as markup.
 */
class Class_XSSRequestWrapper extends HttpServletRequestWrapper {

	public Class_XSSRequestWrapper(HttpServletRequest request) {
		super(request);
	}

	public String getParameter(String name) {
		return stripXSS(super.getParameter(name));
	}

	public String[] getParameterValues(String name) {
		String[] values = super.getParameterValues(name);
		if (values == null) return null;
		String[] cleaned = new String[values.length];
		for (int i = 0; i < values.length; i++) cleaned[i] = stripXSS(values[i]);
		return cleaned;
	}

	public String getHeader(String name) {
		return stripXSS(super.getHeader(name));
	}

	private static String stripXSS(String value) {
		if (value == null) return null;
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#x27;");
	}
}
