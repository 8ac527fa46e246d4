package com.torvevia.reports.sdk;

import com.dranetor.common.configuration.ConfigFile;
import com.dranetor.reports.common.CrystalResourcesFactory;
import com.dranetor.reports.common.LoadMode;
import com.dranetor.reports.common.LocalizedException;
import com.dranetor.reports.common.StringUtil;
import com.dranetor.reports.common.io.TempFile;
import com.dranetor.reports.dataengine.DataEngineContext;
import com.dranetor.reports.reportdefinition.ReportDefinitionDocument;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Provides basic access to the JRC configuration. Users of this class should call {@link #getInstance()}
 * to get the single instance of this object. This class will manage the work of finding the adapter
 * configuration file and other configuration artifacts.
 */
public class JrcConfiguration {
   /** Name of the configuration file that is loaded from the class path */
   private static final String CONFIG_FILE = "CRConfig.xml";
   /**
    * Used only when CRConfig.xml is not on the context class path. Both names are resolved with
    * getResource, never as file paths.
    */
   private static final String FALLBACK_CONFIG_FILE = "CrystalReportEngine-config.xml";

   /** logger */
   private Logger logger =
         Logger.getLogger("com.torvevia.reports.sdk.JRCCommunicationAdapter");

   /** @see ResourceFactory#getFactory() */
   private static CrystalResourcesFactory resources = ResourceFactory.getFactory();

   /**
    * The report path prefix.
    */
   private String reportPathPrefix = null;

   /**
    * If there was a problem during initialization, remember the exception here. This will prohibit EVERYTHING from proceeding.
    */
   private ReportSDKException initError = null;

   /** The single instance of this class. */
   private static JrcConfiguration INSTANCE = new JrcConfiguration();

   /**
    * INSTANCE is built during class initialization, after the static resources field, because
    * static fields initialize in textual order and the constructor may need resources for error
    * messages. Class initialization also makes this eager singleton visible to all threads without
    * locking.
    */
   public static JrcConfiguration getInstance() {
      return INSTANCE;
   }
   
   /**
    * Collects information from the configuration file. Reads the ReportLocation value. If an error occurs here,
    * it is handled by remembering the exception, but not throwing it.
    */
   private JrcConfiguration() {
      // Errors are stored, not thrown, so class initialization still succeeds. The public methods
      // rethrow the stored error through checkInitError.
      try {
         // initError is still null while this runs, so the getConfigValue call inside does not
         // trip checkInitError.
         reportPathPrefix = computeReportPathPrefix();
         if ((logger.isDebugEnabled()) && (reportPathPrefix != null)) logger.debug("Relative report path prefix is " + reportPathPrefix);
      } catch (ReportSDKException e) {
         initError = e;
      }
   }

   /**
    * Loads the value of a config node.
    * @param nodeName The name of a configuration element
    * @return The value contained in the element or <code>""</code>if the element is empty.
    * Null will be returned if the node is not found
    * @throws ReportSDKException For a multitude of reasons, typically serious ones like not being able to read the config file.
    */
   public String getConfigValue(String nodeName) throws ReportSDKException {
      // After a failed initialization every call fails with the same stored exception, even for
      // keys unrelated to reportlocation.
      checkInitError();
      String key = nodeName;
      URL configFileUrl = null;

      // Find config file,  will try to get the CRConfig.xml file first. If this is not found, it falls back
      // to look for CrystalReportEngine-config.xml, rather than failing.
      //
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      
      // The file is located and parsed again on every call; no value is cached here.
      if (cl != null) {
         configFileUrl = cl.getResource(CONFIG_FILE);
      }

      if (configFileUrl == null) {
         logger.info("Unable to find " + CONFIG_FILE + ". Will try to find " + FALLBACK_CONFIG_FILE + ".");
         configFileUrl = cl.getResource(FALLBACK_CONFIG_FILE);
      }

      if (configFileUrl == null) {
         logger.error("Cannot read configuration file. Unable to find " +  CONFIG_FILE + " or " + FALLBACK_CONFIG_FILE);
         ReportSDKException.throwReportSDKException(-2147215357,
               new ErrorMessage(resources, "ConfigFileNotFound", new String[]{CONFIG_FILE}).getLocalizedMessage());
      }

      try {
         InputStream configFile = configFileUrl.openStream();

         Node rootNode;
         try {
            rootNode = ConfigFile.getRootNode(configFile);
         } finally {
            configFile.close();
         }
         
         Node node = ConfigFile.findNode(rootNode, key);
         if (null == node) {
            logger.warn("Requested node not found in configuration file");
            return null;
         }

         // Only the first child is read. An element with no children yields "", and a missing
         // element yields null.
         Node childNode = node.getFirstChild();
         return (childNode == null) ? "" : childNode.getNodeValue();
      } catch (ParserConfigurationException ex) {
         logger.error("A serious xml parser configuration problem occured");
         ReportSDKException.throwReportSDKException(
               -2147215357,
               new ErrorMessage(resources, "ErrorReadingConfigFile", new String[] {ex.getLocalizedMessage()})
                     .getLocalizedMessage());
      } catch (SAXException ex) {
         logger.error("Some SAX parser error occured while trying to parse the configuration file");
         ReportSDKException.throwReportSDKException(
               -2147215357,
               new ErrorMessage(resources, "ErrorReadingConfigFile", new String[] {ex.getLocalizedMessage()})
                     .getLocalizedMessage());
      } catch (IOException ex) {
         logger.error("Unable to read xml configuration file");
         ReportSDKException.throwReportSDKException(
               -2147215357,
               new ErrorMessage(resources, "ErrorReadingConfigFile", new String[] {ex.getLocalizedMessage()})
                     .getLocalizedMessage());
      }

      return null;
   }

   /**
    * @param name The name of the report to load. If a report location was configured, the name is resolved
    * against that location. Otherwise the report is first looked up as a resource of the context class loader
    * and copied to a temporary file; if no such resource exists, the name is used as given.
    * @param locale The locale used for error messages and report loading.
    * @return The report definition
    * @throws ReportSDKException In the event of errors.
    */
   public ReportDefinitionDocument loadReport(String name, Locale locale)
   throws ReportSDKException {
      checkInitError();
      long creationTimeMillis = System.currentTimeMillis();
      String filename = "";
      InputStream in = null;
      OutputStream out = null;
      TempFile tmpFile = null;

      try {
         if (reportPathPrefix != null) {
            // Only one leading slash or backslash is dropped, and only when more follows. The name
            // then lands below the prefix, which always ends in '/'.
            if (name.length() > 1 && (name.charAt(0) == '\\' || name.charAt(0) == '/')) {
               name = name.substring(1);
            }
            filename = reportPathPrefix
               + name;
            // Example: prefix /srv/app/reports/ with name ../x.rpt canonicalizes to
            // /srv/app/x.rpt. That lies outside the folder and is reported as ReportNotFound.
            if (!isWithinFolder(reportPathPrefix, filename)) {
               throw new FileNotFoundException(filename);
            }
         } else {
            // Copy the resource from the class path into a temporary file.
            final int CHUNK_SIZE = 1024 * 16;
            in = Thread.currentThread().getContextClassLoader().getResourceAsStream(name);
            // A null stream means there is no resource of that name. The name is then opened as a
            // plain path, without the folder check used for a configured prefix.
            if (in != null) {
               tmpFile = new TempFile("jrc_tmp_", ".rpt");
               // FileOutputStream has no buffer of its own, so every chunk is already in the file
               // when open reads it, although out is only closed in the finally block.
               out = new FileOutputStream(tmpFile.getPath());
               byte[] buffer = new byte[CHUNK_SIZE];
               int bytesread;
               while ((bytesread = in.read(buffer)) > 0) {
                  out.write(buffer, 0, bytesread);
               }
               if (logger.isDebugEnabled()) logger.debug("Loaded report " + name + " as resource stream");
               filename = tmpFile.getPath();
            } else {
               // Not found as a resource; use the name as a file path.
               filename = name;
            }
         }

         ReportDefinitionDocument newReport = ReportDefinitionDocument.open(filename, LoadMode.STANDARD, false, DataEngineContext.getDefault(), locale);
         // Marks the document as read from a copy that the finally block below deletes.
         newReport.setFromTempFile(tmpFile != null);
         return newReport;
      } catch (FileNotFoundException ex) {
         logger.error("The report file was not found");
         ReportSDKException.throwReportSDKException(-2147215356,
                  new ErrorMessage(resources, "ReportNotFound", new String[] {filename})
                     .getLocalizedMessage());
      } catch (LocalizedException ex) {
         logger.error("Error loading report,", ex);
         ReportSDKException.throwReportSDKException(-2147215356,
               ex.getLocalizedMessage(locale));
      } catch (IOException ioex) {
         logger.error("IOException occured while trying to load the report");
         ReportSDKException.throwReportSDKException(-2147215356,
               new ErrorMessage(resources, "ReportNotFound", new String[] {filename}).getLocalizedMessage());
      } finally {
         // filename is still "" in this log if the failure came before it was assigned.
         long duration = System.currentTimeMillis() - creationTimeMillis;
         if (logger.isInfoEnabled()) logger.info("Time to load report " + filename + " took " + duration + " ms");

         // Streams are closed before the temp file is deleted, because an open handle can prevent
         // deletion on some platforms.
         try {
            if (in != null) in.close();
            if (out != null) out.close();
            if (tmpFile != null) tmpFile.delete();
         } catch (IOException ignore) {}
      }
      return null;
   }

   /**
    * Checks whether a path lies inside the given folder once both are resolved to canonical form.
    * @param folder The folder that must contain the path.
    * @param path The path to check.
    * @return true if the path is located below the folder.
    * @throws IOException If a canonical path cannot be determined.
    */
   private static boolean isWithinFolder(String folder, String path) throws IOException {
      // getCanonicalPath resolves ".", ".." and symbolic links, so the comparison is between real
      // locations.
      String base = new File(folder).getCanonicalPath();
      String target = new File(path).getCanonicalPath();
      // The separator keeps a sibling with the same leading text out. Base /srv/reports must not
      // admit /srv/reports2/x.rpt.
      if (!base.endsWith(File.separator)) {
         base = base + File.separator;
      }
      return target.startsWith(base);
   }

   /**
    * Determines the report path prefix based on the report location refered to in the configuration file.
    * This method uses the Thread context class loader to locate the com.torvevia.reports.sdk.JRCCommunicationAdapter class
    * and find out from where it was loaded. The report location specified in the configuration
    * file is then resolved against this location.
    * @return The absolute path that will be used as a prefix for report names, or null if no report
    * location is configured.
    * @throws ReportSDKException If a report path was set within the configuration file, but it could not be converted to
    * a <b>valid</b> location relative to the application path.
    */
   private String computeReportPathPrefix()
   throws ReportSDKException {
      String configPath = getConfigValue("reportlocation");
      if (configPath == null) return null;

      configPath = configPath.trim();
      // An empty or blank reportlocation means the WEB-INF/lib directory itself. An absent element
      // (null) means no prefix, and reports are then looked up on the class path.
      if (configPath.equals("")) configPath = ".";
      return resolveRelativePath(configPath);
   }

   /** Resolves the supplied relative path into a fully qualifed absolute path that starts after the application root.
    * @param configPath Should refer to a file location
    * @return a String showing a fully qualified path starting at the context directory.
    * @throws ReportSDKException If there is some problem finding the context root, it will raise an exception.
    */
   private String resolveRelativePath(String configPath)
   throws ReportSDKException {
      final String fileProtocolPrefix = "file:";
      final String relativeSeparators = ("\\/");
      final String webInfLib = "WEB-INF/lib";

      // Determine the actual location from which the JRCCommunicationAdapter class is being loaded. This location is scanned to find the
      // WEB-INF/lib sequence, which is taken to be the application root location.
      //
      URL myLocation = null;
      ClassLoader cl = Thread.currentThread().getContextClassLoader();
      if (cl != null) {
         myLocation = cl.getResource("com/torvevia/reports/sdk/JRCCommunicationAdapter.class");
      }

      if (myLocation == null) {
         ErrorMessage msg = new ErrorMessage(resources, "ErrorDeterminingRelativePath");
         throw new ReportSDKException(-2147217395, msg.getLocalizedMessage());
      }

      // There are some escapes/deformed characters in the path
      // Normalize them here
      String requestLocation = myLocation.getPath();
      // Only %20 is decoded; other percent escapes stay in the path.
      requestLocation = StringUtil.replace(requestLocation, "%20", " ");
      requestLocation = StringUtil.replace(requestLocation, "\\", "/");

      // Strip the file protocol prefix off.
      if (requestLocation.startsWith(fileProtocolPrefix)) {
         // For a class inside a jar the URL is jar:file:...!/..., and its getPath keeps the
         // "file:" scheme, hence this strip.
         requestLocation = requestLocation.substring(fileProtocolPrefix.length());
      }
      // Only a location containing WEB-INF/lib is accepted, and the first occurrence counts. A
      // class found anywhere else raises ErrorDeterminingRelativePath.
      int i = requestLocation.indexOf(webInfLib);
      if (i == -1) {
         ErrorMessage msg = new ErrorMessage(resources, "ErrorDeterminingRelativePath");
         throw new ReportSDKException(-2147217395, msg.getLocalizedMessage());
      }
      String applicationPrefix = requestLocation.substring(0, i + webInfLib.length());

      // Example: prefix /srv/app/WEB-INF/lib with configPath ../../reports gives /srv/app plus
      // /reports, returned as /srv/app/reports/. Leading separators are dropped by the tokenizer,
      // so configPath is always resolved below the prefix.
      StringTokenizer tok = new StringTokenizer(configPath, relativeSeparators, false);
      StringBuffer newPath = new StringBuffer();
      while (tok.hasMoreTokens()) {
         String element = tok.nextToken();
         // ".." always trims applicationPrefix, wherever it appears in configPath. It never
         // cancels an earlier element of configPath.
         if (element.equals("..")) {
            applicationPrefix = removeLastSegment(applicationPrefix, "/");
         } else if (element.equals(".")) {
            // Do nothing
         } else {
            newPath.append("/");
            newPath.append(element);
         }
      }

      StringBuffer result = new StringBuffer();
      result.append(applicationPrefix);
      if (newPath.length() > 0) {
         result.append(newPath.toString());
      }
      // The trailing slash lets loadReport append a report name directly.
      if (result.charAt(result.length() - 1) != '/') {
         result.append("/");
      }
      return result.toString();
   }

   /**
    * Checks if an initialization error occured while starting up.
    * Such errors are deferred until the first use of JrcConfiguration for it's intended
    * task by other components.
    * @throws ReportSDKException The cached exception from the failed initialization.
    */
   private void checkInitError()
   throws ReportSDKException {
      if (initError != null) {
         throw initError;
      }
   }

   /**
    * Removes the last path segment from the string value provided. A path segment is
    * a group of characters at the end of a string that is preceeded by the segment delimiter.
    * @param src The source string.
    * @param delim The segment delimiter.
    * @return The string with the last segment removed.
    */
   static String removeLastSegment(String src, String delim) {
      return removeLastSegments(src, delim, 1);
   }


   /**
    * Removes each of the last path segment from the string value provided. A path segment is
    * a group of characters at the end of a string that is preceeded by the segment delimiter.
    * @param src The source string.
    * @param delim The segment delimiter.
    * @param depth The number of segments to remove
    * @return The string with the segments removed.
    */
   public static String removeLastSegments(String src, String delim, int depth) {
      // Each pass needs delim to still occur in src; otherwise lastIndexOf gives -1 and substring
      // throws StringIndexOutOfBoundsException. Example: "/a/b/c" with depth 2 gives "/a".
      while (depth > 0) {
         int lastPos = src.lastIndexOf(delim);
         src = src.substring(0, lastPos);
         depth--;
      }
      return src;
   }
}
