/*
 * A RecyclerView holder whose item view is the binding's root; it keeps the binding for later row
 * updates.
 */
package com.tools.app.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A holder for one row's binding. [block], when given, runs once on the binding as the holder is
 * made (for example to set up listeners that do not depend on the row).
 */
open class BaseViewHolderWithBinding<T : ViewBinding>(
    val binding: T,
    block: ((T) -> Unit)? = null
) : RecyclerView.ViewHolder(binding.root) {
    init {
        // This runs after the ViewHolder constructor, so itemView is already set.
        block?.invoke(binding)
    }
}
