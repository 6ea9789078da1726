/*
 * Opens the bundled legal texts. Each entry point names a title resource and an asset file, and
 * showDocument reads that asset and shows it in a dialog.
 */
package com.tools.app.common

import android.app.AlertDialog
import android.content.Context
import androidx.annotation.StringRes
import com.tools.app.utils.FileUtils
import com.wenx.scanner.ai.R

/**
 * Shows the user agreement that ships with the app.
 */
fun openUserAgreement(context: Context) {
    showDocument(context, R.string.user_agreement, "user_agreement.txt")
}

/**
 * Shows the privacy policy that ships with the app.
 */
fun openPrivacyPolicy(context: Context) {
    showDocument(context, R.string.privacy_policy, "privacy_policy.txt")
}

/**
 * The asset text in a scrolling dialog over the context's screen.
 */
private fun showDocument(context: Context, @StringRes title: Int, asset: String) {
    // The whole asset is read on the calling thread before the dialog appears. The only button
    // just closes the dialog.
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(FileUtils.readAsset(context, asset))
        .setPositiveButton("我知道了", null)
        .show()
}
