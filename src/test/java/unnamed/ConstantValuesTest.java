/*
 * Tests how Helpers turns Java values into constant values: arrays built with an owner descriptor
 * take its environment's type and drop unsupported elements, scalars and strings map to their
 * wrappers, null maps to NullValue, and primitive arrays without an owner resolve their type
 * later.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

public class ConstantValuesTest {
   @Test
   public void createArrayDropsUnknownValuesAndTakesOwnersType() {
      Environment environment = new Environment();
      // The plain Object has no constant form and is dropped, so 1 stays at index 0 and "s" moves
      // to index 1.
      ArrayValue array = Helpers.createArray(List.of(1, new Object(), "s"), new AnnotationDescriptor(environment),
            PrimitiveKind.INT);
      List elements = (List) array.value;
      assertEquals(2, elements.size());
      assertEquals(1, ((IntValue) elements.get(0)).value);
      assertEquals("s", ((StringValue) elements.get(1)).value);
      // The type comes from the descriptor's environment; assertSame needs resolveType to return
      // one instance for INT.
      assertSame(environment.resolveType(PrimitiveKind.INT), ((ArrayValueWithType) array).type);
   }

   @Test
   public void scalarsStringsAndNull() {
      assertEquals((byte) 7, ((ByteValue) Helpers.createConstantValue(null, (byte) 7)).value);
      assertEquals(2.5f, ((ScalarValue) Helpers.createConstantValue(null, 2.5f)).value);
      assertEquals(2.5d, ((ScalarValue) Helpers.createConstantValue(null, 2.5d)).value);
      assertEquals(true, ((ScalarValue) Helpers.createConstantValue(null, true)).value);
      assertEquals("x", ((StringValue) Helpers.createConstantValue(null, "x")).value);
      assertTrue(Helpers.createConstantValue(null, null) instanceof NullValue);
      // An unsupported object gives null, whereas a null input gives a NullValue.
      assertNull(Helpers.createConstantValue(null, new Object()));
   }

   @Test
   public void primitiveArraysWithoutOwner() {
      ArrayValue ints = (ArrayValue) Helpers.createConstantValue(null, new int[] {1, 2});
      // Without an owner no type is fixed; computeType resolves it from whichever environment is
      // passed.
      assertFalse(ints instanceof ArrayValueWithType);
      assertEquals(2, ((IntValue) ((List) ints.value).get(1)).value);
      Environment environment = new Environment();
      assertSame(environment.resolveType(PrimitiveKind.INT), ints.computeType.apply(environment));
      assertEquals(0, ((List) ((ArrayValue) Helpers.createConstantValue(null, new byte[0])).value).size());
      List chars = (List) ((ArrayValue) Helpers.createConstantValue(null, new char[] {'a'})).value;
      assertEquals(1, chars.size());
      assertEquals('a', ((CharValue) chars.get(0)).value);
   }
}
