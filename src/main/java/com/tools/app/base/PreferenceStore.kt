/*
 * Reads and writes the app's flags and counters in one private SharedPreferences file, through the
 * app context. Every accessor fetches the preferences again and writes with apply. apply updates
 * memory at once and saves to disk in the background, so a read right after a write sees the new
 * value.
 */
package com.tools.app.base

import android.content.Context
import android.content.SharedPreferences
import com.tools.app.appContext

/**
 * The app's stored settings and counters, in one SharedPreferences file.
 */
object PreferenceStore {
    private const val FILE = "app_prefs"
    private const val KEY_LOGGED_IN = "logged_in"
    private const val KEY_RESTRICTED = "restricted"
    private const val KEY_TRY_COUNT = "try_count"
    /**
     * Per-tag counters use this prefix plus the tag, for example try_count_dish, so they never
     * clash with try_count itself.
     */
    private const val KEY_TAG_TRY_COUNT = "try_count_"
    private const val KEY_AI_MODE = "ai_mode"
    private const val KEY_COUPON_START_TIME = "coupon_start_time"
    private const val KEY_AGREED = "agreed"
    private const val KEY_IBU_USER_MARKED = "ibu_user_marked"

    private val prefs: SharedPreferences
        get() = appContext.getSharedPreferences(FILE, Context.MODE_PRIVATE)

    fun setLoggedIn(loggedIn: Boolean) {
        prefs.edit().putBoolean(KEY_LOGGED_IN, loggedIn).apply()
    }

    /**
     * True when this installation is marked restricted; such users are treated as blocked.
     */
    fun isRestricted(): Boolean = prefs.getBoolean(KEY_RESTRICTED, false)

    fun getTagTryCount(tag: String): Int = prefs.getInt(KEY_TAG_TRY_COUNT + tag, 0)

    fun addTagTryCount(tag: String) {
        // This reads, adds one and writes back: a missing count starts at 0 and becomes 1.
        prefs.edit().putInt(KEY_TAG_TRY_COUNT + tag, getTagTryCount(tag) + 1).apply()
    }

    fun getTryCount(): Int = prefs.getInt(KEY_TRY_COUNT, 0)

    fun setTryCount(count: Int) {
        prefs.edit().putInt(KEY_TRY_COUNT, count).apply()
    }

    /**
     * Absent keys read as false or 0 throughout, so on a fresh install every flag is off and every
     * count is zero.
     */
    var aiMode: Boolean
        get() = prefs.getBoolean(KEY_AI_MODE, false)
        set(value) = prefs.edit().putBoolean(KEY_AI_MODE, value).apply()

    /**
     * When the coupon countdown started, in epoch milliseconds; 0 before the first visit.
     */
    var couponStartTime: Long
        get() = prefs.getLong(KEY_COUPON_START_TIME, 0L)
        set(value) = prefs.edit().putLong(KEY_COUPON_START_TIME, value).apply()

    /**
     * Whether the user has accepted the user agreement and privacy policy.
     */
    var agreed: Boolean
        get() = prefs.getBoolean(KEY_AGREED, false)
        set(value) = prefs.edit().putBoolean(KEY_AGREED, value).apply()

    var ibuUserMarked: Boolean
        get() = prefs.getBoolean(KEY_IBU_USER_MARKED, false)
        set(value) = prefs.edit().putBoolean(KEY_IBU_USER_MARKED, value).apply()
}
