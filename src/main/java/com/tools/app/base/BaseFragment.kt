/*
 * Fires onPageShow once each time a tab becomes visible, whether it got there by resuming or by
 * being un-hidden through a fragment transaction.
 */
package com.tools.app.base

import androidx.fragment.app.Fragment
import com.tools.app.utils.Logger

/**
 * Base of the home tabs. [onPageShow] runs each time the page comes into view: when it resumes
 * while visible, and when it is shown again after being hidden.
 */
open class BaseFragment : Fragment() {

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            onPageShow()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A tab shown while not resumed waits for onResume, so the two paths never both fire for
        // one appearance.
        if (!hidden && isResumed) {
            onPageShow()
        }
    }

    open fun onPageShow() {
        Logger.e("page shown: ${javaClass.simpleName}")
    }
}
