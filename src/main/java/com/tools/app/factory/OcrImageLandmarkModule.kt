/*
 * Holds one landmark result that recognition fills and history replay restores, and feeds it to
 * the list adapter, the text export and the JSON export. recognize stores the chosen images and
 * starts a coroutine on the main dispatcher. On success the result is saved first and the listener
 * is told afterwards. Unlike the list-based modules, the list shows the items inside a single
 * result, and an absent result becomes an empty one.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LayoutImageGeneralHeaderBinding
import app.binding.OcrTextResultFooterBinding
import app.binding.ResultListBinding
import model.CurrencyResult
import model.EmptyLandmarkResult
import com.google.gson.Gson
import com.tools.app.common.apiService
import com.tools.app.common.encodeImage
import com.tools.app.net.awaitResult
import com.tools.app.net.toFormBody
import com.tools.app.ui.adapter.OcrResultAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

/**
 * Recognises one image with the landmark service and shows the result's items in a list. From
 * history, it restores the saved JSON.
 */
class OcrImageLandmarkModule(tag: String, context: Context) : OcrModule(tag, context) {

    private var listBinding: ResultListBinding? = null
    private var headerBinding: LayoutImageGeneralHeaderBinding? = null
    /**
     * Null until a request returns or history is replayed; showResults substitutes an empty
     * result, while getResultLines hands toLines a null item list and getResultJson writes null.
     */
    private var result: CurrencyResult? = null

    override fun createContentView(): View {
        listBinding = ResultListBinding.inflate(LayoutInflater.from(context), null, false)
        return listBinding!!.root
    }

    override fun createActionView(): View {
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        // The split and translate actions are hidden before bindFooter runs.
        binding.actionSplit.visibility = View.GONE
        binding.actionTranslate.visibility = View.GONE
        bindFooter(binding)
        return binding.root
    }

    override fun createHeaderView(): View {
        headerBinding =
            LayoutImageGeneralHeaderBinding.inflate(LayoutInflater.from(context), null, false)
        bindHeader(headerBinding!!)
        return headerBinding!!.root
    }

    override fun attachRecyclerView() {
        listBinding?.let { setupRecycler(it.recyclerView) }
    }

    override fun showResults() {
        // Opened from history: restore the saved result
        if (isFromHistory()) {
            // Saved content is read as EmptyLandmarkResult; null content makes Gson return null,
            // which the fallback below covers.
            result = Gson().fromJson(getDocument()?.content, EmptyLandmarkResult::class.java)
        }
        // Fall back to an empty result so the list still gets an adapter
        val results = result ?: EmptyLandmarkResult()
        listBinding?.let {
            val adapter = OcrResultAdapter()
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.adapter = adapter
            // The adapter takes the result's items rather than the result itself.
            adapter.setValues(results.items)
        }
    }

    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        startRecognize()
    }

    override fun getResultLines(): List<String> {
        return toLines(result?.items)
    }

    override fun getResultJson(): String = Gson().toJson(result)

    private fun startRecognize() {
        // A request that throws counts as a failure. saveResult runs before the listener is told.
        suspend { requestLandmarks() }.startCoroutine(object : Continuation<Boolean> {
            override val context: CoroutineContext
                get() = Dispatchers.Main

            override fun resumeWith(result: Result<Boolean>) {
                if (result.isSuccess) {
                    // Only a returned true counts as success; exceptions from the request land in
                    // the else branch with the same false outcome as a null body.
                    val success = result.getOrNull() == true
                    if (success) saveResult()
                    resultListener?.onResult(success)
                } else {
                    resultListener?.onResult(false)
                }
            }
        })
    }

    private suspend fun requestLandmarks(): Boolean {
        // Only the first image is encoded and sent; a null image list returns false with no
        // request.
        val path = getImages()?.get(0) ?: return false
        val param = "baike_num=1&&image=" + path.encodeImage()
        result = apiService().recognizeLandmark(param.toFormBody()).awaitResult()
        // A null response both reports failure and clears any previous result.
        return result != null
    }

}
