/*
 * Marks where a type parameter is declared, recording only whether that place is dynamic.
 */
package unnamed;

/** Where a type parameter is declared; a dynamic declaration leaves its types unchecked. */
public class Declaration {
   public final boolean isDynamic;

   public Declaration(boolean isDynamic) {
      this.isDynamic = isDynamic;
   }
}
