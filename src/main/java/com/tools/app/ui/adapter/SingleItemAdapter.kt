/*
 * Provides exactly one row built from the document splitter layout, with no data and no click
 * handling set on bind.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocumentSpliterItemBinding
import com.tools.app.base.BaseViewHolderWithBinding

class SingleItemAdapter : RecyclerView.Adapter<BaseViewHolderWithBinding<DocumentSpliterItemBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<DocumentSpliterItemBinding> {
        return DocumentSpliterItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).let {
            BaseViewHolderWithBinding(it)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<DocumentSpliterItemBinding>,
        position: Int
    ) {
    }

    /**
     * Always 1, so onCreateViewHolder runs for this single row, and onBindViewHolder has nothing
     * to fill in.
     */
    override fun getItemCount(): Int {
        return 1
    }
}
