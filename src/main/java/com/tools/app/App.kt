/*
 * Sets the global appContext as soon as the application is created. It also routes the billing
 * SDK's link clicks to the user agreement or the privacy policy, opened over the screen in front.
 */
package com.tools.app

import android.app.Application
import android.content.Context
import com.tools.app.base.BaseActivity
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import com.tools.pay.PaySdk

/**
 * The application context, set once the application is created. Code that has no Context of its
 * own (preferences, toasts, resources) reads it.
 */
lateinit var appContext: Context

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
        // The billing SDK's links (the login dialog's) open their texts over the screen in front.
        PaySdk.config.clickListener = { key ->
            BaseActivity.front?.let {
                when (key) {
                    "user_agreement" -> openUserAgreement(it)
                    "privacy" -> openPrivacyPolicy(it)
                }
            }
        }
    }
}
