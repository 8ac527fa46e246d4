/*
 * Orders five size categories from SMALL to LARGE as shared instances with codes 0 to 4 and names,
 * converting between code, name and instance in both directions.
 */
package com.dranetor.sdk.occa.report.definition;

/** 
 * Size Category
 * 
 */
final class SizeCategory
{
   // public members
   public static final int SMALL_CODE        = 0;
   public static final int MEDIUM_SMALL_CODE = 1;
   public static final int MEDIUM_CODE       = 2;
   public static final int MEDIUM_LARGE_CODE = 3;
   public static final int LARGE_CODE        = 4;
   
   /**
    * The class is final and the constructor private, so these five constants are the only
    * instances and can be compared with ==.
    */
   public static final SizeCategory SMALL        = new SizeCategory(SMALL_CODE);
   public static final SizeCategory MEDIUM_SMALL = new SizeCategory(MEDIUM_SMALL_CODE);
   public static final SizeCategory MEDIUM       = new SizeCategory(MEDIUM_CODE);
   public static final SizeCategory MEDIUM_LARGE = new SizeCategory(MEDIUM_LARGE_CODE);
   public static final SizeCategory LARGE        = new SizeCategory(LARGE_CODE);
   
   private SizeCategory(int code)
   {
      this.code = code;
   }
   
   /**
    * Codes outside 0..4, for example 5, throw IndexOutOfBoundsException.
    */
   public static final SizeCategory fromValue(int value)
   {
      switch (value)
      {
         case SMALL_CODE:        return SMALL;
         case MEDIUM_SMALL_CODE: return MEDIUM_SMALL;
         case MEDIUM_CODE:       return MEDIUM;
         case MEDIUM_LARGE_CODE: return MEDIUM_LARGE;
         case LARGE_CODE:        return LARGE;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }
   
   /**
    * Names like "MediumSmall" must match exactly, including case. An unknown name throws
    * IllegalArgumentException, and null throws NullPointerException.
    */
   public static final SizeCategory fromName(String name)
   {
      if(name.equals("Small"))
         return SMALL;
      if(name.equals("MediumSmall"))
         return MEDIUM_SMALL;
      if(name.equals("Medium"))
         return MEDIUM;
      if(name.equals("MediumLarge"))
         return MEDIUM_LARGE;
      if(name.equals("Large"))
         return LARGE;
         
      throw new IllegalArgumentException();
   }

   /**
    * Builds a new String on each call, with the text fromName accepts, so fromName(x.toString())
    * returns x.
    */
   public String toString()
   { 
      switch(code)
      {
         case SMALL_CODE:        return new String("Small");
         case MEDIUM_SMALL_CODE: return new String("MediumSmall");
         case MEDIUM_CODE:       return new String("Medium");
         case MEDIUM_LARGE_CODE: return new String("MediumLarge");
         case LARGE_CODE:        return new String("Large");

         default: return null;
      }
   }
   
   public int getValue()
   {
      return code;
   }
   
   // private members
   private int code = SMALL_CODE;
}
