/*
 * Used by TypeChecks.isKnownNotNull to turn each declared supertype into the next type it checks.
 */
package unnamed;

/** Turns a supertype, as its constructor declares it, into the type a walk goes on with. */
public interface Strategy {
   Type apply(SubtypingContext context, Node supertype);
}
