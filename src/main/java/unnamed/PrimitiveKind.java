/*
 * Lists the primitive kinds whose names Environment turns into array type names.
 */
package unnamed;

public enum PrimitiveKind {
   BOOLEAN, CHAR, BYTE, SHORT, INT, FLOAT, LONG, DOUBLE
}
