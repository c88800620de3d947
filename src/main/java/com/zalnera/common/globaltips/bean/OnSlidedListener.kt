/*
 * Single-method callback, usable as a Kotlin lambda, that receives the tip controller, which may
 * be null.
 */
package com.zalnera.common.globaltips.bean

import com.zalnera.common.globaltips.manager.IGlobalTipController

fun interface OnSlidedListener {

    /**
     * 用户滑走tip后触发
     */
    fun onSlided(globalTipController: IGlobalTipController?)

}
