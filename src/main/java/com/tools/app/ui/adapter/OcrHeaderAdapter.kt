package com.tools.app.ui.adapter

import analytics.Analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import binding.ItemOcrAllHeaderBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.DensityUtils
import com.tools.app.common.TrialManager
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity

/**
 * A single header row with the general OCR entry.
 */
class OcrHeaderAdapter(private val activity: MainActivity) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemOcrAllHeaderBinding>>() {
    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<ItemOcrAllHeaderBinding>, position: Int
    ) {
        holder.binding.apply {
            // The animation shows only while the trial is available; GONE otherwise so it takes no
            // space.
            if (TrialManager.canTry(TrialManager.getTrialTag())) {
                this.lottie.visibility = View.VISIBLE
                this.lottie.setImageAssetsFolder("home_hot_lottie/images")
                this.lottie.setAnimation("home_hot_lottie/data.json")
                // A repeat count of 0 plays the animation once.
                this.lottie.setRepeatCount(0)
                this.lottie.s()
            } else {
                this.lottie.visibility = View.GONE
            }

            DensityUtils.roundCorners(this.ocr, 15f)

            this.ocr.setOnClickListener {
                // The logged event uses the same tag passed to the camera.
                Analytics.logEvent("tysb")
                OcrCameraActivity.launch(activity, "tysb")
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
