// Stand-in for com.github.chrisbanes.photoview.PhotoView (the PhotoView library), which the
// package registries this build uses do not serve.
package com.github.chrisbanes.photoview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that, while zoomable, zooms with a pinch (1x to 3x) and pans the zoomed image with
 * a drag. The zoom is applied on top of the image matrix that the scale type gives.
 */
open class PhotoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val zoomMatrix = Matrix()
    private val matrixValues = FloatArray(9)
    private var zoomable = true

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomBy(detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (currentZoom() <= 1f) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            keepInside()
            invalidate()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()
    })

    /** Turns pinch zoom on or off; turning it off drops any zoom. */
    fun setZoomable(zoomable: Boolean) {
        this.zoomable = zoomable
        if (!zoomable) resetZoom()
    }

    /** Copies into [matrix] how the image is mapped onto the view: its image matrix plus the zoom. */
    fun getDisplayMatrix(matrix: Matrix) {
        matrix.set(imageMatrix)
        matrix.postConcat(zoomMatrix)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // ImageView's constructor sets the image before this class's fields exist.
        @Suppress("SENSELESS_COMPARISON")
        if (zoomMatrix != null) resetZoom()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!zoomable || drawable == null) return super.onTouchEvent(event)
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed in, drags pan the image instead of scrolling a parent pager or list.
        parent?.requestDisallowInterceptTouchEvent(currentZoom() > 1f)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.concat(zoomMatrix)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }

    private fun zoomBy(factor: Float, focusX: Float, focusY: Float) {
        val current = currentZoom()
        val target = (current * factor).coerceIn(MIN_ZOOM, MAX_ZOOM)
        val applied = target / current
        zoomMatrix.postScale(applied, applied, focusX, focusY)
        keepInside()
        invalidate()
    }

    /** Moves the zoomed view area back so that it still covers the whole view. */
    private fun keepInside() {
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        zoomMatrix.mapRect(rect)
        val dx = when {
            rect.left > 0f -> -rect.left
            rect.right < width -> width - rect.right
            else -> 0f
        }
        val dy = when {
            rect.top > 0f -> -rect.top
            rect.bottom < height -> height - rect.bottom
            else -> 0f
        }
        zoomMatrix.postTranslate(dx, dy)
    }

    private fun currentZoom(): Float {
        zoomMatrix.getValues(matrixValues)
        return matrixValues[Matrix.MSCALE_X]
    }

    private fun resetZoom() {
        zoomMatrix.reset()
        invalidate()
    }

    private companion object {
        const val MIN_ZOOM = 1f
        const val MAX_ZOOM = 3f
    }
}
