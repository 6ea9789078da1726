/*
 * Lets the user browse folders under the documents root and moves the files passed in the intent
 * into the open folder by renaming them. The list shows only the subfolders of currentDir, sorted
 * by name, and a row of crumbs above it names each level from the root down. Moving is allowed
 * only when there are files and the open folder is not their source. Any successful move finishes
 * with RESULT_OK, which makes DocumentFragment leave selection mode and reload. showNameDialog,
 * shared with DocumentFragment, checks a new name before calling the given make function.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityDocumentMoveBinding
import com.tools.app.base.BaseActivity
import com.tools.app.common.DocumentStore
import com.tools.app.common.showToast
import com.tools.app.ui.adapter.FolderListAdapter
import com.wenx.scanner.ai.R
import listener.FileActionListener
import model.DocumentItem
import java.io.File

/**
 * 移动文档：浏览文件夹，移动到当前打开的文件夹，完成后以 RESULT_OK 结束。
 */
class DocumentMoveActivity : BaseActivity(), FileActionListener {

    private val binding by lazy {
        ActivityDocumentMoveBinding.inflate(layoutInflater)
    }

    private val folderAdapter = FolderListAdapter()
    private lateinit var documentsDir: File
    private lateinit var currentDir: File
    private lateinit var sourceDir: File
    private var files: List<File> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        documentsDir = DocumentStore.rootDir(this)
        // Paths that no longer name files are dropped; an empty result keeps the move button
        // disabled.
        files = intent.getStringArrayListExtra(KEY_FILES).orEmpty().map { File(it) }.filter { it.isFile }
        // The first file's parent stands for all of them, since the fragment sends files from the
        // one folder it shows.
        sourceDir = files.firstOrNull()?.parentFile ?: documentsDir

        folderAdapter.setListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = folderAdapter
        // The root entry returns straight to the documents folder, dropping all crumbs.
        binding.rootDir.root.setOnClickListener { openDir(documentsDir) }
        binding.createFolderBtn.setOnClickListener { createFolder() }
        binding.moveBtn.setOnClickListener { move() }

        openDir(documentsDir)
    }

    override fun onItemClick(item: DocumentItem) {
        openDir(item.file)
    }

    // The folder menu belongs to the documents tab; here the more button opens the folder too.
    override fun onCheckerClick(item: DocumentItem, isSelect: Boolean, location: IntArray) {
        openDir(item.file)
    }

    private fun openDir(dir: File) {
        currentDir = dir
        // Folders only, by name in String order, so "Z" sorts before "a".
        folderAdapter.setData(DocumentStore.list(dir).filter { it.file.isDirectory }, compareBy<DocumentItem> { it.file.name })

        // The path below the documents folder, one tappable name per level.
        binding.pathContainer.removeAllViews()
        // Walks up from dir and stops after documentsDir; for docs/A/B it yields B, A, docs,
        // takeWhile drops docs, and reversing gives crumbs " > A" then " > B". For documentsDir
        // itself no crumb is added.
        generateSequence(dir) { if (it == documentsDir) null else it.parentFile }
            .takeWhile { it != documentsDir }
            .toList()
            .asReversed()
            .forEach { level ->
                val crumb = TextView(this)
                crumb.text = " > ${level.name}"
                crumb.setOnClickListener { openDir(level) }
                binding.pathContainer.addView(crumb)
            }

        // The documents are already in their own folder, so it cannot be the target.
        val canMove = files.isNotEmpty() && dir != sourceDir
        binding.moveBtn.isEnabled = canMove
        // Dimmed to 0.4 alpha as well as disabled.
        binding.moveBtn.alpha = if (canMove) 1f else 0.4f
    }

    private fun createFolder() {
        // The name field starts empty; a successful mkdir reopens currentDir so the new folder
        // appears.
        showNameDialog(this, R.string.document_move_create_folder, "", currentDir, R.string.doc_create_folder_failed) {
            it.mkdir().also { made -> if (made) openDir(currentDir) }
        }
    }

    private fun move() {
        // A file whose name is already taken in the target stays where it is.
        val moved = files.count { file ->
            val target = File(currentDir, file.name)
            !target.exists() && file.renameTo(target)
        }
        // With nothing moved the screen stays open and no result is set.
        if (moved == 0) {
            showToast(R.string.doc_move_failed)
            return
        }
        showToast(getString(R.string.doc_move_done, moved))
        // Set even when only some files moved, so the fragment reloads whenever anything changed.
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private const val KEY_FILES = "files"

        /**
         * Paths travel as strings; onCreate rebuilds the File objects from them.
         */
        fun createIntent(context: Context, files: List<File>): Intent {
            return Intent(context, DocumentMoveActivity::class.java)
                .putStringArrayListExtra(KEY_FILES, ArrayList(files.map { it.path }))
        }
    }
}

/**
 * A dialog with one EditText for the name of a folder in [dir]. It stays open while the name is
 * invalid or taken, or while [make] of that folder fails (then it shows [failedRes]).
 */
internal fun showNameDialog(context: Context, titleRes: Int, name: String, dir: File, failedRes: Int, make: (File) -> Boolean) {
    val edit = EditText(context)
    edit.setSingleLine()
    edit.setHint(R.string.doc_name_hint)
    edit.setText(name)
    // Puts the cursor at the end of the prefilled name.
    edit.setSelection(name.length)
    val dialog = AlertDialog.Builder(context)
        .setTitle(titleRes)
        .setView(edit)
        .setNegativeButton(R.string.doc_cancel, null)
        .setPositiveButton(R.string.doc_ok, null)
        .show()
    // Set after show so that an invalid name does not close the dialog.
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
        // Trimmed, so "  a  " makes "a" and blank input counts as empty.
        val text = edit.text.toString().trim()
        when {
            text.isEmpty() -> showToast(R.string.doc_name_empty)
            // A slash would reach into another folder, and "." or ".." name the folder itself or
            // its parent.
            text.contains('/') || text == "." || text == ".." -> showToast(R.string.doc_name_invalid)
            // Checked before make, so the callers' mkdir or renameTo never targets a path that
            // already exists.
            File(dir, text).exists() -> showToast(R.string.doc_name_exists)
            // make runs at most once per tap; false keeps the dialog open for another try.
            !make(File(dir, text)) -> showToast(failedRes)
            else -> dialog.dismiss()
        }
    }
}
