/*
 * A small event bus built on coroutine shared flows. post finds or creates the flow for an event
 * and emits into it, and observe collects that flow in the owner's lifecycle scope. A flow is
 * created on first use by either side and is never removed.
 */
package com.tools.app.flowbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/**
 * App-wide events over shared flows, one flow per event. The events are objects, each its own key,
 * so `post(ScanEvent)` reaches observers of `ScanEvent`. Each flow keeps its latest event, which a
 * sticky observer receives at once.
 */
object EventBus {
    /**
     * Keys are matched by equals, which for object events means identity.
     */
    private val flows = HashMap<Any, MutableSharedFlow<Any>>()

    fun post(event: Any) {
        // tryEmit never waits. With a drop-oldest buffer it always succeeds, so a slow observer
        // loses the oldest events once the buffer is full.
        flowOf(event).tryEmit(event)
    }

    /**
     * Locked so that posts and observers on different threads share one flow per key.
     */
    internal fun flowOf(key: Any): MutableSharedFlow<Any> = synchronized(flows) {
        flows.getOrPut(key) {
            MutableSharedFlow(replay = 1, extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        }
    }
}

/**
 * Runs [block] on the main thread for each event posted under [key] while this owner is alive
 * (until it is destroyed). A sticky observer also gets the latest event posted before it started
 * observing; otherwise only later events arrive.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LifecycleOwner.observe(key: Any, isSticky: Boolean = false, block: (T) -> Unit): Job {
    val flow = EventBus.flowOf(key)
    // Counts the replayed event at registration time. For example, after one earlier post held is
    // 1, so drop(1) hides that event from a non-sticky observer.
    val held = if (isSticky) 0 else flow.replayCache.size
    return lifecycleScope.launch {
        // lifecycleScope runs on the main thread and is cancelled when the owner is destroyed. The
        // returned Job can stop it earlier. The cast is unchecked, so a wrong T fails inside the
        // collector.
        flow.drop(held).collect { block(it as T) }
    }
}
