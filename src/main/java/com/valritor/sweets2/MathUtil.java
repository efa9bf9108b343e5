/*
 * Each helper picks its result with a single comparison and calls no library code.
 */
package com.valritor.sweets2;

/**
 * Stateless utility with numeric helpers: abs, min, max, clamp.
 */
abstract class MathUtil {
   /**
    * Integer.MIN_VALUE has no positive counterpart, so its negation overflows and the value comes
    * back unchanged.
    */
   public static int abs(int value) {
      int result;
      if (value >= 0) {
         result = value;
      } else {
         result = -value;
      }

      return result;
   }

   /**
    * -0.0F passes the >= 0 test and is returned as it is; NaN fails the test and still comes back
    * as NaN.
    */
   public static float abs(float value) {
      float result;
      if (value >= 0.0F) {
         result = value;
      } else {
         result = -value;
      }

      return result;
   }

   /**
    * On a tie, or when either value is NaN, the second argument is returned.
    */
   public static float min(float first, float second) {
      float result;
      if (first < second) {
         result = first;
      } else {
         result = second;
      }

      return result;
   }

   /**
    * As with min, ties and NaN comparisons fall through to the second argument.
    */
   public static float max(float first, float second) {
      float result;
      if (first > second) {
         result = first;
      } else {
         result = second;
      }

      return result;
   }

   public static int min(int first, int second) {
      int result;
      if (first < second) {
         result = first;
      } else {
         result = second;
      }

      return result;
   }

   public static int max(int first, int second) {
      int result;
      if (first > second) {
         result = first;
      } else {
         result = second;
      }

      return result;
   }

   /**
    * NaN fails both tests and is returned unchanged, and if low exceeds high, values under low
    * give low. For example, clamp(5, 0, 3) returns 3.
    */
   public static float clamp(float value, float low, float high) {
      if (value < low) {
         return low;
      } else {
         return value > high ? high : value;
      }
   }
}
