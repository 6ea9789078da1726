package com.tools.app.ui

/**
 * The recognition tab of createFragment(1) is OcrAllFragment.
 */
typealias ImageRecogFragment = OcrAllFragment
