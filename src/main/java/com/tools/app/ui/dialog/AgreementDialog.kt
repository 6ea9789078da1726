/*
 * A full-width dialog anchored to the bottom that shows agreement text, which may contain
 * clickable spans. Confirming runs the optional callback and then closes the dialog.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tools.app.base.BaseDialog
import com.tools.app.common.setCornerRadius
import com.tools.app.ui.ClickableSpanMovementMethod
import app.binding.DialogVipAgreeBinding

class AgreementDialog(context: Context, callback: (() -> Unit)?) : BaseDialog(context) {
    private val binding = DialogVipAgreeBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.root.setCornerRadius(10f)

        binding.close.setOnClickListener {
            dismiss()
        }
        binding.button.setOnClickListener {
            // The callback runs before dismiss. When the callback is null, the button just closes
            // the dialog, like the close button.
            callback?.invoke()
            dismiss()
        }
        window?.let {
            // A ColorDrawable with no color is transparent, so only the rounded layout root is
            // visible.
            it.setBackgroundDrawable(ColorDrawable())
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun setContent(builder: SpannableStringBuilder) {
        // Without this movement method, the clickable spans in the text would not receive taps.
        binding.checkboxText.movementMethod = ClickableSpanMovementMethod.instance
        binding.checkboxText.setText(builder)
    }
}
