/*
 * Sends the first chosen image to the ingredient recognition service and shows the returned items
 * in a list, with header and footer built by the OcrModule base helpers. One result list is filled
 * by recognition or restored from saved JSON on history replay. That list feeds the on-screen
 * list, the text export and the JSON export. The text export goes through buildResultMap, which
 * reduces the items to name-to-score pairs before toLines formats them.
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
import org.apache.commons.collections4.map.LinkedMap

class OcrImageIngredientModule(tag: String, context: Context) : OcrModule(tag, context) {

    private var listBinding: ResultListBinding? = null
    private var headerBinding: LayoutImageGeneralHeaderBinding? = null
    /**
     * Null until a request returns or history is replayed; readers treat null as empty.
     */
    private var results: MutableList<AnimalResult>? = null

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
            // Null saved content gives null here, so showResults then returns without setting an
            // adapter.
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
        // Lines come from name and score only; category and description are left out.
        return toLines(buildResultMap())
    }

    override fun getResultJson(): String = Gson().toJson(results)

    private fun startRecognize() {
        // A request that throws counts as a failure. saveResult runs before the listener hears of
        // success.
        suspend { requestIngredients() }.startCoroutine(object : Continuation<Boolean> {
            override val context: CoroutineContext
                get() = Dispatchers.Main

            override fun resumeWith(result: Result<Boolean>) {
                if (result.isSuccess) {
                    // Only a returned true counts as success, so a null body reports false and
                    // nothing is saved.
                    val success = result.getOrNull() == true
                    if (success) saveResult()
                    resultListener?.onResult(success)
                } else {
                    resultListener?.onResult(false)
                }
            }
        })
    }

    private suspend fun requestIngredients(): Boolean {
        // Only the first image is sent; without an image list the request is skipped and false
        // returned.
        val path = getImages()?.get(0) ?: return false
        val param = "baike_num=1&&image=" + path.encodeImage()
        results = apiService().recognizeIngredient(param.toFormBody()).awaitResult()
        // A null response is failure and also replaces any earlier results with null.
        return results != null
    }

    /**
     * Keys follow the order of the response, and with no results the map is empty. A repeated name
     * replaces the earlier score under that key, so scores 0.8 then 0.6 for the same name leave
     * one entry holding 0.6.
     */
    fun buildResultMap(): LinkedMap<String, String> {
        val map = LinkedMap<String, String>()
        results?.forEach {
            map.put(it.name, it.score.toString())
        }
        return map
    }

}
