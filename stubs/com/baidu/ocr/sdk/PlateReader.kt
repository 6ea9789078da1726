// Part of the stand-in for the Baidu OCR SDK (a cloud service no package registry serves): reads a
// Chinese licence plate's number from recognised text and its colour from the image's pixels.
package com.baidu.ocr.sdk

import java.io.File
import java.io.IOException
import javax.imageio.ImageIO

/** Licence plate number and colour. */
internal object PlateReader {
    private val separators = Regex("[\\s·•.\\-_:：,，'\"]")

    /** A province character, the issuing letter, then five (or six, new-energy) letters or digits. */
    private val plate = Regex("[\\u4e00-\\u9fff][A-Z][A-Z0-9]{5,6}")
    private val plainRun = Regex("[A-Z][A-Z0-9]{5,6}")

    /** The plate number in [lines], or null when none of them holds one. */
    fun number(lines: List<String>): String? {
        val text = lines.joinToString("") { it.uppercase().replace(separators, "") }
        return plate.find(text)?.value ?: plainRun.find(text)?.value
    }

    /**
     * The plate's colour: the most common colour class among the pixels of the middle of the image
     * (its outer tenth on each side is left out): "blue", "yellow", "green", "white" or "black";
     * "unknown" when the image cannot be read.
     */
    fun color(image: File): String {
        val picture = try {
            ImageIO.read(image)
        } catch (e: IOException) {
            null
        } ?: return "unknown"
        val w = picture.width
        val h = picture.height
        val step = maxOf(1, maxOf(w, h) / 300)
        val counts = HashMap<String, Int>()
        val hsb = FloatArray(3)
        for (y in h / 10 until h - h / 10 step step) {
            for (x in w / 10 until w - w / 10 step step) {
                val rgb = picture.getRGB(x, y)
                java.awt.Color.RGBtoHSB((rgb shr 16) and 0xff, (rgb shr 8) and 0xff, rgb and 0xff, hsb)
                val name = classify(hsb[0] * 360f, hsb[1], hsb[2]) ?: continue
                counts[name] = (counts[name] ?: 0) + 1
            }
        }
        return counts.maxByOrNull { it.value }?.key ?: "unknown"
    }

    /** The plate colour class of one pixel, or null for colours no plate has (red, purple). */
    private fun classify(hue: Float, saturation: Float, brightness: Float): String? = when {
        brightness < 0.25f -> "black"
        saturation < 0.25f -> if (brightness >= 0.6f) "white" else "black"
        hue in 190f..260f -> "blue"
        hue in 70f..170f -> "green"
        hue in 35f..70f -> "yellow"
        else -> null
    }
}
