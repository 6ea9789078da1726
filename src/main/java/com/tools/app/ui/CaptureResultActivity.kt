/*
 * Takes picture paths and a type from the intent, as startWithImages writes them, and loads the
 * pictures into an editing pager. The rotate, crop and confirm buttons are wired only after the
 * adapter reports that loading has finished. Confirm exports the edited pictures and routes them
 * by type. The two PDF types preview the pages on this same screen, and a type with a recognition
 * module opens GeneralResultActivity. Both of those go through passTrialGate, which may defer the
 * step until the VIP screen's callback. Any other type only reports the export as saved and
 * closes.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.tools.app.base.BaseActivity
import com.tools.app.common.canTry
import com.tools.app.common.recordTry
import com.tools.app.common.showToast
import com.tools.app.factory.createModule
import com.tools.app.ui.adapter.ImageEditAdapter
import com.tools.app.ui.adapter.ImagePdfPageAdapter
import com.tools.pay.PaySdk
import com.wenx.scanner.ai.R

/**
 * The captured pictures: rotate, crop on or off, then export them. "tp_pdf" and "pdf" preview the
 * exported pages, a type with a recognition module opens its result screen; both pass the trial
 * gate first.
 */
class CaptureResultActivity : BaseActivity() {
    /**
     * Lazy, so the intent is read on first use; a missing extra becomes the empty string rather
     * than null, so the comparisons in confirm never see null.
     */
    private val type by lazy { intent.getStringExtra(OcrCameraActivity.KEY_TYPE).orEmpty() }
    /**
     * Assigned in onCreate before any listener that reads it; confirm relies on it holding the
     * loaded, edited pictures.
     */
    private lateinit var editAdapter: ImageEditAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_capture_result)

        val pager = findViewById<ViewPager2>(R.id.pager)
        val crop = findViewById<TextView>(R.id.crop_toggle)
        editAdapter = ImageEditAdapter(this)
        editAdapter.setListener(object : ImageEditAdapter.CropStateListener {
            override fun onCropChanged(isCrop: Boolean) {
                crop.setText(if (isCrop) R.string.capture_crop_on else R.string.capture_crop_off)
            }
        })
        pager.adapter = editAdapter
        // An absent extra gives the adapter an empty list instead of null; the zero-item check in
        // onComplete then closes the screen.
        val images = intent.getStringArrayListExtra(KEY_IMAGES) ?: arrayListOf()
        editAdapter.setData(images, callback = object : ImageEditAdapter.EditCallback {
            override fun onComplete() {
                if (editAdapter.itemCount == 0) {
                    showToast(R.string.capture_no_picture)
                    finish()
                    return
                }
                // The buttons work on loaded pictures only.
                editAdapter.setCanvasSize(pager.width, pager.height)
                // The pager may already be on a page other than 0, so the adapter is told the
                // current page before the page listener takes over.
                editAdapter.setCurrentPosition(pager.currentItem)
                pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        editAdapter.setCurrentPosition(position)
                    }
                })
                findViewById<View>(R.id.rotate_left).setOnClickListener { editAdapter.rotateLeft() }
                findViewById<View>(R.id.rotate_right).setOnClickListener { editAdapter.rotateRight() }
                crop.setOnClickListener { editAdapter.toggleCrop() }
                findViewById<View>(R.id.confirm).setOnClickListener { confirm() }
            }
        })
    }

    private fun confirm() {
        // Exported once per confirm tap; the same list feeds whichever branch runs.
        val exported = editAdapter.exportImages()
        when {
            // Both PDF types preview the pages inside this screen instead of leaving it, so there
            // is no finish here.
            type == "tp_pdf" || type == "pdf" -> passTrialGate { showPdfPages(exported) }
            // createModule is called only to test whether the type has a module; this instance is
            // dropped, and GeneralResultActivity builds its own from the type.
            createModule(type, this) != null -> passTrialGate {
                GeneralResultActivity.start(this, exported, type)
                finish()
            }
            else -> {
                showToast(R.string.capture_saved)
                finish()
            }
        }
    }

    private fun showPdfPages(pages: ArrayList<String>) {
        // Hides the editor and its buttons so the page list takes the screen; the editing state
        // stays in editAdapter.
        findViewById<View>(R.id.pager).visibility = View.GONE
        findViewById<View>(R.id.edit_bar).visibility = View.GONE
        val pdfAdapter = ImagePdfPageAdapter()
        pdfAdapter.setImageUris(pages)
        // The app name is passed as the watermark of every previewed page.
        pdfAdapter.setWaterMark(getString(R.string.app_name))
        findViewById<RecyclerView>(R.id.pdf_pages).apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(this@CaptureResultActivity)
            adapter = pdfAdapter
        }
    }

    /**
     * VIP goes on; else a try left goes on and is counted; else the VIP screen goes on after payment.
     */
    private fun passTrialGate(next: () -> Unit) {
        when {
            PaySdk.isVip() -> next()
            // Both helpers take the type, so tries are checked and counted per type; the try is
            // recorded before next runs.
            canTry(type) -> {
                recordTry(type)
                next()
            }
            else -> VipActivity.launchWithCallback(this, type) { next() }
        }
    }

    companion object {
        fun start(context: Context, images: ArrayList<String>, type: String) {
            // Delegates to startWithImages so that both result screens read the same extra keys.
            startWithImages(context, CaptureResultActivity::class.java, images, type)
        }
    }
}

/**
 * Extra key for the picture paths, shared with GeneralResultActivity through startWithImages.
 */
internal const val KEY_IMAGES = "images"

/**
 * Starts [cls] with the pictures and the type, as CaptureResultActivity and GeneralResultActivity
 * read them.
 */
internal fun startWithImages(context: Context, cls: Class<*>, images: ArrayList<String>, type: String) {
    context.startActivity(
        Intent(context, cls).putStringArrayListExtra(KEY_IMAGES, images).putExtra(OcrCameraActivity.KEY_TYPE, type)
    )
}
