/*
 * XORs each int of the data with characters of a key string, either one passed in or the static
 * key field. That field must be set before the default-key methods are used.
 */
package com.valritor.sweets2;

abstract class XorCipher {
   static String key;

   public static int[] xorWith(int[] data, String keyText) {
      return xorWithKey(data, keyText);
   }

   // key characters are applied from last to first, wrapping around
   public static int[] xorWithKey(int[] data, String keyText) {
      int[] result = new int[Arrays.length(data)];
      // Starting at the length and decrementing before each use reads the last character first.
      // With key "abc", data[0] uses 'c', data[1] 'b', data[2] 'a' and data[3] 'c' again. Applying
      // the same key twice restores the original values, because XOR undoes itself.
      int keyIndex = keyText.length();

      for(int i = 0; i < Arrays.length(data); ++i) {
         --keyIndex;
         result[i] = data[i] ^ keyText.charAt(keyIndex);
         if (keyIndex == 0) {
            keyIndex = keyText.length();
         }
      }

      return result;
   }

   public static int[] xorWithDefaultKey(int[] data) {
      return xorWithKey(data, key);
   }

   public static int[] xorDefault(int[] data) {
      return xorWithDefaultKey(data);
   }
}
