/*
 * Helpers for the screen tests that start MainActivity with consent already given, click views and
 * read what is on screen. Every click is followed by idling the main looper, so posted work has
 * run before the caller asserts.
 */
package com.tools.app

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.tools.app.base.PreferenceStore
import com.tools.app.ui.MainActivity
import com.wenx.scanner.ai.R
import org.robolectric.Robolectric

/** Starting the app's screens and reading them, for the screen tests. */
object Screens {
    /** MainActivity past the privacy consent (accepted before), showing home tab [tab]. */
    fun main(tab: Int = 0): MainActivity {
        // With agreed set before the activity is built, the consent dialog is skipped and the tabs
        // show at once.
        PreferenceStore.agreed = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tab is picked by its child index in tab_bar.
        activity.findViewById<ViewGroup>(R.id.tab_bar).getChildAt(tab).performClick()
        TestSupport.idle()
        return activity
    }

    /** Clicks the view [id] of [activity] and idles. */
    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        TestSupport.idle()
    }

    /** The texts shown under [view], in layout order. */
    fun texts(view: View): List<String> = when {
        // isShown needs the view and every ancestor visible. Unlike RecognitionTest's texts, blank
        // texts are kept here, so clickItem compares against the real first text.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The views under [view], itself first. */
    fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Clicks the item of [list] whose first text is [text]. */
    fun clickItem(list: ViewGroup, text: String) {
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).firstOrNull() == text }.performClick()
        TestSupport.idle()
    }
}
