/*
 * Runs plant recognition on the first chosen image and shows the returned list as one of the
 * OcrModule variants. recognize stores the paths and starts a coroutine that posts the encoded
 * image as a form body. A non-null list is kept in results, saved through saveResult and reported
 * to resultListener. showResults uses that list, or for a history entry parses the stored JSON
 * back into it, then binds it to a RecogResultAdapter, while getResultJson and getResultLines read
 * the same field.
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
import com.tools.app.common.ParameterizedTypeImpl
import com.tools.app.common.apiService
import com.tools.app.common.encodeImage
import com.tools.app.net.awaitResult
import com.tools.app.net.toFormBody
import com.tools.app.ui.adapter.RecogResultAdapter
import model.AnimalResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

class OcrImagePlantModule(tag: String, context: Context) : OcrModule(tag, context) {

    private var listBinding: ResultListBinding? = null

    private var headerBinding: LayoutImageGeneralHeaderBinding? = null

    /**
     * Holds the last list, whether it came from the network or was parsed from history. While it
     * is null, getResultLines gives no lines and showResults binds nothing.
     */
    private var results: List<AnimalResult>? = null

    /**
     * Returns true only when the service call produced a non-null list. A null from getImages
     * skips the request and returns false.
     */
    private suspend fun requestRecognition(): Boolean {
        var isSuccess = false
        getImages()?.let {
            // Only the first path is sent. An empty image list throws at it[0], a failed recognition.
            val paramsAll = "baike_num=1&&image=${it[0].encodeImage()}"
            // The value from awaitResult is assigned whatever it is, so a null response also
            // replaces any earlier list.
            results = apiService().recognizePlant(paramsAll.toFormBody()).awaitResult()
            isSuccess = results != null
        }
        return isSuccess
    }

    override fun recognize(images: ArrayList<String>) {
        // The paths must be stored before launching, since requestRecognition reads them back
        // through getImages.
        setImages(images)
        launchRecognition()
    }

    override fun createContentView(): View {
        listBinding = ResultListBinding.inflate(LayoutInflater.from(context), null, false)
        return listBinding!!.root
    }

    override fun createActionView(): View {

        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        // The split and translate actions are hidden for this result type, and bindFooter wires
        // the actions that remain.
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

    override fun getResultLines(): List<String> {
        val lines = mutableListOf<String>()
        results?.forEach {
            // Each result becomes one line of name, score and description separated by tabs and
            // ending in a newline.
            lines.add("${it.name}\t${it.score}\t${it.description}\n")
        }
        return lines
    }

    override fun attachRecyclerView() {
        listBinding?.let {
            setupRecycler(it.recyclerView)
        }
    }

    override fun showResults() {
        if (isFromHistory()) {
            // This type must describe a list of AnimalResult to match the list that
            // getResultJson writes.
            results = Gson().fromJson(getDocument()?.content, ParameterizedTypeImpl(AnimalResult::class.java))
        }

        results?.let {
            listBinding?.let { binding ->
                val adapter = RecogResultAdapter()
                binding.recyclerView.layoutManager = LinearLayoutManager(context)
                binding.recyclerView.adapter = adapter
                adapter.setItems(it)
            }
        }
    }

    private fun launchRecognition() {
        // saveResult runs first, and only when a list was parsed. A false outcome still
        // reaches the callback.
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
        // Serialises the list as a JSON array, the shape that showResults reads back for history
        // entries.
        return Gson().toJson(results)
    }
}
