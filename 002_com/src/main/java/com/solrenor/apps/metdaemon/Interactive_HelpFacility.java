/*
 * Runs an interactive, menu-driven help session over a telnet-style reader and writer, answering
 * from an XML topic document that startup loads once into shared static state. The session loop
 * keeps a path of up to three levels (command topic, option subtopic, qualifier). Each non-empty
 * line fills the next empty level, and each empty line clears the deepest filled level. After
 * every step the loop asks getHelp to render text for the current path and prints it.
 * generateHelpMenu lists the command names for the top-level menu, and all lookups walk the same
 * DOM tree by element and attribute names.
 */
package com.solrenor.apps.metdaemon;

import java.io.BufferedReader;
import java.io.PrintWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * All state is static, and helpTopics is shared by every session. The code reads topic elements
 * with type and id attributes, each holding topiclanguage children with a numeric id and
 * topicname, topichelp and topicformat elements. Command topics hold option elements, and option
 * topics hold qualifier elements, each pointing at another topic through its id attribute. startup
 * must run before any other method, because helpTopics stays null until then.
 */
public class Interactive_HelpFacility {

    //  Module name used for console and syslogging purposes
    private static String moduleName = "HELPFAC";
    //  XML document with all of the available help topics, options, and qualifiers
    private static Document helpTopics;

    //  start the help facility module
    protected static boolean startup(String daemonTopicsXMLFilename) throws Exception {
        //  console or syslog startup message
        Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 88), 88, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
        // Phrases 88 and 90 are logged before the document is read and phrase 89 only after it
        // loads. If the load throws, the exception propagates, 89 is never logged and the method
        // does not return true.
        Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 90), 90, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
        //  load the XML helpTopics document
        helpTopics = Daemon_XMLOperations.getXMLDocumentFromDisk(daemonTopicsXMLFilename);
        //  console or syslog startup confirmation message
        Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 89), 89, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, false);
        //  return true
        return true;
    }

    //  the help facility
    protected static void telnetHelpFacility(String passedCommand, BufferedReader input, PrintWriter output) throws Exception {
        // helpTopic, helpSubTopic and helpQualifier form the current path. A qualifier is only set
        // while a subtopic is set, and a subtopic only while a topic is set, because each level is
        // filled and cleared in order below.
        String initialCommand = "";
        String helpTopic = "";
        String helpSubTopic = "";
        String helpQualifier = "";
        String sendToClient = "";
        String command = "";
        try {
            // A null passedCommand throws here, inside the try, so the error is recorded and the
            // session ends before anything is printed.
            initialCommand = passedCommand.trim().toUpperCase();
            // The loop ends on end of input, on an empty entry at the top level, or on any
            // exception, which the catch records.
            while (true) {
                //  check if this is simply a "help" CR request
                if (helpTopic.length() == 0 && helpSubTopic.length() == 0) {
                    //  display any available help commands
                    output.println(generateHelpMenu(0)); output.flush();
                }
                //  prompt for help command
                if (helpTopic.length() == 0) {
                    // At the top level the prompt is phrase 57 in language 0, printed without a
                    // newline so the reply is typed on the same line.
                    output.print(Daemon_LanguageManager.getDaemonPhrase(0, 57) + " "); output.flush();
                }
                else if (helpSubTopic.length() == 0) {
                    // Once a topic is set, the prompt echoes the path, e.g. topic "status" gives
                    // "STATUS " followed by phrase 58.
                    output.print(helpTopic.toUpperCase() + " " + Daemon_LanguageManager.getDaemonPhrase(0, 58) + " "); output.flush();
                }
                else {
                    // With a subtopic also set, e.g. "status" and "disk", the prompt becomes
                    // "STATUS DISK " followed by phrase 58; the qualifier is never echoed.
                    output.print(helpTopic.toUpperCase() + " " + helpSubTopic.toUpperCase() + " " + Daemon_LanguageManager.getDaemonPhrase(0, 58) + " "); output.flush();
                }
                //  get the response
                command = input.readLine();
                // readLine returns null at end of stream, so the session ends without printing
                // help.
                if (command == null) {
				    //  telnet client has exited
				    break;
			    }
			    //  an empty entry steps back one level
			    if (command.length() == 0) {
			        // The deepest filled level is cleared first. From path status/disk/brief,
			        // three empty lines clear brief, then disk, then status, and a fourth leaves
			        // the facility.
			        if (helpQualifier.length() > 0) {
			            //  reset the help qualifier and leave the help command in place
			            helpQualifier = "";
			        }
			        else if (helpSubTopic.length() > 0) {
			            //  reset the help subtopic and leave the help command in place
			            helpSubTopic = "";
			        }
			        else if (helpTopic.length() > 0) {
			            //  reset the help topic
			            helpTopic = "";
			        }
			        else {
                        //  leave the help facility
                        output.println("\r\n"); output.flush();
                        // This is the only normal exit apart from end of input.
                        break;
                    }
                }
                else {
                    //  check if topic, subtopic or qualifier
                    if (helpTopic.length() == 0) {
                        // A fresh topic clears any subtopic, so an earlier subtopic cannot carry
                        // over to a new command.
                        helpTopic = command;
                        helpSubTopic = "";
                    }
                    else if (helpSubTopic.length() == 0) {
                        // Once both topic and subtopic are set, every further entry replaces the
                        // qualifier rather than adding a deeper level.
                        helpSubTopic = command;
                    }
                    else {
                        //  assume qualifier
                        helpQualifier = command;
                    }
                }
                //  with command entered, process the request
                if (helpTopic.length() > 0) {
                    // Help is re-rendered after stepping back as well. Clearing a qualifier shows
                    // the option help again. When the path is empty, nothing is printed here and
                    // the menu is shown at the top of the loop instead.
                    output.println(getHelp(helpTopic, helpSubTopic, helpQualifier, 0)); output.flush();
                }
            }
        }
        catch (Exception err) {
            //  log the exception
            Daemon_ErrorHandling.recordError(err);
        }
    }

    /**
     * Builds a fixed block of phrases 44 to 51, then a line listing every command-type topic that
     * has a name entry for languageID. Any failure is recorded and an empty string is returned in
     * place of a partial menu.
     */
    protected static String generateHelpMenu(int languageID) throws Exception {
        //  this method builds the help menu shown when user simply enters "help" without any parameters
        String returnString = "";
        String commandList = "";
        try {
            // Phrase 44 is upper-cased to serve as the heading; phrases 45, 50 and 51 are
            // paragraphs with width 75 and a three-space indent string.
            returnString = "\n" + Daemon_LanguageManager.getDaemonPhrase(languageID, 44).toUpperCase();
            returnString += "\n\r\n   " + Daemon_Common.formatLine(Daemon_LanguageManager.getDaemonPhrase(languageID, 45), 75, "   ");
            // Phrases 46 to 49 are bullet lines, each starting with "o " and passed width 70 with
            // an eight-space indent string.
            returnString += "\n\r\n" + "      " + "o " + Daemon_Common.formatLine(Daemon_LanguageManager.getDaemonPhrase(languageID, 46), 70, "        ");
            returnString += "\n\r\n" + "      " + "o " + Daemon_Common.formatLine(Daemon_LanguageManager.getDaemonPhrase(languageID, 47), 70, "        ");
            returnString += "\n\r\n" + "      " + "o " + Daemon_Common.formatLine(Daemon_LanguageManager.getDaemonPhrase(languageID, 48), 70, "        ");
            returnString += "\n\r\n" + "      " + "o " + Daemon_Common.formatLine(Daemon_LanguageManager.getDaemonPhrase(languageID, 49), 70, "        ");
            returnString += "\n\r\n   " + Daemon_Common.formatLine(Daemon_LanguageManager.getDaemonPhrase(languageID, 50), 75, "   ");
            returnString += "\n\r\n   " + Daemon_Common.formatLine(Daemon_LanguageManager.getDaemonPhrase(languageID, 51), 75, "   ") + "\r\n\n";
            //  generate list of commands that can be processed by the daemon
            Element element = helpTopics.getDocumentElement();
            // getElementsByTagName returns every descendant topic element in document order, so
            // the menu lists commands in file order.
            NodeList nl = element.getElementsByTagName("topic");
            int nlLength = nl.getLength();
            for (int i = 0; i < nlLength; i++) {
                Element objectElement = (Element) nl.item(i);
                //  only display topics of type command
                if (objectElement.getAttribute("type").equalsIgnoreCase("command")) {
                    //  this is a command.  Find the topic language name based on the language
                    NodeList snl = objectElement.getElementsByTagName("topiclanguage");
                    int snlLength = snl.getLength();
                    for (int k = 0; k < snlLength; k++) {
                        //  check for appropriate language
                        Element topicLanguage = (Element) snl.item(k);
                        // A topiclanguage id that is not an integer throws NumberFormatException,
                        // which the catch turns into an empty menu.
                        if (Integer.parseInt(topicLanguage.getAttribute("id")) == languageID) {
                                NodeList tnl = topicLanguage.getElementsByTagName("topicname");
                                // Only the first topicname is used; if there is none, item(0) is
                                // null and the resulting exception also empties the menu.
                                Element commandName = (Element) tnl.item(0);
                                // Each name is followed by five spaces, e.g. commands HELP and
                                // STATUS give "HELP     STATUS     ".
                                commandList += commandName.getAttribute("name") + "     ";
                        }
                    }
                }
            }
            //  finish building the menu text
            returnString += commandList;
            returnString += "\n\r\n";
        }
        catch (Exception err) {
            // The partial text is discarded so a failed build never prints half a menu.
            Daemon_ErrorHandling.recordError(err);
            returnString = "";
        }
        return returnString;
    }

    /**
     * Picks one of three lookups by which arguments are empty: command help, option help or
     * qualifier help. Text goes to the caller, while parse errors, such as a non-numeric id, and
     * missing elements propagate as exceptions.
     */
    private static String getHelp(String topic, String subTopic, String qualifier, int languageID) throws Exception {
        String returnText = "";
        String additionalInfo = "";
        Element objectElement = null;
        Element topicLanguage = null;
        NodeList relOptions = null;
        // Given the caller's level rules, an empty subtopic also means an empty qualifier, so this
        // branch is the plain command case.
        if (subTopic.length() == 0 && qualifier.length() == 0) {
            //  retrieve help for a specific command
            Element helpElement = helpTopics.getDocumentElement();
            NodeList nl = helpElement.getElementsByTagName("topic");
            int nlLength = nl.getLength();
            for (int i = 0; i < nlLength; i++) {
                objectElement = (Element) nl.item(i);
                //  only handle topics of type command
                if (objectElement.getAttribute("type").equalsIgnoreCase("command")) {
                    NodeList snl = objectElement.getElementsByTagName("topiclanguage");
                    int snlLength = snl.getLength();
                    for (int k = 0; k < snlLength; k++) {
                        //  check for matching language
                        topicLanguage = (Element) snl.item(k);
                        if (Integer.parseInt(topicLanguage.getAttribute("id")) == languageID) {
                            NodeList tnl = topicLanguage.getElementsByTagName("topicname");
                            Element commandName = (Element) tnl.item(0);
                            // Names compare case-insensitively, so "status" matches a topicname of
                            // "Status". returnText is assigned here, not appended, so nothing
                            // before a match is kept.
                            if (commandName.getAttribute("name").equalsIgnoreCase(topic)) {
                                //  found topic, show details, start off with the topic
                                returnText = "\n\r\n" + topic.toUpperCase();
                                //  get topic explanation
                                NodeList tnlh = topicLanguage.getElementsByTagName("topichelp");
                                Element commandHelp = (Element) tnlh.item(0);
                                // The topichelp text follows the upper-cased topic name, using
                                // width 70 and an eight-space indent.
                                returnText += "\n\r\n" + "        " + Daemon_Common.formatLine(commandHelp.getAttribute("text"), 70, "        ");
                                //  get the format as well
                                NodeList tnlf = topicLanguage.getElementsByTagName("topicformat");
                                Element commandFormat = (Element) tnlf.item(0);
                                // Unlike the option and qualifier branches, this branch does not
                                // check for topicformat, so a command without one throws when its
                                // attribute is read. Phrase 75 labels the format text.
                                returnText += "\n\r\n" + "        " + Daemon_LanguageManager.getDaemonPhrase(languageID, 75);
                                returnText += "\n\r\n" + "          " + Daemon_Common.formatLine(commandFormat.getAttribute("text"), 70, "          ");
                                //  get further information for the given topic
                                relOptions = objectElement.getElementsByTagName("option");
                                int optionsLength = relOptions.getLength();
                                for (int j = 0; j < optionsLength; j++) {
                                    //  get the option name
                                    Element option = (Element) relOptions.item(j);
                                    NodeList optionsnl = helpElement.getElementsByTagName("topic");
                                    int optionsnlLength = optionsnl.getLength();
                                    for (int l = 0; l < optionsnlLength; l++) {
                                        //  find which subtopic matches the option
                                        Element topicOption = (Element) optionsnl.item(l);
                                        // Ids compare as exact strings, so "7" and "07" do not
                                        // match.
                                        if (topicOption.getAttribute("id").equals(option.getAttribute("id"))) {
                                            NodeList topicOptionLangs = topicOption.getElementsByTagName("topiclanguage");
                                            int langLength = topicOptionLangs.getLength();
                                            for (int m = 0; m < langLength; m++) {
                                                //  find the appropriate language
                                                Element topicOptionLang = (Element) topicOptionLangs.item(m);
                                                if (Integer.parseInt(topicOptionLang.getAttribute("id")) == languageID) {
                                                    //  get the option name
                                                    NodeList topicOptionTitle = topicOptionLang.getElementsByTagName("topicname");
                                                    Element optionTitleName = (Element) topicOptionTitle.item(0);
                                                    //  append to the list of options
                                                    additionalInfo += optionTitleName.getAttribute("name") + "    ";
                                                    // Only the first name entry for the language is
                                                    // taken, so a topic with two entries for one
                                                    // language still adds one name.
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The options section, headed by phrase 76, is added only if at
                                // least one option resolved. trim drops the four trailing spaces
                                // after the last name.
                                if (additionalInfo.length() > 0) {
                                    //  write the allowed subtopics
                                    returnText += "\r\n\n\n\n\n  " + Daemon_Common.formatLine(Daemon_LanguageManager.getDaemonPhrase(languageID, 76), 70, "  ");
                                    returnText += "\r\n\n  " + Daemon_Common.formatLine(additionalInfo.trim(), 70, "  ");
                                    returnText += "\r\n\n";
                                }
                            }
                        }
                    }
                }
            }
        }
        else if (qualifier.length() == 0) {
            //  retrieve help for a specific option
            returnText = "\n\r\n" + topic.toUpperCase();
            // The topic header is written before searching, so an unknown subtopic still returns
            // the topic name. The option is looked up by name among all option-type topics,
            // whatever command is in the path.
            Element helpElement = helpTopics.getDocumentElement();
            NodeList nl = helpElement.getElementsByTagName("topic");
            int nlLength = nl.getLength();
            for (int i = 0; i < nlLength; i++) {
                objectElement = (Element) nl.item(i);
                //  only handle topics of type option
                if (objectElement.getAttribute("type").equalsIgnoreCase("option")) {
                    NodeList snl = objectElement.getElementsByTagName("topiclanguage");
                    int snlLength = snl.getLength();
                    for (int k = 0; k < snlLength; k++) {
                        //  check if proper language
                        topicLanguage = (Element) snl.item(k);
                        if (Integer.parseInt(topicLanguage.getAttribute("id")) == languageID) {
                            NodeList tnl = topicLanguage.getElementsByTagName("topicname");
                            Element commandName = (Element) tnl.item(0);
                            if (commandName.getAttribute("name").equalsIgnoreCase(subTopic)) {
                                //  found subtopic, show details
                                returnText += "\n\r\n" + "  " + subTopic.toUpperCase();
                                // The qualifier list is taken from the matched option. If several
                                // option topics match, the last one's list is used, and if none
                                // match it stays null.
                                relOptions = objectElement.getElementsByTagName("qualifier");
                                //  get topic explanation
                                NodeList tnlh = topicLanguage.getElementsByTagName("topichelp");
                                Element commandHelp = (Element) tnlh.item(0);
                                returnText += "\n\r\n" + "        " + Daemon_Common.formatLine(commandHelp.getAttribute("text"), 70, "        ");
                                //  get the format as well if it exists
                                NodeList tnlf = topicLanguage.getElementsByTagName("topicformat");
                                // Format text is optional for options and only added when a
                                // topicformat element exists.
                                if (tnlf.getLength() > 0) {
                                    Element commandFormat = (Element) tnlf.item(0);
                                    returnText += "\n\r\n" + "        " + Daemon_LanguageManager.getDaemonPhrase(languageID, 75);
                                    returnText += "\n\r\n" + "          " + Daemon_Common.formatLine(commandFormat.getAttribute("text"), 70, "          ");
                                }
                            }
                        }
                    }
                }
            }
            //  list the qualifiers of the matched option
            int relLength = relOptions == null ? 0 : relOptions.getLength();
            // relLength is zero when no option matched, so this loop is skipped and relOptions is
            // never dereferenced while null.
            for (int j = 0; j < relLength; j++) {
                //  get the qualifier name
                Element option = (Element) relOptions.item(j);
                NodeList optionsnl = helpElement.getElementsByTagName("topic");
                int optionsnlLength = optionsnl.getLength();
                for (int l = 0; l < optionsnlLength; l++) {
                    //  find which topic matches the qualifier
                    Element topicOption = (Element) optionsnl.item(l);
                    if (topicOption.getAttribute("id").equals(option.getAttribute("id"))) {
                        NodeList topicOptionLangs = topicOption.getElementsByTagName("topiclanguage");
                        int langsLength = topicOptionLangs.getLength();
                        for (int m = 0; m < langsLength; m++) {
                            //  find the appropriate language
                            Element topicOptionLang = (Element) topicOptionLangs.item(m);
                            if (Integer.parseInt(topicOptionLang.getAttribute("id")) == languageID) {
                                //  get the qualifier name
                                NodeList topicOptionTitle = topicOptionLang.getElementsByTagName("topicname");
                                Element optionTitleName = (Element) topicOptionTitle.item(0);
                                //  append to the list of qualifiers
                                additionalInfo += "/" + optionTitleName.getAttribute("name") + "    ";
                                break;
                            }
                        }
                    }
                }
            }
            // The qualifier section, headed by phrase 77, appears only if at least one qualifier
            // id resolved to a named topic.
            if (additionalInfo.length() > 0) {
                //  write the allowed qualifiers
                returnText += "\r\n\n\n\n\n  " + Daemon_Common.formatLine(Daemon_LanguageManager.getDaemonPhrase(languageID, 77), 70, "  ");
                returnText += "\r\n\n  " + Daemon_Common.formatLine(additionalInfo.trim(), 70, "  ");
            }
            // This closing separator is appended whether or not an option was found.
            returnText += "\r\n\n";
        }
        else {
            //  specific qualifier has been provided
            returnText = "\n\r\n" + topic.toUpperCase();
            // Both path levels are echoed before the lookup, so an unknown qualifier still returns
            // the topic and subtopic headers.
            returnText += "\n\r\n" + "  " + subTopic.toUpperCase();
            Element helpElement = helpTopics.getDocumentElement();
            NodeList nl = helpElement.getElementsByTagName("topic");
            int nlLength = nl.getLength();
            for (int i = 0; i < nlLength; i++) {
                objectElement = (Element) nl.item(i);
                //  only handle topics of type qualifier
                if (objectElement.getAttribute("type").equalsIgnoreCase("qualifier")) {
                    NodeList snl = objectElement.getElementsByTagName("topiclanguage");
                    int snlLength = snl.getLength();
                    for (int k = 0; k < snlLength; k++) {
                        //  check if proper language
                        topicLanguage = (Element) snl.item(k);
                        if (Integer.parseInt(topicLanguage.getAttribute("id")) == languageID) {
                            NodeList tnl = topicLanguage.getElementsByTagName("topicname");
                            Element commandName = (Element) tnl.item(0);
                            // The qualifier is matched by name among all qualifier-type topics,
                            // not only those listed under the option in the path.
                            if (commandName.getAttribute("name").equalsIgnoreCase(qualifier)) {
                                //  found qualifier, show details
                                returnText += "\n\r\n" + "    /" + qualifier.toUpperCase();
                                //  get topic explanation
                                NodeList tnlh = topicLanguage.getElementsByTagName("topichelp");
                                Element commandHelp = (Element) tnlh.item(0);
                                returnText += "\n\r\n" + "        " + Daemon_Common.formatLine(commandHelp.getAttribute("text"), 70, "        ");
                                //  get the format as well if it exists
                                NodeList tnlf = topicLanguage.getElementsByTagName("topicformat");
                                if (tnlf.getLength() > 0) {
                                    Element commandFormat = (Element) tnlf.item(0);
                                    returnText += "\n\r\n" + "        " + Daemon_LanguageManager.getDaemonPhrase(languageID, 75);
                                    returnText += "\n\r\n" + "          " + Daemon_Common.formatLine(commandFormat.getAttribute("text"), 70, "          ");
                                }
                                // The closing separator is added only for a matched qualifier, so
                                // a miss ends right after the headers.
                                returnText += "\r\n\n";
                            }
                        }
                    }
                }
            }
        }
        // An empty string comes back only from the command branch when nothing matched; the other
        // two branches always return at least their headers.
        return returnText;
    }

}
