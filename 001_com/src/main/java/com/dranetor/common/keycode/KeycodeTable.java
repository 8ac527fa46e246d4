/*
 * Holds the fixed list of keycode property names and turns it into a matching array of Entry
 * records when the class is initialised. Each entry takes its label from the name at the same
 * position and records that position, so a name and its entry can be matched through the index.
 * Static initialisation runs in declaration order: the name array is filled first, then
 * buildEntries reads it to fill entries, so both arrays are complete on first use. The type and
 * level constants are plain integers that the table itself never assigns to an entry.
 */
package com.dranetor.common.keycode;

/**
 * This is a simple table used to define the entries in the Keycodes.
 * The strings get compiled into the class once.
 * No string manipulation happens at runtime.  
 */
class KeycodeTable
{  
   /**
    * One entry of the KeycodeTable
    */
   public static class Entry
   {
      int kind;
      /**
       * Property name taken straight from propertyNames, so each entry holds the same String
       * object as that array.
       */
      String label;
      int group;
      int version;
      /**
       * Position in the entries array; for every built entry entries[i].index equals i, so
       * propertyNames[index] gives the same name back.
       */
      int index;
      int ordinal;
      int rank;
      boolean hidden;
   
      /**
       * Stores each argument as given without checking ranges or null, so a null label or a
       * negative index is kept; the six int parameters are positional, so swapping two of them
       * still compiles.
       */
      public Entry(int kind, String label, int group, int version, int index, int ordinal, int rank, boolean hidden) 
      {
         this.kind = kind;
         this.label= label;
         this.group = group;
         this.version = version;
         this.index = index;
         this.ordinal = ordinal;
         this.rank = rank;
         this.hidden = hidden;
      }
   }   
   
   /**
    * These kind values run from 1 to 7, so the kind 0 that buildEntries assigns matches none of
    * them.
    */
   public static final int typeOne = 1;
   public static final int typeTwo = 2;
   public static final int typeThree = 3;
   public static final int typeFour = 4;
   public static final int typeFive = 5;
   public static final int typeSix = 6;
   public static final int typeSeven = 7;   
   
   /**
    * Level values 1 to 3; no code in this class stores them in an Entry.
    */
   public static final int levelOne = 1;
   public static final int levelTwo = 2;
   public static final int levelThree = 3;

   /**
    * Names of the keycode properties.
    */
   public static final String propertyNames[] = {"AA.EnableCPCM","AA.EnableSAO","AA.EnableSOX",
      "AF.EnableDM","AF.EnablePM","AF.EnablePrediction","AF.EnableSPC","AF.EnableSets",
      "BOE.BOEFamily","BOE.CALUsers","BOE.CALUsers.Max","BOE.EnableAudit","BOE.EnableBOE",
      "BOE.EnableClustering","BOE.EnableCreateGroups","BOE.EnableCreateUsers","BOE.EnableDesignMetaData",
      "BOE.EnableEncyclopedia","BOE.EnableInteractiveReporting","BOE.EnableLiveOffice",
      "BOE.EnableMultipleMachines","BOE.EnableMyInfoviewDashboard","BOE.EnableNotification","BOE.EnablePIKs",
      "BOE.EnablePortal","BOE.EnablePrinting","BOE.EnableProcessTracker","BOE.EnableProcessingExtensions",
      "BOE.EnableProgramPlugins","BOE.EnablePublish.CrystalEnterprise.Analysis","BOE.EnablePublish.CrystalEnterprise.FullClient",
      "BOE.EnablePublish.CrystalEnterprise.MDAnalysis","BOE.EnablePublish.CrystalEnterprise.Profile",
      "BOE.EnablePublish.CrystalEnterprise.Publication","BOE.EnablePublish.CrystalEnterprise.QuestionDomain",
      "BOE.EnablePublish.CrystalEnterprise.Report","BOE.EnablePublish.CrystalEnterprise.Webi",
      "BOE.EnablePublishing","BOE.EnableSchedule","BOE.EnableScheduleToDest","BOE.EnableServerGroups",
      "BOE.EnableSetLimits","BOE.EnableThirdPartyAuth","BOE.EnableUseEvents","BOE.HackIsCRServer",
      "BOE.HackIsPremiumVersion","BOE.HackIsProfessionalVersion","BOE.HackProductLevel","BOE.MaxReportFiles",
      "BOE.NamedUsers","BOE.NamedUsers.Max","BOE.Processors","BOE.Processors.Max","CC.SupportIncidents",
      "CR.AllowJavaUFLs","CR.AllowPasswordProtectedReport","CR.EnableCR","CR.EnableDynamicPromptDesign",
      "CR.HACKIsDeveloperVersion","CR.HACKIsProfessionalVersion","CR.HACKIsStandardVersion","CR.IsOlapSupported",
      "CR.IsRepositoryAllowed","CR.StartPageURLSuffix","CRSDK.CPL","CRSDK.EnableEmbeddedDesigner",
      "CRSDK.InProc","CRSDK.Queuing","CRSDK.RCAPI","DF.EnableDF","EL.EnableCRSXIA","EL.EnableCRXIEU",
      "FC.EnableFC","IA.EnableFC","JRC.EnableJRC","JRC.RCAPI","JRC.Throttling","JRC.Watermark",
      "KA.EnableKA","KA.EnableKACR","KA.EnableKACRExplorer","KA.EnableKADeskI","KA.EnableKAIA","KA.EnableKAIQ","KA.EnableKAInfoView",
      "KA.EnableKALiveOffice","KA.EnableKAOLAPI","KA.EnableKAPerfMngmt","KA.EnableKAPlanning","KA.EnableKAWebI",
       "KA.EnableKAWebIAdv", "KA.EnableKAXcelsius", "KA.EnableKAXcelsius45",
      "KC.CanOfflineRegister","KC.CanRegister","KC.Checksum","KC.Dimensions","KC.ESD",
      "KC.Encrypted","KC.ExpiryDate","KC.FullProductKCD","KC.GeneratorVersion","KC.InternalOnly",
      "KC.IsAddOn","KC.IsEvaluation","KC.KeycodeDescription","KC.Language","KC.Leeway","KC.Level",
      "KC.LicCount","KC.LicenseType","KC.MustRegister","KC.OEMCode","KC.OldProductEnum","KC.Padding",
      "KC.ProductEnum","KC.ProductFamily","KC.ProductMixingGroup","KC.ProductVersion","KC.Serial",
      "KC.Timeout","KC.V10.Designers","KC.V10.KillDate","KC.V11.KillDate","KC.V11.Timeout",
      "OLAPI.EnableFC","PEG.BaanIK","PEG.PSFTIK","PEG.SAP.BWPublisher","PEG.SAP.BWQueryDriver",
      "PEG.SAP.InfoSetDriver","PEG.SAP.InfoView","PEG.SAP.OpenSQLDriver","PEG.SAP.Portal","PEG.SAP.SDKs",
      "PEG.SAP.SOFA_SAP","PEG.SAP.Toolbar","PEG.SAPIK","PEG.SiebelIK","RAS.CPUThrottle",
      "RAS.Caching","RAS.EnableRASStandalone","RAS.NumProcessors","RAS.RCAPI","RAS.V10.LanCheck","RDC.API",
      "XC.EnableDesigner"};   

   /**
    * This is the master table of all properties.
    */
   public static final Entry entries[] = buildEntries();

   /**
    * Builds one entry per property name, in the order of propertyNames, so that an entry's index,
    * ordinal and rank are the position of its name there. Nothing here tells the kind, group or
    * version of a property, so they stay 0 and the entries are not hidden.
    */
   private static Entry[] buildEntries()
   {
      // This reads propertyNames during static initialisation, which works only because that array
      // is declared above entries; moving the entries field above it would leave propertyNames
      // null here and make class initialisation fail.
      Entry[] result = new Entry[propertyNames.length];
      // For example, "AA.EnableCPCM" at position 0 becomes an entry with index, ordinal and rank
      // 0, and "AA.EnableSOX" at position 2 gets 2 for all three.
      for (int i = 0; i < result.length; i++)
         result[i] = new Entry(0, propertyNames[i], 0, 0, i, i, i, false);
      // The array becomes the value of the final field entries; final fixes only the reference, so
      // code in this package can still replace slots or change Entry fields.
      return result;
   }
}
