/*
 * Records an event in a form that can outlive it. It keeps the same identifying fields as Event,
 * with the payload already serialized, as Payload.bytes() produces, and its class name kept
 * separately as a string.
 */
package unnamed;

/** What is recorded of an event; payload and payloadClass are null when not carried. */
public final class EventInfo {
   public final String type;
   public final int viewTag;
   public final int coalesceKey;
   public final int surfaceId;
   public final Serialized payload;
   public final String payloadClass;

   public EventInfo(String type, int viewTag, int coalesceKey, int surfaceId, Serialized payload, String payloadClass) {
      this.type = type;
      this.viewTag = viewTag;
      this.coalesceKey = coalesceKey;
      this.surfaceId = surfaceId;
      this.payload = payload;
      this.payloadClass = payloadClass;
   }
}
