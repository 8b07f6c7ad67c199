/*
 * Holds event data as a string and turns it into bytes on demand.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/** Data carried by an event. */
public class Payload {
   public final String data;

   public Payload(String data) {
      this.data = data;
   }

   /** The data as UTF-8 bytes. */
   public Serialized bytes() {
      // Encodes into a new array on every call; a null data string throws NullPointerException.
      return new Serialized(data.getBytes(StandardCharsets.UTF_8));
   }
}
