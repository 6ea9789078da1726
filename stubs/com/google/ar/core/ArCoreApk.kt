// Stand-in for com.google.ar.core.ArCoreApk (Google ARCore), which needs an AR-capable device and
// Google Play Services for AR; this host has neither, so it reports the device not capable.
package com.google.ar.core

import android.content.Context

/** Tells whether this device can run AR. */
class ArCoreApk private constructor() {

    enum class Availability {
        UNSUPPORTED_DEVICE_NOT_CAPABLE,
        SUPPORTED_INSTALLED,
    }

    /**
     * AR needs the AR camera feature; a device that does not declare it (as this host does not) is
     * not capable.
     */
    fun checkAvailability(context: Context): Availability =
        if (context.packageManager.hasSystemFeature(FEATURE_CAMERA_AR)) {
            Availability.SUPPORTED_INSTALLED
        } else {
            Availability.UNSUPPORTED_DEVICE_NOT_CAPABLE
        }

    companion object {
        private const val FEATURE_CAMERA_AR = "android.hardware.camera.ar"

        private val instance = ArCoreApk()

        @JvmStatic
        fun getInstance(): ArCoreApk = instance
    }
}
