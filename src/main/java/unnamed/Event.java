/*
 * Holds an event's type, view tag, coalesceKey, surfaceId and optional Payload in final fields set
 * once at construction.
 */
package unnamed;

/** An event dispatched to a view; payload may be null. */
public class Event {
   public final String type;
   public final int viewTag;
   public final int coalesceKey;
   public final int surfaceId;
   public final Payload payload;

   public Event(String type, int viewTag, int coalesceKey, int surfaceId, Payload payload) {
      this.type = type;
      this.viewTag = viewTag;
      this.coalesceKey = coalesceKey;
      this.surfaceId = surfaceId;
      this.payload = payload;
   }
}
