/*
 * Lists original images by URL for the picture-translation screen, one row per URL, and always
 * keeps the translated-image layer hidden. setOriginals replaces the list and redraws every row.
 * Binding loads the image for each row and records the holder found at selectedPosition.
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

class PicTransOriginalAdapter(private val context: Context? = null) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<PicTransResultItemBinding>>() {

    private val originalUrls = arrayListOf<String>()
    /**
     * Starts at the first row, and nothing in this class changes it.
     */
    private var selectedPosition = 0

    private var selectedHolder: BaseViewHolderWithBinding<PicTransResultItemBinding>? = null

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<PicTransResultItemBinding>, position: Int) {
        // Holders are not recycled, so the stored selectedHolder stays tied to the row it was
        // bound for.
        holder.setIsRecyclable(false)
        val binding = holder.binding

        binding.original.loadImage(originalUrls[position])
        // The shared layout also holds a translated-image view; it is kept hidden so that only the
        // original shows.
        binding.image.visibility = View.GONE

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
        return originalUrls.size
    }

    fun setOriginals(original: ArrayList<String>) {
        originalUrls.clear()
        originalUrls.addAll(original)
        notifyDataSetChanged()
    }
}
