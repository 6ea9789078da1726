/*
 * Base class for recognition modules on the result screen. Subclasses do the recognizing and fill
 * the result list, while this class stores results as documents and wires the shared header and
 * footer. A document is written by storeResult, reached from saveResult or the footer's save
 * action. savedDocument and savedFile remember what was last written, so repeated saves rewrite
 * one file instead of adding new ones. setDocument seeds that memory from a history entry.
 */
package com.tools.app.factory

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutImageGeneralHeaderBinding
import app.binding.OcrTextResultFooterBinding
import app.binding.OcrTextResultHeaderBinding
import com.tools.app.common.DocumentStore
import com.tools.app.common.HomeConfig
import com.tools.app.common.HomeItemData
import com.tools.app.common.showToast
import com.tools.app.ui.dialog.CopyTextDialog
import com.tools.app.utils.Logger
import com.wenx.scanner.ai.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import model.Document
import org.apache.commons.collections4.map.LinkedMap

/**
 * Base of the recognition modules. A module recognizes the chosen images, builds the header,
 * content and action views of the result screen and keeps its result as a [Document].
 *
 * Flow on the result screen: create the views, [attachRecyclerView], then either [recognize]
 * (new images) or [showResults] (opened from a saved document, see [isFromHistory]). After a
 * successful recognition the module calls [saveResult] (which shows and stores the result) and
 * then tells [resultListener].
 */
abstract class OcrModule(val tag: String, val context: Context) {

    /**
     * Told the outcome of a recognition.
     */
    fun interface ResultListener {
        fun onResult(success: Boolean)
    }

    /**
     * Set by the screen before recognize is called. While it is null, the outcome is not reported.
     */
    var resultListener: ResultListener? = null

    /**
     * Called when the header's "toggle image" action is tapped; the result screen shows or hides
     * its image pager.
     */
    var onToggleImage: (() -> Unit)? = null

    /**
     * Paths chosen for a new recognition. It is null for a module opened from history, in which
     * case the document's own images are stored.
     */
    private var images: ArrayList<String>? = null

    /**
     * The saved document the module was opened from, or null for a new recognition.
     */
    private var document: Document? = null

    /**
     * The document last written by this module and its file, so a later save overwrites it.
     */
    private var savedDocument: Document? = null
    /**
     * Null until the first write, or when history was opened without a file. In those cases the
     * next save creates a new file.
     */
    private var savedFile: File? = null

    /**
     * Starts recognizing the chosen images.
     */
    abstract fun recognize(images: ArrayList<String>)

    /**
     * The view holding the result list.
     */
    abstract fun createContentView(): View

    /**
     * Prepares the list of the content view; called after [createContentView].
     */
    abstract fun attachRecyclerView()

    /**
     * Fills the content view with the current result (or the saved one, see [isFromHistory]).
     */
    abstract fun showResults()

    /**
     * The result as text, one entry per line.
     */
    abstract fun getResultLines(): List<String>

    /**
     * The result as the JSON text stored in the document's content.
     */
    abstract fun getResultJson(): String

    fun setImages(images: ArrayList<String>) {
        this.images = images
    }

    fun getImages(): ArrayList<String>? = images

    fun getDocument(): Document? = document

    /**
     * Opens the module on a saved document. [file], when known, is the file the document was read
     * from; saving again then overwrites it.
     */
    fun setDocument(document: Document?, file: File? = null) {
        // All three are replaced together, so passing a null document also clears what the next
        // save would overwrite.
        this.document = document
        savedDocument = document
        savedFile = file
    }

    /**
     * Stays true after later saves, because storeResult replaces document with the newly written
     * copy but never clears it.
     */
    fun isFromHistory(): Boolean = document != null

    /**
     * Called by the modules after a successful recognition, before they tell [resultListener]:
     * shows the result and stores it as a document, unless it is empty.
     */
    fun saveResult() {
        // The result is shown first, so getResultLines reflects what is now displayed. An empty
        // result is still shown, but no file is written.
        showResults()
        if (getResultLines().isNotEmpty()) {
            storeResult()
        }
    }

    /**
     * Writes the current result ([getResultJson]) as a document: a new one titled from the type
     * and the time, or the one last saved / opened, updated in place. Returns the file, or null
     * when it could not be written.
     */
    private fun storeResult(): File? {
        val content = getResultJson()
        val now = System.currentTimeMillis()
        // Changes go to a copy, so savedDocument moves on only once the write succeeds.
        val doc = savedDocument?.copy() ?: Document(type = tag, title = newTitle(now), time = now)
        // Images chosen in this session take priority over the document's own. The new ArrayList
        // keeps later edits from reaching either source list.
        val paths = ArrayList(images ?: doc.images)
        doc.content = content
        doc.images = paths
        // The first image becomes the document's path, or null when there are no images.
        doc.path = paths.firstOrNull()
        // Size is the UTF-8 byte length of the content text, not of the images. For example, two
        // Chinese characters count as 6 bytes.
        doc.size = content.toByteArray(Charsets.UTF_8).size.toLong()
        return try {
            // A document saved or opened before is rewritten in its own file.
            val file = savedFile?.also { DocumentStore.write(it, doc) }
                ?: DocumentStore.save(context, doc)
            // These are recorded only after a successful write, so a failed save leaves the
            // previous target in place.
            savedDocument = doc
            savedFile = file
            // A module opened from history keeps pointing at the newest version. A new recognition
            // keeps document null, so isFromHistory stays false.
            if (document != null) {
                document = doc
            }
            file
        } catch (e: Exception) {
            // Any failure is logged, and null tells the footer's save action to show its failure
            // toast.
            Logger.e("save document failed:" + e.message)
            null
        }
    }

    private fun newTitle(time: Long): String {
        // The type's name as the home tabs show it.
        val name = if (tag == "wz") context.getString(R.string.home_entry_wz)
        else (HomeConfig.moreItems() + HomeItemData.getItems()).firstOrNull { it.type == tag }?.title?.toString() ?: tag
        // The name is followed by the local time to the second as 14 digits, so two saves in the
        // same second get the same title.
        return name + SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date(time))
    }

    /**
     * Default header: the text-result header with its hint and image toggle.
     */
    open fun createHeaderView(): View {
        // Subclasses that build a different header can still reuse inflateHeader and bindHeader.
        val binding = inflateHeader()
        bindHeader(binding)
        return binding.root
    }

    /**
     * Default actions: the text-result footer with copy, share and save.
     */
    open fun createActionView(): View {
        // Inflated without a parent. The screen that receives the view attaches it.
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        bindFooter(binding)
        return binding.root
    }

    /**
     * Inflated with no parent and not attached.
     */
    fun inflateHeader(): OcrTextResultHeaderBinding =
        OcrTextResultHeaderBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Wires the image toggle of the text header; the overload below, of the image header.
     */
    fun bindHeader(binding: OcrTextResultHeaderBinding) {
        binding.toggleImage.setOnClickListener {
            // The callback is read at tap time, so onToggleImage may be set after the header is
            // built.
            onToggleImage?.invoke()
        }
    }

    fun bindHeader(binding: LayoutImageGeneralHeaderBinding) {
        binding.toggleImage.setOnClickListener {
            onToggleImage?.invoke()
        }
    }

    /**
     * Wires copy, share and save; the actions this app has no code for are hidden.
     */
    fun bindFooter(binding: OcrTextResultFooterBinding) {
        // Only copy, share and save stay visible.
        binding.actionConvert.visibility = View.GONE
        binding.actionExcel.visibility = View.GONE
        binding.actionPdf.visibility = View.GONE
        binding.actionWord.visibility = View.GONE
        binding.actionSplit.visibility = View.GONE
        binding.actionTranslate.visibility = View.GONE
        binding.actionCopy.setOnClickListener {
            // resultText already shows the no-result toast, so the click handler just stops here.
            val text = resultText() ?: return@setOnClickListener
            CopyTextDialog(context).setContent(text).show()
        }
        binding.actionShare.setOnClickListener {
            val text = resultText() ?: return@setOnClickListener
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            // A chooser is shown every time, even when only one app handles plain text.
            context.startActivity(Intent.createChooser(send, context.getString(R.string.module_share_title)))
        }
        binding.actionSave.setOnClickListener {
            // The same empty check as saveResult, but here the user gets feedback.
            if (getResultLines().isEmpty()) {
                showToast(R.string.module_no_result)
                return@setOnClickListener
            }
            // Stores what is shown now, edits included; showResults would reload the rows.
            if (storeResult() != null) {
                // Unlike saveResult, this path rewrites the same file even when nothing has
                // changed since the last save.
                showToast(R.string.module_saved)
            } else {
                showToast(R.string.module_save_failed)
            }
        }
    }

    /**
     * The result lines joined by line breaks, or null (with a toast) when there is no result.
     */
    private fun resultText(): String? {
        // getResultLines is called only once here, so a subclass may build the lines on demand.
        val lines = getResultLines()
        if (lines.isEmpty()) {
            showToast(R.string.module_no_result)
            return null
        }
        return lines.joinToString("\n")
    }

    /**
     * Gives the list a vertical linear layout.
     */
    fun setupRecycler(recyclerView: RecyclerView) {
        // Each call replaces any previous layout manager.
        recyclerView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * One "key：value" line per entry, in the map's order; no lines for a null map.
     */
    fun toLines(map: LinkedMap<String, String>?): List<String> {
        val lines = ArrayList<String>()
        if (map != null) {
            for ((key, value) in map) {
                // Lines follow the map's iteration order, which for a LinkedMap is insertion
                // order. For example, {a=1, b=2} gives a：1 then b：2, with a full-width colon.
                lines.add("$key：$value")
            }
        }
        return lines
    }
}
