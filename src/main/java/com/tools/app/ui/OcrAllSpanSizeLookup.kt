package com.tools.app.ui

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The recognition tab's grid: the header takes a full row of spanCount; the entries after it take
 * one span each.
 */
class OcrAllSpanSizeLookup(
    private val spanCount: Int = 2,
    private val fullRowCount: Int = 1
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return if (position < fullRowCount) spanCount else 1
    }
}
