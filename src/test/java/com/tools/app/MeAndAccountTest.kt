/*
 * Robolectric tests of the Me tab, the login dialog and the About screen, using the main screen
 * that Screens.main opens on tab 3. The paid flag and the signed-in account are global, so tests
 * set them through PaySdk and Data, and reset restores both after each test. Screens opened from
 * the Me entries are checked only by the intent they start. Dialogs are taken as the latest
 * instance ShadowDialog or ShadowAlertDialog holds.
 */
package com.tools.app

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.tools.app.Screens.click
import com.tools.app.TestSupport.idle
import com.tools.app.base.PreferenceStore
import com.tools.app.common.Data
import com.tools.app.common.ScanEvent
import com.tools.app.flowbus.observe
import com.tools.app.ui.AboutActivity
import com.tools.app.ui.VipActivity
import com.tools.app.ui.dialog.CallPhoneDialog
import com.tools.app.ui.dialog.LoginDialog
import com.tools.pay.PaySdk
import com.wenx.scanner.ai.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MeAndAccountTest {
    @After
    fun reset() {
        PaySdk.setPaidForTest(false)
        Data.setAccount(null)
    }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * Clicks the tab bar child at index tab, then idles so the switch completes.
     */
    private fun showTab(main: Activity, tab: Int) {
        main.findViewById<ViewGroup>(R.id.tab_bar).getChildAt(tab).performClick()
        idle()
    }

    // The Me tab shows the VIP state and opens VipActivity, AboutActivity and the contact dialog.
    @Test
    fun meTab() {
        val main = Screens.main(3)
        assertEquals("未开通会员", text(main, R.id.me_vip_state))
        PaySdk.setPaidForTest(true)
        // After the flag changes, the tab is left and shown again so it reads the new state.
        showTab(main, 0)
        showTab(main, 3)
        assertEquals("VIP会员", text(main, R.id.me_vip_state))
        click(main, R.id.me_entry_vip)
        assertEquals(VipActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        click(main, R.id.me_entry_about)
        assertEquals(AboutActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        click(main, R.id.me_entry_contact)
        val dialog = ShadowDialog.getLatestDialog() as CallPhoneDialog
        dialog.findViewById<View>(R.id.call).performClick()
        val dial = shadowOf(main).nextStartedActivity
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
        // place the call.
        assertEquals(Intent.ACTION_DIAL to "tel:400-800-1234", dial.action to dial.dataString)
    }

    // Login: its agreement line fits, each link shows its text over the Me tab; it asks to agree first;
    // ticked, it signs in, says so and closes; the Me tab then shows the account.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun login() {
        val main = Screens.main(3)
        assertEquals("未登录，点击登录", text(main, R.id.me_login_state))
        click(main, R.id.me_entry_login)
        val dialog = ShadowDialog.getLatestDialog() as LoginDialog
        val privacy = dialog.findViewById<TextView>(R.id.privacy)
        val line = privacy.parent as View
        // The agreement line must be a single line, and its right edge (the row's left plus the
        // text's right) must fit within the row's parent width.
        assertTrue(privacy.lineCount == 1 && line.left + privacy.right <= (line.parent as View).width)
        for ((id, title) in listOf(R.id.user_agreement to "《用户协议》", R.id.privacy to "《隐私政策》")) {
            dialog.findViewById<View>(id).performClick()
            val shown = ShadowAlertDialog.getLatestAlertDialog()
            // Each link opens an AlertDialog titled with that link's text. The dialog's base
            // context must be the main activity, so it is shown over the Me tab.
            assertEquals(title to main, shadowOf(shown).title to (shown.context as ContextWrapper).baseContext)
        }
        val login = dialog.findViewById<View>(R.id.login)
        login.performClick()
        // Without the checkbox ticked, login only shows this toast, and the dialog stays open.
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        dialog.findViewById<CheckBox>(R.id.checkbox).isChecked = true
        login.performClick()
        // Idling lets the sign-in result reach the dialog and the Me tab before the checks.
        idle()
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        assertFalse(dialog.isShowing)
        // The Me tab updates from the new account, and the login entry is hidden.
        assertEquals("已登录", text(main, R.id.me_login_state))
        assertFalse(main.findViewById<View>(R.id.me_entry_login).isShown)
    }

    // About: version, agreement and privacy texts; three logo taps within a second toggle AI mode.
    @Test
    fun about() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("V1.0.19", text(about, R.id.app_version))
        for ((id, title) in listOf(R.id.user_agreement to "《用户协议》", R.id.privacy to "《隐私政策》")) {
            click(about, id)
            assertEquals(title, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        }
        var events = 0
        // Counts every ScanEvent posted while the screen observes.
        about.observe<Any>(ScanEvent) { events++ }
        val logo = about.findViewById<View>(R.id.logo)
        // Clicks the logo times in a row, then idles once.
        fun tap(times: Int) = repeat(times) { logo.performClick() }.also { idle() }
        tap(2)
        assertFalse(PreferenceStore.aiMode)
        tap(1)
        // The third tap within a second turns AI mode on, posts one event and shows 欢迎使用.
        assertEquals(true to 1, PreferenceStore.aiMode to events)
        assertEquals("欢迎使用", ShadowToast.getTextOfLatestToast())
        tap(2)
        // The pause of over a second means the two taps before it no longer count, so two taps
        // after it make no group of three.
        Thread.sleep(1100)
        tap(2)
        assertEquals(true to 1, PreferenceStore.aiMode to events)
        tap(1)
        // The two taps after the pause plus this one make three within a second, so AI mode turns
        // off and the event count reaches 2.
        assertEquals(false to 2, PreferenceStore.aiMode to events)
    }
}
