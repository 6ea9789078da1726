/*
 * Converts dp to pixels using the display metrics of the app context, and reads the screen size in
 * pixels from a given context.
 */
package com.tools.app.common

import android.content.Context
import android.util.TypedValue
import com.tools.app.appContext
import kotlin.math.roundToInt

/**
 * dp to pixels, with the density of the app's display.
 */
object DensityUtils {
    /**
     * This rounds to the nearest pixel: 24 dp at a density of 2.625 is 63 px.
     */
    fun dpToPx(dp: Int): Int = dpToPxF(dp.toFloat()).roundToInt()

    fun dpToPxF(dp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.resources.displayMetrics)
}

fun Context.screenWidth(): Int = resources.displayMetrics.widthPixels

fun Context.screenHeight(): Int = resources.displayMetrics.heightPixels
