/*
 * Marker objects posted on the event bus. Each object is its own key, so observers subscribe to
 * the very object that is posted.
 */
package com.tools.app.common

/**
 * Posted when the trial state changes (a try used up, AI mode toggled): pages showing trial
 * badges refresh.
 */
object ScanEvent

/**
 * Posted once the account has been fetched and stored in [Data]; it carries the login state.
 */
object AccountLoadedEvent

/**
 * Event keys for observers. An event's key is the event itself.
 */
object EventKeys {
    val loginState: Any = AccountLoadedEvent
}
