/*
 * Robolectric tests of the screens that the home camera entries open: the count-type chooser, the
 * document scan camera and the AR measuring entry. Each test takes the activity that Screens.main
 * returns and clicks an entry. It reads the intent that the shadow recorded and builds the next
 * activity from that intent, so each screen is checked one hop at a time. The scan test sets a
 * bundled picture as the preview's camera image through a system property. It clears that property
 * in a finally block, so later tests see no image even when an assertion fails.
 */
package com.tools.app

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.TestSupport.idle
import com.tools.app.common.HomeConfig
import com.tools.app.factory.CountTypes
import com.tools.app.factory.isCalculateType
import com.tools.app.ui.ARActivity
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.ChooseCountTypeActivity
import com.tools.app.ui.KEY_IMAGES
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.ScanCameraActivity
import com.tools.app.ui.dialog.UnsupportedModelDialog
import com.wenx.scanner.ai.R
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CameraScreensTest {
    /** Taps the home entry [id] and starts the screen it opens. */
    private fun <T : Activity> open(id: Int, cls: Class<T>): T {
        val main = Screens.main(0)
        main.findViewById<View>(id).performClick()
        // nextStartedActivity removes the oldest recorded intent, so each call reads one launch.
        // Checking the component first means a wrong target fails here instead of in
        // buildActivity.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        // setup() runs create, start, postCreate, resume and visible, so the returned screen is
        // resumed and attached to a window.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /**
     * Returns null when nothing was started; tests use this to assert that a click opened no
     * screen.
     */
    private fun started(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    // Each count type of the list opens the camera with its own type, in the order of CountTypes.
    @Test
    fun countTypes() {
        val choose = open(R.id.ocr_count, ChooseCountTypeActivity::class.java)
        val rv = choose.findViewById<RecyclerView>(R.id.recycler_view)
        val titles = ArrayList<String>()
        val intents = ArrayList<Intent>()
        // Each position is scrolled into view and idled before lookup, because
        // findViewHolderForAdapterPosition only finds rows that are laid out. Without this, rows
        // below the first screen would be null.
        for (i in 0 until rv.adapter!!.itemCount) {
            rv.scrollToPosition(i)
            idle()
            val row = rv.findViewHolderForAdapterPosition(i)!!.itemView
            row.performClick()
            // Rows that start nothing are skipped, so types and titles hold only rows that
            // launched, in the same order. A row's single text is its title.
            started(choose)?.let { intents.add(it); titles.add(Screens.texts(row).single()) }
        }
        val types = intents.map { it.getStringExtra(OcrCameraActivity.KEY_TYPE)!! }
        // An extra, missing or reordered row makes this list differ from CountTypes.types().
        assertEquals(CountTypes.types(), types)
        assertEquals(CountTypes.titles().map { choose.getString(it) }, titles)
        // wz must not count as a calculate type, so this check cannot pass merely because
        // isCalculateType returns true for everything.
        assertTrue(types.all { isCalculateType(it) } && !isCalculateType("wz"))
        assertEquals(OcrCameraActivity::class.java.name, intents.last().component?.className)
        // Building the camera from the last intent shows that OcrCameraActivity starts with a
        // count type.
        Robolectric.buildActivity(OcrCameraActivity::class.java, intents.last()).setup()
    }

    // The document camera lists the scan modes (the row fits them) and hands its picture to CaptureResultActivity as "zjsm".
    @Test
    fun scanCamera() {
        // The saved capture is compared byte for byte with this file later in the test.
        val picture = File(javaClass.getResource("/photo.png")!!.toURI())
        System.setProperty(PreviewView.PROPERTY_CAMERA_IMAGE, picture.path)
        try {
            val camera = open(R.id.scan, ScanCameraActivity::class.java)
            val modes = camera.findViewById<RecyclerView>(R.id.mode_recyclerview)
            assertEquals(listOf("户口本", "身份证", "银行卡", "护照", "驾驶证"), Screens.texts(modes))
            // Each mode label's bottom must lie within its row's height, so a label clipped by the
            // row fails.
            assertTrue((0 until modes.childCount).map { modes.getChildAt(it) }.all { it.findViewById<View>(R.id.mode).bottom <= it.height })
            // Returns the indexes of the rows whose label is selected.
            fun selected() = (0 until modes.childCount).filter { modes.getChildAt(it).findViewById<TextView>(R.id.mode).isSelected }
            assertEquals(listOf(1), selected())
            // Row 3 is 护照 in the list above; clicking it moves the selection so that only that row
            // is selected.
            modes.getChildAt(3).performClick()
            idle()
            assertEquals(listOf(3), selected())
            camera.findViewById<View>(R.id.capture).performClick()
            idle()
            val result = started(camera)!!
            assertEquals(CaptureResultActivity::class.java.name, result.component?.className)
            assertEquals("zjsm", result.getStringExtra(OcrCameraActivity.KEY_TYPE))
            // The single image handed on must hold exactly the resource's bytes, so the picture
            // reaches the result screen unchanged.
            assertArrayEquals(picture.readBytes(), File(result.getStringArrayListExtra(KEY_IMAGES)!!.single()).readBytes())
            assertTrue(camera.isFinishing)
        } finally {
            // Runs even when an assertion fails, so no camera image is left set for other tests.
            System.clearProperty(PreviewView.PROPERTY_CAMERA_IMAGE)
        }
    }

    // MEASURE on a device without AR names the model in UnsupportedModelDialog; ARActivity closes with its back button.
    @Test
    fun arMeasure() {
        val main = Screens.main(0)
        val home = main.findViewById<RecyclerView>(R.id.recycler_view)
        // Scrolls to itemCount − moreItems().size + 1 so the rows at the end are bound before
        // clickItem searches them by text. For example, 20 items with 6 more-items scrolls to
        // position 15.
        home.scrollToPosition(home.adapter!!.itemCount - HomeConfig.moreItems().size + 1)
        idle()
        Screens.clickItem(home, "AR测距")
        // The cast fails the test if the latest dialog is of any other type.
        val dialog = ShadowDialog.getLatestDialog() as UnsupportedModelDialog
        assertTrue("很抱歉，您的设备（${Build.MODEL}）暂不支持AR测距功能" in Screens.texts(dialog.window!!.decorView))
        // Nothing was started, so the dialog appears instead of the AR screen.
        assertEquals(null, started(main))

        // ARActivity is built directly to check its starting distance text and its back button.
        val ar = Robolectric.buildActivity(ARActivity::class.java).setup().get()
        assertEquals("0.00 cm", ar.findViewById<TextView>(R.id.distance_value).text)
        ar.findViewById<View>(R.id.back).performClick()
        assertTrue(ar.isFinishing)
    }
}
