/*
 * When Jetty starts this lifecycle bean, it runs Jasper's container initializer on the context's
 * servlet context. During that call the thread's context class loader is switched to the context's
 * loader, and it is restored in the finally block even when startup throws.
 */
package com.solrenor.apps.metdaemon;

import org.eclipse.jetty.apache.jsp.JettyJasperInitializer;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.util.component.AbstractLifeCycle;

/**
 * Starts JSP support (Jasper) in a context when the context starts, with the context's class
 * loader.
 */
class Service_WebServer_JSPInitializer extends AbstractLifeCycle implements ServletContextHandler.ServletContainerInitializerCaller {

	private JettyJasperInitializer initializer = new JettyJasperInitializer();
	private ServletContextHandler context;

	protected Service_WebServer_JSPInitializer(ServletContextHandler context) {
		this.context = context;
	}

	protected void doStart() throws Exception {
		ClassLoader old = Thread.currentThread().getContextClassLoader();
		Thread.currentThread().setContextClassLoader(context.getClassLoader());
		try {
			initializer.onStartup(null, context.getServletContext());
			super.doStart();
		} finally {
			Thread.currentThread().setContextClassLoader(old);
		}
	}
}
