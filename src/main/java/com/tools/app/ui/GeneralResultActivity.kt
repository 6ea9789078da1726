/*
 * Builds a result screen around an OcrModule chosen by type. For a saved document file the type
 * comes from the loaded document, otherwise from the intent. The module supplies header, content
 * and action views, which go into fixed containers, and a pager shows the pictures with a page
 * indicator. A saved document is shown through showResults without recognising. New pictures go to
 * recognize, and the module's result listener hides the progress view when recognition ends.
 */
package com.tools.app.ui

import android.view.View
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.JsonParseException
import app.binding.ActivityGeneralResultBinding
import com.tools.app.base.BaseActivity
import com.tools.app.common.DocumentStore
import com.tools.app.common.showToast
import com.tools.app.factory.OcrModule
import com.tools.app.factory.createModule
import com.tools.app.ui.adapter.ImagePagerAdapter
import com.tools.app.utils.Logger
import com.wenx.scanner.ai.R
import java.io.File

/**
 * The result screen of a recognition module: recognises the given pictures, or shows a saved
 * document again without recognising.
 */
class GeneralResultActivity : BaseActivity() {
    private val binding by lazy { ActivityGeneralResultBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.back.setOnClickListener { finish() }

        // KEY_FILE is set only by open; start passes pictures and a type instead.
        val file = intent.getStringExtra(KEY_FILE)?.let { File(it) }
        val document = file?.let { DocumentStore.load(it) }
        // The stored type wins over any type extra.
        val type = document?.type ?: intent.getStringExtra(OcrCameraActivity.KEY_TYPE).orEmpty()
        val module = createModule(type, this)
        // An unknown type closes the screen before any view is added.
        if (module == null) {
            showToast(R.string.result_open_failed)
            finish()
            return
        }
        // Set before recognize runs; a failure only shows a toast, and the screen stays open.
        module.resultListener = OcrModule.ResultListener { success ->
            binding.recognitionLayout.visibility = View.GONE
            if (!success) {
                showToast(R.string.result_recognize_failed)
            }
        }

        val images = if (document != null) {
            // For a saved document both the module state and the pictures come from it, and the
            // pictures extra is ignored.
            module.setDocument(document, file)
            module.setImages(document.images)
            document.images
        } else {
            // An absent extra becomes an empty list, so the indicator stays hidden.
            intent.getStringArrayListExtra(KEY_IMAGES) ?: arrayListOf()
        }
        binding.resultHeader.addView(module.createHeaderView(), MATCH_PARENT, WRAP_CONTENT)
        binding.resultContent.addView(module.createContentView(), MATCH_PARENT, MATCH_PARENT)
        binding.bottomLayout.addView(module.createActionView(), MATCH_PARENT, WRAP_CONTENT)
        showImages(images)
        // Flips the picture pager; the indicator follows it but stays hidden when there are no
        // pictures.
        module.onToggleImage = {
            binding.imagePager.visibility = if (binding.imagePager.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            binding.imageIndicator.visibility = if (binding.imagePager.visibility == View.VISIBLE && images.isNotEmpty()) View.VISIBLE else View.GONE
        }
        module.attachRecyclerView()

        // The progress view shows while recognising; a saved document shows its rows at once.
        binding.recognitionLayout.visibility = if (document == null) View.VISIBLE else View.GONE
        if (document != null) {
            // Content its module cannot read (malformed JSON) shows no rows instead of crashing.
            try {
                module.showResults()
            } catch (e: JsonParseException) {
                Logger.e("open document failed:" + e.message)
                showToast(R.string.result_open_failed)
            }
        } else {
            // Recognition gets the same list that the pager shows.
            module.recognize(images)
        }
    }

    /**
     * The pictures with the index of the one shown, e.g. "1/3".
     */
    private fun showImages(images: ArrayList<String>) {
        val adapter = ImagePagerAdapter(this)
        adapter.setItems(images)
        binding.imagePager.adapter = adapter
        // With no pictures the indicator is hidden, so its "1/0" text is never seen.
        binding.imageIndicator.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE
        binding.imageIndicator.text = "1/${images.size}"
        binding.imagePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions start at 0, so the second of three pages shows "2/3".
                binding.imageIndicator.text = "${position + 1}/${images.size}"
            }
        })
    }

    companion object {
        private const val KEY_FILE = "file"

        /**
         * Same extras as CaptureResultActivity, written by startWithImages.
         */
        fun start(context: Context, images: ArrayList<String>, type: String) {
            startWithImages(context, GeneralResultActivity::class.java, images, type)
        }

        /**
         * Opens a saved document file (DocumentStore) on its module's result screen.
         */
        fun open(context: Context, file: File) {
            // The absolute path goes as a string and is turned back into a File in onCreate.
            context.startActivity(
                Intent(context, GeneralResultActivity::class.java).putExtra(KEY_FILE, file.absolutePath)
            )
        }
    }
}
