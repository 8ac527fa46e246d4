/*
 * Holds one seat's serial, session, host and registration code with an in-use flag, and the
 * constructor always starts the seat free by setting inuse to 0.
 */
package com.solrenor.apps.metdaemon;

class Class_LicenseSeat  {
      public String sessionID;
      public String serialNumber;
      public String hostName;
      public String regCode;
      public int inuse = 0;

      public Class_LicenseSeat(String serialNumber,String sessionID, String hostName, String regCode) {
          this.serialNumber =  serialNumber;
          this.sessionID = sessionID;
          this.hostName = hostName;
          this.regCode = regCode;
          inuse = 0;
      }

}
