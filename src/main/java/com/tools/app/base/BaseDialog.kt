/*
 * Adds two things to Dialog: a lazily created coroutine scope that lasts until dismiss, and a
 * width helper for layouts. The scope getter reuses the current scope while it is active and
 * otherwise makes a fresh one. dismiss cancels and forgets it, so work started for one showing
 * never outlives it.
 */
package com.tools.app.base

import android.app.Dialog
import android.content.Context
import com.tools.app.common.screenWidth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive

/**
 * Base of the app's dialogs: a standard width, and a main-thread [scope] whose work is cancelled
 * when the dialog is dismissed.
 */
open class BaseDialog(context: Context) : Dialog(context) {
    private var currentScope: CoroutineScope? = null

    /**
     * Runs on the main thread and starts its work at once (up to the first suspension). A new
     * scope is made when the dialog is used again after a dismiss.
     */
    val scope: CoroutineScope
        get() {
            val existing = currentScope
            if (existing != null && existing.isActive) return existing
            // SupervisorJob keeps one failing child from cancelling the others in the same scope.
            return CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).also { currentScope = it }
        }

    /**
     * The width of a centred dialog: 80% of the screen width.
     */
    fun dialogWidth(): Int {
        // On a 1080 px wide screen this is 864.
        return (context.screenWidth() * WIDTH_SHARE).toInt()
    }

    override fun dismiss() {
        super.dismiss()
        currentScope?.cancel()
        currentScope = null
    }

    private companion object {
        const val WIDTH_SHARE = 0.8f
    }
}
