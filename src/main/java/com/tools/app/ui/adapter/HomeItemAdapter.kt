/*
 * Shows a list of home-screen feature tiles built from OcrHomeItem entries, and turns a tap on a
 * tile into navigation chosen by the item's type string. setItems replaces the whole list and
 * redraws it. onBindViewHolder then styles each tile and wires its click. The click logs the type
 * first, then routes to the AR screen, the count-type chooser, the listener, or the OCR camera.
 */
package com.tools.app.ui.adapter

import analytics.Analytics
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemRecogAllBinding
import com.google.ar.core.ArCoreApk
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.ArCoreSupport
import com.tools.app.common.setCornerRadius
import com.tools.app.entity.OcrHomeItem
import com.tools.app.ui.ARActivity
import com.tools.app.ui.ChooseCountTypeActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.dialog.UnsupportedModelDialog
import com.wenx.scanner.ai.R

class HomeItemAdapter(private val activity: MainActivity) :
    RecyclerView.Adapter<BaseViewHolderWithBinding<ItemRecogAllBinding>>() {
    /**
     * Backing list owned by the adapter; only setItems changes it, so positions index into the
     * list passed in last.
     */
    private val items = arrayListOf<OcrHomeItem>()
    private var listener: OnActionListener? = null

    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemRecogAllBinding>, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.bg.setCornerRadius(9f)
        binding.bg.setBackgroundResource(item.icon)
        // The icon resource also decides the hot badge: the AR, translate and count icons show it,
        // and any other icon hides it. The else branch matters because a reused row may still show
        // the badge from an earlier item.
        when (item.icon) {
            R.drawable.ic_all_ar -> {
                binding.hot.visibility = View.VISIBLE
            }

            R.drawable.ic_all_trans -> {
                binding.hot.visibility = View.VISIBLE
            }

            R.drawable.ic_all_count -> {
                binding.hot.visibility = View.VISIBLE
            }

            else -> {
                binding.hot.visibility = View.GONE
            }
        }
        binding.title.text = item.title
        binding.subTitle.text = item.desc
        binding.root.setOnClickListener {
            // Every tap is logged under the item type before routing, whichever branch follows.
            Analytics.EventTrackerInstance.onEvent(item.type)
            if ("MEASURE" == item.type) {
                // AR measuring starts only when ARCore is both supported and installed. Any other
                // result, such as supported but not installed, shows the unsupported-model dialog
                // for the device model.
                if (ArCoreSupport.checkAvailability() == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
                    ARActivity.start(activity)
                } else {
                    UnsupportedModelDialog(activity).showForModel(Build.MODEL)
                }
            } else if ("SCAN_COUNT" == item.type) {
                ChooseCountTypeActivity.start(activity)
            } else if ("tp_pdf" == item.type) {
                // With no listener set, this tap does nothing beyond the logged event.
                listener?.onTpPdfClick()
            } else {
                // Any other type, including an unknown string, is passed to the OCR camera as its
                // mode.
                OcrCameraActivity.start(activity, item.type)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<ItemRecogAllBinding> {
        return ItemRecogAllBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            BaseViewHolderWithBinding(it)
        }
    }

    fun setItems(list: List<OcrHomeItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    interface OnActionListener {
        fun onTpPdfClick()
    }
}
