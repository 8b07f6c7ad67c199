/*
 * Represents the absent case of Optional as one shared instance, INSTANCE.
 */
package unnamed;

public final class Absent implements Optional {
   public static final Absent INSTANCE = new Absent();
}
