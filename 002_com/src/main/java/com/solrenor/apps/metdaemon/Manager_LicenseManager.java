/*
 * Keeps the daemon's licenses in a static in-memory list, reads and writes them to licenses.xml in
 * the working directory, and answers product, option and seat queries against that list. startup
 * stores the directory and calls loadLicenses. loadLicenses first accepts one system license
 * (number starting DMN or DM2) whose authorization code checks against its own number and records
 * it in systemID. It then accepts product licenses whose codes check against systemID and sets the
 * database driver flags. addLicense and deleteLicense change both the list and the file, then
 * reload from disk. Seat methods require a known session and delegate to the matching
 * Class_License objects.
 */
package com.solrenor.apps.metdaemon;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Every member is static, so all callers share one license list, one systemID and one set of
 * driver flags.
 */
public class Manager_LicenseManager {

	/**
	 * Module tag passed to every Daemon_SystemLogger.logMessage call made here.
	 */
	private static String moduleName = "LCNSMAN";

	/**
	 * Raw Vector whose elements are cast to Class_License everywhere. After a load it holds the
	 * accepted system license first, followed by the accepted product licenses in file order.
	 */
	private static java.util.Vector availableLicenses = new java.util.Vector();            
	/**
	 * Upper-cased number of the accepted system license, or empty when none has been accepted. A
	 * non-empty value is the only test systemIsLicensed uses, and product licenses are validated
	 * against it. Only loadLicenses and addLicense assign it.
	 */
	protected static String systemID = "";
	/**
	 * Concatenated directly with "licenses.xml", so the caller must pass a value that already ends
	 * with a path separator.
	 */
	private static String workingDirectory = "";

	/**
	 * These flags are set to true by loadLicenses from the first three letters of each accepted
	 * product license number (for example PGS or MYS). Nothing in this class sets them back to
	 * false.
	 */
	public static boolean databaseDriver_PostgreSQL = false;
	public static boolean databaseDriver_SQLServer = false;
	public static boolean databaseDriver_MySQL = false;
	public static boolean databaseDriver_Oracle11 = false;
	public static boolean databaseDriver_Firebird = false;
	public static boolean databaseDriver_SAPMaxDB = false;
	public static boolean databaseDriver_SQLiteDB = false;
	public static boolean databaseDriver_SybaseASE = false;
	public static boolean databaseDriver_SybaseASA = false;

	/**
	 * Returns false only when an exception escapes. A missing file or an unlicensed system still
	 * returns true after logging phrase 96 at level 4.
	 */
	protected static boolean startup(String workDir) {
		try {
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 82), 82, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
			workingDirectory = workDir;

			// loadLicenses returns 0 when the file is absent or when no system license validates.
			int numLicensesLoaded = loadLicenses(); //the daemon will start if no license is found this way
			// The version banner is printed only for a licensed system whose prefix is DMN or DM2.
			// Any other prefix prints nothing.
			if (systemID.length() != 0){
				String licCode = getSystemLicenseVersion();
				if (licCode.toUpperCase().startsWith("DMN")) {
					System.out.print("["	+ "LCNSMAN" + "]" + "[" + "0" + "," + "0"+ "] " + "METDaemon Version: " + METDaemon.V1Version + "\n");
				}
				else if (licCode.toUpperCase().startsWith("DM2")) {
					System.out.print("["	+ "LCNSMAN" + "]" + "[" + "0" + "," + "0"+ "] " + "METDaemon Version: " + METDaemon.V2Version + "\n");
				}
			}

			//but we'll show a warning here
			if (numLicensesLoaded == 0) { Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 96), 96, 4, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true); }
			// Phrase 83 is logged after loading succeeds, whether or not any license was found.
			Daemon_SystemLogger.logMessage(Daemon_LanguageManager.getDaemonPhrase(Daemon_SystemManager.defaultDaemonLanguageID, 83), 83, 0, "", Daemon_SystemManager.defaultDaemonLanguageID, "", moduleName, true);
			return true;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Returns the upper-cased system license number, or an empty string when the system is
	 * unlicensed.
	 */
	protected static String getSystemLicense() {
		return systemID;
	}

	/**
	 * Returns the trimmed text before the first hyphen of systemID. For example, "DM2-0001..."
	 * gives "DM2", and a number without hyphens is returned whole. It returns an empty string when
	 * unlicensed or on error.
	 */
	protected static String getSystemLicenseVersion() {
		try {
			if (systemID.length() == 0) { return ""; }

			String[] lic = systemID.split("-");
			return lic[0].trim();
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	/**
	 * Maps the system license prefix to a version constant: DMN gives V1Version and DM2 gives
	 * V2Version. Any other prefix, or no system license, gives an empty string.
	 */
	protected static String getRunningVersion(){
		try {
			if (systemID.length() == 0) { return ""; }

			String licCode = getSystemLicenseVersion();
			if (licCode.toUpperCase().startsWith("DMN")) {
				return METDaemon.V1Version;
			}
			else {
				if (licCode.toUpperCase().startsWith("DM2")) {
					return METDaemon.V2Version;
				}
				else {
					return "";
				}
			}
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return "";
		}

	}

	/**
	 * Linear, case-insensitive search that returns the first license with a matching number, or
	 * null when none matches or an exception occurs.
	 */
	private static Class_License getLicenseByLicenseNumber(String licenseNumber) {
		try {
			Class_License license = null;
			int numLicenses = availableLicenses.size();
			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.licenseNumber.equalsIgnoreCase(licenseNumber)) {
					return license;
				}
			}

			return null;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * True exactly when a system license number has been recorded in systemID.
	 */
	protected static boolean systemIsLicensed() {
		if (systemID.length() > 0) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Returns the stored authorization code of the matching license, or null when the number is
	 * not in the list.
	 */
	protected static String getLicenseAuthByLicenseNumber(String licenseNumber) {

		try {
			Class_License license = null;

			license = getLicenseByLicenseNumber(licenseNumber);
			if (license == null) { return null; }

			return license.authCode;

		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}

	}

	/**
	 * Joins the license's options with single spaces and upper-cases the result. For example,
	 * options A123 and B456 give "A123 B456". Returns null when the license is missing or has no
	 * options.
	 */
	protected static String getLicenseOptionsByLicenseNumber(String licenseNumber) {
		try {
			String returnString = "";
			Class_License license = null;

			license = getLicenseByLicenseNumber(licenseNumber);
			if (license == null) { return null; }
			if (license.productOptions == null) { return null; }
			if (license.productOptions.size() == 0) { return null; }

			int numOptions = license.productOptions.size();
			for (int i = 0; i <= numOptions - 1; i++) {
				returnString = returnString + (String)license.productOptions.get(i) + " ";
			}

			returnString = returnString.trim().toUpperCase();
			return returnString;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}

	}

	/**
	 * Returns null for an empty list and an empty array when nothing matches. Matches are compared
	 * case-insensitively and returned in list order.
	 */
	protected static String[] getLicenseNumbersByProductCode(String productCode) {
		try {
			int numLicenses = availableLicenses.size();
			if (numLicenses == 0) { return null; }
			java.util.List<String> allLicenseNumbers = new ArrayList<String>();

			Class_License license = null;
			for (int i = 0; i <= numLicenses - 1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.productCode.equalsIgnoreCase(productCode)) {
					allLicenseNumbers.add(license.licenseNumber);
				}
			}

			// Copies the collected numbers into a plain array sized to the match count.
			String [] returnVal = new String [allLicenseNumbers.size()];
			for(int i = 0; i < allLicenseNumbers.size(); i++){
				returnVal[i] = allLicenseNumbers.get(i);
			}

			return returnVal;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * Returns null when the list is empty. Otherwise it returns every loaded license number in
	 * list order, with the system license first after a load.
	 */
	protected static String[] getAllLicenseNumbers() {

		try {
			int numLicenses = availableLicenses.size();
			if (numLicenses == 0) { return null; }
			String[] allLicenseNumbers = new String[numLicenses];

			Class_License license = null;
			for (int i = 0; i <= numLicenses - 1; i++) {
				license = (Class_License)availableLicenses.get(i);
				allLicenseNumbers[i] = license.licenseNumber;
			}

			return allLicenseNumbers;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}

	}

	/**
	 * Returns the stored authorization code of the first case-insensitive match. System license
	 * numbers (DM2 or DMN) always yield an empty string, as do an empty list and a missing
	 * license.
	 */
	protected static String getAuthCodeByLicenseNumber(String licNumber) {
		try {
			int numLicenses = availableLicenses.size();
			if (numLicenses == 0) { return ""; }

			if (licNumber.toUpperCase().startsWith("DM2") || licNumber.toUpperCase().startsWith("DMN")) { return ""; }
			String[] allLicenseNumbers = new String[numLicenses];

			Class_License license = null;
			for (int i = 0; i <= numLicenses - 1; i++) {
				license = (Class_License)availableLicenses.get(i);
				allLicenseNumbers[i] = license.licenseNumber;
				if (license.licenseNumber.equalsIgnoreCase(licNumber)) { return license.authCode; }
			}

			return "";
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	/**
	 * True when any loaded license number starts with DEV in any letter case. getAllLicenseNumbers
	 * returns null for an empty list, which yields false.
	 */
	public static boolean isDevLicensed() {
		try {
			String[] lics = getAllLicenseNumbers();
			if (lics == null) { return false; }
			int size = lics.length;
			for (int i = 0; i < size; i++){
				if (lics[i].toUpperCase().startsWith("DEV")) { return true; }
			}
			return false;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * Rebuilds the list from licenses.xml in two passes over the same license elements, accepting
	 * system licenses first and product licenses second. Returns the list size, which counts the
	 * system license. If the file is missing it returns 0 without clearing the list. If an
	 * exception occurs mid-load, the licenses added so far stay and their count is returned.
	 */
	private static int loadLicenses() {

		try {
			// make sure system record is available!
			if (Daemon_FileOperations.fileExists(workingDirectory + "licenses.xml") == false) { return 0; }
			// The list is cleared only after the file is known to exist, so a missing file leaves
			// the earlier contents in place.
			availableLicenses.clear();

			Document licenseDocument = null;
			Element licenseDocumentElement = null;
			NodeList systemLicenseNL = null;
			Vector licenseOptions = null;

			licenseDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "licenses.xml");
			licenseDocumentElement = licenseDocument.getDocumentElement();
			// getElementsByTagName matches license elements at any depth below the root, in
			// document order.
			systemLicenseNL = licenseDocumentElement.getElementsByTagName("license");
			int numSystemLicenses = systemLicenseNL.getLength();
			for (int i = 0; i <= numSystemLicenses - 1; i++) {
				Element licenseElement = (Element)systemLicenseNL.item(i);

				// get the license number
				String licenseNumber = licenseElement.getAttribute("licensenumber");

				// get the auth code
				String authCode = licenseElement.getAttribute("authorizationcode");
				//we need a system license before we can process product licenses
				if ((licenseNumber.toUpperCase().startsWith("DMN")) || (licenseNumber.toUpperCase().startsWith("DM2"))) {
					// get the product options
					licenseOptions = new Vector();
					// Option elements are searched at any depth, so the options wrapper written by
					// addLicense is read back correctly.
					NodeList optionsNL = licenseElement.getElementsByTagName("option");
					int numOptions = optionsNL.getLength();
					if (numOptions > 0) {
						for (int j = 0; j <= numOptions - 1; j++) {
							Element optionElement = (Element)optionsNL.item(j);
							String productOption = optionElement.getAttribute("optioncode");
							productOption = productOption.toUpperCase();
							// Codes that are not one letter followed by three digits are dropped
							// silently. Dropped codes also take no part in the authorization code
							// check.
							if (isValidProductOption(productOption) == true) {
								licenseOptions.add(productOption);
							}
						}
					}

					// This is a system license
					if (licenseIsValid(licenseNumber, licenseNumber, licenseOptions, authCode) == true) {
						// A system license is validated against its own number. The first one that
						// validates wins, and the break means later system licenses in the file
						// are ignored.
						availableLicenses.add(new Class_License(licenseNumber,licenseOptions, authCode));
						// systemID must be set before the second pass, because product licenses
						// are validated against it.
						systemID = licenseNumber.toUpperCase();
						break;
					}
				}
			}

			// we need a system license! No reason to continue, because product licenses are meaningless without the system license
			if (systemID.length() == 0) {
				// Without a system license, no product license is read at all.
				return 0;
			}

			// Now process product licenses on the production system
			NodeList prodLicenseNL = licenseDocumentElement.getElementsByTagName("license");
			// The second pass walks the license elements again and keeps only the non-system ones.
			int numProdLicenses = systemLicenseNL.getLength();

			for (int i = 0; i <= numProdLicenses - 1; i++) {

				Element licenseElement = (Element)systemLicenseNL.item(i);
				// get the license number
				String licenseNumber = licenseElement.getAttribute("licensenumber");

				// get the auth code
				String authCode = licenseElement.getAttribute("authorizationcode");

				// System licenses were handled in the first pass, so they are skipped here.
				if (licenseNumber.toUpperCase().startsWith("DMN") || licenseNumber.toUpperCase().startsWith("DM2")) {
					continue;
				}

				// make sure we haven't already added it
				if (licenseIsInstalled(licenseNumber) == false) {
					// get the product options
					licenseOptions = new Vector();
					// Option parsing is the same as in the first pass, so a product license's code
					// is checked over its valid options only.
					NodeList optionsNL = licenseElement.getElementsByTagName("option");
					int numOptions = optionsNL.getLength();
					if (numOptions > 0) {
						for (int j = 0; j <= numOptions - 1; j++) {
							Element optionElement = (Element)optionsNL.item(j);
							String productOption = optionElement.getAttribute("optioncode");
							productOption = productOption.toUpperCase();
							if (isValidProductOption(productOption) == true) {
								licenseOptions.add(productOption);
							}
						}
					}
					//This is a Product License
					if (licenseIsValid(licenseNumber, systemID, licenseOptions, authCode) == true) {
						// The accepted license is appended first, then a driver flag is raised
						// when the number starts with one of the listed three-letter prefixes. A
						// license with any other prefix is still accepted but sets no flag.
						availableLicenses.add(new Class_License(licenseNumber, licenseOptions, authCode));
						if (licenseNumber.toUpperCase().startsWith("PGS")) { databaseDriver_PostgreSQL = true; }
						if (licenseNumber.toUpperCase().startsWith("MSQ")) { databaseDriver_SQLServer = true; }
						if (licenseNumber.toUpperCase().startsWith("MYS")) { databaseDriver_MySQL = true; }
						if (licenseNumber.toUpperCase().startsWith("ORC")) { databaseDriver_Oracle11 = true; }
						if (licenseNumber.toUpperCase().startsWith("FBD")) { databaseDriver_Firebird = true; }
						if (licenseNumber.toUpperCase().startsWith("MAX")) { databaseDriver_SAPMaxDB = true; }
						if (licenseNumber.toUpperCase().startsWith("QLT")) { databaseDriver_SQLiteDB = true; }
						if (licenseNumber.toUpperCase().startsWith("ASA")) { databaseDriver_SybaseASA = true; }
					}
				}
			}

		}catch(Exception e){
			Daemon_ErrorHandling.recordError(e);
		}

		// Returns the size of the shared list after loading. On an exception this is the number of
		// licenses added before the failure.
		return availableLicenses.size();

	}

	/**
	 * Returns -1 for missing input, an unknown session, or no valid license for the product. It
	 * returns 0 as soon as a valid site license is met. Otherwise it sums totalSeats over the
	 * valid matches. For example, valid licenses with 5 and 10 seats give 15.
	 */
	protected static Integer getTotalLicensedSeats(String sessionID, String productCode) {

		try {
			if ((productCode == null) || (productCode == "")) { return -1; }
			if ((sessionID == null) || (sessionID == "")) { return -1; }

			// A seat count is only reported for a session known to Daemon_SessionManager.
			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if (session == null) {
				return -1;
			}

			Class_License license = null;
			int numLicenses = availableLicenses.size();
			int numSeats = -1;
			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.productCode.equalsIgnoreCase(productCode)) {
					if (licenseIsValid(license.licenseNumber, systemID, license.productOptions, license.authCode)) {
						// A site license stops the loop at once, so any seats counted from earlier
						// licenses are discarded.
						if (license.siteLicense == true ) { return 0; }
						// numSeats starts at -1 so the method can tell "no matching product" apart
						// from a real total of 0. The first valid match resets it to 0 before
						// adding.
						if (numSeats == -1) { numSeats = 0; }//this is how we know to return -1 if we don't find the product code
						numSeats = numSeats + license.totalSeats;
					}
				}
			}

			return numSeats;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return -1;
		}

	}

	/**
	 * Concatenates the reserved-seat rows of every license with this product code, without
	 * checking validity. Returns an empty array for missing input, an unknown session, a site
	 * license, or an error.
	 */
	protected static String[][] getReservedSeatsByProductCode(String sessionID, String productCode) {

		try {
			if ((productCode == null) || (productCode == "")) { 
				String[][] retval = new String[0][0];
				return retval;
			}
			if ((sessionID == null) || (sessionID == "")) { 
				String[][] retval = new String[0][0];
				return retval;
							}

			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if (session == null) {
				String[][] retval = new String[0][0];
				return retval;
			}

			Class_License license = null;
			int numLicenses = availableLicenses.size();
			int availableSeats = -1;
			ArrayList<String[][]> licenseSeats = new ArrayList<String[][]>();

			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.productCode.equalsIgnoreCase(productCode)) {
					// A site license returns an empty array even when other matching licenses have
					// reserved seats.
					if (license.siteLicense == true ) { 
						String[][] retval = new String[0][0];
						return retval; 
					}
					licenseSeats.add(license.getReservedSeats());
				}
			}

			//Find total record count
			int totalCount = 0;
			// The first pass sums the row counts so the combined array can be allocated once.
			for(int xx = 0 ; xx < licenseSeats.size() ; xx++){
				totalCount += licenseSeats.get(xx).length;
			}

			//Merge all seats into one array
			String[][] combined = new String[totalCount][4];
			// offset marks where the next license's rows start in combined. For example, licenses
			// with 2 and 3 rows give totalCount 5, with the second block copied at offset 2.
			int offset = 0;
			for(int x = 0 ; x < licenseSeats.size() ; x++){
				String[][] reservedSeats = licenseSeats.get(x);
				
				// On the first pass offset is 0, so both branches copy to the same place.
				// arraycopy moves row references, so each row is the array returned by
				// Class_License rather than the 4-wide row allocated above.
				if(x == 0){ 
					//Initial copy
					System.arraycopy(reservedSeats, 0, combined, 0, reservedSeats.length);
				}else{
					//Append each licenses seats
					System.arraycopy(reservedSeats, 0, combined, offset, reservedSeats.length);
				}
				offset += reservedSeats.length;
			}

			return combined;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			String[][] retval = new String[0][0];
			return retval; 
		}
	}

	/**
	 * Works like getTotalLicensedSeats but sums getAvailableSeatCount over valid matching
	 * licenses. It returns 0 for a valid site license and -1 when nothing valid matches or input
	 * is missing.
	 */
	protected static Integer getAvailableSeatCountByProductCode(String sessionID, String productCode) {

		try {
			if ((productCode == null) || (productCode == "")) { return -1; }
			if ((sessionID == null) || (sessionID == "")) { return -1; }

			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if (session == null) {
				return -1;
			}

			Class_License license = null;
			int numLicenses = availableLicenses.size();
			int availableSeats = -1;
			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.productCode.equalsIgnoreCase(productCode)) {
					if (licenseIsValid(license.licenseNumber, systemID, license.productOptions, license.authCode)) { 
						if (license.siteLicense == true ) { return 0; }
						// The -1 sentinel becomes 0 on the first valid match, so a product whose
						// seats are all taken reports 0 rather than -1.
						if (availableSeats == -1) { availableSeats = 0; }//this is how we know to return -1 if we don't find the product code
						availableSeats = availableSeats + license.getAvailableSeatCount().intValue();
					}
				}
			}

			return availableSeats;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}

	/**
	 * Tries each valid license for the product in list order and returns the first non-empty
	 * result from reserveLicenseSeat. An empty string means bad input, an unknown session, or no
	 * license could reserve a seat.
	 */
	protected static String reserveLicensedSeat(String sessionID, String productCode, String hostName) {

		try {
			if ((productCode == null) || (productCode == "")) { return ""; }
			if ((sessionID == null) || (sessionID == "")) { return ""; }

			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if (session == null) {
				return "";
			}

			Class_License license = null;
			int numLicenses = availableLicenses.size();
			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.productCode.equalsIgnoreCase(productCode)){
					if (licenseIsValid(license.licenseNumber, systemID, license.productOptions, license.authCode)) {
						String res = license.reserveLicenseSeat(sessionID, hostName);
						if (!res.equals("")) {
							return res;
						}
					}
				}
			}

			return "";
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return "";
		}

	}

	/**
	 * Unlike reserving, releasing does not check license validity. It returns true after the first
	 * matching license reports a successful release for this session, serial and host.
	 */
	protected static Boolean releaseLicensedSeat(String sessionID, String productCode, String serial, String hostName) {

		try {
			if ((productCode == null) || (productCode == "")) { return false; }
			if ((sessionID == null) || (sessionID == "")) { return false; }

			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if (session == null) {
				return false;
			}

			Class_License license = null;
			int numLicenses = availableLicenses.size();
			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.productCode.equalsIgnoreCase(productCode)) {
					if (license.releaseLicenseSeat(sessionID, serial, hostName) == true) { 
						return true; 
					}
				}
			}

			return false;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * Does not look up the session and does not filter by product. It stops after the first
	 * license that releases a seat, so a session holding seats on two licenses needs two calls.
	 */
	protected static Boolean releaseLicensedSeatBySessionID(String sessionID){
		try {
			if ((sessionID == null) || (sessionID == "")) { return false; }

			Class_License license = null;
			int numLicenses = availableLicenses.size();
			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.releaseLicenseSeatBySessionID(sessionID) == true) { 
					return true; 
				}
			}
			return false;
		}catch(Exception e){
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Returns the answer of the first license with this product code, even if that answer is
	 * empty. Later licenses for the same product are not consulted.
	 */
	protected static String getLicenseSeatSerialBySessionID(String sessionID, String productCode){
		try {
			if ((productCode == null) || (productCode == "")) { return ""; }
			if ((sessionID == null) || (sessionID == "")) { return ""; }

			Class_Session session = Daemon_SessionManager.getSessionBySessionID(sessionID);
			if (session == null) {
				return "";
			}

			Class_License license = null;
			int numLicenses = availableLicenses.size();
			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.productCode.equalsIgnoreCase(productCode)) {
					return license.getLicenseSeatSerialBySessionID(sessionID);
				}
			}
			return "";
		}catch(Exception e){
			Daemon_ErrorHandling.recordError(e);
			return "";
		}
	}

	/**
	 * Reads the three characters at indexes 21 to 23 of the license number as an integer. For
	 * example, "025" gives 25. A short or non-numeric number is recorded as an error and gives -1.
	 */
	protected static int getTotalLicenseSeats(String licenseNumber) {

		try {
			int totalSeats = Integer.parseInt((licenseNumber.substring(21,24)).toUpperCase());
			return totalSeats;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return -1;
		}

	}

	/**
	 * Recomputes the authorization code with getAuthCode and compares it case-insensitively with
	 * the supplied one. It then checks the expiry code at indexes 17 to 19 of the license number.
	 * A null computed code, a mismatch, or a malformed number gives false.
	 */
	protected static boolean licenseIsValid(String licenseNumber, String systemID, Vector productOptions, String authCode) {

		try {
			//check auth code
			String correctAuthCode = getAuthCode(licenseNumber, systemID, productOptions);
			if (correctAuthCode == null) { return false; }
			if (correctAuthCode.equalsIgnoreCase(authCode) == false) {
				return false;
			}

			String dateCode = licenseNumber.substring(17, 20).toUpperCase();//check date code
			// A00 is the code for a license that never expires.
			if (dateCode.equals("A00")) {
				return true;
			}
			int expiresMonth = 1;
			// Letters A through L map to months 1 through 12. Any other letter leaves the default
			// of 1.
			if (dateCode.startsWith("A")) {
				expiresMonth = 1;
			}else if (dateCode.startsWith("B")) {
				expiresMonth = 2;
			}else if (dateCode.startsWith("C")) {
				expiresMonth = 3;
			}else if (dateCode.startsWith("D")) {
				expiresMonth = 4;
			}else if (dateCode.startsWith("E")) {
				expiresMonth = 5;
			}else if (dateCode.startsWith("F")) {
				expiresMonth = 6;
			}else if (dateCode.startsWith("G")) {
				expiresMonth = 7;
			}else if (dateCode.startsWith("H")) {
				expiresMonth = 8;
			}else if (dateCode.startsWith("I")) {
				expiresMonth = 9;
			}else if (dateCode.startsWith("J")) {
				expiresMonth = 10;
			}else if (dateCode.startsWith("K")) {
				expiresMonth = 11;
			}else if (dateCode.startsWith("L")) {
				expiresMonth = 12;
			}
			// The two characters after the letter give the year offset from 2000. For example, B10
			// gives expiresMonth 2 and expiresYear 2000 + 10.
			int expiresYear = 2000 + Integer.parseInt(dateCode.substring(1));
			GregorianCalendar calendar = new GregorianCalendar();

			if (calendar.get(GregorianCalendar.YEAR) < expiresYear) { return true; }
			if (calendar.get(GregorianCalendar.YEAR) > expiresYear) { return false; }
			// GregorianCalendar months are zero-based, hence the -1. A license stays valid through
			// the last day of its expiry month and becomes invalid once the next month begins in
			// that year.
			if (calendar.get(GregorianCalendar.MONTH) <= expiresMonth - 1) { return true; }

			return false;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * Checks only that the number is in the list and that its expiry code has not passed. It does
	 * not recompute the authorization code. The expiry parsing repeats licenseIsValid exactly, so
	 * any change to the date format must be made in both places.
	 */
	protected static boolean licenseInstalledAndValid(String licenseNumber, String systemID) {

		try {

			Boolean installed = licenseIsInstalled(licenseNumber);

			if (installed == false) {
				return false;
			}

			String dateCode = licenseNumber.substring(17, 20).toUpperCase();//check date code
			if (dateCode.equals("A00")) {
				return true;
			}
			int expiresMonth = 1;
			if (dateCode.startsWith("A")) {
				expiresMonth = 1;
			}else if (dateCode.startsWith("B")) {
				expiresMonth = 2;
			}else if (dateCode.startsWith("C")) {
				expiresMonth = 3;
			}else if (dateCode.startsWith("D")) {
				expiresMonth = 4;
			}else if (dateCode.startsWith("E")) {
				expiresMonth = 5;
			}else if (dateCode.startsWith("F")) {
				expiresMonth = 6;
			}else if (dateCode.startsWith("G")) {
				expiresMonth = 7;
			}else if (dateCode.startsWith("H")) {
				expiresMonth = 8;
			}else if (dateCode.startsWith("I")) {
				expiresMonth = 9;
			}else if (dateCode.startsWith("J")) {
				expiresMonth = 10;
			}else if (dateCode.startsWith("K")) {
				expiresMonth = 11;
			}else if (dateCode.startsWith("L")) {
				expiresMonth = 12;
			}
			int expiresYear = 2000 + Integer.parseInt(dateCode.substring(1));
			GregorianCalendar calendar = new GregorianCalendar();
			if (calendar.get(GregorianCalendar.YEAR) < expiresYear) {
				return true;
			}
			if (calendar.get(GregorianCalendar.YEAR) > expiresYear) {
				return false;
			}
			if (calendar.get(GregorianCalendar.MONTH) <= expiresMonth - 1) {
				return true;
			}
			return false;

		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * Returns true for the first license of the product that is installed and whose authorization
	 * code and expiry check out. The check uses the systemID parameter, not the field of the same
	 * name.
	 */
	protected static boolean licenseInstalledAndValidByProductCode(String productCode, String systemID) {

		try {
			Class_License license = null;
			int numLicenses = availableLicenses.size();
			boolean valid = false;
			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.productCode.equalsIgnoreCase(productCode)) {
					Boolean installed = licenseIsInstalled(license.licenseNumber);
					if (installed == true) {
						valid = licenseIsValid(license.licenseNumber, systemID, license.productOptions, license.authCode);
						if (valid == true) {
							return valid;
						}
					}
				}
			}
			return valid;

		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * Only licensing is checked here. Seat counts and product options play no part beyond their
	 * role in the authorization code.
	 */
	protected static boolean productIsLicensedNoSeatOptionChecks(String productCode) {

		try {
			Class_License license = null;
			int numLicenses = availableLicenses.size();
			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.productCode.equalsIgnoreCase(productCode)) {
					if (licenseIsValid(license.licenseNumber, systemID, license.productOptions, license.authCode) == true) {
						return true;
					}
				}
			}
			return false;

		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * A valid option is exactly one letter followed by three digits. For example, "A123" passes,
	 * while "AB12" and "A12" fail. A null code throws inside the try and gives false.
	 */
	private static boolean isValidProductOption(String optionCode) {

		try {
			if (optionCode.length() != 4) {
				return false;
			}
			if (Character.isLetter(optionCode.charAt(0)) == false) {
				return false;
			}
			if (Character.isDigit(optionCode.charAt(1)) == false) {
				return false;
			}
			if (Character.isDigit(optionCode.charAt(2)) == false) {
				return false;
			}
			if (Character.isDigit(optionCode.charAt(3)) == false) {
				return false;
			}
			else {
				return true;
			}
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * Builds a string from a number part, the option codes and a key fragment read from
	 * keyStoreV1, then returns getChecksumV1 of that string. Returns null when systemID is null or
	 * empty, or when any step throws.
	 */
	private static String getAuthCode(String licenseNumber, String systemID, Vector productOptions) {

		String doubleCode = "";            // part 1 of license + system ID
		String privateKey = "";             // private key taken from the key store
		String completeLicense = "";        // completely mashed together
		String allProductOptions = "";      // product options appended together

		// Because a product license is checked against systemID, no product license can validate
		// while no system license has been recorded.
		if (systemID == null) { return null; }
		if (systemID.length() == 0) { return null; }

		try {

			// A system license pairs its number with itself. A product license is paired with the
			// system license number, which ties product licenses to one system license.
			if ((licenseNumber.toUpperCase().startsWith("DMN")) || (licenseNumber.toUpperCase().startsWith("DM2"))) {
				doubleCode = licenseNumber + licenseNumber;
			}else {
				doubleCode = licenseNumber + systemID;
			}

			// Options are concatenated without separators in Vector order, so reordering the same
			// options changes the computed code.
			if (productOptions != null) {
				int numOptions = productOptions.size();
				if (numOptions > 0) {
					for (int i = 0; i <= numOptions - 1; i++) {
						allProductOptions = allProductOptions + (String)productOptions.get(i);
					}
				}
			}

			//calculate pointer
			String serialString = licenseNumber.substring(4, 12);
			int startPosition = 0;
			int stringLength = serialString.length();
			for (int i = 0; i <= stringLength - 1; i++) {
				startPosition += Integer.parseInt(String.valueOf((char)serialString.charAt(i)));
			}
			// The start index is ten times the digit sum. For example, serial "12345678" sums to
			// 36, giving start 360.
			startPosition = startPosition * 10;

			//calculate skip
			int skipBytes = Integer.parseInt(String.valueOf((char)serialString.charAt(6)));
			// The seventh serial digit sets the gap between key bytes, with 0 raised to 1. With
			// "12345678" the digit is 7, so reads step by 8.
			if (skipBytes == 0) {
				skipBytes = 1;
			}

			//calculate length
			int keyLength = Integer.parseInt(String.valueOf((char)serialString.charAt(7))) * 3;
			// The eighth serial digit times 3 sets how many bytes are read, with 0 raised to 1.
			// For "12345678" that is 24 bytes, at 360, 368, and so on.
			if (keyLength == 0) {
				keyLength = 1;
			}

			//calculate key
			int pointer = startPosition;
			for (int i = 0; i <= keyLength - 1; i++) {
				// An index beyond the key store throws and yields a null code. Integer.toHexString
				// sign-extends negative bytes, so -1 contributes "ffffffff" while 15 contributes
				// "f".
				byte keybyte = Manager_EncryptionManager.keyStoreV1[pointer];
				privateKey = privateKey + Integer.toHexString(keybyte);
				pointer = pointer + skipBytes + 1;
			}

			//generate full key
			completeLicense = doubleCode + allProductOptions + privateKey;

			//make authorization code
			return Manager_EncryptionManager.getChecksumV1(completeLicense);

		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}

	}

	/**
	 * Counts every loaded license, including the system license.
	 */
	protected static int getNumLicenses() {

		return availableLicenses.size();

	}

	/**
	 * Synchronized on the class so that two additions cannot interleave their file rewrites. It
	 * validates the license, appends it to the list and to licenses.xml, then reloads from disk.
	 * Returns false for a second system license, a duplicate, an invalid code, or any exception.
	 */
	protected static synchronized boolean addLicense(String licenseNumber, String productOptionsString, String authCode) {

		try {

			//You can have one system licence OR one or more product license
			if ((licenseNumber.toUpperCase().startsWith("DMN")) || (licenseNumber.toUpperCase().startsWith("DM2"))) {
				// check for valid system license
				if (systemID.length() > 0) { return false; }
			}

			// check for duplicate
			if (licenseIsInstalled(licenseNumber) == true) { return false; }

			// check for valid license
			Vector productOptions = makeProductOptionsVector(productOptionsString);

			// A system license validates against itself and becomes the system ID immediately, so
			// product licenses added afterwards can validate against it.
			if ((licenseNumber.toUpperCase().startsWith("DMN")) || (licenseNumber.toUpperCase().startsWith("DM2"))) {
				if (licenseIsValid(licenseNumber.toUpperCase(), licenseNumber, productOptions, authCode) == false) { return false; }
				systemID = licenseNumber.toUpperCase();
			}else {
				if (licenseIsValid(licenseNumber.toUpperCase(), systemID, productOptions, authCode) == false) { return false; }
			}

			// this license is real. Let's add it.
			availableLicenses.add(new Class_License(licenseNumber, productOptions, authCode));

			Document licenseDocument = null;
			Element licenseDocumentElement = null;

			// make sure licenses.xml exists. If not, create it.
			boolean licenseFileExists = Daemon_FileOperations.fileExists(workingDirectory + "licenses.xml");

			// An existing file is extended. Otherwise a new document with a licenses root element
			// is built.
			if (licenseFileExists == true) {
				licenseDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "licenses.xml");
				licenseDocumentElement = licenseDocument.getDocumentElement();
			}else {
				licenseDocument = Daemon_XMLOperations.createNewXMLDocument();
				licenseDocumentElement = licenseDocument.createElement("licenses");
			}

			Element licenseElement = licenseDocument.createElement("license");
			licenseElement.setAttribute("licensenumber", licenseNumber.toUpperCase());
			// The authorization code is stored lower-cased. This is harmless because
			// licenseIsValid compares codes case-insensitively.
			licenseElement.setAttribute("authorizationcode", authCode.toLowerCase());

			if (productOptions != null) {
				int numOptions = productOptions.size();
				if (numOptions > 0) {
					// Options are written under an options element. loadLicenses finds option
					// elements at any depth, so they are read back.
					Element optionsElement = licenseDocument.createElement("options");
					for (int i = 0; i <= numOptions - 1; i++) {
						String optionCode = (String)productOptions.get(i);
						Element prodOptionElement = licenseDocument.createElement("option");
						prodOptionElement.setAttribute("optioncode", optionCode);
						optionsElement.appendChild(prodOptionElement);
					}
					licenseElement.appendChild(optionsElement);
				}
			}

			licenseDocumentElement.appendChild(licenseElement);

			// The new root is attached only to a freshly created document. An existing document
			// already has its root.
			if (licenseFileExists == false) { licenseDocument.appendChild(licenseDocumentElement); }
			Daemon_XMLOperations.writeXMLFile(licenseDocument,workingDirectory + "licenses.xml");
			// The reload replaces the in-memory list with what the file now holds, including the
			// entry just written.
			loadLicenses();

			return true;

		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Scans the trimmed, upper-cased text. At each letter it tests the next four characters, keeps
	 * a valid code and jumps past it, and otherwise moves one character on. For example, "a123,
	 * b456" gives [A123, B456]. Returns null for null input, empty input, text shorter than 4
	 * characters, or an error. It can return an empty Vector when nothing matches.
	 */
	protected static Vector makeProductOptionsVector(String productOptions) {

		try {
			int pointer = 0;
			Vector options = new Vector();

			if (productOptions == null) { return null; }
			if (productOptions.length() == 0) { return null; }

			String workingOptionsString = productOptions.trim().toUpperCase();

			if (workingOptionsString.length() < 4) { return null; }

			int workingLength = workingOptionsString.length();
			while (pointer < workingLength) {

				// This stops the scan before substring could run past the end when fewer than four
				// characters remain.
				if (pointer + 4 > workingLength) {
					break;
				}

				if (Character.isLetter(workingOptionsString.charAt(pointer)) == false) {
					pointer = pointer + 1;
					continue;
				}
				String potentialOption = (workingOptionsString.substring(pointer, pointer + 4)).toUpperCase();
				if (isValidProductOption(potentialOption) == true) {
					options.add(potentialOption);
					// Together with the increment below, this moves the pointer four characters
					// past an accepted code.
					pointer = pointer + 3;
				}

				pointer = pointer + 1;

			}

			return options;

		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}


	/**
	 * Case-insensitive membership test against the in-memory list only. The file is not read.
	 */
	private static boolean licenseIsInstalled(String licenseNumber) {

		try {
			Class_License license = null;
			int numLicenses = availableLicenses.size();
			for (int i = 0; i <= numLicenses-1; i++) {
				license = (Class_License)availableLicenses.get(i);
				if (license.licenseNumber.equalsIgnoreCase(licenseNumber)) {
					return true;
				}
			}
			return false;
		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}

	}

	/**
	 * Synchronized like addLicense. It removes every case-insensitive match from the list and from
	 * licenses.xml, rewrites the file and reloads. Returns false for null, an empty number, a
	 * number not installed, or an exception.
	 */
	protected static synchronized boolean deleteLicense(String licenseNumber) {

		try {
			if (licenseNumber == null) {
				return false;
			}
			if (licenseNumber.length() == 0) {
				return false;
			}
			if (licenseIsInstalled(licenseNumber) == false) {
				return false;
			}
			Class_License license = null;
			// Removal goes through the iterator so the Vector is not modified behind the loop.
			java.util.Iterator licenseIterator = availableLicenses.iterator();
			while (licenseIterator.hasNext()) {
				license = (Class_License)licenseIterator.next();
				if (license.licenseNumber.equalsIgnoreCase(licenseNumber)) {
					licenseIterator.remove();
				}
			}

			Document licenseDocument = null;
			Element licenseDocumentElement = null;

			// The file is assumed to exist here, because an installed license implies it was
			// loaded or written. A missing file ends in the catch and returns false.
			licenseDocument = Daemon_XMLOperations.getXMLDocumentFromDisk(workingDirectory + "licenses.xml");
			licenseDocumentElement = licenseDocument.getDocumentElement();

			NodeList licenseNL = licenseDocumentElement.getElementsByTagName("license");
			int licenseLength = licenseNL.getLength();
			for (int i = 0; i <= licenseLength - 1; i++) {
				Element licenseElement = (Element)licenseNL.item(i);
				String thisLicenseNumber = licenseElement.getAttribute("licensenumber");
				if (thisLicenseNumber.equalsIgnoreCase(licenseNumber)){
					licenseElement.getParentNode().removeChild(licenseElement);
					licenseLength = licenseLength - 1;
				}
			}

			Daemon_XMLOperations.writeXMLFile(licenseDocument, workingDirectory + "licenses.xml");
			// The reload rebuilds the list and product licenses from the rewritten file.
			loadLicenses();
			return true;

		} catch(Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return false;
		}
	}

	/**
	 * Numbers above 999 are capped at "999". Shorter numbers are left-padded with zeros to
	 * totalLen, so padInt(7, 3) gives "007". Numbers already at least totalLen long are returned
	 * unchanged.
	 */
	public static String padInt( int num, int totalLen ) {
		if( num > 999 ){
			return "999";
		}
		String s = Integer.toString( num );
		String st = "";
		if( s.length() < totalLen ){
			st = "00000000000".substring(0, totalLen-s.length()) + s;
			return st;
		}else{
			return Integer.toString( num );
		}
	}

	/**
	 * Produces the three-character expiry code that licenseIsValid parses. Months 1 to 12 become
	 * letters A to L, followed by the year minus 2000 as two digits. For example, month 3 with a
	 * year offset of 9 gives C09. Returns null for a month outside 0 to 12 or a year outside 2000
	 * to 2099.
	 */
	protected static String getExpireCode(int expireMonth, int expireYear) {
		try {
			if (expireMonth < 0 || expireMonth > 12 || expireYear < 2000 || expireYear > 2099){
				return null;
			}
			// Month 0 with year 2000 yields A00, the never-expiring code.
			if (expireMonth == 0 && expireYear == 2000) {
				return "A00";
			} 
			java.text.DecimalFormat expireYearFormat = null;
			String validThroughMonth = "";
			switch(expireMonth) {
			case 1:  validThroughMonth = "A";
			break;
			case 2:  validThroughMonth = "B";
			break;
			case 3:  validThroughMonth = "C";
			break;
			case 4:  validThroughMonth = "D";
			break;
			case 5:  validThroughMonth = "E";
			break;
			case 6:  validThroughMonth = "F";
			break;
			case 7:  validThroughMonth = "G";
			break;
			case 8:  validThroughMonth = "H";
			break;
			case 9:  validThroughMonth = "I";
			break;
			case 10:  validThroughMonth = "J";
			break;
			case 11:  validThroughMonth = "K";
			break;
			case 12:  validThroughMonth = "L";
			break;
			}
			int validThroughYearInt = expireYear-2000;
			// The "00" pattern keeps single-digit offsets two characters wide, so 9 becomes "09".
			expireYearFormat = new java.text.DecimalFormat("00");
			String validThroughYear = expireYearFormat.format(validThroughYearInt);

			return validThroughMonth+validThroughYear;
		} catch (Exception e) {
			Daemon_ErrorHandling.recordError(e);
			return null;
		}
	}

	/**
	 * Requires a number of at least 28 characters. It parses the eight characters at indexes 4 to
	 * 11, the same digits getAuthCode uses to locate its key bytes. Returns -1 for null, short or
	 * non-numeric input.
	 */
	protected static int getSerialNumberFromLicenseNumber(String licenseNumber){
		try{
			if(licenseNumber == null){ return -1; }
			if(licenseNumber.length() == 0){ return -1; }

			if(licenseNumber.length() < 28){ return -1; }

			String serialString = licenseNumber.substring(4, 12);
			int serialNumber = Integer.parseInt(serialString);

			return serialNumber;
		}catch(Exception e){
			Daemon_ErrorHandling.recordError(e);
			return -1;
		}
	}
}
