package com.tools.app.entity

import androidx.annotation.DrawableRes

/**
 * One mode of the scan camera.
 */
data class ScanItem(val name: String, @DrawableRes val iconRes: Int)
