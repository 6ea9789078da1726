/*
 * Sends the first chosen image to the general recognition service and shows the returned items in
 * a list, with header and footer views built by the OcrModule base helpers. One result list is
 * filled by recognition or restored from saved JSON when replaying history. That same list feeds
 * the on-screen list, the text export and the JSON export. recognize stores the images and
 * launches the request, and on success the result is saved before the listener is told.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LayoutImageGeneralHeaderBinding
import app.binding.OcrTextResultFooterBinding
import app.binding.ResultListBinding
import model.AnimalResult
import com.google.gson.Gson
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.apiService
import com.tools.app.common.encodeImage
import com.tools.app.net.awaitResult
import com.tools.app.net.toFormBody
import com.tools.app.ui.adapter.RecogResultAdapter
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

class OcrImageGeneralModule(tag: String, context: Context) : OcrModule(tag, context) {

    private var listBinding: ResultListBinding? = null
    private var headerBinding: LayoutImageGeneralHeaderBinding? = null
    /**
     * Null until a request returns a list or history is replayed; every reader treats null as no
     * results.
     */
    private var results: MutableList<AnimalResult>? = null

    override fun createContentView(): View {
        listBinding = ResultListBinding.inflate(LayoutInflater.from(context), null, false)
        return listBinding!!.root
    }

    override fun createActionView(): View {
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        // The split and translate actions are hidden before bindFooter runs, so only the
        // remaining footer actions are shown.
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
            // Gson returns null for null content, so a history entry without a document leaves
            // results null and the method returns before touching the list.
            results = Gson().fromJson(getDocument()?.content, ParameterizedTypeImpl(AnimalResult::class.java))
        }
        val results = this.results ?: return
        listBinding?.let {
            val adapter = RecogResultAdapter()
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.adapter = adapter
            adapter.setItems(results)
        }
    }

    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        startRecognize()
    }

    override fun getResultLines(): List<String> {
        val lines = ArrayList<String>()
        results?.forEach {
            // Each item becomes one tab-separated line, e.g. name cat, category animal and score
            // 0.9 give "cat\tanimal\t0.9".
            lines.add("${it.name}\t${it.category}\t${it.score}")
        }
        // Only the first item's description is appended, as a final line after all item lines, and
        // only when it is non-null.
        results?.firstOrNull()?.let { item ->
            item.description?.let { lines.add(it) }
        }
        return lines
    }

    /**
     * With no results, Gson writes the literal null.
     */
    override fun getResultJson(): String = Gson().toJson(results)

    private fun startRecognize() {
        // The request runs as a bare coroutine on the main dispatcher. A request that throws counts
        // as a failure.
        suspend { requestResults() }.startCoroutine(object : Continuation<Boolean> {
            override val context: CoroutineContext
                get() = Dispatchers.Main

            override fun resumeWith(result: Result<Boolean>) {
                if (result.isSuccess) {
                    // Only a returned true counts as success; saveResult runs before the listener
                    // is told, so the stored record exists when onResult(true) arrives.
                    val success = result.getOrNull() == true
                    if (success) saveResult()
                    resultListener?.onResult(success)
                } else {
                    resultListener?.onResult(false)
                }
            }
        })
    }

    private suspend fun requestResults(): Boolean {
        // Only the first image is sent; a null image list returns false without a request, while
        // an empty one throws and ends in the failure branch.
        val path = getImages()?.get(0) ?: return false
        val param = "baike_num=1&&image=" + path.encodeImage()
        results = apiService().recognizeGeneral(param.toFormBody()).awaitResult()
        // A null body from awaitResult means failure, and it also replaces any earlier results
        // with null.
        return results != null
    }

}
