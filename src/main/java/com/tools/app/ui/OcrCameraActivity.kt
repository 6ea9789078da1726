/*
 * Runs a camera screen for one recognition type and collects image paths in `images`. The paths
 * come from pictures it takes or from pictures picked in the gallery. In single mode the first
 * picture ends the screen. In multi mode pictures pile up behind a counter until it is tapped. The
 * path list and the type then go to CaptureResultActivity, and the camera finishes itself.
 * Subclasses change only the row of modes, by overriding createModeAdapter; they start through the
 * shared start method so the type extra is always set.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.camera.view.PreviewView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ScanActivityBinding
import com.tools.app.base.BaseActivity
import com.tools.app.common.FileSizeHelper
import com.tools.app.common.getCameraTips
import com.tools.app.common.registerImagePicker
import com.tools.app.common.showToast
import com.tools.app.factory.CaptureModeTabs
import com.tools.app.ui.adapter.CaptureModeAdapter
import com.wenx.scanner.ai.R
import java.io.File

/**
 * The camera of one recognition type: takes pictures (one, or several in multi mode) or picks them
 * from the gallery, then hands them to CaptureResultActivity.
 */
open class OcrCameraActivity : BaseActivity() {
    private val binding by lazy { ScanActivityBinding.inflate(layoutInflater) }
    /**
     * A missing extra becomes an empty type, which is still passed on to the tips, the tabs and
     * the result screen.
     */
    private val type by lazy { intent.getStringExtra(KEY_TYPE).orEmpty() }
    private val previewView by lazy { PreviewView(this) }
    /**
     * Chosen by the mode row. While it is false, each picture goes straight to the result.
     */
    private var multiMode = false
    /**
     * Paths from every capture and every pick, in order, kept until the result screen is opened.
     */
    private val images = ArrayList<String>()

    /**
     * URIs that resolve to no path or to a blank path are dropped. If none are left, showResult
     * does nothing and the camera stays open.
     */
    private val pickLauncher = registerImagePicker(this) { uris ->
        images.addAll(uris.mapNotNull { FileSizeHelper.resolvePath(it, this) }.filter { it.isNotBlank() })
        showResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The preview is created in code and fills the area the layout leaves for it.
        binding.previewArea.addView(previewView, MATCH_PARENT, MATCH_PARENT)
        val tips = getCameraTips(this, type)
        binding.scanTipsUp.text = tips
        // Types without tips hide the tip line instead of showing it empty.
        binding.scanTipsUp.visibility = if (tips.isNotEmpty()) View.VISIBLE else View.GONE

        binding.modeRecyclerview.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.modeRecyclerview.adapter = createModeAdapter()

        binding.close.setOnClickListener { finish() }
        binding.capture.setOnClickListener { capture() }
        binding.gallery.setOnClickListener { pickLauncher.launch(true) }
        // In multi mode, tapping the counter ends the series.
        binding.imageProgress.setOnClickListener { showResult() }
        // The list is empty at this point, so the counter starts hidden.
        updateProgress()
    }

    /**
     * The capture modes of CaptureModeTabs; the multi mode keeps taking pictures until the count
     * is tapped.
     */
    protected open fun createModeAdapter(): RecyclerView.Adapter<*> {
        val tabs = CaptureModeTabs(type)
        val adapter = CaptureModeAdapter()
        adapter.setModes(tabs.getTitleResIds())
        val position = tabs.getDefaultPosition()
        adapter.setSelectedPosition(position)
        // Set from the default tab before any tap, so the first capture already follows that mode.
        multiMode = tabs.isMultiMode(position)
        adapter.setOnModeClickListener(object : CaptureModeAdapter.OnModeClickListener {
            override fun onModeSelected(view: View?, position: Int) {
                multiMode = tabs.isMultiMode(position)
                adapter.setSelectedPosition(position)
                adapter.notifyDataSetChanged()
            }
        })
        return adapter
    }

    private fun capture() {
        // Pictures go into a camera folder in the cache; mkdirs does nothing when the folder
        // already exists.
        val dir = File(cacheDir, "camera").apply { mkdirs() }
        previewView.takePicture(dir) { file ->
            runOnUiThread {
                if (file == null) {
                    showToast(R.string.camera_no_picture)
                } else {
                    images.add(file.absolutePath)
                    // Single mode ends the screen at the first picture; multi mode only updates
                    // the count. For example, after three pictures the counter shows 3.
                    if (multiMode) updateProgress() else showResult()
                }
            }
        }
    }

    private fun updateProgress() {
        binding.imageProgress.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE
        // The text is set even while the counter is hidden, so it already holds the current count
        // when the counter appears.
        binding.imageProgress.text = getString(R.string.camera_multi_done, images.size)
    }

    private fun showResult() {
        if (images.isEmpty()) {
            return
        }
        // A copy of the list is passed, then the camera closes so going back does not return to
        // it.
        CaptureResultActivity.start(this, ArrayList(images), type)
        finish()
    }

    companion object {
        const val KEY_TYPE = "type"

        /**
         * Subclasses pass their own class, so they are started with the same type extra.
         */
        fun start(context: Context, type: String, cls: Class<out OcrCameraActivity> = OcrCameraActivity::class.java) {
            context.startActivity(Intent(context, cls).putExtra(KEY_TYPE, type))
        }
    }
}
