/*
 * Maps four polygon styles to shared instances with codes 50 to 53 and names, converting in both
 * directions between code, name and instance.
 */
package com.dranetor.sdk.occa.report.definition;

/** 
 * Polygon Style
 * 
 */
final class PolygonStyle
{
   // public members
   public static final int REGULAR_CODE       = 50;
   public static final int PYRAMID_CODE       = 51;
   public static final int OCTAGON_CODE       = 52;
   public static final int CUTCORNERS_CODE    = 53;
   
   public static final PolygonStyle REGULAR = new PolygonStyle(REGULAR_CODE);
   public static final PolygonStyle PYRAMID = new PolygonStyle(PYRAMID_CODE);
   public static final PolygonStyle OCTAGON = new PolygonStyle(OCTAGON_CODE);
   public static final PolygonStyle CUTCORNERS = new PolygonStyle(CUTCORNERS_CODE);
   
   /**
    * Overwrites the field's initial REGULAR_CODE with the argument.
    */
   private PolygonStyle(int code)
   {
      this.code = code;
   }
   
   /**
    * Codes outside 50..53 throw IndexOutOfBoundsException.
    */
   public static final PolygonStyle fromValue(int value)
   {
      switch (value)
      {
         case REGULAR_CODE:    return REGULAR;
         case PYRAMID_CODE:    return PYRAMID;
         case OCTAGON_CODE:    return OCTAGON;
         case CUTCORNERS_CODE: return CUTCORNERS;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }

   /**
    * The match is case-sensitive, and the fourth name is spelled "Cutcorners" with a lower-case c.
    * "CutCorners" throws IndexOutOfBoundsException, as does any other unknown name, while null
    * throws NullPointerException.
    */
   public static final PolygonStyle fromName(String name)
   {
      if(name.equals("Regular"))
         return REGULAR;
      if(name.equals("Pyramid"))
         return PYRAMID;
      if(name.equals("Octagon"))
         return OCTAGON;
      if(name.equals("Cutcorners"))
         return CUTCORNERS;
      
      throw new IndexOutOfBoundsException();
   }
   
   /**
    * Returns the same spellings fromName accepts, as a new String object on each call.
    */
   public String toString()
   { 
      switch(code)
      {
         case REGULAR_CODE:    return new String("Regular");
         case PYRAMID_CODE:    return new String("Pyramid");
         case OCTAGON_CODE:    return new String("Octagon");
         case CUTCORNERS_CODE: return new String("Cutcorners");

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
