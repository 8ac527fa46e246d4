/*
 * Represents four marker shapes as shared instances with codes 1, 4, 5 and 8 and the names
 * "Rectangle", "Circle", "Diamond" and "Triangle". It converts between code, name and instance in
 * both directions.
 */
package com.dranetor.sdk.occa.report.definition;

/** 
 * Marker Shape
 * 
 */
final class MarkerShape
{
   // public members
   public static final int RECTANGLE_CODE  = 1;
   /**
    * The codes are not contiguous: 2, 3, 6 and 7 belong to no shape.
    */
   public static final int CIRCLE_CODE     = 4;
   public static final int DIAMOND_CODE    = 5;
   public static final int TRIANGLE_CODE   = 8;
   
   public static final MarkerShape RECTANGLE = new MarkerShape(RECTANGLE_CODE);
   public static final MarkerShape CIRCLE = new MarkerShape(CIRCLE_CODE);
   public static final MarkerShape DIAMOND = new MarkerShape(DIAMOND_CODE);
   public static final MarkerShape TRIANGLE = new MarkerShape(TRIANGLE_CODE);
   
   private MarkerShape(int code)
   {
      this.code = code;
   }
   
   /**
    * Example: fromValue(8) gives TRIANGLE, while fromValue(2) throws IndexOutOfBoundsException.
    */
   public static final MarkerShape fromValue(int value)
   {
      switch (value)
      {
         case RECTANGLE_CODE:  return RECTANGLE;
         case CIRCLE_CODE:     return CIRCLE;
         case DIAMOND_CODE:    return DIAMOND;
         case TRIANGLE_CODE:   return TRIANGLE;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }
   
   /**
    * Unknown names throw IllegalArgumentException, a different type from the one fromValue throws.
    * A null name throws NullPointerException from equals.
    */
   public static final MarkerShape fromName(String name)
   {
      if(name.equals("Rectangle"))
         return RECTANGLE;
      if(name.equals("Circle"))
         return CIRCLE;
      if(name.equals("Diamond"))
         return DIAMOND;
      if(name.equals("Triangle"))
         return TRIANGLE;
         
      throw new IllegalArgumentException();
   }

   public String toString()
   { 
      switch(code)
      {
         case RECTANGLE_CODE:  return new String("Rectangle");
         case CIRCLE_CODE:     return new String("Circle");
         case DIAMOND_CODE:    return new String("Diamond");
         case TRIANGLE_CODE:   return new String("Triangle");

         default: return null;
      }
   }
   
   public int getValue()
   {
      return code;
   }
   
   // private members
   private int code = RECTANGLE_CODE;
}
