/*
 * Defines six legend positions, one of them CUSTOM, as shared instances tied to codes -1 to 4 and
 * to names. fromValue and fromName map stored codes and names to those instances, and getValue and
 * toString map back.
 */
package com.dranetor.sdk.occa.report.definition;

/** 
 * Legend Position
 * 
 */
final class LegendPosition
{
   // public members
   public static final int CUSTOM_CODE        = -1;
   public static final int UPPER_RIGHT_CODE   = 0;
   public static final int BOTTOM_CENTER_CODE = 1;
   public static final int TOP_CENTER_CODE    = 2;
   public static final int RIGHT_CODE         = 3;
   public static final int LEFT_CODE          = 4;
   
   /**
    * -1 is a valid code here, so a check that accepts only non-negative codes would reject CUSTOM.
    */
   public static final LegendPosition CUSTOM = new LegendPosition(CUSTOM_CODE);
   public static final LegendPosition UPPER_RIGHT = new LegendPosition(UPPER_RIGHT_CODE);
   public static final LegendPosition BOTTOM_CENTER = new LegendPosition(BOTTOM_CENTER_CODE);
   public static final LegendPosition TOP_CENTER = new LegendPosition(TOP_CENTER_CODE);
   public static final LegendPosition RIGHT = new LegendPosition(RIGHT_CODE);
   public static final LegendPosition LEFT = new LegendPosition(LEFT_CODE);
   
   /**
    * Overwrites the initial UPPER_RIGHT_CODE with the argument, because field initializers run
    * first.
    */
   private LegendPosition(int code)
   {
      this.code = code;
   }
   
   /**
    * Codes outside -1..4, such as 5 or -2, throw IndexOutOfBoundsException.
    */
   public static final LegendPosition fromValue(int value)
   {
      switch (value)
      {
         case CUSTOM_CODE:         return CUSTOM;
         case UPPER_RIGHT_CODE:    return UPPER_RIGHT;
         case BOTTOM_CENTER_CODE:  return BOTTOM_CENTER;
         case TOP_CENTER_CODE:     return TOP_CENTER;
         case RIGHT_CODE:          return RIGHT;
         case LEFT_CODE:           return LEFT;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }
   
   /**
    * Unlike fromValue, an unknown name throws IllegalArgumentException, so a caller catching only
    * IndexOutOfBoundsException for both lookups will not catch it. A null name throws
    * NullPointerException.
    */
   public static final LegendPosition fromName(String name)
   {
      if(name.equals("Custom"))
         return CUSTOM;
      if(name.equals("UpperRight"))
         return UPPER_RIGHT;
      if(name.equals("BottomCenter"))
         return BOTTOM_CENTER;
      if(name.equals("TopCenter"))
         return TOP_CENTER;
      if(name.equals("Right"))
         return RIGHT;
      if(name.equals("Left"))
         return LEFT;
         
      throw new IllegalArgumentException();
   }

   /**
    * Returns a fresh String each time, so compare with equals.
    */
   public String toString()
   { 
      switch(code)
      {
         case CUSTOM_CODE:     return new String("Custom");
         case UPPER_RIGHT_CODE: return new String("UpperRight");
         case BOTTOM_CENTER_CODE: return new String("BottomCenter");
         case TOP_CENTER_CODE: return new String("TopCenter");
         case RIGHT_CODE:      return new String("Right");
         case LEFT_CODE:       return new String("Left");

         default: return null;
      }
   }
   
   public int getValue()
   {
      return code;
   }
   
   // private members
   private int code = UPPER_RIGHT_CODE;
}
