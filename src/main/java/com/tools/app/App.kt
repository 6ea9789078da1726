package com.tools.app

import android.app.Application
import android.content.Context

/**
 * The application context, set once the application is created. Code that has no Context of its
 * own (preferences, toasts, resources) reads it.
 */
lateinit var appContext: Context

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        appContext = this
    }
}
