/*
 * Describes one type's camera tabs by position. The camera screen asks it for the titles, the
 * starting tab and whether a tab shoots several pages.
 */
package com.tools.app.factory

/**
 * The capture-mode tabs of a camera screen for one type ([mTag]).
 */
abstract class TabModule(val mTag: String) {

    /**
     * String resources of the tab titles, in tab order.
     */
    abstract fun getTitleResIds(): List<Int>

    /**
     * The index, in getTitleResIds order, of the tab selected when the screen opens.
     */
    abstract fun getDefaultPosition(): Int

    /**
     * Whether the tab at [position] captures several pages.
     */
    abstract fun isMultiMode(position: Int): Boolean

    /**
     * The title text for position, in the same order as getTitleResIds.
     */
    abstract fun getTabTitle(position: Int): String
}
