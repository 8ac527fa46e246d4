package com.torvevia.reports.sdk;

import EDU.oswego.cs.dl.util.concurrent.FIFOSemaphore;
import EDU.oswego.cs.dl.util.concurrent.Semaphore;

import com.dranetor.common.keycode.KeyDecoderV2;
import com.dranetor.common.keycode.KeycodeDecoderFactory;
import com.dranetor.common.keycode.KeycodeException;
import com.dranetor.reports.common.CrystalResourcesFactory;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.util.Locale;

import org.apache.log4j.Logger;
import org.apache.log4j.Priority;

/**
 * Manages issuing of processing requests to limit access based on license count. Specifically
 * it determines the number of concurrent requests that may be made, based on the information
 * in the keycode. It also uses a timeout to reject requests that take too long once the request
 * limit has been exceeded.
 */
/*package*/ class LicenseManager {
   /**Decoder for keycodes. The keycode is obtained from external configuration. If no keycode
    * is found, initialization fails.
    */
   private KeyDecoderV2 keyDecoder;
   
   /**The default locale for the server. */
   private Locale locale = Locale.getDefault();

   /**
    * Example: raw count 2101 has bit 2048 set, so unlimited retry is on.
    */
   private /** The bit mask that - when applied to the license count number - will indicate whether users many retry if all
    * licenses are currently in use.
    */
   int unlimitedRetryMask = 2048;

   /**
    * Bits 4 to 7 give a count from 0 to 15. Example: 2101 & 240 = 48, and 48 >> 4 = 3 concurrent
    * requests.
    */
   private /** The bit mask that - when applied to the license count number - will yield the number of allowed
    * concurrent users based client count. The value will be this number divided by 16 (it is implemented as a shift
    * to avoid floating point math).
    */
   int licenseCountMask = 240;

   private long initialTimestamp = 0;

   /**
    * Long.MAX_VALUE permits means the semaphore never makes a caller wait.
    */
   private /** If the keycode yields no concurrent request count, we default to this concurrent request throttling maximum */
   long defaultThrottling = Long.MAX_VALUE;

   /** The amount of time in millis to wait for a license: two seconds.
    *  If the user does not allow for unlimited retry, a request will wait
    * no longer than this value for a license to become available.
    */
   private long acquireTimeoutMillis = 2000L;

   private long maxConcurrentRequests = 0L;
   private boolean unlimitedRetry = false;
   private Semaphore licenseSemaphore;
   private Logger logger = Logger.getLogger("com.torvevia.reports.sdk.JRCCommunicationAdapter");
   /**
    * resources and initError must stay above INSTANCE. Static initializers run in textual order,
    * so an initError = null placed after INSTANCE would erase an error recorded by the
    * constructor.
    */
   private static CrystalResourcesFactory resources = ResourceFactory.getFactory();

   /** If there was a problem during initialization, remember the exception here. This will prohibit EVERYTHING from proceeding.*/
   private static ReportSDKException initError = null;
   /** The single instance of this class. */
   private static LicenseManager INSTANCE = new LicenseManager();

   /**
    * @return The one and only instance of this class
    */
   public static LicenseManager getInstance()
   throws ReportSDKException {
      // The same stored exception is thrown on every call; initialization is never retried.
      if (initError != null) {
         throw initError;
      }
      return INSTANCE;
   }

   /**
    * Initializes the license details based on the keycode supplied in the adapter configuration.
    * If the keycode is missing or invalid, the error is remembered and thrown by {@link #getInstance()}.
    */
   private LicenseManager() {
      try {
         loadKeycode();
         if (logger.isDebugEnabled()) {
            logger.debug("Setting the JRC to allow " + maxConcurrentRequests + " concurrent requests");
            logger.debug("Unlimited retry is " + (unlimitedRetry ? "set" : "not set"));
         }

         // FIFOSemaphore grants permits in arrival order. It is created only when loadKeycode
         // succeeds, and getInstance never returns the instance otherwise.
         licenseSemaphore = new FIFOSemaphore(maxConcurrentRequests);
      } catch (ReportSDKException e) {
         initError = e;
      }
   }

   /**
    * Determines if the given error code should be regarded as a temporary failure.
    * @param errCode The error code number from a ReportSDKException
    * @return true if the error should be tried again, false otherwise.
    */
   public boolean isRetryableErrorCode(int errCode) {
      // Only the listed codes count as temporary; any other value returns false.
      switch (errCode) {
         case 163:
         case 128:
         case 130:
         case 131:
         case 132:
         case 134:
         case 208:
         case 262:
         case 263:
         case 271:
         return true;
         default:
         return false;
      }
   }

   /**
    * Requests aquisition of a license. If the number of currently allowed requests has
    * already been reached, the behavior will depend on which restrictions were placed on the keycode.
    * If the user has unlimited retry, it will block here until a license frees up. If not, it will block
    * here for a max of 2 seconds for a license to become available - if one was not available within that time, an
    * exception is generated.
    */
   public void acquireLicense(String clientId)
   throws ReportSDKException {
      try {
         if (unlimitedRetry) {
            if (logger.isInfoEnabled()) logger.log(Priority.INFO, clientId + " attempting to acquire license");
            // Blocks with no time limit until a permit is released or the thread is interrupted.
            licenseSemaphore.acquire();
            if (logger.isInfoEnabled()) logger.log(Priority.INFO, clientId + " successfully acquired license");
         } else {
            if (logger.isInfoEnabled()) logger.log(Priority.INFO, clientId + " attempting to acquire license");
            if (!licenseSemaphore.attempt(acquireTimeoutMillis)) {
               logger.error(clientId + " This request could not be processed due to exceeded license count");
               ReportSDKException.throwReportSDKException(-2147467259,
                     new ErrorMessage(resources, "ExceededLicenseCount").getLocalizedMessage(locale));
            }
            if (logger.isInfoEnabled()) logger.log(Priority.INFO, clientId + " successfully acquired license");
         }
      } catch (java.lang.InterruptedException ex) {
         // An interrupt while waiting is reported as ExceededLicenseCount, the same as a timeout.
         logger.error(clientId + " InterruptedException detected. This request could not be processed due to exceeded license count");
         ReportSDKException.throwReportSDKException(-2147467259,
               new ErrorMessage(resources, "ExceededLicenseCount").getLocalizedMessage(locale));
      }
   }

   /** Releases one adapter usage license, so another request can continue. */
   public void releaseLicense(String clientId) {
      (licenseSemaphore).release();
      if (logger.isInfoEnabled()) logger.log(Priority.INFO, clientId + " releasing license");
   }

   /**
    * Queries the configuration file in order to retrieve the keycode associated with this adapter. If the keycode is not
    * present, an exception is thrown. The keycode also determines the max concurrent requests limit and whether
    * requests may wait without limit for a license.
    * @throws ReportSDKException When the keycode is invalid for any reason.
    */
   private void loadKeycode()
   throws ReportSDKException {
      String keycode = JrcConfiguration.getInstance().getConfigValue("keycode");

      // An empty element counts as a missing keycode.
      if (keycode == null || keycode.equals("")) {
         logger.error("Unable to locate keycode in the configuration file");
         ReportSDKException.throwReportSDKException(-2147467259,
               new ErrorMessage(resources, "MissingKeycode").getLocalizedMessage(locale));
      }

      try {
         keyDecoder = KeycodeDecoderFactory.getKeycodeDecoderV2();
         keyDecoder.SetKey(keycode);

         // Only keycodes with a product version from 110 to 115 are accepted.
         final int firstAllowedVersion = 110;
         final int firstJRCVersion = 115;
         boolean keycodeValid = false;

         // Read directly rather than through getKeycodeProperty, so an unreadable version raises
         // KeycodeException and ends as InvalidKeycode.
         long productVersion = keyDecoder.GetProperty("KC.ProductVersion");

         // Both bounds are inclusive: 110 and 115 pass, 109 and 116 fail.
         if (productVersion < firstAllowedVersion || productVersion > firstJRCVersion) {
            logger.error("The supplied keycode does not appear to be valid for this version of " +
                  "the Java Reporting Component");
            ReportSDKException.throwReportSDKException(-2147467259,
                  new ErrorMessage(resources, "OldVersionKeycode").getLocalizedMessage(locale));
         }//if

         if (productVersion < firstJRCVersion) {
            // An unreadable property gives -1, which matches none of the listed IDs, so the
            // keycode is invalid.
            long productID = getKeycodeProperty(keyDecoder, "KC.OldProductEnum");
            keycodeValid = (productID == 34L
                  || productID == 6L
                  || productID == 27L);
         }//if
         else {
            // Version 115: anything with the JRC flag set is valid.
            keycodeValid = (getKeycodeProperty(keyDecoder, "JRC.EnableJRC") > 0);
         }//else

         if (!keycodeValid) {
            logger.error("The supplied keycode does not appear to be valid");
            ReportSDKException.throwReportSDKException(-2147467259,
                  new ErrorMessage(resources, "InvalidKeycode").getLocalizedMessage(locale));
         }

         // Keycode seems valid, but is it expired...
         if (keyDecoder.IsExpired()) {
            logger.error("The supplied keycode is expired");
            ReportSDKException.throwReportSDKException(-2147467259,
                  new ErrorMessage(resources, "ExpiredKeycode").getLocalizedMessage(locale));
         }

         // Before version 115 the license count and retry flag are encoded in KC.LicCount;
         // from version 115 the throttling value is read from JRC.Throttling.
         if (productVersion < firstJRCVersion) {
            long rawLicCount = getKeycodeProperty(keyDecoder, "KC.LicCount");
            // A raw value of -1 has all bits set. It yields unlimited retry and (-1 & 240) >> 4 =
            // 15 requests.
            unlimitedRetry = (rawLicCount & unlimitedRetryMask) != 0;
            maxConcurrentRequests = (rawLicCount & licenseCountMask) >> 4;
         }//if
         else {
            unlimitedRetry = true;
            long rawLicCount = getKeycodeProperty(keyDecoder, "JRC.Throttling");
            maxConcurrentRequests = (rawLicCount == -1) ? 1 : rawLicCount; // -1 means the property could not be read
         }//else

         // A count of 0 from either branch means no throttling.
         if (maxConcurrentRequests == 0) {
            // Use default
            maxConcurrentRequests = defaultThrottling;
         }//if
      } catch (KeycodeException e) {
         logger.error("The supplied keycode does not appear to be valid");
         ReportSDKException.throwReportSDKException(-2147467259,
               new ErrorMessage(resources, "InvalidKeycode").getLocalizedMessage(locale));
      }
   }

   /**
    * Retrieves the specified property from the given keycode.
    * @param keyDecoder The decoder for the keycode.
    * @param propName The name of the property to retrieve
    * @return The value of the property or -1 if it could not be read.
    */
   private static long getKeycodeProperty(KeyDecoderV2 keyDecoder, String propName) {
      // Any KeycodeException becomes -1, so callers must treat -1 as unreadable.
      long result = -1;
      try {
         result = keyDecoder.GetProperty(propName);
      } catch (KeycodeException ex) {
         result = -1;
      }
      return result;
   }
}
