/*
 * Text formatting shared by the price, size and timer displays. Amounts are rounded with
 * BigDecimal, and SKU prices become badge, caption and renewal labels. Durations are split into
 * parts for countdowns, and byte counts and epoch times are rendered as readable text.
 */
package com.tools.app.common

import model.Sku
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * An amount (a price in yuan, a file size) with at most two decimals and no trailing zeros: 18.0
 * gives "18", 19.90 gives "19.9".
 */
fun formatPrice(price: Double): String {
    // valueOf goes through the double's shortest decimal text, so 19.9 is not read as 19.8999….
    // HALF_UP then turns 2.345 into 2.35. toPlainString keeps 10 as 10 rather than the 1E+1 that
    // stripTrailingZeros would otherwise produce.
    return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
}

/**
 * The badge on the pay button: the SKU's discount text, else what it saves against its original
 * price, else its price.
 */
fun Sku.badgeText(): String {
    val discount = discountText
    return when {
        !discount.isNullOrEmpty() -> discount
        // Only a real saving gets this text. An original price that is equal or lower falls
        // through to the plain price.
        originalPrice > price -> "立省${formatPrice(originalPrice - price)}元"
        else -> "￥${formatPrice(price)}"
    }
}

/**
 * The text under a SKU card's price: the original price (shown struck through) or, when the SKU
 * has a discount text, that text.
 */
fun Sku.originalPriceText(): CharSequence {
    val discount = discountText
    return if (discount.isNullOrEmpty()) "￥${formatPrice(originalPrice)}" else discount
}

/**
 * The renewal period of a subscription SKU: its plan's period ("每月" for a month), not [Sku.days],
 * which for a trial is the trial's length.
 */
fun Sku.renewalText(): String = when (periodCode) {
    0 -> "每年"
    1 -> "每季度"
    2 -> "每月"
    5 -> "每周"
    else -> "每${days}天"
}

/**
 * A duration split into days, hours, minutes and seconds, in that order.
 */
fun Long.splitTime(): List<Long> {
    // Negative durations, such as a deadline that has already passed, count as zero.
    val ms = coerceAtLeast(0L)
    val days = TimeUnit.MILLISECONDS.toDays(ms)
    // Each part is the remainder under the next larger unit. For example, 90061000 ms gives 1 day,
    // 1 hour, 1 minute and 1 second.
    val hours = TimeUnit.MILLISECONDS.toHours(ms) % 24
    val minutes = TimeUnit.MILLISECONDS.toMinutes(ms) % 60
    val seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60
    return listOf(days, hours, minutes, seconds)
}

/**
 * One part of [splitTime] as two digits, for example "05".
 */
fun Long.formatTimeUnit(): CharSequence = String.format(Locale.US, "%02d", this)

/**
 * A size in bytes as text: "512 B", "1.5 KB", "2.25 MB", "1.1 GB".
 */
fun formatFileSize(size: Long): String {
    // Below 1024 bytes, the count is shown whole with no decimals.
    if (size < 1024) return "$size B"
    val units = arrayOf("KB", "MB", "GB", "TB")
    var value = size / 1024.0
    var unit = 0
    // Divides by 1024 until the value is under 1024, stopping at TB. For example, 1610612736 bytes
    // becomes 1572864 KB, then 1536 MB, then 1.5 GB.
    while (value >= 1024 && unit < units.size - 1) {
        value /= 1024
        unit++
    }
    return "${formatPrice(value)} ${units[unit]}"
}

/**
 * A time in epoch milliseconds as "yyyy-MM-dd HH:mm", in the device's time zone.
 */
fun formatTime(time: Long): String {
    // The locale only fixes how digits and separators are written, and the default time zone is
    // used. A new formatter is built on each call rather than shared.
    return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(Date(time))
}
