/*
 * Turns a license string into fixed-position fields and keeps an in-memory table of seats that
 * sessions reserve and release. The constructor parses the fields, treats a zero seat count as a
 * site license, and calls loadSeats to fill licenseSeatManager with one map per seat. Every other
 * method walks that shared list, and all of them except getLicenseSeatSerialBySessionID are
 * synchronized on the instance. For product code BCM, reserving and releasing also go through
 * Daemon_DatabaseManager, and callers identify the seat by its regcode instead of its serial.
 */
package com.solrenor.apps.metdaemon;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class Class_License {
    public boolean   siteLicense = false;
    public String serialNumber;
    public String licensingAuthority;
    public int licensedMajorVersion;
    public int licensedMinorVersion;
    public String licensedVersion;
    public String productCode;
    public String licenseNumber;
    public Vector<?> productOptions;
    public String authCode;
    public int totalSeats= 0;
    /**
     * Copied from totalSeats once; the seat methods count free seats from the map list and do not
     * update this field.
     */
    public int availableSeats = 0;

    /**
     * One map per counted seat, keyed serial, sessionID, hostname, regcode and inuse ("0" free,
     * "1" taken), plus dateCreated once the seat is reserved.
     */
    public List<Map<String, String>> licenseSeatManager;

    public Class_License(String productLicense, Vector<?> productOptions, String authCode ){

        try {
           // Only licenseNumber is upper-cased; the fields below are cut from the string as given.
           licenseNumber = productLicense.toUpperCase();
           this.productOptions = productOptions;
           this.authCode = authCode;
           // Offsets: 0–2 product code, 4–11 serial, 13–15 authority, 21–23 seat count, 25–27
           // version. If characters 21–23 are "005" and 25–27 are "312", totalSeats is 5, major is
           // 3 and minor is 12. A string under 28 characters, or non-digits in a numeric field,
           // throws and is recorded, and the later fields stay unset.
           productCode = productLicense.substring(0, 3);
           totalSeats  = Integer.parseInt(productLicense.substring(21,24));
           serialNumber= productLicense.substring(4, 12);
           licensingAuthority = productLicense.substring(13, 16);
           licensedVersion = productLicense.substring(25, 28);
           licensedMajorVersion = Integer.parseInt(String.valueOf(productLicense.charAt(25)));
           licensedMinorVersion = Integer.parseInt(productLicense.substring(26, 28));
           // A seat count of 000 marks a site license, which has no seat maps.
           if (totalSeats==0) {
              siteLicense = true;
           }
           availableSeats = totalSeats;
           licenseSeatManager = new ArrayList<Map<String, String>>();
           loadSeats();
        }
        catch (Exception err) {
          Daemon_ErrorHandling.recordError(err);
        }

    }
    /**
     * Each seat serial is the license serial times ten plus the 1-based seat index. For example,
     * serial "00001234" with three seats gives 12341, 12342 and 12343.
     */
    private void loadSeats() {
       try {
          if (!siteLicense) {
             for(int sts=0; sts < totalSeats; sts++) {
                 Map<String, String> ProductSeat = new HashMap<String, String>();
                 ProductSeat.put("serial", new Integer((Integer.parseInt(serialNumber) * 10) + (sts + 1)).toString());
                 ProductSeat.put("sessionID", "");
                 ProductSeat.put("hostname", "");
                 ProductSeat.put("regcode", "");
                 ProductSeat.put("inuse", "0");
                 licenseSeatManager.add(ProductSeat);
             }
          }
       }
       catch (Exception err) {
          Daemon_ErrorHandling.recordError(err);
       }
    }
    /**
     * Tries only the first free seat in list order. Other products mark that seat taken and get
     * its serial back. For BCM the database supplies a registration code for the host; a non-empty
     * code is stored on the seat and returned, otherwise releaseLicenseSeatBySessionID runs with
     * the seat's stored session ID and an empty string is returned. A site license, no free seat
     * or an error also gives an empty string.
     */
    protected synchronized String reserveLicenseSeat(String sessionID, String hostName) {
      try {
        String serial = "";
        if (!siteLicense) {
           for (Map<String, String> ProductSeat : licenseSeatManager) {
             if (Integer.parseInt(ProductSeat.get("inuse")) == 0) {
                 serial = ProductSeat.get("serial");
                 if (productCode.equalsIgnoreCase("BCM")) {
                     String regcode = Daemon_DatabaseManager.executeReserveBCMSeatByHostName(sessionID, hostName);
                     if (regcode != null && !regcode.equals("")) {
                        ProductSeat.put("regcode", regcode.toString() );
                        ProductSeat.put("sessionID", sessionID);
                        ProductSeat.put("hostname", hostName );
                        ProductSeat.put("inuse", "1");
                        ProductSeat.put("dateCreated",new Date().toString());
                        return regcode;
                     } else {
                         releaseLicenseSeatBySessionID(ProductSeat.get("sessionID"));
                         return "";
                     }
                 } else {
                    ProductSeat.put("sessionID", sessionID );
                    ProductSeat.put("hostname", hostName );
                    ProductSeat.put("regcode", "");
                    ProductSeat.put("inuse", "1");
                    ProductSeat.put("dateCreated",new Date().toString());
                    return serial;
                 }
             }
           }
        }
      } catch (Exception err) {
         Daemon_ErrorHandling.recordError(err);
      }
      return "";
    }
    /**
     * Frees the first seat whose session, identifier and host all match, ignoring case, and
     * returns true; otherwise it returns false. For BCM the identifier is first compared with the
     * regcode, and the database release runs before the seat is cleared. If that comparison does
     * not match, the seat is still compared on its serial.
     */
    protected synchronized Boolean releaseLicenseSeat(String sessionID, String serial, String hostName ) {
      try {
         for (Map<String, String> ProductSeat : licenseSeatManager) {
            if (productCode.equalsIgnoreCase("BCM")) {
                if (ProductSeat.get("sessionID").equalsIgnoreCase(sessionID) &&
                        ProductSeat.get("regcode").equalsIgnoreCase(serial) &&
                        ProductSeat.get("hostname").equalsIgnoreCase(hostName)) {
                    Daemon_DatabaseManager.executeReleaseBCMSeatByRegCode(ProductSeat.get("sessionID"), ProductSeat.get("regcode"), ProductSeat.get("hostname"));
                    ProductSeat.put("sessionID", "");
                    ProductSeat.put("hostname", "");
                    ProductSeat.put("regcode", "");
                    ProductSeat.put("inuse", "0");
                    return true;
                }

            }
            if (ProductSeat.get("sessionID").equalsIgnoreCase(sessionID) &&
                    ProductSeat.get("serial").equalsIgnoreCase(serial) &&
                    ProductSeat.get("hostname").equalsIgnoreCase(hostName)) {
                ProductSeat.put("sessionID", "");
                ProductSeat.put("hostname", "");
                ProductSeat.put("regcode", "");
                ProductSeat.put("inuse", "0");
                return true;
            }
         }
      } catch (Exception err) {
            Daemon_ErrorHandling.recordError(err);
      }
      return false;
    }
    /**
     * Clears every seat held by the session, not only the first, calling the BCM database release
     * for each one; the result is false on every path.
     */
    protected synchronized Boolean releaseLicenseSeatBySessionID(String sessionID) {
        try {
            if (!siteLicense) {
               for (Map<String, String> ProductSeat : licenseSeatManager) {
                   if (ProductSeat.get("sessionID").equalsIgnoreCase(sessionID)) {
                       if (productCode.equalsIgnoreCase("BCM")) {
                           Daemon_DatabaseManager.executeReleaseBCMSeatByRegCode(ProductSeat.get("sessionID"), ProductSeat.get("regcode"), ProductSeat.get("hostname"));

                       }
                       ProductSeat.put("sessionID", "");
                       ProductSeat.put("hostname", "");
                       ProductSeat.put("regcode", "");
                       ProductSeat.put("inuse", "0");
                   }
               }
            }
        } catch (Exception err) {
           Daemon_ErrorHandling.recordError(err);
        }
        return false;
    }
    /**
     * Frees every seat, calling the BCM database release for each one whether or not it was taken,
     * and returns true; the result is false only after a recorded exception.
     */
    protected synchronized Boolean releaseAllLicenseSeats() {
        try {
            if (!siteLicense) {
                for (Map<String, String> ProductSeat : licenseSeatManager) {
                    if (productCode.equalsIgnoreCase("BCM")) {
                        Daemon_DatabaseManager.executeReleaseBCMSeatByRegCode(ProductSeat.get("sessionID"), ProductSeat.get("regcode"), ProductSeat.get("hostname"));
                    }
                    ProductSeat.put("sessionID", "");
                    ProductSeat.put("hostname", "");
                    ProductSeat.put("regcode", "");
                    ProductSeat.put("inuse", "0");
                }
            }
            return true;
        } catch (Exception err) {
           Daemon_ErrorHandling.recordError(err);
        }
        return false;
    }
    /**
     * Returns 999 for a site license, otherwise the count of seats flagged "0"; 0 on error.
     */
    protected synchronized Integer getAvailableSeatCount() {
      try {
         if (siteLicense) {
            return 999;
         } else {
           int count = 0;
           for (Map<String, String> ProductSeat : licenseSeatManager) {
              if (ProductSeat.get("inuse").equalsIgnoreCase("0")) {
                  count = count + 1;
              }
           }
           return count;
         }
      } catch (Exception err) {
          Daemon_ErrorHandling.recordError(err);

      }
      return 0;
    }
    /**
     * Returns the serial of the first seat held by the session, or an empty string for a null or
     * empty ID, a site license, no match or an error. BCM seats give their serial here, not the
     * regcode. Unlike the other seat methods, this one is not synchronized.
     */
    protected String getLicenseSeatSerialBySessionID(String sessionID) {
       try {
          if(sessionID != null && !sessionID.isEmpty()) {
             if(siteLicense ) {
               return "";
             } else {
                for(Map<String, String> ProductSeat : licenseSeatManager) {
                    if (ProductSeat.get("sessionID").equalsIgnoreCase(sessionID)) {
                        return ProductSeat.get("serial");
                    }
                }
             }
          }
       } catch (Exception err) {
          Daemon_ErrorHandling.recordError(err);

       }
       return "";
    }
    /**
     * Builds one row per taken seat, in list order: sessionID, serial, hostname, regcode,
     * dateCreated. The first pass sizes the array and the second fills it; holding the lock across
     * both passes keeps the two counts equal.
     */
    protected synchronized String[][] getReservedSeats() {
        try {
            if (siteLicense) {
               return new String[0][0];
            } else {
               int inuseCount = 0;
               for(Map<String, String> ProductSeat : licenseSeatManager) {
                  if(ProductSeat.get("inuse").equalsIgnoreCase("1")) {
                    inuseCount++;
                  }
               }
               String[][] seatsArr = new String[inuseCount][5];
               int i = 0;
               for(Map<String, String> ProductSeat : licenseSeatManager) {
                   if (ProductSeat.get("inuse").equalsIgnoreCase("1")) {
                       seatsArr[i][0] = ProductSeat.get("sessionID");
                       seatsArr[i][1] = ProductSeat.get("serial");
                       seatsArr[i][2] = ProductSeat.get("hostname");
                       seatsArr[i][3] = ProductSeat.get("regcode");
                       seatsArr[i][4] = ProductSeat.get("dateCreated");
                       i++;
                   }
               }
               return seatsArr;
            }
       } catch (Exception err) {
          Daemon_ErrorHandling.recordError(err);

       }
       return new String[0][0];
    }
}
