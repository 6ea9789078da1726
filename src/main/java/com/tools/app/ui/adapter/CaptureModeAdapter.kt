/*
 * Lists capture modes as string-resource labels and marks the row at selectedPosition as selected.
 * Taps are only forwarded to the listener with the row view and its position. The adapter does not
 * move the selection itself, so the caller sets the new position and rebinds. getSelectedView
 * returns the root view recorded when the selected row was last bound.
 */
package com.tools.app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCaptureModeBinding
import com.tools.app.base.BaseViewHolderWithBinding

class CaptureModeAdapter :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemCaptureModeBinding>>() {

    /**
     * String resource ids; label.setText(Int) looks each one up as a resource.
     */
    private val modes =
        ArrayList<Int>()

    /**
     * Stays null until the row at selectedPosition has been bound at least once.
     */
    private var selectedView: View? = null
    private var selectedPosition = 0
    private var listener: OnModeClickListener? = null

    interface OnModeClickListener {
        fun onModeSelected(view: View?, position: Int)
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemCaptureModeBinding>, position: Int) {
        val mode = modes[position]
        holder.binding.apply {
            this.label.setText(mode)
            this.label.isSelected = position == selectedPosition
            if (position==selectedPosition) {
                selectedView = this.root
            }
            this.root.setOnClickListener {
                listener?.onModeSelected(this.root, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BaseViewHolderWithBinding<ItemCaptureModeBinding> {
        return BaseViewHolderWithBinding(
            ItemCaptureModeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun getItemCount(): Int = modes.size

    @SuppressLint("NotifyDataSetChanged")
    fun setModes(modeList: List<Int>) {
        modes.clear()
        modes.addAll(modeList)
        notifyDataSetChanged()
    }

    fun getSelectedView(): View? = selectedView

    fun setOnModeClickListener(listener: OnModeClickListener) {
        this.listener = listener
    }

    /**
     * Only stores the index; the highlight and selectedView change when rows are next bound.
     */
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
    }
}
