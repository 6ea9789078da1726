/*
 * Builds styled text step by step. Each append marks where the new piece starts, and each setter
 * styles from that mark to the current end. build copies the text, and when the builder came from
 * `with`, it also sets the copy on that TextView.
 */
package com.tools.app.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Builds styled text piece by piece: each setter styles the piece appended last, for example
 * `SpanUtils().append("￥").setFontSize(15, true).append("18").build()` makes only "￥" 15dp.
 */
class SpanUtils() {
    private val builder = SpannableStringBuilder()
    /**
     * Where the last appended piece starts; it is 0 until the first append.
     */
    private var pieceStart = 0
    private var target: TextView? = null

    fun append(text: CharSequence): SpanUtils {
        pieceStart = builder.length
        builder.append(text)
        return this
    }

    /**
     * The size is in dp when isDp is true, otherwise in pixels.
     */
    fun setFontSize(size: Int, isDp: Boolean): SpanUtils {
        styleLastPiece(AbsoluteSizeSpan(size, isDp))
        return this
    }

    fun setForegroundColor(color: Int): SpanUtils {
        styleLastPiece(ForegroundColorSpan(color))
        return this
    }

    /**
     * The text built so far. A builder made by [with] also shows it in its TextView.
     */
    fun build(): SpannableStringBuilder {
        // A copy is returned, so appends after build do not change text already handed out.
        val result = SpannableStringBuilder(builder)
        target?.text = result
        return result
    }

    private fun styleLastPiece(span: Any) {
        // An empty last piece, or a setter called before any append, gets no span.
        if (pieceStart < builder.length) {
            // Exclusive ends, so text appended later does not take this style. Several setters on
            // one piece stack their spans.
            builder.setSpan(span, pieceStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    companion object {
        /**
         * A builder whose result is also set on textView by [build].
         */
        @JvmStatic
        fun with(textView: TextView): SpanUtils {
            return SpanUtils().also { it.target = textView }
        }
    }
}
