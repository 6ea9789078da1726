/*
 * Asks ArCore, with the app context, whether this device supports AR and has what it needs
 * installed.
 */
package com.tools.app.common

import com.google.ar.core.ArCoreApk
import com.tools.app.appContext

/**
 * Whether this device can run AR (the AR measuring tool needs SUPPORTED_INSTALLED).
 */
object ArCoreSupport {
    fun checkAvailability(): ArCoreApk.Availability {
        return ArCoreApk.getInstance().checkAvailability(appContext)
    }
}
