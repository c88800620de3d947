/*
 * Holds a tip action: an optional view id plus click and slide listeners.
 */
package com.zalnera.common.globaltips.bean

data class GlobalTipAction(
    var viewId: Int? = null,
    val clickListener: TipActionClickListener?,
    val onSlidedListener: OnSlidedListener? = null
)
