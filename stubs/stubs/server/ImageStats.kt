// Part of the stand-in for the app's recognition API server (a remote service that no registry
// serves): measures a posted image with javax.imageio.
package stubs.server

import java.awt.Color
import java.awt.image.BufferedImage
import kotlin.math.max

/**
 * What the server knows of an image: its size, its colours (a small named palette, each with its
 * share of the pixels and its own mean brightness and saturation) and its mean brightness.
 */
class ImageStats private constructor(
    val width: Int,
    val height: Int,
    /** Palette colours present, most common first. */
    val colors: List<Share>,
    /** Mean brightness, 0 (black) to 1 (white). */
    val brightness: Double,
) {
    /** One palette colour: its Chinese name, its share of the pixels and its mean brightness and saturation. */
    class Share(val name: String, val share: Double, val brightness: Double, val saturation: Double)

    val dominant: Share get() = colors.first()

    /** "亮色调", "中间调" or "暗色调" by the mean brightness. */
    val tone: String
        get() = when {
            brightness > 0.66 -> "亮色调"
            brightness < 0.33 -> "暗色调"
            else -> "中间调"
        }

    val sizeText: String get() = "${width}×${height}"

    companion object {
        private const val SAMPLE_SIDE = 200

        fun of(image: BufferedImage): ImageStats {
            val w = image.width
            val h = image.height
            val step = max(1, max(w, h) / SAMPLE_SIDE)
            val count = HashMap<String, Int>()
            val brightSum = HashMap<String, Double>()
            val satSum = HashMap<String, Double>()
            val hsb = FloatArray(3)
            var total = 0
            var brightTotal = 0.0
            for (y in 0 until h step step) {
                for (x in 0 until w step step) {
                    val rgb = image.getRGB(x, y)
                    Color.RGBtoHSB((rgb shr 16) and 0xff, (rgb shr 8) and 0xff, rgb and 0xff, hsb)
                    val name = colorName(hsb[0] * 360f, hsb[1], hsb[2])
                    count[name] = (count[name] ?: 0) + 1
                    brightSum[name] = (brightSum[name] ?: 0.0) + hsb[2]
                    satSum[name] = (satSum[name] ?: 0.0) + hsb[1]
                    total++
                    brightTotal += hsb[2]
                }
            }
            val colors = count.entries
                .sortedByDescending { it.value }
                .map { (name, n) -> Share(name, n.toDouble() / total, brightSum.getValue(name) / n, satSum.getValue(name) / n) }
            return ImageStats(w, h, colors, brightTotal / total)
        }

        /** The palette: greys by brightness, other colours by hue. */
        private fun colorName(hue: Float, saturation: Float, brightness: Float): String = when {
            brightness < 0.2f -> "黑色"
            saturation < 0.15f -> when {
                brightness > 0.8f -> "白色"
                else -> "灰色"
            }
            hue < 15f || hue >= 345f -> "红色"
            hue < 40f -> if (brightness < 0.6f) "棕色" else "橙色"
            hue < 70f -> "黄色"
            hue < 165f -> "绿色"
            hue < 200f -> "青色"
            hue < 260f -> "蓝色"
            hue < 290f -> "紫色"
            else -> "粉色"
        }
    }
}
