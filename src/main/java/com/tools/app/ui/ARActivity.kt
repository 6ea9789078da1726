/*
 * Entry screen for AR measuring. It shows its layout and closes from its back control, and other
 * screens open it through start.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.binding.ActivityArBinding
import com.tools.app.base.BaseActivity

/**
 * The AR measuring screen. Entries open it only on a device that supports AR.
 */
class ARActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityArBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // finish returns to whichever screen opened this one.
        binding.back.setOnClickListener { finish() }
    }

    companion object {
        /**
         * start takes no arguments, because the screen needs nothing from its caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ARActivity::class.java))
        }
    }
}
