/*
 * A growable list of type arguments; TypeContext casts Arguments back to this class to read them.
 */
package unnamed;

import java.util.ArrayList;

public class ArgumentList extends ArrayList<Argument> implements Arguments {
   public ArgumentList(int capacity) {
      super(capacity);
   }
}
