/*
 * Orders pending timeouts in a 1-based binary heap, so the earliest is always at items[1] and
 * removing any one costs a logarithmic number of moves.
 */
package unnamed;

/**
 * A binary min-heap of timeouts on deadlineNanos, 1-based: items[1] is the earliest, slot 0 is
 * unused. Each timeout's index is kept equal to its slot.
 */
public final class TimeoutQueue {
   public int size;
   public Timeout[] items = new Timeout[8];

   /** Puts timeout at slot i and moves it up to its place. */
   public void set(int i, Timeout timeout) {
      // Deadlines compare by difference, so ordering holds across nanoTime overflow. Example:
      // setting 30 at slot 2 under 50 at slot 1 moves 50 down to slot 2 and puts 30 at slot 1.
      for (int parent; i > 1 && items[parent = i / 2].deadlineNanos - timeout.deadlineNanos > 0; i = parent) {
         put(i, items[parent]);
      }
      put(i, timeout);
   }

   /** Takes timeout out of the heap, filling its slot with the last one. */
   public void remove(Timeout timeout) {
      int i = timeout.index;
      Timeout last = items[size];
      items[size--] = null;
      timeout.index = 0;
      if (last == timeout) {
         return;
      }
      // Sifts last down from the vacated slot, then calls set to sift it up, because last may be
      // earlier than the removed timeout's parent. Example: removing 20 from 10, 20, 30, 40 leaves
      // 40 at slot 2.
      for (int child; (child = i * 2) <= size; i = child) {
         if (child < size && items[child + 1].deadlineNanos - items[child].deadlineNanos < 0) {
            child++;
         }
         if (items[child].deadlineNanos - last.deadlineNanos >= 0) {
            break;
         }
         put(i, items[child]);
      }
      set(i, last);
   }

   private void put(int i, Timeout timeout) {
      items[i] = timeout;
      // Every move goes through put, which keeps each timeout's index equal to its slot.
      timeout.index = i;
   }
}
