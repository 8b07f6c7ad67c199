/*
 * Resolves and caches one array type per primitive kind, so each Environment hands out its own
 * instances.
 */
package unnamed;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

/** Where types are resolved. */
public class Environment {
   private final Map<PrimitiveKind, Classifier> arrays = new EnumMap<>(PrimitiveKind.class);

   /** The array type of kind, such as IntArray: the same instance each time. */
   public Classifier resolveType(PrimitiveKind kind) {
      return arrays.computeIfAbsent(kind, key -> {
         // Capitalizes the enum name and appends Array: INT gives "IntArray" and BOOLEAN gives
         // "BooleanArray".
         String name = key.name().charAt(0) + key.name().substring(1).toLowerCase(Locale.ROOT) + "Array";
         return new Classifier(new Constructor(name, Constructor.FINAL), false);
      });
   }
}
