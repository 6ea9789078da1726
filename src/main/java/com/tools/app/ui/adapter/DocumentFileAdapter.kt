/*
 * Shows document files filtered by a name keyword and ordered by an optional comparator. allItems
 * holds everything passed to setItems, and shownItems is the current filtered view. filter
 * rebuilds shownItems from allItems, and sort orders both lists and remembers the comparator so
 * later setItems calls reuse it. Selection lives on each DocumentItem's isSelect flag, toggled by
 * the checkbox or set in bulk over the shown items.
 */
package com.tools.app.ui.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemDocumentFileBinding
import com.bumptech.glide.Glide
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.formatFileSize
import com.tools.app.common.formatTime
import listener.FileActionListener
import model.DocumentItem
import java.util.Collections

class DocumentFileAdapter :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemDocumentFileBinding>>() {
    private var listener: FileActionListener? = null

    /**
     * Last filter text, reapplied whenever setItems replaces the data.
     */
    private var keyword = ""
    private val allItems: MutableList<DocumentItem> = ArrayList()
    private val shownItems: MutableList<DocumentItem> = ArrayList()
    /**
     * Last non-null comparator; while null, items keep the order they were given in.
     */
    private var comparator: Comparator<DocumentItem>? = null
    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemDocumentFileBinding>, position: Int) {
        val item = shownItems.get(position)
        holder.binding.apply{
            this.nameText.text = item.file.getName()
            this.checkBox.setSelected(item.isSelect)

            this.timeText.text = formatTime(item.file.lastModified())

            val document = item.document
            // Size text and thumbnail are set only when the item has a document, whose path Glide
            // loads.
            if (document != null) {
                this.sizeText.text = formatFileSize(document.size)
                Glide.with(this.thumbnail)
                    .load(document.path)
                    .into(this.thumbnail)
            }
            this.root.setOnClickListener { listener?.onItemClick(item) }
            this.checkBox.setOnClickListener {
                item.isSelect = !item.isSelect
                // getLocationOnScreen fills the two-element array with the checkbox's screen x and
                // y before it is passed along with the new state.
                listener?.onCheckerClick(item, item.isSelect, IntArray(2).also(it::getLocationOnScreen))
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemDocumentFileBinding> {
        return BaseViewHolderWithBinding(ItemDocumentFileBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return this.shownItems.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        // Only shown items change; items hidden by the filter keep their flags.
        for (item in shownItems) {
            item.isSelect = false
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun selectAll() {
        // Like clearSelection, this touches only items that pass the current filter.
        for (item in shownItems) {
            item.isSelect = true
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(result: List<DocumentItem>, comparator: Comparator<DocumentItem>?) {
        allItems.clear()
        shownItems.clear()

        allItems.addAll(result)
        // Filtering first means sort works on the fresh shownItems; a null comparator falls back
        // to the stored one.
        filter(keyword)
        sort(comparator ?: this.comparator)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun filter(keyword: String) {
        this.keyword = keyword
        shownItems.clear()
        if (TextUtils.isEmpty(this.keyword)) {
            shownItems.addAll(this.allItems)
        } else {
            for (item in this.allItems) {
                val name: String = item.file.getName()
                // Case-sensitive substring match, e.g. keyword "Rep" matches "Report.pdf" but not
                // "report.pdf".
                if (name.contains(this.keyword)) {
                    this.shownItems.add(item)
                }
            }
        }
        this.notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun sort(comparator: Comparator<DocumentItem>?) {
        // A null comparator leaves the order and the stored comparator unchanged but still
        // refreshes.
        if (comparator != null) {
            this.comparator = comparator
            Collections.sort(this.shownItems, comparator)
            Collections.sort(this.allItems, this.comparator)
        }
        this.notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: FileActionListener) {
        this.listener = listener
    }
}
