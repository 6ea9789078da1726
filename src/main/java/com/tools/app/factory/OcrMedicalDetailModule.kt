/*
 * Sends the first chosen image to the medical detail service and shows the returned item strings
 * as rows. Live rows come from the data field of the response. History rows come from a JSON array
 * of strings stored in the document. showResults feeds getResultLines into the single adapter, and
 * getResultJson reads the rows back from that adapter, so the JSON follows what was last set
 * there. Recognition runs in a main-dispatcher coroutine that saves and reports in the same way as
 * the image modules.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OcrTextResultFooterBinding
import app.binding.ResultListBinding
import model.MedicalResult
import com.tools.app.common.FileSizeHelper
import com.tools.app.common.apiService
import com.tools.app.common.encodeImage
import com.tools.app.common.listToJSONArray
import com.tools.app.common.jsonArrayToList
import com.tools.app.net.awaitResult
import com.tools.app.net.toFormBody
import com.tools.app.ui.adapter.GeneralResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.Dispatchers
import org.json.JSONArray
import org.json.JSONException

class OcrMedicalDetailModule(tag: String, context: Context) : OcrModule(tag, context) {

    private var listBinding: ResultListBinding? = null

    /**
     * This adapter lives for the whole module, so getResultJson can read the rows that showResults
     * set.
     */
    private val adapter: GeneralResultAdapter = GeneralResultAdapter()

    /**
     * Holds the unwrapped data of the last response. History entries leave it unused, because
     * getResultLines reads the document instead.
     */
    private var result: MedicalResult? = null

    private suspend fun requestRecognition(): Boolean {
        var isSuccess = false
        getImages()?.let {
            // Unlike the plant and wine requests, no baike_num field is sent. Only the first path
            // is encoded, and an empty list throws here.
            val paramsAll = "image=${it[0].encodeImage()}"
            // Logs the size of the file being sent and has no effect on the result.
            Logger.e("filesize:${FileSizeHelper.getFileSize(File(it[0]))}")
            // The ?.data call unwraps the response, so a null response or a null data field both
            // leave result null and return false.
            result = apiService().recognizeMedicalDetail(paramsAll.toFormBody()).awaitResult()?.data
            isSuccess = result != null
        }
        return isSuccess
    }

    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        launchRecognition()
    }

    override fun createContentView(): View {

        listBinding = ResultListBinding.inflate(LayoutInflater.from(context), null, false)

        return listBinding!!.root
    }

    override fun createActionView(): View {
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        // Unlike the image modules, split and translate stay visible here.
        bindFooter(binding)
        return binding.root
    }

    override fun createHeaderView(): View {
        val binding = inflateHeader()
        bindHeader(binding)
        return binding.root
    }

    override fun getResultLines(): List<String> {
        val lines = mutableListOf<String>()
        // A history row comes from the stored JSON array. Malformed content is printed and leaves
        // the list empty.
        if (isFromHistory()) {
            try {
                // Null content becomes the string "null", which JSONArray rejects, so that case
                // also yields no lines.
                lines.addAll(JSONArray(getDocument()?.content.toString()).jsonArrayToList())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            // Live rows are the items exactly as they are, one string per row.
            result?.let { lines.addAll(it.items) }
        }
        return lines
    }

    override fun attachRecyclerView() {
        listBinding?.let {
            setupRecycler(it.recyclerView)
        }
    }

    override fun showResults() {
        // getResultJson sees only the rows set here, so it writes an empty array if showResults has
        // not run.
        adapter.setRows(getResultLines())
        listBinding?.let {
            // A fresh layout manager is set each time because the adapter is reattached on every
            // showResults call.
            it.recyclerView.layoutManager = LinearLayoutManager(context)
            it.recyclerView.adapter = adapter
        }

    }

    private fun launchRecognition() {
        suspend { requestRecognition() }.startCoroutine(object : Continuation<Boolean> {
            override fun resumeWith(result: Result<Boolean>) {
                // As in the image modules, the callback is told the outcome, success or not.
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
        // Turns the adapter's rows into a JSON array of strings, the same shape that
        // getResultLines parses for history entries.
        return listToJSONArray(adapter.getRows()).toString()
    }
}
