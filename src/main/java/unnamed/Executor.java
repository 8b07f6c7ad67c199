/*
 * Adapts an ExecutorService to the plain Executor interface and carries an int kind that execute
 * never reads.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

/** Runs what it is given on service. */
public final class Executor implements java.util.concurrent.Executor {
   public final int kind;
   public final ExecutorService service;

   public Executor(int kind, ExecutorService service) {
      this.kind = kind;
      this.service = service;
   }

   @Override
   public void execute(Runnable task) {
      // Whether the task runs, queues or is rejected is decided entirely by service.
      service.execute(task);
   }
}
