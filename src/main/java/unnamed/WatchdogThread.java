/*
 * Loops taking Timeout.lock around Helpers.takeNext, and exits once that returns the current
 * Timeout.watchdog, clearing the field first.
 */
package unnamed;

/**
 * Takes due timeouts off the heap until takeNext reports a whole idle period.
 */
public final class WatchdogThread extends Thread {
   public WatchdogThread(String name) {
      super(name);
   }

   @Override
   public void run() {
      while (true) {
         Timeout.lock.lock();
         try {
            // An interrupt is swallowed and the loop retries, so interrupting never ends this
            // thread.
            if (Helpers.takeNext() == Timeout.watchdog) {
               Timeout.watchdog = null;
               return;
            }
         } catch (InterruptedException ignored) {
         } finally {
            Timeout.lock.unlock();
         }
      }
   }
}
