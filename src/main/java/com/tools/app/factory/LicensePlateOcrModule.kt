/*
 * Runs license-plate recognition on the first given image and turns the response into rows for a
 * list screen. recognize() sends the image to the OCR SDK. On success it stores the raw JSON,
 * calls saveResult and reports true to resultListener; on error it reports false. getResultLines()
 * builds rows from a saved history document or from the stored JSON, and showResults() loads them
 * into the adapter. getResultJson() serializes the adapter's rows back to a JSON array, and
 * createContentView() must run before the list can be attached or filled.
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

class LicensePlateOcrModule(
    tag: String,
    context: Context,
) : OcrModule(tag, context) {

    /**
     * Holds the rows on screen; getResultJson reads from here, so it reflects what showResults
     * last loaded rather than the raw response.
     */
    private val adapter = GeneralResultAdapter()
    // 识别结果
    private var recognizedJson = ""
    private var layoutBinding: ResultListBinding? = null

    /**
     * History mode parses the document content as a JSON array of rows. Otherwise one row is built
     * from the plate object: color "yellow" with number "N" gives "黄牌\nN", and any unlisted color
     * maps to "其他". A JSONException from an empty or "null" response, or a missing number, is
     * caught and gives no row.
     */
    override fun getResultLines(): List<String> {
        val results = mutableListOf<String>()
        try {
            if (isFromHistory()) {
                // 加载文档数据
                val jsonArray = JSONArray(getDocument()?.content.toString())
                results += jsonArray.jsonArrayToList()
            } else {
                JSONObject(recognizedJson).let { result ->
                    result.optJSONObject("words_result")?.let{
                        val colorValue = it.optString("color")
                        val line =
                            when (colorValue) {
                                "blue" -> "蓝牌"
                                "yellow" -> "黄牌"
                                "white" -> "白牌"
                                "green" -> "绿牌"
                                else -> "其他"
                            } + "\n" + it.getString("number")
                        results+=line
                    }

                }
            }
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }

        return results
    }

    /**
     * Only images[0] is sent, so the list must hold at least one path, while the whole list still
     * goes to setImages.
     */
    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        val param = OcrRequestParams()
        param.imageFile = File(images[0])
        OCR.getInstance(context).recognizeLicensePlate(param, object :
            OnResultListener<OcrResponseResult?> {
            override fun onResult(result: OcrResponseResult?) {
                Logger.e("onResult:"+result?.jsonRes)
                // Stored before saveResult so listeners that parse now see this response.
                setRecognizedJson(result?.jsonRes.toString())
                saveResult()
                resultListener?.onResult(true)
            }

            // The stored JSON is left as it was, so a later getResultLines still parses the
            // previous response.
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


    override fun attachRecyclerView() {
        val recyclerView = layoutBinding?.recyclerView ?: return
        setupRecycler(recyclerView)
    }

    /**
     * Rows are set before the binding check, so the adapter and getResultJson stay current even
     * when no content view exists yet.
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


    fun setRecognizedJson(json: String) {
        recognizedJson = json
    }
}
