/*
 * Pairs each photo-count type with its title by index. The types are taken from the trial tag
 * list, so a new count type needs both a js_ tag there and a title here, at the same position in
 * order.
 */
package com.tools.app.factory

import com.tools.app.common.trialTags
import com.wenx.scanner.ai.R

/**
 * The photo-count types: titles()[i] is the title of types()[i].
 */
object CountTypes {

    /**
     * Seventeen titles. An index is meaningful only when it is valid in both this list and types.
     */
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

    // The count types are the trial tags of the photo counts, in the same order.
    private val types = trialTags.filter { it.startsWith("js_") }

    /**
     * Returns the same list on every call, not a copy.
     */
    fun titles(): List<Int> = titles

    fun types(): List<String> = types
}

/**
 * True for the photo-count ("js_") types.
 */
fun isCalculateType(type: String): Boolean = CountTypes.types().contains(type)
