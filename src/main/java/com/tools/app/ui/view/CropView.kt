/*
 * Keeps four crop corners in bitmap coordinates and maps them onto the view through drawMatrix.
 * drawMatrix is rebuilt before every draw and at every touch-down. A touch-down near a corner
 * starts a drag, and the corners become the view's own `points` at that moment. Each move maps the
 * finger back through inverseMatrix into bitmap coordinates. The lift or cancel reports the
 * finished corners once to the CropCallback. While cropping is off, nothing is drawn and every
 * touch passes through to the view below.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.tools.app.common.DensityUtils
import com.tools.app.ui.adapter.CropCallback
import com.wenx.scanner.ai.R

/**
 * Draws the crop frame over a picture and lets its four corners be dragged.
 *
 * The corners are points of the bitmap (left-top, right-top, right-bottom, left-bottom); the
 * bitmap matrix maps them onto this view, the same way the picture under it is shown. Without a
 * usable matrix the bitmap is taken as fitted into the canvas size (or this view's size), centred.
 * After each drag the corners go to the crop callback.
 */
class CropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Off by default, so the frame stays hidden until setCropState(true) is called.
     */
    private var cropEnabled = false
    private var bitmapWidth = 0
    private var bitmapHeight = 0
    private var canvasWidth = 0
    private var canvasHeight = 0
    private val bitmapMatrix = Matrix()
    /**
     * When false, updateMatrix fits the bitmap into the canvas size or the view size instead.
     */
    private var hasBitmapMatrix = false
    /**
     * Null means the frame covers the whole bitmap. A drag replaces it with the corners being
     * dragged.
     */
    private var points: Array<Point>? = null
    private var callback: CropCallback? = null

    /** Index of the corner being dragged, or -1. */
    private var dragIndex = -1

    /**
     * Bitmap-to-view mapping and its inverse, rebuilt by updateMatrix; moveCorner uses the
     * inverse.
     */
    private val drawMatrix = Matrix()
    private val inverseMatrix = Matrix()
    /**
     * The four corners in view coordinates, stored as x and y pairs. mapPoints fills them, and
     * onDraw and nearestCorner read them.
     */
    private val viewPoints = FloatArray(8)
    private val framePath = Path()
    private val maskPath = Path()

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // A black about half opaque, with alpha 120 of 255.
        color = Color.argb(120, 0, 0, 0)
        style = Paint.Style.FILL
    }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorPrimary)
        style = Paint.Style.STROKE
        strokeWidth = DensityUtils.dpToPxF(2f)
    }
    private val handleFill = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.FILL
    }
    private val handleRadius = DensityUtils.dpToPxF(8f)
    /**
     * Much wider than the 8dp handle drawn, so a finger counts as grabbing a corner up to 28dp
     * away.
     */
    private val touchRadius = DensityUtils.dpToPxF(28f)

    fun setCropState(enabled: Boolean) {
        // Turning cropping off drops any drag in progress, so turning it on again does not resume
        // a stale drag.
        cropEnabled = enabled
        if (!enabled) {
            dragIndex = -1
        }
        invalidate()
    }

    /**
     * The picture being cropped: its size is the bitmap size.
     */
    fun setBitmap(bitmap: Bitmap?) {
        // A null bitmap leaves the old size in place.
        bitmap?.let { setBitmapSize(it.width, it.height) }
    }

    fun setBitmapSize(width: Int, height: Int) {
        bitmapWidth = width
        bitmapHeight = height
        invalidate()
    }

    /**
     * The area the picture is fitted into when no bitmap matrix is known.
     */
    fun setCanvasSize(width: Int, height: Int) {
        canvasWidth = width
        canvasHeight = height
        invalidate()
    }

    /**
     * The four corners in bitmap coordinates; null frames the whole bitmap.
     */
    fun setCropPoints(points: Array<Point>?) {
        // An array that does not hold exactly 4 points counts as null. A valid one is copied point
        // by point, so drags never move the caller's points.
        this.points = points?.takeIf { it.size == 4 }?.let { src -> Array(4) { Point(src[it]) } }
        invalidate()
    }

    /**
     * How the bitmap is mapped onto this view (for example the display matrix of the picture under
     * it). An identity matrix is taken as unknown.
     */
    fun setBitmapMatrix(matrix: Matrix) {
        bitmapMatrix.set(matrix)
        // The values are copied, so later changes to the caller's matrix have no effect here.
        hasBitmapMatrix = !matrix.isIdentity
        invalidate()
    }

    fun setCropCallback(callback: CropCallback?) {
        this.callback = callback
    }

    /**
     * The corners shown: the ones set or dragged, or the corners of the whole bitmap.
     */
    private fun currentPoints(): Array<Point>? {
        // Without set or dragged points, a new array is built on every call. For a 1000 x 800
        // bitmap it holds (0,0), (1000,0), (1000,800) and (0,800).
        points?.let { return it }
        // No bitmap size means no corners, so there is nothing to draw and nothing to drag.
        if (bitmapWidth <= 0 || bitmapHeight <= 0) {
            return null
        }
        return arrayOf(Point(0, 0), Point(bitmapWidth, 0), Point(bitmapWidth, bitmapHeight), Point(0, bitmapHeight))
    }

    /**
     * Builds [drawMatrix] (bitmap to view) and its inverse; false when nothing can be mapped.
     */
    private fun updateMatrix(): Boolean {
        if (hasBitmapMatrix) {
            drawMatrix.set(bitmapMatrix)
        } else {
            if (bitmapWidth <= 0 || bitmapHeight <= 0) {
                return false
            }
            val areaWidth = if (canvasWidth > 0 && canvasHeight > 0) canvasWidth else width
            val areaHeight = if (canvasWidth > 0 && canvasHeight > 0) canvasHeight else height
            if (areaWidth <= 0 || areaHeight <= 0) {
                return false
            }
            // The bitmap is fitted with one scale for both axes. Take a 1000 x 800 bitmap in a 500
            // x 500 view with no canvas size: the scale is min(0.5, 0.625) = 0.5, giving a 500 x
            // 400 picture.
            val scale = minOf(areaWidth.toFloat() / bitmapWidth, areaHeight.toFloat() / bitmapHeight)
            drawMatrix.setScale(scale, scale)
            // The offset centres the scaled bitmap in this view's own size, even when the scale
            // came from the canvas size. In the 500 x 500 example the offset is (0, 50).
            drawMatrix.postTranslate((width - bitmapWidth * scale) / 2f, (height - bitmapHeight * scale) / 2f)
        }
        // A matrix with no inverse, such as one with a zero scale, returns false, and drawing and
        // dragging are then skipped.
        return drawMatrix.invert(inverseMatrix)
    }

    /**
     * pts must hold at least four points in bitmap coordinates; the result is left in viewPoints.
     */
    private fun mapPoints(pts: Array<Point>) {
        for (i in 0 until 4) {
            viewPoints[i * 2] = pts[i].x.toFloat()
            viewPoints[i * 2 + 1] = pts[i].y.toFloat()
        }
        drawMatrix.mapPoints(viewPoints)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!cropEnabled) {
            return
        }
        val pts = currentPoints() ?: return
        if (!updateMatrix()) {
            return
        }
        mapPoints(pts)

        framePath.reset()
        framePath.moveTo(viewPoints[0], viewPoints[1])
        for (i in 1 until 4) {
            framePath.lineTo(viewPoints[i * 2], viewPoints[i * 2 + 1])
        }
        framePath.close()

        // Everything outside the frame is dimmed.
        maskPath.reset()
        // With even-odd filling, the area inside both the full-view rectangle and the frame counts
        // twice and is left unfilled.
        maskPath.fillType = Path.FillType.EVEN_ODD
        maskPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        maskPath.addPath(framePath)
        canvas.drawPath(maskPath, maskPaint)
        canvas.drawPath(framePath, linePaint)

        // Each handle is filled white and then outlined, drawn after the frame so it covers the
        // line ends at the corner.
        for (i in 0 until 4) {
            canvas.drawCircle(viewPoints[i * 2], viewPoints[i * 2 + 1], handleRadius, handleFill)
            canvas.drawCircle(viewPoints[i * 2], viewPoints[i * 2 + 1], handleRadius, linePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!cropEnabled) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The mapping is rebuilt on touch-down because the view's size, the canvas size or
                // the matrix may have changed since the last draw.
                val pts = currentPoints() ?: return false
                if (!updateMatrix()) {
                    return false
                }
                mapPoints(pts)
                dragIndex = nearestCorner(event.x, event.y)
                if (dragIndex < 0) {
                    // Touches away from the corners go on to the picture under this view.
                    return false
                }
                // The dragged corners are the ones kept from now on.
                points = pts
                // Stops a scrolling parent from taking over the gesture while a corner is dragged.
                parent?.requestDisallowInterceptTouchEvent(true)
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (dragIndex < 0) {
                    return false
                }
                moveCorner(event.x, event.y)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragIndex < 0) {
                    return false
                }
                // The lift position is applied too, so the last finger move is kept.
                moveCorner(event.x, event.y)
                dragIndex = -1
                // The callback fires once per drag, on lift or cancel, not on every move.
                points?.let { callback?.onPointsChanged(it) }
                return true
            }
        }
        // Other actions, such as a second finger, are kept only while a drag is running.
        return dragIndex >= 0
    }

    private fun nearestCorner(x: Float, y: Float): Int {
        var best = -1
        // Only corners within touchRadius can be picked. Because the test is <=, the later corner
        // wins a tie. For example, corners 10px and 20px away pick the one 10px away.
        var bestDistance = touchRadius
        for (i in 0 until 4) {
            val distance = Math.hypot((viewPoints[i * 2] - x).toDouble(), (viewPoints[i * 2 + 1] - y).toDouble()).toFloat()
            if (distance <= bestDistance) {
                best = i
                bestDistance = distance
            }
        }
        return best
    }

    /**
     * Moves the dragged corner to the bitmap point under (x, y), kept inside the bitmap.
     */
    private fun moveCorner(x: Float, y: Float) {
        val pts = points ?: return
        val mapped = floatArrayOf(x, y)
        // Uses the inverse built by the last updateMatrix call, from the touch-down or from a draw
        // since then.
        inverseMatrix.mapPoints(mapped)
        // The result is cut to whole pixels and kept inside the bitmap. In a 1000-wide bitmap, an
        // x that maps to -15 becomes 0 and one that maps to 1030 becomes 1000.
        pts[dragIndex].set(mapped[0].toInt().coerceIn(0, bitmapWidth), mapped[1].toInt().coerceIn(0, bitmapHeight))
        invalidate()
    }
}
