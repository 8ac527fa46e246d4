package com.solrenor.apps.metdaemon;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;

import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.deploy.providers.WebAppProvider;
import org.eclipse.jetty.jsp.JettyJspServlet;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.slf4j.bridge.SLF4JBridgeHandler;


/**
 * This class contains static procedures for running an embedded Jetty web server
 * with JSP support for the MET HTTP Daemon. The web server is part of the overall
 * Java application that is the MET daemon and serves files from its working directory.
 *
 */
public class Service_WebServer_TEST implements Runnable
{
	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;

	private static Server server = null;
	private static WebAppProvider cProvider = null;

	private static String WorkingDirectory = "";
	private static final String WEBROOT_INDEX = "";
	private static String appDirectory = "";
	private static String port = "";
	private static boolean HTTPActive = false;
	private static boolean SSLActive = false;
	private static String SSLport = "";
	private static String SSLExcludedProtocols = "";
	private static String SSLKeystore = "";
	private static String SSLKeystorePassword = "";
	private static String SSLTruststore = "";
	private static String SSLTruststorePassword = "";
	private static String queuedThreadPool = "";
	private static String pathAlias = "";
	private static int sessionTimeout = 0;

    static 
	{
        SLF4JBridgeHandler.install();
    }

	@Override
	public void run()
	{
		//do nothing
	}

    protected static boolean startup()
	{
        try
		{
			WorkingDirectory = Daemon_SystemManager.workingDirectory;

            //create Server
            server = new Server();

            ServerConnector connector = new ServerConnector(server);
            connector.setPort(8000);
            server.addConnector(connector);

            //create ServletContextHandler
            ServletContextHandler servletContextHandler = new ServletContextHandler(server, "/", true, true);
            servletContextHandler.setContextPath("/");

            //locate the webroot resource
            final URL indexUri = servletContextHandler.getClass().getResource(WEBROOT_INDEX);

            if (indexUri == null) //check to see that the resource was found
			{
                throw new FileNotFoundException("Unable to find resource " + WEBROOT_INDEX);
            }

			//set stand location for serving of all webapp resources
            indexUri.toURI();
            servletContextHandler.setResourceBase(WorkingDirectory);

			// Embedded Jetty doesn't support JSP's without some configuration
			ClassLoader jspClassLoader = new URLClassLoader(new URL[0], ClassLoader.getSystemClassLoader());
			servletContextHandler.setClassLoader(jspClassLoader);
			servletContextHandler.addBean(new Service_WebServer_JSPInitializer(servletContextHandler));

			//setup JSP Servlet

			ServletHolder holderJsp = new ServletHolder("jsp", JettyJspServlet.class);
            holderJsp.setInitOrder(0);
			holderJsp.setInitParameter("logVerbosityLevel","DEBUG");holderJsp.setInitParameter("fork","false");
			holderJsp.setInitParameter("xpoweredBy","false");holderJsp.setInitParameter("keepgenerated","false");
			servletContextHandler.addServlet(holderJsp,"*.jsp");
			servletContextHandler.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());

			// Jetty Default Servlet
            ServletHolder holderDefault = new ServletHolder("default", DefaultServlet.class);
            holderDefault.setInitParameter("resourceBase", WorkingDirectory + "/");
            holderDefault.setInitParameter("dirAllowed", "true");
            servletContextHandler.addServlet(holderDefault, "/");

			server.setHandler(servletContextHandler);

			server.setDumpAfterStart(DEBUG_VERBOSE_CONSOLE_REPORTING);
            server.start();

			return true;

        }
		catch (Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
    }

	private static void enableEmbeddedJspSupport(ServletContextHandler servletContextHandler) throws IOException
	{
		// Set Classloader of Context to be sane (needed for JSTL)
		// JSP requires a non-System classloader, this simply wraps the
		// context handler's classloader in a way that makes it suitable
		// for JSP to use
		ClassLoader jspClassLoader = new URLClassLoader(new URL[0], servletContextHandler.getClass().getClassLoader());
		servletContextHandler.setClassLoader(jspClassLoader);
		servletContextHandler.addBean(new Service_WebServer_JSPInitializer(servletContextHandler));

		// Add JSP Servlet (must be named "jsp")
		ServletHolder holderJsp = new ServletHolder("jsp", JettyJspServlet.class);
		holderJsp.setInitOrder(0);
		holderJsp.setInitParameter("logVerbosityLevel","DEBUG");holderJsp.setInitParameter("fork","false");
		holderJsp.setInitParameter("xpoweredBy","false");holderJsp.setInitParameter("keepgenerated","false");
		servletContextHandler.addServlet(holderJsp,"*.jsp");
		servletContextHandler.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
	}

	protected static boolean activate()
	{
        try
		{
			if (server != null)
			{//stop the server and then create a new one
				server.stop();
				server = null;

				if (!startup()) return false;

			}
			else//set up the server initially
			{
				if (!startup()) return false;


			}

			Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_active","true");

			return true;
        }
		catch (Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
    }

	protected static boolean deactivate()
	{
			try
			{
				if (server != null)
				{
					server.stop();
					server = null;

					Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_active","false");

				}

				return true;
			}
			catch (Exception err)
			{
				Daemon_ErrorHandling.recordError(err);
				return false;
			}

	}

	protected static boolean getStatus()
	{
			try
			{
				if (server == null)
				{
					return false;
				}

				return true;
			}
			catch (Exception err)
			{
				Daemon_ErrorHandling.recordError(err);
				return false;
			}

	}


}
