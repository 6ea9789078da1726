// Stand-in for com.baidu.ocr.sdk.model.IDCardResult (Baidu OCR SDK, a cloud service no package
// registry serves). The OCR stand-in runs Debian's tesseract on this machine instead.
package com.baidu.ocr.sdk.model

/**
 * The answer of the ID card call as JSON text:
 * `{"words_result": {"姓名": {"words": "…"}, …}}`.
 */
class IDCardResult(jsonRes: String?) : OcrResponseResult(jsonRes)
