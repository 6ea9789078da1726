package com.tools.app.factory

import com.tools.app.appContext

/**
 * The capture-mode tabs of a camera screen for one type ([mTag]).
 */
abstract class TabModule(val mTag: String) {

    /**
     * String resources of the tab titles, in tab order.
     */
    abstract fun getTitleResIds(): List<Int>

    open fun getDefaultPosition(): Int = 0

    /**
     * Whether the tab at [position] captures several pages.
     */
    open fun isMultiMode(position: Int): Boolean = false

    open fun getTabTitle(position: Int): String = appContext.getString(getTitleResIds()[position])
}
