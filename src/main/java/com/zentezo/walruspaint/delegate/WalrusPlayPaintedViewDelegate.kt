package com.zentezo.walruspaint.delegate

/**
 * The delegate a [com.zentezo.walruspaint.view.WalrusPlayPaintedView] keeps; the view calls no
 * member of it.
 */
interface WalrusPlayPaintedViewDelegate
