/*
 * Lists animal recognition results as a table: a header row, then one row per result with its
 * name, a progress bar and the score to three decimals, then a closing description row. Every row
 * uses one layout, and binding switches which views are visible. Each branch sets all six
 * visibilities, because a holder may have shown a different kind of row before.
 */
package com.tools.app.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemImageRecogGeneralResultBinding
import model.AnimalResult
import com.tools.app.base.BaseViewHolderWithBinding

class RecogResultAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemImageRecogGeneralResultBinding>>() {

    private val items = ArrayList<AnimalResult>()

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemImageRecogGeneralResultBinding>, position: Int) {
        val binding = holder.binding
        // Position 0 is the header; item rows start at 1, so position p shows items[p-1].
        if (position == 0) {
            binding.name.visibility = View.INVISIBLE
            binding.stage.visibility = View.INVISIBLE
            binding.value.visibility = View.INVISIBLE
            binding.desc.visibility = View.GONE
            binding.headerName.visibility = View.VISIBLE
            binding.headerValue.visibility = View.VISIBLE
        } else {
            val i = position - 1
            if (i < items.size) {
                val item = items[i]
                // Falls back to the plain name when chineseName is null or empty.
                binding.name.text = if (TextUtils.isEmpty(item.chineseName)) item.name else item.chineseName
                // The score is read as a fraction: 0.25 gives progress 25 and text 0.250,
                // formatted in the default locale.
                binding.stage.progress = (item.score * 100).toInt()
                binding.value.setText(String.format("%.3f", item.score))
                binding.name.visibility = View.VISIBLE
                binding.stage.visibility = View.VISIBLE
                binding.value.visibility = View.VISIBLE
                binding.desc.visibility = View.GONE
                binding.headerName.visibility = View.GONE
                binding.headerValue.visibility = View.GONE
            } else {
                // The only position past the last item, items.size + 1, is the description row,
                // filled from the first result's description after a leading newline.
                binding.name.visibility = View.GONE
                binding.stage.visibility = View.GONE
                binding.value.visibility = View.GONE
                binding.desc.visibility = View.VISIBLE
                binding.headerName.visibility = View.GONE
                binding.headerValue.visibility = View.GONE
                binding.desc.text = "\n" + (items[0].description ?: "")
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemImageRecogGeneralResultBinding> =
        BaseViewHolderWithBinding(
            ItemImageRecogGeneralResultBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )

    fun setItems(list: List<AnimalResult>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * An empty list shows nothing, not even the header; otherwise the header and the description
     * add two rows, so 3 results give 5 rows.
     */
    override fun getItemCount(): Int =
        if (items.size == 0) 0 else items.size + 2

}
