/*
 * Wraps a map of tile relations, stored as given rather than copied.
 */
package unnamed;

import java.util.Map;

public final class RelationTable {
   /** From a tile's index to the indices of the tiles it is related to. */
   public final Map<Integer, int[]> entries;

   public RelationTable(Map<Integer, int[]> entries) {
      this.entries = entries;
   }
}
