/*
 * Tests Helpers.isSubtype on a small hierarchy built in the fields: Any above CharSequence,
 * String, Number and Int, Nothing at the bottom, a covariant List, an invariant ArrayList whose
 * supertype is List of its own parameter, and an invariant MutableList. The tests cover plain
 * chains, nullability, declaration-site and use-site variance, and arguments carried through
 * supertypes.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Collections;

import org.junit.Test;

public class SubtypingTest {
   private final SubtypingContext context = new SubtypingContext(new TypeContext(), false);
   private final Constructor any = new Constructor("Any", Constructor.ANY);
   private final Constructor nothing = new Constructor("Nothing", Constructor.NOTHING);
   private final Constructor charSequence = type("CharSequence", Constructor.OPEN, any.defaultType());
   private final Constructor string = type("String", Constructor.FINAL, charSequence.defaultType());
   private final Constructor number = type("Number", Constructor.OPEN, any.defaultType());
   private final Constructor integer = type("Int", Constructor.FINAL, number.defaultType());
   /**
    * generic gives each one a single parameter E with this variance; OUT makes List covariant, and
    * INV keeps the other two invariant.
    */
   private final Constructor list = generic("List", Variance.OUT);
   private final Constructor arrayList = generic("ArrayList", Variance.INV);
   private final Constructor mutableList = generic("MutableList", Variance.INV);

   public SubtypingTest() {
      list.supertypes.add(any.defaultType());
      // ArrayList's supertype is List applied to ArrayList's own E, so ArrayList<X> reaches
      // List<X> by substitution.
      arrayList.supertypes.add(of(list, arrayList.parameters.get(0).defaultType()));
      mutableList.supertypes.add(any.defaultType());
   }

   private static Constructor type(String name, int kind, Node... supertypes) {
      Constructor constructor = new Constructor(name, kind);
      Collections.addAll(constructor.supertypes, supertypes);
      return constructor;
   }

   private static Constructor generic(String name, Variance variance) {
      Constructor constructor = new Constructor(name, Constructor.OPEN);
      // The Parameter is not stored; passing the constructor links it, which is how
      // parameters.get(0) finds it later.
      new Parameter(constructor, "E", variance, new Declaration(false));
      return constructor;
   }

   private static Classifier of(Constructor constructor, Classifier argument) {
      return new Classifier(constructor, false, new TypeProjection(argument, ProjectionKind.INVARIANT));
   }

   private static Classifier out(Constructor constructor, Classifier argument) {
      return new Classifier(constructor, false, new TypeProjection(argument, ProjectionKind.OUT_VARIANCE));
   }

   private static Classifier nullable(Constructor constructor) {
      return new Classifier(constructor, true);
   }

   private boolean isSubtype(Node subType, Node superType) {
      return Helpers.isSubtype(context, subType, superType);
   }

   @Test
   public void checksSubtypesThroughHelpers() {
      // These locals shadow the fields, so the constructors are reached through this.string and
      // this.charSequence.
      Classifier string = this.string.defaultType();
      Classifier charSequence = this.charSequence.defaultType();
      assertTrue(isSubtype(string, any.defaultType()));
      assertTrue(isSubtype(nothing.defaultType(), string));
      // ArrayList<String> goes up to List<String>, then List's OUT lets String rise to
      // CharSequence.
      assertTrue(isSubtype(of(arrayList, string), of(list, charSequence)));
      assertTrue(isSubtype(string, nullable(this.string)));
      // A type built from String and nullable String passes as a subtype of either one.
      assertTrue(isSubtype(new Classifier(string, nullable(this.string)), string));
      assertTrue(isSubtype(new Classifier(string, nullable(this.string)), nullable(this.string)));
      // Over a CompositeConstructor of CharSequence and Number, the type counts as a subtype of
      // CharSequence, one of its parts.
      Classifier both = new Classifier(new CompositeConstructor(charSequence, number.defaultType()), false);
      assertTrue(isSubtype(both, charSequence));
      assertFalse(isSubtype(integer.defaultType(), charSequence));
      assertFalse(isSubtype(nullable(this.string), string));
      // MutableList is INV, so String against Any fails even though String is a subtype of Any.
      assertFalse(isSubtype(of(mutableList, string), of(mutableList, any.defaultType())));
      assertFalse(isSubtype(of(list, string), of(arrayList, string)));
      // Separate defaultType calls still compare as the same type.
      assertTrue(Helpers.isSameOrEquivalent(context, string, this.string.defaultType()));
      assertFalse(Helpers.isSameOrEquivalent(context, string, nullable(this.string)));
      assertTrue(Helpers.checkSubtypeOf(Helpers.KIND_1, context, string, charSequence));
   }

   @Test
   public void varianceDecidesTheArgumentDirection() {
      Classifier string = this.string.defaultType();
      Classifier charSequence = this.charSequence.defaultType();
      // OUT lets the argument go up only: CharSequence cannot narrow to String.
      assertFalse(isSubtype(of(list, charSequence), of(list, string)));
      assertFalse(isSubtype(of(mutableList, string), of(mutableList, charSequence)));
      // A use-site out projection is captured: covariant, but no longer equal to String.
      assertTrue(isSubtype(of(mutableList, string), out(mutableList, charSequence)));
      assertTrue(isSubtype(out(mutableList, string), out(mutableList, charSequence)));
      // A captured out String is not String itself, so invariance rejects it.
      assertFalse(isSubtype(out(mutableList, string), of(mutableList, string)));
   }

   @Test
   public void nullabilityIsNeverLost() {
      // A nullable String argument cannot pass for String, while the reverse holds.
      assertFalse(isSubtype(of(list, nullable(string)), of(list, string.defaultType())));
      assertTrue(isSubtype(of(list, string.defaultType()), of(list, nullable(string))));
      assertFalse(isSubtype(nullable(nothing), string.defaultType()));
      assertTrue(isSubtype(nullable(nothing), nullable(string)));
      // Nullable Any fails against Any: nullability is checked even at the top.
      assertFalse(isSubtype(nullable(any), any.defaultType()));
   }

   @Test
   public void supertypesTakeTheTypesArguments() {
      Constructor names = type("Names", Constructor.FINAL, of(arrayList, string.defaultType()));
      // Names goes to ArrayList<String>, then to List<String>, and covariance then lifts String to
      // CharSequence.
      assertTrue(isSubtype(names.defaultType(), of(list, charSequence.defaultType())));
      assertFalse(isSubtype(names.defaultType(), of(list, integer.defaultType())));
      // Substitution keeps Int as the argument, which fits Number but not CharSequence.
      assertFalse(isSubtype(of(arrayList, integer.defaultType()), of(list, charSequence.defaultType())));
      assertTrue(isSubtype(of(arrayList, integer.defaultType()), of(list, number.defaultType())));
   }
}
