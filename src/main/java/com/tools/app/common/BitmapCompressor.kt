/*
 * Scales a bitmap down so that its longer side fits a limit. Callers get the same input object
 * back when it is already small enough.
 */
package com.tools.app.common

import android.graphics.Bitmap
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Shrinks pictures whose longer side is over [maxSide] pixels, keeping the aspect ratio. Smaller
 * pictures are returned as they are.
 */
class BitmapCompressor(private val maxSide: Int = 2048) {
    fun compress(bitmap: Bitmap): Bitmap {
        val longer = max(bitmap.width, bitmap.height)
        if (longer <= maxSide) return bitmap
        val scale = maxSide.toFloat() / longer
        // With maxSide 2048, a 4000 by 3000 bitmap scales by 0.512 to 2048 by 1536. A very thin
        // side that would round to 0 becomes 1.
        val width = (bitmap.width * scale).roundToInt().coerceAtLeast(1)
        val height = (bitmap.height * scale).roundToInt().coerceAtLeast(1)
        return Bitmap.createScaledBitmap(bitmap, width, height, true)
    }
}
