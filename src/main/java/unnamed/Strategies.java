/*
 * Provides ready-made strategies for walking supertypes, each of which reads bounds through the
 * context's TypeContext.
 */
package unnamed;

public final class Strategies {
   /** Expands nothing: the walk stops at the type. */
   public static final Strategy IGNORE = (context, supertype) -> null;
   /** Goes on with the supertype's lower bound. */
   public static final Strategy EXPAND = (context, supertype) -> context.types.lowerBound(supertype);
   /** Goes on with the supertype's upper bound. */
   public static final Strategy UPPER_BOUND = (context, supertype) -> context.types.upperBound(supertype);
}
