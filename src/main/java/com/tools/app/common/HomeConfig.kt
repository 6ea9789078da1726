package com.tools.app.common

import com.tools.app.entity.OcrHomeItem
import com.wenx.scanner.ai.R

/**
 * What the home tab shows besides its main entries.
 */
object HomeConfig {
    /**
     * The banner pages, in order. Page 0 leads to text recognition and page 1 to general
     * recognition (see BannerAdapter); VIP users see pages 1 and 2.
     */
    fun bannerImages(): List<Int> = listOf(
        R.drawable.banner_0,
        R.drawable.banner_1,
        R.drawable.banner_2,
        R.drawable.banner_3
    )

    /**
     * The "more" grid: each entry opens the camera for its type, except "tp_pdf" (pick pictures
     * from the gallery) and "MEASURE" (AR measuring).
     */
    fun moreItems(): List<OcrHomeItem> = listOf(
        OcrHomeItem("tp_pdf", "图片转PDF", R.drawable.ic_ocr_more0),
        OcrHomeItem("MEASURE", "AR测距", R.drawable.ic_ocr_more_measure),
        OcrHomeItem("pzfy", "拍照翻译", R.drawable.ic_ocr_more1),
        OcrHomeItem(getOcrTableType(), "表格识别", R.drawable.ic_ocr_more2),
        OcrHomeItem("OCR_MULTI", "批量识别", R.drawable.ic_ocr_more3),
        OcrHomeItem("sxsb", "手写识别", R.drawable.ic_ocr_more4),
        OcrHomeItem("sfzsb", "身份证识别", R.drawable.ic_ocr_more5),
        OcrHomeItem("yhk", "银行卡识别", R.drawable.ic_ocr_more6),
        OcrHomeItem("xsz", "行驶证识别", R.drawable.ic_ocr_more7),
        OcrHomeItem("cp", "车牌识别", R.drawable.ic_ocr_more8),
        OcrHomeItem("sz", "数字识别", R.drawable.ic_ocr_more9),
        OcrHomeItem("yz", "印章识别", R.drawable.ic_ocr_more10),
        OcrHomeItem("ewm", "二维码识别", R.drawable.ic_ocr_more11),
        OcrHomeItem("wltp", "网络图片识别", R.drawable.ic_ocr_more12),
        OcrHomeItem("ylfp", "医疗发票", R.drawable.ic_ocr_more13),
        OcrHomeItem("fymx", "费用明细", R.drawable.ic_ocr_more14)
    )
}
