/*
 * Recognises a dish in one image, shows the matches in a list, and gives them back as text lines
 * or JSON through the OcrModule steps. recognize stores the images and starts a coroutine on the
 * main dispatcher. That coroutine posts the first image as a form body, keeps a non-null reply in
 * results, and then calls saveResult and resultListener in that order. createContentView must run
 * first, since attachRecyclerView and showResults act only through listBinding. For a document
 * from history, showResults parses the stored content into results, and no request is sent.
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
import com.tools.app.ui.adapter.RecogResultAdapter2
import model.DishResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers

class OcrImageDishModule(tag: String, context: Context) : OcrModule(tag, context) {

    private var headerBinding: LayoutImageGeneralHeaderBinding? = null
    private var listBinding: ResultListBinding? = null

    /**
     * Stays null until a reply or a history reload fills it. While it is null, getResultLines is
     * empty and getResultJson gives the text null.
     */
    private var results: List<DishResult>? = null

    private suspend fun requestRecognition(): Boolean {
        // Only the first path is used. A null list returns false without a request, and an empty
        // one throws, which resumeWith sees as a failure.
        val imagePath = getImages()?.get(0) ?: return false
        val body = "baike_num=1&&image=${imagePath.encodeImage()}"
        // A null reply replaces any earlier list, so the method returns false and the previous
        // dishes are gone from results.
        results = apiService().recognizeDish(body.toFormBody()).awaitResult()
        return results != null
    }

    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        startRecognition()
    }

    override fun createContentView(): View {
        // The view is inflated with no parent, and keeping the binding lets attachRecyclerView and
        // showResults reach its recyclerView.
        return ResultListBinding.inflate(LayoutInflater.from(context), null, false).also {
            listBinding = it
        }.run {
            root
        }
    }

    override fun createActionView(): View {
        return OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false).apply {
            // Split and translate are hidden for dish results, and bindFooter sets up the actions
            // that stay visible.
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
        results?.forEach {
            // Each dish gives a tab-separated line with the unit 大卡/100g after the calorie; name
            // X, probability 0.8 and calorie 120 give "X\t0.8\t120大卡/100g\n".
            lines.add(
                "${it.name}\t${it.probability}\t${it.calorie}大卡/100g\n"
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
                // ParameterizedTypeImpl gives Gson the DishResult element type that erasure hides.
                // The text is what getResultJson wrote.
                results = Gson().fromJson<List<DishResult>>(
                    getDocument()?.content,
                    ParameterizedTypeImpl(DishResult::class.java)
                )
            }
            // The run block yields results, so the list is filled only when a request or the
            // history content produced one.
            results
        }?.let { res ->
            listBinding?.let {
                // Each call puts a fresh adapter and LinearLayoutManager on the recycler view,
                // replacing the earlier ones.
                val adapter = RecogResultAdapter2()
                with(it.recyclerView) {
                    layoutManager = LinearLayoutManager(this@OcrImageDishModule.context)
                    this.adapter = adapter
                }
                adapter.setItems(res)
            }
        }
    }

    private fun startRecognition() {
        // With Dispatchers.Main as the continuation context, the request starts and ends on the
        // main thread, so the listener can update views.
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
                    // Any exception from the request or its encoding becomes false here and is not
                    // rethrown.
                    resultListener?.onResult(false)
                }
            }

            override val context: CoroutineContext
                get() = Dispatchers.Main
        })
    }

    /**
     * Gson writes the list of dishes, and a history reload parses exactly this text back into
     * results.
     */
    override fun getResultJson(): String = Gson().toJson(results)


}
