/*
 * Pairs a paint info item with an integer type tag.
 */
package com.zentezo.walruspaint.view

import com.zentezo.walrus.bridge.model.paint.WalrusPaintInfoItem

class WalrusPaintInfoItemDelegate(
    val type: Int,
    val paintInfoItem: WalrusPaintInfoItem
)
