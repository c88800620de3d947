package com.zalnera.common.globaltips.manager

import com.zalnera.common.globaltips.bean.IGlobalTip

/**
 * The controller of the common tips: tips are shown in arrival order, without a priority check,
 * so the two-argument form of [IGlobalTipController] forwards to [showTip].
 */
interface ICommonGlobalTipController : IGlobalTipController {

    fun showTip(tip: IGlobalTip)

    override fun showTip(tip: IGlobalTip, verifyPriority: Boolean) {
        showTip(tip)
    }
}
