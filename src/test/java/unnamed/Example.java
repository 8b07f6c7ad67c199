/*
 * Builds the chain String, CharSequence, Any through supertype lists, prints the subtype check
 * both ways, then prints one Base64 decode and one overflow parse.
 */
package unnamed;

/**
 * The library's example: a few of Helpers' plain-Java jobs on values built here.
 */
public class Example {
   public static void main(String[] args) {
      Constructor any = new Constructor("Any", Constructor.ANY);
      Constructor charSequence = new Constructor("CharSequence", Constructor.OPEN);
      // Supertype lists hold types, so each constructor's defaultType is added, not the
      // constructor itself.
      charSequence.supertypes.add(any.defaultType());
      Constructor string = new Constructor("String", Constructor.FINAL);
      string.supertypes.add(charSequence.defaultType());
      SubtypingContext context = new SubtypingContext(new TypeContext(), false);
      System.out.println("String <: CharSequence: " + Helpers.isSubtype(context, string.defaultType(), charSequence.defaultType()));
      System.out.println("CharSequence <: String: " + Helpers.isSubtype(context, charSequence.defaultType(), string.defaultType()));
      System.out.println("decodeBase64(\"TWFu\"): " + new String(Helpers.decodeBase64("TWFu").data, Charsets.UTF_8));
      // Parsing ignores case, so Hidden yields HIDDEN.
      System.out.println("parseOverflow(\"Hidden\", VISIBLE): " + Helpers.parseOverflow("Hidden", Overflow.VISIBLE));
   }
}
