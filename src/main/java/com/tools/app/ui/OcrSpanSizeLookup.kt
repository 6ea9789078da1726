/*
 * Gives each grid position its width in spans: the first fullRowCount positions take a whole row
 * and the rest take one span each.
 */
package com.tools.app.ui

import androidx.recyclerview.widget.GridLayoutManager

/**
 * The home tab's grid: the banner, the main entries and the "more" title each take a full row of
 * spanCount; the "more" entries after them take one span each.
 */
open class OcrSpanSizeLookup(
    private val spanCount: Int = 4,
    private val fullRowCount: Int = 3
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * With the defaults, positions 0 to 2 take 4 spans each and position 3 onward takes 1, so the
     * later entries sit four to a row.
     */
    override fun getSpanSize(position: Int): Int {
        return if (position < fullRowCount) spanCount else 1
    }
}
