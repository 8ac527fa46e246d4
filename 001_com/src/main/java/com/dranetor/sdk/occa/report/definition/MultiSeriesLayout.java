/*
 * Provides four multi-series layouts as shared instances with codes 30 to 33 and names. It
 * converts between code, name and instance through fromValue, fromName, getValue and toString.
 */
package com.dranetor.sdk.occa.report.definition;

/** 
 * Multi Series Layout
 * 
 */
final class MultiSeriesLayout
{
   // public members
   public static final int REGULAR_CODE             = 30;
   public static final int FAKED_3D_REGULAR_CODE    = 31;
   public static final int MULTIPLE_CODE            = 32;
   public static final int MULTIPLE_PROPORTIONAL_CODE = 33;

   /**
    * The class is final and its constructor private, so only these four objects exist and ==
    * comparison between layouts is reliable.
    */
   public static final MultiSeriesLayout REGULAR    = new MultiSeriesLayout(REGULAR_CODE);
   public static final MultiSeriesLayout FAKED_3D_REGULAR  = new MultiSeriesLayout(FAKED_3D_REGULAR_CODE);
   public static final MultiSeriesLayout MULTIPLE   = new MultiSeriesLayout(MULTIPLE_CODE);
   public static final MultiSeriesLayout MULTIPLE_PROPORTIONAL = new MultiSeriesLayout(MULTIPLE_PROPORTIONAL_CODE);

   private MultiSeriesLayout(int code)
   {
      this.code = code;
   }
   
   /**
    * Codes outside 30..33, for example 34 or 0, throw IndexOutOfBoundsException.
    */
   public static final MultiSeriesLayout fromValue(int value)
   {
      switch (value)
      {
         case REGULAR_CODE:        return REGULAR;
         case FAKED_3D_REGULAR_CODE:  return FAKED_3D_REGULAR;
         case MULTIPLE_CODE:       return MULTIPLE;
         case MULTIPLE_PROPORTIONAL_CODE: return MULTIPLE_PROPORTIONAL;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }

   /**
    * Exact, case-sensitive match on the four names; "Faked3DRegular" must keep its capital D.
    * Unknown names throw IndexOutOfBoundsException, and null throws NullPointerException.
    */
   public static final MultiSeriesLayout fromName(String name)
   {
      if(name.equals("Regular"))
         return REGULAR;
      if(name.equals("Faked3DRegular"))
         return FAKED_3D_REGULAR;
      if(name.equals("Multiple"))
         return MULTIPLE;
      if(name.equals("MultipleProportional"))
         return MULTIPLE_PROPORTIONAL;
      
      throw new IndexOutOfBoundsException();
   }
   
   /**
    * Produces a new String per call with the text fromName accepts, so fromName(x.toString())
    * returns x.
    */
   public String toString()
   { 
      switch(code)
      {
         case REGULAR_CODE:        return new String("Regular");
         case FAKED_3D_REGULAR_CODE:  return new String("Faked3DRegular");
         case MULTIPLE_CODE:       return new String("Multiple");
         case MULTIPLE_PROPORTIONAL_CODE: return new String("MultipleProportional");
         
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
