/*
 * Keeps the current payment account in one process-wide object and loads it asynchronously at
 * startup.
 */
package com.tools.app.common

import com.tools.app.base.PreferenceStore
import com.tools.app.flowbus.EventBus
import com.tools.pay.PaySdk
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import paymodel.Account

object Data {
    private var account: Account? = null

    @JvmStatic
    fun setAccount(account: Account?) {
        this.account = account
    }

    /**
     * With no account, for example before startInit finishes, these give false and an empty token.
     */
    fun isLoggedIn() = account?.isLoggedIn() ?: false
    fun getToken() = account?.info()?.token() ?: ""

    fun startInit() {
        MainScope().launch {
            setAccount(PaySdk.fetchAccount())

            if (isLoggedIn()) {
                PreferenceStore.setLoggedIn(true)
            }

            // This is posted after the account is stored, whether the user is logged in or not.
            EventBus.post(AccountLoadedEvent)

        }
    }
}
