// Stand-in for me.pqpo.smartcropperlib.SmartCropper (the SmartCropper library, native OpenCV code),
// which the package registries this build uses do not serve. It does the same job on plain pixels.
package me.pqpo.smartcropperlib

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import kotlin.math.abs
import kotlin.math.max

/** Finds the document (the content that stands out from the border colour) in a picture and cuts it out. */
object SmartCropper {

    /** Per-pixel colour distance (sum of the RGB differences) above which a pixel is content. */
    private const val THRESHOLD = 90

    /** Longest side, in samples, that the scan looks at; bigger images are sampled with a stride. */
    private const val SAMPLE_SIDE = 400

    /**
     * Returns the corners of the content as left-top, right-top, right-bottom, left-bottom, in
     * bitmap pixels. The border colour is the average of the edge pixels; content is every pixel
     * that differs from it by more than a threshold. When no content stands out, the corners of the
     * whole image are returned.
     */
    @JvmStatic
    fun scan(bitmap: Bitmap): Array<Point> {
        // Content is found by colour distance from the averaged edge colour, and the corners are
        // the extreme content pixels along the two diagonals. SmartCropper instead looks for the
        // document's four-sided outline using OpenCV edge detection.
        val w = bitmap.width
        val h = bitmap.height
        val whole = corners(0, 0, w - 1, h - 1)
        if (w < 3 || h < 3) return whole
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val step = max(1, max(w, h) / SAMPLE_SIDE)

        // Average colour of the edge pixels.
        var r = 0L
        var g = 0L
        var b = 0L
        var n = 0L
        fun addEdge(x: Int, y: Int) {
            val c = pixels[y * w + x]
            r += Color.red(c)
            g += Color.green(c)
            b += Color.blue(c)
            n++
        }
        for (x in 0 until w step step) {
            addEdge(x, 0)
            addEdge(x, h - 1)
        }
        for (y in 0 until h step step) {
            addEdge(0, y)
            addEdge(w - 1, y)
        }
        val br = (r / n).toInt()
        val bg = (g / n).toInt()
        val bb = (b / n).toInt()

        // Extreme content pixels along the two diagonals give the four corners; for content
        // that is an upright rectangle they are its bounding box.
        var minSum = Int.MAX_VALUE
        var maxSum = Int.MIN_VALUE
        var minDiff = Int.MAX_VALUE
        var maxDiff = Int.MIN_VALUE
        val lt = Point()
        val rb = Point()
        val lb = Point()
        val rt = Point()
        var count = 0
        var samples = 0
        for (y in 0 until h step step) {
            for (x in 0 until w step step) {
                samples++
                val c = pixels[y * w + x]
                val distance = abs(Color.red(c) - br) + abs(Color.green(c) - bg) + abs(Color.blue(c) - bb)
                if (distance <= THRESHOLD) continue
                count++
                val sum = x + y
                val diff = x - y
                if (sum < minSum) { minSum = sum; lt.set(x, y) }
                if (sum > maxSum) { maxSum = sum; rb.set(x, y) }
                if (diff < minDiff) { minDiff = diff; lb.set(x, y) }
                if (diff > maxDiff) { maxDiff = diff; rt.set(x, y) }
            }
        }
        // A few stray pixels are noise, not a document.
        if (count == 0 || count * 1000L < samples) return whole
        // Extend the far corners by the sampling stride, so the sampled box covers the content.
        rb.set(minOf(w - 1, rb.x + step - 1), minOf(h - 1, rb.y + step - 1))
        rt.set(minOf(w - 1, rt.x + step - 1), rt.y)
        lb.set(lb.x, minOf(h - 1, lb.y + step - 1))
        if (lt.x >= rb.x || lt.y >= rb.y) return whole
        return arrayOf(lt, rt, rb, lb)
    }

    /**
     * Cuts the bounding box of [points] (bitmap pixels, clamped to the bitmap) out of [bitmap]. Points
     * that enclose no area give the whole bitmap back.
     */
    @JvmStatic
    fun crop(bitmap: Bitmap, points: Array<Point>): Bitmap {
        // Only the axis-aligned bounding box of the points is cut out, so a tilted or skewed
        // quadrilateral stays uncorrected. SmartCropper instead applies a perspective transform
        // that maps the four points onto an upright rectangle.
        if (points.isEmpty()) return bitmap
        val left = points.minOf { it.x }.coerceIn(0, bitmap.width - 1)
        val top = points.minOf { it.y }.coerceIn(0, bitmap.height - 1)
        val right = points.maxOf { it.x }.coerceIn(0, bitmap.width - 1)
        val bottom = points.maxOf { it.y }.coerceIn(0, bitmap.height - 1)
        if (right <= left || bottom <= top) return bitmap
        return Bitmap.createBitmap(bitmap, left, top, right - left + 1, bottom - top + 1)
    }

    private fun corners(left: Int, top: Int, right: Int, bottom: Int): Array<Point> =
        arrayOf(Point(left, top), Point(right, top), Point(right, bottom), Point(left, bottom))
}
