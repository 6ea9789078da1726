/*
 * Builds the back arrow and the title in code, then takes the title from the `titleText`
 * attribute. A white background is set only when the layout gives none. The two views are
 * protected so that subclasses such as TranslateTitleBar can restyle them after this init. A tap
 * on the arrow looks up the activity behind the context and finishes it.
 */
package com.tools.app.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tools.app.common.DensityUtils
import com.wenx.scanner.ai.R

/**
 * The bar at the top of a screen: a back arrow that finishes the activity the bar is in, and the
 * screen title, from the `titleText` attribute.
 */
open class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    protected val backView = ImageView(context)
    protected val titleView = TextView(context)

    init {
        val padding = DensityUtils.dpToPx(8)
        backView.setImageResource(R.drawable.ic_back)
        backView.setPadding(padding, padding, padding, padding)
        backView.contentDescription = context.getString(R.string.common_back)
        // When no activity is found, the tap does nothing.
        backView.setOnClickListener { findActivity()?.finish() }
        addView(backView, LayoutParams(DensityUtils.dpToPx(40), DensityUtils.dpToPx(40), Gravity.START or Gravity.CENTER_VERTICAL).apply {
            marginStart = DensityUtils.dpToPx(8)
        })

        titleView.setTextColor(ContextCompat.getColor(context, R.color.text_primary))
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.gravity = Gravity.CENTER
        titleView.maxLines = 1
        titleView.ellipsize = TextUtils.TruncateAt.END
        // Kept clear of the back arrow on both sides, so the title stays centred.
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            // 56dp is the 8dp arrow margin plus the 40dp arrow plus 8dp, so the title never runs
            // under the arrow.
            marginStart = DensityUtils.dpToPx(56)
            marginEnd = DensityUtils.dpToPx(56)
        })

        // A missing attribute gives an empty title. The typed array is recycled as soon as it has
        // been read.
        val array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0)
        titleView.text = array.getString(R.styleable.TitleBar_titleText).orEmpty()
        array.recycle()
        // A background from the layout is already set at this point and is kept.
        if (background == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * The activity this bar is shown in, looked up through the context wrappers.
     */
    private fun findActivity(): Activity? {
        var current: Context? = context
        // Walks through wrappers such as theme wrappers until an Activity turns up; a plain
        // Context ends the walk with null.
        while (current is ContextWrapper) {
            if (current is Activity) {
                return current
            }
            current = current.baseContext
        }
        return null
    }
}
