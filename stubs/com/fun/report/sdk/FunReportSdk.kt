// Stand-in for com.fun.report.sdk.FunReportSdk (a private reporting SDK no package registry
// serves): events go to the app's log, and no user is flagged as blocked.
package com.`fun`.report.sdk

import com.tools.app.utils.Logger

class FunReportSdk private constructor() {
    @Volatile
    private var initialized = false

    /** Initialises the SDK (once per process). */
    fun h() {
        if (initialized) return
        initialized = true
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
        Logger.e("FunReportSdk: event $event${if (initialized) "" else " (before init)"}")
    }

    companion object {
        private val instance = FunReportSdk()

        @JvmStatic
        fun getInstance(): FunReportSdk = instance
    }
}
