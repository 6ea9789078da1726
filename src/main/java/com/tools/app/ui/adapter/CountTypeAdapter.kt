/*
 * Shows a fixed list of counting categories, made of section headers and tappable tiles, from a
 * static table. Each entry's type picks its row kind: getItemViewType reads it, onCreateViewHolder
 * creates the matching holder, and onBindViewHolder fills that holder. A tapped tile looks up its
 * own title resource in CountTypes.titles() and opens OcrCameraActivity with the count type at the
 * same index in CountTypes.types(). For that lookup to work, those two lists must stay aligned
 * position by position and must contain every tile title.
 */
package com.tools.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCountTitleBinding
import app.binding.ItemCountTypeBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.factory.CountTypes
import com.tools.app.ui.OcrCameraActivity
import com.wenx.scanner.ai.R

class CountTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder treats any value other than
     * titleType as a tile.
     */
    private val titleType = 0
    private val imageType = 1
    /**
     * List order is display order: each titleType entry heads the tiles after it, up to the next
     * title. That gives 20 rows: a title at positions 0, 9 and 14, with 8, 4 and 5 tiles after
     * them.
     */
    private val items = arrayListOf(
        CountItem(titleType,R.string.title_count_0),
        CountItem(imageType,R.string.title_count_type_0_1,R.drawable.ic_count_0_1),
        CountItem(imageType,R.string.title_count_type_0_2,R.drawable.ic_count_0_2),
        CountItem(imageType,R.string.title_count_type_0_3,R.drawable.ic_count_0_3),
        CountItem(imageType,R.string.title_count_type_0_4,R.drawable.ic_count_0_4),
        CountItem(imageType,R.string.title_count_type_0_5,R.drawable.ic_count_0_5),
        CountItem(imageType,R.string.title_count_type_0_6,R.drawable.ic_count_0_6),
        CountItem(imageType,R.string.title_count_type_0_7,R.drawable.ic_count_0_7),
        CountItem(imageType,R.string.title_count_type_0_8,R.drawable.ic_count_0_8),

        CountItem(titleType,R.string.title_count_1),
        CountItem(imageType,R.string.title_count_type_1_1,R.drawable.ic_count_1_1),
        CountItem(imageType,R.string.title_count_type_1_2,R.drawable.ic_count_1_2),
        CountItem(imageType,R.string.title_count_type_1_3,R.drawable.ic_count_1_3),
        CountItem(imageType,R.string.title_count_type_1_4,R.drawable.ic_count_1_4),

        CountItem(titleType,R.string.title_count_2),
        CountItem(imageType,R.string.title_count_type_2_1,R.drawable.ic_count_2_1),
        CountItem(imageType,R.string.title_count_type_2_2,R.drawable.ic_count_2_2),
        CountItem(imageType,R.string.title_count_type_2_3,R.drawable.ic_count_2_3),
        CountItem(imageType,R.string.title_count_type_2_4,R.drawable.ic_count_2_4),
        CountItem(imageType,R.string.title_count_type_2_5,R.drawable.ic_count_2_5),
    )

    /**
     * text and drawable are resource ids. Title rows keep the default drawable 0, which only tile
     * binding would read.
     */
    class CountItem(val type:Int, val text:Int, val drawable:Int = 0)

    inner class CountTypeViewHolder(binding : ItemCountTypeBinding, block : ((ItemCountTypeBinding) -> Unit)? = null) : BaseViewHolderWithBinding<ItemCountTypeBinding>(binding, block) {

        // Fills the icon and label, then sets a click handler that captures this item. A recycled
        // holder gets a new handler on every bind.
        fun bindItem(item : CountItem) {
            binding.icon.setImageResource(item.drawable)
            binding.title.text = binding.title.context.getString(item.text)
            binding.root.setOnClickListener {
                // The position of the title in the title list selects the matching count type
                val index = CountTypes.titles().indexOf(item.text)
                // Precondition: the tile's title id must be in CountTypes.titles(), because
                // indexOf returns -1 when it is absent.
                OcrCameraActivity.start(
                    it.context,
                    CountTypes.types()[index]
                )
            }
        }
    }

    inner class TitleViewHolder (binding : ItemCountTitleBinding, block : ((ItemCountTitleBinding) -> Unit)? = null) : BaseViewHolderWithBinding<ItemCountTitleBinding>(binding, block) {

        fun bindTitle(item : CountItem) {
            binding.title.text = binding.title.context.getString(item.text)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder's class decides how to bind it. This matches items[position] because the
        // holder was created from that position's view type.
        if (holder is TitleViewHolder) {
            holder.bindTitle(items[position])
        } else if (holder is CountTypeViewHolder) {
            holder.bindItem(items[position])
        }
    }

    /**
     * viewType 0 creates the header holder; every other value inflates a tile.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == titleType) {
            TitleViewHolder(ItemCountTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            CountTypeViewHolder(ItemCountTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * For example, position 9 holds title_count_1 and returns 0 (header), while position 10
     * returns 1 (tile).
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }
}
