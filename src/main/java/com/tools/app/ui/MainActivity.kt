/*
 * Gates the app behind a privacy consent flag in PreferenceStore, then builds a tab row from two
 * resource arrays and a ViewPager2 of fragments from the common createFragment. Declining the
 * dialog finishes the activity; accepting stores the flag, so later launches skip the dialog. Tabs
 * and pages share indexes: tab i selects page i, and select keeps the pager and the tab states in
 * step.
 */
package com.tools.app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.tools.app.base.BaseActivity
import com.tools.app.base.PreferenceStore
import com.tools.app.common.Data
import com.tools.app.common.PermissionManager
import com.tools.app.common.getHomeTabDrawableRes
import com.tools.app.common.getHomeTabTextRes
import com.tools.app.ui.dialog.PrivacyDialog
import com.wenx.scanner.ai.R
import com.tools.app.common.createFragment as createTab

/**
 * The launcher: asks for the privacy consent once, then shows the four home tabs.
 */
class MainActivity : BaseActivity() {
    private lateinit var pager: ViewPager2
    private val tabs = ArrayList<TextView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Once agreed, every launch enters directly.
        if (PreferenceStore.agreed) {
            enter()
        } else {
            PrivacyDialog(this) { accepted ->
                if (accepted) {
                    PreferenceStore.agreed = true
                    enter()
                } else {
                    finish()
                }
            }.show()
        }
    }

    private fun enter() {
        // These run only after consent, on each entry.
        PermissionManager.initReporting()
        Data.startInit()

        // The texts set the tab count; icons are read at the same index, and a missing icon gives
        // resource id 0, which sets no top drawable.
        val texts = resources.getStringArray(getHomeTabTextRes())
        val icons = resources.obtainTypedArray(getHomeTabDrawableRes())
        val tabBar = findViewById<LinearLayout>(R.id.tab_bar)
        texts.forEachIndexed { index, text ->
            val tab = LayoutInflater.from(this).inflate(R.layout.item_main_tab, tabBar, false) as TextView
            tab.text = text
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icons.getResourceId(index, 0), 0, 0)
            tab.setOnClickListener { select(index) }
            tabBar.addView(tab)
            tabs.add(tab)
        }
        // A TypedArray must be recycled once its values are read.
        icons.recycle()

        pager = findViewById(R.id.pager)
        // Pages change only through the tab row.
        pager.isUserInputEnabled = false
        pager.adapter = object : FragmentStateAdapter(this) {
            // The page count follows the tab count, so every tab has a page.
            override fun getItemCount(): Int = tabs.size

            override fun createFragment(position: Int): Fragment = createTab(position)
        }
        // Also marks the first tab as selected.
        select(0)
    }

    private fun select(index: Int) {
        // false jumps to the page without the smooth-scroll animation.
        pager.setCurrentItem(index, false)
        // Exactly one tab ends up selected, the one at index.
        tabs.forEachIndexed { i, tab -> tab.isSelected = i == index }
    }
}
