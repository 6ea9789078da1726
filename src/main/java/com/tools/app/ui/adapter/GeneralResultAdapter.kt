/*
 * Shows an editable table of text rows under a fixed header row at position 0, so adapter position
 * p maps to rows[p - 1]. Each content field gets a TextWatcher that writes edits straight back
 * into rows. getRows returns that same list, so it reflects whatever the user has typed.
 */
package com.tools.app.ui.adapter

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.GeneralResultItemBinding
import com.tools.app.base.BaseViewHolderWithBinding

class GeneralResultAdapter :
    RecyclerView.Adapter<BaseViewHolderWithBinding<GeneralResultItemBinding>>(){
    private val rows =
        ArrayList<String>()

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<GeneralResultItemBinding>, position: Int) {
        holder.binding.apply {
            // Example: rows ["a", "b"] give three items; position 2 shows index "2" and text "b".
            val text = if (position == 0) "内容" else rows.get(position - 1)
            this.index.text=(if (position == 0) "序号" else position).toString()
            if (position == 0) {
                headerContent.text = text
                headerContent.visibility = View.VISIBLE
                content.visibility = View.INVISIBLE
            } else {
                headerContent.visibility = View.INVISIBLE
                content.visibility = View.VISIBLE
                // a recycled view still carries the watcher of the row it showed before
                (content.tag as? TextWatcher)?.let { content.removeTextChangedListener(it) }
                // The text is set before the new watcher is attached, so filling the field does
                // not write back into rows.
                content.setText(text)
                val watcher = object : TextWatcher {
                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // position is the value captured at bind time, minus one for the header
                        // row.
                        rows.set(position - 1, s.toString())
                    }
                }
                content.addTextChangedListener(watcher)
                content.tag = watcher
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<GeneralResultItemBinding> {
        return BaseViewHolderWithBinding(GeneralResultItemBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        // One extra item for the header, so an empty list still shows the header.
        return rows.size + 1
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRows(resultList: List<String>) {
        rows.clear()
        rows.addAll(resultList)
        notifyDataSetChanged()
    }

    fun getRows(): List<String> {
        // Returns the backing list itself, including edits typed into the fields.
        return rows
    }
}
