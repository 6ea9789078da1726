// Stand-in for com.google.ar.core.ArCoreApk (Google ARCore), which needs an AR-capable device and
// Google Play Services for AR; this host has neither, so it reports the device not capable.
package com.google.ar.core

import android.content.Context

/** Tells whether this device can run AR. */
class ArCoreApk private constructor() {

    /**
     * ARCore's enum also has UNKNOWN_CHECKING, SUPPORTED_NOT_INSTALLED and others.
     */
    enum class Availability {
        UNSUPPORTED_DEVICE_NOT_CAPABLE,
        SUPPORTED_INSTALLED,
    }

    /** This host has no AR camera, so it is never capable. */
    fun checkAvailability(@Suppress("UNUSED_PARAMETER") context: Context): Availability =
        Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE

    companion object {
        private val instance = ArCoreApk()

        fun getInstance(): ArCoreApk = instance
    }
}
