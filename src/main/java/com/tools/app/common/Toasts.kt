package com.tools.app.common

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.annotation.StringRes
import com.tools.app.appContext

/**
 * Shows a short toast; callable from any thread.
 */
fun showToast(@StringRes resId: Int) {
    showToast(appContext.getString(resId))
}

fun showToast(text: String) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show()
    } else {
        Handler(Looper.getMainLooper()).post { Toast.makeText(appContext, text, Toast.LENGTH_SHORT).show() }
    }
}
