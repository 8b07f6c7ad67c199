/*
 * Tests Helpers' byte strings: Base64 with padding, whitespace and URL-safe characters, hex in
 * either case, wrapping by copy, UTF-8 encoding, and bad input failing as null, a log line or an
 * exception.
 */
package unnamed;

import static org.junit.Assert.*;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.Test;

public class ByteStringsTest {
   private static byte[] ascii(String s) {
      return s.getBytes(StandardCharsets.US_ASCII);
   }

   @Test
   public void decodesBase64() {
      assertArrayEquals(ascii("Man"), Helpers.decodeBase64("TWFu").data);
      assertArrayEquals(ascii("Ma"), Helpers.decodeBase64("TWE=").data);
      // The newline and the trailing space are skipped, giving Man just as TWFu does.
      assertArrayEquals(ascii("Man"), Helpers.decodeBase64("TW\nFu ").data);
      // The characters - and _ decode like + and /, so both alphabets give equal bytes.
      assertArrayEquals(Helpers.decodeBase64("+/8").data, Helpers.decodeBase64("-_8").data);
   }

   @Test
   public void decodesHexWrapsAndEncodes() {
      assertArrayEquals(ascii("Ma"), Helpers.decodeHex("4d61").data);
      assertArrayEquals(ascii("Ma"), Helpers.decodeHex("4D61").data);
      byte[] bytes = {1, 2};
      ByteString wrapped = Helpers.wrapBytes(bytes);
      // Changing the source array after wrapping must not reach the ByteString, so wrapBytes
      // copies.
      bytes[0] = 9;
      assertArrayEquals(new byte[] {1, 2}, wrapped.data);
      ByteString encoded = Helpers.encodeUtf8("h\u00e9llo");
      // The é takes two UTF-8 bytes, so five characters give six bytes.
      assertEquals(6, encoded.data.length);
      assertEquals("h\u00e9llo", encoded.utf8);
   }

   @Test
   public void rejectsMalformedInput() {
      assertNull(Helpers.decodeBase64("T"));
      assertNull(Helpers.decodeBase64("TW!u"));
      List<String> logged = new ArrayList<>();
      // A handler on the unnamed logger captures decodeHex's message; finally removes it so other
      // tests are not affected.
      java.util.logging.Logger log = java.util.logging.Logger.getLogger("unnamed");
      Handler handler = new Handler() {
         public void publish(LogRecord record) {
            logged.add(record.getMessage());
         }

         public void flush() {
         }

         public void close() {
         }
      };
      log.addHandler(handler);
      try {
         assertNull(Helpers.decodeHex("4d6"));
      } finally {
         log.removeHandler(handler);
      }
      assertEquals(List.of("Unexpected hex string: 4d6"), logged);
      // An odd length returns null and logs, while non-hex digits throw instead.
      assertThrows(IllegalArgumentException.class, () -> Helpers.decodeHex("zz"));
   }
}
