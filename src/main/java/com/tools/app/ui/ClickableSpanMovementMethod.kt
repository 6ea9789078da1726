/*
 * Lets a TextView fire its ClickableSpan links only on a quick tap, and passes quick taps outside
 * any link to the parent view's click. A touch is mapped from view coordinates to a character
 * offset through the widget's layout. The press time recorded on ACTION_DOWN is compared on
 * ACTION_UP, so both events of a tap must reach the same instance. Selection in the text is
 * cleared rather than kept.
 */
package com.tools.app.ui

import android.text.Selection
import android.text.Spannable
import android.text.method.BaseMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

class ClickableSpanMovementMethod : BaseMovementMethod() {
    /**
     * Set on every ACTION_DOWN and read on the next ACTION_UP; a gap of 500 ms or more counts as a
     * long press and fires nothing.
     */
    private var lastClickTime = 0L

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.actionMasked

        if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP)
            return false

        if (action == MotionEvent.ACTION_DOWN) {
            lastClickTime = System.currentTimeMillis()
        }

        // Turns the touch point into layout coordinates by subtracting padding and adding scroll:
        // with 16 px left padding and 40 px horizontal scroll, a touch at x=100 lands at layout
        // x=124.
        var x = event.x.toInt()
        var y = event.y.toInt()

        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(y)
        val off = layout.getOffsetForHorizontal(line, x.toFloat())

        // A zero-width range returns the spans that cover the offset; when several overlap, only
        // the first one returned gets the click.
        val links = buffer.getSpans(off, off, ClickableSpan::class.java)

        if (links.isNotEmpty()) {
            if (action == MotionEvent.ACTION_UP) {
                // 检查是否为快速点击
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    links[0].onClick(widget)
                } else {
                    return false
                }
            }
            // A touch on a link is reported as handled, except a slow release, which returns false
            // above.
            return true
        } else {
            if (action == MotionEvent.ACTION_UP) {
                val parent = widget.parent
                if (System.currentTimeMillis() - lastClickTime < 500) {
                    // 只对快速点击执行父视图点击
                    if (parent is ViewGroup) {
                        parent.performClick()
                    }
                }
            }
            // Away from links, any selection in the buffer is dropped and the event is reported as
            // not handled.
            Selection.removeSelection(buffer)
        }

        return false
    }

    override fun canSelectArbitrarily(): Boolean {
        return false
    }

    override fun initialize(widget: TextView, text: Spannable) {
        Selection.removeSelection(text)
    }

    companion object {
        private var sInstance: ClickableSpanMovementMethod? = null

        /**
         * Created on first read and shared by every caller after that.
         */
        val instance: ClickableSpanMovementMethod?
            get() {
                if (sInstance == null) {
                    sInstance = ClickableSpanMovementMethod()
                }
                return sInstance
            }
    }
}
