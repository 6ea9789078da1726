package com.tools.app.common

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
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
 * The asset text in a scrolling dialog over the context's screen. Without a screen (an
 * application context) only a toast names the document.
 */
private fun showDocument(context: Context, @StringRes title: Int, asset: String) {
    val text = FileUtils.readAsset(context, asset)
    if (text.isNullOrEmpty()) {
        showToast(context.getString(title) + "暂时无法打开")
        return
    }
    val activity = context.findActivity()
    if (activity == null || activity.isFinishing) {
        showToast(context.getString(title))
        return
    }
    AlertDialog.Builder(activity)
        .setTitle(title)
        .setMessage(text)
        .setPositiveButton("我知道了", null)
        .show()
}

private fun Context.findActivity(): Activity? {
    var current: Context? = this
    while (current != null) {
        if (current is Activity) return current
        current = (current as? ContextWrapper)?.baseContext
    }
    return null
}
