/*
 * Tests event helpers: scroll events map to top-prefixed names by ordinal, and createInfo copies
 * an event's fields and payload bytes, while toInfo and a missing payload both leave the payload
 * fields null.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class EventsTest {
   @Test
   public void namesScrollEventsByPosition() {
      // The array is sized for exactly five constants; a sixth would overflow it.
      String[] names = new String[5];
      for (ScrollEvent event : ScrollEvent.values()) {
         names[event.ordinal()] = Helpers.scrollEventName(event);
      }
      assertArrayEquals(new String[] {"topScrollBeginDrag", "topScrollEndDrag", "topScroll",
         "topMomentumScrollBegin", "topMomentumScrollEnd"}, names);
   }

   @Test
   public void carriesPayloadOnlyWhenThereIsOneAndNeverThroughToInfo() {
      // Arguments in order: type, view tag, coalesce key, surface id, payload, as the asserts read
      // them back.
      EventInfo info = Helpers.createInfo(new Event("topScroll", 12, 4, 3, new Payload("y=8")));
      assertEquals("topScroll", info.type);
      assertEquals(12, info.viewTag);
      assertEquals(4, info.coalesceKey);
      assertEquals(3, info.surfaceId);
      assertArrayEquals("y=8".getBytes(StandardCharsets.UTF_8), info.payload.bytes);
      // payloadClass holds the payload's fully qualified class name.
      assertEquals("unnamed.Payload", info.payloadClass);

      Event withPayload = new Event("topScroll", 12, 4, 3, new Payload("y=8"));
      for (EventInfo bare : new EventInfo[] {
         Helpers.createInfo(new Event("topScroll", 12, 4, 3, null)), Helpers.toInfo(withPayload)}) {
         assertEquals(12, bare.viewTag);
         assertNull(bare.payload);
         assertNull(bare.payloadClass);
      }
   }
}
