/*
 * Declares one callback, showNext, which takes no arguments and returns nothing.
 */
package com.zentezo.zalnera.live.component.common.widget.guide

interface IGuideViewDismissListener {
    fun showNext()
}
