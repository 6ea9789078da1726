/*
 * Shows the count types from CountTypeAdapter in a four-column grid, with a back button that
 * closes the screen.
 */
package com.tools.app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tools.app.base.BaseActivity
import com.tools.app.ui.adapter.CountTypeAdapter
import com.wenx.scanner.ai.R

/**
 * The count types; a type opens the camera with it.
 */
class ChooseCountTypeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_count_type)
        findViewById<View>(R.id.back).setOnClickListener { finish() }

        // The adapter is created before the layout manager so that the span lookup can ask it for
        // view types.
        val countAdapter = CountTypeAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            // Four types to a row; a section title takes the whole row.
            layoutManager = GridLayoutManager(this@ChooseCountTypeActivity, 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // For example, a row of section title, type, type, type, type, type gives
                    // spans 4, 1, 1, 1, 1, 1, so the fifth type opens a new row.
                    override fun getSpanSize(position: Int): Int =
                        if (countAdapter.getItemViewType(position) == 0) 4 else 1
                }
            }
            adapter = countAdapter
        }
    }

    companion object {
        /**
         * No extras are needed; the adapter supplies every type itself.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ChooseCountTypeActivity::class.java))
        }
    }
}
