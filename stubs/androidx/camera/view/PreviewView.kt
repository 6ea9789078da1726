// Stand-in for androidx.camera.view.PreviewView (CameraX) and for the camera device behind it, which
// this host does not have. The camera "sees" the image file named by the Java system property
// `camera.image` (runs and tests set it); without it there is no camera.
package androidx.camera.view

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * A plain view in the camera layouts. While attached it shows what the camera sees (the image of
 * `camera.image`, if any); [takePicture] saves a copy of that image.
 */
class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var frameView: ImageView? = null

    /**
     * Copies the current camera image into [outputDir] under a new name and hands the copy to
     * [callback] on the main thread; hands back null when there is no camera (property unset, file
     * missing) or the copy fails.
     */
    fun takePicture(outputDir: File, callback: (File?) -> Unit) {
        val picture = capture(outputDir)
        mainHandler.post { callback(picture) }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showFrame()
    }

    private fun capture(outputDir: File): File? {
        val source = cameraImage() ?: return null
        return try {
            if (!outputDir.isDirectory && !outputDir.mkdirs()) return null
            val ext = source.extension.ifEmpty { "jpg" }
            val name = "IMG_${System.currentTimeMillis()}_${counter.incrementAndGet()}.$ext"
            source.copyTo(File(outputDir, name), overwrite = true)
        } catch (e: IOException) {
            null
        }
    }

    /** Shows the camera image, scaled down to about the view's size, behind any other children. */
    private fun showFrame() {
        val source = cameraImage() ?: return
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.path, bounds)
        val target = maxOf(width, height, 1024)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= target) {
            sample *= 2
        }
        val bitmap = BitmapFactory.decodeFile(
            source.path,
            BitmapFactory.Options().apply { inSampleSize = sample }
        ) ?: return
        val view = frameView ?: ImageView(context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            frameView = it
        }
        view.setImageBitmap(bitmap)
    }

    private fun cameraImage(): File? {
        val path = System.getProperty(PROPERTY_CAMERA_IMAGE)?.takeIf { it.isNotBlank() } ?: return null
        return File(path).takeIf { it.isFile && it.canRead() }
    }

    companion object {
        /** The system property naming the image file the camera sees. */
        const val PROPERTY_CAMERA_IMAGE = "camera.image"

        private val counter = AtomicInteger()
    }
}
