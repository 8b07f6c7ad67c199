/*
 * Models a layout tile with a fixed chain of parents and mutable lists of the tiles it blocks or
 * merges with.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A tile of a layout: ids per slot (-1 for none), and the tiles it blocks and merges with. */
public final class Tile {
   public final int index;
   public final int[] ids;
   public final boolean locked;
   public final int kind;
   public final RelationTable relations;
   public final Tile parent;
   public final List<Tile> blocked = new ArrayList<>();
   public final List<Tile> merged = new ArrayList<>();

   public Tile(int index, int[] ids, boolean locked, int kind, RelationTable relations, Tile parent) {
      this.index = index;
      this.ids = ids;
      this.locked = locked;
      this.kind = kind;
      this.relations = relations;
      this.parent = parent;
   }

   public boolean blocks(Tile other) {
      // contains uses equals, which Tile does not override, so only the same instance matches.
      return blocked.contains(other);
   }

   public boolean merges(Tile other) {
      return merged.contains(other);
   }

   public boolean isDescendantOf(Tile tile) {
      // The walk starts at parent, so a tile is never its own descendant. Because parent is final
      // and must exist before its child, the chain always ends at null.
      for (Tile p = parent; p != null; p = p.parent) {
         if (p == tile) {
            return true;
         }
      }
      return false;
   }
}
