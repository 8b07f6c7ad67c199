/*
 * Carries the state of one subtype check: the TypeContext it queries, the answer for undecidable
 * cases, the nesting depth, and a stack and visited set reused by every supertype walk. Each walk
 * must be bracketed by beginCheck and endCheck.
 */
package unnamed;

import java.util.ArrayDeque;

/** One subtype check: the TypeContext it asks, and the state its walks share. */
public class SubtypingContext {
   public final TypeContext types;
   /** The answer where the check cannot decide: error types, conflicting variances. */
   public final boolean allowAll;
   /** How deeply argument checks are nested. */
   public int depth;
   public ArrayDeque stack;
   public TypeSet visited;

   public SubtypingContext(TypeContext types, boolean allowAll) {
      this.types = types;
      this.allowAll = allowAll;
   }

   /** Takes the stack and visited set that every walk over supertypes on this context shares. */
   public void beginCheck() {
      // The stack and set are created on first use only, and later checks reuse the same emptied
      // instances.
      if (stack == null) {
         stack = new ArrayDeque();
         visited = new TypeSet();
      }
   }

   /** Releases them, left empty. */
   public void endCheck() {
      // Requires a prior beginCheck, because before it both fields are null and this throws
      // NullPointerException.
      stack.clear();
      visited.clear();
   }

   /** The node as the type to check; the model's types are ready as they are. */
   public TypeWrapper wrap(Node node) {
      // A node that is not a TypeWrapper throws ClassCastException.
      return (TypeWrapper) node;
   }

   public Node typeFor(Node node) {
      return node;
   }
}
