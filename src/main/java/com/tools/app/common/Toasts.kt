/*
 * Shows short toasts through the application context, so they do not depend on the screen that
 * asks for them.
 */
package com.tools.app.common

import android.widget.Toast
import androidx.annotation.StringRes
import com.tools.app.appContext

/**
 * Shows a short toast (on the main thread, where all callers are).
 */
fun showToast(@StringRes resId: Int) {
    showToast(appContext.getString(resId))
}

/**
 * The text is shown as given.
 */
fun showToast(text: String) {
    Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
}
