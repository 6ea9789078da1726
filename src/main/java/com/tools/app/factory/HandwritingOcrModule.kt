/*
 * Sends one image to the SDK's written-text recognition and shows each recognized line in a
 * RecyclerView. recognize stores the images and sends the first one. On success it keeps the raw
 * response JSON string, calls saveResult, and reports true to resultListener; on error it reports
 * false. getResultLines takes lines from a stored document when isFromHistory is true, and
 * otherwise parses the kept JSON. showResults puts those lines into the adapter, and getResultJson
 * serializes whatever the adapter holds, so it reflects the last showResults call.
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
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.tools.app.common.jsonArrayToList
import com.tools.app.common.listToJSONArray
import com.tools.app.ui.adapter.GeneralResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class HandwritingOcrModule(tag: String, context: Context) : OcrModule(tag, context) {
    private val adapter = GeneralResultAdapter()
    /**
     * Raw response JSON from the last successful call; stays null until then, or if the response
     * carried no JSON.
     */
    private var jsonResult: String? = null
    private var binding: ResultListBinding? = null
    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        val req = OcrRequestParams()
        // Only images[0] is sent, so the list must not be empty; an empty list throws
        // IndexOutOfBoundsException.
        req.setImageFile(File(images[0]))
        OCR.getInstance(context).recoginzeWrittenText(req, object : OnResultListener<OcrResponseResult> {
            override fun onResult(result: OcrResponseResult?) {
                Logger.e("onResult:" + result?.jsonRes)
                // Stored before saveResult and onResult run, so both come after the new
                // JSON is in place.
                setJsonResult(result?.jsonRes)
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
        adapter.setRows(getResultLines())

        // Without a content view yet, only the adapter rows are updated.
        binding?.let { binding ->
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter
        }
    }

    /**
     * Serializes the adapter rows from the last showResults call, not jsonResult.
     */
    override fun getResultJson(): String {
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
            // Live mode reads the words_result array, and each element's words value becomes one
            // line. For example, [{"words":"a"},{"words":"b"}] gives ["a","b"]. A response without
            // words_result throws JSONException, which this branch does not catch.
            jsonResult?.let {
                val jsonArray = JSONObject(it).getJSONArray("words_result")
                val size = jsonArray.length()
                for (i in 0 until size) {
                    val json = jsonArray.optJSONObject(i)
                    // optString returns an empty string when an element has no words key, so that
                    // row is kept as a blank line.
                    list.add(json.optString("words"))
                }
            }
        }
        return list
    }

    /**
     * Only replaces the kept JSON; call showResults to display it.
     */
    fun setJsonResult(json: String?) {
        jsonResult = json
    }
}
