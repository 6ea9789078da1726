package com.tools.app.flowbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

/**
 * App-wide events over shared flows, one flow per event key. The key of an event is its class,
 * so `post(ScanEvent)` reaches observers of `ScanEvent`. Each flow keeps its latest event, which a
 * sticky observer receives at once.
 */
object EventBus {
    /** An event with its place in the order of posts. */
    internal class Posted(val seq: Long, val event: Any)

    private val flows = HashMap<Class<*>, MutableSharedFlow<Posted>>()
    private var lastSeq = 0L

    fun post(event: Any) {
        val posted = synchronized(this) {
            lastSeq++
            Posted(lastSeq, event)
        }
        flowOf(keyOf(event)).tryEmit(posted)
    }

    internal fun flowOf(key: Class<*>): MutableSharedFlow<Posted> = synchronized(this) {
        flows.getOrPut(key) {
            MutableSharedFlow(replay = 1, extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        }
    }

    internal fun lastSeq(): Long = synchronized(this) { lastSeq }

    /**
     * An event object, or a class, names the flow of that class.
     */
    internal fun keyOf(key: Any): Class<*> = if (key is Class<*>) key else key.javaClass
}

/**
 * Runs [block] on the main thread for each event posted under [key] while this owner is alive
 * (until it is destroyed). A sticky observer also gets the latest event posted before it started
 * observing; otherwise only later events arrive.
 */
@Suppress("UNCHECKED_CAST")
fun <T> LifecycleOwner.observe(key: Any, isSticky: Boolean = false, block: (T) -> Unit): Job {
    val flow = EventBus.flowOf(EventBus.keyOf(key))
    val since = if (isSticky) 0L else EventBus.lastSeq()
    return lifecycleScope.launch {
        flow.filter { it.seq > since }.collect { block(it.event as T) }
    }
}
