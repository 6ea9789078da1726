/*
 * Supplies a single tappable entry row that logs the "tysb" event and opens the OCR camera in that
 * mode, launched from the activity given at construction.
 */
package com.tools.app.ui.adapter

import analytics.Analytics
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TysbItemBinding
import com.tools.app.base.BaseViewHolderWithBinding
import com.tools.app.ui.MainActivity
import com.tools.app.ui.OcrCameraActivity

class OcrEntryAdapter(private val activity: MainActivity) : RecyclerView.Adapter<BaseViewHolderWithBinding<TysbItemBinding>>() {
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolderWithBinding<TysbItemBinding> {
        return TysbItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            BaseViewHolderWithBinding(it)
        }
    }

    override fun onBindViewHolder(
        holder: BaseViewHolderWithBinding<TysbItemBinding>,
        position: Int
    ) {
        // The click handler is set on bind. getItemCount is 1, so this is the only row that ever
        // gets it.
        holder.binding.root.setOnClickListener {
            Analytics.EventTrackerInstance.onEvent("tysb")
            OcrCameraActivity.start(activity, "tysb")
        }
    }

    override fun getItemCount(): Int {
        return 1
    }
}
