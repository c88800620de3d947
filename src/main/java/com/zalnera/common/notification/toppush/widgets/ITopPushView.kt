/*
 * Contract for a top-push view: it supplies its View, reacts to show and dismiss, and reports its
 * exit timing.
 */
package com.zalnera.common.notification.toppush.widgets

import android.view.View

interface ITopPushView {

    fun getTopView(): View

    fun show()

    fun dismiss()

    /**
     * 窗口的出场时间
     */
    fun exitAnimDuration() : Long

    /**
     * 边界裁切
     */
    fun clippingEnabled(): Boolean {
        return true
    }

}
