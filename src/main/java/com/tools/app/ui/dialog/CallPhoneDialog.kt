/*
 * A centered dialog that shows a phone number. Tapping the call button opens the system dialer
 * with that number filled in.
 */
package com.tools.app.ui.dialog

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.tools.app.base.BaseDialog
import com.tools.app.common.setCornerRadius
import app.binding.DialogCallPhoneBinding

class CallPhoneDialog(private val phoneNumber: String, context: Context) : BaseDialog(context) {
    private val binding = DialogCallPhoneBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        binding.root.setCornerRadius( 10f)

        binding.close.setOnClickListener {
            dismiss()
        }

        binding.phone.text = phoneNumber

        binding.call.setOnClickListener {
            val intent = Intent()
            // ACTION_DIAL only fills in the dialer, so the user still places the call. Nothing
            // here dismisses the dialog, so it stays open behind the dialer.
            intent.action = Intent.ACTION_DIAL
            // The number is appended to tel: exactly as given, so 12345 becomes tel:12345.
            intent.data = Uri.parse("tel:${phoneNumber}")
            context.startActivity(intent)
        }
        window?.let {
            it.setBackgroundDrawable(ColorDrawable())
            it.setGravity(Gravity.CENTER)
            it.setLayout(dialogWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
