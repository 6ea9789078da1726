/*
 * Shows OCR results as key and value rows from an ordered map, where row n is the map's n-th
 * entry. When editing is on, each value field writes its typed text back into the map under its
 * key, so getResult returns the edited map itself. setEditable only changes a flag, which rows
 * pick up at their next bind.
 */
package com.tools.app.ui.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOcrGeneralResultBinding
import com.tools.app.base.BaseViewHolderWithBinding
import org.apache.commons.collections4.map.LinkedMap

class OcrResultAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemOcrGeneralResultBinding>>() {

    private var values = LinkedMap<String, String>()

    private var editable = false

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemOcrGeneralResultBinding>, position: Int) {
        val binding = holder.binding
        // LinkedMap's get with an int returns the key at that index, and getValue returns the
        // value at that index.
        binding.key.text = values[position]
        // The watcher of the row this holder showed before goes first, so it can't write this row's
        // text under its own key.
        binding.value.removeTextChangedListener(binding.value.tag as TextWatcher?)
        binding.value.setText(values.getValue(position))
        if (editable) {
            binding.value.isFocusableInTouchMode = true
            binding.value.focusable = View.FOCUSABLE
            binding.value.tag = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // put on a key that is already there replaces the value without moving the
                    // entry, so row positions stay the same.
                    values.put(values[position], s.toString())
                }
            }
            binding.value.addTextChangedListener(binding.value.tag as TextWatcher)
        } else {
            binding.value.isFocusableInTouchMode = false
            binding.value.focusable = View.NOT_FOCUSABLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemOcrGeneralResultBinding> =
        BaseViewHolderWithBinding(
            ItemOcrGeneralResultBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int =
        values.size

    fun setValues(result: LinkedMap<String, String>) {
        // The caller's map is kept, not copied, so edits made here show up in it and changes made
        // to it outside show up here after the next bind.
        this.values = result
        notifyDataSetChanged()
    }

    fun getResult(): LinkedMap<String, String> = values

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }
}
