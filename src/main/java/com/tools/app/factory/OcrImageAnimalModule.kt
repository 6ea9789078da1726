/*
 * Recognises an animal in one image, shows the matches in a list, and returns them as text or JSON
 * through the shared OcrModule steps. recognize stores the images and starts a coroutine on the
 * main dispatcher. That coroutine posts the first image as a form body, keeps a non-null reply in
 * results, calls saveResult and then tells resultListener. createContentView has to run before
 * attachRecyclerView or showResults, because both work only through listBinding and do nothing
 * while it is null. A document opened from history skips the network, and showResults fills
 * results from its stored content.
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
import com.tools.app.common.encodeImage
import com.tools.app.common.apiService
import com.tools.app.net.awaitResult
import com.tools.app.net.toFormBody
import com.tools.app.ui.adapter.RecogResultAdapter
import model.AnimalResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

class OcrImageAnimalModule(tag: String, context: Context) : OcrModule(tag, context) {

    private var headerBinding: LayoutImageGeneralHeaderBinding? = null
    private var listBinding: ResultListBinding? = null

    /**
     * Stays null until a request returns a list or history content is parsed. While it is null,
     * getResultLines gives an empty list and getResultJson gives the text null.
     */
    private var results: List<AnimalResult>? = null

    private suspend fun requestRecognition(): Boolean {
        // Only the first image path is sent. A null image list returns false without a request,
        // while an empty one throws from get(0) and reaches the continuation as a failure.
        val imagePath = getImages()?.get(0) ?: return false
        val body = "baike_num=1&&image=${imagePath.encodeImage()}"
        // The reply replaces any earlier results, so a later null reply also clears a list shown
        // before and makes this return false.
        results = apiService().recognizeAnimal(body.toFormBody()).awaitResult()
        return results != null
    }

    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        startRecognition()
    }

    override fun createContentView(): View {
        // The view is inflated with no parent, and the binding is kept so the later list methods
        // can reach recyclerView.
        return ResultListBinding.inflate(LayoutInflater.from(context), null, false).also {
            listBinding = it
        }.run {
            root
        }
    }

    override fun createActionView(): View {
        return OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false).apply {
            // Split and translate are hidden for this result, and bindFooter wires the footer that
            // remains.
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
        val lines = arrayListOf<String>()
        // Each result gives one tab-separated line ending in a newline; a result Cat with score
        // 0.9 and description x gives "Cat\t0.9\tx\n".
        results?.forEach {
            lines.add(
                "${it.name}\t${it.score}\t${it.description}\n"
            )
        }
        return lines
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
                // Gson cannot see the element type of List<AnimalResult> at runtime, so
                // ParameterizedTypeImpl supplies it. The text read here is what getResultJson
                // wrote.
                results = Gson().fromJson<List<AnimalResult>>(
                    getDocument()?.content,
                    ParameterizedTypeImpl(AnimalResult::class.java)
                )
            }
            // The run block yields results, so if neither the request nor the history content
            // produced a list, nothing is shown.
            results
        }?.let { res ->
            listBinding?.let {
                // Every call installs a new adapter and LinearLayoutManager on the same recycler
                // view, replacing the ones it had.
                val adapter = RecogResultAdapter()
                with(it.recyclerView) {
                    layoutManager = LinearLayoutManager(this@OcrImageAnimalModule.context)
                    this.adapter = adapter
                }
                adapter.setItems(res)
            }
        }
    }

    private fun startRecognition() {
        // Because the continuation's context is Dispatchers.Main, the body is dispatched to the
        // main thread and resumeWith runs there, so the listener may touch views.
        suspend { requestRecognition() }.startCoroutine(object : Continuation<Boolean> {
            override fun resumeWith(result: Result<Boolean>) {
                if (result.isSuccess) {
                    val res = result.getOrNull() ?: false
                    if (res) {
                        saveResult()
                    }
                    resultListener?.onResult(res)
                } else {
                    // Any exception thrown by the request is reported as plain false and is not
                    // rethrown.
                    resultListener?.onResult(false)
                }
            }

            override val context: CoroutineContext
                get() = Dispatchers.Main
        })
    }

    /**
     * Gson writes the whole list, and this is the text that a history reload later parses back.
     */
    override fun getResultJson(): String = Gson().toJson(results)

}
