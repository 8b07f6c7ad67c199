/*
 * Tests Helpers' conversions: parseOverflow matches names ignoring case and falls back on anything
 * else, the KIND_ transforms turn a Uri or enum into text or pass it through, nulls stay null, and
 * toOptional wraps values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies a working android.net.Uri; the plain stubs in local JVM tests throw on use.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversionsTest {
   @Test
   public void parsesOverflowIgnoringCaseElseFallback() {
      assertEquals(Overflow.HIDDEN, Helpers.parseOverflow("Hidden", Overflow.VISIBLE));
      assertEquals(Overflow.SCROLL, Helpers.parseOverflow("SCROLL", Overflow.VISIBLE));
      assertEquals(Overflow.VISIBLE, Helpers.parseOverflow("visible", Overflow.HIDDEN));
      // The value clip names no constant, so the fallback HIDDEN is returned.
      assertEquals(Overflow.HIDDEN, Helpers.parseOverflow("clip", Overflow.HIDDEN));
      assertEquals(Overflow.HIDDEN, Helpers.parseOverflow(null, Overflow.HIDDEN));
      assertEquals(Overflow.VISIBLE, Helpers.overflowOf(Helpers.KIND_1, null));
   }

   @Test
   public void convertsUrisEnumsAndOptionals() {
      Uri uri = Uri.parse("https://example.org/a?b=1");
      assertEquals("https://example.org/a?b=1", Helpers.toUriValue(null, uri).value);
      assertEquals("https://example.org/a?b=1", Helpers.KIND_4.transform(uri));
      assertEquals("SCROLL", Helpers.KIND_5.transform(Overflow.SCROLL));
      // KIND_1 returns the same Uri object rather than a converted one.
      assertSame(uri, Helpers.KIND_1.transform(uri));
      assertNull(Helpers.KIND_4.transform(null));
      assertNull(Helpers.KIND_5.transform(null));

      assertEquals("x", ((Present) Helpers.toOptional("x")).value);
      assertSame(Absent.INSTANCE, Helpers.toOptional(null));
   }
}
