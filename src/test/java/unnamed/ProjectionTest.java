/*
 * Tests Helpers.createProjection on raw and non-raw attributes: NOT_RAW keeps the given type
 * invariant, the raw kinds give T its owner Box's default type, and the parameter built with
 * Declaration(true) gets an out projection of the given type under upper, or a star under lower.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class ProjectionTest {
   @Test
   public void choosesTheArgumentOfARawParameter() {
      Environment environment = new Environment();
      Constructor box = new Constructor("Box", Constructor.OPEN);
      Parameter t = new Parameter(box, "T", Variance.INV, new Declaration(false));
      // Same owner and variance as t; only the Declaration flag differs, so that flag alone steers
      // the raw cases below.
      Parameter dynamic = new Parameter(box, "U", Variance.INV, new Declaration(true));
      Constructor list = new Constructor("List", Constructor.OPEN);
      new Parameter(list, "E", Variance.OUT, new Declaration(false));
      Classifier string = new Classifier(new Constructor("String", Constructor.FINAL), false);
      TypeAttributes lower = new TypeAttributes(TypeAttributes.Kind.RAW_LOWER, Flexibility.FLEXIBLE, false, null);
      TypeAttributes upper = new TypeAttributes(TypeAttributes.Kind.RAW_UPPER, Flexibility.FLEXIBLE, true, null);

      TypeAttributes notRaw = new TypeAttributes(TypeAttributes.Kind.NOT_RAW, Flexibility.FLEXIBLE, false, null);
      assertEquals(new TypeProjection(string, ProjectionKind.INVARIANT), Helpers.createProjection(t, notRaw, environment, string));
      assertEquals(new TypeProjection(box.defaultType(), ProjectionKind.INVARIANT),
         Helpers.createProjection(t, lower, environment, string));
      // For T the passed type is ignored: List gives the same Box result that String did.
      assertEquals(new TypeProjection(box.defaultType(), ProjectionKind.INVARIANT),
         Helpers.createProjection(t, upper, environment, list.defaultType()));
      assertEquals(new TypeProjection(list.defaultType(), ProjectionKind.OUT_VARIANCE),
         Helpers.createProjection(dynamic, upper, environment, list.defaultType()));
      // The star's type is built on the parameter itself, not on String.
      TypeProjection stub = (TypeProjection) Helpers.createProjection(dynamic, lower, environment, string);
      assertTrue(new TypeContext().isStar(stub));
      assertSame(dynamic, stub.type.constructor);
   }
}
