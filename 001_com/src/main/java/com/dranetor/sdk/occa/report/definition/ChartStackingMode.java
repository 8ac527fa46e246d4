/*
 * Lists six chart stacking modes, each a single shared instance with a code from 20 to 25 and a
 * name: absolute, stacked and percent, in plain and faked 3D forms. Codes and names convert to the
 * instance through fromValue and fromName, and back through getValue and toString. Both lookups
 * reject unknown input by throwing rather than returning null.
 */
package com.dranetor.sdk.occa.report.definition;

/** 
 * Chart Stacking Mode
 * 
 */
final class ChartStackingMode
{
   // public members
   public static final int ABSOLUTE_CODE         = 20;
   public static final int STACKED_CODE          = 21;
   public static final int PERCENT_CODE          = 22;
   /**
    * The faked 3D codes 23 to 25 follow the plain codes 20 to 22 in the same order.
    */
   public static final int FAKED_3D_ABSOLUTE_CODE= 23;
   public static final int FAKED_3D_STACKED_CODE = 24;
   public static final int FAKED_3D_PERCENT_CODE = 25;
   
   /**
    * Final class and private constructor, so only these six constants exist and == comparison
    * works.
    */
   public static final ChartStackingMode ABSOLUTE          = new ChartStackingMode(ABSOLUTE_CODE);
   public static final ChartStackingMode STACKED           = new ChartStackingMode(STACKED_CODE);
   public static final ChartStackingMode PERCENT           = new ChartStackingMode(PERCENT_CODE);
   public static final ChartStackingMode FAKED_3D_ABSOLUTE = new ChartStackingMode(FAKED_3D_ABSOLUTE_CODE);
   public static final ChartStackingMode FAKED_3D_STACKED  = new ChartStackingMode(FAKED_3D_STACKED_CODE);
   public static final ChartStackingMode FAKED_3D_PERCENT  = new ChartStackingMode(FAKED_3D_PERCENT_CODE);
   
   /**
    * Replaces the field's initial ABSOLUTE_CODE with the argument, since initializers run before
    * this body.
    */
   private ChartStackingMode(int code)
   {
      this.code = code;
   }
   
   /**
    * Example: 23 returns FAKED_3D_ABSOLUTE, while 19 or 26 throws IndexOutOfBoundsException.
    */
   public static final ChartStackingMode fromValue(int value)
   {
      switch (value)
      {
         case ABSOLUTE_CODE:          return ABSOLUTE;
         case STACKED_CODE:           return STACKED;
         case PERCENT_CODE:           return PERCENT;
         case FAKED_3D_ABSOLUTE_CODE: return FAKED_3D_ABSOLUTE;
         case FAKED_3D_STACKED_CODE:  return FAKED_3D_STACKED;
         case FAKED_3D_PERCENT_CODE:  return FAKED_3D_PERCENT;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }
   
   /**
    * Case-sensitive exact match: "stacked" fails with IndexOutOfBoundsException, and a null name
    * fails with NullPointerException from equals.
    */
   public static final ChartStackingMode fromName(String name)
   {
      if(name.equals("Absolute"))
         return ABSOLUTE;
      if(name.equals("Stacked"))
         return STACKED;
      if(name.equals("Percent"))
         return PERCENT;
      if(name.equals("Faked3DAbsolute"))
         return FAKED_3D_ABSOLUTE;
      if(name.equals("Faked3DStacked"))
         return FAKED_3D_STACKED;
      if(name.equals("Faked3DPercent"))
         return FAKED_3D_PERCENT;
         
      throw new IndexOutOfBoundsException();
   }

   /**
    * Each call builds a new String, so two calls give equal but not identical strings.
    */
   public String toString()
   { 
      switch(code)
      {
         case ABSOLUTE_CODE:          return new String("Absolute");
         case STACKED_CODE:           return new String("Stacked");
         case PERCENT_CODE:           return new String("Percent");
         case FAKED_3D_ABSOLUTE_CODE: return new String("Faked3DAbsolute");
         case FAKED_3D_STACKED_CODE:  return new String("Faked3DStacked");
         case FAKED_3D_PERCENT_CODE:  return new String("Faked3DPercent");

         default: return null;
      }
   }
   
   public int getValue()
   {
      return code;
   }
   
   // private members
   private int code = ABSOLUTE_CODE;
}
