/*
 * Creates a type parameter and registers it with its owning constructor in the same step.
 */
package unnamed;

/**
 * A type parameter of owner, at index among its parameters; its supertypes are its upper bounds,
 * so defaultType() is the type variable.
 */
public class Parameter extends Constructor {
   public final Constructor owner;
   public final int index;
   public final Variance variance;
   public final Declaration declaration;

   /** Declares the parameter as owner's next one. */
   public Parameter(Constructor owner, String name, Variance variance, Declaration declaration) {
      super(name, VARIABLE);
      this.owner = owner;
      this.variance = variance;
      this.declaration = declaration;
      // The size is read before the add, so indices run 0, 1, 2 in declaration order; every
      // construction appends a new entry, even when a name repeats.
      index = owner.parameters.size();
      owner.parameters.add(this);
   }

   public Declaration declaration() {
      return declaration;
   }
}
