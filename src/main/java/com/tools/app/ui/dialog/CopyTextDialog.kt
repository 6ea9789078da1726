/*
 * A centered dialog that shows a piece of text, copies it to the clipboard when the copy button is
 * tapped, and then closes.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tools.app.base.BaseDialog
import com.tools.app.common.copyToClipboard
import com.tools.app.common.setCornerRadius
import app.binding.DialogCopyTextBinding

class CopyTextDialog(context: Context) : BaseDialog(context) {
    private val binding = DialogCopyTextBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.root.setCornerRadius( 10f)

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.copy.setOnClickListener {
            // Reads the text that is on screen at tap time, so whatever setContent last set is
            // what gets copied.
            context.copyToClipboard(binding.content.text.toString())
            dismiss()
        }
        window?.let {
            it.setBackgroundDrawable(ColorDrawable())
            it.setGravity(Gravity.CENTER)
            it.setLayout(dialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Returns the dialog itself so calls can chain, as in
     * CopyTextDialog(ctx).setContent(text).show().
     */
    fun setContent(text: String): CopyTextDialog {
        binding.content.text = text
        return this
    }
}
