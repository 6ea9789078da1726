/*
 * Robolectric tests of the capture path on SDK 35 with a fixed 360×640 dp xxhdpi screen.
 * OcrCameraActivity takes or picks pictures and starts CaptureResultActivity. That screen edits
 * the pictures and then starts GeneralResultActivity or VipActivity, depending on the paid and
 * trial state. Each screen is opened through its own static start, with a bare Activity as
 * context, and the next screen is read from the application shadow's record of started intents.
 * State shared across screens lives outside the activities: the camera image property, PaySdk's
 * paid flag, VipActivity.pendingCallback and PreferenceStore's try count.
 */
package com.tools.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tools.app.base.PreferenceStore
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.GeneralResultActivity
import com.tools.app.ui.KEY_IMAGES
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.VipActivity
import com.tools.app.ui.adapter.CaptureModeAdapter
import com.tools.app.ui.adapter.ImageEditAdapter
import com.tools.app.ui.adapter.ImagePdfPageAdapter
import com.tools.app.ui.view.PdfPageView
import com.tools.pay.PaySdk
import com.wenx.scanner.ai.R
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLegacyCanvas
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi")
class CaptureFlowTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val photo get() = File(javaClass.getResource("/photo.png")!!.toURI()).path

    /**
     * Runs after every test, even a failed one, so a camera image, paid flag or pending callback
     * cannot leak into the next test.
     */
    @After
    fun reset() {
        System.clearProperty(PreviewView.PROPERTY_CAMERA_IMAGE)
        PaySdk.setPaidForTest(false)
        VipActivity.pendingCallback = null
    }

    /**
     * Intents started from any activity are taken from the application shadow. That is why next()
     * can also read launches made by the screen under test and not only the one made in start.
     */
    private fun <T : Activity> launch(cls: Class<T>, start: (Context) -> Unit): T {
        start(Robolectric.buildActivity(Activity::class.java).setup().get())
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Idling lets the work the new screen posted while starting run before the caller asserts.
        return Robolectric.buildActivity(cls, intent).setup().get().also { TestSupport.idle() }
    }

    private fun next(): Intent? = shadowOf(app).nextStartedActivity

    private fun camera(type: String) = launch(OcrCameraActivity::class.java) { OcrCameraActivity.start(it, type) }

    /**
     * Idles after every click so that handlers posted by the click have run before the assertions.
     */
    private fun click(view: View) {
        view.performClick()
        TestSupport.idle()
    }

    /** The capture result screen once its pictures have loaded. */
    private fun capture(images: List<String>, type: String) =
        launch(CaptureResultActivity::class.java) { CaptureResultActivity.start(it, ArrayList(images), type) }
            .also { TestSupport.idleUntil { it.isFinishing || it.findViewById<View>(R.id.confirm).hasOnClickListeners() } }

    /** Tips, modes, single and multi capture, gallery pick, then CaptureResultActivity. */
    @Test
    fun cameraCapturesAndPicks() {
        // Set before the camera starts, so each capture yields this picture.
        System.setProperty(PreviewView.PROPERTY_CAMERA_IMAGE, photo)
        // sfzsb shows the ID card tips and starts in the first mode, 单张.
        val single = camera("sfzsb")
        val tips = single.findViewById<TextView>(R.id.scan_tips_up)
        assertEquals(app.getString(R.string.idcard_recog_camera_tips), tips.text)
        assertEquals(View.VISIBLE, tips.visibility)
        val modes = single.findViewById<RecyclerView>(R.id.mode_recyclerview)
        assertTrue(modes.adapter is CaptureModeAdapter)
        assertEquals(listOf("单张", "多张"), (0 until modes.childCount).map { modes.getChildAt(it).findViewById<TextView>(R.id.label).text.toString() })
        assertTrue(modes.getChildAt(0).findViewById<View>(R.id.label).isSelected)
        // In single mode one capture hands exactly one picture on, and the camera finishes.
        click(single.findViewById(R.id.capture))
        val one = next()!!
        assertEquals(CaptureResultActivity::class.java.name, one.component!!.className)
        assertEquals("sfzsb", one.getStringExtra(OcrCameraActivity.KEY_TYPE))
        assertEquals(1, one.getStringArrayListExtra(KEY_IMAGES)!!.size)
        assertTrue(single.isFinishing)

        // dwsb shows no tips.
        val multi = camera("dwsb")
        assertEquals(View.GONE, multi.findViewById<View>(R.id.scan_tips_up).visibility)
        // The second row is 多张; after this, captures accumulate instead of leaving the screen.
        click(multi.findViewById<RecyclerView>(R.id.mode_recyclerview).getChildAt(1))
        assertTrue(multi.findViewById<RecyclerView>(R.id.mode_recyclerview).getChildAt(1).findViewById<View>(R.id.label).isSelected)
        // Two captures start nothing; the progress label counts them as 完成(2).
        repeat(2) { click(multi.findViewById(R.id.capture)) }
        assertNull(next())
        assertEquals("完成(2)", multi.findViewById<TextView>(R.id.image_progress).text)
        click(multi.findViewById(R.id.gallery))
        val pick = shadowOf(multi).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The picker returns RESULT_OK with a file Uri of the test picture.
        shadowOf(multi).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(photo))))
        TestSupport.idle()
        // The picked picture is appended after the two captures. The third path equals the picked
        // file's own path, and all three paths are existing files.
        val three = next()!!.getStringArrayListExtra(KEY_IMAGES)!!
        assertEquals(3, three.size)
        assertEquals(photo, three[2])
        assertTrue(three.all { File(it).isFile })
        assertTrue(multi.isFinishing)
    }

    /** Rotate and crop per picture, confirm exports them and (a try left) opens the result screen; real pictures (NATIVE graphics). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun captureResultEditsAndExports() {
        // Two copies of the same picture, so any difference in the output comes only from the
        // per-picture edits.
        val activity = capture(listOf(photo, photo), "wz")
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val crop = activity.findViewById<TextView>(R.id.crop_toggle)
        assertEquals(2, (pager.adapter as ImageEditAdapter).itemCount)
        assertEquals("裁剪", crop.text)
        // Rotate and crop act on page 0 only. After moving to page 1 the label reads 裁剪 again, so
        // the crop choice is kept per picture.
        click(activity.findViewById(R.id.rotate_left))
        click(crop)
        assertEquals("不裁剪", crop.text)
        // smoothScroll false changes the page at once, without an animation to wait for.
        pager.setCurrentItem(1, false)
        TestSupport.idle()
        assertEquals("裁剪", crop.text)
        click(activity.findViewById(R.id.confirm))
        val result = next()!!
        assertEquals(GeneralResultActivity::class.java.name, result.component!!.className)
        // Each exported file is decoded to read its width and height.
        val sizes = result.getStringArrayListExtra(KEY_IMAGES)!!.map { p ->
            BitmapFactory.decodeFile(p).let { "${it.width}x${it.height}" }
        }
        // Both outputs come from the same source yet differ in size, so page 0's edits reached
        // only the first picture.
        assertEquals(listOf("40x60", "20x15"), sizes)
        // The run is unpaid, so this export used one try.
        assertEquals(1, PreferenceStore.getTryCount())
    }

    /** "tp_pdf" and "pdf": unpaid with no try, VipActivity first; after payment the pages show two to a page (also in a rebound one-picture page) with the watermark. */
    @Test
    fun pdfPagesPassTheGateTwoToAPage() {
        // The same gate and layout are checked for both PDF types, each with a fresh capture
        // screen.
        for (type in listOf("tp_pdf", "pdf")) {
            val activity = capture(listOf(photo, photo, photo), type)
            // Confirm opens VipActivity first, and the page list stays hidden.
            click(activity.findViewById(R.id.confirm))
            assertEquals(VipActivity::class.java.name, next()!!.component!!.className)
            val pages = activity.findViewById<RecyclerView>(R.id.pdf_pages)
            assertEquals(View.GONE, pages.visibility)
            // Invoking the callback left with VipActivity continues the export on the same screen:
            // nothing new is started, the pager is hidden and the pages are shown.
            VipActivity.pendingCallback!!.invoke()
            TestSupport.idle()
            assertNull(next())
            assertEquals(View.GONE, activity.findViewById<View>(R.id.pager).visibility)
            assertEquals(View.VISIBLE, pages.visibility)
            assertTrue(pages.adapter is ImagePdfPageAdapter)
            // Three pictures at two per page make ⌈3/2⌉ = 2 pages. Page 2 holds only picture 3, so
            // its second slot is INVISIBLE, which keeps its space.
            assertEquals(2, pages.adapter!!.itemCount)
            assertEquals(View.VISIBLE, pages.getChildAt(0).findViewById<View>(R.id.image2).visibility)
            assertEquals(View.INVISIBLE, pages.getChildAt(1).findViewById<View>(R.id.image2).visibility)
            val onePicture = pages.getChildViewHolder(pages.getChildAt(1))
            // Rebinding the one-picture holder to page 1 must show image2 again, so a reused
            // holder does not keep the hidden slot.
            pages.adapter!!.bindViewHolder(onePicture, 0)
            assertEquals(View.VISIBLE, onePicture.itemView.findViewById<View>(R.id.image2).visibility)
            val page = pages.getChildAt(0).findViewById<PdfPageView>(R.id.page_view)
            // The legacy canvas shadow records drawn text. The first text drawn on the page must
            // be the app name, which is the watermark.
            val canvas = Canvas(Bitmap.createBitmap(page.width, page.height, Bitmap.Config.ARGB_8888))
            page.draw(canvas)
            val drawn = Shadow.extract<ShadowLegacyCanvas>(canvas)
            assertTrue(drawn.textHistoryCount > 0)
            assertEquals(app.getString(R.string.app_name), drawn.getDrawnTextEvent(0).text)
        }
    }

    /** Trial gate: VIP goes on uncounted, tries are counted up to the limit, then VipActivity and no result screen. */
    @Test
    fun trialGate() {
        // A paid run reaches the result screen without counting a try, so the count stays 0.
        PaySdk.setPaidForTest(true)
        click(capture(listOf(photo), "dwsb").findViewById(R.id.confirm))
        assertEquals(GeneralResultActivity::class.java.name, next()!!.component!!.className)
        assertEquals(0, PreferenceStore.getTryCount())
        PaySdk.setPaidForTest(false)
        // Each entry joins the next screen's simple name and whether the capture screen is
        // finishing, for example VipActivityfalse.
        val screens = (1..3).map {
            val activity = capture(listOf(photo), "wz")
            click(activity.findViewById(R.id.confirm))
            next()!!.component!!.className.substringAfterLast('.') + activity.isFinishing
        }
        // Unpaid, the first two exports go through and finish their screen, and the third is
        // stopped at VipActivity. That makes two tries the limit.
        assertEquals(listOf("GeneralResultActivitytrue", "GeneralResultActivitytrue", "VipActivityfalse"), screens)
        assertNull(next())
        // The blocked third export does not raise the count past 2.
        assertEquals(2, PreferenceStore.getTryCount())
        // Invoking the pending callback then lets the blocked export through to the result screen.
        VipActivity.pendingCallback!!.invoke()
        assertEquals(GeneralResultActivity::class.java.name, next()!!.component!!.className)
    }

    /** No camera: a toast and the camera stays, as after an empty gallery pick; no picture: a toast and the edit screen closes. */
    @Test
    fun noCameraNoPicture() {
        // reset cleared the camera image, so this capture has no picture to hand on.
        val cam = camera("wz")
        click(cam.findViewById(R.id.capture))
        assertEquals(app.getString(R.string.camera_no_picture), ShadowToast.getTextOfLatestToast())
        assertNull(next())
        click(cam.findViewById(R.id.gallery))
        // A cancelled pick with no data starts no screen with a component, and the camera stays
        // open.
        shadowOf(cam).receiveResult(shadowOf(cam).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        TestSupport.idle()
        assertNull(next()?.component)
        assertFalse(cam.isFinishing)
        // With an empty picture list the edit screen shows a toast and finishes. capture's
        // idleUntil returns as soon as isFinishing is true.
        val edit = capture(emptyList(), "wz")
        assertEquals(app.getString(R.string.capture_no_picture), ShadowToast.getTextOfLatestToast())
        assertTrue(edit.isFinishing)
    }
}
