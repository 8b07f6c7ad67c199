/*
 * Shares one JDK logger; LOG is package-visible so that Assertions.debug can log at FINE.
 */
package unnamed;

/**
 * Logs through java.util.logging under the name "unnamed".
 */
public final class Logger {
   static final java.util.logging.Logger LOG = java.util.logging.Logger.getLogger("unnamed");

   public static void error(String message) {
      LOG.severe(message);
   }
}
