/*
 * Runs wine recognition on the first chosen image and shows the items of the single returned
 * result. recognize stores the paths and launches a main-dispatcher coroutine that posts the
 * encoded image. A non-null result is stored, saved and reported to resultListener, and a failure
 * is reported as false. showResults binds the result's items to an OcrResultAdapter, first
 * reloading the result from the saved JSON when the entry comes from history.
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
import com.tools.app.common.apiService
import com.tools.app.common.encodeImage
import com.tools.app.net.awaitResult
import com.tools.app.net.toFormBody
import com.tools.app.ui.adapter.OcrResultAdapter
import model.WineResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

class OcrImageWineModule(tag: String, context: Context) : OcrModule(tag, context) {
    private var listBinding: ResultListBinding? = null
    private var headerBinding: LayoutImageGeneralHeaderBinding? = null
    /**
     * Holds one WineResult, whose items feed both the list and the text lines. It stays null until
     * a request or a history load sets it.
     */
    private var result: WineResult? = null

    override fun getResultLines(): List<String> {
        // Lines are built from the result's items. A null result passes null on to toLines.
        return toLines(result?.items)
    }

    /**
     * Returns true only when a non-null WineResult came back. With no image list, nothing is sent
     * and the result is false.
     */
    private suspend fun requestRecognition(): Boolean {
        var isSuccess = false
        getImages()?.let {
            // Only the first path is sent. An empty image list throws at it[0], a failed recognition.
            val paramsAll = "baike_num=1&&image=${it[0].encodeImage()}"
            // The awaited value always replaces result, so a null response drops an earlier result
            // too.
            result = apiService().recognizeWine(paramsAll.toFormBody()).awaitResult()
            isSuccess = result != null
        }
        return isSuccess
    }

    override fun recognize(images: ArrayList<String>) {
        // setImages has to come first because the coroutine reads the paths through getImages.
        setImages(images)
        launchRecognition()
    }

    override fun createContentView(): View {
        listBinding = ResultListBinding.inflate(LayoutInflater.from(context), null, false)
        return listBinding!!.root
    }

    override fun createActionView(): View {

        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        // Split and translate are hidden, leaving only the footer actions that bindFooter sets up.
        binding.actionSplit.visibility = View.GONE
        binding.actionTranslate.visibility = View.GONE
        bindFooter(binding)
        return binding.root
    }

    override fun createHeaderView(): View {
        headerBinding = LayoutImageGeneralHeaderBinding.inflate(LayoutInflater.from(context), null, false)
        bindHeader(headerBinding!!)
        return headerBinding!!.root
    }

    override fun attachRecyclerView() {
        listBinding?.let {
            setupRecycler(it.recyclerView)
        }
    }

    override fun showResults() {
        // History entries are read as one WineResult, matching what getResultJson writes. Null
        // content leaves result null, so nothing is bound.
        if (isFromHistory()) {
            result = Gson().fromJson(getDocument()?.content, WineResult::class.java)
        }

        result?.let {
            listBinding?.let { binding ->
                val adapter = OcrResultAdapter()
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = adapter
                // Only items reach the adapter, and no other field of WineResult is shown by this
                // code.
                adapter.setValues(it.items)
            }
        }
    }

    private fun launchRecognition() {
        // The callback hears every normal completion, true or false. saveResult runs
        // first, and only on true.
        suspend { requestRecognition() }.startCoroutine(object : Continuation<Boolean> {
            override fun resumeWith(result: Result<Boolean>) {
                if (result.isSuccess) {
                    val isSuccess = result.getOrDefault(false)
                    if (isSuccess) {
                        saveResult()
                    }
                    resultListener?.onResult(isSuccess)
                } else {
                    resultListener?.onResult(false)
                }
            }
            override val context: CoroutineContext
                get() = Dispatchers.Main
        })
    }

    override fun getResultJson(): String {
        // Writes the whole WineResult object rather than only its items, so history can restore it
        // with WineResult::class.java.
        return Gson().toJson(result)
    }
}
