/*
 * Shows a list of image sources as swipeable pages, one per item, each loaded by Glide into the
 * item's image view. Callers replace the whole list with setItems, which triggers a full rebind.
 */
package com.tools.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.tools.app.base.BaseViewHolderWithBinding
import app.binding.LayoutImagePagerItemBinding

class ImagePagerAdapter(private val context: Context) : RecyclerView.Adapter<BaseViewHolderWithBinding<LayoutImagePagerItemBinding>>() {
    private val items: ArrayList<String> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<LayoutImagePagerItemBinding> {
        return BaseViewHolderWithBinding(LayoutImagePagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<LayoutImagePagerItemBinding>, position: Int) {
        // Glide is tied to this image view, so a recycled holder's earlier request is replaced by
        // this one. fitCenter scales the image to fit inside the view without cropping.
        Glide.with(holder.binding.image).load(items[position]).fitCenter().into(holder.binding.image)
    }

    fun setItems(value: ArrayList<String>) {
        items.clear()
        // The elements are copied into the adapter's own list, so later changes to the caller's
        // list do not alter what is shown.
        items.addAll(value)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size
}
