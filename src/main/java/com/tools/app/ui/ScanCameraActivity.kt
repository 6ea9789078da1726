/*
 * Reuses the whole camera flow with the type "zjsm", and replaces only the mode row with the scan
 * modes from resources.
 */
package com.tools.app.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.entity.ScanItem
import com.tools.app.ui.adapter.ScanModeAdapter
import com.wenx.scanner.ai.R

/**
 * The document camera ("zjsm"): the camera screen with the scan modes instead of capture modes.
 */
class ScanCameraActivity : OcrCameraActivity() {

    /**
     * Unlike the base adapter, this one never sets multiMode, which stays false. Every picture
     * here therefore goes straight to the result screen. Tapping a mode changes only which mode is
     * highlighted.
     */
    override fun createModeAdapter(): RecyclerView.Adapter<*> {
        val adapter = ScanModeAdapter()
        adapter.setItems(resources.getStringArray(R.array.scan_modes).map { ScanItem(it, R.drawable.ic_scan_mode) })
        adapter.setOnModeClickListener(object : ScanModeAdapter.OnModeClickListener {
            override fun onModeSelected(view: View, position: Int) {
                adapter.setSelectedPosition(position)
                adapter.notifyDataSetChanged()
            }
        })
        return adapter
    }

    companion object {
        fun start(context: Context) {
            OcrCameraActivity.start(context, "zjsm", ScanCameraActivity::class.java)
        }
    }
}
