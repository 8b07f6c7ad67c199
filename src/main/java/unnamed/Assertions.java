/*
 * Provides debug logging through the shared Logger and a hard failure for impossible branches.
 */
package unnamed;

import java.util.logging.Level;

public final class Assertions {
   /** Logs message followed by value at FINE level. */
   public static void debug(String message, Object value) {
      Logger.LOG.log(Level.FINE, message + value);
   }

   /** Marks a branch that no valid input reaches. */
   public static void unreachable() {
      // The AssertionError is thrown whether or not the JVM has assertions enabled.
      throw new AssertionError("Unreachable code");
   }
}
