/*
 * Fixed list behind the recognition tab's grid. Each type string is what a tap routes by, and
 * OcrModule.newTitle also looks titles up here when naming saved documents.
 */
package com.tools.app.common

import com.tools.app.entity.OcrHomeItem
import com.wenx.scanner.ai.R

/**
 * The entries of the recognition tab's grid (below its general-recognition header).
 */
object HomeItemData {
    /**
     * Builds a new list on every call, in display order. An entry's title becomes the name prefix
     * of documents saved for its type.
     */
    fun getItems(): List<OcrHomeItem> = listOf(
        OcrHomeItem("MEASURE", "AR测距", R.drawable.ic_all_ar, "手机变尺子，随手测长度"),
        OcrHomeItem("pzfy", "拍照翻译", R.drawable.ic_all_trans, "拍一拍，多语种即时互译"),
        OcrHomeItem("SCAN_COUNT", "拍照计数", R.drawable.ic_all_count, "钢管木材，一拍数清"),
        OcrHomeItem("tysb", "通用识别", R.drawable.ic_all_tysb, "万物皆可识别"),
        OcrHomeItem("dwsb", "动物识别", R.drawable.ic_all_dwsb, "识别动物品种"),
        OcrHomeItem("zwsb", "植物识别", R.drawable.ic_all_zwsb, "识别花草树木"),
        OcrHomeItem("cpsb", "菜品识别", R.drawable.ic_all_cpsb, "识别菜名与热量"),
        OcrHomeItem("gssb", "果蔬识别", R.drawable.ic_all_gssb, "识别果蔬食材"),
        OcrHomeItem("hjsb", "红酒识别", R.drawable.ic_all_hjsb, "识别酒标信息"),
        OcrHomeItem("hbsb", "货币识别", R.drawable.ic_all_hbsb, "识别各国货币"),
        OcrHomeItem("dbsb", "地标识别", R.drawable.ic_all_dbsb, "识别名胜地标")
    )
}
