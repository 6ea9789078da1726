/*
 * Shows a single list row holding a carousel of drawable resource ids, with a rectangle indicator
 * at the lower right and rounded corners. Each bind builds a fresh BannerPageAdapter over the
 * shared imageIds list, so updateImages changes that list in place and notifies whichever page
 * adapter is current. Tapping a page checks payment at tap time and opens the OCR camera for paid
 * users or the VIP screen otherwise.
 */
package com.tools.app.ui.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBannerBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.DensityUtils
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.VipActivity
import com.tools.pay.PaySdk
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator

class BannerAdapter(private val activity: MainActivity) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemBannerBinding>>() {
    /**
     * Drawable resource ids; the same list object is handed to every BannerPageAdapter, so updates
     * must mutate it rather than replace it.
     */
    private val imageIds =
        mutableListOf<Int>()

    /**
     * Null until the row is first bound; calling updateImages before that only fills imageIds.
     */
    private var bannerAdapter: BannerPageAdapter? = null
    class BannerPageAdapter(
        private val activity: MainActivity,
        data: MutableList<Int>
    ) : BannerImageAdapter<Int>(data) {
        fun bindImage(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            holder.imageView.setImageResource(data)

            // When paid, only positions 0 and 1 have a target, and a tap on any later page does
            // nothing.
            holder.imageView.setOnClickListener {
                if (PaySdk.isPaid()) {
                    when (position) {
                        0 -> {
                            OcrCameraActivity.start(activity, "wz")
                        }

                        1 -> {
                            OcrCameraActivity.start(activity, "tysb")
                        }
                    }
                } else {
                    VipActivity.launch(activity)
                }
            }
        }

        override fun onBindView(holder: BannerImageHolder, data: Int, position: Int, size: Int) {
            bindImage(holder, data, position, size)
        }

    }

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemBannerBinding>, position: Int) {
        bannerAdapter=BannerPageAdapter(activity,imageIds)
        holder.binding.banner.setAdapter(
            bannerAdapter
        ).setIndicator(
                RectangleIndicator(
                    holder.binding.banner.context
                )
            ).setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
        .setIndicatorMargins(holder.binding.banner.indicatorConfig.margins.apply {
            // 10 + 5 dp gives a 15 dp right margin, converted to pixels for the current screen
            // density.
            rightMargin = DensityUtils.dpToPx(10 + 5)
            bottomMargin = DensityUtils.dpToPx(5)
        })
            .setBannerRound(DensityUtils.dpToPxF( 8F))

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BaseViewHolderWithBinding<ItemBannerBinding>
    = BaseViewHolderWithBinding(ItemBannerBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
    ))

    /**
     * Always exactly one row, which holds the whole carousel.
     */
    override fun getItemCount(): Int = 1

    @SuppressLint("NotifyDataSetChanged")
    fun updateImages(list: List<Int>?) {
        imageIds.clear()
        this.bannerAdapter?.notifyDataSetChanged()
        imageIds.addAll(list ?: emptyList())
        this.bannerAdapter?.notifyDataSetChanged()
    }

}
