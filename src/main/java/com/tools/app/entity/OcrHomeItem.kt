package com.tools.app.entity

import androidx.annotation.DrawableRes

/**
 * One entry of a home grid. [type] is the recognition type a tap routes by (and the event it
 * logs); [icon] is the entry's picture, also what decides its "hot" badge.
 */
data class OcrHomeItem(
    val type: String,
    val title: CharSequence?,
    @DrawableRes val icon: Int,
    val desc: CharSequence? = null
)
