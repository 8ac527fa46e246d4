package com.torvevia.reports.sdk;

import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * This class is responsible for cleaning up JRCCommunicationAdapters that are idle for too long.
 * Closed adapters are dropped from the managed set.
 */
class IdleAdapterReaper extends Thread {
   /**
    * Indicates that the target object is idle
    */
   static final int STATE_IDLE = 0;

   /**
    * Indicates that the target object is in use
    */
   static final int STATE_IN_USE = 1;

   /**
    * Indicates that the target object is closed
    */
   static final int STATE_CLOSED = 2;

   /**
    * The number of milliseconds to sleep between checks for idle adapters.
    */
   private static final long SLEEP_INTERVAL_MILLIS = 1000L * 60L;

   private static Logger logger = Logger.getLogger("com.torvevia.reports.sdk.JRCCommunicationAdapter");

   /**
    * The collection of adapters that have been activated.
    */
   private final Set adapters = new HashSet();

   /**
    * The amount of time that an adapter must be idle before it is considered to be in need of cleanup.
    */
   private final long idleTimeoutMillis;

   /**
    * Timeout value that disables the idle cleanup.
    */
   private static final long NO_TIMEOUT = -1;
   /**
    * The number of minutes to allow a reference to be idle.
    */
   private static long timeoutMinutes = 10;

   /**
    * Reads the timeout setting from the configuration.
    */
   static {
      // A missing, empty, negative or non-numeric value keeps the default of 10 minutes. Only 0
      // disables the timeout.
      try {
         String timeoutString = JrcConfiguration.getInstance().getConfigValue("timeout");
         if (timeoutString != null && !timeoutString.equals("")) {
            int timeoutMins = Integer.parseInt(timeoutString);
            if (timeoutMins == 0) {
               timeoutMinutes = NO_TIMEOUT;
            } else if (timeoutMins >= 1) {
               timeoutMinutes = timeoutMins;
            }
         }
      } catch (ReportSDKException e) {
         // Drop through - use default value
      } catch (NumberFormatException ex) {
         // Drop through - use default value
      }

      if (logger.isDebugEnabled()) logger.debug("JRC communication adapter timeout is " + (timeoutMinutes) + " minute(s)");
   }

   /**
    * Provides access to the timeout setting
    * @return true if the timeout setting is not set to NO_TIMEOUT (-1)
    */
   static boolean isTimeoutEnabled() {
      return timeoutMinutes != NO_TIMEOUT;
   }

   /**
    * The real code where the work is done
    */
   public void run() {
      for (;;) {
         try {
            // Candidates are gathered under the lock and cleaned outside it, so register and
            // unregister are not blocked while cleanUpIfIdle runs.
            List adaptersToClean = collectIdleAdapters();
            for (int i = 0; i < adaptersToClean.size(); i++) {
               ((JRCCommunicationAdapter)adaptersToClean.get(i)).cleanUpIfIdle(timeoutMinutes);
            }
            sleep(SLEEP_INTERVAL_MILLIS);
         } catch (Throwable e) {
            logger.error("Exception happened in the timeout thread", e);
         }
      }
   }

   /**
    * Place one JRC adapter in the managed list.
    * @param adapter The adapter to start managing.
    */
   synchronized void register(JRCCommunicationAdapter adapter) {
      adapters.add(adapter);
   }

   /**
    * Remove one JRC adapter from the managed list.
    * @param adapter The adapter to stop managing.
    */
   synchronized void unregister(JRCCommunicationAdapter adapter) {
      adapters.remove(adapter);
   }

   /**
    * Gets a list of the idle adapters
    * @return A list of the JRCCommunicationAdapter objects that are idle and need cleanup. It will
    * be of length zero if there are none.
    */
   private synchronized List collectIdleAdapters() {
      long idleTimestamp = System.currentTimeMillis() - idleTimeoutMillis;
      List idleAdapters = new ArrayList(0);
      for (Iterator iter = adapters.iterator(); iter.hasNext();) {
         JRCCommunicationAdapter adapt = (JRCCommunicationAdapter)iter.next();
         // Closed adapters are dropped through the iterator, which avoids
         // ConcurrentModificationException. Only in-use adapters idle past the timeout are
         // returned; STATE_IDLE adapters never are.
         if (adapt.getState() == STATE_CLOSED) {
            iter.remove();
         } else if (adapt.getState() == STATE_IN_USE && adapt.getLastAccessTime() < idleTimestamp) {
            idleAdapters.add(adapt);
         }
      }
      return idleAdapters;
   }

   /**
    * Create a new thread that will wake up occasionally and call into JRCCommunicationAdapter objects to determine if they are idle
    * and need cleanup.
    */
   IdleAdapterReaper() {
      // The static block has already run, so the configured value is used. Example: the default 10
      // minutes gives 600000 ms.
      idleTimeoutMillis = timeoutMinutes * 60L * 1000L;
   }
}
