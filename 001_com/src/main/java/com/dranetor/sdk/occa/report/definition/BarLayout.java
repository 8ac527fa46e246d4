/*
 * Defines six bar layouts, three plain and three marked as faked 3D, each a single shared instance
 * tied to a code from 0 to 5 and to a name. fromValue and fromName map a code or name to that
 * instance, and getValue and toString give the code or name back, so fromName(x.toString()) and
 * fromValue(x.getValue()) both return x.
 */
package com.dranetor.sdk.occa.report.definition;

// //////////////////////////////////////////////////////////
// class BarLayout
//
final class BarLayout
{
   // public members
   public static final int SIDE_BY_SIDE_CODE= 0;
   /**
    * Codes 3 to 5 repeat the order of 0 to 2 for the faked 3D forms: STACKED_CODE is 1 and
    * FAKED_3D_STACKED_CODE is 4. Nothing here computes one code from the other.
    */
   public static final int STACKED_CODE     = 1;
   public static final int PERCENT_CODE     = 2;
   public static final int FAKED_3D_SIDE_BY_SIDE_CODE= 3;
   public static final int FAKED_3D_STACKED_CODE = 4;
   public static final int FAKED_3D_PERCENT_CODE = 5;
   
   /**
    * The constructor is private and the class final, so only these six objects exist and identity
    * comparison between layouts is reliable.
    */
   public static final BarLayout SIDE_BY_SIDE= new BarLayout(SIDE_BY_SIDE_CODE);
   public static final BarLayout STACKED     = new BarLayout(STACKED_CODE);
   public static final BarLayout PERCENT     = new BarLayout(PERCENT_CODE);
   public static final BarLayout FAKED_3D_SIDE_BY_SIDE= new BarLayout(FAKED_3D_SIDE_BY_SIDE_CODE);
   public static final BarLayout FAKED_3D_STACKED     = new BarLayout(FAKED_3D_STACKED_CODE);
   public static final BarLayout FAKED_3D_PERCENT     = new BarLayout(FAKED_3D_PERCENT_CODE);
   
   /**
    * Overwrites the field's initial value, because field initializers run before the constructor
    * body.
    */
   private BarLayout(int code)
   {
      this.code = code;
   }
   
   /**
    * A code outside 0..5, such as 6 or -1, throws IndexOutOfBoundsException.
    */
   public static final BarLayout fromValue(int value)
   {
      switch (value)
      {
         case SIDE_BY_SIDE_CODE:  return SIDE_BY_SIDE;
         case STACKED_CODE:       return STACKED;
         case PERCENT_CODE:       return PERCENT;
         case FAKED_3D_SIDE_BY_SIDE_CODE:  return FAKED_3D_SIDE_BY_SIDE;
         case FAKED_3D_STACKED_CODE:       return FAKED_3D_STACKED;
         case FAKED_3D_PERCENT_CODE:       return FAKED_3D_PERCENT;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }
   
   /**
    * Names must match exactly, including case and the "Faked3D" prefix. "Faked3dStacked" or any
    * unknown name throws IndexOutOfBoundsException, and null throws NullPointerException.
    */
   public static final BarLayout fromName(String name)
   {
      if(name.equals("SideBySide"))
         return SIDE_BY_SIDE;
      if(name.equals("Stacked"))
         return STACKED;
      if(name.equals("Percent"))
         return PERCENT;
      if(name.equals("Faked3DSideBySide"))
         return FAKED_3D_SIDE_BY_SIDE;
      if(name.equals("Faked3DStacked"))
         return FAKED_3D_STACKED;
      if(name.equals("Faked3DPercent"))
         return FAKED_3D_PERCENT;

      throw new IndexOutOfBoundsException();
   }

   /**
    * Builds a new String each call, with the same spelling fromName accepts.
    */
   public String toString()
   { 
      switch(code)
      {
         case SIDE_BY_SIDE_CODE:   return new String("SideBySide");
         case STACKED_CODE:        return new String("Stacked");
         case PERCENT_CODE:        return new String("Percent");
         case FAKED_3D_SIDE_BY_SIDE_CODE:   return new String("Faked3DSideBySide");
         case FAKED_3D_STACKED_CODE:        return new String("Faked3DStacked");
         case FAKED_3D_PERCENT_CODE:        return new String("Faked3DPercent");
         
         default: return null;
      }
   }
   
   public int getValue()
   {
      return code;
   }
   
   // private members
   private int code = SIDE_BY_SIDE_CODE;
}
