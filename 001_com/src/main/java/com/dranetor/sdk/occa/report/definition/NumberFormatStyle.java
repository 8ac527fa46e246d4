/*
 * Defines eight number formats as shared instances with codes 0 to 7 and names: plain, currency
 * and percent, each with a choice of decimals. fromValue and fromName resolve a stored code or
 * name to its instance and throw on anything unknown. getValue and toString give the code and name
 * back for storage. Instances can be compared by identity, since only the eight constants can
 * exist.
 */
package com.dranetor.sdk.occa.report.definition;

/** 
 * Number Format
 * 
 */
final class NumberFormatStyle
{
   // public members
   public static final int NO_DECIMAL_CODE            = 0;
   public static final int ONE_DECIMAL_CODE           = 1;
   public static final int TWO_DECIMAL_CODE           = 2;
   /**
    * Not every family has every precision. There is no one-decimal currency code, so the codes run
    * plain 0..2, currency 3..4 and percent 5..7.
    */
   public static final int CURRENCY_NO_DECIMAL_CODE   = 3;
   public static final int CURRENCY_TWO_DECIMAL_CODE  = 4;
   public static final int PERCENT_NO_DECIMAL_CODE    = 5;
   public static final int PERCENT_ONE_DECIMAL_CODE   = 6;
   public static final int PERCENT_TWO_DECIMAL_CODE   = 7;

   public static final NumberFormatStyle NO_DECIMAL           = new NumberFormatStyle(NO_DECIMAL_CODE);
   public static final NumberFormatStyle ONE_DECIMAL          = new NumberFormatStyle(ONE_DECIMAL_CODE);
   public static final NumberFormatStyle TWO_DECIMAL          = new NumberFormatStyle(TWO_DECIMAL_CODE);
   public static final NumberFormatStyle CURRENCY_NO_DECIMAL  = new NumberFormatStyle(CURRENCY_NO_DECIMAL_CODE);
   public static final NumberFormatStyle CURRENCY_TWO_DECIMAL = new NumberFormatStyle(CURRENCY_TWO_DECIMAL_CODE);
   public static final NumberFormatStyle PERCENT_NO_DECIMAL   = new NumberFormatStyle(PERCENT_NO_DECIMAL_CODE);
   public static final NumberFormatStyle PERCENT_ONE_DECIMAL  = new NumberFormatStyle(PERCENT_ONE_DECIMAL_CODE);
   public static final NumberFormatStyle PERCENT_TWO_DECIMAL  = new NumberFormatStyle(PERCENT_TWO_DECIMAL_CODE);
   
   /**
    * Replaces the field's initial NO_DECIMAL_CODE with the argument, because field initializers
    * run before the constructor body.
    */
   private NumberFormatStyle(int code)
   {
      this.code = code;
   }
   
   /**
    * Example: 4 resolves to CURRENCY_TWO_DECIMAL, while 8 or -1 throws IndexOutOfBoundsException.
    */
   public static final NumberFormatStyle fromValue(int value)
   {
      switch (value)
      {
         case NO_DECIMAL_CODE:           return NO_DECIMAL;
         case ONE_DECIMAL_CODE:          return ONE_DECIMAL;
         case TWO_DECIMAL_CODE:          return TWO_DECIMAL;
         case CURRENCY_NO_DECIMAL_CODE:  return CURRENCY_NO_DECIMAL;
         case CURRENCY_TWO_DECIMAL_CODE: return CURRENCY_TWO_DECIMAL;
         case PERCENT_NO_DECIMAL_CODE:   return PERCENT_NO_DECIMAL;
         case PERCENT_ONE_DECIMAL_CODE:  return PERCENT_ONE_DECIMAL;
         case PERCENT_TWO_DECIMAL_CODE:  return PERCENT_TWO_DECIMAL;
         
         default: 
            throw new IndexOutOfBoundsException();
      }
   }
   
   /**
    * Names are exact and case-sensitive, e.g. "PercentOneDecimal". An unknown name throws
    * IllegalArgumentException, not the IndexOutOfBoundsException that fromValue throws. A null
    * name throws NullPointerException at the first equals call.
    */
   public static final NumberFormatStyle fromName(String name)
   {
      if(name.equals("NoDecimal"))
         return NO_DECIMAL;
      if(name.equals("OneDecimal"))
         return ONE_DECIMAL;
      if(name.equals("TwoDecimal"))
         return TWO_DECIMAL;
      if(name.equals("CurrencyNoDecimal"))
         return CURRENCY_NO_DECIMAL;
      if(name.equals("CurrencyTwoDecimal"))
         return CURRENCY_TWO_DECIMAL;
      if(name.equals("PercentNoDecimal"))
         return PERCENT_NO_DECIMAL;
      if(name.equals("PercentOneDecimal"))
         return PERCENT_ONE_DECIMAL;
      if(name.equals("PercentTwoDecimal"))
         return PERCENT_TWO_DECIMAL;
         
      throw new IllegalArgumentException();
   }

   /**
    * A new String is built on each call, so results from separate calls are equal but not
    * identical.
    */
   public String toString()
   { 
      switch(code)
      {
         case NO_DECIMAL_CODE:           return new String("NoDecimal");
         case ONE_DECIMAL_CODE:          return new String("OneDecimal");
         case TWO_DECIMAL_CODE:          return new String("TwoDecimal");
         case CURRENCY_NO_DECIMAL_CODE:  return new String("CurrencyNoDecimal");
         case CURRENCY_TWO_DECIMAL_CODE: return new String("CurrencyTwoDecimal");
         case PERCENT_NO_DECIMAL_CODE:   return new String("PercentNoDecimal");
         case PERCENT_ONE_DECIMAL_CODE:  return new String("PercentOneDecimal");
         case PERCENT_TWO_DECIMAL_CODE:  return new String("PercentTwoDecimal");

         default: return null;
      }
   }
   
   public int getValue()
   {
      return code;
   }
   
   // private members
   private int code = NO_DECIMAL_CODE;
}
