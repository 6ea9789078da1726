/*
 * Groups the type strings by family, for callers that branch on which family a type belongs to.
 */
package com.tools.app.common

/**
 * The recognition types in three families:
 * - first: text recognition, the result is text (words, cards, tickets, numbers);
 * - second: image recognition, the result names what the picture shows;
 * - third: document work, the pictures become a document (PDF, Word, Excel, scan, translation).
 */
object TypeConfig {
    fun firstList(): List<String> = listOf(
        "wz", "OCR_MULTI", "sxsb", "sfzsb", "ewm", "yhk", "xsz", "cp", "yz", "sz",
        "cwpj", "wltp", "ylfp", "fymx"
    )

    fun secondList(): List<String> = listOf(
        "tysb", "dwsb", "zwsb", "gssb", "cpsb", "hjsb", "hbsb", "dbsb"
    )

    fun thirdList(): List<String> = listOf(
        "pdf", getDocConvertType(), "zjsm", "pzfy", "tp_pdf", "bgwd", getOcrTableType()
    )
}
