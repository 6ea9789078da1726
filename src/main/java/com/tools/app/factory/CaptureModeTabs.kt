/*
 * Describes a two-tab capture selector for TabModule, with titles from string resources: position
 * 0 is the default, and only position 1 counts as multi mode.
 */
package com.tools.app.factory

import com.wenx.scanner.ai.R

open class CaptureModeTabs(mTag: String) : TabModule(mTag) {
    private val tabTitles = listOf(mTag, mTag)
    override fun getTitleResIds(): List<Int> {
        return listOf(
            R.string.title_more_0,
            R.string.capture_mode_multi,
        )
    }

    override fun getDefaultPosition(): Int {
        return 0
    }

    override fun isMultiMode(position: Int): Boolean {
        return position == 1
    }

    override fun getTabTitle(position: Int): String {
        return tabTitles[position]
    }
}
