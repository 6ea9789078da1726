// Stand-in for com.baidu.ocr.sdk.OCR (Baidu OCR SDK, a cloud service no package registry serves).
// It runs Debian's `tesseract` (packages tesseract-ocr, tesseract-ocr-chi-sim) on this machine and
// answers in the JSON shapes the service uses.
package com.baidu.ocr.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.baidu.ocr.sdk.exception.OCRError
import com.baidu.ocr.sdk.model.GeneralBasicParams
import com.baidu.ocr.sdk.model.GeneralResult
import com.baidu.ocr.sdk.model.IDCardParams
import com.baidu.ocr.sdk.model.IDCardResult
import com.baidu.ocr.sdk.model.OcrRequestParams
import com.baidu.ocr.sdk.model.OcrResponseResult
import com.baidu.ocr.sdk.model.WordSimple
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

/**
 * The text recognition calls. Each runs tesseract on a background thread and answers through its
 * listener on the main thread; a missing image or a failed run answers `onError`.
 */
class OCR private constructor() {

    /**
     * The SDK's OCR needs an access token from initAccessToken or initAccessTokenWithAkSk before
     * any call and sends each image to the cloud service; this stub has neither step.
     */
    private val worker: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "ocr-tesseract").apply { isDaemon = true }
    }
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Printed and scanned text: one entry per line. */
    fun recognizeGeneralBasic(params: GeneralBasicParams, listener: OnResultListener<GeneralResult>) {
        submit(params.imageFile, listener) { image ->
            GeneralResult(Tesseract.lines(image, Tesseract.CHINESE_ENGLISH, Tesseract.PSM_AUTO).map(::WordSimple))
        }
    }

    /** Text scattered over a picture (web images, posters): sparse text mode, one entry per line. */
    fun recognizeWebimage(params: GeneralBasicParams, listener: OnResultListener<GeneralResult>) {
        submit(params.imageFile, listener) { image ->
            GeneralResult(Tesseract.lines(image, Tesseract.CHINESE_ENGLISH, Tesseract.PSM_SPARSE).map(::WordSimple))
        }
    }

    /** Handwriting: `{"words_result": [{"words": "…"}, …]}`. */
    fun recoginzeWrittenText(params: OcrRequestParams, listener: OnResultListener<OcrResponseResult>) {
        submit(params.imageFile, listener) { image ->
            val lines = Tesseract.lines(image, Tesseract.CHINESE_ENGLISH, Tesseract.PSM_BLOCK)
            OcrResponseResult(wordsResult(lines).toString())
        }
    }

    /** Numbers only: one entry per group of digits, in reading order. */
    fun recognizeNumbers(params: OcrRequestParams, listener: OnResultListener<OcrResponseResult>) {
        submit(params.imageFile, listener) { image ->
            val numbers = Tesseract.lines(image, Tesseract.ENGLISH, Tesseract.PSM_BLOCK, Tesseract.DIGITS)
                .flatMap { line -> Regex("\\d+").findAll(line).map { it.value }.toList() }
            OcrResponseResult(wordsResult(numbers).toString())
        }
    }

    /**
     * The front of a Chinese ID card: `{"words_result": {"姓名": {"words": "…"}, …}}` with the
     * fields found among 姓名, 性别, 民族, 出生, 住址 and 公民身份号码.
     */
    fun recognizeIDCard(params: IDCardParams, listener: OnResultListener<IDCardResult>) {
        val side = params.idCardSide
        // The SDK also reads the back of the card, given as ID_CARD_SIDE_BACK; here any side but
        // the front fails with ERROR_PARAM.
        if (side != IDCardParams.ID_CARD_SIDE_FRONT) {
            fail(listener, OCRError(OCRError.ERROR_PARAM, "不支持的身份证面: $side"))
            return
        }
        submit(params.imageFile, listener) { image ->
            val lines = Tesseract.lines(image, Tesseract.CHINESE_ENGLISH, Tesseract.PSM_BLOCK)
            val fields = IdCardFields.parse(lines)
            val words = JSONObject()
            fields.forEach { (label, value) -> words.put(label, JSONObject().put("words", value)) }
            IDCardResult(JSONObject().put("words_result", words).toString())
        }
    }

    /**
     * A licence plate: `{"words_result": {"color": "blue", "number": "京A12345"}}`. The colour is
     * the plate's dominant colour (blue, yellow, green, white or black); no plate number in the
     * text answers `onError`.
     */
    fun recognizeLicensePlate(params: OcrRequestParams, listener: OnResultListener<OcrResponseResult>) {
        submit(params.imageFile, listener) { image ->
            val number = PlateReader.number(Tesseract.lines(image, Tesseract.CHINESE_ENGLISH, Tesseract.PSM_LINE))
                ?: PlateReader.number(Tesseract.lines(image, Tesseract.CHINESE_ENGLISH, Tesseract.PSM_SPARSE))
                ?: throw OCRError(OCRError.ERROR_NO_TARGET, "未识别到车牌")
            val plate = JSONObject()
                .put("color", PlateReader.color(image))
                .put("number", number)
            OcrResponseResult(JSONObject().put("words_result", plate).toString())
        }
    }

    private fun wordsResult(lines: List<String>): JSONObject {
        val array = JSONArray()
        lines.forEach { array.put(JSONObject().put("words", it)) }
        return JSONObject().put("words_result", array)
    }

    /** Checks the image, runs [work] on the worker thread and answers on the main thread. */
    private fun <T> submit(image: File?, listener: OnResultListener<T>, work: (File) -> T) {
        if (image == null || !image.isFile || !image.canRead()) {
            fail(listener, OCRError(OCRError.ERROR_PARAM, "图片文件不存在: ${image?.path}"))
            return
        }
        worker.execute {
            val outcome = try {
                Result.success(work(image))
            } catch (e: OCRError) {
                Result.failure(e)
            } catch (e: Exception) {
                Result.failure(OCRError(OCRError.ERROR_ENGINE, "识别失败: ${e.message}"))
            }
            mainHandler.post {
                outcome.fold(
                    onSuccess = { listener.onResult(it) },
                    onFailure = { listener.onError(it as OCRError) },
                )
            }
        }
    }

    private fun fail(listener: OnResultListener<*>, error: OCRError) {
        mainHandler.post { listener.onError(error) }
    }

    companion object {
        private val instance by lazy { OCR() }

        /** The one OCR client of the process. */
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): OCR = instance
    }
}
