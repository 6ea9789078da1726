// Stand-in for com.baidu.ocr.sdk.model.OcrResponseResult (Baidu OCR SDK, a cloud service no package
// registry serves). The OCR stand-in runs Debian's tesseract on this machine instead.
package com.baidu.ocr.sdk.model

/** The answer of the text calls, as the service's JSON text. */
open class OcrResponseResult(val jsonRes: String?)
