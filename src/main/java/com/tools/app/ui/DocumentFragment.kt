/*
 * Lists the folders and files of currentDir, a folder under the documents root, and keeps them in
 * items. The same split feeds three adapters: one grid adapter, and a folder adapter and a file
 * adapter joined in a ConcatAdapter for the list. reload rebuilds items from DocumentStore and
 * restores the selection by path. The search keyword and the sort order are handed to all three
 * adapters at once, so either layout reflects them. Selection mode marks only files and opens
 * DocumentMoveActivity for them; an OK result ends the selection and reloads. Folders get a
 * floating rename and delete menu placed at the tapped spot.
 */
package com.tools.app.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.base.BaseFragment
import com.tools.app.common.DocumentStore
import com.tools.app.common.positionFloating
import com.tools.app.common.showToast
import com.tools.app.ui.adapter.DocumentAdapter
import com.tools.app.ui.adapter.DocumentFileAdapter
import com.tools.app.ui.adapter.FolderListAdapter
import com.tools.app.ui.adapter.SingleItemAdapter
import com.wenx.scanner.ai.R
import listener.FileActionListener
import model.DocumentItem
import java.io.File

/**
 * 文档页：DocumentStore.rootDir 下保存的文档和文件夹，宫格或列表显示，可搜索、排序、多选、移动。
 */
class DocumentFragment : BaseFragment(), FileActionListener {

    /**
     * Cast in onViewCreated, so the layout's root must be a FrameLayout; the folder menu is
     * positioned inside it.
     */
    private lateinit var root: FrameLayout
    private lateinit var backButton: View
    private lateinit var titleText: TextView
    private lateinit var sortButton: TextView
    private lateinit var layoutButton: TextView
    private lateinit var searchEdit: EditText
    private lateinit var selectionBar: View
    private lateinit var selectedCount: TextView
    private lateinit var moveButton: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyView: View
    /**
     * A tap on this mask closes the folder menu.
     */
    private lateinit var floatingMask: View
    private lateinit var floating: View

    // Grid: folders and files in one adapter. List: folders, the splitter, then files.
    private val gridAdapter = DocumentAdapter()
    private val folderAdapter = FolderListAdapter()
    private val fileAdapter = DocumentFileAdapter()
    /**
     * ConcatAdapter counts positions across all three adapters, so a list position is not an index
     * into files.
     */
    private val listAdapter = ConcatAdapter(folderAdapter, SingleItemAdapter(), fileAdapter)

    private lateinit var rootDir: File
    /**
     * Starts at rootDir; the title and the back button compare it with rootDir to tell whether the
     * root is shown.
     */
    private lateinit var currentDir: File
    /**
     * The same DocumentItem objects go to the adapters, so an isSelect flag flipped here is what
     * the rows show after a refresh.
     */
    private var items: List<DocumentItem> = emptyList()
    /**
     * The folder whose menu is open, or null when the menu is closed; rename and delete do nothing
     * while it is null.
     */
    private var menuFolder: File? = null
    private var isGrid = true
    private var isSelectionMode = false
    /**
     * Picks from comparators: 0 is newest modified first, 1 is oldest first, 2 is by name in
     * case-sensitive String order, so "B.pdf" sorts before "a.pdf".
     */
    private var sortIndex = 0

    // The orders of R.array.doc_sort_orders.
    private val comparators = listOf<Comparator<DocumentItem>>(
        compareByDescending<DocumentItem> { it.file.lastModified() },
        compareBy<DocumentItem> { it.file.lastModified() },
        compareBy<DocumentItem> { it.file.name }
    )

    /**
     * Registered as a field initializer so it exists before the fragment starts, as the Activity
     * Result API requires; only RESULT_OK clears the selection and reloads, and a back press
     * leaves both unchanged.
     */
    private val moveLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            setSelectionMode(false)
            reload()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_document, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        root = view as FrameLayout
        backButton = ViewCompat.requireViewById(view, R.id.doc_back)
        titleText = ViewCompat.requireViewById(view, R.id.doc_title)
        sortButton = ViewCompat.requireViewById(view, R.id.doc_sort)
        layoutButton = ViewCompat.requireViewById(view, R.id.doc_switch_layout)
        searchEdit = ViewCompat.requireViewById(view, R.id.doc_search)
        selectionBar = ViewCompat.requireViewById(view, R.id.doc_selection_bar)
        selectedCount = ViewCompat.requireViewById(view, R.id.doc_selected_count)
        moveButton = ViewCompat.requireViewById(view, R.id.doc_move)
        recyclerView = ViewCompat.requireViewById(view, R.id.doc_recycler_view)
        emptyView = ViewCompat.requireViewById(view, R.id.doc_empty)
        floatingMask = ViewCompat.requireViewById(view, R.id.doc_floating_mask)
        floating = ViewCompat.requireViewById(view, R.id.floating)

        // Every new view starts at the documents root, whatever folder was open before.
        rootDir = DocumentStore.rootDir(requireContext())
        currentDir = rootDir
        gridAdapter.setListener(this)
        folderAdapter.setListener(this)
        fileAdapter.setOnItemClickListener(this)

        // A null parent falls back to rootDir; the button is hidden at the root, so it only walks
        // up inside the tree.
        backButton.setOnClickListener { openDir(currentDir.parentFile ?: rootDir) }
        // Shows the label of the current sortIndex; chooseSort keeps it in step.
        sortButton.text = resources.getStringArray(R.array.doc_sort_orders)[sortIndex]
        sortButton.setOnClickListener { chooseSort() }
        layoutButton.setOnClickListener {
            isGrid = !isGrid
            showLayout()
        }
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs on every edit, including clearing the box, which passes the empty keyword.
            override fun afterTextChanged(s: Editable?) {
                applyKeyword()
            }
        })

        ViewCompat.requireViewById<View>(view, R.id.doc_select_all).setOnClickListener {
            // Acts only on the adapter of the visible layout; in the list layout the folder rows
            // are left alone.
            if (isGrid) gridAdapter.selectAll() else fileAdapter.selectAll()
            updateSelection()
        }
        ViewCompat.requireViewById<View>(view, R.id.doc_clear_selection).setOnClickListener {
            if (isGrid) gridAdapter.clearSelection() else fileAdapter.clearSelection()
            updateSelection()
        }
        ViewCompat.requireViewById<View>(view, R.id.doc_exit_selection).setOnClickListener { setSelectionMode(false) }
        moveButton.setOnClickListener { moveSelected() }

        floatingMask.setOnClickListener { hideFolderMenu() }
        ViewCompat.requireViewById<View>(view, R.id.doc_folder_rename).setOnClickListener { renameFolder() }
        ViewCompat.requireViewById<View>(view, R.id.doc_folder_delete).setOnClickListener { deleteFolder() }

        showLayout()
        // A recreated view starts out of selection mode, in the documents folder.
        setSelectionMode(false)
        reload()
    }

    override fun onPageShow() {
        super.onPageShow()
        // Documents saved elsewhere show up when the tab comes back.
        if (view != null) {
            reload()
        }
    }

    override fun onItemClick(item: DocumentItem) {
        // In selection mode a folder tap does nothing, since only files can be selected.
        if (item.file.isDirectory) {
            if (!isSelectionMode) {
                openDir(item.file)
            }
        } else if (isSelectionMode) {
            // Flips the shared flag, then redraws the rows and the count.
            item.isSelect = !item.isSelect
            refreshRows()
            updateSelection()
        } else {
            GeneralResultActivity.open(requireContext(), item.file)
        }
    }

    override fun onCheckerClick(item: DocumentItem, isSelect: Boolean, location: IntArray) {
        // For a folder row the checker acts as its more button, so it opens the menu instead of
        // selecting.
        if (item.file.isDirectory) {
            showFolderMenu(item.file, location)
        } else {
            // The adapter has already flipped the flag and redrawn its rows.
            if (!isSelectionMode) {
                // The first checked file enters selection mode; setSelectionMode updates the count
                // itself and keeps the flag just set.
                setSelectionMode(true)
            } else {
                updateSelection()
            }
        }
    }

    private fun reload() {
        // Selection survives a reload by path.
        val selected = items.filter { it.isSelect }.map { it.file.path }.toSet()
        items = DocumentStore.list(currentDir).onEach { it.isSelect = it.file.path in selected }
        val folders = items.filter { it.file.isDirectory }
        // A path that is neither a directory nor a file, such as one removed meanwhile, lands in
        // neither list.
        val files = items.filter { it.file.isFile }
        // Each adapter gets the comparator, so new data arrives already in the chosen order.
        val comparator = comparators[sortIndex]
        gridAdapter.setData(folders, files, comparator)
        folderAdapter.setData(folders, comparator)
        fileAdapter.setItems(files, comparator)
        updateEmpty()

        // File equality compares paths, so this holds only when currentDir has exactly rootDir's
        // path.
        val atRoot = currentDir == rootDir
        titleText.text = if (atRoot) getString(R.string.doc_title) else currentDir.name
        backButton.visibility = if (atRoot) View.GONE else View.VISIBLE
        updateSelection()
    }

    private fun openDir(dir: File) {
        hideFolderMenu()
        currentDir = dir
        reload()
    }

    private fun applyKeyword() {
        // The raw text, untrimmed; what counts as a match is up to each adapter.
        val keyword = searchEdit.text.toString()
        gridAdapter.filter(keyword)
        folderAdapter.filter(keyword)
        fileAdapter.filter(keyword)
        updateEmpty()
    }

    private fun chooseSort() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.doc_sort)
            .setSingleChoiceItems(R.array.doc_sort_orders, sortIndex) { dialog, which ->
                sortIndex = which
                sortButton.text = resources.getStringArray(R.array.doc_sort_orders)[which]
                // A new order only re-sorts the three adapters; the folder is not read again, so
                // the selection flags stay as they are.
                val comparator = comparators[which]
                gridAdapter.sort(comparator)
                folderAdapter.sort(comparator)
                fileAdapter.sort(comparator)
                dialog.dismiss()
            }
            .show()
    }

    private fun showLayout() {
        // A fresh layout manager on every switch; the grid has three columns.
        recyclerView.layoutManager = if (isGrid) {
            GridLayoutManager(requireContext(), 3)
        } else {
            LinearLayoutManager(requireContext())
        }
        recyclerView.adapter = if (isGrid) gridAdapter else listAdapter
        layoutButton.setText(if (isGrid) R.string.doc_layout_list else R.string.doc_layout_grid)
        updateEmpty()
    }

    private fun updateEmpty() {
        // In the list layout the splitter is left out of the count, so a folder with no subfolders
        // and no files still shows the empty view.
        val count = if (isGrid) gridAdapter.itemCount else folderAdapter.itemCount + fileAdapter.itemCount
        emptyView.visibility = if (count == 0) View.VISIBLE else View.GONE
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshRows() {
        // Only the adapters that draw selection marks are redrawn; the folder adapter's state
        // changes through setDisabled.
        gridAdapter.notifyDataSetChanged()
        fileAdapter.notifyDataSetChanged()
    }

    /**
     * In selection mode the folders are shown disabled and their menus are off.
     */
    private fun setSelectionMode(value: Boolean) {
        isSelectionMode = value
        // Leaving the mode clears every flag, so re-entering starts with nothing selected;
        // entering keeps the flags as the triggering tap left them.
        if (!value) {
            items.forEach { it.isSelect = false }
            refreshRows()
        }
        gridAdapter.setSelectionMode(value)
        folderAdapter.setDisabled(value)
        selectionBar.visibility = if (value) View.VISIBLE else View.GONE
        moveButton.visibility = if (value) View.VISIBLE else View.GONE
        updateSelection()
    }

    /**
     * Only files count, so a directory is never passed to the move screen.
     */
    private fun selectedFiles(): List<File> = items.filter { it.isSelect && it.file.isFile }.map { it.file }

    private fun updateSelection() {
        selectedCount.text = getString(R.string.doc_selected_count, selectedFiles().size)
    }

    private fun moveSelected() {
        val files = selectedFiles()
        if (files.isEmpty()) {
            showToast(R.string.doc_select_first)
            return
        }
        // The result comes back through moveLauncher, which reloads on success.
        moveLauncher.launch(DocumentMoveActivity.createIntent(requireContext(), files))
    }

    private fun showFolderMenu(folder: File, location: IntArray) {
        menuFolder = folder
        // positionFloating places the menu by margins inside this root, so the screen position is
        // taken relative to it.
        val origin = IntArray(2)
        root.getLocationOnScreen(origin)
        floating.visibility = View.VISIBLE
        floatingMask.visibility = View.VISIBLE
        // For example, a tap at screen point (300, 900) with the root at (0, 200) places the menu
        // at (300, 700).
        positionFloating(root, intArrayOf(location[0] - origin[0], location[1] - origin[1]))
    }

    private fun hideFolderMenu() {
        // Clearing menuFolder turns a late rename or delete tap into a no-op.
        menuFolder = null
        floating.visibility = View.GONE
        floatingMask.visibility = View.GONE
    }

    private fun renameFolder() {
        // The folder is captured before hideFolderMenu clears menuFolder.
        val folder = menuFolder ?: return
        hideFolderMenu()
        // The new name is checked and made in the same parent; renameTo returning false keeps the
        // dialog open with the rename-failed message, and only a success reloads.
        showNameDialog(requireContext(), R.string.doc_rename, folder.name, folder.parentFile!!, R.string.doc_rename_failed) {
            folder.renameTo(it).also { renamed -> if (renamed) reload() }
        }
    }

    private fun deleteFolder() {
        // Captured before hideFolderMenu clears it, as in renameFolder.
        val folder = menuFolder ?: return
        hideFolderMenu()
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.doc_delete_folder_confirm, folder.name))
            .setNegativeButton(R.string.doc_cancel, null)
            .setPositiveButton(R.string.doc_delete) { _, _ ->
                if (!folder.deleteRecursively()) {
                    showToast(R.string.doc_delete_failed)
                }
                reload()
            }
            .show()
    }
}
