/*
 * Tests the services behind Helpers' KIND_ constants: each executor from KIND_1 runs tasks on its
 * own thread, the type and default queries give fixed answers, and processComponents wraps the
 * factories of named components while keeping their order and leaving unnamed ones as they are.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import org.junit.Test;

public class ServicesTest {
   /**
    * Runs one task to learn which thread the executor uses, then shuts the service down so no
    * worker lingers after the test.
    */
   private static Thread threadOf(Executor executor) throws Exception {
      CompletableFuture<Thread> thread = new CompletableFuture<>();
      executor.execute(() -> thread.complete(Thread.currentThread()));
      executor.service.shutdown();
      return thread.get();
   }

   @Test
   public void eachGetGivesAnExecutorOnItsOwnThread() throws Exception {
      Thread first = threadOf((Executor) Helpers.KIND_1.get());
      Thread second = threadOf((Executor) Helpers.KIND_1.get());
      assertNotSame(Thread.currentThread(), first);
      assertNotSame(first, second);
   }

   @Test
   public void answersTheOtherServiceQueries() {
      assertEquals(ReturnKind.STRING, Helpers.KIND_4.getReturnType());
      assertEquals(ReturnKind.UNKNOWN, Helpers.KIND_5.getReturnType());
      assertThrows(IllegalStateException.class, Helpers.KIND_1::getType);
      assertTrue(Helpers.KIND_1.accepts(new Declaration(false), () -> new Annotations()));
      // The no-argument Annotations is accepted, while one built with Other and IGNORED is
      // refused.
      assertFalse(Helpers.KIND_1.accepts(new Declaration(false), () -> new Annotations("Other", Annotations.IGNORED)));
      assertNull(Helpers.KIND_1.defaultValue());
   }

   @Test
   public void wrapsFactoriesOfNamedComponentsInOrder() {
      Component alpha = new Component("alpha", "b", "c", "d", "e", () -> "A", "g");
      // beta's null name marks it as unnamed, so it should come back untouched.
      Component beta = new Component(null, "b", "c", "d", "e", () -> "B", "g");
      Component gamma = new Component("gamma", "b2", "c2", "d2", "e2", () -> "C", "g2");
      List result = Helpers.KIND_1.processComponents(() -> Arrays.asList(alpha, beta, gamma));

      assertEquals(3, result.size());
      assertSame(beta, result.get(1));
      Component[] named = {alpha, gamma};
      for (int i = 0; i < 2; i++) {
         Component original = named[i];
         // Named components stay at 0 and 2, that is 2 * i, so their order survives the wrapping.
         Component wrapped = (Component) result.get(2 * i);
         NamedFactory factory = (NamedFactory) wrapped.factory;
         assertEquals(original.name, factory.name);
         // Every field except factory is carried over unchanged.
         assertEquals(Arrays.asList(original.name, original.b, original.c, original.d, original.e, original.g),
            Arrays.asList(wrapped.name, wrapped.b, wrapped.c, wrapped.d, wrapped.e, wrapped.g));
         // The NamedFactory delegates, giving A and C just as the originals do.
         assertEquals(original.factory.get(), factory.get());
      }
   }
}
