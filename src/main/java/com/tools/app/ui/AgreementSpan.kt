/*
 * A clickable text span that paints its link text in a fixed color with no underline and, on tap,
 * opens one of two agreement pages through the common helpers, using the tapped view's context.
 */
package com.tools.app.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.tools.app.common.openPrivacyPolicy
import com.tools.app.common.openUserAgreement

/**
 * A link in the agreement texts, drawn in color without underline. "privacy" opens the privacy
 * policy; "user_agreement", "vip_terms" and "vip_subscribe" open the user agreement, which holds
 * the membership and subscription terms.
 */
class AgreementSpan(private val href: String, private val color: Int) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        // Any href other than "privacy", including an unknown one, falls to the user agreement.
        when (href) {
            "privacy" -> openPrivacyPolicy(widget.context)
            else -> openUserAgreement(widget.context)
        }
    }
}
