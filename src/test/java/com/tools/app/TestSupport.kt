/*
 * Shares one lazily started RecognitionServer across tests and idles Robolectric's main looper,
 * either once or in a loop until work from background threads has landed.
 */
package com.tools.app

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import stubs.server.RecognitionServer

/** What the tests share: the recognition server stand-in, started once, and looper idling. */
object TestSupport {
    /**
     * Started on the first useServer call and reused after that, so every test in the process uses
     * the same port.
     */
    private val port: Int by lazy { RecognitionServer.start() }

    /** Points the app's API base URL at the stand-in server. */
    fun useServer() {
        System.setProperty("api.base.url", "http://127.0.0.1:$port/")
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Idles the main looper until [done] holds, for answers that come from background threads. */
    fun idleUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        // The condition is checked before the deadline, so a condition already true returns at
        // once. Otherwise the loop sleeps 20 ms so background threads can post, then idles, and
        // throws IllegalStateException "timed out" once the deadline has passed.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            idle()
        }
    }
}
