/*
 * Lays out pictures as a LinearLayout, then draws faint watermark text on top once the children
 * are drawn. The text is tiled on a canvas that is clipped to the page and turned -30 degrees
 * about the centre. It is tiled over a square as wide as the page's diagonal, so the turned rows
 * still reach every corner. save and restoreToCount undo the clip and the rotation after the
 * tiling.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout

/**
 * A page of the pictures-to-PDF preview. It lays out its pictures like a LinearLayout and draws
 * the watermark text over them, repeated in slanted rows across the page.
 */
class PdfPageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var waterMark = ""

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // Black at alpha 64 of 255, so the pictures stay visible through the text.
        color = Color.argb(64, 0, 0, 0)
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }

    /**
     * Sets the watermark text; an empty text shows no watermark.
     */
    fun setWaterMark(text: String) {
        // Setting the same text again does not redraw the page.
        if (text == waterMark) {
            return
        }
        waterMark = text
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The children are drawn first, so the watermark lies over the pictures.
        super.dispatchDraw(canvas)
        // Nothing is drawn while the text is empty or before the page has a size.
        if (waterMark.isEmpty() || width == 0 || height == 0) {
            return
        }
        val textWidth = textPaint.measureText(waterMark)
        // Gaps are sized from the text size. With a 48px text that is 200px wide, stepX is 200 +
        // 144 = 344 and stepY is 240.
        val stepX = textWidth + textPaint.textSize * 3
        val stepY = textPaint.textSize * 5
        val count = canvas.save()
        // Keeps the turned text inside the page's own bounds.
        canvas.clipRect(0, 0, width, height)
        // Rotated about the centre; the rows cover the page's diagonal so no corner stays empty.
        canvas.rotate(-30f, width / 2f, height / 2f)
        val reach = Math.hypot(width.toDouble(), height.toDouble()).toFloat()
        // Rows run across the whole diagonal. On a 1000 x 1400 page the diagonal is about 1720, so
        // y runs from about -160 to about 1560.
        var y = height / 2f - reach / 2f
        var row = 0
        while (y < height / 2f + reach / 2f) {
            // Every other row is shifted by half a step, like bricks.
            var x = width / 2f - reach / 2f - (row % 2) * stepX / 2f
            while (x < width / 2f + reach / 2f) {
                canvas.drawText(waterMark, x, y, textPaint)
                x += stepX
            }
            y += stepY
            row++
        }
        canvas.restoreToCount(count)
    }
}
