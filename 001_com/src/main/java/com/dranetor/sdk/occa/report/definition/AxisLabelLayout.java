/*
 * Maps four axis-label layout choices to fixed integer codes 70 to 73 and to text names, with one
 * shared instance per choice. fromValue and fromName turn a stored code or name back into that
 * instance, and getValue and toString give the code or name again, so a round trip returns the
 * same object.
 */
package com.dranetor.sdk.occa.report.definition;

/**
 * Final with a private constructor, so the four constants are the only instances and can be
 * compared with ==.
 */
final class AxisLabelLayout
{
   // public members
   public static final int REGULAR_CODE               = 70;
   public static final int DUAL_AXIS_CODE             = 71;
   public static final int WITH_LABELS_CODE           = 72;
   public static final int DUAL_AXIS_WITH_LABELS_CODE = 73;

   public static final AxisLabelLayout REGULAR               = new AxisLabelLayout(REGULAR_CODE);
   public static final AxisLabelLayout DUAL_AXIS             = new AxisLabelLayout(DUAL_AXIS_CODE);
   public static final AxisLabelLayout WITH_LABELS           = new AxisLabelLayout(WITH_LABELS_CODE);
   public static final AxisLabelLayout DUAL_AXIS_WITH_LABELS = new AxisLabelLayout(DUAL_AXIS_WITH_LABELS_CODE);

   private AxisLabelLayout(int code)
   {
      this.code = code;
   }
   
   /**
    * Any code outside 70..73, for example 74 or 0, throws IndexOutOfBoundsException instead of
    * returning null.
    */
   public static final AxisLabelLayout fromValue(int value)
   {
      switch (value)
      {
         case REGULAR_CODE:               return REGULAR;
         case DUAL_AXIS_CODE:             return DUAL_AXIS;
         case WITH_LABELS_CODE:           return WITH_LABELS;
         case DUAL_AXIS_WITH_LABELS_CODE: return DUAL_AXIS_WITH_LABELS;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Matching is exact and case-sensitive: "DualAxis" gives DUAL_AXIS but "dualaxis" throws
    * IndexOutOfBoundsException, and a null name throws NullPointerException at the first equals
    * call.
    */
   public static final AxisLabelLayout fromName(String name)
   {
      if(name.equals("Regular"))
         return REGULAR;
      if(name.equals("DualAxis"))
         return DUAL_AXIS;
      if(name.equals("WithLabels"))
         return WITH_LABELS;
      if(name.equals("DualAxisWithLabels"))
         return DUAL_AXIS_WITH_LABELS;
      
      throw new IndexOutOfBoundsException();
   }
   
   /**
    * Returns a new String on each call, so compare results with equals, not ==.
    */
   public String toString()
   { 
      switch(code)
      {
         case REGULAR_CODE:               return new String("Regular");
         case DUAL_AXIS_CODE:             return new String("DualAxis");
         case WITH_LABELS_CODE:           return new String("WithLabels");
         case DUAL_AXIS_WITH_LABELS_CODE: return new String("DualAxisWithLabels");

         default: return null;
      }
   }

   public int getValue()
   {
      return code;
   }
   
   // private members
   private int code = REGULAR_CODE;
}
