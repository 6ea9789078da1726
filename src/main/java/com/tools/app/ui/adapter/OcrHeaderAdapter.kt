/*
 * Shows a single header row with an OCR entry button that logs an analytics event and opens the
 * OCR camera. A Lottie badge animation appears only while canTry accepts the trial tag, and is
 * hidden otherwise.
 */
package com.tools.app.ui.adapter

import analytics.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemOcrAllHeaderBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.canTry
import com.tools.app.common.getTrialTag
import com.tools.app.common.setCornerRadius
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity

class OcrHeaderAdapter(private val activity: MainActivity) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemOcrAllHeaderBinding>>() {
    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemOcrAllHeaderBinding>, position: Int
    ) {
        holder.binding.apply {
            if (canTry(getTrialTag())) {
                this.lottie.visibility = View.VISIBLE
                // Images and animation data are both read from the home_hot_lottie assets folder.
                this.lottie.setImageAssetsFolder("home_hot_lottie/images")
                this.lottie.setAnimation("home_hot_lottie/data.json")
                // A repeat count of 0 plays the animation once without looping.
                this.lottie.setRepeatCount(0)
                this.lottie.playAnimation()
            } else {
                this.lottie.visibility = View.GONE
            }

            this.ocr.setCornerRadius(15f)

            this.ocr.setOnClickListener {
                // The event is logged before the camera starts and uses the same "tysb" key passed
                // as the mode.
                Analytics.EventTrackerInstance.onEvent("tysb")
                OcrCameraActivity.start(activity, "tysb")
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            BaseViewHolderWithBinding<ItemOcrAllHeaderBinding>
    = BaseViewHolderWithBinding(ItemOcrAllHeaderBinding.inflate(
        LayoutInflater.from(parent.context),parent,false
    ))

    override fun getItemCount(): Int {
        return 1
    }
}
