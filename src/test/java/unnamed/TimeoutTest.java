/*
 * Exercises the shared Timeout queue through Helpers.enqueue and Helpers.takeNext, holding
 * Timeout.lock around every queue access. Deadlines are System.nanoTime values. The tests expect
 * index 0 once a timeout has left the queue, and status 2 once it has been taken or fired.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class TimeoutTest {
   /**
    * One millisecond in nanoseconds, so n * MS turns milliseconds into nanoTime offsets.
    */
   private static final long MS = TimeUnit.MILLISECONDS.toNanos(1);

   /**
    * Queues with zero duration and the deadline flag set, so the absolute deadline decides the
    * order; callers hold Timeout.lock.
    */
   private static Timeout due(long deadline) {
      Timeout timeout = new Timeout();
      timeout.deadlineNanoTime(deadline);
      Helpers.enqueue(timeout, 0L, true);
      return timeout;
   }

   @Test
   public void enqueueOrdersByDeadlineAndWatchdogFiresDue() throws Exception {
      Timeout.lock.lock();
      Timeout fired;
      try {
         Timeout[] timeouts = {new Timeout(), new Timeout(), new Timeout()};
         long[] millis = {300, 100, 200};
         for (int i = 0; i < 3; i++) {
            Helpers.enqueue(timeouts[i], millis[i] * MS, false);
         }
         // Deadlines of 300, 100 and 200 ms put the 100 ms timeout at index 1, the head of the
         // queue's items.
         assertEquals(1, timeouts[1].index);
         assertSame(timeouts[1], Timeout.queue.items[1]);
         for (Timeout timeout : timeouts) {
            Timeout.queue.remove(timeout);
         }
         fired = due(System.nanoTime() - MS);
      } finally {
         Timeout.lock.unlock();
      }
      // The lock is released before this loop so the due timeout can be fired; the loop polls up
      // to 200 times at 10 ms, about two seconds.
      for (int i = 0; i < 200 && fired.status != 2; i++) {
         Thread.sleep(10);
      }
      assertEquals(2, fired.status);
      assertEquals(0, fired.index);
   }

   @Test
   public void deadlineWinsAndZeroDurationNeedsOne() {
      Timeout.lock.lock();
      try {
         Timeout timeout = new Timeout();
         timeout.deadlineNanoTime(System.nanoTime() + 50 * MS);
         // With a 50 ms deadline and a 5000 ms duration, the earlier deadline is expected to set
         // deadlineNanos.
         Helpers.enqueue(timeout, 5000 * MS, true);
         Timeout.queue.remove(timeout);
         assertEquals(timeout.deadlineNanoTime(), timeout.deadlineNanos);
         // A zero duration without a deadline is expected to fail with an AssertionError.
         assertThrows(AssertionError.class, () -> Helpers.enqueue(new Timeout(), 0L, false));
      } finally {
         Timeout.lock.unlock();
      }
   }

   @Test
   public void takeNextGivesDueTimeoutsInDeadlineOrder() throws Exception {
      Timeout.lock.lock();
      try {
         long now = System.nanoTime();
         for (int i = 0; i < 20; i++) {
            // Since 7 and 20 share no factor, i * 7 % 20 + 1 gives each of 1 to 20 once, in mixed
            // order (1, 8, 15, 2, and so on), so every deadline is distinct and already past.
            due(now - (i * 7 % 20 + 1) * MS);
         }
         long previous = Long.MIN_VALUE;
         for (int i = 0; i < 20; i++) {
            Timeout next = Helpers.takeNext();
            assertEquals(2, next.status);
            assertEquals(0, next.index);
            assertTrue(next.deadlineNanos >= previous);
            previous = next.deadlineNanos;
         }
         assertEquals(0, Timeout.queue.size);
         Timeout later = due(System.nanoTime() + 10 * MS);
         // A deadline 10 ms ahead is not due yet, so takeNext is expected to return null and leave
         // it queued.
         assertNull(Helpers.takeNext());
         if (later.index != 0) {
            Timeout.queue.remove(later);
         }
      } finally {
         Timeout.lock.unlock();
      }
   }
}
