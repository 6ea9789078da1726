/*
 * Pages through picture-translation results, pairing each original image with the translated image
 * at the same index and letting the translated layer be shown or hidden. setData fills both lists.
 * Binding loads both images, lets a tap toggle that row's translated layer, and remembers the
 * holder at selectedPosition so toggleSelectedImage can flip that row from outside.
 * setSelectedPosition looks the holder up through the RecyclerView captured in
 * onAttachedToRecyclerView.
 */
package com.tools.app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.PicTransResultItemBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.loadImage

class PicTransResultAdapter(private val context: Context? = null) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<PicTransResultItemBinding>>() {

    private val originalUrls = arrayListOf<String>()
    private val translatedUrls = arrayListOf<String>()
    private var selectedPosition = 0

    private var selectedHolder: BaseViewHolderWithBinding<PicTransResultItemBinding>? = null

    /**
     * Null until the adapter is attached; while it is null, setSelectedPosition leaves
     * selectedHolder null.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Flips between VISIBLE and GONE; an INVISIBLE layer counts as not visible and becomes
     * VISIBLE.
     */
    private fun toggleImageVisibility(binding: PicTransResultItemBinding) {
        if (binding.image.visibility == View.VISIBLE) {
            binding.image.visibility = View.GONE
        } else {
            binding.image.visibility = View.VISIBLE
        }
    }

    /**
     * Does nothing when no holder is recorded, for example before the selected row has been bound.
     */
    fun toggleSelectedImage() {
        selectedHolder?.let {
            toggleImageVisibility(it.binding)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<PicTransResultItemBinding>, position: Int) {
        // Holders are never recycled, so selectedHolder keeps pointing at its own row and a
        // toggled layer is not carried into another position.
        holder.setIsRecyclable(false)
        val binding = holder.binding

        binding.original.loadImage(originalUrls[position])
        binding.image.loadImage(translatedUrls[position])
        binding.root.setOnClickListener {
            toggleImageVisibility(binding)
        }

        if (position == selectedPosition) {
            selectedHolder = holder
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<PicTransResultItemBinding> {
        return PicTransResultItemBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        ).let {
            BaseViewHolderWithBinding(it)
        }
    }

    override fun getItemCount(): Int {
        // The count comes from the translations, so originalUrls must hold at least as many
        // entries. With 3 translations and 2 originals, binding position 2 throws
        // IndexOutOfBoundsException.
        return translatedUrls.size
    }

    fun setData(original: ArrayList<String>, translation: ArrayList<String>) {
        originalUrls.clear()
        translatedUrls.clear()

        originalUrls.addAll(original)
        translatedUrls.addAll(translation)

        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A row already bound becomes the selected holder now; any other one does when bound.
        selectedHolder = recyclerView?.findViewHolderForAdapterPosition(position)
            as BaseViewHolderWithBinding<PicTransResultItemBinding>?
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }
}
