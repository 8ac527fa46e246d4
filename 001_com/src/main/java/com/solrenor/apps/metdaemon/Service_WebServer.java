/*
 * Runs an embedded Jetty web server for the daemon and the servlets it serves. startup() reads
 * system parameters, builds an HTTP and/or HTTPS connector on one shared thread pool, and mounts a
 * root servlet context holding JSON-RPC, report, file download, upload and check, client-info and,
 * when licensed, barcode servlets. It then adds XML-configured contexts and a directory-watching
 * deployment provider, starts the server and blocks in join(). The three file servlets share one
 * access rule: a requested path must start with a directory_path row of the doclinks table (the
 * longest such prefix wins), and its normalized form must stay under that prefix. The static
 * server field is the shared state: activate() and deactivate() restart or stop it from a separate
 * thread, and getStatus() reports whether it is set.
 */
package com.solrenor.apps.metdaemon;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;
import com.google.zxing.client.j2se.MatrixToImageConfig;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.metaparadigm.jsonrpc.JSONRPCBridge;
import com.solrenor.lib.string.StringUtil;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.MultipartConfigElement;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.annotation.MultipartConfig;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.Part;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.avalon.framework.configuration.Configuration;
import org.apache.avalon.framework.configuration.DefaultConfiguration;
import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;
import org.apache.commons.io.FilenameUtils;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URIBuilder;
import org.apache.tomcat.InstanceManager;
import org.apache.tomcat.SimpleInstanceManager;
import org.eclipse.jetty.deploy.DeploymentManager;
import org.eclipse.jetty.deploy.providers.WebAppProvider;
import org.eclipse.jetty.http.HttpVersion;
import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.SecurityHandler;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.HostHeaderCustomizer;
import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.server.SslConnectionFactory;
import org.eclipse.jetty.server.handler.ContextHandlerCollection;
import org.eclipse.jetty.server.handler.DefaultHandler;
import org.eclipse.jetty.server.handler.HandlerCollection;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.resource.PathResource;
import org.eclipse.jetty.util.security.Constraint;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.eclipse.jetty.xml.XmlConfiguration;
import org.krysalis.barcode4j.BarcodeGenerator;
import org.krysalis.barcode4j.BarcodeUtil;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.output.eps.EPSCanvasProvider;
import org.krysalis.barcode4j.output.svg.SVGCanvasProvider;
import org.krysalis.barcode4j.tools.MimeTypes;
import org.w3c.dom.DocumentFragment;

/**
 * All fields and the lifecycle methods are static, so there is one server per JVM; an instance
 * exists only to satisfy Runnable.
 */
public class Service_WebServer implements Runnable
{
	public void run() // Intentionally empty; the server is started through startup()
	{

	}

	/**
	 * Read from DEBUG_verbose_console_reporting on each startup(); when true, Jetty prints its
	 * component tree once the server has started.
	 */
	private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;

	/**
	 * The current Jetty server, or null before the first startup, after a failed startup and right
	 * after deactivate(); getStatus() only tests this for null.
	 */
	private static Server server = null;
	/**
	 * Watches the etc/Contexts folder under the working directory for contexts to deploy; it is
	 * assigned in startup() and handed to the DeploymentManager there.
	 */
	private static WebAppProvider cProvider = null;

	private static String WorkingDirectory = "";

	private static final String WEBROOT_INDEX = "";
	private static String appDirectory = "";

	// HTTP Variables

	private static String port = "";
	/**
	 * Both flags come from system parameters on every startup(); with both false, startup()
	 * returns false without creating a server.
	 */
	private static boolean HTTPActive = false;
	private static boolean SSLActive = false;

	// HTTPS Variables

	private static String SSLport = "";
	/**
	 * Comma-separated protocol names, split as they are; entries must not have spaces around the
	 * commas, because split does not trim them.
	 */
	private static String SSLExcludedProtocols = "";
	/**
	 * A path relative to the working directory; startup() prepends WorkingDirectory, so the
	 * keystore is read from its etc folder.
	 */
	private static String SSLKeystore = "";
	/**
	 * Held encrypted in the system parameters and decrypted in startup(); the same value is used
	 * as the key manager password.
	 */
	private static String SSLKeystorePassword = "";
	private static String SSLTruststore = "";
	private static String SSLTruststorePassword = "";

	// Optional Variables
	private static String queuedThreadPool = "";
	/**
	 * Published as the jetty.pathAlias system property with a leading slash, so the default
	 * webapps becomes /webapps.
	 */
	private static String pathAlias = "";

	private static int sessionTimeout = 0;

	/**
	 * Builds, starts and then waits on the server, so it does not return while the server runs;
	 * callers must invoke it on a thread they can give up. It returns false when both connectors
	 * are off or when any step throws, in which case server is reset to null and the error
	 * recorded, and true only after join() ends because the server stopped.
	 */
	protected static boolean startup()
	{
		try
		{
			// Every setting is read fresh on each call, so a restart through activate() picks up
			// parameters changed since the last start.
			DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));
			// Gather parameters from system.
			HTTPActive = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_active", "true"));
			SSLActive = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("HTTPS_webapp_active", "false"));

			// This return comes before server is assigned, so a restart through activate() with
			// both flags off leaves server null and getStatus() false.
			if ((!HTTPActive) && (!SSLActive)) // Nothing to serve when both connectors are off
				return false;

			WorkingDirectory = Daemon_SystemManager.workingDirectory;
			appDirectory = WorkingDirectory + "/webapps/";

			queuedThreadPool = Daemon_SystemManager.getSystemParameterValue("HTTP_queued_threadpool", "true");
			pathAlias = Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_path", "webapps");
			// Ports stay strings until Integer.parseInt below; a non-numeric value throws
			// NumberFormatException, which the outer catch turns into a false return.
			port = Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_port", "80");

			SSLExcludedProtocols = Daemon_SystemManager.getSystemParameterValue("HTTPS_exclude_protocols", "TLS,TLSv1,TLSv1.1");

			SSLport = Daemon_SystemManager.getSystemParameterValue("HTTPS_webapp_port", "443");
			// A fixed path appended to WorkingDirectory, so a working directory of /opt/d gives
			// /opt/d/etc/keystore.
			SSLKeystore = "/etc/keystore";
			// The truststore password is the same decrypted value.
			SSLKeystorePassword = Manager_EncryptionManager.decryptString(Daemon_SystemManager.getSystemParameterValue("HTTP_keystore_password", ""));
			SSLTruststore = "/etc/keystore";
			SSLTruststorePassword = SSLKeystorePassword;

			// Link sync options (read but not used here)
			String m_linkreplace = "";
			String m_linkreplaceWith = "";
			m_linkreplace = Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_str", "");
			m_linkreplaceWith = Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_with", "");

			// Both Jetty base and home point at the working directory, so Jetty components and XML
			// files that resolve these properties look there.
			System.setProperty("jetty.base", WorkingDirectory);
			System.setProperty("jetty.home", WorkingDirectory);
			System.setProperty("jetty.pathAlias", "/" + pathAlias);

			// Used by the HostHeaderCustomizers below, which fill in this host name and the
			// connector's port for requests that arrive without a Host header.
			String localhost = InetAddress.getLocalHost().getHostName();

			// Set up a thread pool
			QueuedThreadPool threadPool = new QueuedThreadPool();
			// One pool of 50 to 500 threads serves every connector and context of this server.
			threadPool.setMinThreads(50);
			threadPool.setMaxThreads(500);
			server = new Server(threadPool);

			// HTTP Configuration
			HttpConfiguration http_config = new HttpConfiguration();
			http_config.addCustomizer(new HostHeaderCustomizer(localhost, Integer.parseInt(port)));
			ServerConnector http = new ServerConnector(server, new HttpConnectionFactory(http_config));
			http.setPort(Integer.parseInt(port));
			// The idle timeout is in milliseconds: 500000 ms is a little over eight minutes before
			// an idle connection is closed.
			http.setIdleTimeout(500000);

			// SSL Connector
			ServerConnector https = null;
			if (SSLActive) {
				SslContextFactory.Server sslContextFactory = new SslContextFactory.Server();
				// The key store path is absolute from here on, for example /opt/d/etc/keystore.
				sslContextFactory.setKeyStorePath(WorkingDirectory + SSLKeystore);
				sslContextFactory.setKeyStorePassword(SSLKeystorePassword);
				sslContextFactory.setKeyManagerPassword(SSLTruststorePassword);
				// With the default value this yields the three entries TLS, TLSv1 and TLSv1.1,
				// which Jetty removes from the enabled protocols.
				String[] exclude = SSLExcludedProtocols.split(",");
				sslContextFactory.setExcludeProtocols(exclude);
				// Renegotiation is refused on every TLS connection this factory creates.
				sslContextFactory.setRenegotiationAllowed(false);

				// Each name listed here is removed from the cipher suites the connector enables;
				// an entry that matches no supported suite has no effect.
				String[] ciphexclude = new String[] { 
					"SSL3/RSA/RC4-40/MD5",
					"SSL3/RSA/DES40-CBC/SHA",
					"SSL3/RSA/DES56-CBC/SHA",
					"SSL3/DHE-RSA/DES40-CBC/SHA",
					"SSL3/DHE-RSA/DES56-CBC/SHA",
					"TLS_RSA_WITH_AES_128_CBC_SHA",
					"TLS_RSA_WITH_AES_256_CBC_SHA",
					"TLS_DHE_DSS_WITH_AES_128_CBC_SHA",
					"TLS_ECDHE_ECDSA_WITH_AES_256_CBC_SHA",
					"TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA",
					"TLS_ECDHE_ECDSA_WITH_AES_128_CBC_SHA",
					"TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA",
					"TLS_DHE_RSA_WITH_AES_256_CBC_SHA",
					"\tTLS_DHE_DSS_WITH_AES_256_CBC_SHA",
					"TLS_DHE_RSA_WITH_AES_128_CBC_SHA",
					"TLS_RSA_WITH_AES_256_GCM_SHA384",
					"TLS_RSA_WITH_AES_128_GCM_SHA256",
					"TLS_RSA_WITH_AES_256_CBC_SHA256",
					"TLS_RSA_WITH_AES_128_CBC_SHA256",
					"TLS_DHE_DSS_WITH_AES_256_CBC_SHA" };
				// These exclusions only reach the HTTPS connector, since this factory is only used
				// there.
				sslContextFactory.setExcludeCipherSuites(ciphexclude);

				// The copy is taken before the secure scheme, secure port and header sizes are set
				// on http_config below, so those changes apply only to the plain connector's
				// configuration, and the HTTPS configuration sets its own header sizes.
				HttpConfiguration https_config = new HttpConfiguration(http_config);
				// Tells the plain connector which scheme and port to use when a request has to be
				// sent on to a secure connection.
				http_config.setSecureScheme("https");
				http_config.setSecurePort(Integer.parseInt(SSLport));
				// Request and response headers may each be up to 65535 bytes on the plain
				// connector.
				http_config.setRequestHeaderSize(65535);
				http_config.setResponseHeaderSize(65535);

				// SecureRequestCustomizer marks requests as secure and adds the HSTS header: a max
				// age of 2000 seconds that also covers subdomains.
				SecureRequestCustomizer src = new SecureRequestCustomizer();
				src.setStsMaxAge(2000);
				src.setStsIncludeSubDomains(true);
				// With the SNI host check off, requests whose host name does not match the
				// certificate are still accepted.
				src.setSniHostCheck(false);

				https_config.addCustomizer(src);
				https_config.setRequestHeaderSize(65535);
				https_config.setResponseHeaderSize(65535);
				// HTTPS requests without a Host header get the local host name and the HTTPS port.
				https_config.addCustomizer(new HostHeaderCustomizer(localhost, Integer.parseInt(SSLport)));

				// The SSL factory handles TLS and passes the decrypted bytes to the HTTP/1.1
				// factory named by asString(), which parses them with the HTTPS configuration.
				https = new ServerConnector(server, new SslConnectionFactory(sslContextFactory, HttpVersion.HTTP_1_1.asString()), new HttpConnectionFactory(https_config));
				https.setPort(Integer.parseInt(SSLport));
				https.setIdleTimeout(500000);
			}
			// Set the connector
			if (HTTPActive && SSLActive) {
				server.setConnectors(new Connector[] { http, https });
			}
			else if (HTTPActive) {
				server.setConnectors(new Connector[] { http });
			}
			else if (SSLActive) {
				server.setConnectors(new Connector[] { https });
			}
			// Holds the three top-level handlers assembled below.
			HandlerCollection handlers = new HandlerCollection();

			// The two true flags give the context a session handler and a security handler; the
			// latter is a ConstraintSecurityHandler, which disableTraceMethodForHandler adds its
			// mappings to.
			ServletContextHandler servletContextHandler = new ServletContextHandler(server, "/", true, true);
			servletContextHandler.setContextPath("/");        
			// Static resources of the root context resolve against the working directory.
			servletContextHandler.setResourceBase(WorkingDirectory);
			// HttpOnly keeps page scripts from reading the session cookie.
			servletContextHandler.getSessionHandler().getSessionCookieConfig().setHttpOnly(true);
			// This servlet is given by class name, so Jetty loads and creates it when the context
			// starts; the API classes it can reach are registered on the global JSON-RPC bridge
			// further down, before server.start().
			servletContextHandler.addServlet("com.solrenor.apps.metdaemon.JSONRPCServletO", "/JSON/*");

			// Sets the CrystalServlet
			servletContextHandler.addServlet(new ServletHolder(new CrystalServlet()), "/report.load");

			// Sets the fileserver servlet
			servletContextHandler.addServlet(new ServletHolder(new FileServer()), "/files/*");

			// Sets the clientAddress servlet
			servletContextHandler.addServlet(new ServletHolder(new ClientAddressServlet()), "/client.info");

			// Set the file upload handler
			servletContextHandler.addServlet(new ServletHolder(new FileUploadServlet()), "/file.upload");

			// Set the file check handler
			servletContextHandler.addServlet(new ServletHolder(new FileCheckServlet()), "/file.check");

			// Checked once per startup(): the two barcode paths are only mapped when this license
			// holds, and because both are added together, the forward from /genbarcode to
			// /genqrcode always finds its target.
			Boolean MBGLicensed = Manager_LicenseManager.productIsLicensedNoSeatOptionChecks("MBG");

			if (MBGLicensed) {
				// Add the barcode servlets
				servletContextHandler.addServlet(new ServletHolder(new BarcodeServlet()), "/genbarcode");
				servletContextHandler.addServlet(new ServletHolder(new QrServlet()), "/genqrcode");
			}

			// Set filter headers on the servlet context handler
			FilterHolder fh = new FilterHolder();
			fh.setInitParameter("cache-control", "PRIVATE");
			fh.setInitParameter("x-frame-options", "SAMEORIGIN");
			fh.setInitParameter("x-content-type-options", "NOSNIFF");
			fh.setInitParameter("x-xss-protection", "1; mode=block");
			// The filter sets this header instead of adding it, so it replaces the Server header
			// Jetty would send.
			fh.setInitParameter("Server", "METDaemon");
			fh.setFilter(new Service_WebServer.METDaemonHeaderFilter());
			servletContextHandler.addFilter(fh, "/*", null);

			// Receives the XML-configured contexts and, through the DeploymentManager, every
			// context deployed from etc/Contexts.
			ContextHandlerCollection contexts = new ContextHandlerCollection();

			// Setup the webapps

			File webappsXML = new File(WorkingDirectory+"/etc/webapps.xml");
			// A missing file is logged and startup goes on without this context.
			if(webappsXML.exists())
			{
				XmlConfiguration wconfiguration = new XmlConfiguration(new PathResource(webappsXML));
				// configure() builds the object the XML describes; the cast requires its root to
				// be a ServletContextHandler, otherwise the ClassCastException ends startup
				// through the outer catch.
				ServletContextHandler webappsContext = (ServletContextHandler) wconfiguration.configure();
				// The initializer bean and the Tomcat InstanceManager attribute are what the JSP
				// engine needs to compile pages and to create servlet and tag instances in this
				// context.
				webappsContext.addBean(new Service_WebServer_JSPInitializer(webappsContext));
				webappsContext.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
				contexts.addHandler(webappsContext);
				// Each context has its own security handler, so TRACE is blocked per context.
				disableTraceMethodForHandler(webappsContext);
			}
			else
				Daemon_SystemLogger.logMessage("/etc/webapps.xml NOT FOUND. Unable to load context.", 0, 0, "", 0, "", "", true);

			// Add the CrystalReportViewer
			File crystalXML = new File(WorkingDirectory+"/etc/CrystalViewer.xml");
			// Handled the same way as webapps.xml; when the file is missing, the /RunCrystalReport
			// context that CrystalServlet forwards to is not loaded from here.
			if(crystalXML.exists())
			{
				XmlConfiguration crconfiguration = new XmlConfiguration(new PathResource(crystalXML));
				ServletContextHandler crystalContext = (ServletContextHandler) crconfiguration.configure();
				crystalContext.addBean(new Service_WebServer_JSPInitializer(crystalContext));
				crystalContext.setAttribute(InstanceManager.class.getName(), new SimpleInstanceManager());
				contexts.addHandler(crystalContext);
				disableTraceMethodForHandler(crystalContext);
			}
			else
				Daemon_SystemLogger.logMessage("/etc/CrystalViewer.xml NOT FOUND. Unable to load context.", 0, 0, "", 0, "", "", true);

			// The XML and deployed contexts come first, the root servlet context next and
			// DefaultHandler last, so that it only answers requests no context handled.
			handlers.addHandler(contexts);
			handlers.addHandler(servletContextHandler);
			handlers.addHandler(new DefaultHandler());

			server.setHandler(handlers);

			// Initialize and set the provider for deployment
			cProvider = new WebAppProvider();
			// The folder is scanned every 10 seconds.
			cProvider.setMonitoredDirName(WorkingDirectory+"/etc/Contexts");
			cProvider.setScanInterval(10);

			// Add the manager to the server and then contexts
			DeploymentManager dManager = new DeploymentManager();
			// Deployed apps are added to the same collection that already sits in the handler
			// chain, so they are served without rebuilding it.
			dManager.setContexts(contexts);
			dManager.addAppProvider(cProvider);

			// As a server bean, the deployment manager starts and stops with the server.
			server.addBean(dManager);

			// Run after all servlets are added; the security handler already exists from the
			// constructor flags.
			disableTraceMethodForHandler(servletContextHandler);

			// Register the JSON-RPC API classes
			JSONRPCBridge.getGlobalBridge().registerClass("session", API_ExternalCallsSession.class);
			JSONRPCBridge.getGlobalBridge().registerClass("license", API_ExternalCallsLicense.class);
			JSONRPCBridge.getGlobalBridge().registerClass("database", API_ExternalCallsDatabase.class);
			JSONRPCBridge.getGlobalBridge().registerClass("datasource", API_ExternalCallsDatasource.class);
			JSONRPCBridge.getGlobalBridge().registerClass("daemon", API_ExternalCallsDaemon.class);
			JSONRPCBridge.getGlobalBridge().registerClass("service", API_ExternalCallsService.class);
			JSONRPCBridge.getGlobalBridge().registerClass("user", API_ExternalCallsUser.class);
			JSONRPCBridge.getGlobalBridge().registerClass("report", API_ExternalCallsReport.class);
			JSONRPCBridge.getGlobalBridge().registerClass("task", API_ExternalCallsTask.class);
			JSONRPCBridge.getGlobalBridge().registerClass("misc", API_ExternalCallsMisc.class);
			JSONRPCBridge.getGlobalBridge().registerClass("structure", API_ExternalCallsStructure.class);
			JSONRPCBridge.getGlobalBridge().registerClass("support", API_ExternalCallsSupport.class);
			JSONRPCBridge.getGlobalBridge().registerClass("error", API_ExternalCallsError.class);
			JSONRPCBridge.getGlobalBridge().registerClass("metnet", API_ExternalCallsMETNET.class);

			server.setDumpAfterStart(DEBUG_VERBOSE_CONSOLE_REPORTING);

			// start() opens the connectors, and join() then blocks this thread until the server is
			// stopped, for example by deactivate() or activate().
			server.start();
			server.join();

			return true;
		}
		catch(Exception err)
		{
			// Cleared so that getStatus() reports false after a failed start.
			server = null;
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}

	private static String stripFileScheme(String path)
	{
		if(path.startsWith("file://"))
		{
			path = path.replaceFirst("file:////", "");
			path = path.replaceFirst("file://", "");
		}
		return path;
	}

	private static boolean staysWithinLink(String link, String target)
	{
		Path base = Paths.get(stripFileScheme(link)).toAbsolutePath().normalize();
		Path resolved = Paths.get(target).toAbsolutePath().normalize();
		String b = base.toString().toUpperCase();
		String r = resolved.toString().toUpperCase();
		// When the base already ends with a separator, as the root / does, no second one is added,
		// so /a still counts as inside /.
		return r.equals(b) || r.startsWith(b.endsWith(File.separator) ? b : b + File.separator);
	}

	/**
	 * Adds two constraint mappings to the context's security handler, creating a
	 * ConstraintSecurityHandler if it has none. The first covers TRACE with a constraint that
	 * demands authentication but names no roles, which Jetty treats as forbidding the method; the
	 * second covers every other method with an empty constraint, so they stay open. A security
	 * handler of any other type is left unchanged.
	 */
	private static void disableTraceMethodForHandler(final ServletContextHandler servletContextHandler)
	{
		// Blocks TRACE requests, which a malicious site could use to read back Authorization headers
		SecurityHandler securityHandler = servletContextHandler.getSecurityHandler();
		if (securityHandler == null)
		{
			securityHandler = new ConstraintSecurityHandler();
			servletContextHandler.setSecurityHandler(securityHandler);
		}
		if (securityHandler instanceof ConstraintSecurityHandler)
		{
			final ConstraintSecurityHandler constraintSecurityHandler = (ConstraintSecurityHandler) securityHandler;
			final ConstraintMapping disableTraceMapping = new ConstraintMapping();
			final Constraint disableTraceConstraint = new Constraint();
			disableTraceConstraint.setName("Disable TRACE");
			disableTraceConstraint.setAuthenticate(true);
			disableTraceMapping.setConstraint(disableTraceConstraint);
			// The path spec / is the default mapping, so with no other mappings it covers every
			// path of the context.
			disableTraceMapping.setPathSpec("/");
			disableTraceMapping.setMethod("TRACE");
			constraintSecurityHandler.addConstraintMapping(disableTraceMapping);
			final ConstraintMapping enableRemainingMapping = new ConstraintMapping();
			final Constraint enableRemainingConstraint = new Constraint();
			enableRemainingConstraint.setName("Enable everything but TRACE");
			enableRemainingMapping.setConstraint(enableRemainingConstraint);
			// Method omissions make this mapping apply to every method except TRACE, so the two
			// mappings never overlap.
			enableRemainingMapping.setMethodOmissions(new String[] { "TRACE" });
			enableRemainingMapping.setPathSpec("/");
			constraintSecurityHandler.addConstraintMapping(enableRemainingMapping);
		}
	}

	/**
	 * Saves an uploaded file into a doclinks directory. The annotation declares a 1 MiB in-memory
	 * threshold, a 1 GiB file limit and a 25 MiB request limit; the daemon's own
	 * FILEUPLOAD_max_size_MB limit is checked inside doPost. Every outcome is written as a plain
	 * text marker or message on the response.
	 */
	@MultipartConfig(fileSizeThreshold=1024*1024, maxFileSize=1024*1024*1024, maxRequestSize=1024*1024*25)
	public static class FileUploadServlet extends HttpServlet
	{
		private static final long serialVersionUID = 1L;
		/**
		 * A multipart configuration that only names the JVM temp directory as the location for
		 * spooled parts.
		 */
		private static MultipartConfigElement MULTI_PART_CONFIG = new MultipartConfigElement(System.getProperty("java.io.tmpdir"));

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException 
		{
			ServletOutputStream os = response.getOutputStream();
			String contentType = request.getContentType();

			MULTI_PART_CONFIG = new MultipartConfigElement(System.getProperty("java.io.tmpdir"));

			if (contentType != null && contentType.startsWith("multipart/"))
			{
				// The attribute must be set before the first getParameter call, because sessionID
				// and the other fields are read from the multipart body, which Jetty only parses
				// with a multipart configuration.
				request.setAttribute("org.eclipse.jetty.multipartConfig", MULTI_PART_CONFIG);

				String sessionID = request.getParameter("sessionID");

				if(!(sessionID==null || sessionID=="") && Daemon_SessionManager.checkValidSession(sessionID))
				{ 
					boolean match = false;
					String matchedLink = null;
					String basepath = null;
					String subpath = null;

					basepath = request.getParameter("basepath");
					subpath = request.getParameter("subdir");

					// The loop keeps the longest doclinks prefix of basepath, compared in upper
					// case, so the ascending order does not matter: with C:/Docs and C:/Docs/HR
					// stored, a basepath of c:/docs/hr/2020 matches both and C:/Docs/HR is kept.
					String sql = "SELECT [directory_path] FROM doclinks ORDER BY [directory_path] ASC";

					try
					{
						String[][] extLinks = Daemon_DatabaseManager.executeSettingsPassThroughSQLQuery(sql);

						for (int i = 0; i < extLinks.length; i++) 
						{
							if (basepath.toUpperCase().startsWith(extLinks[i][0].toUpperCase()) && (matchedLink == null || extLinks[i][0].length() > matchedLink.length())) 
							{
								match=true;
								matchedLink = extLinks[i][0];
							}
						}
					}
					catch (Exception e1)
					{
						// A failing query, or a missing basepath that makes toUpperCase throw,
						// ends the request with this message.
						os.print("Failed: "+ e1);
						os.close();
						return;
					}

					if (!match) 
					{
						os.print("Access Not Allowed");
						os.close();
						return;
					}

					response.setContentType("text/html;charset=UTF-8");

					String path = basepath + subpath;

					// Same removal as stripFileScheme, so the example above becomes
					// /data/docs/hr/.
					if(path.startsWith("file://"))
					{   
						path = path.replaceFirst("file:////", "");
						path = path.replaceFirst("file://", "");
					}

					try 
					{
						// A request without an upFile part makes the next line throw, and the
						// catch below answers with Failed.
						Part filePart = request.getPart("upFile");
						long fileSize = filePart.getSize();

						// Twenty megabytes is used when the parameter is missing or not a number,
						// since Integer.parseInt throws NumberFormatException for both.
						int max_size = 20;

						try
						{
							max_size = Integer.parseInt(Daemon_SystemManager.getSystemParameterValue("FILEUPLOAD_max_size_MB"));
						}
						catch (NumberFormatException e)
						{
							max_size = 20;
						}

						// The limit is in megabytes: 20 gives 20971520 bytes, so a 21000000-byte
						// file is answered with **FILETOOBIG** before anything is written.
						if(fileSize > 1024*1024*max_size)
						{
							os.print("**FILETOOBIG**");
							os.close();
							return;
						}

						// The name is the one the client sent, so it is checked together with the
						// directory: /data/docs/hr/ with ../../etc/x normalizes to /etc/x, outside
						// the matched link /data/docs, and is refused.
						String fileName = filePart.getSubmittedFileName();

						if(!staysWithinLink(matchedLink, path + fileName))
						{
							os.print("Access Not Allowed");
							os.close();
							return;
						}

						// The part stream is opened before the type checks, so every rejection
						// path below closes it too.
						InputStream is = filePart.getInputStream();

						// Get the file extension
						String fileExtension = FilenameUtils.getExtension(fileName).toLowerCase();

						// Reject executables regardless of the whitelist
						if(fileExtension.equals("exe") || fileExtension.equals("msi") ||
								fileExtension.equals("sh") || fileExtension.equals("bin") ||
								fileExtension.equals("bat") || fileExtension.equals("action") ||
								fileExtension.equals("apk") || fileExtension.equals("app") ||
								fileExtension.equals("cmd") || fileExtension.equals("command") ||
								fileExtension.equals("cpl") || fileExtension.equals("csh") ||
								fileExtension.equals("gadget") || fileExtension.equals("inf1") ||
								fileExtension.equals("ins") || fileExtension.equals("inx") ||
								fileExtension.equals("ipa") || fileExtension.equals("isu") ||
								fileExtension.equals("job") || fileExtension.equals("jse") ||
								fileExtension.equals("ksh") || fileExtension.equals("lnk") ||
								fileExtension.equals("msc") || fileExtension.equals("msp") ||
								fileExtension.equals("mst") || fileExtension.equals("osx") ||
								fileExtension.equals("out") || fileExtension.equals("paf") ||
								fileExtension.equals("prg") || fileExtension.equals("ps1") ||
								fileExtension.equals("reg") || fileExtension.equals("rgs") ||
								fileExtension.equals("run") || fileExtension.equals("scr") ||
								fileExtension.equals("sct") || fileExtension.equals("shs") ||
								fileExtension.equals("u3p") || fileExtension.equals("vb") ||
								fileExtension.equals("vbe") || fileExtension.equals("vbs") ||
								fileExtension.equals("vbscript") || fileExtension.equals("workflow") ||
								fileExtension.equals("ws") || fileExtension.equals("wsf") ||
								fileExtension.equals("wsh"))
						{
							// The fixed extension list is checked before the whitelist, so naming
							// one of these extensions in the whitelist parameter has no effect;
							// extensions are compared in lower case, so setup.EXE is also refused.
							os.print("**UNSUPPORTEDFILETYPE**");
							os.close();
							is.close();
							return;
						}
						else
						{
							// The extension must also be on the configured filetype whitelist
							boolean whitelisted = false;            	
							// A comma-separated list such as pdf,docx,png; entries are lowercased
							// but not trimmed, so an entry written with a space after its comma
							// never matches.
							String whitelist = Daemon_SystemManager.getSystemParameterValue("FILEUPLOAD_filetype_whitelist");
							String[] arrOfWhitelist = whitelist.split(",");

							for(String allowed : arrOfWhitelist)
							{
								if(fileExtension.equals(allowed.toLowerCase()))
								{
									whitelisted = true;
									break;
								}            		
							}

							if(!whitelisted)
							{
								os.print("**UNSUPPORTEDFILETYPE**");
								os.close();
								is.close();
								return;
							}

							// Only the exact value 1 allows an existing file to be replaced; any
							// other value or none leads to **FILEEXISTS**.
							String overwrite = request.getParameter("overwrite");

							if(Files.exists(Paths.get(path+fileName)) && !"1".equals(overwrite))
							{
								os.print("**FILEEXISTS**");
								os.close();
								is.close();
								return;
							}
							else
							{
								// Copies in 4096-byte chunks; FileOutputStream creates or
								// truncates the target and throws when its directory does not
								// exist, which the catch below reports as Failed.
								int readByteCount = 0;
								byte[] buffer = new byte[4096];
								try(InputStream in = is; FileOutputStream out = new FileOutputStream(path+fileName))
								{
									while ((readByteCount = is.read(buffer)) != -1)
									{
										out.write(buffer, 0, readByteCount);
									}
									out.flush();
								}

								// The marker is written only after try-with-resources has closed
								// both streams, so the file is complete when the client reads
								// **SUCCESS**.
								os.print("**SUCCESS**");
								os.close();
								is.close();
								return;
							}
						}
					}
					catch(Exception e)
					{
						// Any other failure, including multipart parsing and I/O errors, answers
						// with Failed followed by the exception text.
						os.print("Failed: "+ e);
						os.close();
						return;
					}
				}
				else 
				{
					os.print("**SESSION_INVALID**");
					os.close();
					return;
				}
			}           
		}
	}
        
	/**
	 * Reports whether a file exists under a doclinks directory, with the same multipart setup,
	 * session check and access rule as FileUploadServlet. The full path comes in the filename
	 * parameter, and the answer is **FILEEXISTS** or **FILEDOESNOTEXIST** unless the session or
	 * access check fails first.
	 */
	@MultipartConfig(fileSizeThreshold=1024*1024, maxFileSize=1024*1024*1024, maxRequestSize=1024*1024*25)
	public static class FileCheckServlet extends HttpServlet
	{
		private static final long serialVersionUID = 1L;
		private static MultipartConfigElement MULTI_PART_CONFIG = new MultipartConfigElement(System.getProperty("java.io.tmpdir"));

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException 
		{
			ServletOutputStream os = response.getOutputStream();
			String contentType = request.getContentType();

			MULTI_PART_CONFIG = new MultipartConfigElement(System.getProperty("java.io.tmpdir"));

			if (contentType != null && contentType.startsWith("multipart/"))
			{
				request.setAttribute("org.eclipse.jetty.multipartConfig", MULTI_PART_CONFIG);

				String sessionID = request.getParameter("sessionID");

				if(!(sessionID==null || sessionID=="") && Daemon_SessionManager.checkValidSession(sessionID))
				{ 
					boolean match = false;
					String matchedLink = null;
					String filename = null;

					// Surrounding whitespace is trimmed before the prefix match and the file
					// lookup.
					filename = request.getParameter("filename").trim();

					String sql = "SELECT [directory_path] FROM doclinks ORDER BY [directory_path] ASC";

					try
					{
						String[][] extLinks = Daemon_DatabaseManager.executeSettingsPassThroughSQLQuery(sql);

						for (int i = 0; i < extLinks.length; i++) 
						{
							// The match runs on the path still carrying its file scheme, against
							// links stored the same way; the scheme is only removed afterwards for
							// file system use.
							if (filename.toUpperCase().startsWith(extLinks[i][0].toUpperCase()) && (matchedLink == null || extLinks[i][0].length() > matchedLink.length())) 
							{
								match=true;
								matchedLink = extLinks[i][0];
							}
						}
					}
					catch (Exception e1)
					{
						os.print("Failed: "+ e1);
						os.close();
						return;
					}

					if (!match) 
					{
						os.print("Access Not Allowed");
						os.close();
						return;
					}

					response.setContentType("text/html;charset=UTF-8");

					if(filename.startsWith("file://"))
					{   
						filename = filename.replaceFirst("file:////", "");
						filename = filename.replaceFirst("file://", "");
					}

					try
					{
						if(!staysWithinLink(matchedLink, filename))
						{
							os.print("Access Not Allowed");
							os.close();
							return;
						}

						// Files.exists also gives false when existence cannot be determined, so
						// the client then reads **FILEDOESNOTEXIST**.
						if(Files.exists(Paths.get(filename)))
						{
							os.print("**FILEEXISTS**");
							os.close();
							return;
						}
						else
						{
							os.print("**FILEDOESNOTEXIST**");
							os.close();
							return;
						}
					}
					catch(Exception e)
					{
						os.print("Failed: "+ e);
						os.close();
						return;
					}
				}
				else 
				{
					os.print("**SESSION_INVALID**");
					os.close();
					return;
				}
			}           
		}
	}
    
    /**
     * <b>XSSFilter</b><br/>
     * Wraps each request so its GET and POST parameters are checked for XSS attacks.
     * @see Class_XSSRequestWrapper
     */
	public static class XSSFilter implements Filter
	{
		@Override
		public void init(FilterConfig filterConfig) throws ServletException{}

		@Override
		public void destroy(){}

		@Override
		public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
		{
			// Later filters and servlets see the wrapper in place of the original request, while
			// the response passes through unchanged; the cast means a request that is not an HTTP
			// request throws ClassCastException here.
			chain.doFilter(new Class_XSSRequestWrapper((HttpServletRequest) request), response);
		}
	}

	/**
	 * <b>METDaemonHeaderFilter</b>.<br>
	 * Extends the header filter interface and wraps it with our header list.
	 */
	public static class METDaemonHeaderFilter implements Filter
	{
		/**
		 * Filled by init() with name:value strings, one per init parameter; doFilter splits each
		 * back into a header name and value.
		 */
		public String[] headerlist;

		private Enumeration<?> headers;

		@Override
		public void init(FilterConfig config) throws ServletException
		{
			// Setup the array of parameters based on init-param data
			ArrayList<String> hdrl = new ArrayList<>();

			// The parameter names come from the FilterHolder set up in startup(), for example
			// cache-control with the value PRIVATE.
			headers = config.getInitParameterNames();

			while(headers.hasMoreElements())
			{
				String param = headers.nextElement().toString();
				hdrl.add(param+":"+config.getInitParameter(param).toString());
			}

			headerlist = hdrl.toArray(new String[hdrl.size()]);
		}

		@Override
		public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
		{
			HttpServletRequest httpRequest = (HttpServletRequest) request;
			HttpServletResponse httpResponse = (HttpServletResponse) response;

			// Only entries with both a non-empty name and a non-empty value become headers.
			for(int i=0;i<headerlist.length;i++)
			{
				String[] hdrs = headerlist[i].split(":");

				if(hdrs[0]!=null && !hdrs[0].equals("") && hdrs[1]!=null && !hdrs[1].equals(""))
				{
					// Other headers are added rather than set, so a header some earlier component
					// already set under the same name is sent twice.
					if(hdrs[0].equalsIgnoreCase("Server"))
						httpResponse.setHeader(hdrs[0], hdrs[1]); // Overwrite server information in Jetty
					else
						httpResponse.addHeader(hdrs[0], hdrs[1]);
				}
			}

			// All-day expires date
			Date expiresDate = new Date(new Date().getTime()+24*3600000);
			// A new formatter per request, since SimpleDateFormat is not thread-safe; Locale.ROOT
			// and GMT give English day and month names in the HTTP date layout.
			DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ROOT);
			df.setTimeZone(TimeZone.getTimeZone("GMT"));
			// The expiry lies 24 × 3600000 = 86400000 ms, one day, after the current time.
			httpResponse.setHeader("Expires", df.format(expiresDate));

			// All headers are set before the chain runs, while the response cannot yet be
			// committed.
			chain.doFilter(request, response);
		}

		@Override
		public void destroy(){}      	
	}

	/**
	 * Checks the sessionId parameter and forwards the report request to viewer.jsp in the context
	 * mounted at /RunCrystalReport. The known request parameters are copied into request
	 * attributes (empty strings when absent), together with the session's user name and password
	 * from Daemon_SessionManager. An invalid session is instead forwarded to error.jsp in that
	 * context with an error_string attribute.
	 */
	public static class CrystalServlet extends HttpServlet
	{
		private static final long serialVersionUID = 253346389750473433L;

		@Override
		public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
		{
			// GET and POST are handled the same way.
			doPost(request, response);
		}

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
		{
			try
			{
				String crystalContextPath = "/RunCrystalReport";
				String crystalError = "/error.jsp"; // Pulls relative to context
				String sId = "";
				String viewType = "";
				String rName = "";
				String rType = "";
				String usn = "";
				String pw = "";
				String asset_mtag = "";
				String asset_ctag = "";
				String asset_ltag = "";
				String asset_rtag = "";
				String asset_ktag = "";
				String workstation = "";
				String actioncode = "";
				String computername = "";
				String performedby = "";
				String userid = "";
				String username = "";

				// Without a sessionId parameter, sId keeps the empty literal assigned above, which
				// sends the request to the error page.
				if(!(request.getParameter("sessionId") == null))
				{
					sId = request.getParameter("sessionId");
				}

				String crystalJSP = "/viewer.jsp";

				if(!(sId=="") && Daemon_SessionManager.checkValidSession(sId))
				{ 
					if(!(request.getParameter("reportName") == null))
					{
						rName = request.getParameter("reportName");
					}
					if(!(request.getParameter("reportType") == null))
					{
						rType = request.getParameter("reportType");
					}
					if(!(request.getParameter("viewType") == null))
					{
						viewType = request.getParameter("viewType");
					}
					if(!(request.getParameter("asset_mtag") == null))
					{
						asset_mtag = request.getParameter("asset_mtag");
					}
					if(!(request.getParameter("asset_ctag") == null))
					{
						asset_ctag = request.getParameter("asset_ctag");
					}
					if(!(request.getParameter("asset_ltag") == null))
					{
						asset_ltag = request.getParameter("asset_ltag");
					}
					if(!(request.getParameter("asset_rtag") == null))
					{
						asset_rtag = request.getParameter("asset_rtag");
					}
					if(!(request.getParameter("asset_ktag") == null))
					{
						asset_ktag = request.getParameter("asset_ktag");
					}
					if(!(request.getParameter("workstation") == null))
					{
						workstation = request.getParameter("workstation");
					}
					if(!(request.getParameter("actioncode") == null))
					{
						actioncode = request.getParameter("actioncode");
					}
					if(!(request.getParameter("computername") == null))
					{
						computername = request.getParameter("computername");
					}
					if(!(request.getParameter("performedby") == null))
					{
						performedby = request.getParameter("performedby");
					}
					if(!(request.getParameter("userid") == null))
					{
						userid = request.getParameter("userid");
					}
					if(!(request.getParameter("username") == null))
					{
						username = request.getParameter("username");
					}

					// The session's credentials go into the userName and password attributes; the
					// username request parameter is kept apart under the all-lowercase username
					// key.
					usn = Daemon_SessionManager.getSessionUsername(sId);
					pw = Daemon_SessionManager.getSessionPassword(sId);

					request.setAttribute("sessionId", sId);
					request.setAttribute("viewType", viewType);
					request.setAttribute("reportName", rName);
					request.setAttribute("reportType", rType);
					request.setAttribute("userName", usn);
					request.setAttribute("password", pw);
					request.setAttribute("asset_mtag", asset_mtag);
					request.setAttribute("asset_ctag", asset_ctag);
					request.setAttribute("asset_ltag", asset_ltag);
					request.setAttribute("asset_rtag", asset_rtag);
					request.setAttribute("asset_ktag", asset_ktag);
					request.setAttribute("workstation", workstation);
					request.setAttribute("actioncode", actioncode);
					request.setAttribute("computername", computername);
					request.setAttribute("performedby", performedby);
					request.setAttribute("userid", userid);
					request.setAttribute("username", username);

					// A forward keeps the same request object, so the attributes set above are
					// visible to viewer.jsp; encodeRedirectURL may add the session id to the path.
					RequestDispatcher rd = getServletContext().getContext(crystalContextPath).getRequestDispatcher(response.encodeRedirectURL(crystalJSP));
					rd.forward(request, response);
				}
				else
				{
					String error_string = "Session is invalid or has expired!";
					request.setAttribute("error_string", error_string);
					RequestDispatcher rdE = getServletContext().getContext(crystalContextPath).getRequestDispatcher(response.encodeRedirectURL(crystalError));
					rdE.forward(request, response);
				}
			}
			catch(IllegalStateException e)
			{
				// Happens when forwarding a response that has already started sending data; ignored.
			}
		}
	}

	public static class ClientAddressServlet extends HttpServlet
	{
		private static final long serialVersionUID = -8055084680506699120L;

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
		{
			String pObj = "";
			if(!(request.getParameter("pObj")==null))
			{
				pObj=request.getParameter("pObj");
			}

			String clientIP = request.getRemoteAddr();
			String clientHost = request.getRemoteHost();
			String hostName = null;

			InetAddress inet = InetAddress.getByName(clientHost);
			hostName = inet.getHostName();

			String val = clientIP + ";" + hostName;
			response.setContentType("text/html; charset=utf-8");

			PrintWriter out = response.getWriter();
			out.print("<html><head>");
			out.print("</head><body>");
			out.print("<input type='hidden' id='hInfo' name='hInfo' value='"+val+"'>");
			out.print("</body></html>");
			out.close();
		}

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
		{
			// POST gives the same page as GET.
			doGet(request, response);
		}        
	}

	/**
	 * Builds barcode images with barcode4j from request parameters, or forwards qrcode and aztec
	 * requests to /genqrcode for ZXing. The output is buffered in memory, then written with its
	 * content type and length. The parameter-name constants below name the query parameters;
	 * buildCfg reads many of them.
	 */
	public static class BarcodeServlet extends HttpServlet 
	{
		/** <code>serialVersionUID</code> Field - Version ID */
		private static final long serialVersionUID = -1612710758060435089L;

		private static final double MDUID = -2.7238218691715463;

		/** Request parameter name for the message */
		public static final String BARCODE_MSG = "data";
		/** Request parameter name for the barcode type */
		public static final String BARCODE_TYPE = "type";
		/** Request parameter name for the barcode height */
		public static final String BARCODE_HEIGHT = "height";
		/** Request parameter name for the module width */
		public static final String BARCODE_MODULE_WIDTH = "width";
		/** Request parameter name for the wide factor */
		public static final String BARCODE_WIDE_FACTOR = "wide";
		/** Request parameter name for the quiet zone */
		public static final String BARCODE_QUIET_ZONE = "quiet";
		/** Request parameter name for the human-readable display position */
		public static final String BARCODE_HUMAN_READABLE_POS = "titlepos";
		/** Request parameter name for the message format */
		public static final String BARCODE_FORMAT = "format";
		/** Request parameter name for the image's resolution */
		public static final String BARCODE_IMAGE_RESOLUTION = "resolution";
		/** Request parameter that starts the grayscale mode for the image */
		public static final String BARCODE_IMAGE_GRAYSCALE = "grayscale";
		/** Request parameter name for the human-readable font size */
		public static final String BARCODE_HUMAN_READABLE_SIZE = "fontsize";
		/** Request parameter name for the human-readable font name */
		public static final String BARCODE_HUMAN_READABLE_FONT = "font";
		/** Request parameter name for the human-readable pattern */
		public static final String BARCODE_HUMAN_READABLE_PATTERN = "pattern";
		/** Request parameter name for the use of extended character sets */
		public static final String EXTENDED_CHARACTERS = "extended";
		/** Request parameter name for the string containing the code sets being used */
		public static final String CODE_SETS = "codeset";
		/** Request parameter name for the minimum symbol size */
		public static final String MIN_SIZE = "minsize";
		/** Request parameter name for the maximum symbol size */
		public static final String MAX_SIZE = "maxsize";
		/** Request parameter name for the qrcode correction level */
		public static final String BARCODE_QRCORRECTION = "qrcorrection";
		/** Request parameter name for the qrcode mask pattern */
		public static final String BARCODE_QRMASK = "qrmask";		
		/** Request parameter name for the qrcode version */
		public static final String BARCODE_QRVERSION = "qrversion";
		
		/** Logger for this class */
		private transient Logger log = new ConsoleLogger(1);

		/** {@inheritDoc} */
		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse
				response) throws ServletException, IOException 
		{
			try 
			{
				//BC Encoding
				String msg = "";
				//QR Encoding
				String rawMsg = "";

				// A raw value starting with true takes data from the query string text without URL
				// decoding, so ?raw=true&data=A%20B yields A%20B; with several data parameters the
				// last one wins.
				String raw = request.getParameter("raw");
				if(raw != null) 
				{
					if(raw.startsWith("true")) 
					{

						// QSP decoder to handle all characters properly.
						String qs = request.getQueryString();

						try
						{
							Pattern p = Pattern.compile("data=([^&]+)");
							Matcher m = p.matcher(qs);
							while(m.find())
							{
								msg = m.group(1);
							}
						}
						catch (PatternSyntaxException ex)
						{
						}
					} 
					else
						msg = request.getParameter("data");
				}
				else
					msg = request.getParameter("data");

				// QR / Aztec codes are forwarded to the QR generator.

				String bctype = request.getParameter("type");
				// Type names are compared without regard to case; only these two types leave
				// barcode4j and go to QrServlet.
				if("qrcode".equalsIgnoreCase(bctype) || "aztec".equalsIgnoreCase(bctype))
				{
					String qrheight = request.getParameter("height");
					String qrwidth = request.getParameter("width");
					String qrformat = request.getParameter("format");
					String qrcorrection = request.getParameter("qrcorrection");
					String qrmask = request.getParameter("qrmask");
					String qrversion = request.getParameter("qrversion");
					String qronhexcolor = request.getParameter("qroncolor");
					String qroffhexcolor = request.getParameter("qroffcolor");
					String aztecLayers =  request.getParameter("azteclayers");
					String qrmargin = request.getParameter("qrmargin");

					// QrServlet reads request attributes, not parameters, so every option is
					// copied across; this is also why a direct request to /genqrcode, which has
					// none of them, gets the default code.
					request.setAttribute("type", bctype);
					request.setAttribute("height", qrheight);
					request.setAttribute("width", qrwidth);
					request.setAttribute("format", qrformat);
					request.setAttribute("data", msg);

					request.setAttribute("qrcorrection", qrcorrection);
					request.setAttribute("qrmask", qrmask);
					request.setAttribute("qrversion", qrversion);
					request.setAttribute("qronhexcolor", qronhexcolor);
					request.setAttribute("qroffhexcolor", qroffhexcolor);
					request.setAttribute("aztecLayers", aztecLayers);
					request.setAttribute("qrmargin", qrmargin);

					// The path resolves in this servlet's own context, where startup() maps
					// QrServlet.
					RequestDispatcher reqd = request.getRequestDispatcher("/genqrcode");
					reqd.forward(request, response);

					return;
				}

				// Barcode Generator

				String format = determineFormat(request);    
				int orientation = 0;
				Configuration cfg = buildCfg(request);
				// Before parsing, every + in the query is turned into %2b, so a literal plus in
				// data survives decoding: data=12+34 yields 12+34 rather than 12 34.
				String reqUrl = request.getRequestURL().toString();
				String queryString = request.getQueryString();
				if(queryString != null) 
				{
					reqUrl += '?' + queryString.replace("+", "%2b");
				}
				// For any data pair in the query string, msg is replaced by its decoded value, the
				// last one winning; the raw handling above therefore only affects the QR and Aztec
				// forward, and data sent in a POST body keeps the value read earlier.
				List<NameValuePair> s = new URIBuilder(reqUrl).getQueryParams();

				for (NameValuePair pair : s)
				{
					if(pair.getName().toLowerCase().equals("data"))
					{
						msg = pair.getValue();
					}
				}

				// Missing or empty data falls back to the sample message 0123456789+.
				if(msg == null || msg.equals(""))
					msg = "0123456789+";

				BarcodeUtil util = BarcodeUtil.getInstance();
				// An unknown type or an invalid setting in the configuration makes barcode4j throw
				// here, and the catch below turns it into a ServletException.
				BarcodeGenerator gen = util.createBarcodeGenerator(cfg);

				// The whole image is built in memory first, so its exact length is known before
				// the response is written.
				ByteArrayOutputStream bout = new ByteArrayOutputStream(1024 * 4);
				try 
				{
					if(format.equals("image/svg+xml")) 
					{
						// For SVG, the generated DOM fragment is written to the buffer by an
						// identity Transformer.
						SVGCanvasProvider svg = new SVGCanvasProvider(false, orientation);
						gen.generateBarcode(svg, msg);
						DocumentFragment frag = svg.getDOMFragment();

						//Serialize DOM
						TransformerFactory factory = TransformerFactory.newInstance();
						Transformer trans = factory.newTransformer();
						Source src = new DOMSource(frag);
						Result res = new StreamResult(bout);
						trans.transform(src, res);
					} 
					else if(format.equals("image/x-eps")) 
					{
						EPSCanvasProvider eps = new EPSCanvasProvider(bout, orientation);
						gen.generateBarcode(eps, msg);
						// finish() completes the EPS document after the barcode is drawn.
						eps.finish();
					} 
					else 
					{
						// The resolution is in dpi, 300 by default, and must lie between 10 and
						// 2400 inclusive; a non-numeric value throws NumberFormatException, which
						// ends as a ServletException.
						String resText = request.getParameter("resolution");
						int resolution = 300;
						if(resText != null) 
						{
							resolution = Integer.parseInt(resText);
						}
						if(resolution > 2400) 
						{
							throw new IllegalArgumentException("Resolutions above 2400dpi are not allowed");
						}
						if (resolution < 10) 
						{
							throw new IllegalArgumentException("Minimum resolution must be 10dpi");
						}

						String gray = request.getParameter(BARCODE_IMAGE_GRAYSCALE);

						// grayscale=true (any case) draws an 8-bit gray image with anti-aliasing;
						// anything else draws a 1-bit black and white image without it.
						BitmapCanvasProvider bitmap = "true".equalsIgnoreCase(gray) 
								? new BitmapCanvasProvider(bout, format, resolution, BufferedImage.TYPE_BYTE_GRAY, true, orientation)
								: new BitmapCanvasProvider(bout, format, resolution, BufferedImage.TYPE_BYTE_BINARY, false, orientation);

						gen.generateBarcode(bitmap, msg);
						bitmap.finish();
					}
				}
				finally 
				{
					// Closing a ByteArrayOutputStream does not discard its bytes, so size() and
					// toByteArray() below still work.
					bout.close();
				}

				//Return img
				response.setContentType(format);
				response.setContentLength(bout.size());
				response.getOutputStream().write(bout.toByteArray());
				response.getOutputStream().flush();
			} 
			catch(Exception e) 
			{
				// Each failure is logged and rethrown as a ServletException; the Throwable branch
				// also catches errors such as OutOfMemoryError.
				log.error("Error while generating barcode", e);
				throw new ServletException(e);
			}
			catch(Throwable t) 
			{
				log.error("Error while generating barcode", t);
				throw new ServletException(t);
			}
		} 

		/**
		 * Determines the MIME type form the request. If not specified
		 * the default MIME type will be PNG.
		 * 
		 * @param request HTTP request
		 * @return the format name
		 */
		protected String determineFormat(HttpServletRequest request) 
		{
			// MimeTypes.expandFormat turns short names such as png into MIME types; only a null
			// result falls back to PNG. doGet compares the result with image/svg+xml and
			// image/x-eps, and any other value goes to the bitmap path.
			String format = request.getParameter("format");

			format = MimeTypes.expandFormat(format);
			if(format == null) 
			{
				format = "image/x-png";
			}

			return format;
		}

		/**
		 * Builds a barcode configuration corresponding to the request's 
		 * parameters.
		 * 
		 * @param request HTTP request
		 * @return the configuration
		 */
		protected Configuration buildCfg(HttpServletRequest request) 
		{
			// Builds an Avalon configuration tree with barcode as root and one child named after
			// the type that holds every setting, e.g. type=ean13&height=15mm gives barcode > ean13
			// > height = 15mm. Values are passed on as text for barcode4j to interpret, and
			// parameters that are absent add nothing.
			DefaultConfiguration cfg = new DefaultConfiguration("barcode");

			String type = request.getParameter(BARCODE_TYPE);
			if(type == null) 
			{
				type = "code128"; //this is just a fallback default
			}
			DefaultConfiguration child = new DefaultConfiguration(type);
			cfg.addChild(child);

			String height = request.getParameter(BARCODE_HEIGHT);
			if(height != null) 
			{
				DefaultConfiguration attr = new DefaultConfiguration("height");
				attr.setValue(height);
				child.addChild(attr);
			}

			String moduleWidth = request.getParameter(BARCODE_MODULE_WIDTH);
			if(moduleWidth != null) 
			{
				DefaultConfiguration attr = new DefaultConfiguration("module-width");
				attr.setValue(moduleWidth);
				child.addChild(attr);
			}

			String wideFactor = request.getParameter(BARCODE_WIDE_FACTOR);
			if(wideFactor != null) 
			{
				DefaultConfiguration attr = new DefaultConfiguration("wide-factor");
				attr.setValue(wideFactor);
				child.addChild(attr);
			}

			String quietZone = request.getParameter(BARCODE_QUIET_ZONE);
			if(quietZone != null) 
			{
				DefaultConfiguration attr = new DefaultConfiguration("quiet-zone");
				// A value starting with disable turns the quiet zone off through an attribute; any
				// other value is used as the zone width.
				if(quietZone.startsWith("disable")) 
				{
					attr.setAttribute("enabled", "false");
				} 
				else 
				{
					attr.setValue(quietZone);
				}
				child.addChild(attr);
			}

			//2d Params start here
			String shape = request.getParameter("shape");
			// Only values starting with square, rectangle or none are mapped, to force-square,
			// force-rectangle and force-none; any other shape adds nothing.
			if(shape != null) 
			{
				DefaultConfiguration attr = new DefaultConfiguration("shape");
				if(shape.startsWith("square")) 
				{
					shape = "force-square";
					attr.setValue(shape);
					child.addChild(attr);	                	
				} 
				else if(shape.startsWith("rectangle")) 
				{
					shape = "force-rectangle";
					attr.setValue(shape);
					child.addChild(attr);
				} 
				else if(shape.startsWith("none")) 
				{
					shape = "force-none";
					attr.setValue(shape);
					child.addChild(attr);
				}
			}

			String extendedchar = request.getParameter(EXTENDED_CHARACTERS);
			if(extendedchar != null) 
			{
				// Only values beginning with true or false add the setting, as a boolean; anything
				// else is ignored.
				if(extendedchar.startsWith("true"))
				{
					DefaultConfiguration attr = new DefaultConfiguration("extended-charset");
					attr.setValue(true);
					child.addChild(attr);
				}
				else if(extendedchar.startsWith("false"))
				{
					DefaultConfiguration attr = new DefaultConfiguration("extended-charset");
					attr.setValue(false);
					child.addChild(attr);
				}
			}

			String codesets = request.getParameter(CODE_SETS);
			if(codesets != null) 
			{
				DefaultConfiguration attr = new DefaultConfiguration("codesets");
				attr.setValue(codesets);
				child.addChild(attr);
			}

			String minsize = request.getParameter(MIN_SIZE);
			if(minsize != null) 
			{
				DefaultConfiguration attr = new DefaultConfiguration("min-symbol-size");
				attr.setValue(minsize);
				child.addChild(attr);
			}

			String maxsize = request.getParameter(MAX_SIZE);
			if(maxsize != null) 
			{
				DefaultConfiguration attr = new DefaultConfiguration("max-symbol-size");
				attr.setValue(maxsize);
				child.addChild(attr);
			}

			String humanReadablePosition = request.getParameter(BARCODE_HUMAN_READABLE_POS);

			String pattern = request.getParameter(BARCODE_HUMAN_READABLE_PATTERN);

			String humanReadableSize = request.getParameter(BARCODE_HUMAN_READABLE_SIZE);

			String humanReadableFont = request.getParameter(BARCODE_HUMAN_READABLE_FONT);
			
			//Start Codebar Params
			String checksumMode = request.getParameter("checkmode"); //auto,add,check,ignore

			String humanReadableDisplayChecksum = request.getParameter("displaychecksum"); //true,false
			
			// The mode is chosen by prefix and reduced to its base word, e.g. addition becomes
			// add; an unrecognized value adds nothing.
			if(checksumMode != null) 
			{
				DefaultConfiguration attr = new DefaultConfiguration("checksum");
				if(checksumMode.startsWith("add")) 
				{
					checksumMode = "add";
					attr.setValue(checksumMode);
					child.addChild(attr);	                	
				}
				else if(checksumMode.startsWith("check")) 
				{
					checksumMode = "check";
					attr.setValue(checksumMode);
					child.addChild(attr);	                	
				}
				else if(checksumMode.startsWith("ignore")) 
				{
					checksumMode = "ignore";
					attr.setValue(checksumMode);
					child.addChild(attr);	                	
				}
				else if(checksumMode.startsWith("auto")) 
				{
					checksumMode = "auto";
					attr.setValue(checksumMode);
					child.addChild(attr);	                	
				}
			}

			// The human-readable block is built only when one of these four parameters is present;
			// displaychecksum alone does not create it.
			if(humanReadablePosition != null || pattern != null || humanReadableSize != null || humanReadableFont != null) 
			{
				DefaultConfiguration attr = new DefaultConfiguration("human-readable");

				if(pattern != null) 
				{
					DefaultConfiguration subAttr = new DefaultConfiguration("pattern");
					subAttr.setValue(pattern);
					attr.addChild(subAttr);
				}
				
				if(humanReadableSize != null) 
				{
					DefaultConfiguration subAttr = new DefaultConfiguration("font-size");
					subAttr.setValue(humanReadableSize); 
					attr.addChild(subAttr);
				}				

				if(humanReadableFont != null) 
				{
					DefaultConfiguration subAttr = new DefaultConfiguration("font-name");
					subAttr.setValue(humanReadableFont);
					attr.addChild(subAttr);
				}				

				if(humanReadablePosition != null) 
				{
					DefaultConfiguration subAttr = new DefaultConfiguration("placement");
					subAttr.setValue(humanReadablePosition); 
					attr.addChild(subAttr);
				}
				
				// Only true or false, in any case, are passed on for display-checksum.
				if(humanReadableDisplayChecksum != null && (humanReadableDisplayChecksum.equalsIgnoreCase("true") || humanReadableDisplayChecksum.equalsIgnoreCase("false"))) 
				{
					DefaultConfiguration subAttr = new DefaultConfiguration("display-checksum");
					subAttr.setValue(humanReadableDisplayChecksum);
					attr.addChild(subAttr);
				}	
				child.addChild(attr);
			}

			return cfg;
		}
	}

	/**
	 * Draws a QR or Aztec code with ZXing from the request attributes set by BarcodeServlet's
	 * forward and returns it as an image. BarcodeServlet overrides only doGet, so forwards always
	 * arrive here as GET; any attribute that is missing takes a default in generateQrCodeForUri.
	 */
	public static class QrServlet extends HttpServlet
	{
		private static final long serialVersionUID = -972592667101806094L;

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
		{
			String qrtype = ((String) request.getAttribute("type"));
			String qrheight = ((String) request.getAttribute("height"));
			String qrwidth = ((String) request.getAttribute("width"));
			String qrformat = ((String) request.getAttribute("format"));
			String qrdata = ((String) request.getAttribute("data"));

			String qrcorrection = ((String) request.getAttribute("qrcorrection"));
			String qrmask = ((String) request.getAttribute("qrmask"));
			String qrversion = ((String) request.getAttribute("qrversion"));
			String onHexColor = ((String) request.getAttribute("qronhexcolor"));
			String offHexColor = ((String) request.getAttribute("qroffhexcolor"));
			String aztecLayers = ((String) request.getAttribute("aztecLayers"));
			String qrmargin = ((String) request.getAttribute("qrmargin"));
			
			// The image is built before any header is set, so an IllegalArgumentException from the
			// generator leaves the response untouched.
			byte[] qrCodeImage = generateQrCodeForUri(qrtype, qrdata, qrheight, qrwidth, qrformat, qrcorrection, qrmask, qrversion, onHexColor, offHexColor, aztecLayers, qrmargin);
			// Example: format JPG becomes jpg and qrcode.jpg is guessed as image/jpeg; a format
			// with no known MIME type falls back to image/ plus the format.
			String imgFormat = (qrformat==null || qrformat.equals("")) ? "png" : qrformat.toLowerCase();
			String imgMime = URLConnection.guessContentTypeFromName("qrcode." + imgFormat);
			response.setContentType(imgMime != null ? imgMime : "image/" + imgFormat);
			response.addHeader("Cache-Control", "no-store");

			// try-with-resources closes the output stream after writing; a type other than qrcode
			// or aztec writes an empty body.
			try (ServletOutputStream out = response.getOutputStream())
			{
				out.write(qrCodeImage);
			}
		}

		/**
		 * Fills defaults (qrcode, data 0123456789+, 75 × 75 pixels, png, margin 1, black on
		 * white), collects ZXing hints from the options that are in range, encodes a BitMatrix and
		 * writes it as an image into a byte array. A non-numeric number option throws
		 * NumberFormatException, which passes the catch below since only IOException and
		 * WriterException are converted.
		 */
		private byte[] generateQrCodeForUri(String qrtype, String data, String qrheight, String qrwidth, String qrformat, String qrcorrection, String qrmask, String qrversion, String onHexColor, String offHexColor, String aztecLayers, String qrmargin)
		{
			try 
			{	
				if(qrtype==null || qrtype.equals(""))
					qrtype = "qrcode";

				if(data==null || data.equals(""))
					data = "0123456789+";

				if(qrheight==null || qrheight.equals(""))
					qrheight = "75";

				if(qrwidth==null || qrwidth.equals(""))
					qrwidth = "75";

				if(qrformat==null || qrformat.equals(""))
					qrformat = "png";

				if(qrmargin==null || qrmargin.equals(""))
					qrmargin = "1";

				if(onHexColor==null || onHexColor.equals(""))
					onHexColor = "000000";

				if(offHexColor==null || offHexColor.equals(""))
					offHexColor = "FFFFFF";

				if(aztecLayers==null || aztecLayers.equals(""))
					aztecLayers = null;

				Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
				// Data is encoded as UTF-8, and MARGIN is the quiet zone ZXing leaves around the
				// symbol.
				hints.put(EncodeHintType.CHARACTER_SET, Charset.forName("UTF-8"));
				hints.put(EncodeHintType.MARGIN, Integer.parseInt(qrmargin));
				
				if(!(qrcorrection==null || qrcorrection.equals("")))
				{
					// For QR, the level must be L, M, Q or H and is stored in upper case; for
					// Aztec, a number from 5 to 95, e.g. 33 is kept and 3 is ignored. The type
					// test comes first, so a numeric value with qrcode is ignored without being
					// parsed.
					if(qrtype.equalsIgnoreCase("qrcode") && (qrcorrection.equalsIgnoreCase("L") || qrcorrection.equalsIgnoreCase("M") || qrcorrection.equalsIgnoreCase("Q") || qrcorrection.equalsIgnoreCase("H")))
						hints.put(EncodeHintType.ERROR_CORRECTION, qrcorrection.toUpperCase());
					else if(qrtype.equalsIgnoreCase("aztec") &&  !(qrcorrection.equalsIgnoreCase("L") || qrcorrection.equalsIgnoreCase("M") || qrcorrection.equalsIgnoreCase("Q") || qrcorrection.equalsIgnoreCase("H")) && (Integer.parseInt(qrcorrection)>4 && Integer.parseInt(qrcorrection)<96))
						hints.put(EncodeHintType.ERROR_CORRECTION, Integer.parseInt(qrcorrection));
				}

				// Accepted ranges: QR mask 0 to 7, QR version 1 to 40 and Aztec layers 1 to 32;
				// values outside them are left out of the hints.
				if(qrtype.equalsIgnoreCase("qrcode") && !(qrmask==null || qrmask.equals("")) && (Integer.parseInt(qrmask)>-1 && Integer.parseInt(qrmask)<8))
					hints.put(EncodeHintType.QR_MASK_PATTERN, Integer.parseInt(qrmask));

				if(qrtype.equalsIgnoreCase("qrcode") && !(qrversion==null || qrversion.equals("")) && (Integer.parseInt(qrversion)>0 && Integer.parseInt(qrversion)<41))
					hints.put(EncodeHintType.QR_VERSION, Integer.parseInt(qrversion));
				
				if(qrtype.equalsIgnoreCase("aztec") && !(aztecLayers==null || aztecLayers.equals("")) && (Integer.parseInt(aztecLayers)>0 && Integer.parseInt(aztecLayers)<33))
					hints.put(EncodeHintType.AZTEC_LAYERS, Integer.parseInt(aztecLayers));
				
				// The stream stays empty unless a matrix is written into it, so an unsupported
				// type returns zero bytes.
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				BitMatrix matrix = null;

				// Width and height are in pixels; ZXing enlarges the matrix when the request is
				// smaller than the symbol plus its margin.
				if (qrtype.equalsIgnoreCase("qrcode"))
					matrix = new QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, Integer.parseInt(qrwidth), Integer.parseInt(qrheight), hints);
				else if (qrtype.equalsIgnoreCase("aztec"))
					matrix = new AztecWriter().encode(data, BarcodeFormat.AZTEC, Integer.parseInt(qrwidth), Integer.parseInt(qrheight), hints);
				else
					return stream.toByteArray();

				// OR-ing in 0xFF000000 makes the six-digit RGB value an opaque ARGB color: 1E90FF
				// gives 0xFF1E90FF.
				int onColor = 0xFF000000|Integer.parseInt(onHexColor, 16);
				int offColor = 0xFF000000|Integer.parseInt(offHexColor, 16);

				MatrixToImageConfig matrixToImageConfig = new MatrixToImageConfig(onColor,offColor);

				// The format name goes to the image writer in upper case; a format with no writer
				// raises IOException, reported as Invalid Data.
				MatrixToImageWriter.writeToStream(matrix, qrformat.toUpperCase(), stream, matrixToImageConfig);

				return stream.toByteArray();
			}
			catch (IOException | WriterException e)
			{
				// Encoding and writing failures leave this method as IllegalArgumentException with
				// the cause attached.
				throw new IllegalArgumentException("Invalid Data", e);
			}
		}
	}

	/**
	 * <b>FileServer</b>.<br>
	 * Bridged means of transferring serverside files to the client.
	 * <ul>
	 * <li>Mime types are resolved by getMimeType.</li>
	 * </ul> 
	 */
	public static class FileServer extends HttpServlet
	{
		private static final long serialVersionUID = -1789464225802054770L;

		@Override
		public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
		{
			String urlprotocol = "file:";
			// Variables for storing request data extracted from HTTP URI
			String fullpath = null; // Either a direct url or a URI processed filename
			String urlstr = null;
			String format = null;
			String sId = null;

			// Objects for writing response
			ServletOutputStream sOutStream = null; // If streaming binary data
			PrintWriter pWriter = null; // If streaming text

			try // All requests need to be handled.
			{
				// Clears anything already buffered, so the markers and file data below start on an
				// empty response.
				response.reset();
				sId = request.getParameter("sessionID");

				// An invalid or missing session is answered with this marker as text, not with an
				// HTTP error status.
				if (sId == null || sId.equals("") || !Daemon_SessionManager.checkValidSession(sId))
				{
					response.getWriter().print("**SESSION_INVALID**");
					return;
				}

				// fullpath gets charged with the parameter 'data', which is the complete URL of the document.
				fullpath = request.getParameter("data");

				format = "";

				if (fullpath == null)
				{
					response.getWriter().print("Missing Parameter: data");
					return;
				}

				// Get our possible access paths
				String sql = "SELECT [directory_path] FROM doclinks ORDER BY [directory_path] ASC";
				// A database failure throws into the outer catch, which answers 500 when nothing
				// has been sent yet.
				String[][] extLinks = Daemon_DatabaseManager.executeSettingsPassThroughSQLQuery(sql);

				boolean match = false;
				String matchedLink = null;
				// Check if your path matches any in extLinks
				for (int i = 0; i < extLinks.length; i++) 
				{
					// Keeps the longest doclinks prefix, compared in upper case, as in
					// FileUploadServlet.
					if (fullpath.toUpperCase().startsWith(extLinks[i][0].toUpperCase()) && (matchedLink == null || extLinks[i][0].length() > matchedLink.length())) 
					{
						match = true;
						matchedLink = extLinks[i][0];
					}
				}

				// The URL is opened decoded, so its decoded path must stay within the link
				if (!match || !staysWithinLink(matchedLink, URLDecoder.decode(stripFileScheme(fullpath), "UTF-8")))
				{
					response.getWriter().print("Access Not Allowed");
					return;
				}

				//Check for Link-Replace String to generate the actual link
				String str = Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_str");
				String with = Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_with");

				// Apply the replacement only when both parts are configured
				if(str.length()>0 && with.length()>0)
				{				
					fullpath = fullpath.replaceFirst(str, Matcher.quoteReplacement(with));
				}

				// The extension is everything after the last dot of the whole URL: a.tar.gz gives
				// gz, and a name without a dot gives an empty string.
				String ext = (fullpath.lastIndexOf(".") == -1 ? "" : fullpath.substring(fullpath.lastIndexOf(".") + 1, fullpath.length()));

				// EXE and BIN files are never sent; the client gets a fixed text message in their
				// place.
				if (ext.trim().equalsIgnoreCase("EXE") || ext.trim().equalsIgnoreCase("BIN"))
				{
					pWriter = response.getWriter();
					streamExeErrorData(fullpath, format, pWriter, response);
					return;
				}

				// Actually serve up each file
				if (ext.trim().equalsIgnoreCase("CSV") || ext.trim().equalsIgnoreCase("XML") || ext.trim().equalsIgnoreCase("XHTML") || ext.trim().equalsIgnoreCase("HTML") || ext.trim().equalsIgnoreCase("TXT"))
				{
					pWriter = response.getWriter();
					streamCharacterData(fullpath, format, pWriter, response);
					return;
				} 

				else 
				{
					sOutStream = response.getOutputStream();
					streamBinaryData(fullpath, format, sOutStream, response);
				}
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				// An error status is only possible while the response is not committed; after
				// that, the failure is only printed.
				if (!response.isCommitted())
					response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			} 
			finally 
			{
				if (sOutStream != null)
					sOutStream.close();

				if (pWriter != null)
					pWriter.close();
			}
		}

		@Override
		public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
		{
			// GET requests are served exactly like POST.
			doPost(request, response);
		}

		/**
		 * <b>streamBinaryData</b>.<br>
		 * Streams binary data - all non-text data.
		 * <ul>
		 * <li>Category 00 bin</li>
		 * </ul>
		 * @param urlstr - the file path for streaming.
		 * @param format - defines what type of representation is being served back.
		 * @param outstr - handle for the servlet output stream.
		 * @param resp - handle for the servlet response object.
		 */
		private void streamBinaryData(String urlstr, String format, ServletOutputStream outstr, HttpServletResponse resp)
		{
			String ErrorStr = null;
			try
			{
				// The extension picks the Content-Type through getMimeType.
				String ext = urlstr.lastIndexOf(".") == -1 ? "" : urlstr.substring(urlstr.lastIndexOf(".") + 1, urlstr.length());
				resp.setHeader("Content-disposition", "inline");

				BufferedInputStream bis = null;
				BufferedOutputStream bos = null;
				InputStream in = null;

				try
				{
					// The URL may use any protocol java.net.URL supports; file: URLs are read
					// straight from disk.
					URL url = new URL(urlstr);
					URLConnection urlc = url.openConnection();
					// A length of zero or less is treated as a missing file: -1 comes back when
					// the size is unknown or above Integer.MAX_VALUE, and 0 for an empty file.
					int length = urlc.getContentLength();
					if(length <= 0) 
					{
						resp.setContentType("text/plain");
						throw new FileNotFoundException();
					}
					resp.setContentLength(length);
					resp.setContentType(getMimeType(ext));
					in = urlc.getInputStream();
					bis = new BufferedInputStream(in);
					bos = new BufferedOutputStream(outstr);
					// The buffer is as large as the whole file, so a small file is usually copied
					// in a single read.
					byte[] buff = new byte[length];
					int bytesRead;
					// Simple read/write loop.
					while(-1 != (bytesRead = bis.read(buff, 0, buff.length)))
						bos.write(buff, 0, bytesRead);
				}
				catch(FileNotFoundException e)
				{
					// The Content-Type was already set to text/plain before the exception was
					// thrown, so this message is sent as text.
					outstr.print("File Not Found: "+urlstr);
				}
				catch(Exception e)
				{
					e.printStackTrace();
					ErrorStr = "Error Streaming Binary Data (00)";
					outstr.print(ErrorStr + "\n\n" + e + "   "+ urlstr);
				}
				finally 
				{
					if (bis!= null) 
						bis.close();

					if (bos != null)
						bos.close();

					if (in!= null) 
						in.close();

					if (outstr!= null) 
					{
						outstr.flush();
						outstr.close();
					}
				}
			} 
			catch (Exception e)
			{
				// If this fails, you can assume it can't write anything back so no hard catch needed.
			}
		}

		/**
		 * <b>streamCharacterData</b>.<br>
		 * Streams character data. Assumes the representation is text.
		 * <ul>
		 * <li>Category 01 char</li>
		 * </ul>
		 * @param urlstr - the file path for streaming.
		 * @param format - defines what type of representation is being served back.
		 * @param outstr - handle for the servlet print writer object.
		 * @param resp - handle for the servlet response object.
		 */
		private void streamCharacterData(String urlstr, String format, PrintWriter outstr, HttpServletResponse resp)
		{
			String ErrorStr = null;
			try
			{
				// The extension picks the Content-Type through getMimeType.
				String ext = urlstr.lastIndexOf(".") == -1 ? "" : urlstr.substring(urlstr.lastIndexOf(".") + 1, urlstr.length());
				resp.setHeader("Content-disposition", "inline");

				InputStream in = null;
				try
				{
					URL url = new URL(urlstr);
					URLConnection urlc = url.openConnection();
					int length = urlc.getContentLength();
					in = urlc.getInputStream();
					if(length <= 0)
						throw new FileNotFoundException();
					
					resp.setContentLength(length);
					resp.setContentType(getMimeType(ext));
					
					int ch;
					// Copies one byte at a time, each cast to a char before the writer encodes it.
					while((ch = in.read()) != -1)
						outstr.print((char)ch);
				} 
				catch(FileNotFoundException e) 
				{
					outstr.print("File Not Found: "+urlstr);
				}
				catch (Exception e)
				{
					e.printStackTrace();
					ErrorStr = "Error Streaming Character Data (01)";
					outstr.print(ErrorStr+"\n\n"+e);
				}
				finally 
				{		
					if (in != null) 
						in.close();
					
					if (outstr!= null) 
					{
						outstr.flush();
						outstr.close();
					}
				}
			} 
			catch (Exception e)
			{
				outstr.print(e);
			}
		}

		/**
		 * <b>writeToBrowser</b>.<br>
		 * 
		 * @param byteArrayInputStream - data to write
		 * @param response - HttpServletResponse reference for writting results for http response object.
		 * @param mimetype - format of data
		 * @param exportFile - name of exported file
		 */
		@SuppressWarnings("unused")
		private void writeToBrowser(ByteArrayInputStream byteArrayInputStream, HttpServletResponse response, String mimetype, String exportFile) throws Exception
		{
			// For a ByteArrayInputStream, available() is all the remaining bytes, so one read
			// fills the buffer with the whole content.
			byte[] buffer = new byte[byteArrayInputStream.available()];
			int bytesRead = 0;
			ServletOutputStream output = null;
			try
			{
				output = response.getOutputStream();
				response.reset();
				response.setHeader("Content-disposition", "inline;filename=" + exportFile);
				response.setContentType(mimetype);
				while ((bytesRead = byteArrayInputStream.read(buffer)) != -1) 
					output.write(buffer, 0, bytesRead);
			} 
			catch (Exception e) 
			{
				return;
			} 
			finally
			{
				if (output != null) 
				{
					output.flush();
					output.close();
				}
			}
		}

		/**
		 * <b>streamExeErrorData</b>.<br>
		 * Advises the user not to execute files.<br> 
		 * Streams a print error (text or binary do the same thing).
		 * <ul>
		 * <li>Category 02 exe</li>
		 * </ul>
		 * @param urlstr - the file path for streaming.
		 * @param format - defines what type of representation is being served back.
		 * @param outstr - handle for the servlet print writer object.
		 * @param resp - handle for the servlet response object.
		 */
		private void streamExeErrorData(String urlstr, String format, PrintWriter outstr, HttpServletResponse resp)
		{
			try 
			{
				// Only a fixed message is sent back; no data from urlstr is read.
				resp.setContentType("text/plain");
				resp.setHeader("Content-disposition", "inline");
				InputStream in = null;
				
				try
				{
					outstr.print("Unable to stream executables");
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					outstr.print(e);
				} 
				finally 
				{		
					if (in != null) 
						in.close();
					
					if (outstr!= null) 
					{
						outstr.flush();
						outstr.close();
					}
				}

			} 
			catch (Exception e) 
			{
				outstr.print(e);
			}
		}

		/**
		 * <b>getMimeType</b>.<br>
		 * Lists the mime types which have been included in this server. Return default if unmatched.
		 * @param format - the type of document the file is. Files with no real mapping will be managed as text.
		 * @return The mime type designation. Unknowns will be delivered as text.
		 */
		private String getMimeType(String format)
		{
			// The extension is trimmed and compared without regard to case, e.g. PDF gives
			// application/pdf; an extension not listed falls back to text/plain.
			format = format.trim();
			if (format.equalsIgnoreCase("pdf")) 
				return "application/pdf";

			else if (format.equalsIgnoreCase("mp3")) 
				return "audio/mp3";

			else if (format.equalsIgnoreCase("wav")) 
				return "audio/wav";

			else if (format.equalsIgnoreCase("gif")) 
				return "image/gif";

			else if (format.equalsIgnoreCase("jpeg")) 
				return "image/jpeg";

			else if (format.equalsIgnoreCase("jpg")) 
				return "image/jpeg";

			else if (format.equalsIgnoreCase("bmp")) 
				return "image/bmp";

			else if (format.equalsIgnoreCase("png")) 
				return "image/x-png";

			else if (format.equalsIgnoreCase("msdownload")) 
				return "application/x-msdownload";

			else if (format.equalsIgnoreCase("doc")) 
				return "application/msword";

			else if (format.equalsIgnoreCase("docx"))
				return "application/msword";

			else if (format.equalsIgnoreCase("xls"))
				return "application/excel";

			else if (format.equalsIgnoreCase("avi")) 
				return "video/avi";

			else if (format.equalsIgnoreCase("mpeg")) 
				return "video/mpeg";

			else if (format.equalsIgnoreCase("mpg"))
				return "video/mpeg";

			else if (format.equalsIgnoreCase("html"))
				return "text/html";

			else if (format.equalsIgnoreCase("htm"))
				return "text/html";

			else if (format.equalsIgnoreCase("xhtml"))
				return "text/html";

			else if (format.equalsIgnoreCase("xml"))
				return "text/xml";

			else if (format.equalsIgnoreCase("txt")) // data passed is all character data
				return "text/plain"; 

			else 
				return "text/plain"; // sets a default mime type.
		}
	}

	protected static boolean activate()
	{
		try
		{
			// Saved first, as startup() reads it. The stop and the new start run off the calling
			// thread, which may be a request thread of this server (stop() would end it), and
			// startup() stays in server.join() while the server runs.
			Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_active", "true");

			// The server that runs at call time is captured, because startup() assigns a new one
			// to the field while this thread runs.
			final Server running = server;
			new Thread(() ->
			{
				try
				{
					if(running!=null)
					{
						Thread.sleep(1000); // lets the caller's answer go out first
						running.stop();
						// Cleared before the restart so getStatus() reports false until startup()
						// assigns the new server.
						server=null;
					}
					// startup() then runs on this new thread and stays in join() for as long as
					// the new server runs; a failed start leaves server null.
					startup();
				}
				catch(Exception err)
				{
					Daemon_ErrorHandling.recordError(err);
				}
			}).start();

			// True means only that the restart thread was started, not that the server is up
			// again.
			return true;
		}
		catch(Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}

	protected static boolean deactivate()
	{
		try
		{
			if(server!=null)
			{
				// Stopped off the calling thread, which may be a request thread of this server
				final Server running = server;
				// The old server keeps answering for about a second until stop() runs; once it
				// stops, the thread waiting in startup()'s join() returns.
				new Thread(() ->
				{
					try
					{
						Thread.sleep(1000); // lets the caller's answer go out first
						running.stop();
					}
					catch(Exception err)
					{
						Daemon_ErrorHandling.recordError(err);
					}
				}).start();
				// Cleared at once, so getStatus() reports false as soon as this returns, even
				// while the old server finishes.
				server=null;
				// Saved as off, so a later startup() that is not called through activate() runs
				// without the HTTP connector.
				Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_active", "false");
			}
			return true;
		}
		catch(Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}

	protected static boolean getStatus()
	{
		try
		{
			// True from the moment startup() creates the server, even before start() finishes,
			// until a failure, deactivate() or activate() clears the field.
			if(server==null)
				return false;
			else
				return true;
		}
		catch(Exception err)
		{
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}
}
