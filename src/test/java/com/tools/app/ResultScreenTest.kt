/*
 * Runs GeneralResultActivity from start to finish at a fixed 360x640dp xxhdpi size. First a screen
 * started with pictures and a type recognises them, saves one document and offers its text for
 * copying. The same document, reopened from its file, must show the same rows without asking the
 * server again. screen launches from a bare activity, takes the recorded intent from the
 * application shadow, builds the result screen and idles. Failure cases point api.base.url at a
 * closed port or at a local HttpServer that answers "[]", then check the toast, the rows and the
 * store.
 */
package com.tools.app

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.sun.net.httpserver.HttpServer
import com.tools.app.common.DocumentStore
import com.tools.app.ui.GeneralResultActivity
import com.tools.app.ui.adapter.ImagePagerAdapter
import com.tools.app.ui.dialog.CopyTextDialog
import com.wenx.scanner.ai.R
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w360dp-h640dp-xxhdpi")
class ResultScreenTest {
    /**
     * Getters, so each use reads the current application and resolves the picture path again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val photo get() = File(javaClass.getResource("/photo.png")!!.toURI()).path

    @After
    fun reset() {
        System.clearProperty("api.base.url")
    }

    /**
     * The started intent is read from the application shadow, not the host activity's, and the
     * screen is idled once before it is returned.
     */
    private fun screen(start: (Context) -> Unit): Activity {
        start(Robolectric.buildActivity(Activity::class.java).setup().get())
        val intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(GeneralResultActivity::class.java, intent).setup().get().also { TestSupport.idle() }
    }

    private fun recognizing(activity: Activity) = activity.findViewById<View>(R.id.recognition_layout).visibility == View.VISIBLE

    private fun rows(activity: Activity): List<String> {
        // Rows come from the RecyclerView inside the first child of result_content. measure(0, 0)
        // is UNSPECIFIED in both directions, and layout then fixes the bounds at 1080x4000.
        val list = activity.findViewById<ViewGroup>(R.id.result_content).getChildAt(0).findViewById<RecyclerView>(R.id.recycler_view)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // Only rows whose name TextView is visible count, so rows without a shown name, such as a
        // header, are left out.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.name) }
            .filter { it.visibility == View.VISIBLE }.map { it.text.toString() }
    }

    /** Module views, pictures with index, recognition, the picture toggle, rows, saved document, copy; reopening shows the rows without recognising. */
    @Test
    fun resultScreenRecognizesSavesAndReopens() {
        TestSupport.useServer()
        val activity = screen { GeneralResultActivity.start(it, arrayListOf(photo, photo), "dwsb") }
        // The module adds exactly one view to the header and one to the bottom layout.
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.result_header).childCount)
        assertEquals(1, activity.findViewById<ViewGroup>(R.id.bottom_layout).childCount)
        val pager = activity.findViewById<ViewPager2>(R.id.image_pager)
        assertTrue(pager.adapter is ImagePagerAdapter)
        assertEquals(2, pager.adapter!!.itemCount)
        val index = activity.findViewById<TextView>(R.id.image_indicator)
        assertEquals("1/2", index.text)
        // Without smooth scrolling the page change and the indicator update both happen before the
        // next line runs.
        pager.setCurrentItem(1, false)
        assertEquals("2/2", index.text)
        TestSupport.idleUntil { !recognizing(activity) }
        activity.findViewById<View>(R.id.toggle_image).performClick()
        assertEquals(View.GONE, pager.visibility)
        activity.findViewById<View>(R.id.toggle_image).performClick()
        assertEquals(View.VISIBLE, pager.visibility)
        val shown = rows(activity)
        // For dwsb every visible name the server returns ends with the same suffix, and at least
        // one row must show.
        assertTrue(shown.isNotEmpty() && shown.all { it.endsWith("动物") })
        // Recognition stores exactly one document, with both picture paths in the order they were
        // given.
        val saved = DocumentStore.list(DocumentStore.rootDir(app))
        assertEquals(1, saved.size)
        val document = saved[0].document!!
        assertEquals("dwsb", document.type)
        assertEquals(listOf(photo, photo), document.images)
        activity.findViewById<View>(R.id.action_copy).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CopyTextDialog && dialog.isShowing)
        // The copy dialog's text must begin with the first shown row.
        assertTrue(dialog.findViewById<TextView>(R.id.content).text.startsWith(shown[0]))

        // Pointing the API at a closed port means any recognition would fail and toast. No toast
        // and unchanged rows show that reopening used only the saved document, and a store still
        // holding one document shows that reopening does not save again.
        System.setProperty("api.base.url", "http://127.0.0.1:${closedPort()}/")
        val reopened = screen { GeneralResultActivity.open(it, saved[0].file) }
        assertFalse(recognizing(reopened))
        assertEquals(shown, rows(reopened))
        assertEquals(1, DocumentStore.list(DocumentStore.rootDir(app)).size)
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    /**
     * ServerSocket(0) takes a free port and use closes it again, so nothing is listening there
     * when it is returned.
     */
    private fun closedPort() = ServerSocket(0).use { it.localPort }

    /** Server unreachable, or no picture to send: the user is told, nothing is stored and no rows show; an empty answer shows no rows. */
    @Test
    fun failedRecognitionTellsTheUser() {
        System.setProperty("api.base.url", "http://127.0.0.1:${closedPort()}/")
        val types = listOf("tysb", "dwsb", "zwsb", "cpsb", "hbsb", "dbsb", "gssb", "hjsb", "fymx")
        // Two types with a picture are tried against the closed port, then every image type with
        // no picture at all; each case must fail the same way.
        for ((type, images) in listOf("dwsb", "fymx").map { it to arrayListOf(photo) } + types.map { it to arrayListOf<String>() }) {
            // The toast is reset for each case so the assertion sees only this case's toast.
            ShadowToast.reset()
            val activity = screen { GeneralResultActivity.start(it, images, type) }
            TestSupport.idleUntil(5_000) { !recognizing(activity) }
            assertEquals(type, app.getString(R.string.result_recognize_failed), ShadowToast.getTextOfLatestToast())
            assertEquals(emptyList<String>(), rows(activity))
            // A failed recognition must store nothing.
            assertEquals(0, DocumentStore.list(DocumentStore.rootDir(app)).size)
        }
        // A loopback server on a free port answers every path with status 200 and the two-byte
        // body "[]", whose length matches the header.
        val empty = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        empty.createContext("/") { it.sendResponseHeaders(200, 2); it.responseBody.use { body -> body.write("[]".toByteArray()) } }
        empty.start()
        System.setProperty("api.base.url", "http://127.0.0.1:${empty.address.port}/")
        // An empty array from the server must give these five types no rows.
        for (type in listOf("tysb", "dwsb", "zwsb", "cpsb", "gssb")) {
            val activity = screen { GeneralResultActivity.start(it, arrayListOf(photo), type) }
            TestSupport.idleUntil(5_000) { !recognizing(activity) }
            assertEquals(type, emptyList<String>(), rows(activity))
        }
        // stop(0) shuts the server down without waiting for open exchanges.
        empty.stop(0)
    }
}
