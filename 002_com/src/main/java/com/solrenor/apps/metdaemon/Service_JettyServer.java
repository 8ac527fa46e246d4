/*
 * Runs the daemon's embedded Jetty web server and the servlets and filters it hosts, all
 * configured from daemon system parameters. startup() reads the settings, builds an HTTP connector
 * and an optional HTTPS connector, and mounts the servlets and a response-header filter on a root
 * context. It also adds a deployment manager for extra contexts and registers the JSON-RPC API
 * classes on the global bridge, then starts the server and blocks until it stops. activate(),
 * deactivate() and getStatus() all work through the one static server field, and activate() runs
 * startup() on a new thread because startup() does not return while the server runs. The nested
 * servlets forward report requests after a session check, echo the client address, render
 * barcodes, and stream files from configured folders.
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
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
import org.eclipse.jetty.deploy.DeploymentManager;
import org.eclipse.jetty.deploy.providers.WebAppProvider;
import org.eclipse.jetty.http.HttpVersion;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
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

/**
 * run() does nothing; the server lifecycle goes only through the static methods, so every setting
 * and the running server live in static fields and only one server is tracked at a time.
 */
public class Service_JettyServer implements Runnable {

    /**
     * Set from the DEBUG_verbose_console_reporting parameter each time startup() runs.
     */
    private static boolean DEBUG_VERBOSE_CONSOLE_REPORTING = false;
    /**
     * Null while no server is tracked; startup() assigns it before start(), activate() and
     * deactivate() stop it and set it back to null, and getStatus() tests it.
     */
    private static Server server = null;
    /**
     * Scans WorkingDirectory/etc/Contexts for context definitions; created anew on every
     * startup().
     */
    private static WebAppProvider cProvider = null;
    
    /**
     * These settings are overwritten on each startup() that gets past the enabled check, so values
     * from an earlier run stay in place if a later run returns early.
     */
    private static String WorkingDirectory = "";
    private static String appDirectory = "";
    private static String port = "";
    private static boolean HTTPActive = false;
    private static boolean SSLActive = false;
    private static String SSLport = "";
    /**
     * Relative path that startup() appends to WorkingDirectory; a working directory of /opt/met
     * gives /opt/met/etc/keystore.
     */
    private static String SSLKeystore = "";
    private static String SSLKeystorePassword = "";
    private static String SSLTruststore = "";
    private static String SSLTruststorePassword = "";
    private static String queuedThreadPool = "";
    private static String pathAlias = "";
    private static int sessionTimeout = 0;

    public void run() {
    }

    /**
     * Returns false when both HTTP and HTTPS are disabled or when any step throws, with the error
     * recorded. On success it returns true only after the server has stopped, because
     * server.join() blocks the calling thread for the whole life of the server.
     */
    protected static boolean startup() {
        try {
            // Each flag is parsed from its parameter, and the string given here is the default
            // passed to the lookup.
            DEBUG_VERBOSE_CONSOLE_REPORTING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_verbose_console_reporting", "false"));
            HTTPActive = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_active", "true"));
            SSLActive = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("HTTPS_webapp_active", "false"));

            // Nothing is built in this case, and the server field keeps whatever it held before.
            if (!HTTPActive && !SSLActive){
                return false;
            } else {

                WorkingDirectory = Daemon_SystemManager.workingDirectory;
                appDirectory = WorkingDirectory + "/webapps/";
                queuedThreadPool= Daemon_SystemManager.getSystemParameterValue("HTTP_queued_threadpool", "true");
                pathAlias= Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_path", "webapps");
                // Ports stay strings here and are parsed with Integer.parseInt when the connectors
                // are built; a non-numeric value throws and ends in the catch below with false.
                port = Daemon_SystemManager.getSystemParameterValue("HTTP_webapp_port", "80");
                SSLport = Daemon_SystemManager.getSystemParameterValue("HTTPS_webapp_port", "443");
                SSLKeystore = "/etc/keystore";
                SSLKeystorePassword = Daemon_SystemManager.getSystemParameterValue("HTTP_keystore_password", "");
                // The keystore password parameter holds an encrypted value, which is decrypted
                // before it is handed to the SSL context factory.
                SSLKeystorePassword = Manager_EncryptionManager.decryptString(SSLKeystorePassword);
                SSLTruststore = "/etc/keystore";
                // The key manager password set below reuses the keystore password, so one secret
                // unlocks both the store and the key.
                SSLTruststorePassword = SSLKeystorePassword;

                //Link Doc replace string
                Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_str", "");
                //Link Doc replace string with
                Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_with", "");

                // These properties are set before the Server is built so Jetty and any deployed
                // contexts see the daemon's working directory; the default path alias "webapps"
                // gives "/webapps".
                System.setProperty("jetty.base",WorkingDirectory);
                System.setProperty("jetty.home",WorkingDirectory);
                System.setProperty("jetty.pathAlias","/" + pathAlias);

               // The local host name feeds HostHeaderCustomizer, which fills in a Host header of
               // this name and port on requests that arrive without one.
               String localhost = InetAddress.getLocalHost().getHostName();
               QueuedThreadPool threadPool = new QueuedThreadPool();
               // A fixed cap of 500 worker threads, shared by every connector on this server.
               threadPool.setMaxThreads(500);
               server = new Server(threadPool);
               // HTTP Configuration
                HttpConfiguration http_config = new HttpConfiguration();
                http_config.addCustomizer(new HostHeaderCustomizer(localhost,Integer.parseInt(port)));
                ServerConnector http = new ServerConnector(server,new HttpConnectionFactory(http_config));
               http.setPort(Integer.parseInt(port));
               // The idle timeout is in milliseconds, so 500000 closes a silent connection after
               // 500 seconds.
               http.setIdleTimeout(500000);

               ServerConnector https = null;

               // The HTTPS objects are built only when SSL is enabled; otherwise https stays null,
               // and the connector choice below uses it only when SSLActive is true.
               if (SSLActive){
                   // SSL Context Factory for HTTPS
		    SslContextFactory sslContextFactory = new SslContextFactory();
                    sslContextFactory.setKeyStorePath(WorkingDirectory + SSLKeystore);
                    sslContextFactory.setKeyStorePassword(SSLKeystorePassword);
                    sslContextFactory.setKeyManagerPassword(SSLTruststorePassword);
                    // TLSv1 is excluded and renegotiation is refused for HTTPS connections.
                    sslContextFactory.setExcludeProtocols("TLSv1");
                    sslContextFactory.setRenegotiationAllowed(false);
                    // These cipher suite names are handed to the factory's exclusion list.
                    String[] ciphexclude = {"SSL3/RSA/RC4-40/MD5","SSL3/RSA/DES40-CBC/SHA","SSL3/RSA/DES56-CBC/SHA","SSL3/DHE-RSA/DES40-CBC/SHA","SSL3/DHE-RSA/DES56-CBC/SHA"};
                    sslContextFactory.setExcludeCipherSuites(ciphexclude);

                    // SSL HTTP Configuration
                    HttpConfiguration https_config = new HttpConfiguration(http_config);
                    http_config.setSecureScheme("https");
                    http_config.setSecurePort(Integer.parseInt(SSLport));
                    https_config.addCustomizer(new SecureRequestCustomizer());
                    https_config.addCustomizer(new HostHeaderCustomizer(localhost,Integer.parseInt(SSLport)));

                    // The SSL factory is named with HTTP/1.1 as its next protocol, so TLS is
                    // decoded first and the decrypted bytes go to the HTTP factory that follows.
                    https = new ServerConnector(server,
                           new SslConnectionFactory(sslContextFactory,HttpVersion.HTTP_1_1.asString()),
                           new HttpConnectionFactory(https_config));
                   https.setPort(Integer.parseInt(SSLport));
                   https.setIdleTimeout(500000);

               }
               final ConstraintSecurityHandler security = new ConstraintSecurityHandler();
               server.setHandler(security);

               final Constraint constraint = new Constraint();
               constraint.setName("auth");
               constraint.setAuthenticate( true );
               constraint.setRoles(new String[]{"user", "admin"});

               //add the connectors according to settings
               if (HTTPActive && SSLActive){
                server.setConnectors(new Connector[]{http, https});
               } else if (HTTPActive){
                server.setConnectors(new Connector[]{http});
               } else if (SSLActive){
                server.setConnectors(new Connector[]{https});
               }

               // Contexts
               HandlerCollection handlers = new HandlerCollection();
               ContextHandlerCollection contexts = new ContextHandlerCollection();

               // Root context at "/" created with both the sessions and the security flags set to
               // true.
               ServletContextHandler servletContextHandler = new ServletContextHandler(server, "/", true, true);
               // This servlet is registered by class name, so Jetty loads and instantiates it,
               // while the others below are passed as ready-made instances.
               servletContextHandler.addServlet("com.solrenor.apps.metdaemon.JSONRPCServletO", "/JSON/*");
               servletContextHandler.addServlet(new ServletHolder(new CrystalServlet()),"/report.load");
               servletContextHandler.addServlet(new ServletHolder(new FileServer()), "/files/*");
               servletContextHandler.addServlet(new ServletHolder(new ClientAddressServlet()), "/client.info");
                // The license is checked once, here, so /genbarcode appears or disappears only
                // when startup() runs again.
                Boolean MBGLicensed = Manager_LicenseManager.productIsLicensedNoSeatOptionChecks("MBG");
                if (MBGLicensed){ servletContextHandler.addServlet(new ServletHolder(new BarcodeServlet()), "/genbarcode"); }

		//Set up Filter that adds headers to servlet response based on the filter init parameters
		FilterHolder fh = new FilterHolder();
		// Each init parameter becomes one response header through METDaemonHeaderFilter.init(),
		// with the parameter name as the header name.
		fh.setInitParameter("cache-control", "PRIVATE");
		fh.setInitParameter("x-frame-options", "SAMEORIGIN");
		fh.setInitParameter("x-content-type-options", "NOSNIFF");
		fh.setInitParameter("x-xss-protection", "1; mode=block");
		fh.setInitParameter("Server", "METDaemon");
		fh.setFilter(new METDaemonHeaderFilter());
		servletContextHandler.addFilter(fh, "/*", null);

                handlers.setHandlers(new Handler[]{contexts, servletContextHandler, new DefaultHandler()});
                server.setHandler(handlers);

	       // Dynamic Deployer
	       DeploymentManager dManager = new DeploymentManager();
	       cProvider = new WebAppProvider();
	       cProvider.setMonitoredDirName(WorkingDirectory + "/etc/Contexts");
	       cProvider.setScanInterval(30);
	      dManager.setContexts(contexts);
	      dManager.addAppProvider(cProvider);
	      server.addBean(dManager);


                // JSON-RPC API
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

                // start() opens the connectors, then join() blocks until the server is stopped,
                // for example by activate() or deactivate().
                server.start();
                server.join();
                return true;
            }
        } catch (Exception err) {
            // Any failure in setup, in binding the ports or in start() is recorded and reported as
            // false.
            Daemon_ErrorHandling.recordError(err);
            return false;
        }
    }



	//Filter class that wraps requests for XSS sanitizing
   public static class XSSFilter implements Filter {
        /**
         * The filter needs no setup or teardown, so init and destroy are empty.
         */
        public void init(FilterConfig filterConfig) throws ServletException {}

        public void destroy() {}

        public void doFilter( ServletRequest request, ServletResponse response, FilterChain chain ) throws IOException, ServletException {
                // Later filters and the servlet read the request through Class_XSSRequestWrapper;
                // the cast means this filter only accepts HTTP requests.
                chain.doFilter( new Class_XSSRequestWrapper((HttpServletRequest) request), response );
        }
  }

	//Filter class for adjusting response headers
	public static class METDaemonHeaderFilter implements Filter {
		/**
		 * Entries have the form "name:value" and are built once in init(), then read on every
		 * request.
		 */
		public String[] headerlist;
		private Enumeration<?> headers;

		/**
		 * The init parameter names are enumerated, and each is joined to its value with a colon.
		 */
		public void init(FilterConfig config) throws ServletException {
			ArrayList<String> hdrl = new ArrayList<String>();
			headers = config.getInitParameterNames();
			while (headers.hasMoreElements()) {
				String param = headers.nextElement().toString();
				// A value must not contain ':' because doFilter() splits on it and uses only the
				// second piece; "x-xss-protection" with "1; mode=block" becomes
				// "x-xss-protection:1; mode=block".
				hdrl.add(param + ":" + config.getInitParameter(param).toString());
			}
			headerlist = hdrl.toArray(new String[hdrl.size()]);
		}

		public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
			HttpServletResponse httpResponse = (HttpServletResponse) response;
			// Add headers based on filter init parameters
			for (int i = 0; i < headerlist.length; i++) {
				// The stored pair "Server:METDaemon" splits into ["Server", "METDaemon"].
				String[] hdrs = headerlist[i].split(":");
				if (hdrs[0] != null && !hdrs[0].equals("") && hdrs[1] != null && !hdrs[1].equals("")){
					// Server is set, replacing any value already on the response, while every
					// other header is added next to any existing value of the same name.
					if (hdrs[0].equalsIgnoreCase("Server")) {
						httpResponse.setHeader(hdrs[0], hdrs[1]);
					} else {
						httpResponse.addHeader(hdrs[0], hdrs[1]);
					}
				}
			}

			//Create new Date 1 day in future
			Date expiresDate = new Date((new Date()).getTime() + 86400000);

			// Create a per-request date format instance.
			DateFormat df = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ROOT);
			df.setTimeZone(TimeZone.getTimeZone("GMT"));

			// Apply Date format to String
			httpResponse.setHeader("Expires", df.format(expiresDate));
			// All headers are set before the chain runs, so they are in place before the servlet
			// can commit the response.
			chain.doFilter(request, response);
		}
		public void destroy() {}
	}

	//Servlet class for /report.load page Crystal Reports loading
	public static class CrystalServlet extends HttpServlet{
		/**
		 * GET and POST share one path; doGet only delegates to doPost.
		 */
		private static final long serialVersionUID = 253346389750473433L;
		
		@Override
		public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
			doPost(request,response);
		}

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
			try{
				// The forward targets a JSP inside the separate report web application, found by
				// its context path rather than inside this root context.
				String crystalContextPath = "/RunCrystalReport";
				String crystalError = "/error.jsp";
				String crystalJSP = "";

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
				// Missing request parameters are left as empty strings, so every attribute set
				// below is non-null.
				if (request.getParameter("sessionId") != null) {  sId = request.getParameter("sessionId");  }
				crystalJSP="/viewer.jsp";
				// Only a session that Daemon_SessionManager accepts reaches the viewer; otherwise
				// the request goes to the error JSP with a message attribute.
				if (sId != "" && Daemon_SessionManager.checkValidSession(sId)){
					if (request.getParameter("reportName") != null) {  rName = request.getParameter("reportName");  }
					if (request.getParameter("reportType") != null) {  rType = request.getParameter("reportType");  }
					if (request.getParameter("viewType") != null) {  viewType = request.getParameter("viewType");  }
					if (request.getParameter("asset_mtag") != null) {  asset_mtag = request.getParameter("asset_mtag");  }
					if (request.getParameter("asset_ctag") != null) {  asset_ctag = request.getParameter("asset_ctag");  }
					if (request.getParameter("asset_ltag") != null) {  asset_ltag = request.getParameter("asset_ltag");  }
					if (request.getParameter("asset_rtag") != null) {  asset_rtag = request.getParameter("asset_rtag");  }
					if (request.getParameter("asset_ktag") != null) {  asset_ktag = request.getParameter("asset_ktag");  }
					if (request.getParameter("workstation") != null) {  workstation = request.getParameter("workstation");  }
					if (request.getParameter("actioncode") != null) {  actioncode = request.getParameter("actioncode");  }
					if (request.getParameter("computername") != null) {  computername = request.getParameter("computername");  }
					if (request.getParameter("performedby") != null) {  performedby = request.getParameter("performedby");  }
					if (request.getParameter("userid") != null) {  userid = request.getParameter("userid");  }
					if (request.getParameter("username") != null) {  username = request.getParameter("username");  }

					// The report credentials come from the stored session, not from request
					// parameters, and are passed to the viewer as request attributes.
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
					// getContext() returns the other application's context, and
					// encodeRedirectURL() may add the session id to the JSP path before the
					// dispatcher is created.
					RequestDispatcher rd = getServletContext().getContext(crystalContextPath).getRequestDispatcher(response.encodeRedirectURL(crystalJSP));
					rd.forward(request,response);
				}
				else{
					String error_string = "Session is invalid or has expired!";
					request.setAttribute("error_string", error_string);
					RequestDispatcher rdE = getServletContext().getContext(crystalContextPath).getRequestDispatcher(response.encodeRedirectURL(crystalError));
					// The error page reads its text from the error_string attribute set just
					// above.
					rdE.forward(request,response);
				}//sId != "" && Daemon_SessionManager.checkValidSession(sId)
			}catch (IllegalStateException ex){
			}//Try/Catch
		}//protected void doPost(...)	
	}//Servlet class for /report.load page Crystal Reports loading

	//Servlet class for grabbing client info
	public static class ClientAddressServlet extends HttpServlet{
		/**
		 * GET and POST share one handler; doPost only delegates to doGet.
		 */
		private static final long serialVersionUID = -8055084680506699120L;
		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
			String pObj = "";
			if (request.getParameter("pObj") != null) {  pObj = request.getParameter("pObj");  }

			String clientIP = request.getRemoteAddr();
			String clientHost = request.getRemoteHost();
			// getRemoteHost() may return only the address text, so it is resolved again and
			// getHostName() tries a reverse lookup, returning the address text when no name is
			// found.
			InetAddress inet = InetAddress.getByName(clientHost);
			String hostName = inet.getHostName();
			String val = clientIP + ";" + hostName;

			response.setContentType("text/html");
			// The value is sent inside a hidden input with id hInfo, for a calling page to read
			// from the returned markup.
			PrintWriter out = response.getWriter();
			out.print("<html><head>");
			out.print("</head><body>");
			out.print("<input type='hidden' id='hInfo' name='hInfo' value='" + val + "'>");
			out.print("</body></html>");
			out.close();
		}

	@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
			doGet(request,response); //Call the doGet() method
		}

	}//Servlet class for grabbing client info

	//Servlet class for loading the dynamic barcode page
	public static class BarcodeServlet extends HttpServlet{
		/**
		 * The request is turned into an Avalon configuration, barcode4j builds a generator from
		 * it, the symbol is rendered into a memory buffer in the chosen format, and the buffer is
		 * sent with its exact length.
		 */
		private static final long serialVersionUID = -1612710758060435089L;

		private static final double MDUID = -2.7238218691715463;


		/** Key for the message parameter (data) */
		public static final String BARCODE_MSG = "data";

		/** Key for the type parameter */
		public static final String BARCODE_TYPE = "type";
        
        /* Key for the height parameter */
        public static final String BARCODE_HEIGHT = "height";

		/** Key for the module width parameter */
		public static final String BARCODE_MODULE_WIDTH = "width";

		/** Key for the wide factor parameter */
		public static final String BARCODE_WIDE_FACTOR = "wide";

		/** Key for the quiet zone parameter */
		public static final String BARCODE_QUIET_ZONE = "quiet";

        /** Key for the humanreadable position parameter */
        public static final String BARCODE_HUMAN_READABLE_POS = "titlepos";

		/** Key for the mime type parameter */
		public static final String BARCODE_FORMAT = "format";

		/** Key for the image resolution parameter */
		public static final String BARCODE_IMAGE_RESOLUTION = "resolution";

		/** Key for the image grayscale parameter */
		public static final String BARCODE_IMAGE_GRAYSCALE = "grayscale";

		/** Key for the human readable font size parameter */
		public static final String BARCODE_HUMAN_READABLE_SIZE = "fontsize";

		/** Key for the human readable font parameter */
		public static final String BARCODE_HUMAN_READABLE_FONT = "font";

        /** Key for the human readable pattern parameter */
        public static final String BARCODE_HUMAN_READABLE_PATTERN = "pattern";

		/** Key for the Extended Character parameter */
		public static final String EXTENDED_CHARACTERS = "extended";

		/** Key for the Code Set parameter */
		public static final String CODE_SETS = "codeset";

        /** Key for the MIN Size parameter */
        public static final String MIN_SIZE = "minsize";
                                            
        /** Key for the MAX Size parameter */
        public static final String MAX_SIZE = "maxsize";

		/** logger */
		private transient Logger log = new ConsoleLogger(ConsoleLogger.LEVEL_INFO);


		/**
		 * @see
		 * javax.servlet.http.HttpServlet#doGet(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
		 */
		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
			// Every failure is logged and rethrown as ServletException, so the container produces
			// the error response and no partial image is sent.
			String format = null;
			try {
				format = determineFormat(request);
				// An orientation of 0 means no rotation for every canvas provider below.
				int orientation = 0;
				Configuration cfg = buildCfg(request);

				String msg = request.getParameter(BARCODE_MSG);
				// Without a data parameter the fixed message "0123456789" is encoded.
				if (msg == null) {
					msg = "0123456789";
				}

				//Generate the barcode
				BarcodeUtil util = BarcodeUtil.getInstance();
				// An unknown symbology name in the configuration makes generator creation fail,
				// which ends in the catch blocks below.
				BarcodeGenerator gen = util.createBarcodeGenerator(cfg);

				// The whole image is buffered first so Content-Length is known before anything is
				// written; 4096 bytes is only the starting capacity and the buffer grows as
				// needed.
				ByteArrayOutputStream bout = new ByteArrayOutputStream(4096);
				try {
					// For SVG the canvas produces a DOM fragment, which a default Transformer
					// serializes into the buffer.
					if (format.equals(MimeTypes.MIME_SVG)) {
						SVGCanvasProvider svg = new SVGCanvasProvider(false, orientation);
						gen.generateBarcode(svg, msg);
						DocumentFragment frag = svg.getDOMFragment();

						TransformerFactory factory = TransformerFactory.newInstance();
						Transformer trans = factory.newTransformer();

						Source src = new DOMSource(frag);
						Result res = new StreamResult(bout);

						trans.transform(src, res);

					} else if (format.equals(MimeTypes.MIME_EPS)) {
						// The EPS canvas writes straight into the buffer, and finish() completes
						// the output.
						EPSCanvasProvider eps = new EPSCanvasProvider(bout, orientation);
						gen.generateBarcode(eps, msg);
						eps.finish();

					} else {
						//Create a bitmap

						//Resolutions are limited to the range 10dpi to 2400dpi
						String resText = request.getParameter(BARCODE_IMAGE_RESOLUTION);
						// The default is 300 dpi, and 10 to 2400 inclusive is accepted: 2400
						// passes and 2401 throws; a non-numeric value throws NumberFormatException
						// and also ends as ServletException.
						int resolution = 300;
						if (resText != null) {
							resolution = Integer.parseInt(resText);
						}
						if (resolution > 2400) {
							throw new IllegalArgumentException(
									"Resolutions above 2400dpi are not allowed");
						}
						if (resolution < 10) {
							throw new IllegalArgumentException(
									"Minimum resolution must be 10dpi");
						}

						String gray = request.getParameter(BARCODE_IMAGE_GRAYSCALE);
						BitmapCanvasProvider bitmap;
						// grayscale=true in any letter case gives an 8-bit gray image with
						// antialiasing; anything else gives a 1-bit black-and-white image without
						// it.
						if ("true".equalsIgnoreCase(gray)) {
							bitmap = new BitmapCanvasProvider(
									bout, format,
									resolution, BufferedImage.TYPE_BYTE_GRAY, true, orientation);
						} else {
							bitmap = new BitmapCanvasProvider(
									bout, format,
									resolution,
									BufferedImage.TYPE_BYTE_BINARY, false, orientation);
						}

						gen.generateBarcode(bitmap, msg);

						// finish() encodes the rendered bitmap into the buffer in the requested
						// format.
						bitmap.finish();
					}
				} finally {
					// Closing a ByteArrayOutputStream has no effect, so size() and toByteArray()
					// below still return the full image.
					bout.close();
				}

				//Return the barcode
				response.setContentType(format);
				response.setContentLength(bout.size());
				response.getOutputStream().write(bout.toByteArray());
				response.getOutputStream().flush();
			} catch (Exception e) {
				log.error("Error while generating barcode", e);
				throw new ServletException(e);
			} catch (Throwable t) {
				log.error("Error while generating barcode", t);
				throw new ServletException(t);
			}
		}

		/**
		 * Determines the image format.
		 * @param request the HTTP request
		 * @return the determine format (with mime-type notation)
		 */
		protected String determineFormat(HttpServletRequest request) {
			// The format parameter may be a short name that expandFormat turns into a MIME type;
			// when the result is null, PNG is used.
			String format = request.getParameter(BARCODE_FORMAT);
			format = MimeTypes.expandFormat(format);
			if (format == null) {
				format = MimeTypes.MIME_PNG;
			}
			return format;
		}

		/**
		 * Builds a configuration for a request.
		 * @param request the HTTP request
		 * @return the configuration
		 */
		protected Configuration buildCfg(HttpServletRequest request) {
			// The tree has a root "barcode" holding one child named after the symbology, and each
			// option becomes a child of that node; type=ean13&height=15mm gives
			// barcode/ean13/height with the value "15mm".
			DefaultConfiguration cfg = new DefaultConfiguration("barcode");

			String type = request.getParameter(BARCODE_TYPE);
			if (type == null) {
				// Code 128 is used when no type is given.
				type = "code128";
			}
			DefaultConfiguration child = new DefaultConfiguration(type);
			cfg.addChild(child);

			// Height, module width and wide factor are passed on as the raw request strings, so
			// barcode4j does the parsing and rejects bad values.
			String height = request.getParameter(BARCODE_HEIGHT);
			if (height != null) {
				DefaultConfiguration attr = new DefaultConfiguration("height");
				attr.setValue(height);
				child.addChild(attr);
			}

			String moduleWidth = request.getParameter(BARCODE_MODULE_WIDTH);
			if (moduleWidth != null) {
				DefaultConfiguration attr = new DefaultConfiguration("module-width");
				attr.setValue(moduleWidth);
				child.addChild(attr);
			}

			String wideFactor = request.getParameter(BARCODE_WIDE_FACTOR);
			if (wideFactor != null) {
				DefaultConfiguration attr = new DefaultConfiguration("wide-factor");
				attr.setValue(wideFactor);
				child.addChild(attr);
			}

			String quietZone = request.getParameter(BARCODE_QUIET_ZONE);
			if (quietZone != null) {
				DefaultConfiguration attr = new DefaultConfiguration("quiet-zone");
				// A value starting with "disable" turns the quiet zone off through an
				// enabled="false" attribute; any other value becomes its width.
				if (quietZone.startsWith("disable")) {
					attr.setAttribute("enabled", "false");
				} else {
					attr.setValue(quietZone);
				}
				child.addChild(attr);
			}

			//Symbol shape selection
			String shape = request.getParameter("shape");
			// Only values starting with square, rectangle or none are passed on, as force-square,
			// force-rectangle or force-none; any other value adds nothing.
			if (shape != null) {
				DefaultConfiguration attr = new DefaultConfiguration("shape");
				if(shape.startsWith("square")){
					shape = "force-square";
                    attr.setValue(shape);
                    child.addChild(attr);
				} else if(shape.startsWith("rectangle")){
					shape = "force-rectangle";
                    attr.setValue(shape);
                    child.addChild(attr);
				} else if(shape.startsWith("none")){
					shape = "force-none";
                    attr.setValue(shape);
                    child.addChild(attr);
				}
			}
			//Extended character selector
			String extendedchar = request.getParameter("extended");
			// Values starting with "true" or "false" become a boolean extended-charset setting;
			// other values are ignored.
			if (extendedchar != null) {
				if (extendedchar.startsWith("true")) {
					DefaultConfiguration attr = new DefaultConfiguration("extended-charset");
					attr.setValue(true);
					child.addChild(attr);
				} else if (extendedchar.startsWith("false")) {
					DefaultConfiguration attr = new DefaultConfiguration("extended-charset");
					attr.setValue(false);
					child.addChild(attr);
				}
			}

			//Code sets
			String codesets = request.getParameter("codeset");
			// The codeset value is passed on unchanged.
			if (codesets != null) {
				DefaultConfiguration attr = new DefaultConfiguration("codesets");
				attr.setValue(codesets);
				child.addChild(attr);
			}

			//Min/max size for symbol
			String minsize = request.getParameter("minsize");
			if (minsize != null) {
				DefaultConfiguration attr = new DefaultConfiguration("min-symbol-size");
                attr.setValue(minsize);
                child.addChild(attr);
			}
			String maxsize = request.getParameter("maxsize");
			if (maxsize != null) {
				DefaultConfiguration attr = new DefaultConfiguration("max-symbol-size");
				attr.setValue(maxsize);
				child.addChild(attr);
			}

			//Checksum mode
			String checksumMode = request.getParameter("checkmode");
			// Accepted prefixes become the exact words add, check, ignore or auto, so "checkonly"
			// becomes "check"; anything else adds no checksum element.
			if (checksumMode != null) {
				DefaultConfiguration attr = new DefaultConfiguration("checksum");
				if(checksumMode.startsWith("add")){
					checksumMode = "add";
                    attr.setValue(checksumMode);
                    child.addChild(attr);
				} else if(checksumMode.startsWith("check")){
					checksumMode = "check";
                    attr.setValue(checksumMode);
                    child.addChild(attr);
				} else if(checksumMode.startsWith("ignore")){
					checksumMode = "ignore";
                    attr.setValue(checksumMode);
                    child.addChild(attr);
				} else if(checksumMode.startsWith("auto")){
					checksumMode = "auto";
                    attr.setValue(checksumMode);
                    child.addChild(attr);
				}
			}

			//Human readable text display
			String humanReadablePosition = request.getParameter(BARCODE_HUMAN_READABLE_POS);
            String pattern = request.getParameter("pattern");
			String humanReadableSize = request.getParameter(BARCODE_HUMAN_READABLE_SIZE);
			String humanReadableFont = request.getParameter(BARCODE_HUMAN_READABLE_FONT);
			String humanReadableDisplayChecksum = request.getParameter("displaychecksum");

			// The human-readable element is created only when position, pattern, font size or font
			// is given, so displaychecksum on its own has no effect.
			if (humanReadablePosition != null || pattern != null || humanReadableSize != null || humanReadableFont != null) {
				DefaultConfiguration attr = new DefaultConfiguration("human-readable");

                if(pattern != null){
                    DefaultConfiguration subAttr = new DefaultConfiguration("pattern");
                    subAttr.setValue(pattern);
                    attr.addChild(subAttr);
                }
				if (humanReadableSize != null) {
					DefaultConfiguration subAttr = new DefaultConfiguration("font-size");
					subAttr.setValue(humanReadableSize);
					attr.addChild(subAttr);
				}
				if (humanReadableFont != null) {
					DefaultConfiguration subAttr = new DefaultConfiguration("font-name");
					subAttr.setValue(humanReadableFont);
					attr.addChild(subAttr);
				}
				if (humanReadablePosition != null) {
					DefaultConfiguration subAttr = new DefaultConfiguration("placement");
					subAttr.setValue(humanReadablePosition);
					attr.addChild(subAttr);
				}
				// displaychecksum counts only as "true" or "false" in any letter case, and is
				// added to the human-readable element created above.
				if (humanReadableDisplayChecksum != null && (humanReadableDisplayChecksum.equalsIgnoreCase("true") || humanReadableDisplayChecksum.equalsIgnoreCase("false"))) {
					DefaultConfiguration subAttr = new DefaultConfiguration("display-checksum");
					subAttr.setValue(humanReadableDisplayChecksum);
					attr.addChild(subAttr);
				}
				child.addChild(attr);
			}

			return cfg;
		}
	}//Servlet class for loading the dynamic barcode page

	//Servlet class for loading the file server
 	public static class FileServer extends HttpServlet{
		/**
		 * A request is served only when its session is valid and its data path starts with one of
		 * the LINKDOC_folder1 to LINKDOC_folder10 settings and has no parent-directory segment;
		 * the file is then streamed as refused, character or binary data, chosen by its extension.
		 */
		private static final long serialVersionUID = -1789464225802054770L;

		public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException{
			String urlprotocol = "file:";
			String fullpath = null;
			String urlstr = null;
			String format = null;
			String sId = null;
			
			try{
				// Any buffered output and headers set so far are cleared before this servlet
				// writes its own.
				response.reset();
				sId = request.getParameter("sessionID");
				// A missing, empty or unknown session gets the plain body "**SESSION_INVALID**"
				// and nothing else.
				if (sId == null || sId.equals("") || !Daemon_SessionManager.checkValidSession(sId)) {
					response.getWriter().print("**SESSION_INVALID**");
					return;
				}

				// The path is later opened with java.net.URL, so it must be a full URL such as
				// "file:/srv/docs/plan.pdf".
				fullpath = request.getParameter("data"); // full path of file to open

				format = "";
				boolean match = false;
				// The ten folder settings are tried in order, and the first matching prefix ends
				// the loop.
				for(int i = 1; i <= 10; i++){

					String extLink = "";

					switch (i) {
						case 1:
							extLink = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder1");
							break;
						case 2:
							extLink = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder2");
							break;
						case 3:
							extLink = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder3");
							break;
						case 4:
							extLink = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder4");
							break;
						case 5:
							extLink = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder5");
							break;
						case 6:
							extLink = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder6");
							break;
						case 7:
							extLink = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder7");
							break;
						case 8:
							extLink = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder8");
							break;
						case 9:
							extLink = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder9");
							break;
						case 10:
							extLink = Daemon_SystemManager.getSystemParameterValue("LINKDOC_folder10");
							break;
					}//Switch

					//An empty folder setting matches no path
                    if (fullpath.toUpperCase().startsWith(extLink.toUpperCase()) && !extLink.equals("")) {
						match = true;
						break;
                    }//Match
				}//for(...)

				// Both conditions are required: a path under an allowed folder is still refused if
				// any of its segments names a parent directory.
				if (match && !hasParentSegment(fullpath)) {
					//All good carry-on
				} else {
					response.getWriter().print("Access Not Allowed");
					return;
                }

				String str = Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_str"); //Link Doc replace string
				String with = Daemon_SystemManager.getSystemParameterValue("LINKDOC_replace_with"); //Link Doc replace string with

				// The rewrite runs only when both settings are non-empty and happens after the
				// folder check, so folders are compared against the path as sent; replaceFirst()
				// treats str as a regular expression.
				if (str.length() > 0 && with.length() > 0){
					fullpath = fullpath.replaceFirst(str, with);
				}

				//Need to determine the ext for the incoming fullpath
				String ext=(fullpath.lastIndexOf(".")==-1)?"":fullpath.substring(fullpath.lastIndexOf(".")+1,fullpath.length());

				//EXEs and Binary extensions "exe, bin" will never handled for security reasons
				if(ext.trim().equalsIgnoreCase("EXE") || ext.trim().equalsIgnoreCase("BIN")){
					PrintWriter pWriter = response.getWriter(); // destination of the stream of character data
					streamExeErrorData(fullpath, format, pWriter, response);
					return;

				//Open the following file type extensions for viewing in browser if possible:  CSV, HTML, TXT, XHTML, XML
				}else if(ext.trim().equalsIgnoreCase("CSV")  ||
						ext.trim().equalsIgnoreCase("XML")   || 
						ext.trim().equalsIgnoreCase("XHTML")   || 
						ext.trim().equalsIgnoreCase("HTML")  ||
						ext.trim().equalsIgnoreCase("TXT")){

					PrintWriter pWriter = response.getWriter(); // destination of the stream of character data
					streamCharacterData(fullpath, format, pWriter, response);
					return;
				}
 
				//Try to open all other file type extensions inside of the browser or download the bytes (JPG, BMP, etc...)
				ServletOutputStream sOutStream = response.getOutputStream(); // destination of the stream of byte data
				streamBinaryData(fullpath, format, sOutStream, response);
			} catch (Exception e) {
				// Failures here are only printed to standard error; the client gets whatever was
				// already written.
				e.printStackTrace();
			}
		}
		//doPost(..)

		public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
			doPost(request,response);
		}
		//doGet(..)

		private static boolean hasParentSegment(String path) {
			// The path is split on both '/' and '\', and a trimmed segment of "..", or a
			// percent-encoded form in any letter case, counts, so "file:/srv/docs/%2E%2E/etc"
			// returns true.
			for (String segment : path.split("[/\\\\]")) {
				String s = segment.trim();
				if (s.equals("..") || s.equalsIgnoreCase("%2e%2e") || s.equalsIgnoreCase(".%2e") || s.equalsIgnoreCase("%2e.")) {
					return true;
				}
			}
			return false;
		}

		/**
		 * The file is opened through a URLConnection, and its reported content length sets both
		 * the Content-Length header and the copy buffer size.
		 */
		private void streamBinaryData(String urlstr, String format, ServletOutputStream outstr, HttpServletResponse resp){
			String ErrorStr = null;
			try{
				String ext=(urlstr.lastIndexOf(".")==-1)?"":urlstr.substring(urlstr.lastIndexOf(".")+1,urlstr.length());
					// An inline disposition asks the browser to show the content itself instead of
					// saving it.
					resp.setHeader("Content-disposition","inline");
					BufferedInputStream bis = null;
					BufferedOutputStream bos = null;

					try{
						URL url = new URL(urlstr);
						URLConnection urlc = url.openConnection();
						int length = urlc.getContentLength();

						// getContentLength() gives -1 when the length is unknown and 0 for an
						// empty file; both cases are answered with "Unable to locate file".
						if(length <= 0){ //File not found
							resp.setContentType("text/plain");
							throw new FileNotFoundException();
						}

						resp.setContentLength(length);
						resp.setContentType(getMimeType(ext));
						InputStream in = urlc.getInputStream();

						bis = new BufferedInputStream(in);

						bos = new BufferedOutputStream( outstr );
						// The buffer holds the whole file, so a 50 MB file allocates 50 MB for
						// this request.
						byte[] buff = new byte[length];
						int bytesRead;

						// Simple read/write loop.
						while(-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
							bos.write(buff, 0, bytesRead);
						}
					}catch(FileNotFoundException e){
						outstr.print("Unable to locate file: " + urlstr);
				}catch (Exception e){
					e.printStackTrace();
					ErrorStr = "Error Streaming Binary Data (00)";
					outstr.print(ErrorStr + "\n\n" + e + "   " + urlstr);
				}finally{
					// Closing bos also closes the servlet stream it wraps, and the flush and close
					// of outstr that follow apply to the same stream.
					if( bis != null ){ bis.close(); }
					if( bos != null ){ bos.close(); }

					if( outstr != null ){
						outstr.flush();
						outstr.close();
					}
				}//try ... catch ... finally
			}catch (Exception e){
			}
		}//streamBinaryData

		/**
		 * Works like streamBinaryData() but writes through the response writer, printing each byte
		 * read as the char with that code, 0 to 255.
		 */
		private void streamCharacterData(String urlstr, String format, PrintWriter outstr, HttpServletResponse resp){
			String ErrorStr = null;
			try{
				String ext=(urlstr.lastIndexOf(".")==-1)?"":urlstr.substring(urlstr.lastIndexOf(".")+1,urlstr.length());
					resp.setHeader("Content-disposition","inline");
					InputStream in = null;

					try{
						URL url = new URL(urlstr);
						URLConnection urlc = url.openConnection();
						int length = urlc.getContentLength();
						in = urlc.getInputStream();

						// A zero or unknown length is treated as a missing file, so an empty text
						// file is reported as not found.
						if(length <= 0){ //File not found
							throw new FileNotFoundException();
						}
						// The content length is the file's byte count as reported by the
						// connection.
						resp.setContentLength(length);
						resp.setContentType(getMimeType(ext));
						int ch;
						// Simple read/write loop.
						while((ch=in.read()) != -1){
							outstr.print((char) ch);
						}
				    }catch(FileNotFoundException e){
						outstr.print("Unable to locate file: " + urlstr);
				    }catch (Exception e){
						e.printStackTrace();
						ErrorStr = "Error Streaming Character Data (01)";
						outstr.print(ErrorStr + "\n\n" + e);
				    }finally{
						if(in != null ){ in.close(); }
						if(outstr != null){
							outstr.flush();
							outstr.close();
						}
				    }//try ... catch ... finally
			}catch (Exception e){
				// If writing fails inside the finally block, this prints the exception to the same
				// writer, which may already be closed.
				outstr.print(e); 
			}
		}//streamCharacterData(..)

		private void writeToBrowser(ByteArrayInputStream byteArrayInputStream, HttpServletResponse response, String mimetype, String exportFile) throws Exception {
			// For a ByteArrayInputStream, available() is the number of remaining bytes, so the
			// buffer fits everything and the loop normally copies it in one pass.
			byte[] buffer = new byte[byteArrayInputStream.available()];
			int bytesRead = 0;

			ServletOutputStream output = response.getOutputStream();
			response.reset();
			// The disposition header is set after reset() so the header clear does not remove it,
			// and it names the file the browser should use.
			response.setHeader("Content-disposition", "inline;filename=" + exportFile);
			response.setContentType(mimetype);

			while ((bytesRead = byteArrayInputStream.read(buffer)) != -1) {
				output.write(buffer, 0, bytesRead);
			}

			output.flush();
			output.close();
		}//

		/**
		 * Sends the fixed text "Unable to stream executables" as text/plain; the stream variable
		 * is never opened, so its close check in the finally block always skips.
		 */
		private void streamExeErrorData(String urlstr, String format, PrintWriter outstr, HttpServletResponse resp){
			try{
				resp.setContentType("text/plain");
				resp.setHeader("Content-disposition","inline");
				InputStream in = null;

				try{

					outstr.print("Unable to stream executables");
				}catch (Exception e){
					e.printStackTrace();
					outstr.print(e);
				}finally{
					if(in != null ){ in.close(); }
					if(outstr != null){
						outstr.flush();
						outstr.close();
					}
				}//try ... catch ... finally
			}catch (Exception e){
				outstr.print(e);
			}
		}//streamExeErrorData(..)

		/**
		 * Case-insensitive lookup of an extension: "JPG" gives image/jpeg and "DOCX" gives
		 * application/msword, while an unlisted or empty extension gives text/plain.
		 */
		private String getMimeType(String format){
			format = format.trim();
			if(format.equalsIgnoreCase("pdf")){
				return "application/pdf";
			}else if(format.equalsIgnoreCase("mp3")){
				return "audio/mp3";
			}else if(format.equalsIgnoreCase("wav")){
				return "audio/wav";
			}else if(format.equalsIgnoreCase("gif")){
				return "image/gif";
			}else if(format.equalsIgnoreCase("jpeg")){
				return "image/jpeg";
			}else if(format.equalsIgnoreCase("jpg")){
				return "image/jpeg";
			}else if(format.equalsIgnoreCase("bmp")){
				return "image/bmp";
			}else if(format.equalsIgnoreCase("png")){
				return "image/x-png";
			}else if(format.equalsIgnoreCase("msdownload")){
				return "application/x-msdownload";
			}else if(format.equalsIgnoreCase("doc")){
				return "application/msword";
			}else if(format.equalsIgnoreCase("docx")){
				return "application/msword";
			}else if(format.equalsIgnoreCase("xls")){
				return "application/excel";
			}else if(format.equalsIgnoreCase("avi")){
				return "video/avi";
			}else if(format.equalsIgnoreCase("mpeg")){
				return "video/mpeg";
			}else if(format.equalsIgnoreCase("mpg")){
				return "video/mpeg";
			}else if(format.equalsIgnoreCase("html")){
				return "text/html";
			}else if(format.equalsIgnoreCase("htm")){
				return "text/html";
			}else if(format.equalsIgnoreCase("xhtml")){
				return "text/html";
			}else if(format.equalsIgnoreCase("xml")){
				return "text/xml";
			}else if(format.equalsIgnoreCase("txt")){
				return "text/plain";
			}//check format for mimetype
			return "text/plain";
		}//getMimeType(..)

	}// File Server Servlet

    /**
     * Returns true as soon as the new thread is launched, before the server is listening;
     * startup() records its own failures, and they do not change this result.
     */
    protected static boolean activate() {
        try {
            // Saved first, as startup() reads it; startup() stays in server.join() while the server runs
            Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_active","true");
            if (server != null){
                // Stopping the old server also releases the old startup() thread from join(), and
                // that thread then returns true.
                server.stop();
                server = null;
                new Thread(() -> startup()).start();
            } else {
                new Thread(() -> startup()).start();
            }
            return true;
        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
            return false;
        }
    }

    /**
     * Only a tracked server is stopped and the HTTP parameter saved as false; when server is
     * already null, nothing is stopped or saved and the result is still true.
     */
    protected static boolean deactivate() {
        try {
            if (server != null){
                server.stop();
                server = null;
                Daemon_SystemManager.setSystemParameterValue("HTTP_webapp_active","false");
            }
            return true;
        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
            return false;
        }
    }

    /**
     * True only means the field is set; startup() assigns it before start(), so the value does not
     * show whether the connectors are actually listening.
     */
    protected static boolean getStatus() {
        try {
			if (server == null) {
				return false;
			} else {
				return true;
			}
        } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
        }
		return false;
    }

}
