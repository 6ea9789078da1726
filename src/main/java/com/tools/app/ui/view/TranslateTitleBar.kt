/*
 * Restyles the TitleBar for a dark page, so it is always a transparent bar with a white arrow and
 * white title text.
 */
package com.tools.app.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.tools.app.view.TitleBar
import com.wenx.scanner.ai.R

/**
 * The title bar of the photo translation result: white arrow and title on the dark page, titled
 * "拍照翻译" unless the layout gives a `titleText`.
 */
class TranslateTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TitleBar(context, attrs, defStyleAttr) {

    /**
     * Runs after TitleBar's init, so the layout's titleText is already set and only an empty title
     * gets the fallback. The transparent background replaces the white one TitleBar gives when
     * there is none.
     */
    init {
        setBackgroundColor(Color.TRANSPARENT)
        backView.setColorFilter(Color.WHITE)
        titleView.setTextColor(Color.WHITE)
        if (titleView.text.isEmpty()) {
            titleView.setText(R.string.pic_trans_title)
        }
    }
}
