/*
 * Keeps a URI as text only; nothing here parses or checks it.
 */
package unnamed;

/** A Uri by its text. */
public final class UriValue {
   public final String value;

   public UriValue(String value) {
      this.value = value;
   }
}
