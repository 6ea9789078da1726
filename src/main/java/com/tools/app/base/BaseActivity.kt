/*
 * Gives every screen an optional full-screen flag and an optional left-edge swipe-back gesture,
 * each switched on by overriding isFullScreen or isSwipeBackEnabled. It also tracks the resumed
 * screen as front. dispatchTouchEvent watches only down, up and cancel events. Down records
 * whether the touch began at the edge, and up decides whether the drag went far enough and flat
 * enough to go back.
 */
package com.tools.app.base

import android.os.Bundle
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.tools.app.common.DensityUtils
import kotlin.math.abs

/**
 * Base of the app's screens. A screen that is full screen hides the status bar; a screen with
 * swipe back closes when the user drags from its left edge across a third of the width.
 */
open class BaseActivity : AppCompatActivity() {
    private var swipeStartX = -1f
    private var swipeStartY = 0f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is checked in onCreate after super, so an override cannot rely on state that the
        // subclass sets later in its own onCreate.
        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onResume() {
        super.onResume()
        front = this
    }

    override fun onPause() {
        super.onPause()
        // Clearing front only when it still points here means a screen that has already taken
        // front is never dropped.
        if (front === this) {
            front = null
        }
    }

    open fun isFullScreen(): Boolean {
        return false
    }

    open fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeBackEnabled()) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Only a drag that starts on the left edge counts.
                    swipeStartX = if (ev.x <= DensityUtils.dpToPx(EDGE_DP)) ev.x else -1f
                    swipeStartY = ev.y
                }

                MotionEvent.ACTION_UP -> {
                    val startX = swipeStartX
                    swipeStartX = -1f
                    if (startX >= 0) {
                        val dx = ev.x - startX
                        val dy = abs(ev.y - swipeStartY)
                        // On a 1080 px wide window, a drag must move more than 360 px to the right
                        // and change vertically by less than half of that. A drag from x 20 to x
                        // 420 passes only if the vertical change is under 200 px.
                        if (dx > window.decorView.width / 3f && dy < dx / 2) {
                            // The views under the finger see the gesture cancelled, not a tap.
                            ev.action = MotionEvent.ACTION_CANCEL
                            super.dispatchTouchEvent(ev)
                            onBackPressed()
                            return true
                        }
                    }
                }

                MotionEvent.ACTION_CANCEL -> swipeStartX = -1f
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    companion object {
        private const val EDGE_DP = 24

        /**
         * The screen in front, for what has no context of its own (the billing SDK's links).
         */
        var front: BaseActivity? = null
            private set
    }
}
