/*
 * Displays a row of scan modes, marks one as selected, and reports taps to a listener. setItems
 * supplies the modes. On bind, each row gets its name and icon, and the row at selectedPosition
 * gets the selected text state and the highlight background. The adapter only reports the tapped
 * view and position; setSelectedPosition just stores the index, so rows already bound keep their
 * look until they are bound again.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemScanModeBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.entity.ScanItem
import com.wenx.scanner.ai.R

class ScanModeAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemScanModeBinding>>() {

    private val items = arrayListOf<ScanItem>()
    private var listener: OnModeClickListener? = null
    /**
     * Defaults to the second item (index 1); with fewer than two items, no row is marked.
     */
    private var selectedPosition = 1
    private var selectedView: View? = null

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemScanModeBinding>, position: Int) {
        val item = items[position]
        val binding = holder.binding

        binding.mode.text = item.name
        binding.icon.setImageResource(item.iconRes)
        binding.mode.isSelected = position == selectedPosition
        if (position == selectedPosition) {
            selectedView = binding.root
            binding.icon.setBackgroundResource(R.drawable.bg_scan_item_sel)
        } else {
            // Resource 0 clears the background, so a reused row does not keep an earlier
            // highlight.
            binding.icon.setBackgroundResource(0)
        }
        binding.root.setOnClickListener {
            // The position is captured at bind time. With no listener set, taps are ignored.
            listener?.onModeSelected(binding.root, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemScanModeBinding> {
        return ItemScanModeBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            BaseViewHolderWithBinding(it)
        }
    }

    fun setItems(list: List<ScanItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setOnModeClickListener(listener: OnModeClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }

    interface OnModeClickListener {
        fun onModeSelected(view: View, position: Int)
    }
}
