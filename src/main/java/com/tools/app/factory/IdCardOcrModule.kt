/*
 * Recognizes the front side of an ID card through the Baidu OCR SDK and shows the fields as
 * editable key-value rows. recognize sends the first image and keeps the raw response JSON. It
 * then calls saveResult and reports true, or reports false on error. parseIdCardFields builds an
 * ordered LinkedMap either from a stored document, when isFromHistory is true, or from the kept
 * JSON. showResults hands that map to an editable OcrResultAdapter. getResultJson and
 * getResultLines both read the adapter's current values, so edits the user makes appear in them.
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
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.tools.app.common.jsonArrayToLinkedMap
import com.tools.app.common.linkedMapToJSONArray
import com.tools.app.ui.adapter.OcrResultAdapter
import com.tools.app.utils.Logger
import java.io.File
import org.apache.commons.collections4.map.LinkedMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class IdCardOcrModule(tag: String, context: Context) : OcrModule(tag, context) {
    private val adapter = OcrResultAdapter()
    /**
     * Empty until a recognition succeeds. Parsing it while still empty in live mode makes the
     * JSONObject constructor throw JSONException, which is not caught there.
     */
    private var jsonResult: String = ""
    private var binding: ResultListBinding? = null
    /**
     * LinkedMap keeps keys in insertion order, which fixes the order of the displayed rows.
     */
    private fun parseIdCardFields(): LinkedMap<String, String> {
        val map = LinkedMap<String, String>()
        // History mode expects content that jsonArrayToLinkedMap accepts. If parsing fails, the
        // failure is logged and the empty map is returned.
        if (isFromHistory()) {
            try {
                val jsonArray = JSONArray(getDocument()?.content.toString())
                return jsonArray.jsonArrayToLinkedMap()
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            jsonResult.let {
                // Reads six fixed keys from the words_result object in a set order. A key that is
                // absent, or whose entry lacks words, maps to an empty string, so all six rows
                // still appear. For example, a response with only one key present gives six
                // entries, five of them empty.
                val words = JSONObject(it).getJSONObject("words_result")
                map["姓名"] = words.optJSONObject("姓名")?.optString("words") ?: ""
                map["性别"] = words.optJSONObject("性别")?.optString("words") ?: ""
                map["民族"] = words.optJSONObject("民族")?.optString("words") ?: ""
                map["出生"] = words.optJSONObject("出生")?.optString("words") ?: ""
                map["住址"] = words.optJSONObject("住址")?.optString("words") ?: ""
                map["公民身份号码"] = words.optJSONObject("公民身份号码")?.optString("words") ?: ""
            }
        }
        return map
    }

    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        val param = IDCardParams()
        // Only the front side is requested, and the six keys parsed above are read from its
        // response.
        param.setIdCardSide(IDCardParams.ID_CARD_SIDE_FRONT)
        param.setImageFile(File(images[0]))
        OCR.getInstance(context).recognizeIDCard(param, object : OnResultListener<IDCardResult> {
            override fun onResult(idCardResult: IDCardResult?) {
                Logger.e("onResult:" + idCardResult?.jsonRes)
                // toString turns a null jsonRes into the text "null", so jsonResult never becomes
                // null.
                setJsonResult(idCardResult?.jsonRes.toString())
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
        // Rows are editable, and getResultJson and getResultLines read the adapter's data, not
        // jsonResult.
        adapter.setEditable(true)
        adapter.setValues(parseIdCardFields())

        binding?.let { binding ->
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun getResultJson(): String {
        // Serializes the possibly edited values held by the adapter, in their key order.
        return linkedMapToJSONArray(adapter.getResult()).toString()
    }

    override fun getResultLines(): List<String> {
        // toLines is defined in OcrModule; it receives the adapter's current, possibly edited map.
        return toLines(adapter.getResult())
    }

    fun setJsonResult(json: String) {
        jsonResult = json
    }
}
