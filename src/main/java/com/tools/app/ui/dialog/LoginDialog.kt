/*
 * A centered login dialog that starts a PaySdk login only when the agreement checkbox is ticked.
 * Its underlined agreement and privacy texts are forwarded to a click handler from PaySdk's
 * config. On success it refreshes user info in the background, shows a toast and closes. On
 * failure it shows a toast and stays open.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import callback.LoginCallback
import com.tools.app.base.BaseDialog
import com.tools.app.common.setCornerRadius
import com.tools.app.common.showToast
import com.tools.pay.PaySdk
import com.wenx.scanner.ai.R
import app.binding.DialogLoginBinding
import kotlinx.coroutines.launch

class LoginDialog(context: Context) : BaseDialog(context) {
    private val binding = DialogLoginBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.root.setCornerRadius(9f)
        // Clipping to the outline makes the child views respect the rounded corners set above.
        binding.root.clipToOutline = true

        binding.close.setOnClickListener {
            dismiss()
        }
        binding.login.setOnClickListener {
            if (binding.checkbox.isChecked) {
                PaySdk.wxLogin(context.getString(R.string.wx_login_appid), object : LoginCallback {
                    override fun onStart() {

                    }

                    override fun onSuccess() {
                        // The refresh is launched and not awaited, so the toast and dismiss below
                        // run before it finishes.
                        scope.launch {
                            PaySdk.refreshUserInfo()
                        }
                        showToast(R.string.login_success)
                        dismiss()
                    }

                    override fun onFail(code: Int, message: String) {
                        showToast(R.string.login_fail)
                    }
                })
            } else {
                // Login is refused until the checkbox is ticked, and a toast asks the user to
                // agree.
                showToast(R.string.please_agree_privacy)
            }
        }
        binding.userAgreement.paintFlags = binding.userAgreement.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.userAgreement.setOnClickListener {
            // If no click listener is configured, the tap does nothing. Otherwise the listener
            // receives this key, which tells the two links apart.
            PaySdk.config.clickListener?.invoke("user_agreement")
        }
        binding.privacy.paintFlags = binding.privacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.privacy.setOnClickListener {
            PaySdk.config.clickListener?.invoke("privacy")
        }
        window?.let {
            it.setBackgroundDrawable(ColorDrawable())
            it.setGravity(Gravity.CENTER)
            it.setLayout(dialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
