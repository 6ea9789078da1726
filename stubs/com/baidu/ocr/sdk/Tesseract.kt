// Part of the stand-in for the Baidu OCR SDK (a cloud service no package registry serves): runs
// Debian's `tesseract` command (packages tesseract-ocr, tesseract-ocr-chi-sim).
package com.baidu.ocr.sdk

import com.baidu.ocr.sdk.exception.OCRError
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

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

    private const val TIMEOUT_SECONDS = 120L

    private val cjk = "[\\u3000-\\u303f\\u4e00-\\u9fff\\uff00-\\uffef]"
    private val spaceBetweenCjk = Regex("(?<=$cjk)\\s+(?=$cjk)")
    private val spaces = Regex("\\s+")

    /**
     * The non-empty lines tesseract reads in [image], with runs of spaces collapsed and the spaces
     * tesseract puts between Chinese characters removed. Throws [OCRError] when tesseract cannot be
     * run or fails.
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
        val process = try {
            ProcessBuilder(command).start()
        } catch (e: IOException) {
            throw OCRError(OCRError.ERROR_ENGINE, "无法运行 tesseract: ${e.message}")
        }
        process.outputStream.close()
        // tesseract writes little to stderr, so reading stdout first cannot block on a full pipe.
        val text = process.inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        val errors = process.errorStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        if (!process.waitFor(TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            process.destroyForcibly()
            throw OCRError(OCRError.ERROR_ENGINE, "tesseract 超时")
        }
        val exit = process.exitValue()
        if (exit != 0) {
            throw OCRError(OCRError.ERROR_ENGINE, "tesseract 失败 ($exit): ${errors.trim()}")
        }
        return text.lines()
            .map { it.replace(spaces, " ").replace(spaceBetweenCjk, "").trim() }
            .filter { it.isNotEmpty() }
    }
}
