// Stand-in for analytics.Analytics (a private analytics SDK no package registry serves): events go
// to the app's log.
package analytics

import com.tools.app.utils.Logger

object Analytics {
    /** The event tracker of the app. */
    object EventTrackerInstance {
        /** Records one event, such as the tap on a home entry (its type). */
        fun onEvent(event: String) {
            Logger.e("analytics event: $event")
        }
    }
}
