/*
 * Renders the first screen of the app so it can be inspected; it asserts nothing. The entry starts
 * RecognitionServer, points the api.base.url system property at its port, builds MainActivity and
 * idles the main looper so posted work runs. If a dialog is still showing, its texts are printed
 * and its accept button is clicked before the window is drawn. printTexts walks the view tree
 * depth first, so the output follows view order.
 */
package com.tools.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tools.app.ui.MainActivity
import com.wenx.scanner.ai.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.server.RecognitionServer

/**
 * Starts the app in Robolectric: the stand-in server, then MainActivity (accepting the privacy
 * dialog of a first start); saves the window as target/screen.png and prints its texts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun launch() {
        val port = RecognitionServer.start()
        // Set before MainActivity is built, so the value is in place when the app reads it during
        // startup.
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // A latest dialog that is no longer showing is ignored, so only a dialog still on screen
        // is accepted.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("== privacy dialog ==")
            printTexts(dialog.window!!.decorView)
            dialog.findViewById<View>(R.id.accept).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        val decor = activity.window.decorView
        // The bitmap matches the laid-out decor view. NATIVE graphics makes draw produce real
        // pixels for the PNG.
        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        // Creates the target folder if it is missing; parentFile is null only for a bare file
        // name.
        png.parentFile?.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.simpleName}, saved as ${png.absolutePath} ==")
        printTexts(decor)
    }

    private fun printTexts(view: View) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped.
        if (!view.isShown) {
            return
        }
        if (view is TextView && view.text.isNotBlank()) {
            println(view.text)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                printTexts(view.getChildAt(i))
            }
        }
    }
}
