/*
 * Lists folders, each showing its name with a file count, its modification time and a "more"
 * button. allItems holds the full set and visibleItems holds what the RecyclerView shows. setData
 * loads allItems, then filter rebuilds visibleItems from the stored keyword, and sort orders both
 * lists. isDisabled greys the folder icons and blocks the "more" button, and isSelecting hides
 * that button. Taps on the button and on the row go to the FileActionListener set by setListener.
 */
package com.tools.app.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDocumentFolderBinding
import model.DocumentItem
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.FileSizeHelper
import com.tools.app.common.formatTime
import com.wenx.scanner.ai.R
import listener.FileActionListener
import java.util.Collections
import java.util.Comparator

class FolderListAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemDocumentFolderBinding>>() {


    /**
     * visibleItems is what positions index into. allItems is the full data that a blank filter
     * copies from.
     */
    private val visibleItems = ArrayList<DocumentItem>()
    private val allItems = ArrayList<DocumentItem>()
    /**
     * Remembered so setData without a comparator keeps the previous order.
     */
    private var comparator : Comparator<DocumentItem>? = null
    private var listener : FileActionListener? = null
    private var keyword = ""
    /**
     * isDisabled changes icons and blocks "more" taps. isSelecting hides the "more" button.
     */
    private var isDisabled = false
    private var isSelecting = false

    /**
     * Only visible items are reset. The checker is never shown here, but isSelect is still passed
     * to the listener.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        visibleItems.forEach {
            it.isSelect = false
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setDisabled(status : Boolean) {
        this.isDisabled = status
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemDocumentFolderBinding>, position: Int) {
        val item = visibleItems[position]
        val binding = holder.binding
        // The folder name is followed by the R.string.count text formatted with
        // FileSizeHelper.FileCounter.countFiles for that folder. The count is recomputed on every
        // bind.
        binding.name.text = item.file.name + binding.root.context.getString(R.string.count, FileSizeHelper.FileCounter.countFiles(item.file))
        // This adapter always hides the per-row checker; the "more" button takes its place.
        binding.checker.visibility = View.GONE
        if (isDisabled) {
            binding.icon.setImageResource(R.drawable.ic_folder_disabled)
        } else {
            binding.icon.setImageResource(R.drawable.ic_folder)
        }

        // While selecting, the "more" button is hidden and no new click handler is set on it.
        if (isSelecting) {
            binding.folderMore.visibility = View.GONE
        } else {
            binding.folderMore.visibility = View.VISIBLE
            binding.folderMore.setOnClickListener {
                // When disabled, the button stays visible but its taps are ignored.
                if (isDisabled) {
                    return@setOnClickListener
                }
                val location = intArrayOf(0,0)
                // The position reported is the "more" button's screen location, not the row's.
                binding.folderMore.getLocationOnScreen(location)
                listener?.onCheckerClick(item,
                    item.isSelect, location
                )
            }
        }
        binding.time.text = formatTime(item.file.lastModified())
        // Row taps reach the listener even when isDisabled is set.
        binding.root.setOnClickListener {
            listener?.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemDocumentFolderBinding> {
        return BaseViewHolderWithBinding(
            ItemDocumentFolderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    /**
     * The list shows what the stored keyword keeps of the new contents. A null comparator falls
     * back to the last one stored. If both are null, the order stays as given.
     */
    fun setData(result : List<DocumentItem>, comparator : Comparator<DocumentItem>? = null) {
        allItems.clear()
        visibleItems.clear()
        allItems.addAll(result)
        // filter runs before sort, so visibleItems is already filled when both lists are sorted
        // together.
        filter(keyword)
        this.sort(comparator ?: this.comparator)
    }

    /**
     * The keyword is stored trimmed. A blank keyword restores allItems, which sort keeps in the
     * same order as the shown list.
     */
    fun filter(keyword : String) {
        this.keyword = keyword.trim()
        visibleItems.clear()
        if (TextUtils.isEmpty(this.keyword)) {
            visibleItems.addAll(allItems)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun sort(comparator : Comparator<DocumentItem>?) {
        // A null comparator leaves both lists and the stored comparator untouched and only
        // refreshes the list.
        comparator?.let {
            this.comparator = it
            Collections.sort(visibleItems, comparator)
            Collections.sort(allItems, comparator)
        }
        notifyDataSetChanged()
    }

    /**
     * Counts only visibleItems, which can be smaller than allItems after a filter.
     */
    override fun getItemCount(): Int {
        return visibleItems.size
    }

    fun setListener(listener : FileActionListener) {
        this.listener = listener
    }
}
