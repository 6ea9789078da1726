/*
 * Shows the folders and files of one listing as a single list, folders first, with per-file
 * selection and keyword search. setData replaces the two source lists and calls sort. sort orders
 * each source list and then calls filter, which rebuilds visibleItems from them. Binding, counts
 * and selectAll/clearSelection all work on visibleItems only. Checker and row taps are passed to
 * the FileActionListener installed by setListener.
 */
package com.tools.app.ui.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.binding.DocumentGridItemBinding
import model.DocumentItem
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.formatFileSize
import com.tools.app.common.formatTime
import com.wenx.scanner.ai.R
import listener.FileActionListener
import java.util.Collections
import java.util.Comparator

class DocumentAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<DocumentGridItemBinding>>() {

    /**
     * folders and files hold the full data. visibleItems is the filtered, ordered view that
     * adapter positions index into.
     */
    private val folders = ArrayList<DocumentItem>()
    private val files = ArrayList<DocumentItem>()
    private val visibleItems = ArrayList<DocumentItem>()
    /**
     * The last comparator used, so setData can be called with null and keep the current order.
     */
    private var comparator : Comparator<DocumentItem>? = null
    private var listener : FileActionListener? = null
    /**
     * Stored trimmed and reapplied on every sort, so a search survives new data and re-sorting.
     */
    private var keyword = ""
    private var isSelectionMode = false


    /**
     * Only visible items are cleared; items hidden by an active search keep their flag.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        visibleItems.forEach {
            it.isSelect = false
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectionMode(value: Boolean) {
        isSelectionMode = value
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<DocumentGridItemBinding>, position: Int) {
        val item = visibleItems[position]
        val binding = holder.binding
        binding.name.text = item.file.name
        // Folders show no size, and their checker slot shows a "more" icon instead of a radio
        // button.
        if (item.file.isDirectory) {
            binding.icon.setBackgroundColor(Color.WHITE)
            binding.size.text = ""
            binding.checker.setImageResource(R.drawable.ic_folder_more)
            if (isSelectionMode) {
                binding.icon.setImageResource(R.drawable.ic_folder_disabled)
            } else {
                binding.icon.setImageResource(R.drawable.ic_folder)
            }
        } else {
            binding.icon.background = null
            // Size and a Glide thumbnail loaded from the document path are set only when the item
            // has a document.
            val document = item.document
            if (document != null) {
                binding.size.text = formatFileSize(document.size)
                Glide.with(binding.icon).load(document.path).into(binding.icon)
            }
            binding.checker.setImageResource(R.drawable.doc_radio_btn)
        }
        binding.time.text = formatTime(item.file.lastModified())

        // The checker's selected state follows isSelect, so the radio drawable reflects selection
        // after each full refresh.
        binding.checker.isSelected = item.isSelect
        binding.checker.setOnClickListener {
            // A file toggles its own selection before the listener is told, so the listener
            // receives the new value. A folder never toggles: in selection mode its tap is
            // dropped, otherwise it is reported with its unchanged flag.
            if (item.file.isFile) {
                item.isSelect = !item.isSelect
            } else {
                if (isSelectionMode) {
                    return@setOnClickListener
                }
            }
            // getLocationOnScreen writes the checker's screen x and y into this two-slot array,
            // which goes to the listener.
            val location = intArrayOf(0,0)
            it.getLocationOnScreen(location)
            listener?.onCheckerClick(item,
                item.isSelect,
                location
            )
            // A full refresh redraws every checker after a toggle.
            notifyDataSetChanged()
        }

        binding.root.setOnClickListener {
            listener?.onItemClick(item)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<DocumentGridItemBinding> {
        return BaseViewHolderWithBinding(DocumentGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        visibleItems.forEach {
            it.isSelect = true
        }
        notifyDataSetChanged()
    }

    /**
     * A null comparator falls back to the stored one, so callers can refresh the data without
     * repeating the sort order.
     */
    fun setData(folderItems : List<DocumentItem>, fileItems : List<DocumentItem>, comparator : Comparator<DocumentItem>?) {
        folders.clear()
        folders.addAll(folderItems)
        files.clear()
        files.addAll(fileItems)
        this.sort(comparator ?: this.comparator)
    }

    /**
     * Example: "  scan " is stored as "scan". While searching, folders are left out and only files
     * whose name contains "scan" (a case-sensitive substring match) are shown.
     */
    fun filter(keyword : String) {
        this.keyword = keyword.trim()
        visibleItems.clear()
        if (TextUtils.isEmpty(this.keyword)) {
            visibleItems.addAll(folders)
            visibleItems.addAll(files)
        } else {
            files.forEach {
                if (it.file.name.contains(this.keyword)) {
                    visibleItems.add(it)
                }
            }
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun sort(comparator : Comparator<DocumentItem>?) {
        this.comparator = comparator
        Collections.sort(folders, comparator)
        Collections.sort(files, comparator)
        visibleItems.clear()
        this.filter(this.keyword)
        notifyDataSetChanged()
    }

    /**
     * Counts only visible rows, so a search that matches nothing gives 0.
     */
    override fun getItemCount(): Int {
        return visibleItems.size
    }

    fun setListener(listener : FileActionListener) {
        this.listener = listener
    }


}
