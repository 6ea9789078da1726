/*
 * Wraps the system content picker in a contract whose input is only whether several pictures may
 * be chosen. Its output is the list of picked uris, passed to onResult.
 */
package com.tools.app.common

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Registers a gallery picker on the fragment or activity; it must be called before that is created
 * (for example from a property initializer). Launch it with true to allow several pictures. The
 * result is empty when the user backs out.
 */
fun registerImagePicker(caller: ActivityResultCaller, onResult: (List<Uri>) -> Unit): ActivityResultLauncher<Boolean> {
    // The stock multiple-content contract builds the intent and parses the result. Only the input
    // is adapted here.
    val pick = ActivityResultContracts.GetMultipleContents()
    return caller.registerForActivityResult(object : ActivityResultContract<Boolean, List<Uri>>() {
        override fun createIntent(context: Context, input: Boolean): Intent =
            pick.createIntent(context, "image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, input)

        // A cancelled pick yields an empty list rather than null.
        override fun parseResult(resultCode: Int, intent: Intent?): List<Uri> = pick.parseResult(resultCode, intent)
    }, onResult)
}
