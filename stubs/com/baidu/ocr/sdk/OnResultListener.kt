// Stand-in for com.baidu.ocr.sdk.OnResultListener (Baidu OCR SDK, a cloud service no package
// registry serves). The OCR stand-in runs Debian's tesseract on this machine instead.
package com.baidu.ocr.sdk

import com.baidu.ocr.sdk.exception.OCRError

/** Hears the outcome of one recognition call, on the main thread: a result or an error. */
interface OnResultListener<in T> {
    fun onResult(result: T?)

    fun onError(error: OCRError?)
}
