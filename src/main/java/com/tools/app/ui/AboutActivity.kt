/*
 * Shows the about screen with links to the user agreement and privacy policy. It also has a hidden
 * gesture: tapping the logo three times within one second flips the stored AI mode, shows a toast
 * and posts ScanEvent on the event bus.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.View
import app.binding.ActivityAboutBinding
import com.tools.app.base.BaseActivity
import com.tools.app.base.PreferenceStore
import com.tools.app.common.ScanEvent
import com.tools.app.common.isBlocked
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import com.tools.app.common.showToast
import com.tools.app.flowbus.EventBus

/**
 * 关于页面
 */
class AboutActivity : BaseActivity() {

    private var lastTapTime = 0L
    private var tapCount = 0

    private val binding by lazy {
        ActivityAboutBinding.inflate(layoutInflater)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.appVersion.text = "V1.0.19"

        binding.userAgreement.setOnClickListener(::onUserAgreementClick)
        binding.privacy.setOnClickListener(::onPrivacyClick)

        binding.logo.setOnClickListener (::onLogoTap)
    }

    /**
     * lastTapTime marks only the first tap of a sequence, so the one-second window runs from that
     * tap. Taps at 0, 400 and 800 ms give counts 0, 1 and 2 and toggle the mode. Zeroing
     * lastTapTime afterwards makes the next tap start a new sequence.
     */
    private fun onLogoTap(view: View) {
        val now = System.currentTimeMillis()
        if (now - lastTapTime > 1000) {
            lastTapTime = now
            tapCount = 0
        } else {
            tapCount++
            if (tapCount >= 2) {
                toggleAiMode()
                lastTapTime = 0
                tapCount = 0
            }
        }
    }

    private fun toggleAiMode() {

        PreferenceStore.aiMode =!PreferenceStore.aiMode

        if (isBlocked()) {
            showToast("欢迎使用AI扫描君")
        } else {
            showToast("欢迎使用")
        }

        // Posted after the flip, so subscribers reading PreferenceStore.aiMode see the new value.
        EventBus.post(ScanEvent)
    }

    private fun onUserAgreementClick(view: View) {
        openUserAgreement(this)
    }

    private fun onPrivacyClick(view: View) {
        openPrivacyPolicy(this)
    }

}
