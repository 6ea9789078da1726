/*
 * Writes every error message under one fixed tag.
 */
package com.tools.app.utils

import android.util.Log

/**
 * The app's log, under one tag.
 */
object Logger {
    private const val TAG = "Scanner"

    fun e(msg: String) {
        Log.e(TAG, msg)
    }
}
