/*
 * Parses one admin console line of the form action, space, item, optionally followed by a slash
 * modifier, and dispatches on the action to commandShow or commandSet, whose returned text the
 * caller prints. Actions, items and the modifier are matched case-insensitively against language-0
 * daemon phrases. Unmatched input or a caught error yields an empty string.
 */
package com.solrenor.apps.metdaemon;

//   ********************************* Interactive Administration Utilities Class *********************************

public class Interactive_AdminInteractive  {

  //       *** Interactive Admin Commands ***

  protected static String adminCommand(String commandText) {

    //       *** Local Variables ***
    
    boolean flagFULL = false;
        
    String commandResult = "";
    
    //       *** Main Facility ***
    
    try {
      // Get the command entered by the user.
      if (commandText.length()==0) return "";
      // A line without a space, such as a bare action word, is ignored.
      if (commandText.indexOf(" ") == -1) return "";
      String commandAction = commandText.substring(0,commandText.indexOf(" "));
      String commandItem;
      
      // Look for command modifiers.
      int modifierPos = commandText.lastIndexOf(" /");
      // The last " /" starts a modifier unless the text before it ends with "=", so in a set
      // command a value beginning with "/" stays part of the item. Example: "A B /C" gives
      // modifierPos 3 and item " B", trimmed to "B".
      if (modifierPos > 0 && !commandText.substring(0,modifierPos).trim().endsWith("=")) {
        commandItem = commandText.substring(commandText.indexOf(" "),modifierPos);
        // Searches the whole line, not only the modifier part.
        if (commandText.toUpperCase().indexOf("/" + Daemon_LanguageManager.getDaemonPhrase(0,56).toUpperCase())>0) flagFULL=true;
      } else {
        commandItem = commandText.substring(commandText.indexOf(" "),commandText.length());
      }
      
      commandItem = commandItem.trim();
      
      // Look for the command being entered in order to make sure that it is valid.
      if (commandAction.equalsIgnoreCase(Daemon_LanguageManager.getDaemonPhrase(0,53))) {
        return commandShow(commandItem,flagFULL);
      }

      if (commandAction.equalsIgnoreCase(Daemon_LanguageManager.getDaemonPhrase(0,52))) {
        return commandSet(commandItem,flagFULL);
      }

    } catch (Exception err) {
      Daemon_ErrorHandling.recordError(err);
      return "";
    }
    
    return commandResult;

  } // End adminCommand method.

  // ********************************************************

  protected static String commandShow(String parameters, boolean flagFULL) {
    
    //       *** Local Variables ***
        
    String returnValue = "";
    String variableToShow = "";
    
    //       *** Main Facility ***
    
    try {

      if (parameters.equalsIgnoreCase(Daemon_LanguageManager.getDaemonPhrase(0,42))) {
        return "   " + Daemon_LanguageManager.getDaemonPhrase(0,38).toUpperCase()+": " + Manager_LicenseManager.getRunningVersion();
      }
        
      if (parameters.equalsIgnoreCase(Daemon_LanguageManager.getDaemonPhrase(0,43))) {
        returnValue = "   " + Daemon_LanguageManager.getDaemonPhrase(0,39).toUpperCase()+": ";
        if (Daemon_SystemManager.developmentMode) {
          returnValue += Daemon_LanguageManager.getDaemonPhrase(0,40).toUpperCase();
          return returnValue;
        } else {
          returnValue += Daemon_LanguageManager.getDaemonPhrase(0,41).toUpperCase();
          return returnValue;
        }
      }
        
      if (parameters.equalsIgnoreCase(Daemon_LanguageManager.getDaemonPhrase(0,69))) {
        if (flagFULL) {
          return "   " + Daemon_LanguageManager.getDaemonPhrase(0,70).toUpperCase()+": " + Daemon_SystemManager.tempDirectory;
        } else {
          // Strips the working directory by its length only; for example, a working path "/opt/d"
          // (6 characters) and a temp path "/opt/d/tmp" show "/tmp". A temp path shorter than the
          // working path throws, and an empty string is returned.
          return "   " + Daemon_LanguageManager.getDaemonPhrase(0,70).toUpperCase()+": " + Daemon_SystemManager.tempDirectory.substring(Daemon_SystemManager.workingDirectory.length());
        }
      }
        
      if (parameters.equalsIgnoreCase(Daemon_LanguageManager.getDaemonPhrase(0,71))) {
        if (flagFULL) {
          return "   " + Daemon_LanguageManager.getDaemonPhrase(0,72).toUpperCase()+": " + Daemon_SystemManager.spoolDirectory;
        } else {
          return "   " + Daemon_LanguageManager.getDaemonPhrase(0,72).toUpperCase()+": " + Daemon_SystemManager.spoolDirectory.substring(Daemon_SystemManager.workingDirectory.length());
        }
      }
        
    } catch (Exception err) {
      Daemon_ErrorHandling.recordError(err);
      return "";
    }
    
    return returnValue;

  } // End commandShow method.

  // ********************************************************

  protected static String commandSet(String command, boolean flagFULL) throws Exception {
    
    //       *** Local Variables ***
    
    String parameter = "", newValue = "";
    int equalSign = 0;
    String returnText = "";
    
    //       *** Main Facility ***
    
    // Find the equal sign.
    equalSign = command.indexOf("=");
    
    // Splits at the first "=", so "X = a=b" sets X to "a=b"; with no "=" the index is -1, the
    // substring throws, and adminCommand records the error and returns an empty string.
    parameter = command.substring(0,equalSign).trim();
    newValue = command.substring(equalSign+1).trim();
    
    // Update the system parameter value.
    returnText = Daemon_SystemManager.changeParameter(parameter,newValue);
    
    // Returns changeParameter's text unchanged.
    return returnText;
    
  } // End commandSet method.

  // ********************************************************
  
} // End Interactive_AdminInteractive.
