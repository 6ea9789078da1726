// Stand-in for androidx.camera.view.PreviewView (CameraX) and for the camera device behind it, which
// this host does not have. The camera "sees" the image file named by the Java system property
// `camera.image` (runs and tests set it); without it there is no camera.
package androidx.camera.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import java.io.File
import java.io.IOException

/** A plain view in the camera layouts; [takePicture] saves a copy of what the camera sees. */
class PreviewView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The view draws no camera feed, unlike CameraX's PreviewView, which shows the live preview;
     * CameraX also has no takePicture here, capturing through ImageCapture.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Copies the current camera image into [outputDir] under a new name and hands the copy to
     * [callback] on the main thread; hands back null when there is no camera (property unset, file
     * missing) or the copy fails.
     */
    fun takePicture(outputDir: File, callback: (File?) -> Unit) {
        val picture = capture(outputDir)
        mainHandler.post { callback(picture) }
    }

    private fun capture(outputDir: File): File? {
        val path = System.getProperty(PROPERTY_CAMERA_IMAGE)?.takeIf { it.isNotBlank() } ?: return null
        val source = File(path).takeIf { it.isFile } ?: return null
        return try {
            source.copyTo(File.createTempFile("IMG_", ".${source.extension.ifEmpty { "jpg" }}", outputDir), overwrite = true)
        } catch (e: IOException) {
            null
        }
    }

    companion object {
        /** The system property naming the image file the camera sees. */
        const val PROPERTY_CAMERA_IMAGE = "camera.image"
    }
}
