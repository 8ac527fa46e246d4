package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarInputStream;

/**
 * Serves admin portal files either from the disk directory or from lib/adminHTML.jar nested inside
 * METDaemon.jar. Results are cached by file name.
 */
public class Storage_AdminPages {
	
	private static final String ADMIN_JAR_FILENAME = "lib/adminHTML.jar";
	/**
	 * Built once when the class loads, so workingDirectory must already be set by then. It is
	 * concatenated without a separator.
	 */
	private static final String DAEMON_JAR_FILENAME = Daemon_SystemManager.workingDirectory+"METDaemon.jar";
	private static boolean DEBUG_DISABLE_ADMIN_CACHING = false;
	
	protected static void initialize()
	{
		try{
			
			// *
			// DEBUG 
			// Used for developer testing of the admin portal (i.e. to disable direct in-memory cached file access)
			// *
			DEBUG_DISABLE_ADMIN_CACHING = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("DEBUG_disable_admin_caching","false"));
			
		}catch(Exception e){
			Daemon_ErrorHandling.recordError(e);
		}
	}

	/**
	 * Returns null when the file is missing, unreadable or outside the admin directory. Null
	 * results are never cached, so each such request reads again.
	 */
	protected static Class_CacheFile getFileFromAdminStorage(String fileName) {

		Class_CacheFile returnFile = null;

		try {
			
			// *
			// Return the cached copy if caching is enabled
			// *
			if(!DEBUG_DISABLE_ADMIN_CACHING) {
				// Checked before the disk-or-jar choice, so with caching on, a disk file once
				// cached is served from the cache even after it changes.
				returnFile = Daemon_CacheManager.getCachedObject(fileName, null, true);				
				if(returnFile != null) {
					return returnFile;	
				}
			}
			
			// *
			// Read the file from the Admin JAR to a string or byte array depending on isBinary
			// *
			boolean isBinary = Daemon_Parser.isBinaryFromFileName(fileName);
			if(isBinary) {
				returnFile = getFileAsBytes(fileName);
			}else {
				returnFile = getFileAsString(fileName);
			}
						
			if(returnFile == null) {
				return null;
			}

			// *
			// Cache the file
			// *
			if(!DEBUG_DISABLE_ADMIN_CACHING) {
				Daemon_CacheManager.cacheClassCacheFile(returnFile);
			}
			
			return returnFile;
			
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;

		}
	}
	
	private static Class_CacheFile getFileAsBytes(String fileName) {
		
		Class_CacheFile returnFile = null;

		try {

			// *
			// If get files from disk is true then load the file in
			// which allows dynamic changes in real-time
			// *
			if(Daemon_SystemManager.GET_ADMIN_PAGES_FROM_DISK) {			
				// The directory check runs before any read, so a name such as "../x" never reaches
				// the file read.
				if(!isWithinAdminPagesDirectory(fileName)) {
					return null;
				}
				returnFile = new Class_CacheFile(fileName, null, true, Daemon_FileOperations.readBinaryFile(Daemon_SystemManager.adminPagesDirectory+fileName), null);
				return returnFile;
			}
			
			JarInputStream jarFile = getAdminStorageJarStream();
			
			try {
	            JarEntry jarEntry;

	            // The admin jar is an entry inside another jar, so it can only be scanned as a
	            // stream. Each request walks the entries until a case-insensitive name match.
	            while ((jarEntry=jarFile.getNextJarEntry())!=null) {
	            	
	            	// *
	            	// Match the filename in the jar file
	            	// *
	            	if(jarEntry.getName().equalsIgnoreCase(fileName)) {
	            		
	    	            BufferedInputStream isr = new BufferedInputStream(jarFile, 8192);
	    	            // The stream is positioned at the matched entry's data, and reads stop at
	    	            // the end of that entry.
	    	            byte[] binaryFile = isr.readAllBytes();
	    	            isr.close();
	    	            jarFile.close();
	    	            returnFile = new Class_CacheFile(fileName, null, true, binaryFile, null);
	    	            return returnFile;
	            		
	            	}
	            	
	            }
	            jarFile.close();
	            
	        } catch (Exception e) {
	            Daemon_ErrorHandling.recordError(e);
	            jarFile.close();
	            return null;
	        }
		}catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}

		return null;
		
	}
		
	private static Class_CacheFile getFileAsString(String fileName) {

		StringBuffer pageText = new StringBuffer("");
		Class_CacheFile returnFile = null;
		
		try {
			
			// *
			// If get files from disk is true then load the file in
			// which allows dynamic changes in real-time
			// *
			if(Daemon_SystemManager.GET_ADMIN_PAGES_FROM_DISK) {			
				if(!isWithinAdminPagesDirectory(fileName)) {
					return null;
				}
				returnFile = new Class_CacheFile(fileName, null, true, null, Daemon_FileOperations.readTextFile(Daemon_SystemManager.adminPagesDirectory+fileName));
				return returnFile;
			}
			
			JarInputStream jarFile = getFileJarStream(fileName);
			
			if(jarFile == null) {
				return null;
			}

            // Decodes with the platform default charset.
            InputStreamReader isr = new InputStreamReader(jarFile);
        	BufferedReader reader = new BufferedReader(isr, 8192);
        	String readText;
			// Lines are rejoined with "\n", so CRLF endings become LF and the text always ends
			// with a newline, e.g. "a\r\nb" becomes "a\nb\n".
			while ((readText=reader.readLine())!=null) { // read the file
		    	pageText.append(readText+"\n");
			}	
			jarFile.close(); // close the file
			reader.close(); // close reading stream
			
			returnFile = new Class_CacheFile(fileName, null, true, null, pageText.toString());
			
		}catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}

		return returnFile;
		
	}
	
	/**
	 * Canonical paths resolve ".." and symbolic links before the check. Path.startsWith compares
	 * whole name elements, so base "admin" does not match "admin2". fileName is appended directly,
	 * so adminPagesDirectory must end with a separator; "admin/" plus "../x" resolves outside and
	 * is rejected.
	 */
	private static boolean isWithinAdminPagesDirectory(String fileName) throws Exception {
		String baseDirectory = Daemon_SystemManager.adminPagesDirectory;
		// An empty directory is checked against the current directory.
		File base = new File(baseDirectory == null || baseDirectory.length() == 0 ? "." : baseDirectory).getCanonicalFile();
		File target = new File(baseDirectory + fileName).getCanonicalFile();
		return target.toPath().startsWith(base.toPath());
	}
	
	// *
    // Creates a dedicated stream for this particular file that
	// can be used to read the file.
    // *
	private static JarInputStream getFileJarStream(String fileName) {
		
		// On a match the returned stream is positioned at that entry's data, so the caller reads
		// only that file and must close it. With no match the result is null.
		try {
			
			JarInputStream adminFile = getAdminStorageJarStream();
			if (adminFile == null) {return null;}
			
			try {
	            JarEntry jarEntry;

	            while ((jarEntry=adminFile.getNextJarEntry())!=null) {
	            	
	            	// *
	            	// Match the filename in the jar file
	            	// and if match found, return this object for use
	            	// since we can pull the filename and bytes from the object
	            	// *
	            	if(jarEntry.getName().equalsIgnoreCase(fileName)) {
	            		return adminFile;
	            	}
	            	
	            }
	            adminFile.close();
	            
	        } catch (Exception e) {
	            adminFile.close();
	            return null;
	        }			
			
		}catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
		
		return null;
		
	}
	
	// *
    // Creates a stream over the Admin HTML Jar file so 
	// that we can deliver files to the client from this stream.  
	// *
	private static JarInputStream getAdminStorageJarStream() {
		
		try {
			
			// *
			// Open the Daemon Jar file for reading
			// *
			JarFile jarFile;
			File file = new File(DAEMON_JAR_FILENAME);
			jarFile = new JarFile(file);
			
			// *
			// Create the jar entry using filename
			// and open up the file stream per request
			// *
			JarEntry entry = jarFile.getJarEntry(ADMIN_JAR_FILENAME);
			InputStream input = jarFile.getInputStream(entry);
			JarInputStream adminFile = new JarInputStream(input) {
				@Override
				public void close() throws IOException {
					super.close();
					jarFile.close();
				}
			};
			return adminFile;
			
		}catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
		
	}
	
}
