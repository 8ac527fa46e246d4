/*
 * Ranks five scale levels from MIN to MAX as shared instances with codes 0 to 4 and names. It
 * converts between code, name and instance through fromValue, fromName, getValue and toString.
 */
package com.dranetor.sdk.occa.report.definition;

// //////////////////////////////////////////////////////////
// class ScaleLevel
//
final class ScaleLevel
{
   // public members
   public static final int MIN_CODE          = 0;
   /**
    * Codes rise with the level, so getValue results can be compared numerically: MIN is 0 and
    * LARGE is 3.
    */
   public static final int SMALL_CODE        = 1;
   public static final int AVERAGE_CODE      = 2;
   public static final int LARGE_CODE        = 3;
   public static final int MAX_CODE          = 4;
   
   public static final ScaleLevel MIN          = new ScaleLevel(MIN_CODE);
   public static final ScaleLevel SMALL        = new ScaleLevel(SMALL_CODE);
   public static final ScaleLevel AVERAGE      = new ScaleLevel(AVERAGE_CODE);
   public static final ScaleLevel LARGE        = new ScaleLevel(LARGE_CODE);
   public static final ScaleLevel MAX          = new ScaleLevel(MAX_CODE);
   
   private ScaleLevel(int code)
   {
      this.code = code;
   }
   
   /**
    * Codes outside 0..4, such as 5 or -1, throw IndexOutOfBoundsException.
    */
   public static final ScaleLevel fromValue(int value)
   {
      switch (value)
      {
         case MIN_CODE:          return MIN;
         case SMALL_CODE:        return SMALL;
         case AVERAGE_CODE:      return AVERAGE;
         case LARGE_CODE:        return LARGE;
         case MAX_CODE:          return MAX;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }
   
   /**
    * Case-sensitive exact match. Unknown names throw IllegalArgumentException, unlike fromValue,
    * and null throws NullPointerException.
    */
   public static final ScaleLevel fromName(String name)
   {
      if(name.equals("Min"))
         return MIN;
      if(name.equals("Small"))
         return SMALL;
      if(name.equals("Average"))
         return AVERAGE;
      if(name.equals("Large"))
         return LARGE;
      if(name.equals("Max"))
         return MAX;
         
      throw new IllegalArgumentException();
   }

   /**
    * Returns a new String each call, so compare with equals rather than ==.
    */
   public String toString()
   { 
      switch(code)
      {
         case MIN_CODE:          return new String("Min");
         case SMALL_CODE:        return new String("Small");
         case AVERAGE_CODE:      return new String("Average");
         case LARGE_CODE:        return new String("Large");
         case MAX_CODE:          return new String("Max");

         default: return null;
      }
   }
   
   public int getValue()
   {
      return code;
   }
   
   // private members
   private int code = MIN_CODE;
}
