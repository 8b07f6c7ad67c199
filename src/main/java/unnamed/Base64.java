/*
 * Builds a lookup table that decodes the standard and URL-safe alphabets at once.
 */
package unnamed;

import java.util.Arrays;

public final class Base64 {
   /**
    * The 6-bit value of each ASCII char in the standard or URL-safe alphabet, -1 for others.
    */
   public static final byte[] DECODE = new byte[128];

   static {
      // Every entry starts at -1, so any char outside both alphabets reads as invalid.
      Arrays.fill(DECODE, (byte) -1);
      String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
      for (int i = 0; i < 64; i++) {
         DECODE[alphabet.charAt(i)] = (byte) i;
      }
      // '-' and '_' share 62 and 63 with '+' and '/', so text in either alphabet decodes.
      DECODE['-'] = 62;
      DECODE['_'] = 63;
   }
}
