/*
 * Works out the frame once per size change in onSizeChanged. At that point it builds the dimming
 * path and the corner marks, so onDraw only draws what is ready. The dimming path uses even-odd
 * filling to leave the frame clear.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.tools.app.common.DensityUtils
import com.wenx.scanner.ai.R

/**
 * Draws the scan frame over the camera preview: the area outside a centred frame is dimmed, the
 * frame is outlined and its corners are marked.
 */
class ScanMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.camera_mask)
        style = Paint.Style.FILL
    }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dpToPxF(1f)
    }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dpToPxF(4f)
        strokeCap = Paint.Cap.SQUARE
    }
    private val frame = RectF()
    private val maskPath = Path()
    private val cornerPath = Path()

    /**
     * For 1080 x 1920 the frame is 907.2 x 1209.6 at (86.4, 355.2). For 1920 x 1080 the height
     * 2150.4 goes over the 864 limit, so the frame becomes 648 x 864 at (636, 108).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The frame takes 84% of the width with a 3:4 shape, kept within 80% of the height.
        var frameWidth = w * FRAME_WIDTH_RATIO
        var frameHeight = frameWidth * FRAME_SHAPE
        val maxHeight = h * FRAME_MAX_HEIGHT_RATIO
        if (frameHeight > maxHeight) {
            frameHeight = maxHeight
            frameWidth = frameHeight / FRAME_SHAPE
        }
        val left = (w - frameWidth) / 2f
        val top = (h - frameHeight) / 2f
        frame.set(left, top, left + frameWidth, top + frameHeight)

        maskPath.reset()
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRect(0f, 0f, w.toFloat(), h.toFloat(), Path.Direction.CW)
        maskPath.addRect(frame, Path.Direction.CW)

        // Marks are 24dp long but never longer than a quarter of a frame side, so the marks of two
        // corners never meet on a small frame.
        val length = minOf(DensityUtils.dpToPxF(24f), frameWidth / 4f, frameHeight / 4f)
        cornerPath.reset()
        addCorner(frame.left, frame.top, length, length)
        addCorner(frame.right, frame.top, -length, length)
        addCorner(frame.right, frame.bottom, -length, -length)
        addCorner(frame.left, frame.bottom, length, -length)
    }

    /**
     * Adds an L through the corner. dx and dy point along the frame's edges into it; the top-right
     * corner, for example, uses -length and +length.
     */
    private fun addCorner(x: Float, y: Float, dx: Float, dy: Float) {
        cornerPath.moveTo(x + dx, y)
        cornerPath.lineTo(x, y)
        cornerPath.lineTo(x, y + dy)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The frame stays empty until the first size change, so nothing is drawn before layout.
        if (frame.isEmpty) {
            return
        }
        canvas.drawPath(maskPath, maskPaint)
        canvas.drawRect(frame, framePaint)
        canvas.drawPath(cornerPath, cornerPaint)
    }

    private companion object {
        const val FRAME_WIDTH_RATIO = 0.84f
        /**
         * Height divided by width: the frame is 4 units tall for every 3 wide.
         */
        const val FRAME_SHAPE = 4f / 3f
        const val FRAME_MAX_HEIGHT_RATIO = 0.8f
    }
}
