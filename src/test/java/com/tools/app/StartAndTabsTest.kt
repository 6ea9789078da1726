/*
 * Covers MainActivity's first start and home navigation: the privacy consent dialog, the four-tab
 * bar, and the screens opened from the home and recognition tabs. launch builds and idles, and
 * start also accepts consent. tab clicks a tab and returns the fragment tagged "f" plus its index.
 * row scrolls the list so the position has a holder. opened takes the next recorded intent and
 * checks its class and its KEY_TYPE extra, so every click that starts a screen is followed by
 * exactly one opened call, in order. assertModelDialog checks that the unsupported-model dialog
 * names Build.MODEL, then dismisses it.
 */
package com.tools.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.base.PreferenceStore
import com.tools.app.common.AccountLoadedEvent
import com.tools.app.common.HomeConfig
import com.tools.app.common.HomeItemData
import com.tools.app.common.PermissionManager
import com.tools.app.common.getDocConvertType
import com.tools.app.flowbus.observe
import com.tools.app.ui.CaptureResultActivity
import com.tools.app.ui.ChooseCountTypeActivity
import com.tools.app.ui.DocumentFragment
import com.tools.app.ui.KEY_IMAGES
import com.tools.app.ui.MainActivity
import com.tools.app.ui.MeFragment
import com.tools.app.ui.OcrAllFragment
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.OcrFragment
import com.tools.app.ui.ScanCameraActivity
import com.tools.app.ui.VipActivity
import com.tools.app.ui.dialog.PrivacyDialog
import com.tools.app.ui.dialog.UnsupportedModelDialog
import com.wenx.scanner.ai.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartAndTabsTest {
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { TestSupport.idle() }

    private fun start(): MainActivity = launch().also {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.accept).performClick()
        TestSupport.idle()
    }

    private fun MainActivity.tab(i: Int): Fragment {
        findViewById<ViewGroup>(R.id.tab_bar).getChildAt(i).performClick()
        TestSupport.idle()
        // The fragment is looked up by the tag "f" plus the index, and !! fails when that tab's
        // page has not been added.
        return supportFragmentManager.findFragmentByTag("f$i")!!
    }

    private fun Fragment.row(pos: Int): View {
        val list = requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // Positions off screen have no holder, so the list is scrolled and idled first; !! fails
        // if the position still has none.
        list.scrollToPosition(pos)
        TestSupport.idle()
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun Activity.opened(cls: Class<*>, type: String? = null) {
        // nextStartedActivity removes the intent it returns, so each call checks the next launch.
        // type defaults to null for screens started without the KEY_TYPE extra.
        val next = shadowOf(this).nextStartedActivity
        assertEquals(cls.name, next.component!!.className)
        assertEquals(type, next.getStringExtra(OcrCameraActivity.KEY_TYPE))
    }

    private fun assertModelDialog() {
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is UnsupportedModelDialog && dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.content).text.contains(Build.MODEL))
        dialog.dismiss()
    }

    /**
     * Collects this view and its descendants that have click listeners, depth-first with the view
     * itself first.
     */
    private fun View.clickable(): List<View> =
        (if (hasOnClickListeners()) listOf(this) else emptyList()) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).clickable() } } ?: emptyList())

    /** First start: consent dialog; accepting starts reporting and account loading and shows the four tabs; a later start asks no more. */
    @Test
    fun firstStartAcceptShowsFourTabs() {
        // The reporting flag is reset so that the test shows accepting consent is what starts
        // reporting.
        PermissionManager.setReportingStarted(false)
        val activity = launch()
        var loaded = false
        // The observer is registered before accepting, so an AccountLoadedEvent posted by the
        // accept is seen.
        activity.observe<Any>(AccountLoadedEvent) { loaded = true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PrivacyDialog && dialog.isShowing)
        dialog.findViewById<View>(R.id.accept).performClick()
        TestSupport.idle()
        assertTrue(PreferenceStore.agreed && PermissionManager.isReportingStarted() && loaded)

        val bar = activity.findViewById<ViewGroup>(R.id.tab_bar)
        val texts = activity.resources.getStringArray(R.array.home_tab_txt)
        val icons = activity.resources.obtainTypedArray(R.array.home_tab_drawable)
        val pages = listOf(OcrFragment::class.java, OcrAllFragment::class.java, DocumentFragment::class.java, MeFragment::class.java)
        assertEquals(4, bar.childCount)
        pages.forEachIndexed { i, page ->
            val tab = bar.getChildAt(i) as TextView
            assertEquals(texts[i], tab.text)
            // compoundDrawables[1] is the top drawable, and it must come from the icon at the same
            // index in the typed array.
            assertEquals(icons.getResourceId(i, 0), shadowOf(tab.compoundDrawables[1]).createdFromResId)
            // tab(i) clicks first, so the tab must be both selected and showing the page type
            // expected at its index.
            assertTrue(page.isInstance(activity.tab(i)) && tab.isSelected)
        }

        launch()
        // The latest dialog is still the first one, so the second start showed no new consent
        // dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog())
    }

    /** Rejecting the consent closes the app. */
    @Test
    fun rejectClosesApp() {
        val activity = launch()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.reject).performClick()
        // Rejecting finishes the activity and leaves agreed false.
        assertTrue(activity.isFinishing)
        assertFalse(PreferenceStore.agreed)
    }

    /** Home tab: banner to VIP, the entry row and the more items route by type, the gallery pick opens tp_pdf. */
    @Test
    fun homeTabRoutes() {
        val activity = start()
        val home = activity.tab(0)
        // The banner in row 0 is opened through its first clickable ImageView.
        home.row(0).findViewById<View>(R.id.banner).clickable().first { it is ImageView }.performClick()
        activity.opened(VipActivity::class.java)

        val entry = home.row(1)
        // The default entry must open the camera with whatever type getDocConvertType returns.
        for ((id, type) in listOf(R.id.wz to "wz", R.id.pdf to "pdf", R.id.default_entry to getDocConvertType())) {
            entry.findViewById<View>(id).performClick()
            activity.opened(OcrCameraActivity::class.java, type)
        }
        entry.findViewById<View>(R.id.scan).performClick()
        activity.opened(ScanCameraActivity::class.java, "zjsm")
        entry.findViewById<View>(R.id.ocr_count).performClick()
        activity.opened(ChooseCountTypeActivity::class.java)
        entry.findViewById<View>(R.id.ar).performClick()
        assertModelDialog()

        val more = HomeConfig.moreItems().map { it.type }
        // The more items start at row 3 of the home list, in HomeConfig.moreItems order, so a
        // type's index plus 3 is its row.
        home.row(3 + more.indexOf("MEASURE")).performClick()
        assertModelDialog()
        home.row(3 + more.indexOf("sxsb")).performClick()
        activity.opened(OcrCameraActivity::class.java, "sxsb")
        home.row(3 + more.indexOf("tp_pdf")).performClick()
        // tp_pdf opens a GET_CONTENT picker, and the result is delivered with a file Uri to a copy
        // of the test photo in the cache.
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        val image = File(activity.cacheDir, "pick.png").apply { writeBytes(StartAndTabsTest::class.java.getResource("/photo.png")!!.readBytes()) }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        TestSupport.idle()
        // The intent is peeked before opened removes it, so its image list can still be read
        // afterwards.
        val result = shadowOf(activity).peekNextStartedActivity()
        activity.opened(CaptureResultActivity::class.java, "tp_pdf")
        assertEquals(listOf(image.path), result.getStringArrayListExtra(KEY_IMAGES))
    }

    /** Recognition tab: the general entry and the grid open the camera by type; MEASURE names the model; SCAN_COUNT picks a count type. */
    @Test
    fun recognitionTabRoutes() {
        val activity = start()
        val recog = activity.tab(1)
        // The grid starts at row 1, after the general entry in row 0, in HomeItemData.getItems
        // order.
        val types = HomeItemData.getItems().map { it.type }
        recog.row(0).findViewById<View>(R.id.ocr).performClick()
        activity.opened(OcrCameraActivity::class.java, "tysb")
        recog.row(1 + types.indexOf("dwsb")).performClick()
        activity.opened(OcrCameraActivity::class.java, "dwsb")
        recog.row(1 + types.indexOf("MEASURE")).performClick()
        assertModelDialog()
        recog.row(1 + types.indexOf("SCAN_COUNT")).performClick()
        activity.opened(ChooseCountTypeActivity::class.java)
    }
}
