/*
 * Lists dish recognition results as a table: a header row, one row per result with name,
 * confidence and calories, and a final row with the first result's description. setItems replaces
 * the data and rebinds every row.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.base.BaseViewHolderWithBinding
import app.binding.ItemImageRecogDishResultBinding
import model.DishResult

class RecogResultAdapter2 : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemImageRecogDishResultBinding>>() {
    private val items: MutableList<DishResult> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemImageRecogDishResultBinding> {
        return BaseViewHolderWithBinding(ItemImageRecogDishResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemImageRecogDishResultBinding>, position: Int) {
        // Row 0 is the header, the last row shows the description of the first result
        holder.binding.name.visibility = View.VISIBLE
        holder.binding.value.visibility = View.VISIBLE
        holder.binding.calorie.visibility = View.VISIBLE
        holder.binding.desc.visibility = View.GONE
        if (position == 0) {
            holder.binding.name.text = "名称"
            holder.binding.value.text = "置信度"
            holder.binding.calorie.text = "卡路里"
        } else if(position - 1 < items.size) {
            val item = items[position - 1]
            holder.binding.name.text = item.name
            // Rounds to three decimals, so 0.87654 shows as 0.877.
            holder.binding.value.text = "%.3f".format(item.probability)
            holder.binding.calorie.text = "${item.calorie}大卡/100g"
        }else{
            holder.binding.name.visibility = View.GONE
            holder.binding.calorie.visibility = View.GONE
            holder.binding.value.visibility = View.GONE
            holder.binding.desc.visibility = View.VISIBLE
            holder.binding.desc.text = "\n" + (items[0].detail?.description ?: "")
        }
    }

    /**
     * An empty list yields no rows at all, so the description branch never reads items[0] from an
     * empty list.
     */
    override fun getItemCount(): Int =if(items.size == 0) 0 else items.size + 2

    fun setItems(list: List<DishResult>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }
}
