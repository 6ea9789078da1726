/*
 * Runs number recognition on the first image through the OCR SDK and shows each recognized text
 * line as a row in a list. On success recognize() stores the raw JSON, calls saveResult and
 * reports true to resultListener; on failure it only reports false. getResultLines() reads rows
 * from a saved history document or from the words_result array of that JSON. showResults() pushes
 * the rows into the adapter, and getResultJson() turns the adapter's rows into a JSON array
 * string. The content view has to be created before the list can be attached or filled.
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
import com.tools.app.common.listToJSONArray
import com.tools.app.common.jsonArrayToList
import com.tools.app.ui.adapter.GeneralResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NumbersOcrModule(
    tag: String,
    context: Context,
) : OcrModule(tag, context) {

    /**
     * Source of getResultJson, so the exported rows are those last loaded by showResults.
     */
    private val adapter = GeneralResultAdapter()
    // 识别结果
    private var recognizedJson :String? = null
    private var layoutBinding: ResultListBinding? = null

    /**
     * History mode parses the document content as a JSON array and returns no rows on a parse
     * error. Otherwise each words_result entry contributes its "words" field, so
     * [{"words":"123"},{"words":"45"}] gives ["123","45"]. A null stored response, the state
     * before any success, yields an empty list.
     */
    override fun getResultLines(): List<String> {
        val results = mutableListOf<String>()
        if(isFromHistory()){
            try {
                val jsonArray = JSONArray(getDocument()?.content.toString())
                results += jsonArray.jsonArrayToList()
            }catch (ex: JSONException) {
                ex.printStackTrace()
            }
        }else{
            recognizedJson?.let{result ->
                val resultArray = JSONObject(result).optJSONArray("words_result")
                resultArray?.let {
                    val count = resultArray.length()
                    for (i in 0 until count) {
                        results.add(resultArray.optJSONObject(i)
                            ?.optString("words").toString())
                    }
                }


            }

        }

        return results
    }

    /**
     * Only images[0] is sent; an empty list throws at that index after setImages has already run.
     */
    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        val param = OcrRequestParams()
        param.imageFile = File(images[0])
        OCR.getInstance(context).recognizeNumbers(param, object :
            OnResultListener<OcrResponseResult?> {
            override fun onResult(result: OcrResponseResult?) {
                Logger.e("onResult:"+result?.jsonRes)
                // Stored before saveResult so listeners that parse now see this response.
                // onError leaves the previous response in place.
                setRecognizedJson(result?.jsonRes)
                saveResult()
                resultListener?.onResult(true)
            }

            override fun onError(error: OCRError?) {
                Logger.e("onError:"+error?.errorCode)
                resultListener?.onResult(false)
            }
        })
    }

    override fun createContentView(): View {
        val binding = ResultListBinding.inflate(LayoutInflater.from(context), null, false)
        layoutBinding = binding
        return binding.root
    }

    override fun createActionView(): View {
        val footerBinding = OcrTextResultFooterBinding.inflate(LayoutInflater.from(context), null, false)
        bindFooter(footerBinding)
        return footerBinding.root
    }

    override fun createHeaderView(): View {
        val headerBinding = inflateHeader()
        bindHeader(headerBinding)
        return headerBinding.root
    }


    /**
     * Returns without doing anything when createContentView has not run yet.
     */
    override fun attachRecyclerView() {
        val recyclerView = layoutBinding?.recyclerView ?: return
        setupRecycler(recyclerView)
    }

    /**
     * Rows are stored even when the binding is missing, which keeps getResultJson in step with
     * them.
     */
    override fun showResults() {
        adapter.setRows(getResultLines())
        val recyclerView = layoutBinding?.recyclerView?: return
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

    override fun getResultJson(): String {
        return listToJSONArray(adapter.getRows()).toString()
    }


    fun setRecognizedJson(json: String?) {
        recognizedJson = json
    }
}
