package com.zalnera.base.model.beans

import java.io.Serializable

/**
 * Discount line of a lucky-bag gift: its description and the discounted price.
 */
class GiftBoxDiscountInfo(
    val describe: String?,
    val discountPrice: Int?
) : Serializable
