/*
 * A centered notice saying that a given model is unsupported. The model name is filled into the
 * message each time the dialog is shown.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tools.app.base.BaseDialog
import com.tools.app.common.setCornerRadius
import com.wenx.scanner.ai.R
import app.binding.DialogUnsupportedModelBinding

class UnsupportedModelDialog(context: Context) : BaseDialog(context) {
    private val binding = DialogUnsupportedModelBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.root.setCornerRadius( 10f)

        binding.close.setOnClickListener {
            dismiss()
        }

        window?.let {
            it.setBackgroundDrawable(ColorDrawable())
            it.setGravity(Gravity.CENTER)
            it.setLayout(dialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    fun showForModel(model: String) {
        // The text is set before showing, so a dialog that is shown again displays the latest
        // model name rather than the one from the earlier call.
        binding.content.text = context.getString(R.string.ar_unsupported_content, model)
        super.show()
    }
}
