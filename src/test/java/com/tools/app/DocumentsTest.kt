/*
 * Robolectric tests of the documents tab and its helpers. Documents are written through
 * DocumentStore under its root folder. The main screen is then opened on tab 2 and driven through
 * search, sort, selection, the floating folder menu, opening items and the move screen. listRules
 * checks the three adapters and positionFloating directly, without an activity, by creating and
 * binding rows into a bare FrameLayout. Each file's modified time is set explicitly, so time order
 * does not depend on how fast the files are written.
 */
package com.tools.app

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocumentGridItemBinding
import com.tools.app.Screens.click
import com.tools.app.TestSupport.idle
import com.tools.app.common.DensityUtils
import com.tools.app.common.DocumentStore
import com.tools.app.common.positionFloating
import com.tools.app.ui.DocumentMoveActivity
import com.tools.app.ui.GeneralResultActivity
import com.tools.app.ui.adapter.DocumentAdapter
import com.tools.app.ui.adapter.DocumentFileAdapter
import com.tools.app.ui.adapter.FolderListAdapter
import com.wenx.scanner.ai.R
import java.io.File
import listener.FileActionListener
import model.Document
import model.DocumentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val root by lazy { DocumentStore.rootDir(app) }

    /**
     * Saves a wz document whose content is a one-element JSON array holding "<title> 内容", then
     * sets the file's modified time. The returned file's name is what the cards show.
     */
    private fun save(title: String, modified: Long) =
        DocumentStore.save(app, Document("wz", "[\"$title 内容\"]", title = title, time = modified)).apply { setLastModified(modified) }

    /**
     * Reads only rows that are laid out, which is enough for the few items these tests create.
     */
    private fun names(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.name).text.toString() }

    // Grid: search, sort (cards rebound: a folder shows no size, time and size apart), selection, folder menu,
    // opening a folder and a document; then the list.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun documentsTab() {
        // invoice is older (1,000,000 ms) than contract (2,000,000 ms).
        val invoice = save("发票", 1_000_000)
        val contract = save("合同", 2_000_000)
        File(root, "工作").mkdir()
        val main = Screens.main(2)
        val rv = main.findViewById<RecyclerView>(R.id.doc_recycler_view)
        // Folders come first, then files newest first: contract (2,000,000) before invoice
        // (1,000,000).
        assertEquals(listOf("工作", contract.name, invoice.name), names(rv))
        val search = main.findViewById<EditText>(R.id.doc_search)
        // The keyword also hides the folder 工作, whose name does not contain it.
        search.setText("发票")
        idle()
        assertEquals(listOf(invoice.name), names(rv))
        search.setText("")
        click(main, R.id.doc_sort)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 2, 2)
        // The third sort option puts the older invoice first, and the folder still leads.
        idle()
        assertEquals(listOf("工作", invoice.name, contract.name), names(rv))
        // Cards are bound again to read their views. The folder shows an empty size, and each file
        // shows 0 B.
        val cards = (0 until rv.childCount).map { DocumentGridItemBinding.bind(rv.getChildAt(it)) }
        assertEquals(listOf("", "0 B", "0 B"), cards.map { it.size.text.toString() })
        for (card in cards) {
            // On every card the time and size frames must not intersect.
            val (time, size) = listOf(card.time, card.size).map { Rect(it.left, it.top, it.right, it.bottom) }
            assertFalse(Rect.intersects(time, size))
        }

        // Row 1 is the invoice; ticking it enters selection mode with one item.
        rv.getChildAt(1).findViewById<View>(R.id.checker).performClick()
        idle()
        val count = main.findViewById<TextView>(R.id.doc_selected_count)
        assertEquals("已选择1项", count.text)
        click(main, R.id.doc_select_all)
        // Select all counts 2 here.
        assertEquals("已选择2项", count.text)
        click(main, R.id.doc_clear_selection)
        assertEquals("已选择0项", count.text)
        click(main, R.id.doc_exit_selection)
        assertFalse(main.findViewById<View>(R.id.doc_selection_bar).isShown)

        // Row 0 is the folder 工作. Ticking it opens the floating menu instead of selection mode,
        // and tapping the mask closes the menu.
        rv.getChildAt(0).findViewById<View>(R.id.checker).performClick()
        idle()
        assertTrue(main.findViewById<View>(R.id.floating).isShown)
        click(main, R.id.doc_floating_mask)
        assertFalse(main.findViewById<View>(R.id.floating).isShown)

        // Opening the folder sets the title to its name; back restores 文档.
        rv.getChildAt(0).performClick()
        idle()
        assertEquals("工作", main.findViewById<TextView>(R.id.doc_title).text)
        click(main, R.id.doc_back)
        assertEquals("文档", main.findViewById<TextView>(R.id.doc_title).text)
        // The chosen sort survives the folder round trip, so row 1 is still the invoice. Opening
        // it shows its saved content.
        rv.getChildAt(1).performClick()
        val result = Robolectric.buildActivity(GeneralResultActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        // The first argument is the failure message; on failure it lists every text on the screen.
        assertTrue(Screens.texts(result.window.decorView).toString(), "发票 内容" in Screens.texts(result.window.decorView))

        click(main, R.id.doc_switch_layout)
        // List rows carry more texts, so only the folder row and the file names, which end in
        // json, are kept. The folder row shows its item count, 工作（0）.
        assertEquals(listOf("工作（0）", invoice.name, contract.name), Screens.texts(rv).filter { it.startsWith("工作") || it.endsWith("json") })
    }

    // Selected documents move into a folder created on the move screen; the tab then shows it.
    @Test
    fun moveIntoNewFolder() {
        val invoice = save("发票", 1_000_000)
        val main = Screens.main(2)
        val rv = main.findViewById<RecyclerView>(R.id.doc_recycler_view)
        // The only item, the invoice, is selected.
        rv.getChildAt(0).findViewById<View>(R.id.checker).performClick()
        click(main, R.id.doc_move)
        // The request is kept so the result can be delivered back to it later.
        val request = shadowOf(main).nextStartedActivity
        val move = Robolectric.buildActivity(DocumentMoveActivity::class.java, request).setup().get()
        // Move stays disabled until a destination is chosen.
        assertFalse(move.findViewById<View>(R.id.move_btn).isEnabled)
        click(move, R.id.create_folder_btn)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The folder name goes into the dialog's first EditText.
        Screens.all(dialog.window!!.decorView).filterIsInstance<EditText>()[0].setText("票据")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The new folder is listed with its count, 票据（0）.
        Screens.clickItem(move.findViewById(R.id.recycler_view), "票据（0）")
        click(move, R.id.move_btn)
        assertEquals("已移动1个文档", ShadowToast.getTextOfLatestToast())
        assertTrue(move.isFinishing && File(root, "票据/${invoice.name}").isFile)
        // Returning RESULT_OK for the same request reloads the tab. Only the new folder is left at
        // the root, and selection mode ends.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        idle()
        assertEquals(listOf("票据"), names(rv))
        assertFalse(main.findViewById<View>(R.id.doc_selection_bar).isShown)
    }

    // The adapters' keyword (kept for new items; a cleared one keeps the sort), selection and disabled rules, and where positionFloating puts the menu.
    @Test
    fun listRules() {
        File(root, "发票夹").mkdir()
        listOf("发票", "合同", "发票2").forEachIndexed { i, t -> save(t, 1_000_000L * (i + 1)) }
        // folders and files are the same item objects each adapter receives, so the isSelect
        // values set through one adapter carry over to the next.
        val (folders, files) = DocumentStore.list(root).partition { it.file.isDirectory }
        val byName = compareBy<DocumentItem> { it.file.name }
        val context = ContextThemeWrapper(app, R.style.Theme_Scanner)
        val parent = FrameLayout(context)
        fun <VH : RecyclerView.ViewHolder> rows(a: RecyclerView.Adapter<VH>, id: Int) =
            (0 until a.itemCount).map { a.createViewHolder(parent, a.getItemViewType(it)).also { h -> a.bindViewHolder(h, it) }.itemView.findViewById<TextView>(id).text.toString() }
        // Returns the first three characters of every selected item's name, sorted, across all
        // adapters.
        fun selected() = (folders + files).filter { it.isSelect }.map { it.file.name.take(3) }.sorted()

        val grid = DocumentAdapter()
        grid.setData(folders, files, byName)
        // The keyword is trimmed. Only the files 发票2 and 发票_ remain; the folder 发票夹 is left out
        // even though its name contains 发票. By name, 2 sorts before _.
        grid.filter(" 发票 ")
        assertEquals(listOf("发票2", "发票_"), rows(grid, R.id.name).map { it.take(3) })
        // Sorting keeps the keyword, so the same two files come back reversed.
        grid.sort(compareByDescending { it.file.name })
        assertEquals(listOf("发票_", "发票2"), rows(grid, R.id.name).map { it.take(3) })
        grid.filter("")
        // Select all with no keyword selects the folder and all three files. clearSelection under
        // 发票 then clears only 发票_ and 发票2, leaving 发票夹, which the grid hides under a keyword, and
        // 合同_ selected.
        grid.selectAll()
        grid.filter("发票")
        grid.clearSelection()
        assertEquals(listOf("发票夹", "合同_"), selected())

        val list = DocumentFileAdapter()
        // Shares the grid's file items, so 合同_ arrives selected.
        list.setItems(files, byName)
        list.filter("合同")
        // Clearing under 合同 unselects 合同_, and selecting all under 发票 then selects 发票_ and 发票2.
        list.clearSelection()
        list.filter("发票")
        list.selectAll()
        list.filter("")
        list.sort(compareByDescending { it.file.name })
        // In descending name order 合同 comes before 发票, and _ comes before 2. The folder keeps its
        // selection from the grid.
        assertEquals(listOf("合同_", "发票_", "发票2"), rows(list, R.id.name_text).map { it.take(3) })
        assertEquals(listOf("发票2", "发票_", "发票夹"), selected())
        list.filter("合同")
        // New items are filtered by the 合同 keyword that was already set, so only 合同_ is listed.
        list.setItems(files, byName)
        assertEquals(listOf("合同_"), rows(list, R.id.name_text).map { it.take(3) })

        val folderList = FolderListAdapter()
        var menus = 0
        folderList.setListener(object : FileActionListener {
            override fun onItemClick(item: DocumentItem) {}
            override fun onCheckerClick(item: DocumentItem, isSelect: Boolean, location: IntArray) { menus++ }
        })
        File(root, "合同夹").mkdir()
        folderList.setData(DocumentStore.list(root).filter { it.file.isDirectory }, byName)
        // After sorting, clearing the keyword keeps the descending order: 合同夹 before 发票夹.
        folderList.sort(compareByDescending { it.file.name })
        folderList.filter("")
        assertEquals(listOf("合同夹", "发票夹"), rows(folderList, R.id.name).map { it.take(3) })
        // A disabled list shows the disabled folder icon and does not pass a more-button tap to
        // the listener. Enabled, the same tap raises menus to 1.
        for (disabled in listOf(true, false)) {
            folderList.setDisabled(disabled)
            val row = folderList.createViewHolder(parent, 0).also { folderList.bindViewHolder(it, 0) }.binding
            row.folderMore.performClick()
            assertEquals(if (disabled) R.drawable.ic_folder_disabled else R.drawable.ic_folder, shadowOf(row.icon.drawable).createdFromResId)
            assertEquals(if (disabled) 0 else 1, menus)
        }

        val container = FrameLayout(context)
        // positionFloating places the child with id floating inside the container passed to it.
        val menu = View(context).apply { id = R.id.floating }
        container.addView(menu, FrameLayout.LayoutParams(10, 10, Gravity.END))
        val metrics = app.resources.displayMetrics
        val (w, h) = metrics.widthPixels to metrics.heightPixels
        // Returns the menu's left margin, top margin and gravity after placing it at the point (x,
        // y).
        fun place(x: Int, y: Int): List<Int> {
            positionFloating(container, intArrayOf(x, y))
            return (menu.layoutParams as FrameLayout.LayoutParams).let { listOf(it.leftMargin, it.topMargin, it.gravity) }
        }
        val menuWidth = DensityUtils.dpToPx(148)
        // Away from the edges the menu's top-left sits at the point, and the END gravity is
        // replaced by NO_GRAVITY.
        assertEquals(listOf(10, h / 2, Gravity.NO_GRAVITY), place(10, h / 2))
        // Near the right edge the left margin is clamped to w − menuWidth; if w were 1080 and the
        // menu 444 px wide, the left margin would be 636. Near the bottom the menu goes above the
        // point, by its 138 dp height plus 100 px.
        assertEquals(listOf(w - menuWidth, h - 10 - DensityUtils.dpToPx(138) - 100, Gravity.NO_GRAVITY), place(w - 10, h - 10))
        // A point exactly one menu width from the right edge is used as is.
        assertEquals(w - menuWidth, place(w - menuWidth, 0)[0])
    }
}
