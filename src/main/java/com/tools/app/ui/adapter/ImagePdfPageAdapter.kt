/*
 * Previews image-to-PDF pages holding up to two images each, with a shared watermark drawn on
 * every page. setImageUris splits the uri list into consecutive pairs, and setWaterMark stores the
 * text and rebinds all pages.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayoutImageToPdfPageBinding
import com.bumptech.glide.Glide
import com.tools.app.base.BaseViewHolderWithBinding

class ImagePdfPageAdapter :
    RecyclerView.Adapter<BaseViewHolderWithBinding<LayoutImageToPdfPageBinding>>() {
    private val pages =
        ArrayList<ArrayList<String>>()

    private var watermark = ""
    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<LayoutImageToPdfPageBinding>, position: Int) {
        val binding = holder.binding
        val imageUris = pages[position]
        // A one-image page hides the second slot; INVISIBLE keeps its space in the layout.
        if (imageUris.size >= 2) {
            binding.image2.visibility = View.VISIBLE
            Glide.with(binding.image2)
                .load(imageUris.get(1))
                .into(binding.image2)
        } else {
            binding.image2.visibility = View.INVISIBLE
        }
        if (imageUris.size >= 1) {
            binding.image1.visibility = View.VISIBLE
            Glide.with(binding.image1)
                .load(imageUris.get(0))
                .into(binding.image1)
        } else {
            binding.image1.visibility = View.INVISIBLE
        }
        binding.pageView.setWaterMark(
            watermark
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<LayoutImageToPdfPageBinding> {
        return BaseViewHolderWithBinding(LayoutImageToPdfPageBinding.inflate(LayoutInflater.from(parent.context),parent,false))
    }

    override fun getItemCount(): Int {
        return pages.size
    }

    fun setImageUris(imageUris: ArrayList<String>?) {
        // A null or empty list returns early and leaves the previous pages in place.
        if (imageUris.isNullOrEmpty() ) {
            return
        }
        pages.clear()
        val images =
            ArrayList<String>()
        for (uri in imageUris) {
            // A full pair is flushed when the next uri arrives. Example: a, b, c, d, e give pages
            // [a, b], [c, d] and, after the loop, [e].
            if (images.size == 2) {
                val chunk =
                    ArrayList<String>()
                // Copy before clearing, because images is reused for the next pair.
                chunk.addAll(images)
                pages.add(chunk)
                images.clear()
                images.add(uri)
            } else {
                images.add(uri)
            }
        }
        // The last group is added as the list itself, since nothing reuses it afterward.
        if (!images.isEmpty()) {
            pages.add(images)
        }
    }

    fun setWaterMark(watermark: String) {
        this.watermark = watermark
        notifyDataSetChanged()
    }
}
