/*
 * A privacy consent dialog that cannot be cancelled. Its text is built from three string
 * resources, with two clickable ranges that open the user agreement and the privacy policy. Either
 * button closes the dialog and reports through the callback whether the user accepted.
 */
package com.tools.app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement
import com.wenx.scanner.ai.R

class PrivacyDialog(context: Context, callback: (Boolean) -> Unit) : Dialog(context) {
    /**
     * Paints its range in the primary color and opens the user agreement when tapped.
     * PrivacyPolicySpan below does the same for the privacy policy.
     */
    class UserAgreementSpan(private val context: Context, private val dialog: PrivacyDialog) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(dialog.context, R.color.colorPrimary)
        }

        override fun onClick(widget: View) {
            openUserAgreement(context)
        }
    }

    class PrivacyPolicySpan(private val context: Context, private val dialog: PrivacyDialog) : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = ContextCompat.getColor(dialog.context, R.color.colorPrimary)
        }

        override fun onClick(widget: View) {
            openPrivacyPolicy(context)
        }
    }

    init {
        setContentView(R.layout.dialog_privacy_step1)
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable())
        }
        // With both cancel paths turned off, the dialog can only end through the accept or reject
        // button.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        val reject = findViewById<View>(R.id.reject)
        val accept = findViewById<View>(R.id.accept)

        val clickListener = View.OnClickListener {
            dismiss()
            // Dismisses first, then passes true for accept and false for reject.
            callback(it == accept)
        }
        reject.setOnClickListener(clickListener)
        accept.setOnClickListener(clickListener)

        val content = findViewById<TextView>(R.id.content)
        val ssb = SpannableStringBuilder(context.getString(R.string.splash_privacy_step1_1, context.getString(R.string.app_name)))
        // The span offsets are counted from where the second string starts, so they only land
        // right if that string's text matches these positions.
        val length = ssb.length
        ssb.append(context.getString(R.string.splash_privacy_step1_2))
        // With a first part of 20 characters, this span covers indexes 21 to 24, and the next one
        // covers 28 to 31, both inside the second string.
        ssb.setSpan(UserAgreementSpan(context, this), length + 1, length + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.setSpan(PrivacyPolicySpan(context, this), length + 8, length + 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append(context.getString(R.string.splash_privacy_step1_3))
        content.text = ssb
        // LinkMovementMethod is what routes taps on the text to the two spans.
        content.movementMethod = LinkMovementMethod.getInstance()
    }
}
