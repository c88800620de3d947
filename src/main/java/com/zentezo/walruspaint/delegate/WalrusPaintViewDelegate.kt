package com.zentezo.walruspaint.delegate

import com.zentezo.walruspaint.view.WalrusPaintView

/**
 * Told by [WalrusPaintView] when the user starts a stroke, while it draws, and when the stroke ends.
 */
interface WalrusPaintViewDelegate {

    fun paintViewWillBeginDraw(paintView: WalrusPaintView)

    fun paintViewDrawing(paintView: WalrusPaintView)

    fun paintViewDidFinishDraw(paintView: WalrusPaintView)
}
