package com.tools.app.factory

import com.wenx.scanner.ai.R

/**
 * The photo-count types: titles()[i] is the title of types()[i].
 */
object CountTypes {

    private val titles = listOf(
        R.string.title_count_type_0_1,
        R.string.title_count_type_0_2,
        R.string.title_count_type_0_3,
        R.string.title_count_type_0_4,
        R.string.title_count_type_0_5,
        R.string.title_count_type_0_6,
        R.string.title_count_type_0_7,
        R.string.title_count_type_0_8,
        R.string.title_count_type_1_1,
        R.string.title_count_type_1_2,
        R.string.title_count_type_1_3,
        R.string.title_count_type_1_4,
        R.string.title_count_type_2_1,
        R.string.title_count_type_2_2,
        R.string.title_count_type_2_3,
        R.string.title_count_type_2_4,
        R.string.title_count_type_2_5,
    )

    private val types = listOf(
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
        "js_yw",
    )

    fun titles(): List<Int> = titles

    fun types(): List<String> = types
}

/**
 * True for the photo-count ("js_") types.
 */
fun isCalculateType(type: String): Boolean = CountTypes.types().contains(type)
