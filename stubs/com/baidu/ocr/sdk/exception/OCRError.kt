// Stand-in for com.baidu.ocr.sdk.exception.OCRError (Baidu OCR SDK, a cloud service no package
// registry serves). The OCR stand-in runs Debian's tesseract on this machine instead.
package com.baidu.ocr.sdk.exception

/** Why a recognition failed: a numeric code and a readable message. */
class OCRError(val errorCode: Int, message: String) : Exception(message) {
    companion object {
        /** The request is unusable: no image, an unreadable image or a wrong parameter. */
        const val ERROR_PARAM = 216100

        /** The recognition engine could not run or failed. */
        const val ERROR_ENGINE = 282000

        /** The image holds nothing of what was asked for. */
        const val ERROR_NO_TARGET = 282102
    }
}
