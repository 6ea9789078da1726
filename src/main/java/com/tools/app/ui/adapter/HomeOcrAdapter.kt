/*
 * Renders one fixed row of home-screen entry buttons, each of which starts a camera or tool
 * screen, plus an animated hot badge while a trial is available. getItemCount is pinned to 1, so
 * onBindViewHolder runs for a single holder and sets every click handler there. viewCount is fixed
 * at construction and decides whether the AR and count entries appear.
 */
package com.tools.app.ui.adapter

import analytics.Analytics
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHomeOcrBinding
import com.google.ar.core.ArCoreApk
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.ArCoreSupport
import com.tools.app.common.canTry
import com.tools.app.common.getDocConvertType
import com.tools.app.common.getTrialTag
import com.tools.app.ui.ARActivity
import com.tools.app.ui.ChooseCountTypeActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.ScanCameraActivity
import com.tools.app.ui.dialog.UnsupportedModelDialog

class HomeOcrAdapter(private val activity: MainActivity, private val viewCount: Int = 6) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemHomeOcrBinding>>() {

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemHomeOcrBinding>, position: Int) {
        val binding = holder.binding
        // The badge animation plays only when canTry accepts the current trial tag; otherwise the
        // view is hidden. A repeatCount of 0 plays the Lottie animation once with no repeats.
        if (canTry(getTrialTag())) {
            binding.lottie.visibility = View.VISIBLE
            // The image folder is set along with the JSON so that images referenced by the
            // animation load from home_hot_lottie/images.
            binding.lottie.setImageAssetsFolder("home_hot_lottie/images")
            binding.lottie.setAnimation("home_hot_lottie/data.json")
            binding.lottie.repeatCount = 0
            binding.lottie.playAnimation()
        } else {
            binding.lottie.visibility = View.GONE
        }
        binding.wz.setOnClickListener {
            Analytics.EventTrackerInstance.onEvent("wz")
            OcrCameraActivity.start(activity, "wz")
        }
        binding.pdf.setOnClickListener {
            Analytics.EventTrackerInstance.onEvent("pdf")
            OcrCameraActivity.start(activity, "pdf")
        }
        binding.defaultEntry.setOnClickListener {
            // getDocConvertType is read at tap time, once for the event and once for the camera
            // mode, so this entry follows whatever it returns when pressed.
            Analytics.EventTrackerInstance.onEvent(getDocConvertType())
            OcrCameraActivity.start(activity, getDocConvertType())
        }
        binding.scan.setOnClickListener {
            Analytics.EventTrackerInstance.onEvent("zjsm")
            ScanCameraActivity.start(activity)
        }
        binding.ar.setOnClickListener {
            // The AR screen opens only when ARCore is supported and installed; otherwise the
            // dialog is shown for Build.MODEL. This entry logs no event.
            if (ArCoreSupport.checkAvailability() == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
                ARActivity.start(activity)
            } else {
                UnsupportedModelDialog(activity).showForModel(Build.MODEL)
            }
        }
        binding.ocrCount.setOnClickListener {
            Analytics.EventTrackerInstance.onEvent("SCAN_COUNT")
            ChooseCountTypeActivity.start(activity)
        }
        // There are six entries in total (wz, pdf, default, scan, ar, count). A viewCount of 4
        // hides the count and AR entries, leaving four; the default of 6 shows all of them.
        if (viewCount == 4) {
            binding.ocrCount.visibility = View.GONE
            binding.ar.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemHomeOcrBinding> {
        return ItemHomeOcrBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            BaseViewHolderWithBinding(it)
        }
    }

    override fun getItemCount(): Int {
        return 1
    }
}
