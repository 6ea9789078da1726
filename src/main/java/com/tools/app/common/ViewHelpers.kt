package com.tools.app.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Rounds the view's corners by radius dp, clipping its content to the rounded outline.
 */
fun View.setCornerRadius(radius: Float) {
    val px = DensityUtils.dpToPxF(radius)
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, px)
        }
    }
    clipToOutline = true
}

/**
 * Puts the text on the clipboard and tells the user.
 */
fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    showToast("已复制到剪贴板")
}

/**
 * Loads a picture (a file path or a URL) into this view.
 */
fun ImageView.loadImage(path: String) {
    Glide.with(this).load(path).into(this)
}

private val langNames = mapOf(
    "auto" to "自动检测",
    "zh" to "中文",
    "cht" to "繁体中文",
    "yue" to "粤语",
    "wyw" to "文言文",
    "en" to "英语",
    "jp" to "日语",
    "kor" to "韩语",
    "fra" to "法语",
    "spa" to "西班牙语",
    "th" to "泰语",
    "ara" to "阿拉伯语",
    "ru" to "俄语",
    "pt" to "葡萄牙语",
    "de" to "德语",
    "it" to "意大利语",
    "el" to "希腊语",
    "nl" to "荷兰语",
    "pl" to "波兰语",
    "bul" to "保加利亚语",
    "est" to "爱沙尼亚语",
    "dan" to "丹麦语",
    "fin" to "芬兰语",
    "cs" to "捷克语",
    "rom" to "罗马尼亚语",
    "slo" to "斯洛文尼亚语",
    "swe" to "瑞典语",
    "hu" to "匈牙利语",
    "vie" to "越南语"
)

/**
 * The Chinese name of a translation language code ("en" gives "英语"). Codes outside the
 * translation list are named by the system, or shown as they are.
 */
fun getLangDisplayName(lang: String): CharSequence {
    langNames[lang]?.let { return it }
    val name = java.util.Locale.forLanguageTag(lang).getDisplayName(java.util.Locale.SIMPLIFIED_CHINESE)
    return if (name.isNullOrEmpty() || name == lang) lang else name
}
