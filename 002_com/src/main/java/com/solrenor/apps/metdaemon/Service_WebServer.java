/*
 * Runs the daemon's embedded Jetty web server and defines the servlets and filters it hosts.
 * startup reads system parameters, builds an HTTP connector, an HTTPS connector or both, mounts
 * the servlets and a response-header filter on one root context, adds a deployment manager for
 * extra web apps and registers the JSON-RPC classes, then blocks until the server stops. The
 * static server field is shared state: activate, deactivate and getStatus read or replace it, and
 * startup sets it. The upload, file-check and file-serving servlets share one access rule: the
 * path must sit under a doclinks folder (startsWithFolder) and hold no parent segment
 * (hasParentSegment).
 */
package com.solrenor.apps.metdaemon;

import com.metaparadigm.jsonrpc.JSONRPCBridge;
import com.solrenor.lib.string.StringUtil;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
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
import org.eclipse.jetty.deploy.DeploymentManager;
import org.eclipse.jetty.deploy.providers.WebAppProvider;
import org.eclipse.jetty.http.HttpVersion;
import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.SecurityHandler;
import org.eclipse.jetty.server.ConnectionFactory;
import org.eclipse.jetty.server.Connector;
import org.eclipse.jetty.server.Handler;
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
import org.eclipse.jetty.util.preventers.AppContextLeakPreventer;
import org.eclipse.jetty.util.preventers.DOMLeakPreventer;
import org.eclipse.jetty.util.security.Constraint;
import org.eclipse.jetty.util.ssl.SslContextFactory;
import org.eclipse.jetty.util.thread.QueuedThreadPool;
import org.krysalis.barcode4j.BarcodeGenerator;
import org.krysalis.barcode4j.BarcodeUtil;
import org.krysalis.barcode4j.output.bitmap.BitmapCanvasProvider;
import org.krysalis.barcode4j.output.eps.EPSCanvasProvider;
import org.krysalis.barcode4j.output.svg.SVGCanvasProvider;
import org.krysalis.barcode4j.tools.MimeTypes;
import org.w3c.dom.DocumentFragment;

public class Service_WebServer
		implements Runnable
	{

		/**
		 * Reloaded from the DEBUG_verbose_console_reporting parameter at the start of each startup
		 * call; it defaults to false.
		 */
		private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;

		/**
		 * The current Jetty instance. startup assigns it before the server starts and sets it back
		 * to null when startup fails. deactivate sets it to null after stopping it, and activate
		 * does the same before a restart. getStatus treats any non-null value as running.
		 */
		private static Server server = null;
		/**
		 * Rebuilt on every startup. It watches WorkingDirectory/etc/Contexts for context
		 * descriptors and feeds the DeploymentManager.
		 */
		private static WebAppProvider cProvider = null;

		private static String WorkingDirectory = "";
		/**
		 * Derived from WorkingDirectory in startup. For example, "/opt/met" becomes
		 * "/opt/met/webapps/".
		 */
		private static String appDirectory = "";

		/**
		 * Kept as text and parsed with Integer.parseInt each time it is used. A non-numeric value
		 * throws inside startup, and its catch turns that into a false result.
		 */
		private static String port = "";

		private static boolean HTTPActive = false;
		/**
		 * The two flags together choose the connector set in startup. When both are false, startup
		 * returns before it builds anything.
		 */
		private static boolean SSLActive = false;
		private static String SSLport = "";
		/**
		 * A comma-separated protocol list that startup splits before passing it to the SSL context
		 * factory.
		 */
		private static String SSLExcludedProtocols = "";
		/**
		 * A path relative to WorkingDirectory. The same file serves as keystore and truststore.
		 */
		private static String SSLKeystore = "";
		private static String SSLKeystorePassword = "";
		private static String SSLTruststore = "";
		private static String SSLTruststorePassword = "";

		private static String queuedThreadPool = "";

		/**
		 * Published as the jetty.pathAlias system property with a leading slash, so the default
		 * "webapps" becomes "/webapps".
		 */
		private static String pathAlias = "";

		private static int sessionTimeout = 0;

		@Override
		public void run()
			{

			}

		/**
		 * Provides the startup of the webserver; delegates control of the webserver
		 * to the final start, and provides a condition to start up. If false is
		 * returned, the web server and/or the connector could be not started. This
		 * function blocks until the webserver is stopped or returns false.
		 *
		 * @return <code>true</code> if the webserver was started properly
		 */
		protected static boolean startup()
			{
				// Every failure from here down lands in the catch at the end, which nulls server
				// and records the error. This covers unparsable ports, a missing host name,
				// keystore problems and bind errors during start.
				try
					{
						// Each parameter read below supplies its own default, so a missing setting
						// still yields a usable value.
						DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));

						// Is HTTP or HTTPS Active
						HTTPActive = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_active", "true"));
						SSLActive = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("HTTPS_webapp_active", "false"));

						// Are both of them disabled
						if ((HTTPActive == false) && (SSLActive == false))
							{
								// server is not touched on this path, so it keeps whatever value
								// it had before the call.
								return false;
							}

						WorkingDirectory = Daemon_SystemManager.workingDirectory;
						appDirectory = WorkingDirectory + "/webapps/";

						queuedThreadPool = Daemon_SystemManager.getSystemParameterValue("HTTP_queued_threadpool", "true");
						pathAlias = Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_path", "webapps");

						// The plain port defaults to 80 and the secure port to 443. Both must
						// parse as integers at the connector steps below.
						port = Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_port", "80");

						SSLExcludedProtocols = Daemon_SystemManager.getSystemParameterValue("HTTPS_exclude_protocols", "TLS,TLSv1,TLSv1.1");
						SSLport = Daemon_SystemManager.getSystemParameterValue("HTTPS_webapp_port", "443");
						SSLKeystore = "/etc/keystore";
						// The stored parameter is decrypted through Manager_EncryptionManager. The
						// same plain value is reused as the truststore password and, at the
						// factory below, as the key manager password.
						SSLKeystorePassword = Manager_EncryptionManager.decryptString(Daemon_SystemManager.getSystemParameterValue("HTTP_keystore_password", ""));
						SSLTruststore = "/etc/keystore";
						SSLTruststorePassword = SSLKeystorePassword;

						// Document folder substitution settings (read here, applied by FileServer)
						String IDS_DOC_LINK_SUBSTITUTE_FROM = Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_str", "");
						String IDS_DOC_LINK_SUBSTITUTE_TO = Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_with", "");

						// Points Jetty's base and home properties at the daemon working directory
						// before any Jetty component is created.
						System.setProperty("jetty.base", WorkingDirectory);
						System.setProperty("jetty.home", WorkingDirectory);
						System.setProperty("jetty.pathAlias", "/" + pathAlias);

						// The local host name is paired with each connector's port by
						// HostHeaderCustomizer. A request that arrives without a Host header then
						// gets this name and port filled in.
						String localhost = InetAddress.getLocalHost().getHostName();

						// The pool sizes are fixed here at 50 to 500 threads, and the pool is
						// handed to the Server constructor.
						QueuedThreadPool threadPool = new QueuedThreadPool();
						threadPool.setMinThreads(50);
						threadPool.setMaxThreads(500);

						server = new Server(threadPool);

						// Leak preventers are added as beans, so they run as part of the server
						// lifecycle.
						server.addBean(new AppContextLeakPreventer());
						server.addBean(new DOMLeakPreventer());

						HttpConfiguration http_config = new HttpConfiguration();
						http_config.addCustomizer(new HostHeaderCustomizer(localhost, Integer.parseInt(port)));
						// The plain connector is always built. It is attached to the server only
						// when HTTPActive is true, at the connector selection below.
						ServerConnector http = new ServerConnector(server,
								new HttpConnectionFactory(http_config));
						http.setPort(Integer.parseInt(port));
						// Idle timeout in milliseconds: 500000 ms is 500 seconds before an idle
						// connection is closed.
						http.setIdleTimeout(500000);

						ServerConnector https = null;

						if (SSLActive)
							{
								// The key store is read from WorkingDirectory + SSLKeystore. With
								// a working directory of "/opt/met" that is
								// "/opt/met/etc/keystore".
								SslContextFactory sslContextFactory = new SslContextFactory();
								sslContextFactory.setKeyStorePath(WorkingDirectory + SSLKeystore);
								sslContextFactory.setKeyStorePassword(SSLKeystorePassword);
								sslContextFactory.setKeyManagerPassword(SSLTruststorePassword);

								// The default "TLS,TLSv1,TLSv1.1" yields three entries. Entries
								// are not trimmed, so "TLS, TLSv1" would produce " TLSv1" with a
								// leading space.
								String[] exclude = SSLExcludedProtocols.split(",");
								sslContextFactory.setExcludeProtocols(exclude);
								sslContextFactory.setRenegotiationAllowed(false);

								// Cipher suite names that the SSL context factory will never
								// offer.
								String[] ciphexclude =
									{
										"SSL3/RSA/RC4-40/MD5",
										"SSL3/RSA/DES40-CBC/SHA",
										"SSL3/RSA/DES56-CBC/SHA",
										"SSL3/DHE-RSA/DES40-CBC/SHA",
										"SSL3/DHE-RSA/DES56-CBC/SHA"
									};
								sslContextFactory.setExcludeCipherSuites(ciphexclude);

								// The copy is taken before http_config gets the secure scheme,
								// secure port and header sizes below. For that reason the header
								// sizes are set on https_config separately.
								HttpConfiguration https_config = new HttpConfiguration(http_config);

								// The secure scheme and port on the plain configuration tell Jetty
								// where the HTTPS side of this server lives.
								http_config.setSecureScheme("https");
								http_config.setSecurePort(Integer.parseInt(SSLport));
								// Both request and response header buffers allow up to 65535
								// bytes, on the plain and the secure configuration alike.
								http_config.setRequestHeaderSize(65535);
								http_config.setResponseHeaderSize(65535);

								// Marks requests that arrive over TLS as secure and adds a
								// Strict-Transport-Security header. The max age is 2000 seconds
								// and subdomains are included.
								SecureRequestCustomizer src = new SecureRequestCustomizer();
								src.setStsMaxAge(2000);
								src.setStsIncludeSubDomains(true);

								https_config.addCustomizer(src);
								https_config.setRequestHeaderSize(65535);
								https_config.setResponseHeaderSize(65535);
								https_config.addCustomizer(new HostHeaderCustomizer(localhost, Integer.parseInt(SSLport)));

								// The connection factories run in order: TLS first, then HTTP/1.1.
								// The TLS factory is told to hand decrypted traffic to the
								// protocol named "HTTP/1.1", which is the factory that follows it.
								https = new ServerConnector(server,
										new ConnectionFactory[]
											{
												new SslConnectionFactory(sslContextFactory, HttpVersion.HTTP_1_1.asString()),
												new HttpConnectionFactory(https_config)
											});

								https.setPort(Integer.parseInt(SSLport));
								https.setIdleTimeout(500000);
							}

						// Exactly one branch applies, because the case where both flags are false
						// already returned near the top.
						if ((HTTPActive == true) && SSLActive == true)
							{
								server.setConnectors(new Connector[]
									{
										http,
										https
									});
							}

						else if (HTTPActive == true)
							{
								server.setConnectors(new Connector[]
									{
										http
									});
							}

						else if (SSLActive == true)
							{
								server.setConnectors(new Connector[]
									{
										https
									});
							}

						// The handlers are tried in this order: contexts deployed from the
						// monitored folder, then the root servlet context, then DefaultHandler for
						// anything still unhandled.
						HandlerCollection handlers = new HandlerCollection();
						ContextHandlerCollection contexts = new ContextHandlerCollection();

						// Sessions and security are both enabled on this context. That provides
						// the session handler used for the cookie setting below and the security
						// handler that disableTraceMethodForHandler configures.
						ServletContextHandler servletContextHandler = new ServletContextHandler(server, "/", true, true);

						// Registered by class name, so Jetty creates the instance itself. It
						// serves every path under /JSON/.
						servletContextHandler.addServlet("com.solrenor.apps.metdaemon.JSONRPCServletO", "/JSON/*");

						servletContextHandler.addServlet(new ServletHolder(new CrystalServlet()), "/report.load");

						servletContextHandler.addServlet(new ServletHolder(new FileServer()), "/files/*");
						servletContextHandler.addServlet(new ServletHolder(new ClientAddressServlet()), "/client.info");
						servletContextHandler.addServlet(new ServletHolder(new FileUploadServlet()), "/file.upload");
						servletContextHandler.addServlet(new ServletHolder(new FileCheckServlet()), "/file.check");

						// The barcode endpoint is mounted only when the MBG product passes the
						// license check. Without it, /genbarcode falls through to DefaultHandler.
						Boolean MBGLicensed = Manager_LicenseManager.productIsLicensedNoSeatOptionChecks("MBG");
						if (MBGLicensed == true)
							{
								servletContextHandler.addServlet(new ServletHolder(new BarcodeServlet()), "/genbarcode");
							}

						//	THIS IS THE METDaemon Response Header sections...

						FilterHolder fh = new FilterHolder();

						// Each init parameter becomes one response header.
						// METDaemonHeaderFilter.init turns them into "name:value" strings, and
						// doFilter writes them on every response.
						fh.setInitParameter("cache-control", "PRIVATE");
						fh.setInitParameter("x-frame-options", "SAMEORIGIN");
						fh.setInitParameter("x-content-type-options", "NOSNIFF");
						fh.setInitParameter("x-xss-protection", "1; mode=block");
						fh.setInitParameter("Server", "METDaemon");
						fh.setFilter(new METDaemonHeaderFilter());

						// Mapped to every path with a null dispatcher set, so Jetty uses its
						// default dispatch type for this filter.
						servletContextHandler.addFilter(fh, "/*", null);

						// This must run before server.start, while the security handler can still
						// accept constraint mappings.
						disableTraceMethodForHandler(servletContextHandler);

						// Session cookies from this context carry the HttpOnly flag.
						servletContextHandler.getSessionHandler().getSessionManager().getSessionCookieConfig().setHttpOnly(true);

						handlers.setHandlers(new Handler[]
							{
								contexts,
								servletContextHandler,
								new DefaultHandler()
							});
						server.setHandler(handlers);

						cProvider = new WebAppProvider();
						cProvider.setMonitoredDirName(WorkingDirectory + "/etc/Contexts");
						// The folder is rescanned every 10 seconds. Context files that appear
						// there are deployed into the contexts collection.
						cProvider.setScanInterval(10);

						DeploymentManager dManager = new DeploymentManager();
						dManager.setContexts(contexts);
						dManager.addAppProvider(cProvider);

						// Added as a bean, so the deployment manager starts and stops together
						// with the server.
						server.addBean(dManager);

						/**
						 * Register the various JSON-RPC (Java-Script Object Notation-Remote Procedure
						 * Call) classes with the JSON-RPC server
						 */
						JSONRPCBridge.getGlobalBridge().registerClass("session", API_ExternalCallsSession.class);
						// Each name is the prefix JSON-RPC clients use to reach that class's
						// methods through the global bridge. For example, methods of
						// API_ExternalCallsLicense are called as "license.<method>".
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

						// join blocks the calling thread until the server stops. As a result, true
						// is returned only after a later stop, for example from deactivate or
						// activate.
						server.start();
						server.join();
						return true;
					}
				catch (Exception err)
					{
						// Clearing the field makes getStatus report false after a failed start.
						server = null;
						Daemon_ErrorHandling.recordError(err);
						return false;
					}
			}

		/**
		 * Adds two constraint mappings on "/". The first marks TRACE as requiring authentication
		 * but grants no roles, so Jetty rejects TRACE requests. The second carries an empty
		 * constraint for every method except TRACE, so the remaining methods pass without
		 * authentication.
		 */
		private static void disableTraceMethodForHandler(ServletContextHandler servletContextHandler)
			{
				SecurityHandler securityHandler = servletContextHandler.getSecurityHandler();

				// A context created without a security handler gets a new
				// ConstraintSecurityHandler, so the mappings below have somewhere to go.
				if (securityHandler == null)
					{
						securityHandler = new ConstraintSecurityHandler();
						servletContextHandler.setSecurityHandler(securityHandler);
					}

				// Only a ConstraintSecurityHandler can take constraint mappings. Any other
				// security handler type is left unchanged.
				if (securityHandler instanceof ConstraintSecurityHandler)
					{
						ConstraintSecurityHandler constraintSecurityHandler = (ConstraintSecurityHandler) securityHandler;

						ConstraintMapping disableTraceMapping = new ConstraintMapping();

						Constraint disableTraceConstraint = new Constraint();
						disableTraceConstraint.setName("Disable TRACE");
						disableTraceConstraint.setAuthenticate(true);
						disableTraceMapping.setConstraint(disableTraceConstraint);
						disableTraceMapping.setPathSpec("/");
						disableTraceMapping.setMethod("TRACE");

						constraintSecurityHandler.addConstraintMapping(disableTraceMapping);

						ConstraintMapping enableRemainingMapping = new ConstraintMapping();

						Constraint enableRemainingConstraint = new Constraint();
						enableRemainingConstraint.setName("Enable everything but TRACE");
						enableRemainingMapping.setConstraint(enableRemainingConstraint);
						enableRemainingMapping.setMethodOmissions(new String[]
							{
								"TRACE"
							});
						enableRemainingMapping.setPathSpec("/");

						constraintSecurityHandler.addConstraintMapping(enableRemainingMapping);
					}
			}

		/**
		 * A case-insensitive prefix test that also requires a folder boundary. Path
		 * "C:\Docs\a.pdf" under folder "c:\docs" gives next char '\', so true. "C:\Docs2\a.pdf"
		 * gives next char '2', so false. A folder ending in a separator, an empty folder, or an
		 * exact match returns true once the prefix test passes. A null path throws
		 * NullPointerException.
		 */
		private static boolean startsWithFolder(String path, String folder)
			{
				String p = path.toUpperCase();
				String f = folder.toUpperCase();
				if (!p.startsWith(f)) { return false; }
				// When the folder already ends in a separator, the prefix itself proves the
				// boundary. An equal-length match means the path is the folder itself.
				if (f.isEmpty() || (p.length() == f.length()) || f.endsWith("/") || f.endsWith("\\")) { return true; }
				char next = p.charAt(f.length());
				return (next == '/') || (next == '\\');
			}

		/**
		 * Reports whether any path segment consists only of two or more dots. Both the raw text
		 * and its URL-decoded form are checked, so "docs/%2e%2e/x" is caught after decoding. Null
		 * yields false. "a..b" is a single segment that is not all dots, so it passes.
		 */
		private static boolean hasParentSegment(String path)
			{
				if (path == null)
					{
						return false;
					}

				String decoded = path;
				try
					{
						// URLDecoder throws on malformed escapes such as "%zz". In that case only
						// the raw text is checked.
						decoded = URLDecoder.decode(path, "UTF-8");
					}
				catch (Exception e)
					{
						decoded = path;
					}

				for (String candidate : new String[] { path, decoded })
					{
						// Segments are split on both '/' and '\', and each is trimmed. "docs/ ..
						// /x" is therefore caught, and so is "docs\...\x".
						for (String segment : candidate.split("[/\\\\]"))
							{
								if (segment.trim().matches("\\.{2,}"))
									{
										return true;
									}
							}
					}

				return false;
			}

		/**
		 * The annotation limits are 1 MB in memory before spilling to disk, 1 GB per file and 25
		 * MB per whole request. The per-request cap is the smaller of the two.
		 */
		@MultipartConfig(
				fileSizeThreshold = 1024 * 1024, // 1 MB // Enable larger files to be written directly to disk
				maxFileSize = 1024 * 1024 * 1024, // 1 GB
				maxRequestSize = 1024 * 1024 * 25) // 25 MB

		public static class FileUploadServlet extends HttpServlet
			{
				private static final long serialVersionUID = 1L;
				/**
				 * Shared by every request to this servlet and rebuilt on each POST. A
				 * MultipartConfigElement built from a location alone has no size limits, and the
				 * uploaded size is checked against FILEUPLOAD_max_size_MB further down.
				 */
				private static MultipartConfigElement MULTI_PART_CONFIG = new MultipartConfigElement(System.getProperty("java.io.tmpdir"));

				@Override
				protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
					{
						// Every outcome is reported as a short marker text on this stream, such as
						// **SUCCESS** or **FILEEXISTS**. Each path closes the stream before it
						// returns.
						ServletOutputStream os = response.getOutputStream();

						String contentType = request.getContentType();
						MULTI_PART_CONFIG = new MultipartConfigElement(System.getProperty("java.io.tmpdir"));

						// A request that is not multipart falls through and gets an empty response
						// body.
						if ((contentType != null) && contentType.startsWith("multipart/"))
							{
								// This attribute must be set before the first getParameter call.
								// Jetty reads multipart form fields, including sessionID, only
								// when it finds this configuration on the request.
								request.setAttribute("org.eclipse.jetty.multipartConfig", MULTI_PART_CONFIG);

								String sessionID = request.getParameter("sessionID");

								// A missing, empty or unknown session stops the request before any
								// database or disk access.
								if ((sessionID == null) || (sessionID == "") || (Daemon_SessionManager.checkValidSession(sessionID) == false))
									{
										os.print("**SESSION_INVALID**");
										os.close();
										return;
									}

								// Check access privilege
								boolean match = false;
								String basepath = null;
								String subpath = null;
								basepath = request.getParameter("basepath");
								subpath = request.getParameter("subdir");
								// The doclinks table lists the folders that uploads may target.
								// basepath must fall under at least one of them. A null basepath
								// throws inside this try and is reported as "Failed: ...".
								String sql = "SELECT [directory_path] FROM doclinks ORDER BY [directory_path] ASC";
								try
									{
										String[][] extLinks = Daemon_DatabaseManager.executeSettingsPassThroughSQLQuery(sql);
										for (int i = 0; i < extLinks.length; i++)
											{
												if (startsWithFolder(basepath, extLinks[i][0]))
													{
														match = true;
														break;
													}
											}
									}
								catch (Exception e1)
									{
										os.print("Failed: " + e1);
										os.close();
										return;
									}

								// subpath is not matched against the doclinks folders. It is only
								// tested for parent segments, like basepath.
								if (!match || hasParentSegment(basepath) || hasParentSegment(subpath))
									{
										os.print("Access Not Allowed");
										os.close();
										return;
									}

								response.setContentType("text/html;charset=UTF-8");

								String path = basepath + subpath;

								if (path.startsWith("file://"))
									{
										path = path.replaceFirst("file:////", "");
										path = path.replaceFirst("file://", "");
									}

								try
									{
										// The file must arrive in the multipart field named
										// upFile. A missing part throws and is reported as
										// "Failed: ...".
										Part filePart = request.getPart("upFile");
										long fileSize = filePart.getSize();

										// The limit is in megabytes and defaults to 20. A missing
										// or non-numeric parameter makes parseInt throw
										// NumberFormatException, which restores 20. For example,
										// 20 gives a cap of 20971520 bytes. The product is int
										// arithmetic, so it stays correct only for values up to
										// 2047.
										int max_size = 20;

										try
											{
												max_size = Integer.parseInt(Daemon_SystemManager.getSystemParameterValue("FILEUPLOAD_max_size_MB"));
											}
										catch (NumberFormatException e)
											{
												max_size = 20;
											}

										if (fileSize > (1024 * 1024 * max_size))
											{
												os.print("**FILETOOBIG**");
												os.close();
												return;
											}

										// The client-supplied name is appended to the target
										// folder below. It gets the same parent-segment test as
										// the folder parameters.
										String fileName = filePart.getSubmittedFileName();
										if (hasParentSegment(fileName))
											{
												os.print("Access Not Allowed");
												os.close();
												return;
											}
										InputStream is = filePart.getInputStream();

										//check the extension of the uploaded file to make sure it's not an executable
										String fileExtension = FilenameUtils.getExtension(fileName).toLowerCase();

										//if a user attempts to upload an executable or script file, prevent the upload and return an error message
										if (fileExtension.equals("exe") || fileExtension.equals("msi") || fileExtension.equals("sh") || fileExtension.equals("bin")
												|| (fileExtension.equals("bat"))
												|| (fileExtension.equals("action"))
												|| (fileExtension.equals("apk"))
												|| (fileExtension.equals("app"))
												|| (fileExtension.equals("cmd"))
												|| (fileExtension.equals("command"))
												|| (fileExtension.equals("cpl"))
												|| (fileExtension.equals("csh"))
												|| (fileExtension.equals("gadget"))
												|| (fileExtension.equals("inf1"))
												|| (fileExtension.equals("ins"))
												|| (fileExtension.equals("inx"))
												|| (fileExtension.equals("ipa"))
												|| (fileExtension.equals("isu"))
												|| (fileExtension.equals("job"))
												|| (fileExtension.equals("jse"))
												|| (fileExtension.equals("ksh"))
												|| (fileExtension.equals("lnk"))
												|| (fileExtension.equals("msc"))
												|| (fileExtension.equals("msp"))
												|| (fileExtension.equals("mst"))
												|| (fileExtension.equals("osx"))
												|| (fileExtension.equals("out"))
												|| (fileExtension.equals("paf"))
												|| (fileExtension.equals("prg"))
												|| (fileExtension.equals("ps1"))
												|| (fileExtension.equals("reg"))
												|| (fileExtension.equals("rgs"))
												|| (fileExtension.equals("run"))
												|| (fileExtension.equals("scr"))
												|| (fileExtension.equals("sct"))
												|| (fileExtension.equals("shs"))
												|| (fileExtension.equals("u3p"))
												|| (fileExtension.equals("vb"))
												|| (fileExtension.equals("vbe"))
												|| (fileExtension.equals("vbs"))
												|| (fileExtension.equals("vbscript"))
												|| (fileExtension.equals("workflow"))
												|| (fileExtension.equals("ws"))
												|| (fileExtension.equals("wsf"))
												|| (fileExtension.equals("wsh")))
											{
												os.print("**UNSUPPORTEDFILETYPE**");
												os.close();
												is.close();
												return;
											}
										else
											{
												// The whitelist is a comma-separated parameter. Each
												// entry is lowercased but not trimmed, so "pdf,
												// docx" only accepts "pdf" and the entry " docx". An
												// extension-less file passes only if the list has an
												// empty entry, as in "pdf,,doc".
												boolean whitelisted = false;

												// FILEUPLOAD_filetype_whitelist
												String whitelist = Daemon_SystemManager.getSystemParameterValue("FILEUPLOAD_filetype_whitelist");
												String[] arrOfWhitelist = whitelist.split(",");

												for (String allowedType : arrOfWhitelist)
													{
														if (fileExtension.equals(allowedType.toLowerCase()))
															{
																whitelisted = true;
																break;
															}
													}

												if (!whitelisted)
													{
														os.print("**UNSUPPORTEDFILETYPE**");
														os.close();
														is.close();
														return;
													}

												// Only the exact value "1" allows an existing file
												// to be replaced. Anything else, including a missing
												// parameter, answers **FILEEXISTS**.
												String overwrite = request.getParameter("overwrite"); // 1 = true, 0 = false
												if (Files.exists(Paths.get(path + fileName)) && !"1".equals(overwrite))
													{
														os.print("**FILEEXISTS**");
														os.close();
														is.close();
														return;
													}

												int readByteCount = 0;
												byte[] buffer = new byte[4096];

												// The copy runs in 4 KB chunks. try-with-resources
												// closes both the part stream and the file stream,
												// even when a write fails part way through.
												try (InputStream in = is; FileOutputStream out = new FileOutputStream(path + fileName))
													{
														while ((readByteCount = is.read(buffer)) != -1)
															{
																out.write(buffer, 0, readByteCount);
															}

														out.flush();
													}

												os.print("**SUCCESS**");
												os.close();
												is.close();

												return;
											}
									}

								catch (Exception e)
									{
										// Any failure after the access checks is written back as
										// "Failed: " followed by the exception text. Examples are
										// a missing part, a null whitelist, or an unwritable
										// folder.
										os.print("Failed: " + e);
										os.close();
										return;
									}
							}
					}
			}

		/**
		 * The same multipart limits as FileUploadServlet. Here the multipart body only carries
		 * form fields.
		 */
		@MultipartConfig(
				fileSizeThreshold = 1024 * 1024, // 1 MB // Enable larger files to be written directly to disk
				maxFileSize = 1024 * 1024 * 1024, // 1 GB
				maxRequestSize = 1024 * 1024 * 25) // 25 MB

		public static class FileCheckServlet extends HttpServlet
			{
				private static final long serialVersionUID = 1L;
				/**
				 * Rebuilt on each POST and attached to the request. This lets Jetty parse
				 * sessionID and filename from the multipart body.
				 */
				private static MultipartConfigElement MULTI_PART_CONFIG = new MultipartConfigElement(System.getProperty("java.io.tmpdir"));

				@Override
				protected void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
					{
						ServletOutputStream os = response.getOutputStream();

						String contentType = request.getContentType();
						MULTI_PART_CONFIG = new MultipartConfigElement(System.getProperty("java.io.tmpdir"));

						// As in the upload servlet, a request that is not multipart gets an empty
						// response.
						if ((contentType != null) && contentType.startsWith("multipart/"))
							{
								request.setAttribute("org.eclipse.jetty.multipartConfig", MULTI_PART_CONFIG);

								String sessionID = request.getParameter("sessionID");

								if ((sessionID == null) || (sessionID == "") || (Daemon_SessionManager.checkValidSession(sessionID) == false))
									{
										os.print("**SESSION_INVALID**");
										os.close();
										return;
									}

								// Check access privilege
								boolean match = false;
								String filename = null;
								filename = request.getParameter("filename");
								if (filename == null)
									{
										os.print("Missing Parameter: filename");
										os.close();
										return;
									}
								// The name is trimmed before the folder and parent-segment checks,
								// so surrounding spaces cannot defeat the match.
								filename = filename.trim();
								String sql = "SELECT [directory_path] FROM doclinks ORDER BY [directory_path] ASC";
								try
									{
										String[][] extLinks = Daemon_DatabaseManager.executeSettingsPassThroughSQLQuery(sql);
										for (int i = 0; i < extLinks.length; i++)
											{
												// filename is a full path here. It must itself start
												// inside a doclinks folder, with a folder boundary
												// as defined by startsWithFolder.
												if (startsWithFolder(filename, extLinks[i][0]))
													{
														match = true;
														break;
													}
											}
									}
								catch (Exception e1)
									{
										os.print("Failed: " + e1);
										os.close();
										return;
									}

								if (!match || hasParentSegment(filename))
									{
										os.print("Access Not Allowed");
										os.close();
										return;
									}

								response.setContentType("text/html;charset=UTF-8");

								// The file: prefix is stripped only after the access checks, which
								// match against the prefixed form stored in doclinks.
								if (filename.startsWith("file://"))
									{
										filename = filename.replaceFirst("file:////", "");
										filename = filename.replaceFirst("file://", "");
									}

								try
									{
										// Only presence is reported, as **FILEEXISTS** or
										// **FILEDOESNOTEXIST**. Paths.get can throw on an invalid
										// path, and that is answered with "Failed: ...".
										if (Files.exists(Paths.get(filename)))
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

								catch (Exception e)
									{
										os.print("Failed: " + e);
										os.close();
										return;
									}
							}
					}
			}

		/**
		 * A filter that passes every request down the chain wrapped in Class_XSSRequestWrapper.
		 * The response is passed through unchanged.
		 */
		public static class XSSFilter
				implements Filter
			{
				@Override
				public void init(FilterConfig filterConfig) throws ServletException
					{
					}

				@Override
				public void destroy()
					{
					}

				@Override
				public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
					{
						chain.doFilter(new Class_XSSRequestWrapper((HttpServletRequest) request), response);
					}
			}

		public static class METDaemonHeaderFilter
				implements Filter
			{
				/**
				 * Filled once by init, with one "name:value" string per init parameter. doFilter
				 * splits each entry on ':' for every request.
				 */
				public String[] headerlist;
				private Enumeration<?> headers;

				/**
				 * Initialises the filter.
				 *
				 * @param config filter configuration
				 * @throws ServletException if the initialisation of filter is unsucessful
				 */
				public void init(FilterConfig config) throws ServletException
					{
						// The parameter names are enumerated once. Each name and value are joined
						// with ':', giving entries such as "x-frame-options:SAMEORIGIN".
						ArrayList<String> hdrl = new ArrayList<String>();
						this.headers = config.getInitParameterNames();

						while (this.headers.hasMoreElements())
							{
								String param = this.headers.nextElement().toString();
								hdrl.add(param + ":" + config.getInitParameter(param).toString());
							}

						this.headerlist = hdrl.toArray(new String[hdrl.size()]);
					}

				public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException
					{
						HttpServletRequest httpRequest = (HttpServletRequest) request;
						HttpServletResponse httpResponse = (HttpServletResponse) response;

						for (int i = 0; i < headerlist.length; i++)
							{
								// hdrs[1] is the text between the first and second colon, so a
								// value that itself contains ':' is cut short. Entries with an
								// empty name or value are skipped by the test below.
								String[] hdrs = headerlist[i].split(":"); // property:value

								if ((hdrs[0] != null) && !hdrs[0].equals("") && (hdrs[1] != null) && !hdrs[1].equals(""))
									{
										// The Server header is replaced rather than added, so the
										// configured value supersedes any Server header already
										// set on the response. Other headers are appended with
										// addHeader.
										if (hdrs[0].equalsIgnoreCase("Server")) // override is used instead of add for the server property
											{
												httpResponse.setHeader(hdrs[0], hdrs[1]);
											}
										else // Make sure only add is used for properties
											{
												httpResponse.addHeader(hdrs[0], hdrs[1]);
											}

									}
							}

						// 86400000 ms is 24 hours. The date is formatted in GMT with Locale.ROOT
						// so day and month names stay in English, for example "Tue, 05 Mar 2030
						// 10:00:00 GMT".
						Date expiresDate = new Date((new Date()).getTime() + 86400000);
						DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ROOT);
						df.setTimeZone(TimeZone.getTimeZone("GMT"));
						httpResponse.setHeader("Expires", df.format(expiresDate));

						// All headers are set before the chain runs, so they are in place before
						// the servlet can commit the response.
						chain.doFilter(request, response);
					}

				/**
				 * Destroys the filter.
				 */
				public void destroy()
					{
					}

			}

		/**
		 * Hands report requests to the viewer page of the /RunCrystalReport context. With a valid
		 * session it copies the request parameters and the session's credentials into request
		 * attributes; otherwise it forwards to that context's error page.
		 */
		public static class CrystalServlet
				extends HttpServlet
			{
				private static final long serialVersionUID = 253346389750473433L;

				public void doGet(HttpServletRequest request, HttpServletResponse response)
						throws ServletException, IOException
					{
						doPost(request, response);
					}

				protected void doPost(HttpServletRequest request, HttpServletResponse response)
						throws ServletException, IOException
					{
						try
							{
								// Both targets live in a separate web context. They are reached
								// through getContext rather than through this servlet's own
								// dispatcher.
								String crystalContextPath = "/RunCrystalReport";
								String crystalError = "/error.jsp";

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

								// Any parameter that is absent stays "", so the viewer always
								// receives every attribute, possibly empty.
								if (request.getParameter("sessionId") != null)
									{
										sId = request.getParameter("sessionId");
									}

								String crystalJSP = "/viewer.jsp";

								// A missing sessionId keeps sId as "" and takes the error branch.
								// So does an unknown or expired session.
								if ((sId != "") && (Daemon_SessionManager.checkValidSession(sId) == true))
									{
										if (request.getParameter("reportName") != null)
											{
												rName = request.getParameter("reportName");
											}

										if (request.getParameter("reportType") != null)
											{
												rType = request.getParameter("reportType");
											}

										if (request.getParameter("viewType") != null)
											{
												viewType = request.getParameter("viewType");
											}

										if (request.getParameter("asset_mtag") != null)
											{
												asset_mtag = request.getParameter("asset_mtag");
											}

										if (request.getParameter("asset_ctag") != null)
											{
												asset_ctag = request.getParameter("asset_ctag");
											}

										if (request.getParameter("asset_ltag") != null)
											{
												asset_ltag = request.getParameter("asset_ltag");
											}

										if (request.getParameter("asset_rtag") != null)
											{
												asset_rtag = request.getParameter("asset_rtag");
											}

										if (request.getParameter("asset_ktag") != null)
											{
												asset_ktag = request.getParameter("asset_ktag");
											}

										if (request.getParameter("workstation") != null)
											{
												workstation = request.getParameter("workstation");
											}

										if (request.getParameter("actioncode") != null)
											{
												actioncode = request.getParameter("actioncode");
											}

										if (request.getParameter("computername") != null)
											{
												computername = request.getParameter("computername");
											}

										if (request.getParameter("performedby") != null)
											{
												performedby = request.getParameter("performedby");
											}

										if (request.getParameter("userid") != null)
											{
												userid = request.getParameter("userid");
											}

										if (request.getParameter("username") != null)
											{
												username = request.getParameter("username");
											}

										// The user name and password come from the session store,
										// not from request parameters. The viewer gets them as the
										// userName and password attributes.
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

										// The viewer path is passed through encodeRedirectURL
										// before the dispatcher lookup, and the request with all
										// its attributes is forwarded there.
										RequestDispatcher rd = getServletContext().getContext(crystalContextPath).getRequestDispatcher(response.encodeRedirectURL(crystalJSP));

										rd.forward(request, response);
									}

								else
									{
										String error_string = "Session is invalid or has expired!";
										// The error page reads the message from the error_string
										// attribute.
										request.setAttribute("error_string", error_string);
										RequestDispatcher rdE = getServletContext().getContext(crystalContextPath).getRequestDispatcher(response.encodeRedirectURL(crystalError));
										rdE.forward(request, response);
									}
							}
						catch (java.lang.IllegalStateException e)
							{
								Daemon_ErrorHandling.recordError(e);
								// forward throws IllegalStateException once the response is
								// committed. A 500 is sent only while it is still possible.
								if (!response.isCommitted()) { response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR); }
							}
					}
			}

		public static class ClientAddressServlet
				extends HttpServlet
			{
				private static final long serialVersionUID = -8055084680506699120L;

				@Override
				protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
					{
						String pObj = "";
						if (request.getParameter("pObj") != null)
							{
								pObj = request.getParameter("pObj");
							}

						String clientIP = request.getRemoteAddr();

						String clientHost = request.getRemoteHost();
						// getRemoteHost may already be a name or just the address. Resolving it
						// and asking for the host name yields the name a lookup gives, or the
						// address text when none is found.
						InetAddress inet = InetAddress.getByName(clientHost);
						String hostName = inet.getHostName();

						String val = clientIP + ";" + hostName;

						response.setContentType("text/html; charset=utf-8");
						PrintWriter out = response.getWriter();

						out.print("<html><head>");
						out.print("</head><body>");
						// val is written into the attribute without escaping. Client scripts read
						// it by the id hInfo and split on ';'.
						out.print("<input type='hidden' id='hInfo' name='hInfo' value='" + val + "'>");
						out.print("</body></html>");

						out.close();
					}

				@Override
				protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException
					{
						doGet(request, response);
					}
			}

		/**
		 * Renders a barcode from GET query parameters. buildCfg turns the parameters into a
		 * barcode4j configuration and determineFormat picks the output type. The image is rendered
		 * into memory first so the exact Content-Length can be sent.
		 */
		public static class BarcodeServlet extends HttpServlet
			{
				private static final long serialVersionUID = -1612710758060435089L;

				private static final double MDUID = -2.7238218691715463;

				//Parameter names
				/** Parameter name constant for the barcode message. */
				public static final String BARCODE_MSG = "data";
				/** Parameter name constant for the barcode type. */
				public static final String BARCODE_TYPE = "type";
				/** Parameter name constant for the barcode height. */
				public static final String BARCODE_HEIGHT = "height";
				/** Parameter name constant for the barcode module width. */
				public static final String BARCODE_MODULE_WIDTH = "width";
				/** Parameter name constant for the barcode wide factor. */
				public static final String BARCODE_WIDE_FACTOR = "wide";
				/** Parameter name constant for the quiet zone. */
				public static final String BARCODE_QUIET_ZONE = "quiet";
				/** Parameter name constant for the position of the human readable text. */
				public static final String BARCODE_HUMAN_READABLE_POS = "titlepos";
				/** Parameter name constant for the resulting image format. */
				public static final String BARCODE_FORMAT = "format";
				/** Parameter name constant for the image resolution. */
				public static final String BARCODE_IMAGE_RESOLUTION = "resolution";
				/** Parameter name constant for the grayscale image option. */
				public static final String BARCODE_IMAGE_GRAYSCALE = "grayscale";
				/** Parameter name constant for the human readable font size. */
				public static final String BARCODE_HUMAN_READABLE_SIZE = "fontsize";
				/** Parameter name constant for the human readable font style. */
				public static final String BARCODE_HUMAN_READABLE_FONT = "font";

				/**
				 * Further query parameter names read by buildCfg. For example, minsize=10x10
				 * becomes a min-symbol-size element on the symbology node.
				 */
				public static final String BARCODE_HUMAN_READABLE_PATTERN = "pattern";
				public static final String EXTENDED_CHARACTERS = "extended";
				public static final String CODE_SETS = "codeset";
				public static final String MIN_SIZE = "minsize";
				public static final String MAX_SIZE = "maxsize";

				/**
				 * Receives the error details before they are rethrown as ServletException.
				 */
				transient private Logger log = new ConsoleLogger(ConsoleLogger.LEVEL_INFO);

				@Override
				protected void doGet(HttpServletRequest request, HttpServletResponse response)
						throws ServletException, IOException
					{
						try
							{
								String format = determineFormat(request);
								int orientation = 0;
								Configuration cfg = buildCfg(request);

								// get data from query
								String msg = "";
								String rawMsg = "";

								// With raw=true the message is taken from the undecoded query
								// string, and the last "data=" match wins. Otherwise getParameter
								// supplies the decoded value.
								String raw = request.getParameter("raw");
								if (raw != null)
									{
										if (raw.startsWith("true"))
											{
												String qs = request.getQueryString();
												try
													{
														Pattern p = Pattern.compile("data=([^&]+)");
														Matcher m = p.matcher(qs);
														while (m.find())
															{ msg = m.group(1); }
													}
												catch (PatternSyntaxException ex)
													{ /* syntax error in expression */ }
											}
										else { msg = request.getParameter(BARCODE_MSG); }
									}
								else { msg = request.getParameter(BARCODE_MSG); }

								// get data from URI
								// - a literal '+' in the query is encoded as %2b so it is not decoded to a space
								String reqUrl = request.getRequestURL().toString();
								String queryString = request.getQueryString();
								// A literal '+' is re-encoded as %2b so URIBuilder does not turn
								// it into a space. "data=A+B" therefore stays "A+B".
								if (queryString != null) { reqUrl += "?" + queryString.replace("+", "%2b"); }

								URIBuilder uriB = new URIBuilder(reqUrl);
								List<NameValuePair> queryParams = uriB.getQueryParams();
								// Any query parameter named data, in any letter case, overrides
								// the message chosen above. The last such pair wins.
								for (NameValuePair pair : queryParams) if (pair.getName().toLowerCase().equals("data")) msg = pair.getValue();

								// An absent or empty message falls back to this sample text, so
								// the generator always gets input.
								if ((msg == null) || msg.equals("")) msg = "0123456789+";

								BarcodeUtil util = BarcodeUtil.getInstance();
								BarcodeGenerator gen = util.createBarcodeGenerator(cfg);

								ByteArrayOutputStream bout = new ByteArrayOutputStream(4096);
								try
									{
										// format is the MIME type from determineFormat. SVG and
										// EPS have their own providers, and every other value goes
										// to the bitmap provider.
										if (format.equals("image/svg+xml"))
											{
												//Convert SVG to character stream
												SVGCanvasProvider svg = new SVGCanvasProvider(false, orientation);
												gen.generateBarcode(svg, msg);

												DocumentFragment frag = svg.getDOMFragment();
												TransformerFactory factory = TransformerFactory.newInstance();
												Transformer trans = factory.newTransformer();
												Source src = new DOMSource(frag);
												Result res = new StreamResult(bout);
												trans.transform(src, res);
											}
										else if (format.equals("image/x-eps"))
											{
												//PostScript/EPS formats are handled differently
												//since they contains both vector and bitmap data
												EPSCanvasProvider eps = new EPSCanvasProvider(bout, orientation);
												gen.generateBarcode(eps, msg);
												eps.finish();
											}
										else
											{
												// The bitmap resolution defaults to 300 dpi and must
												// lie between 10 and 2400. Values outside that range
												// and non-numeric text throw, which reaches the
												// catch and becomes a ServletException.
												String resText = request.getParameter(BARCODE_IMAGE_RESOLUTION);
												int resolution = 300;
												if (resText != null) resolution = Integer.parseInt(resText);
												if (resolution > 2400) { throw new IllegalArgumentException("Resolutions above 2400dpi are not allowed"); }
												if (resolution < 10) { throw new IllegalArgumentException("Minimum resolution must be 10dpi"); }

												String gray = request.getParameter(BARCODE_IMAGE_GRAYSCALE);
												// grayscale=true selects an 8-bit gray image with
												// antialiasing. Otherwise a 1-bit black-and-white
												// image is drawn without it.
												BitmapCanvasProvider bitmap =
														"true".equalsIgnoreCase(gray)
																? new BitmapCanvasProvider(bout, format, resolution, BufferedImage.TYPE_BYTE_GRAY, true, orientation)
																: new BitmapCanvasProvider(bout, format, resolution, BufferedImage.TYPE_BYTE_BINARY, false, orientation);

												gen.generateBarcode(bitmap, msg);
												// finish must run before bout is read. It encodes
												// the drawn image into the stream.
												bitmap.finish();
											}
									}
								finally { bout.close(); }

								// The headers are set only after rendering succeeded. A failure
								// therefore never leaves a half-written image response.
								response.setContentType(format);
								response.setContentLength(bout.size());
								response.getOutputStream().write(bout.toByteArray());
								response.getOutputStream().flush();
							}
						catch (Exception e)
							{
								log.error("Error while generating barcode", e);
								throw new ServletException(e);
							}
						catch (Throwable t) { log.error("Error while generating barcode", t); throw new ServletException(t); }
					}

				/**
				 * Determines the resulting image format based on the request.
				 *
				 * @param request the request object
				 * @return str the file extension of the image format requested
				 */
				protected String determineFormat(HttpServletRequest request)
					{
						// MimeTypes expands short names such as "svg", "eps" or "png" to MIME
						// types. A missing format parameter ends as "image/x-png".
						String format = request.getParameter(BARCODE_FORMAT);
						format = MimeTypes.expandFormat(format);
						if (format == null) { format = "image/x-png"; }
						return format;
					}

				/**
				 * Builds the barcode Configuration from the request object.
				 *
				 * @param request the request object
				 * @return Configuration a barcode generator configuration object
				 */
				protected Configuration buildCfg(HttpServletRequest request)
					{
						// Builds a tree of the form barcode > <type> > settings. For example,
						// type=datamatrix&shape=square gives
						// <barcode><datamatrix><shape>force-square</shape></datamatrix></barcode>.
						// A missing type defaults to code128.
						DefaultConfiguration cfg = new DefaultConfiguration("barcode");

						String type = request.getParameter(BARCODE_TYPE);
						if (type == null) { type = "code128"; }
						DefaultConfiguration child = new DefaultConfiguration(type);
						cfg.addChild(child);

						String height = request.getParameter(BARCODE_HEIGHT);
						if (height != null)
							{
								DefaultConfiguration attr = new DefaultConfiguration("height");
								attr.setValue(height);
								child.addChild(attr);
							}

						String moduleWidth = request.getParameter(BARCODE_MODULE_WIDTH);
						if (moduleWidth != null)
							{
								DefaultConfiguration attr = new DefaultConfiguration("module-width");
								attr.setValue(moduleWidth);
								child.addChild(attr);
							}

						String wideFactor = request.getParameter(BARCODE_WIDE_FACTOR);
						if (wideFactor != null)
							{
								DefaultConfiguration attr = new DefaultConfiguration("wide-factor");
								attr.setValue(wideFactor);
								child.addChild(attr);
							}

						String quietZone = request.getParameter(BARCODE_QUIET_ZONE);
						if (quietZone != null)
							{
								DefaultConfiguration attr = new DefaultConfiguration("quiet-zone");
								// Any value beginning with "disable" turns the quiet zone off
								// through an enabled="false" attribute. Otherwise the text is used
								// as the zone width.
								if (quietZone.startsWith("disable")) { attr.setAttribute("enabled", "false"); }
								else { attr.setValue(quietZone); }
								child.addChild(attr);
							}

						// Shape of the symbol: square, rectangle or none
						// map to force-square, force-rectangle or force-none
						String shape = request.getParameter("shape");
						if (shape != null)
							{
								DefaultConfiguration attr = new DefaultConfiguration("shape");
								// Matching is by prefix, so "squared" also maps to force-square. A
								// value that matches none of the three prefixes adds no shape
								// element.
								if (shape.startsWith("square"))
									{
										shape = "force-square";
										attr.setValue(shape);
										child.addChild(attr);
									}
								else if (shape.startsWith("rectangle"))
									{
										shape = "force-rectangle";
										attr.setValue(shape);
										child.addChild(attr);
									}
								else if (shape.startsWith("none"))
									{
										shape = "force-none";
										attr.setValue(shape);
										child.addChild(attr);
									}
							}

						String extendedchar = request.getParameter(EXTENDED_CHARACTERS);
						if (extendedchar != null)
							{
								// Only values starting with "true" or "false" add the element. It
								// carries a boolean rather than the text.
								if (extendedchar.startsWith("true"))
									{
										DefaultConfiguration attr = new DefaultConfiguration("extended-charset");
										attr.setValue(true);
										child.addChild(attr);
									}
								else if (extendedchar.startsWith("false"))
									{
										DefaultConfiguration attr = new DefaultConfiguration("extended-charset");
										attr.setValue(false);
										child.addChild(attr);
									}
							}

						String codesets = request.getParameter(CODE_SETS);
						if (codesets != null)
							{
								DefaultConfiguration attr = new DefaultConfiguration("codesets");
								attr.setValue(codesets);
								child.addChild(attr);
							}

						String minsize = request.getParameter(MIN_SIZE);
						if (minsize != null)
							{
								DefaultConfiguration attr = new DefaultConfiguration("min-symbol-size");
								attr.setValue(minsize);
								child.addChild(attr);
							}

						String maxsize = request.getParameter(MAX_SIZE);
						if (maxsize != null)
							{
								DefaultConfiguration attr = new DefaultConfiguration("max-symbol-size");
								attr.setValue(maxsize);
								child.addChild(attr);
							}

						String humanReadablePosition = request.getParameter(BARCODE_HUMAN_READABLE_POS);
						String pattern = request.getParameter(BARCODE_HUMAN_READABLE_PATTERN);
						String humanReadableSize = request.getParameter(BARCODE_HUMAN_READABLE_SIZE);
						String humanReadableFont = request.getParameter(BARCODE_HUMAN_READABLE_FONT);

						String checksumMode = request.getParameter("checkmode");
						String humanReadableDisplayChecksum = request.getParameter("displaychecksum");

						// checksum parameter
						if (checksumMode != null)
							{
								DefaultConfiguration attr = new DefaultConfiguration("checksum");
								// checkmode is normalised by prefix to add, check, ignore or auto.
								// Other values add no checksum element.
								if (checksumMode.startsWith("add"))
									{
										checksumMode = "add";
										attr.setValue(checksumMode);
										child.addChild(attr);
									}
								else if (checksumMode.startsWith("check"))
									{
										checksumMode = "check";
										attr.setValue(checksumMode);
										child.addChild(attr);
									}
								else if (checksumMode.startsWith("ignore"))
									{
										checksumMode = "ignore";
										attr.setValue(checksumMode);
										child.addChild(attr);
									}
								else if (checksumMode.startsWith("auto"))
									{
										checksumMode = "auto";
										attr.setValue(checksumMode);
										child.addChild(attr);
									}
							}

						// The human-readable group is created only when at least one of these four
						// parameters is present. displaychecksum alone is therefore ignored.
						if ((humanReadablePosition != null)
								|| (pattern != null)
								|| (humanReadableSize != null)
								|| (humanReadableFont != null))
							{
								DefaultConfiguration attr = new DefaultConfiguration("human-readable");

								if (pattern != null)
									{
										DefaultConfiguration subAttr = new DefaultConfiguration("pattern");
										subAttr.setValue(pattern);
										attr.addChild(subAttr);
									}

								if (humanReadableSize != null)
									{
										DefaultConfiguration subAttr = new DefaultConfiguration("font-size");
										subAttr.setValue(humanReadableSize);
										attr.addChild(subAttr);
									}

								if (humanReadableFont != null)
									{
										DefaultConfiguration subAttr = new DefaultConfiguration("font-name");
										subAttr.setValue(humanReadableFont);
										attr.addChild(subAttr);
									}

								if (humanReadablePosition != null)
									{
										DefaultConfiguration subAttr = new DefaultConfiguration("placement");
										subAttr.setValue(humanReadablePosition);
										attr.addChild(subAttr);
									}
								//////Add Display Checksum///////
								if (humanReadableDisplayChecksum != null)
									{
										// Only the exact words true or false, in any case, are
										// passed through as display-checksum.
										if ((humanReadableDisplayChecksum.equalsIgnoreCase("true")) || (humanReadableDisplayChecksum.equalsIgnoreCase("false")))
											{
												DefaultConfiguration subAttr = new DefaultConfiguration("display-checksum");
												subAttr.setValue(humanReadableDisplayChecksum);
												attr.addChild(subAttr);
											}
									}

								child.addChild(attr);
							}

						return cfg;
					}
			}

		public static class FileServer extends HttpServlet
			{
				private static final long serialVersionUID = -1789464225802054770L;

				@Override
				public void doPost(HttpServletRequest request, HttpServletResponse response)
						throws ServletException, IOException
					{
						String urlprotocol = "file:";
						String fullpath = null;
						String urlstr = null;
						String format = null;
						String sId = null;
						ServletOutputStream sOutStream = null;
						PrintWriter pWriter = null;

						try
							{
								// reset clears any headers set before this point, including those
								// the header filter added, so every reply below starts from an
								// empty response.
								response.reset();
								sId = request.getParameter("sessionID");
								if ((sId == null) || sId.equals("") || (Daemon_SessionManager.checkValidSession(sId) == false)) { response.getWriter().print("**SESSION_INVALID**"); return; }

								fullpath = request.getParameter("data");
								format = "";

								if (fullpath == null) { response.getWriter().print("Missing Parameter: data"); return; }

								// Check access privilege
								String sql = "SELECT [directory_path] FROM doclinks ORDER BY [directory_path] ASC";
								// The doclinks check runs against the path as the client sent it,
								// before the folder substitution below rewrites it.
								String[][] extLinks = Daemon_DatabaseManager.executeSettingsPassThroughSQLQuery(sql);
								boolean match = false;
								for (int i = 0; i < extLinks.length; i++)
									{
										if (startsWithFolder(fullpath, extLinks[i][0]))
											{
												match = true;
												break;
											}
									}

								if (!match || hasParentSegment(fullpath)) { response.getWriter().print("Access Not Allowed"); return; }

								String str = Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_str");
								String with = Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_with");
								if ((str.length() > 0) && (with.length() > 0)) { fullpath = fullpath.replaceFirst(str, Matcher.quoteReplacement(with)); }

								// The extension is everything after the last dot anywhere in the
								// path. "report.pdf" gives "pdf", and a path without a dot gives
								// "".
								String ext = (fullpath.lastIndexOf(".") == -1) ? "" : fullpath.substring(fullpath.lastIndexOf(".") + 1, fullpath.length());

								// executable files are not allowed to be downloaded
								if (ext.trim().equalsIgnoreCase("EXE") || ext.trim().equalsIgnoreCase("BIN"))
									{
										pWriter = response.getWriter();
										streamExeErrorData(fullpath, format, pWriter, response);
									}
								else if (ext.trim().equalsIgnoreCase("CSV") || ext.trim().equalsIgnoreCase("XML") || ext.trim().equalsIgnoreCase("XHTML")
										|| ext.trim().equalsIgnoreCase("HTML") || ext.trim().equalsIgnoreCase("TXT"))
									{
										pWriter = response.getWriter();
										streamCharacterData(fullpath, format, pWriter, response);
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
								// A 500 is sent only while nothing has been committed. Errors
								// after streaming started are only printed.
								if (!response.isCommitted()) { response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR); }
							}
						finally
							{
								// Each stream is closed only if its branch created it.
								if (sOutStream != null) { sOutStream.close(); }
								if (pWriter != null) { pWriter.close(); }
							}
					}

				@Override
				public void doGet(HttpServletRequest request, HttpServletResponse response)
						throws ServletException, IOException
					{
						doPost(request, response);
					}

				/**
				 * Streams the URL's bytes to the client, using the connection's content length for
				 * the header and buffer size. A length of zero or less, which covers an empty file
				 * as well as an unknown length, is answered as "Unable to locate file".
				 */
				private void streamBinaryData(String urlstr, String format, ServletOutputStream outstr, HttpServletResponse resp)
					{
						String ErrorStr = null;
						try
							{
								String ext = (urlstr.lastIndexOf(".") == -1) ? "" : urlstr.substring(urlstr.lastIndexOf(".") + 1, urlstr.length());

								//Response
								resp.setHeader("Content-disposition", "inline");

								//Content
								BufferedInputStream bis = null;
								BufferedOutputStream bos = null;
								InputStream in = null;
								try
									{
										URL url = new URL(urlstr);
										URLConnection urlc = url.openConnection();

										int length = urlc.getContentLength();
										if (length <= 0)
											{
												resp.setContentType("text/plain");
												throw new FileNotFoundException();
											}
										resp.setContentLength(length);
										resp.setContentType(getMimeType(ext));

										in = urlc.getInputStream();
										bis = new BufferedInputStream(in);
										bos = new BufferedOutputStream(outstr);

										// The buffer is the full content length, so the copy
										// usually takes one read. Large files therefore need a
										// buffer of that size in memory.
										byte[] buff = new byte[length];

										int bytesRead;
										// Simple read/write loop.
										while (-1 != (bytesRead = bis.read(buff, 0, buff.length)))
											{
												bos.write(buff, 0, bytesRead);
											}
									}
								catch (final FileNotFoundException e) { outstr.print("Unable to locate file: " + urlstr); }
								catch (final Exception e)
									{
										e.printStackTrace();
										ErrorStr = "Error Streaming Binary Data (00)";
										outstr.print(ErrorStr + "\n\n" + e + "   " + urlstr);
									}
								finally
									{
										// bos wraps outstr, so closing bos also flushes and closes
										// the servlet stream before the explicit flush and close
										// below.
										if (bis != null) { bis.close(); }
										if (bos != null) { bos.close(); }
										if (in != null) { in.close(); }

										if (outstr != null)
											{
												outstr.flush();
												outstr.close();
											}
									}
							}
						catch (final Exception e) { }
					}

				/**
				 * Streams a text file through the response writer. The length check and the header
				 * setup are the same as in streamBinaryData.
				 */
				private void streamCharacterData(String urlstr, String format, PrintWriter outstr, HttpServletResponse resp)
					{
						String ErrorStr = null;
						try
							{
								String ext = (urlstr.lastIndexOf(".") == -1) ? "" : urlstr.substring(urlstr.lastIndexOf(".") + 1, urlstr.length());

								//Response
								resp.setHeader("Content-disposition", "inline");

								//Content
								InputStream in = null;
								try
									{
										URL url = new URL(urlstr);
										URLConnection urlc = url.openConnection();

										int length = urlc.getContentLength();
										in = urlc.getInputStream();

										if (length <= 0) { throw new FileNotFoundException(); }
										resp.setContentLength(length);
										resp.setContentType(getMimeType(ext));

										int ch;
										// Each byte read is cast to a char and printed, so one
										// byte becomes one character. The writer then encodes
										// those characters with the response's character encoding.
										while ((ch = in.read()) != -1)
											{
												outstr.print((char) ch);
											}
									}
								catch (final FileNotFoundException e) { outstr.print("Unable to locate file: " + urlstr); }
								catch (final Exception e)
									{
										e.printStackTrace();
										ErrorStr = "Error Streaming Character Data (01)";
										outstr.print(ErrorStr + "\n\n" + e);
									}
								finally
									{
										if (in != null) { in.close(); }
										if (outstr != null)
											{
												outstr.flush();
												outstr.close();
											}
									}
							}
						catch (final Exception e) { outstr.print(e); }
					}

				/**
				 * Copies an in-memory stream to the response as an inline download named
				 * exportFile. The buffer is sized from available(), which for a
				 * ByteArrayInputStream is the number of bytes still unread.
				 */
				private void writeToBrowser(ByteArrayInputStream byteArrayInputStream, HttpServletResponse response, String mimetype, String exportFile)
						throws Exception
					{
						// writes the generated file to the screen in the browser:
						int bytesRead = 0;
						byte[] buffer = new byte[byteArrayInputStream.available()];
						ServletOutputStream output = null;
						try
							{
								output = response.getOutputStream();
								// reset is called after the output stream is obtained. It clears
								// headers and buffered content, but the stream already taken stays
								// in use.
								response.reset();

								response.setHeader("Content-disposition", "inline;filename=" + exportFile);
								response.setContentType(mimetype);

								while ((bytesRead = byteArrayInputStream.read(buffer)) != -1) { output.write(buffer, 0, bytesRead); }
							}
						catch (final Exception e) { }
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
				 * Replies with a fixed refusal text and never opens the file.
				 */
				private void streamExeErrorData(String urlstr, String format, PrintWriter outstr, HttpServletResponse resp)
					{
						try
							{
								//Response
								resp.setContentType("text/plain");
								resp.setHeader("Content-disposition", "inline");

								//Content
								InputStream in = null;
								try { outstr.print("Unable to stream executables"); }

								catch (final Exception e)
									{
										e.printStackTrace();
										outstr.print(e);
									}
								finally
									{
										if (in != null) { in.close(); }
										if (outstr != null)
											{
												outstr.flush();
												outstr.close();
											}
									}
							}
						catch (final Exception e) { outstr.print(e); }
					}

				/**
				 * Maps an extension to a Content-Type, ignoring case and surrounding spaces, so "
				 * PDF " gives application/pdf. Unknown extensions, and the text types, resolve to
				 * text/plain.
				 */
				private String getMimeType(String format)
					{
						// remove surrounding whitespace
						format = format.trim();

						if (format.equalsIgnoreCase("pdf")) return "application/pdf";
						if (format.equalsIgnoreCase("mp3")) return "audio/mp3";
						if (format.equalsIgnoreCase("wav")) return "audio/wav";
						if (format.equalsIgnoreCase("gif")) return "image/gif";
						if (format.equalsIgnoreCase("jpeg")) return "image/jpeg";
						if (format.equalsIgnoreCase("jpg")) return "image/jpeg";
						if (format.equalsIgnoreCase("bmp")) return "image/bmp";
						if (format.equalsIgnoreCase("png")) return "image/x-png";
						if (format.equalsIgnoreCase("msdownload")) return "application/x-msdownload";

						if (format.equalsIgnoreCase("doc")) return "application/msword";
						if (format.equalsIgnoreCase("docx")) return "application/msword";
						if (format.equalsIgnoreCase("xls")) return "application/excel";
						if (format.equalsIgnoreCase("avi")) return "video/avi";
						if (format.equalsIgnoreCase("mpeg")) return "video/mpeg";
						if (format.equalsIgnoreCase("mpg")) return "video/mpeg";
						if (format.equalsIgnoreCase("html")) return "text/html";
						if (format.equalsIgnoreCase("htm")) return "text/html";
						if (format.equalsIgnoreCase("xhtml")) return "text/html";
						if (format.equalsIgnoreCase("xml")) return "text/xml";
						if (format.equalsIgnoreCase("txt")) return "text/plain";
						return "text/plain";
					}
			}

		/**
		 * Restarts the server with HTTP forced on. Any running server is stopped first and
		 * HTTP_webapp_active is set to "true". Because startup blocks in join, this call returns
		 * only after the new server stops or fails. On failure the previous setting is written
		 * back.
		 */
		protected static boolean activate()
			{
				try
					{
						if (server != null)
							{
								server.stop();
								server = null;
							}

						String previous = Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_active", "true");
						Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_active", "true");
						if (!startup())
							{
								Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_active", previous);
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

		/**
		 * Stops a running server and records HTTP_webapp_active as "false". Stopping makes the
		 * join in the blocked startup call return. When no server is running, nothing changes and
		 * true is still returned.
		 */
		protected static boolean deactivate()
			{
				try
					{
						if (server != null)
							{
								server.stop();
								server = null;

								Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_active", "false");
							}

						return true;
					}
				catch (Exception err)
					{
						Daemon_ErrorHandling.recordError(err);
						return false;
					}
			}

		/**
		 * Reports running whenever server is non-null. That includes the short window after
		 * startup assigns it but before server.start completes.
		 */
		protected static boolean getStatus()
			{
				try
					{
						if (server == null) { return false; }
						else { return true; }
					}
				catch (Exception err)
					{
						Daemon_ErrorHandling.recordError(err);
						return false;
					}
			}
	}
