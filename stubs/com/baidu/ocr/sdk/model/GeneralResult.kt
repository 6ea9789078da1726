// Stand-in for com.baidu.ocr.sdk.model.GeneralResult and WordSimple (Baidu OCR SDK, a cloud service
// no package registry serves). The OCR stand-in runs Debian's tesseract on this machine instead.
package com.baidu.ocr.sdk.model

/** The answer of the general and web-image text calls: the recognised lines, in reading order. */
class GeneralResult(val wordList: List<WordSimple>)

/** One recognised line; its text is also its string form. */
class WordSimple(val words: String) {
    override fun toString(): String = words
}
