/*
 * Shows the "more" feature entries passed to setItems, each with an icon, a title and an optional
 * "hot" badge. Every tap logs the item type to Analytics and then routes on that type. "MEASURE"
 * opens ARActivity only when ARCore reports SUPPORTED_INSTALLED, and otherwise shows
 * UnsupportedModelDialog for the device model. "tp_pdf" is handed to the OnMoreItemClickListener,
 * and every other type opens OcrCameraActivity with the type string. The MainActivity passed in is
 * the context for all launches and the dialog.
 */
package com.tools.app.ui.adapter

import android.annotation.SuppressLint
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemHomeMoreBinding
import com.google.ar.core.ArCoreApk
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.common.ArCoreSupport
import com.tools.app.entity.OcrHomeItem
import com.tools.app.ui.ARActivity
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity
import com.tools.app.ui.dialog.UnsupportedModelDialog
import com.wenx.scanner.ai.R
import analytics.Analytics

class HomeMoreAdapter(private val activity : MainActivity) : RecyclerView.Adapter<BaseViewHolderWithBinding<ItemHomeMoreBinding>>() {

    /**
     * Holds a copy of the list passed to setItems, so later changes to the caller's list do not
     * affect the rows.
     */
    private val items = ArrayList<OcrHomeItem>()
    private var listener : OnMoreItemClickListener? = null


    override fun onBindViewHolder(holder: BaseViewHolderWithBinding<ItemHomeMoreBinding>, position: Int) {
        val item = items[position]
        val binding = holder.binding
        binding.icon.setImageResource(item.icon)
        // The badge is chosen by icon resource, not by type: only the two listed icons show it.
        // The explicit GONE matters because recycled holders keep their old visibility.
        when (item.icon) {
            R.drawable.ic_ocr_more_measure -> {
                binding.hot.visibility = View.VISIBLE
            }
            R.drawable.ic_ocr_more0 -> {
                binding.hot.visibility = View.VISIBLE
            }
            else -> {
                binding.hot.visibility = View.GONE
            }
        }

        binding.title.text = item.title
        binding.root.setOnClickListener {
            // The event is logged before routing, so taps that end in the unsupported dialog or
            // hit a missing listener are still counted.
            Analytics.EventTrackerInstance.onEvent(item.type)
            if ("MEASURE" == item.type) {
                // Any status other than SUPPORTED_INSTALLED, including a supported device without
                // ARCore installed, shows the dialog.
                if (ArCoreSupport.checkAvailability() == ArCoreApk.Availability.SUPPORTED_INSTALLED) {
                    ARActivity.start(activity)
                } else {
                    UnsupportedModelDialog(activity).showForModel(Build.MODEL)
                }
            } else if ("tp_pdf" == item.type) {
                // With no listener set, a "tp_pdf" tap only logs the event.
                listener?.onClick()
            } else {
                OcrCameraActivity.start(activity, item.type)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolderWithBinding<ItemHomeMoreBinding> {
        return BaseViewHolderWithBinding(ItemHomeMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(list : List<OcrHomeItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun setListener(listener : OnMoreItemClickListener) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    /**
     * Callback for the "tp_pdf" entry, which the adapter does not handle itself.
     */
    interface OnMoreItemClickListener {
        fun onClick()
    }


}
