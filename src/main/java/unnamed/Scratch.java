/*
 * Holds static scratch storage, a two-float array and a Matrix, that is reused across calls.
 */
package unnamed;

import android.graphics.Matrix;

/** Shared buffers of the touch helpers; callers must not use them concurrently. */
public final class Scratch {
   public static final float[] floats = new float[2];
   public static final Matrix matrix = new Matrix();
}
