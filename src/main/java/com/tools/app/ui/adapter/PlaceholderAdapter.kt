/*
 * Shows exactly one row inflated from the placeholder layout. Binding sets nothing, so the row
 * looks just as the layout defines it.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PlaceholderItemBinding2
import com.tools.app.base.BaseViewHolderWithBinding

class PlaceholderAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<PlaceholderItemBinding2>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<PlaceholderItemBinding2> {
        // Inflated without attaching to the parent, because RecyclerView attaches the view itself.
        return PlaceholderItemBinding2.inflate(
            LayoutInflater.from(parent.context), parent, false
        ).let {
            BaseViewHolderWithBinding(it)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<PlaceholderItemBinding2>,
        position: Int
    ) {
    }

    override fun getItemCount(): Int {
        return 1
    }
}
