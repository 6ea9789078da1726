/*
 * Runs basic general text recognition on one image through the Baidu OCR SDK and shows the
 * recognized lines in a RecyclerView. recognize stores the images and sends the first one. On
 * success it keeps the GeneralResult, calls saveResult, then reports true to resultListener; on
 * error it reports false. getResultLines reads lines from a stored document when isFromHistory is
 * true, otherwise from the kept result. showResults loads those lines into the adapter, and
 * getResultJson serializes the adapter rows, so showResults must run before getResultJson returns
 * anything current.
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

class GeneralOcrModule(tag: String, context: Context) : OcrModule(tag, context) {
    /**
     * Holds the displayed rows; getResultJson reads from here rather than from result.
     */
    private val adapter = GeneralResultAdapter()
    private var result: GeneralResult? = null
    /**
     * Set by createContentView; while it is null, attachRecyclerView and showResults skip the view
     * setup but still fill the adapter.
     */
    private var binding: ResultListBinding? = null
    override fun recognize(images: ArrayList<String>) {
        setImages(images)
        val param = GeneralBasicParams()
        // Only images[0] is sent, so the list must not be empty; otherwise this throws
        // IndexOutOfBoundsException.
        param.setImageFile(File(images[0]))

        OCR.getInstance(context).recognizeGeneralBasic(param, object : OnResultListener<GeneralResult> {
            override fun onResult(generalResult: GeneralResult?) {
                Logger.e("onResult:" + generalResult?.wordList)
                // The result, possibly null, is stored before saveResult and onResult run.
                setResult(generalResult)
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

        binding?.let { binding ->
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = adapter
        }
    }

    override fun getResultJson(): String {
        // Serializes the adapter's current lines, as set by the last showResults call.
        return listToJSONArray(adapter.getRows()).toString()
    }

    override fun getResultLines(): List<String> {
        val list = mutableListOf<String>()
        // History mode expects the stored content to be a JSON array of strings. A null document
        // yields the text "null", which does not parse as an array; any parse failure is logged
        // and an empty list is returned.
        if (isFromHistory()) {
            try {
                val jsonArray = JSONArray(getDocument()?.content.toString())
                list.addAll(jsonArray.jsonArrayToList())
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        } else {
            // A null result yields an empty list; otherwise each word entry becomes one line
            // through its toString text.
            result?.let {
                it.wordList.forEach { item ->
                    list.add(item.toString())
                }
            }
        }
        return list
    }

    /**
     * Only replaces the kept result; the adapter changes only when showResults runs again.
     */
    fun setResult(result: GeneralResult?) {
        this.result = result
    }
}
