// Stand-in for the app's recognition API server (a remote service that no registry serves): a small
// HTTP server on this machine (127.0.0.1) answering every endpoint of com.tools.app.common.ApiService
// with values computed from the posted image. The app finds it through the system property
// `api.base.url` (for example http://127.0.0.1:<port>/).
package stubs.server

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayInputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.roundToInt

/**
 * Every endpoint takes a form body whose field `image` is the Base64 of an image file, measures
 * the image ([ImageStats]) and answers JSON in the shape of the app's model classes: the name is
 * the image's dominant colour from a small palette, the score that colour's share of the pixels,
 * the other fields come from the image's size and brightness. A missing or unreadable image
 * answers 400.
 */
object RecognitionServer {
    /** Path (under the base URL) to how it answers. */
    private val endpoints: Map<String, (ImageStats) -> JsonElement> = mapOf(
        "image/animal" to { stats -> objects(stats, "动物") },
        "image/plant" to { stats -> objects(stats, "植物") },
        "image/general" to { stats -> objects(stats, "物体") },
        "image/ingredient" to { stats -> objects(stats, "食材") },
        "image/dish" to ::dishes,
        "image/currency" to ::currency,
        "image/landmark" to ::landmark,
        "image/wine" to ::wine,
        "image/medical" to ::medical,
    )

    private var server: HttpServer? = null

    /**
     * Starts the server on 127.0.0.1 at [port] (0 picks a free port) and returns the bound port. If
     * it already runs, returns its port.
     */
    @Synchronized
    fun start(port: Int = 0): Int {
        server?.let { return it.address.port }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        endpoints.forEach { (path, answer) ->
            http.createContext("/$path") { exchange -> handle(exchange, answer) }
        }
        http.executor = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "recognition-server").apply { isDaemon = true }
        }
        http.start()
        server = http
        return http.address.port
    }

    private fun handle(exchange: HttpExchange, answer: (ImageStats) -> JsonElement) {
        exchange.use {
            val form = parseForm(it.requestBody.readBytes().toString(Charsets.UTF_8))
            val image = decodeImage(form["image"])
            if (image == null) {
                it.sendResponseHeaders(400, -1)
                return
            }
            val bytes = answer(ImageStats.of(image)).toString().toByteArray(Charsets.UTF_8)
            it.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
            it.sendResponseHeaders(200, bytes.size.toLong())
            it.responseBody.write(bytes)
        }
    }

    private fun parseForm(body: String): Map<String, String> =
        body.split('&')
            .filter { it.isNotEmpty() }
            .associate { pair ->
                val key = pair.substringBefore('=')
                val value = if ('=' in pair) pair.substringAfter('=') else ""
                URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(value, "UTF-8")
            }

    private fun decodeImage(base64: String?) = try {
        if (base64.isNullOrBlank()) {
            null
        } else {
            ImageIO.read(ByteArrayInputStream(Base64.getDecoder().decode(base64)))
        }
    } catch (e: IllegalArgumentException) {
        null
    }

    /** Up to three palette colours that cover at least 5% of the image (always at least one). */
    private fun leading(stats: ImageStats): List<ImageStats.Share> {
        val shown = stats.colors.filter { it.share >= 0.05 }.take(3)
        return shown.ifEmpty { listOf(stats.dominant) }
    }

    private fun round(value: Double): Double = Math.round(value * 1000) / 1000.0

    private fun percent(value: Double): String = "${(value * 100).roundToInt()}%"

    private fun describe(stats: ImageStats, color: ImageStats.Share): String =
        "图片 ${stats.sizeText}，${stats.tone}，平均亮度 ${percent(stats.brightness)}；" +
            "${color.name}像素占 ${percent(color.share)}，其亮度 ${percent(color.brightness)}、饱和度 ${percent(color.saturation)}。"

    /** AnimalResult list: name, score, description, category (the tone). */
    private fun objects(stats: ImageStats, kind: String): JsonElement = JsonArray().apply {
        leading(stats).forEach { color ->
            add(JsonObject().apply {
                addProperty("name", color.name + kind)
                addProperty("score", round(color.share))
                addProperty("category", stats.tone)
                addProperty("description", describe(stats, color))
            })
        }
    }

    /** DishResult list: name, probability, calorie (kcal per 100 g, from saturation and darkness), detail. */
    private fun dishes(stats: ImageStats): JsonElement = JsonArray().apply {
        leading(stats).forEach { color ->
            val calorie = (80 + 320 * color.saturation * (1.2 - color.brightness)).roundToInt().coerceIn(20, 600)
            add(JsonObject().apply {
                addProperty("name", color.name + "菜品")
                addProperty("probability", round(color.share))
                addProperty("calorie", calorie)
                add("detail", JsonObject().apply { addProperty("description", describe(stats, color)) })
            })
        }
    }

    /** The banknote colours of the renminbi series, by face value. */
    private fun denomination(color: String): String? = when (color) {
        "红色", "粉色" -> "100元"
        "绿色", "青色" -> "50元"
        "棕色", "橙色" -> "20元"
        "蓝色" -> "10元"
        "紫色" -> "5元"
        else -> null
    }

    private fun itemsOf(vararg pairs: Pair<String, String>) = JsonObject().apply {
        add("items", JsonObject().apply { pairs.forEach { (key, value) -> addProperty(key, value) } })
    }

    /** CurrencyResult: items, the face value told by the banknote colour. */
    private fun currency(stats: ImageStats): JsonElement {
        val color = stats.colors.firstOrNull { denomination(it.name) != null } ?: stats.dominant
        val value = denomination(color.name)
        return itemsOf(
            "货币名称" to if (value != null) "人民币" else "未识别的货币",
            "面额" to (value ?: "未知"),
            "主色" to "${color.name}（${percent(color.share)}）",
            "可信度" to round(color.share).toString(),
            "图片尺寸" to stats.sizeText,
        )
    }

    /** CurrencyResult: items describing the landmark by its colours and tone. */
    private fun landmark(stats: ImageStats): JsonElement {
        val color = stats.dominant
        val second = stats.colors.getOrNull(1)
        return itemsOf(
            "地标名称" to "${color.name}地标",
            "主色" to "${color.name}（${percent(color.share)}）",
            "次色" to (second?.let { "${it.name}（${percent(it.share)}）" } ?: "无"),
            "色调" to stats.tone,
            "可信度" to round(color.share).toString(),
            "图片尺寸" to stats.sizeText,
        )
    }

    /** The kind of drink its dominant colour suggests. */
    private fun wineKind(color: ImageStats.Share): String = when (color.name) {
        "红色", "紫色" -> if (color.brightness < 0.5) "干红葡萄酒" else "桃红葡萄酒"
        "粉色" -> "桃红葡萄酒"
        "黄色" -> "白葡萄酒"
        "橙色", "棕色" -> "威士忌"
        "绿色" -> "啤酒"
        else -> "白酒"
    }

    /** WineResult: items, the drink told by the dominant non-grey colour. */
    private fun wine(stats: ImageStats): JsonElement {
        val color = stats.colors.firstOrNull { it.name !in listOf("白色", "灰色", "黑色") } ?: stats.dominant
        return itemsOf(
            "酒名" to wineKind(color),
            "酒色" to "${color.name}（${percent(color.share)}）",
            "色调" to stats.tone,
            "可信度" to round(color.share).toString(),
            "图片尺寸" to stats.sizeText,
        )
    }

    /** MedicalResponse: data.items, lines on the document's size, colours and brightness. */
    private fun medical(stats: ImageStats): JsonElement {
        val lines = JsonArray().apply {
            add("图片尺寸：${stats.sizeText}")
            leading(stats).forEachIndexed { i, color ->
                add("${if (i == 0) "主色" else "次色${i}"}：${color.name}（${percent(color.share)}）")
            }
            add("平均亮度：${percent(stats.brightness)}（${stats.tone}）")
        }
        return JsonObject().apply {
            add("data", JsonObject().apply { add("items", lines) })
        }
    }
}
