/*
 * Tracks used free trials, either per feature tag or as one shared count, and decides when the
 * trial gate appears. canTry and recordTry choose between the two counters through
 * isWenxinScanner, and recordTry posts ScanEvent once the relevant allowance runs out. The file
 * also supplies home tab fragments, VIP resources and channel checks.
 */
package com.tools.app.common

import android.content.Context
import com.`fun`.report.sdk.FunReportSdk
import com.tools.app.appContext
import com.tools.app.base.BaseFragment
import com.tools.app.base.PreferenceStore
import com.tools.app.flowbus.EventBus
import com.tools.app.ui.DocumentFragment
import com.tools.app.ui.OcrAllFragment
import com.tools.app.ui.MeFragment
import com.tools.app.ui.OcrFragment
import com.tools.app.utils.Logger
import com.tools.pay.PaySdk
import com.wenx.scanner.ai.R

/*
 * description:试用次数管理
 *
 */

// 可按标签单独计算试用次数的功能
internal val trialTags = arrayListOf(
    "wz",
    "pdf",
    getDocConvertType(),
    "zjsm",
    "MEASURE",
    "SCAN_COUNT",
    "pzfy",
    "tp_pdf",
    "OCR_MULTI",
    "bgwd",
    getOcrTableType(),
    "sxsb",
    "sfzsb",
    "ewm",
    "yhk",
    "xsz",
    "cp",
    "yz",
    "sz",
    "cwpj",
    "wltp",
    "ylfp",
    "fymx",
    "tysb",
    "dwsb",
    "zwsb",
    "gssb",
    "cpsb",
    "hjsb",
    "hbsb",
    "dbsb",
    "js_gg",
    "js_fg",
    "js_tyg",
    "js_gj",
    "js_lk",
    "js_pk",
    "js_ym",
    "js_fm",
    "js_tyyx",
    "js_tyfx",
    "js_tykx",
    "js_tysx",
    "js_zz",
    "js_nk",
    "js_blj",
    "js_jn",
    "js_yw"
)

// 返回true表示禁用的
fun isBlocked(): Boolean = PreferenceStore.isRestricted() || FunReportSdk.getInstance().e()

// 功能白名单
fun isTrialChannel(): Boolean {
    return "huawei" in arrayOf("huawei", "xiaomi", "vivo", "oppo", "qq") && !isBlocked()
}

/**
 * Reads the tab2_config string array from resources on every call.
 */
fun Context.isInTab2Config(type: String): Boolean {
    return resources.getStringArray(R.array.tab2_config).contains(type)
}

/**
 * In per-tag mode, a tag outside trialTags never qualifies, and a tag inside it allows 3 uses for
 * non-VIPs: counts 0, 1 and 2 pass, and 3 fails. Otherwise only the trial_tag resource qualifies,
 * checked against the shared count.
 */
fun canTry(tag: String): Boolean {
    if (isWenxinScanner()) {
        Logger.e("$tag tried ${PreferenceStore.getTagTryCount(tag)} times")
        return if (tag in trialTags) {
            PreferenceStore.getTagTryCount(tag) < 3 && !PaySdk.isVip()
        } else {
            false
        }
    }
    return if (tag == getTrialTag()) isTrialLeft() else false
}

/**
 * The shared count allows 2 uses, so counts 0 and 1 pass; VIPs and non-trial channels get none.
 */
fun isTrialLeft(): Boolean {
    Logger.e("tried ${PreferenceStore.getTryCount()} times")
    return isTrialChannel() && PreferenceStore.getTryCount() < 2 && !PaySdk.isVip()
}

/**
 * Returns true as soon as any tag passes canTry, so outside per-tag mode only trial_tag can make
 * this true.
 */
fun hasAnyTryCount(): Boolean {
    if (isTrialChannel()) {
        for (tag in trialTags) {
            if (canTry(tag)) {
                Logger.e("return has try count")
                return true
            }
        }
    }
    return false
}

/**
 * Per-tag mode posts ScanEvent when wz runs out, whichever tag was recorded; shared mode posts it
 * once isTrialLeft turns false, for example at count 2.
 */
fun recordTry(tag: String) {
    if (isWenxinScanner()) {
        Logger.e("$tag add try count")
        PreferenceStore.addTagTryCount(tag)
        if (!canTry("wz")) {
            EventBus.post(ScanEvent)
        }
    } else {
        PreferenceStore.setTryCount(PreferenceStore.getTryCount() + 1)
        Logger.e("trycount:${PreferenceStore.getTryCount()}")
        if (!isTrialLeft()) {
            EventBus.post(ScanEvent)
        }
    }

}

/**
 * Outside per-tag mode the gate is always shown.
 */
fun shouldShowTrialGate(): Boolean {
    return if (isWenxinScanner()) {
        !hasAnyTryCount()
    } else {
        true
    }
}

/**
 * Only indexes 0 to 3 are valid; any other index throws IllegalArgumentException.
 */
fun createFragment(index: Int): BaseFragment {
    return when (index) {
        0 -> OcrFragment()
        1 -> OcrAllFragment()
        2 -> DocumentFragment()
        3 -> MeFragment()
        else -> throw IllegalArgumentException()
    }
}

/**
 * Looks the string up through appContext on every call, so no Context has to be passed in.
 */
fun getTrialTag(): String {
    return appContext.resources.getString(R.string.trial_tag)
}

fun isWenxinScanner(): Boolean {
    if (!isTrialChannel()) {
        return false
    }
    return "wenXinSaoMiaoWang" in arrayOf("kaola", "aiSaoMiaoGou", "aiSaoMiaoGou2", "aiSaoMiaoYi", "aiSaoMiaoYi2", "wanWuShiBie", "wanWuShiBie2", "woAiHuaCao", "woAiHuaCao2")
}

fun getHomeTabDrawableRes(): Int {
    return R.array.home_tab_drawable
}

fun getHomeTabTextRes(): Int {
    return R.array.home_tab_txt
}

/**
 * The index must be 0 to 3, or the list lookup throws IndexOutOfBoundsException.
 */
fun getVipIconRes(index: Int): Int {
    return listOf(R.drawable.pay_sdk_vip_1, R.drawable.pay_sdk_vip_2, R.drawable.pay_sdk_vip_3, R.drawable.pay_sdk_vip_4)[index]
}

/**
 * Uses the same 0 to 3 range as getVipIconRes.
 */
fun getVipPrivilegeText(index: Int): String {
    return listOf(R.string.vip_privilege_detail1, R.string.vip_privilege_detail2, R.string.vip_privilege_detail3, R.string.vip_privilege_detail4)[index].let {
        appContext.resources.getString(it)
    }
}

fun isGdtChannel(): Boolean {
    return "huawei" == "gdt"
}

fun isHuaweiChannel(): Boolean {
    return "huawei" == "huawei"
}

fun isVivoChannel(): Boolean {
    return "huawei" == "vivo"
}

fun isZhiWuScanner(): Boolean {
    return "zhiWuShiBieWang" == "wenXinSaoMiaoWang"
}

/**
 * Also returns false once the user has paid.
 */
fun isVivoEligible(): Boolean {
    return isVivoChannel() && !isBlocked() && !PaySdk.isPaid()
}

/**
 * Whether the pay button may show the trial tip (the trial price and days) above it: only on
 * trial channels, where trials are offered, and not for blocked users.
 */
fun showTrialTip(): Boolean {
    return isTrialChannel()
}
