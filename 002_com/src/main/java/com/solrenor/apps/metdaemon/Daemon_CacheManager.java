/*
 * Keeps an in-memory list of cached file contents, each keyed by filename, session and admin flag,
 * and counts the bytes used and still available. startup reads the settings and sets the byte
 * budget; until it does, the available count stays 0, so every non-empty add is refused. Text and
 * binary objects come in through the public wrappers, which pass them to synchronized internal
 * adders. These check the input, ask isOkayToCache whether there is room and no duplicate, then
 * append the entry and adjust both counters. Lookups go through getCachedObject, a linear scan,
 * and emergencyMemoryDump empties the list and returns all used bytes to the available count.
 */
package com.solrenor.apps.metdaemon;

import com.solrenor.lib.string.StringUtil;

import java.util.Vector;

public class Daemon_CacheManager {
	/**
	 * Holds Class_CacheFile entries in insertion order; lookups scan it front to back and return
	 * the first match.
	 */
	private static Vector objectCache = new Vector(10, 5);
	/**
	 * Starts at 0 and is only set to the configured maximum in startup, so before a successful
	 * startup any non-empty object fails the size check in isOkayToCache.
	 */
	private static int cacheBytesAvailable = 0;
	/**
	 * Every add moves the object's length from cacheBytesAvailable to this counter, and
	 * emergencyMemoryDump moves the whole amount back.
	 */
	private static int cacheBytesUsed = 0;
	
	private static String moduleName = "CACHEMN";
	
	private static boolean CACHE_MANAGER_ACTIVE = true;
	private static int CACHE_MANAGER_STALE_CHECK_MINUTES = 5;
	
	private static int CACHE_MANAGER_MAX_CACHE_SIZE = 1000000;
	private static int CACHE_MANAGER_STALE_GENERAL_BINARY = 60;
	private static int CACHE_MANAGER_STALE_GENERAL_TEXT = 60;
	private static int CACHE_MANAGER_STALE_SESSION_BINARY = 60;
	private static int CACHE_MANAGER_STALE_SESSION_TEXT = 60;
	private static int CACHE_MANAGER_STALE_ADMIN_BINARY = 30;
	private static int CACHE_MANAGER_STALE_ADMIN_TEXT = 30;
	
	protected static boolean startup() {
		try {
			// When the active parameter resolves to false, startup returns false without reading
			// the other settings, and cacheBytesAvailable keeps its previous value.
			CACHE_MANAGER_ACTIVE = StringUtil.getTrueFalse(Daemon_SystemManager.getSystemParameterValue("CACHE_MANAGER_active", "True"));
			if (CACHE_MANAGER_ACTIVE != true) {
				return false;
			}
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 103), 103, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
			
			// Each setting is clamped by parseIntWithRange, so a non-numeric value falls back to
			// the minimum: a stale check of "abc" minutes becomes 1, and a max size of 50000000
			// becomes 10000000.
			CACHE_MANAGER_STALE_CHECK_MINUTES = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("CACHE_MANAGER_stale_check_minutes", "15"), 1, 1440);
			
			CACHE_MANAGER_MAX_CACHE_SIZE =Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("CACHE_MANAGER_max_size", "1000000"), 10000, 10000000);
			CACHE_MANAGER_STALE_GENERAL_BINARY = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("CACHE_MANAGER_stale_general_binary", "60"), 1, 1440);
			CACHE_MANAGER_STALE_GENERAL_TEXT = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("CACHE_MANAGER_stale_general_text", "60"), 1, 1440);
			
			CACHE_MANAGER_STALE_SESSION_BINARY = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("CACHE_MANAGER_stale_session_binary", "60"), 1, 1440);
			CACHE_MANAGER_STALE_SESSION_TEXT = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("CACHE_MANAGER_stale_session_text", "60"), 1, 1440);
			
			CACHE_MANAGER_STALE_ADMIN_BINARY = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("CACHE_MANAGER_stale_admin_binary", "30"), 1, 1440);
			CACHE_MANAGER_STALE_ADMIN_TEXT = Daemon_Common.parseIntWithRange(Daemon_SystemManager.getSystemParameterValue("CACHE_MANAGER_stale_admin_text", "30"), 1, 1440);
			
			// The whole clamped maximum becomes the available budget; cacheBytesUsed is not reset
			// here.
			cacheBytesAvailable = CACHE_MANAGER_MAX_CACHE_SIZE;
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 104), 104, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
			return true;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Synchronized on the class like the adders, so it cannot interleave with an add's
	 * check-and-append. For example, 300000 used and 700000 available become 0 used and 1000000
	 * available.
	 */
	static synchronized boolean emergencyMemoryDump() {
		try {
			objectCache.clear();
			cacheBytesAvailable = cacheBytesAvailable + cacheBytesUsed;
			cacheBytesUsed = 0;
			return true;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
	
	protected static boolean cacheBinaryObject(String filename, byte[] binaryData, String sessionID, boolean adminMode) {
		try {
			return cacheBinaryObjectInternal(filename, binaryData, sessionID, adminMode);
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
	
	/**
	 * A null session maps to a null sessionID, which the internal adder stores as an empty string,
	 * the form getCachedObject treats as having no session.
	 */
	protected static boolean cacheBinaryObject(String filename, byte[] binaryData, Class_Session session, boolean adminMode) {
		try {
			if (session == null) {
				return cacheBinaryObjectInternal(filename, binaryData, null, adminMode);
			} else {
				return cacheBinaryObjectInternal(filename, binaryData, session.sessionID, adminMode);
			}
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
	
	/**
	 * Synchronized so that the duplicate and size checks in isOkayToCache and the append happen as
	 * one step with respect to the other adders.
	 */
	private static synchronized boolean cacheBinaryObjectInternal(String filename, byte[] binaryData, String sessionID, boolean adminMode) {
		String sessionCompare = "";
		
		try {
			// A null or empty filename or empty data is refused without touching the counters.
			if (filename == null) return false;
			if (filename.length() == 0) return false;
			if (binaryData == null) return false;
			if (binaryData.length == 0) return false;
			
			if (sessionID != null) sessionCompare = sessionID;
			if (isOkayToCache(filename, binaryData.length, sessionCompare, adminMode) != true) return false;
			
			// Binary entries carry null text, so getCachedTextObject for the same key returns
			// null.
			objectCache.add(new Class_CacheFile(filename, sessionCompare, adminMode, binaryData, null));
			
			cacheBytesUsed += binaryData.length;
			cacheBytesAvailable -= binaryData.length;
			
			return true;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
	
	protected static boolean cacheTextObject(String filename, String textData, String sessionID, boolean adminMode) {
		try {
			return cacheTextObjectInternal(filename, textData, sessionID, adminMode);
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
	
	protected static boolean cacheTextObject(String filename, String textData, Class_Session session, boolean adminMode) {
		try {
			if (session == null) {
				return cacheTextObjectInternal(filename, textData, null, adminMode);
			} else {
				return cacheTextObjectInternal(filename, textData, session.sessionID, adminMode);
			}
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
	
	/**
	 * Counts text by String.length(), the number of chars, so a 10-character string takes 10 from
	 * the budget whatever its encoded size.
	 */
	private static synchronized boolean cacheTextObjectInternal(String filename, String textData, String sessionID, boolean adminMode) {
		String sessionCompare = "";
		
		try {
			if (filename == null) return false;
			if (filename.length() == 0) return false;
			if (textData == null) return false;
			if (textData.length() == 0) return false;
			
			if (sessionID != null) sessionCompare = sessionID;
			if (isOkayToCache(filename, textData.length(), sessionCompare, adminMode) != true) return false;
			
			// Text entries carry null binary data, so getCachedBinaryObject for the same key
			// returns null.
			objectCache.add(new Class_CacheFile(filename, sessionCompare, adminMode, null, textData));
			
			cacheBytesUsed += textData.length();
			cacheBytesAvailable -= textData.length();
			
			return true;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
	
	/**
	 * Accepts a prebuilt entry and uses its length field for the accounting; its sessionID is
	 * stored as given, not turned into an empty string.
	 */
	protected static synchronized boolean cacheClassCacheFile(Class_CacheFile cacheFile) {
		try {
			if (isOkayToCache(cacheFile.filename, cacheFile.length, cacheFile.sessionID, cacheFile.adminMode) != true) return false;
			objectCache.add(cacheFile);
			cacheBytesUsed += cacheFile.length;
			cacheBytesAvailable -= cacheFile.length;
			return true;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}
	
	protected static String getCachedTextObject(String filename, String sessionID, boolean adminMode) {
		try {
			return getCachedTextObjectInternal(filename, sessionID, adminMode);
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}
	
	protected static String getCachedTextObject(String filename, Class_Session session, boolean adminMode) {
		try {
			if (session == null) {
				return getCachedTextObjectInternal(filename, null, adminMode);
			} else {
				return getCachedTextObjectInternal(filename, session.sessionID, adminMode);
			}
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}
	
	/**
	 * Returns the text field of whatever entry matches, so null means either that no entry exists
	 * or that the entry holds binary data.
	 */
	private static String getCachedTextObjectInternal(String filename, String sessionID, boolean adminMode) {
		try {
			Class_CacheFile cachedObject = getCachedObject(filename, sessionID, adminMode);
			if (cachedObject == null) return null;
			return cachedObject.textData;
		} catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return null;
		}
	}
	
	protected static byte[] getCachedBinaryObject(String filename, String sessionID, boolean adminMode) {
		try {
			return getCachedBinaryObjectInternal(filename, sessionID, adminMode);
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}
	
	protected static byte[] getCachedBinaryObject(String filename, Class_Session session, boolean adminMode) {
		try {
			if (session == null) {
				return getCachedBinaryObjectInternal(filename, null, adminMode);
			} else {
				return getCachedBinaryObjectInternal(filename, session.sessionID, adminMode);
			}
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}
	
	private static byte[] getCachedBinaryObjectInternal(String filename, String sessionID, boolean adminMode) {
		try {
			Class_CacheFile cachedObject = getCachedObject(filename, sessionID, adminMode);
			if (cachedObject == null) return null;
			return cachedObject.binaryData;
		} catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return null;
		}
	}
	
	/**
	 * Matches the filename ignoring case and requires an equal adminMode flag, then checks the
	 * session. A null or empty sessionID matches only entries whose session is null or empty,
	 * while a non-empty one must equal the entry's session ignoring case. For example, a request
	 * for "INDEX.HTML" with session "" finds an entry stored as "index.html" with session "", but
	 * not one stored under session "A1".
	 */
	protected static Class_CacheFile getCachedObject(String filename, String sessionID, boolean adminMode) {
		try {			
			Class_CacheFile cachedObject = null;
			int numObjects = objectCache.size();
			
			if (numObjects > 0) {
				for (int i = 0; i < numObjects; i++) {
					cachedObject = (Class_CacheFile)objectCache.get(i);
					if (cachedObject.filename.equalsIgnoreCase(filename) == true && adminMode == cachedObject.adminMode) {
						if (sessionID == null) {
							if (cachedObject.sessionID == null || cachedObject.sessionID.length() <= 0) return cachedObject;
						} else if (sessionID.length() <= 0) {
							if (cachedObject.sessionID == null || cachedObject.sessionID.length() <= 0) return cachedObject;
						} else {
							if (cachedObject.sessionID != null) {
								if (cachedObject.sessionID.equalsIgnoreCase(sessionID) == true) return cachedObject;
							}
						}
					}
				}
			}
			
			return null;
		} catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return null;
		}
	}
	
	protected static boolean isObjectCached(String filename, String sessionID, boolean adminMode) {
		try {
			if (filename == null) return false;
			if (filename.length() == 0) return false;
			
			Class_CacheFile cachedObject = getCachedObject(filename, sessionID, adminMode);
			if (cachedObject == null) return false;
			return true;
		} catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}
	
	/**
	 * Refuses the object during an emergency memory lockdown, when it is larger than the remaining
	 * budget, or when an entry with the same filename, session and admin flag already exists. This
	 * keeps each key stored at most once through the adders. An object exactly equal in size to
	 * the remaining bytes is accepted.
	 */
	private static boolean isOkayToCache(String filename, int objectSize, String sessionID, boolean adminMode) {
		try {
			if (Daemon_SystemManager.EMERGENCY_MEMORY_LOCKDOWN) return false;
			if (objectSize > cacheBytesAvailable) return false;
			if (isObjectCached(filename, sessionID, adminMode) != true) return true;
			
			return false;
		} catch(Exception err) {
			Daemon_ErrorHandling.recordError(err);
			return false;
		}
	}
}
