/*
 * Drives GeneralResultActivity under Robolectric for each recognition type and checks the rows its
 * result list shows. Every case takes the same path. open builds a bare host activity and lets the
 * start lambda fire an intent, then builds the result screen from that intent. recognize hands the
 * screen a bundled picture and idles until the recognition overlay is gone. rows lays out the
 * first RecyclerView under the content container and flattens each child's visible texts. Image
 * types need TestSupport.useServer to set api.base.url, and reset clears it after every test so
 * the next test starts without it.
 */
package com.tools.app

import android.app.Activity
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.common.DocumentStore
import com.tools.app.factory.createModule
import com.tools.app.ui.GeneralResultActivity
import com.wenx.scanner.ai.R
import java.io.File
import model.Document
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class RecognitionTest {

    @After
    fun reset() {
        // Cleared after each test so a server address set by one test never reaches the next.
        System.clearProperty("api.base.url")
    }

    /** Starts the result screen the way [start] asks for it. */
    private fun open(start: (Activity) -> Unit): Activity {
        // The host is only a context to launch from; shadowOf(host).nextStartedActivity returns
        // the intent that start recorded, and the result screen is built from it.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        return Robolectric.buildActivity(GeneralResultActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** Recognises a test picture as [type] on the result screen and waits for its rows. */
    private fun recognize(type: String, picture: String): Pair<Activity, List<String>> {
        // The resource is turned into a plain file path because the screen is started with a list
        // of paths.
        val path = File(javaClass.getResource("/ocr/$picture.png")!!.toURI()).path
        val activity = open { GeneralResultActivity.start(it, arrayListOf(path), type) }
        // Recognition answers on a background thread, so the overlay turning GONE is the sign that
        // rows are in place; idleUntil throws after its default 30 seconds.
        TestSupport.idleUntil { activity.findViewById<View>(R.id.recognition_layout).visibility == View.GONE }
        return activity to rows(activity)
    }

    /** The texts shown in each row of the content list, joined by "|". */
    private fun rows(activity: Activity): List<String> {
        val list = find(activity.findViewById(R.id.result_content))!!
        // A RecyclerView lays out children only after measure and layout: the width is exactly
        // 1080 and the height at most 4000, and only rows that fit in that height become children
        // and are read.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString("|") }
    }

    /**
     * Depth-first search: the view itself is checked first, then children in index order, and the
     * first RecyclerView found wins; null when there is none.
     */
    private fun find(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    /**
     * A hidden view hides its whole subtree, and blank TextViews are dropped, so a row with
     * TextViews "1", "" and "abc" becomes "1|abc".
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The text types list what tesseract reads (a blank picture nothing, and no document); ID card rows are editable and their edits are saved. */
    @Test
    fun textRecognitionShowsRowsReadFromThePicture() {
        // A blank picture must give the header row alone, and no document may be stored for it.
        val (blank, none) = recognize("wz", "blank")
        assertEquals(listOf("序号|内容"), none)
        assertEquals(0, DocumentStore.list(DocumentStore.rootDir(blank)).size)
        // All three text types read the same picture, and a single row holding both strings is
        // enough.
        for (type in listOf("wz", "sxsb", "wltp")) {
            val rows = recognize(type, "text").second
            assertTrue("$type $rows", rows.any { "扫描文字" in it && "Hello World" in it })
        }
        // drop(1) skips the header, and each row's text after its first '|' is taken and joined
        // with no separator, so the digits are compared as one string.
        assertEquals("202408153671", recognize("sz", "digits").second.drop(1).joinToString("") { it.substringAfter('|') })
        assertEquals(listOf("序号|内容", "1|蓝牌\n京A12345"), recognize("cp", "plate").second)

        val (activity, rows) = recognize("sfzsb", "idcard")
        assertEquals(
            listOf("姓名|张三", "性别|男", "民族|汉", "出生|1990年1月2日", "住址|北京市海淀区中关村大街1号", "公民身份号码|110101199001021234"),
            rows,
        )
        // The value TextView of the first row is set directly, just as typing into it would.
        val list = find(activity.findViewById(R.id.result_content))!!
        list.getChildAt(0).findViewById<TextView>(R.id.value).text = "李四"
        // An edited row's holder rebound to another row and back, as scrolling does, keeps each row's text.
        val holder = list.getChildViewHolder(list.getChildAt(0))
        // Binding the edited holder to row 1 and back to row 0 passes only if the adapter keeps
        // edits per row rather than in the holder's view.
        list.adapter!!.bindViewHolder(holder, 1)
        list.adapter!!.bindViewHolder(holder, 0)
        // Saving must write the edited value: the saved content has to hold the new name and not
        // the recognised one.
        activity.findViewById<View>(R.id.action_save).performClick()
        TestSupport.idle()
        // Earlier types in this test may have stored documents too, so the document is picked by
        // type, and single() fails unless exactly one sfzsb document exists.
        val saved = DocumentStore.list(DocumentStore.rootDir(activity)).single { it.document?.type == "sfzsb" }.document!!
        assertTrue(saved.content, "李四" in saved.content!! && "张三" !in saved.content!!)
    }

    /** Each image type lists the rows its module builds from the recognition server's answer; a holder of the header or the description row shows a result row when rebound to it. */
    @Test
    fun imageRecognitionShowsRowsFromTheServer() {
        // Every image type asks the server, so the server is started and api.base.url points at it
        // before any screen opens.
        TestSupport.useServer()
        val expected = mapOf(
            "tysb" to "蓝色物体", "dwsb" to "蓝色动物", "zwsb" to "蓝色植物", "gssb" to "蓝色食材", "cpsb" to "蓝色菜品",
            "hbsb" to "面额|10元", "dbsb" to "地标名称|蓝色地标", "hjsb" to "酒名|白酒", "fymx" to "1|图片尺寸：400×120",
        )
        for ((type, row) in expected) {
            val (activity, rows) = recognize(type, "plate")
            // startsWith lets a row carry more cells after the expected text.
            assertTrue("$type $rows", rows.any { it.startsWith(row) })
            // For these five types the list has a header at position 0 and a description row at
            // the end. A new holder is first bound to one of those positions and then rebound to
            // row 1, and it must show exactly row 1's texts, so binding has to reset any
            // per-position view state.
            if (type in listOf("tysb", "dwsb", "zwsb", "gssb", "cpsb")) {
                val list = find(activity.findViewById(R.id.result_content))!!
                for (from in listOf(0, rows.size - 1)) {
                    val holder = list.adapter!!.createViewHolder(list, 0).also { list.adapter!!.bindViewHolder(it, from) }
                    list.adapter!!.bindViewHolder(holder, 1)
                    assertEquals("$type $from", rows[1], texts(holder.itemView).joinToString("|"))
                }
            }
        }
    }

    /** Each module restores its rows from a saved document; a malformed one opens with no rows and no crash. */
    @Test
    fun modulesRestoreSavedDocuments() {
        // Each case pairs saved document content with the lines getResultLines must return after
        // restoring it.
        val strings = """["甲","乙"]""" to listOf("甲", "乙")
        val animals = """[{"name":"猫","score":0.9,"category":"兽","description":"毛"}]"""
        val items = """{"items":{"面额":"10元"}}""" to listOf("面额：10元")
        // The same animal JSON gives different lines per module because each formats the fields
        // its own way: tysb gives two lines, name then category then score, followed by the
        // description, while dwsb gives one line ending in a newline.
        val cases = mapOf(
            "wz" to strings, "sxsb" to strings, "wltp" to strings, "cp" to strings, "sz" to strings, "fymx" to strings,
            "sfzsb" to ("""[{"key":"姓名","value":"张三"}]""" to listOf("姓名：张三")),
            "tysb" to (animals to listOf("猫\t兽\t0.9", "毛")),
            "dwsb" to (animals to listOf("猫\t0.9\t毛\n")),
            "zwsb" to (animals to listOf("猫\t0.9\t毛\n")),
            "gssb" to (animals to listOf("猫：0.9")),
            "cpsb" to ("""[{"name":"饭","probability":0.8,"calorie":116}]""" to listOf("饭\t0.8\t116大卡/100g\n")),
            "hbsb" to items, "dbsb" to items, "hjsb" to items,
        )
        val app = RuntimeEnvironment.getApplication()
        for ((type, case) in cases) {
            // createModule gives null for a type it does not know, and !! turns that into a
            // failure. The calls that follow run in the order the module needs: document, content
            // view, list, then results.
            val module = createModule(type, app)!!
            module.setDocument(Document(type = type, content = case.first))
            module.createContentView()
            module.attachRecyclerView()
            module.showResults()
            assertEquals(type, case.second, module.getResultLines())
            // The stored content is cut-off JSON. Removing the header from the rows lets the
            // assertion pass whether or not the header is shown, as long as no other row appears
            // and opening does not crash.
            val file = DocumentStore.save(app, Document(type = type, content = """{"items":"""))
            assertEquals(type, emptyList<String>(), rows(open { GeneralResultActivity.open(it, file) }) - "序号|内容")
        }
    }
}
