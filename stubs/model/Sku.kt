// Stand-in for model.Sku of the billing SDK (com.tools.pay, a private payment and sign-in service no
// package registry serves). Products come from the data file skus.json beside the stand-ins.
package model

/**
 * A product of the VIP plan, as listed in skus.json (all fields have defaults so Gson can build it).
 * Prices are in yuan.
 */
data class Sku(
    val id: String = "",
    val title: String = "",
    /** 0 WeChat Pay, 1 Alipay. */
    val channel: Int = 0,
    /** Products of one group are the same plan at different prices (the coupon style pairs them). */
    val group: String = "",
    val price: Double = 0.0,
    /** The price before the discount, shown struck through. */
    val originalPrice: Double = 0.0,
    /** What a subscription costs at each renewal. */
    val renewPrice: Double = 0.0,
    /** How many days the plan (or the trial) lasts. */
    val days: Int = 0,
    /** A trial: a low first price, then [renewPrice] per [days]. */
    val isTrial: Boolean = false,
    /** 1 one-off purchase, 2 subscription that renews. */
    val skuType: Int = 1,
    val discountText: String? = null,
    /** The plan's period: 0 year, 1 quarter, 2 month, 4 lifetime, 5 week. */
    val periodCode: Int = 0,
) {
    /** The period code reported with a payment (see [periodCode]). */
    fun payChannelCode(): Int = periodCode
}
