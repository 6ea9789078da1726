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
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Recognizes handwriting in the first given image. It keeps the raw JSON response and turns it
 * into one line per entry of "words_result".
 */
class HandwritingOcrModule(tag: String, context: Context) : OcrModule(tag, context) {
    private val adapter = GeneralResultAdapter()
    /**
     * Raw response text; it is null until a successful recognition, or when the response had no
     * jsonRes.
     */
    private var jsonResult: String? = null
    private var binding: ResultListBinding? = null
    override fun recognize(image: ArrayList<String>) {
        setImages(image)
        val req = OcrRequestParams()
        // Only image[0] is sent, so the list must not be empty; an empty list throws
        // IndexOutOfBoundsException.
        req.setImageFile(File(image[0]))
        OCR.getInstance(context).recoginzeWrittenText(req, object : OnResultListener<OcrResponseResult> {
            override fun onResult(result: OcrResponseResult?) {
                Logger.e("onResult:" + result?.jsonRes)
                // Stored before notifyRecognized and onComplete run, so both come after the new
                // JSON is in place.
                setJsonResult(result?.jsonRes)
                notifyRecognized()
                resultListener?.onComplete(true)
            }

            override fun onError(error: OCRError?) {
                Logger.e("onError:" + error?.errorCode)
                // On failure the earlier JSON is kept and the listener gets false.
                resultListener?.onComplete(false)
            }
        })
    }

    override fun createResultView(): View {
        binding = ResultListBinding.inflate(LayoutInflater.from(context), null, false)
        return binding!!.root
    }

    override fun createEditView(): View {
        val binding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        bindEditFooter(binding)
        return binding.root
    }

    override fun createPreviewView(): View {
        val binding = inflateHeader()
        bindPreviewHeader(binding)
        return binding.root
    }

    override fun initRecycler() {
        binding?.let { binding ->
            setupRecycler(binding.recyclerView)
        }
    }

    override fun refreshAdapter() {
        // The adapter data is replaced before attaching. Without a result view only the data
        // changes.
        adapter.setData(getLines())

        binding?.let { binding ->
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun toJsonString(): String {
        return listToJSONArray(adapter.getData()).toString()
    }

    override fun getLines(): List<String> {
        val list = mutableListOf<String>()
        // Saved documents hold a JSON array of strings. Malformed content is logged and gives an
        // empty list.
        if (isFromDocument) {
            try {
                val jsonArray = JSONArray(document?.content.toString())
                list.addAll(jsonArray.jsonArrayToList())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            jsonResult?.let {
                // Expects {"words_result":[{"words":"..."}, ...]}. getJSONArray throws
                // JSONException when the key is absent, and this branch is outside the try.
                val jsonArray = JSONObject(it).getJSONArray("words_result")
                val size = jsonArray.length()
                for (i in 0 until size) {
                    val json = jsonArray.optJSONObject(i)
                    // optString gives "" for an entry without "words", so such an entry still adds
                    // an empty line.
                    val words = json.optString("words")
                    list.add(words)
                }
            }
        }
        return list
    }

    fun setJsonResult(m: String?) {
        jsonResult = m
    }
}
