/*
 * Single-method callback, usable as a lambda, given the nullable controller through which a
 * handler can show or dismiss tips.
 */
package com.zalnera.common.globaltips.bean

import com.zalnera.common.globaltips.manager.IGlobalTipController

fun interface TipActionClickListener {

    /**
     * 用于捕获被曝光后被点击的事件
     *
     */
    fun onClick(globalTipController: IGlobalTipController?)

}
