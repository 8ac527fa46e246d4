/*
 * Maps the three chart axis layouts to codes 80, 81 and 82 and to the names "Regular", "Stacked"
 * and "DualAxis", with one shared instance each. The from-methods, getValue and toString convert
 * in both directions.
 */
package com.dranetor.sdk.occa.report.definition;

final class ChartAxisLayout
{
   // public members
   public static final int REGULAR_CODE   = 80;
   public static final int STACKED_CODE   = 81;
   public static final int DUAL_AXIS_CODE = 82;

   public static final ChartAxisLayout REGULAR   = new ChartAxisLayout(REGULAR_CODE);
   public static final ChartAxisLayout STACKED   = new ChartAxisLayout(STACKED_CODE);
   public static final ChartAxisLayout DUAL_AXIS = new ChartAxisLayout(DUAL_AXIS_CODE);

   private ChartAxisLayout(int code)
   {
      this.code = code;
   }
   
   /**
    * Codes outside 80..82 throw IndexOutOfBoundsException. For example, 70, which AxisLabelLayout
    * uses for its "Regular", is rejected here.
    */
   public static final ChartAxisLayout fromValue(int value)
   {
      switch (value)
      {
         case REGULAR_CODE:   return REGULAR;
         case STACKED_CODE:   return STACKED;
         case DUAL_AXIS_CODE: return DUAL_AXIS;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Accepts the same name "Regular" as AxisLabelLayout, but here it resolves to code 80. Unknown
    * or differently cased names throw IndexOutOfBoundsException.
    */
   public static final ChartAxisLayout fromName(String name)
   {
      if(name.equals("Regular"))
         return REGULAR;
      if(name.equals("Stacked"))
         return STACKED;
      if(name.equals("DualAxis"))
         return DUAL_AXIS;
      
      throw new IndexOutOfBoundsException();
   }
   
   public String toString()
   { 
      switch(code)
      {
         case REGULAR_CODE:   return new String("Regular");
         case STACKED_CODE:   return new String("Stacked");
         case DUAL_AXIS_CODE: return new String("DualAxis");

         default: return null;
      }
   }

   public int getValue()
   {
      return code;
   }
   
   // private members
   private int code = 0;
}
