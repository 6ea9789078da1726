/*
 * View and context conveniences: rounded clipping, clipboard copy with feedback, image loading and
 * language names.
 */
package com.tools.app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.bumptech.glide.Glide
import java.util.Locale

/**
 * Rounds the view's corners by radius dp, clipping its content to the rounded outline.
 */
fun View.setCornerRadius(radius: Float) {
    val px = DensityUtils.dpToPxF(radius)
    // The outline reads the view's size each time it is asked, so later resizes keep the rounding.
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, px)
        }
    }
    // Without this, the outline only shapes the shadow and the content is not cut to it.
    clipToOutline = true
}

/**
 * Puts the text on the clipboard and tells the user.
 */
fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    // The toast is shown on every copy, even when the text is empty.
    showToast("已复制到剪贴板")
}

/**
 * Loads a picture (a file path or a URL) into this view.
 */
fun ImageView.loadImage(path: String) {
    // Glide ties the request to this view and its lifecycle, and a new load replaces an earlier
    // one into the same view.
    Glide.with(this).load(path).into(this)
}

/**
 * The Chinese name of a translation language code ("en" gives "英文"), or the code itself when the
 * system does not know it.
 */
fun getLangDisplayName(lang: String): CharSequence =
    Locale.forLanguageTag(lang).getDisplayName(Locale.SIMPLIFIED_CHINESE).ifEmpty { lang }
