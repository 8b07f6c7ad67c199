/*
 * Checks Helpers.areOverlapping on tile slot arrays with blocked and merged lists, and
 * Helpers.isRelated through a RelationTable and parent links.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

public class TilesTest {
   private static Tile tile(int[] ids, boolean locked, int kind) {
      return new Tile(0, ids, locked, kind, null, null);
   }

   @Test
   public void firstSharedSlotDecidesOverlap() {
      Tile tile = tile(new int[] {-1, 5}, false, 0);
      Tile other = tile(new int[] {3, 7}, false, 0);
      assertTrue(Helpers.areOverlapping(tile, other));
      // Against {3, -1} no slot holds a non-negative id on both sides, while {3, 7} meets 5 in
      // slot 1, so the expected result flips to false.
      assertFalse(Helpers.areOverlapping(tile, tile(new int[] {3, -1}, false, 0)));
      assertFalse(Helpers.areOverlapping(tile, tile));

      // A tile listed in other's blocked list is expected to stop overlapping it.
      other.blocked.add(tile);
      assertFalse(Helpers.areOverlapping(tile, other));

      // A locked tile and a kind 4 tile are expected to overlap a tile with disjoint slots only
      // once that tile is in their merged list.
      for (Tile merging : new Tile[] {tile(new int[] {1, 1}, true, 0), tile(new int[] {1, 1}, false, 4)}) {
         Tile plain = tile(new int[] {2, 2}, false, 0);
         assertFalse(Helpers.areOverlapping(merging, plain));
         merging.merged.add(plain);
         assertTrue(Helpers.areOverlapping(merging, plain));
      }
   }

   @Test
   public void relatedThroughTableOrDescent() {
      Tile tile = new Tile(0, new int[0], false, 0, new RelationTable(Map.of(0, new int[] {2})), null);
      Tile listed = new Tile(2, new int[0], false, 0, null, null);
      Tile child = new Tile(3, new int[0], false, 0, null, tile);
      Tile grandchild = new Tile(4, new int[0], false, 0, null, child);
      assertFalse(Helpers.isRelated(tile, tile));
      assertTrue(Helpers.isRelated(tile, listed));
      assertTrue(Helpers.isRelated(tile, grandchild));
      assertFalse(Helpers.isRelated(tile, new Tile(5, new int[0], false, 0, null, null)));
   }
}
