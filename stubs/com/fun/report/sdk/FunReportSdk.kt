// Stand-in for com.fun.report.sdk.FunReportSdk (a private reporting SDK no package registry
// serves): events go to the app's log, and no user is flagged as blocked.
package com.`fun`.report.sdk

import com.tools.app.utils.Logger

class FunReportSdk private constructor() {
    /** Initialises the SDK. */
    fun h() {
        Logger.e("FunReportSdk: initialised")
    }

    /** Reports that the app was activated (started with consent). */
    fun a() {
        reportEvent("app_active")
    }

    /** Whether the reporting service flags this user as blocked: never, here. */
    fun e(): Boolean = false

    /** Reports one event, for example "home_w_p" when the home page is shown. */
    fun reportEvent(event: String) {
        Logger.e("FunReportSdk: event $event")
    }

    companion object {
        private val instance = FunReportSdk()

        fun getInstance(): FunReportSdk = instance
    }
}
