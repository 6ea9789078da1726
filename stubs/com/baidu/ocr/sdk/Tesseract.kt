// Part of the stand-in for the Baidu OCR SDK (a cloud service no package registry serves): runs
// Debian's `tesseract` command (packages tesseract-ocr, tesseract-ocr-chi-sim).
package com.baidu.ocr.sdk

import com.baidu.ocr.sdk.exception.OCRError
import java.io.File

/** Runs `tesseract <image> stdout` and returns the recognised lines, cleaned up. */
internal object Tesseract {
    const val CHINESE_ENGLISH = "chi_sim+eng"
    const val ENGLISH = "eng"

    /** Page segmentation modes (`--psm`). */
    const val PSM_AUTO = 3
    const val PSM_BLOCK = 6
    const val PSM_LINE = 7
    const val PSM_SPARSE = 11

    const val DIGITS = "0123456789"

    private val cjk = "[\\u3000-\\u303f\\u4e00-\\u9fff\\uff00-\\uffef]"
    private val spaceBetweenCjk = Regex("(?<=$cjk)\\s+(?=$cjk)")
    private val spaces = Regex("\\s+")

    /**
     * The non-empty lines tesseract reads in [image], with runs of spaces collapsed and the spaces
     * tesseract puts between Chinese characters removed. Throws [OCRError] when tesseract fails; an
     * IOException when it cannot be run.
     */
    fun lines(image: File, language: String, psm: Int, whitelist: String? = null): List<String> {
        val command = mutableListOf(
            "tesseract", image.absolutePath, "stdout",
            "-l", language,
            "--psm", psm.toString(),
        )
        if (whitelist != null) {
            command += listOf("-c", "tessedit_char_whitelist=$whitelist")
        }
        val process = ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.DISCARD).start()
        val text = process.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val exit = process.waitFor()
        if (exit != 0) {
            throw OCRError(OCRError.ERROR_ENGINE, "tesseract 失败 ($exit)")
        }
        return text.lines()
            .map { it.replace(spaces, " ").replace(spaceBetweenCjk, "").trim() }
            .filter { it.isNotEmpty() }
    }
}
