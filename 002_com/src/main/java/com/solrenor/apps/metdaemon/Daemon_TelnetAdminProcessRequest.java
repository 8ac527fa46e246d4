package com.solrenor.apps.metdaemon;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.DateFormat;
import java.util.Date;

/**
 * Description: Handles telnet admin login requests
 */

public class Daemon_TelnetAdminProcessRequest implements Runnable {

  private Socket request = null;
  BufferedReader input;
  PrintWriter output;
  char temp = 0;
  int language = 0;

  // ********************************************************

  private class PasswordMaskingThread extends Thread {
  // Overwrites the password prompt line so that the typed password is masked.
    public boolean stop = false;
    public void run() {
      while(!stop) {
        try {
          Thread.sleep(50);
        }
        catch(InterruptedException e) {
        }
        try {
          if(!stop) {
            output.print("\rPassword: **********\rPassword: ");
          }
          output.flush();
        } catch (Exception e) {
          Daemon_ErrorHandling.recordError(e);
        }
      } // End while.
    } // End run method.
  } // End PasswordMaskingThread class.

  // ********************************************************

  protected Daemon_TelnetAdminProcessRequest(Socket request, int language) {
    this.request = request;
    this.language = language;
  } // End Daemon_TelnetAdminProcessRequest constructor.

  // ********************************************************

  private void handleRequest() throws Exception {
    
    String prompt = "$", username = "", password = "", command = "";
    boolean firstPass = true;
    
    try {
      input = new BufferedReader(new InputStreamReader(request.getInputStream()));
      output = new PrintWriter(request.getOutputStream());

      // Display banner.
      output.println("\n\n        " + Daemon_LanguageManager.getDaemonPhrase(language,2) + " v" + Manager_LicenseManager.getRunningVersion() + "\n");
      output.flush();

      // Get user id and password from telnet client.
      output.print(Daemon_LanguageManager.getDaemonPhrase(language,4) + ": ");
      output.flush();

      username = input.readLine();

      if(username == null) {
        request.close();
        return;
      }
      
      PasswordMaskingThread thread = new PasswordMaskingThread();
      thread.start();

      try {
      while (true) {
        int read = input.read();

        thread.stop = true;

        // Stop reading when the connection has been closed.
        if (read == -1) {
          break;
        }
        char c = (char)read;

        if ((c == '\n') || (c == '\r')) {
          // Only break out of the loop when we get input.
          break;
        }
        password += c;
      }
      } finally {
        thread.stop = true;
      }

      output.println("\n\r");
      output.flush();

      // Only a user of users.xml with the administrator privilege gets the console.
      int userID = Daemon_UserManager.getUserIDByUserName(username);
      if (!Daemon_UserManager.authenticate(userID, password) || !Daemon_UserManager.hasPrivilege(userID, new String[] { Constants.PERMISSION_DAEMONADMIN })) {
        request.close();
        return;
      }
      
      // Process telnet console commands.
      while (true) {
        output.print(prompt + " ");
        output.flush();

        command = input.readLine();

        // Terminate when the connection has been closed.
        if (command == null) {
          break;
        }
        
        // When the user hits return at the start of a new line, ignore previously stored information
        // and wait for commands from the user.
        if ((command.length()==0) && (firstPass)) {
          while ((command != null) && (command.length()==0)) {
            command=input.readLine();
          }
          if (command == null) {
            break;
          }
        }
        firstPass = false;

        // Check for logout command.
        if (command.toUpperCase().equals(Daemon_LanguageManager.getDaemonPhrase(language,37).toUpperCase())) {

          Date logoutDate = new Date();
          DateFormat dateFmt = DateFormat.getDateTimeInstance();
          String fmtLogoutDate = dateFmt.format(logoutDate);
          output.println("\n  " + username.toUpperCase() + " " + Daemon_LanguageManager.getDaemonPhrase(language,36) + " " + fmtLogoutDate + "\n");
          output.flush();
          break;
        }
          
        // Check for help request.
        if (command.toUpperCase().startsWith(Daemon_LanguageManager.getDaemonPhrase(language,44).toUpperCase())) {
          Interactive_HelpFacility.telnetHelpFacility(command,input,output);
          continue;          
        }

        String response = Interactive_AdminInteractive.adminCommand(command);
        if (response.length() > 0) {
          output.println(response + "\r\n\n");
        } else {
          output.print("");
        }
        output.flush();

      } // End while.

    } catch (Exception err) {
      Daemon_ErrorHandling.recordError(err);
    }
    
    try {
      request.close();
    } catch (Exception err) {
      Daemon_ErrorHandling.recordError(err);
    }

  } // End handleRequest method.

  // ********************************************************

  public void run()  {
    try {
      handleRequest();
    } catch (Exception e) {
      Daemon_ErrorHandling.recordError(e);
    }
  } // End run method.

} // End Daemon_TelnetAdminProcessRequest class.
