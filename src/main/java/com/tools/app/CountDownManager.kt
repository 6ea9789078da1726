/*
 * Launches a loop on the owner's lifecycleScope that measures the time left against the
 * elapsed-realtime clock instead of counting ticks, so a late wakeup shortens the next value
 * rather than making the count drift.
 */
package com.tools.app

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Countdowns on the main thread, tied to a lifecycle owner: a countdown stops when its owner is
 * destroyed.
 */
object CountDownManager {
    /**
     * Counts totalMs down. onTick gets the time left right away and then every intervalMs, and 0
     * at the end, just before onFinish. The returned job cancels the countdown.
     */
    fun start(
        owner: LifecycleOwner,
        totalMs: Long,
        intervalMs: Long,
        onTick: (Long) -> Unit,
        onFinish: () -> Unit
    ): Job {
        // With a zero or negative interval, each delay would return at once and onTick would fire
        // in a tight loop.
        val step = intervalMs.coerceAtLeast(1L)
        return owner.lifecycleScope.launch {
            val end = SystemClock.elapsedRealtime() + totalMs
            var left = totalMs
            while (left > 0) {
                onTick(left)
                // The last wait is cut to the time left. With 2500 ms and a 1000 ms step, the
                // ticks are 2500, 1500, 500 and then 0. A totalMs of zero or less skips the loop
                // entirely.
                delay(minOf(step, left))
                left = end - SystemClock.elapsedRealtime()
            }
            onTick(0L)
            onFinish()
        }
    }
}
