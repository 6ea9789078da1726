package com.tools.app.ui

/**
 * The recognition tab's grid: the header takes a full row of 2 spans; the entries after it take
 * one span each.
 */
class OcrAllSpanSizeLookup : OcrSpanSizeLookup(spanCount = 2, fullRowCount = 1)
