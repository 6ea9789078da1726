// Stand-in for com.tools.pay.ui.VipAccountDialog of the billing SDK (a private payment service no
// package registry serves): it looks for an earlier purchase of this user to restore VIP.
package com.tools.pay.ui

import android.content.Context
import com.tools.app.utils.Logger
import com.tools.pay.PaySdk

/**
 * Restores an earlier purchase: [show] looks up this user's purchases and tells [callback] whether
 * one was found. Without a payment channel there are none (unless a test marked the user paid).
 */
class VipAccountDialog(private val context: Context, private val callback: (Boolean) -> Unit) {

    fun show() {
        val found = PaySdk.isPaid()
        Logger.e("VipAccountDialog: purchase lookup for ${context.packageName}: found=$found")
        callback(found)
    }
}
