/*
 * Sends one image for currency recognition, keeps the single reply and shows its items in a list,
 * following the OcrModule steps. recognize stores the images and starts a coroutine on the main
 * dispatcher. That coroutine posts the first image as a form body and stores a non-null reply in
 * result, then calls saveResult and tells resultListener. listBinding is set only by
 * createContentView, so showResults and attachRecyclerView do nothing until it has run. When the
 * document comes from history, showResults rebuilds result from the stored JSON, so no request is
 * made.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.LayoutImageGeneralHeaderBinding
import app.binding.OcrTextResultFooterBinding
import app.binding.ResultListBinding
import com.google.gson.Gson
import com.tools.app.common.encodeImage
import com.tools.app.common.apiService
import com.tools.app.net.awaitResult
import com.tools.app.net.toFormBody
import com.tools.app.ui.adapter.OcrResultAdapter
import model.CurrencyResponse
import model.CurrencyResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

class OcrImageCurrencyModule(tag: String, context: Context) : OcrModule(tag, context) {

    private var listBinding: ResultListBinding? = null
    private var headerBinding: LayoutImageGeneralHeaderBinding? = null

    /**
     * Holds one CurrencyResult rather than a list, and its items feed both the list view and the
     * text lines. It is null until a request or a history reload fills it.
     */
    private var result: CurrencyResult? = null

    private suspend fun requestRecognition() : Boolean {
        // A null image list returns false at once. An empty one throws at get(0), and resumeWith
        // receives that as a failure.
        val imagePath = getImages()?.get(0) ?: return false
        val body = "baike_num=1&&image=${imagePath.encodeImage()}"
        // A later null reply overwrites an earlier result, so the text lines and JSON then
        // describe no result.
        result = apiService().recognizeCurrency(body.toFormBody()).awaitResult()
        return result != null
    }

    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        startRecognition()
    }

    override fun createContentView(): View {
        // The view is inflated without a parent, and the binding is kept so the recycler can be
        // reached later.
        return ResultListBinding.inflate(LayoutInflater.from(context), null, false).also {
            listBinding = it
        }.run {
            root
        }
    }

    override fun createActionView(): View {
        return OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false).apply {
            // Split and translate actions are hidden for currency results, and bindFooter wires
            // the other actions.
            actionSplit.visibility = View.GONE
            actionTranslate.visibility = View.GONE
            bindFooter(this)
        }.run {
            root
        }
    }

    override fun createHeaderView(): View {
        return LayoutImageGeneralHeaderBinding.inflate(LayoutInflater.from(context), null, false).also {
            headerBinding = it
            bindHeader(it)
        }.run {
            root
        }
    }

    override fun getResultLines(): List<String> {
        // toLines receives the items list, or null when there is no result yet, and builds the
        // text from it.
        return toLines(result?.items)
    }

    override fun attachRecyclerView() {
        listBinding?.let {
            setupRecycler(it.recyclerView)
        }
    }

    override fun showResults() {
        run {
            // A stored document already holds the recognition result as JSON
            if (isFromHistory()) {
                // The JSON is parsed as CurrencyResponse, which must stay assignable to
                // CurrencyResult for this assignment to compile. The text comes from
                // getResultJson.
                result = Gson().fromJson(getDocument()?.content, CurrencyResponse::class.java)
            }
            // When result is still null here, the let block is skipped and the list stays as it
            // was.
            result
        }?.let { res ->
            listBinding?.let {
                // Each call builds a new adapter and layout manager, so calling showResults again
                // replaces the earlier list contents.
                val adapter = OcrResultAdapter()
                with(it.recyclerView) {
                    layoutManager = LinearLayoutManager(this@OcrImageCurrencyModule.context)
                    this.adapter = adapter
                }
                // The items list is passed to the adapter as it is.
                adapter.setValues(res.items)
            }
        }
    }

    private fun startRecognition() {
        // The continuation's context is Dispatchers.Main, so the body is dispatched to the main
        // thread and the listener is called there.
        suspend { requestRecognition() }.startCoroutine(object : Continuation<Boolean> {
            override fun resumeWith(result: Result<Boolean>) {
                if (result.isSuccess) {
                    // A null value counts as failure. saveResult runs before the listener
                    // is told.
                    val res = result.getOrNull() ?: false
                    if (res) {
                        saveResult()
                    }
                    resultListener?.onResult(res)
                } else {
                    // Exceptions from the request end here as false and are not rethrown.
                    resultListener?.onResult(false)
                }
            }

            override val context: CoroutineContext
                get() = Dispatchers.Main
        })
    }

    /**
     * Serialises the single result object, and that text is what a later history load reads back
     * as CurrencyResponse.
     */
    override fun getResultJson(): String = Gson().toJson(result)

}
