/*
 * Sends one image to the SDK's recognizeWebimage call and lists the recognized words in a
 * RecyclerView. recognize stores the images and sends the first one. On success it keeps the
 * GeneralResult, calls saveResult, and reports true to resultListener; on error it reports false.
 * getResultLines reads a stored document when isFromHistory is true, and otherwise reads the kept
 * result. showResults loads those lines into the adapter, and getResultJson serializes the adapter
 * rows, so the two must run in that order for the JSON to match what is shown.
 */
package com.tools.app.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.OcrTextResultFooterBinding
import app.binding.ResultListBinding
import com.baidu.ocr.sdk.OCR
import com.baidu.ocr.sdk.OnResultListener
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.tools.app.common.jsonArrayToList
import com.tools.app.common.listToJSONArray
import com.tools.app.ui.adapter.GeneralResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import org.json.JSONArray
import org.json.JSONException

class WebImageOcrModule(tag: String, context: Context) : OcrModule(tag, context) {
    /**
     * Holds the displayed rows; getResultJson reads from here rather than from result.
     */
    private val adapter = GeneralResultAdapter()
    private var result: GeneralResult? = null
    /**
     * Set by createContentView. Until then, attachRecyclerView does nothing, and showResults
     * updates only the adapter.
     */
    private var binding: ResultListBinding? = null
    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        val param = GeneralBasicParams()
        // Only images[0] is sent, so the list must not be empty; an empty list throws
        // IndexOutOfBoundsException here.
        param.setImageFile(File(images[0]))
        OCR.getInstance(context).recognizeWebimage(param, object : OnResultListener<GeneralResult> {
            override fun onResult(generalResult: GeneralResult?) {
                Logger.e("onResult:" + generalResult?.wordList)
                // A null result is stored as well. It is assigned before saveResult and
                // onResult run.
                result = generalResult

                saveResult()
                resultListener?.onResult(true)
            }

            override fun onError(error: OCRError?) {
                Logger.e("onError:" + error?.errorCode)
                resultListener?.onResult(false)
            }
        })
    }

    override fun createContentView(): View {
        binding = ResultListBinding.inflate(LayoutInflater.from(context), null, false)
        return binding!!.root
    }

    override fun createActionView(): View {
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        bindFooter(binding)
        return binding.root
    }

    override fun createHeaderView(): View {
        val binding = inflateHeader()
        bindHeader(binding)
        return binding.root
    }

    override fun attachRecyclerView() {
        binding?.let { binding ->
            setupRecycler(binding.recyclerView)
        }
    }

    override fun showResults() {
        // Rebuilds the rows from scratch on each call, from history or from the kept result.
        adapter.setRows(getResultLines())

        binding?.let { binding ->
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun getResultJson(): String {
        // Serializes what the adapter holds, i.e. the lines from the last showResults call.
        return listToJSONArray(adapter.getRows()).toString()
    }

    override fun getResultLines(): List<String> {
        val list = mutableListOf<String>()
        // History mode expects a JSON array of strings. A null document gives the text "null",
        // which fails to parse; the failure is logged and an empty list is returned.
        if (isFromHistory()) {
            try {
                val jsonArray = JSONArray(getDocument()?.content.toString())
                list.addAll(jsonArray.jsonArrayToList())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            // A null result gives an empty list; otherwise each word entry is added by its
            // toString text, in the order returned.
            result?.let {
                it.wordList.forEach { item ->
                    list.add(item.toString())
                }
            }
        }
        return list
    }

    /**
     * Only replaces the kept result; the view shows it after the next showResults call.
     */
    fun setResult(result: GeneralResult?) {
        this.result = result
    }
}
