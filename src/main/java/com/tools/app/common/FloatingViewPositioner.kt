/*
 * Places the view with id floating at a point inside a FrameLayout. It sets margins and clears
 * gravity so the margins count from the top-left; position holds x then y.
 */
package com.tools.app.common

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.wenx.scanner.ai.R

fun positionFloating(container: FrameLayout, position: IntArray) {
    val floating = container.findViewById<View>(R.id.floating)
    val width = container.context.screenWidth()
    val height = container.context.screenHeight()
    val menuWidth = DensityUtils.dpToPx(148)
    val liftAbove = DensityUtils.dpToPx(138)
    val lp = floating.layoutParams as FrameLayout.LayoutParams
    // A 148dp menu that would cross the right edge is pinned flush against it.
    if (position[0] + menuWidth > width) {
        lp.leftMargin = width - menuWidth
    } else {
        lp.leftMargin = position[0]
    }
    // Below mid-screen, the top is placed 138dp plus 100px above the point.
    if (position[1] > height / 2) {
        lp.topMargin = position[1] - liftAbove - 100
    } else {
        lp.topMargin = position[1]
    }
    lp.gravity = Gravity.NO_GRAVITY
    floating.layoutParams = lp
    container.invalidate()
}
