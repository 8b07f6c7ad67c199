/*
 * Holds the static lock, condition, heap and watchdog marker that all timeouts share, together
 * with each timeout's own heap slot, status and caller-set deadline.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A timeout waiting in the shared deadline heap. status is 2 once the watchdog took it as due.
 */
public class Timeout {
   public static final long IDLE_TIMEOUT_MILLIS = 60_000L;
   /**
    * Sixty seconds expressed in nanoseconds: 60,000,000,000.
    */
   public static final long IDLE_TIMEOUT_NANOS = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS);
   /** Guards queue and watchdog; Helpers.enqueue and takeNext run holding it. */
   public static final ReentrantLock lock = new ReentrantLock();
   /**
    * Waiting on this condition requires holding lock, as with any Condition.
    */
   public static final Condition condition = lock.newCondition();
   public static final TimeoutQueue queue = new TimeoutQueue();
   /** The running watchdog's marker, null while no watchdog thread runs. */
   public static Timeout watchdog;

   /** When the heap fires this timeout, in System.nanoTime() terms. */
   public long deadlineNanos;
   /** Slot in the heap, 0 when not in it. */
   public int index;
   public int status;
   /**
    * Kept apart from deadlineNanos: this field is what the caller set, while the heap orders
    * timeouts by deadlineNanos.
    */
   private long deadline;

   /** The deadline the caller set, in System.nanoTime() terms. */
   public long deadlineNanoTime() {
      return deadline;
   }

   public void deadlineNanoTime(long deadline) {
      this.deadline = deadline;
   }
}
