/*
 * Accepts telnet admin connections on the configured port one at a time and hands each socket,
 * with the configured language, to a thread pool as a Daemon_TelnetAdminProcessRequest job.
 * Level-0 console messages mark listening, waiting and each accepted connection. The loop ends
 * only through an exception, and an IOException such as a failed bind or accept is logged at level
 * 1 without console output.
 */
package com.solrenor.apps.metdaemon;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Description: Server that handles incoming telnet admin connections
 */

public class Daemon_TelnetAdminServer implements Runnable {

  private static String moduleName = "TELASRV";
  /**
   * Always replaced by the constructor argument.
   */
  private int port = 57;
  private int language = 0;

  // ********************************************************

  protected Daemon_TelnetAdminServer(int port, int language) {
    this.port = port;
    this.language = language;
  } // End Daemon_TelnetAdminServer constructor.
  
  // ********************************************************

  @Override
  public void run() {
    try {

      // Create a pool of threads to handle all client requests that come in.
      
      Daemon_ServerThreadPool serverPool;
      ServerSocket server;

      int maxRunning = 5;
      int priority = 1;
      int lifetime = 5000;
      int growth = 100;
      serverPool = new Daemon_ServerThreadPool(maxRunning,priority,lifetime,growth);

      server = new ServerSocket(port);
      Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,12),12,0,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName,true);

      // Loop and process requests as they come in.
      
      try {
      while(true) {
        Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,26),26,0,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName,true);
        // Blocks until a client connects.
        Socket socket = server.accept();
        Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,27),27,0,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName,true);
        serverPool.addJob(new Daemon_TelnetAdminProcessRequest(socket,language));
      } // End while.
      } finally {
        // Runs when accept or addJob throws, closing the listening socket before the outer catch
        // logs the failure.
        server.close();
      }

    } catch (IOException ioe) {
      Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID,13),13,1,"",Daemon_SystemManager.defaultDaemonLanguageID,"",moduleName,false);
    } catch (Exception err) {
      Daemon_ErrorHandling.recordError(err);
    }

  } // End run method.

  // ********************************************************

} // End Daemon_TelnetAdminServer.
