/*
 * Holds the present case of Optional with any value, null included.
 */
package unnamed;

public final class Present implements Optional {
   public final Object value;

   public Present(Object value) {
      this.value = value;
   }
}
