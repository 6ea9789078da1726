/*
 * Shows whether the user is logged in and has VIP, and opens the VIP, login, about and contact
 * screens. The state is first drawn from what Data and PaySdk already hold. It is then fetched
 * again from PaySdk in three cases: when the view is created, each time the page is shown again,
 * and after the login dialog closes. The three views are bound in onViewCreated, and showState
 * needs them, so it must never run before that.
 */
package com.tools.app.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.tools.app.base.BaseFragment
import com.tools.app.common.Data
import com.tools.app.ui.dialog.CallPhoneDialog
import com.tools.app.ui.dialog.LoginDialog
import com.tools.pay.PaySdk
import com.wenx.scanner.ai.R
import kotlinx.coroutines.launch

/**
 * 我的：登录与会员状态，以及会员、登录、关于和联系客服入口。
 */
class MeFragment : BaseFragment() {

    /**
     * Bound in onViewCreated and rewritten by every showState call.
     */
    private lateinit var loginState: TextView
    private lateinit var vipState: TextView
    private lateinit var loginEntry: View

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_me, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loginState = ViewCompat.requireViewById(view, R.id.me_login_state)
        vipState = ViewCompat.requireViewById(view, R.id.me_vip_state)
        loginEntry = ViewCompat.requireViewById(view, R.id.me_entry_login)

        ViewCompat.requireViewById<View>(view, R.id.me_entry_vip).setOnClickListener {
            VipActivity.launch(requireContext(), "me")
        }
        // The state text and the login entry both lead to the same login flow.
        loginState.setOnClickListener { login() }
        loginEntry.setOnClickListener { login() }
        ViewCompat.requireViewById<View>(view, R.id.me_entry_about).setOnClickListener {
            startActivity(Intent(requireContext(), AboutActivity::class.java))
        }
        ViewCompat.requireViewById<View>(view, R.id.me_entry_contact).setOnClickListener {
            CallPhoneDialog(getString(R.string.me_contact_phone), requireContext()).show()
        }

        // Draws the state already held, so the page is never blank while the fetch below runs.
        showState()
        refreshAccount()
    }

    override fun onPageShow() {
        super.onPageShow()
        // Coming back from the VIP screen or a login may have changed both states.
        if (view != null) {
            // viewLifecycleOwner throws when the fragment has no view, so the page can be shown
            // before its view exists only because of the null check above.
            refreshAccount()
        }
    }

    private fun login() {
        // Once logged in, tapping the state text or the entry does nothing.
        if (Data.isLoggedIn()) {
            return
        }
        val dialog = LoginDialog(requireContext())
        // The account is fetched again whenever the dialog closes, whether or not a login
        // happened.
        dialog.setOnDismissListener { refreshAccount() }
        dialog.show()
    }

    private fun refreshAccount() {
        // The coroutine belongs to the view's lifecycle, so it is cancelled when the view is
        // destroyed and showState never writes to the views of a destroyed view.
        viewLifecycleOwner.lifecycleScope.launch {
            // The account is stored before showState runs, because showState reads the state back
            // through Data and PaySdk.
            Data.setAccount(PaySdk.fetchAccount())
            showState()
        }
    }

    private fun showState() {
        val loggedIn = Data.isLoggedIn()
        loginState.setText(if (loggedIn) R.string.me_logged_in else R.string.me_not_logged_in)
        // The login entry is shown only while logged out.
        loginEntry.visibility = if (loggedIn) View.GONE else View.VISIBLE
        vipState.setText(if (PaySdk.isVip()) R.string.me_vip_on else R.string.me_vip_off)
    }
}
