/*
 * Represents every type of the model in one class. A simple type leaves lower and upper null,
 * while a flexible type sets both and copies its constructor, arguments and nullability flags from
 * its lower bound. TypeContext reads these fields through casts, and its nullability and
 * substitution methods build new Classifiers instead of changing existing ones. Equality is
 * structural, except that constructors must be the same object.
 */
package unnamed;

import java.util.Collections;
import java.util.Objects;

/**
 * A type: constructor applied to arguments, nullable or not. A flexible type has a lower and an
 * upper bound and takes its other fields from the lower one. Equal when built alike.
 */
public class Classifier implements SimpleType, TypeWrapper {
   public final Constructor constructor;
   public final ArgumentList arguments;
   public final boolean nullable;
   /** Known not to be null, as a type variable made not nullable. */
   public final boolean definitelyNotNull;
   public final Classifier lower;
   public final Classifier upper;

   public Classifier(Constructor constructor, boolean nullable, Argument... arguments) {
      // Copies the varargs into a fresh list sized to fit, so the array passed in is not kept.
      this(constructor, new ArgumentList(arguments.length), nullable, false, null, null);
      Collections.addAll(this.arguments, arguments);
   }

   /** The flexible type from lower to upper. */
   public Classifier(Classifier lower, Classifier upper) {
      // Reuses lower's own ArgumentList instance, so the flexible type and its lower bound always
      // see the same arguments.
      this(lower.constructor, lower.arguments, lower.nullable, lower.definitelyNotNull, lower, upper);
   }

   Classifier(
      Constructor constructor, ArgumentList arguments, boolean nullable, boolean definitelyNotNull, Classifier lower, Classifier upper
   ) {
      this.constructor = constructor;
      this.arguments = arguments;
      this.nullable = nullable;
      this.definitelyNotNull = definitelyNotNull;
      this.lower = lower;
      this.upper = upper;
   }

   public Constructor typeConstructor() {
      return constructor;
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof Classifier)) {
         return false;
      }
      Classifier type = (Classifier) other;
      // Constructors compare by identity, so equal-looking types built from different Constructor
      // objects differ; for example, the IntArray types from two Environments are not equal.
      return constructor == type.constructor
         && nullable == type.nullable
         && definitelyNotNull == type.definitelyNotNull
         && arguments.equals(type.arguments)
         && Objects.equals(lower, type.lower)
         && Objects.equals(upper, type.upper);
   }

   @Override
   public int hashCode() {
      // Hashes a subset of the fields that equals compares, and Constructor keeps identity
      // hashing, so equal types always hash alike.
      return Objects.hash(constructor, nullable, arguments);
   }
}
