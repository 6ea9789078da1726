/*
 * Checks the trial-try rules of the common package: tries counted per tag, VIP users bypassing
 * them, and blocked users losing the trial. scanEvents subscribes a resumed LifecycleOwner to
 * ScanEvent and returns a reader that idles before reading the count. The After step resets the
 * paid flag so one test's VIP state never carries over.
 */
package com.tools.app

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.tools.app.common.ScanEvent
import com.tools.app.common.canTry
import com.tools.app.common.getTrialTag
import com.tools.app.common.hasAnyTryCount
import com.tools.app.common.isBlocked
import com.tools.app.common.isTrialChannel
import com.tools.app.common.recordTry
import com.tools.app.common.shouldShowTrialGate
import com.tools.app.common.showTrialTip
import com.tools.app.flowbus.observe
import com.tools.pay.PaySdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrialRulesTest {
    @After
    fun unpaid() = PaySdk.setPaidForTest(false)

    /** Counts the ScanEvents posted from now on. */
    private fun scanEvents(): () -> Int {
        // A hand-made owner already in RESUMED, so observe delivers events without any activity.
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle(): Lifecycle = registry
        }
        var count = 0
        owner.observe<Any>(ScanEvent) { count++ }
        // Events arrive on the main looper, so idling first makes the count include everything
        // posted so far.
        return { TestSupport.idle(); count }
    }

    /** The trial tag has two tries, other tags none; ScanEvent comes when the last try is used. */
    @Test
    fun triesPerTagAndEventWhenUsedUp() {
        val events = scanEvents()
        val tag = getTrialTag()
        // The trial tag is "wz" and has two tries: after one recordTry canTry still holds with no
        // event, and after the second both checks turn false and exactly one ScanEvent has
        // arrived.
        assertEquals("wz", tag)
        assertFalse(canTry("pdf"))
        assertTrue(canTry(tag) && hasAnyTryCount() && shouldShowTrialGate())
        recordTry(tag)
        assertTrue(canTry(tag))
        assertEquals(0, events())
        recordTry(tag)
        assertFalse(canTry(tag) || hasAnyTryCount())
        assertEquals(1, events())
    }

    /** A VIP user gets no tries: the gate lets VIP through before counting. */
    @Test
    fun vipUsesNoTries() {
        PaySdk.setPaidForTest(true)
        assertFalse(canTry(getTrialTag()) || hasAnyTryCount())
        PaySdk.setPaidForTest(false)
        assertTrue(canTry(getTrialTag()))
    }

    /** A restricted (blocked) user is off the trial channel: no tries, no trial tip. */
    @Test
    fun blockedUserHasNoTrial() {
        assertTrue(isTrialChannel() && !isBlocked() && showTrialTip())
        // commit writes synchronously, so isBlocked sees the restricted flag on the next line.
        appContext.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("restricted", true).commit()
        assertTrue(isBlocked())
        assertFalse(isTrialChannel() || showTrialTip() || canTry(getTrialTag()) || hasAnyTryCount())
    }
}
