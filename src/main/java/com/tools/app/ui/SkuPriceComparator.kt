/*
 * Orders SKUs by ascending price, so pickSku can take the cheapest or the dearest one.
 */
package com.tools.app.ui

import model.Sku

class SkuPriceComparator : Comparator<Sku> {
    override fun compare(o1: Sku, o2: Sku): Int {
        return compareValues(o1.price, o2.price)
    }
}
