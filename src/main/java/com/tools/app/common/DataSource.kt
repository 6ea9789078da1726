/*
 * Maps feature type codes to camera tips and guide keys. It draws two random variant codes once
 * per process and checks types against the TypeConfig lists.
 */
package com.tools.app.common

import android.content.Context
import com.tools.app.factory.isCalculateType
import com.wenx.scanner.ai.R
import kotlin.random.Random

/**
 * description:产品的一些配置
 *
 */

fun getCameraTips(context: Context, type: String): String = when (type) {
    "sz" -> context.getString(R.string.number_recog_camera_tips)
    "yz" -> context.getString(R.string.seal_recog_camera_tips)
    "xsz" -> context.getString(R.string.vehicle_license_recog_camera_tips)
    "yhk" -> context.getString(R.string.bankcard_recog_camera_tips)
    "sfzsb" -> context.getString(R.string.idcard_recog_camera_tips)
    else -> ""
}

// 返回新手引导的key
fun getGuideKey(type: String): String {
    // isCalculateType is checked first, so any type it accepts gets guide_count even if a later
    // case also matches; unknown types give an empty key.
    return when {
        isCalculateType(type) -> "guide_count" // 拍照计算
        type == "wz" -> "guide_convert" // 文字识别
        // This compares against the variant drawn for this process, so only doc1 or doc2 gets the
        // Excel guide.
        type == getDocConvertType() -> "guide_excel" // 扫描转excel
        type == "pzfy" -> "guide_pic_translate" // 拍照翻译
        type == "tysb" -> "guide_general" // 通用识别
        else -> ""
    }
}

private val docConvertType = lazy {
    // 按 15:85 的概率区分
    val random = Random.nextInt(100)
    // nextInt(100) gives 0 to 99, so 85 of those values yield doc2; lazy keeps the draw for the
    // whole process.
    if (random < 85) {
        "doc2"
    } else {
        "doc1"
    }
}

private val ocrTableType = lazy {
    val random = Random.nextInt(100)
        // Values 0 to 79 give "1" and values 80 to 99 give "2".
        if (random < 80) {
            "1"
    } else {
            "2"
    }
}

fun getOcrTableType(): String {
    return ocrTableType.value
}

fun getDocConvertType(): String {
    return docConvertType.value
}

fun isInFirstList(type: String): Boolean {
    return TypeConfig.firstList().contains(type)
}

fun isInSecondList(type: String): Boolean {
    return TypeConfig.secondList().contains(type)
}


fun isInThirdList(type: String): Boolean {
    return TypeConfig.thirdList().contains(type)
}
