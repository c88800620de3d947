/*
 * Pairs a bridge WalrusBrushItem with a single WalrusPoint, each defaulting to a new instance.
 */
package com.zentezo.walruspaint.model

import com.zentezo.walrus.bridge.model.paint.WalrusBrushItem
import com.zentezo.walrus.bridge.model.paint.WalrusPoint

data class WalrusDrawItem(var brushItem: WalrusBrushItem = WalrusBrushItem(), var point: WalrusPoint = WalrusPoint())
