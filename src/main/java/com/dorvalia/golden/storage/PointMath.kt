package com.dorvalia.golden.storage

import android.graphics.Point

/**
 * Plane geometry on landmark points.
 */
class PointMath {
  companion object {
    /** Integer midpoint, rounded toward zero. */
    fun midpoint(first: Point, second: Point): Point =
      Point((first.x + second.x) / 2, (first.y + second.y) / 2)

    /**
     * From (0,0) to (3,4) this gives 5.0; hypot does not overflow on the squared differences.
     */
    fun distance(first: Point, second: Point): Float =
      Math.hypot((first.x - second.x).toDouble(), (first.y - second.y).toDouble()).toFloat()
  }
}
