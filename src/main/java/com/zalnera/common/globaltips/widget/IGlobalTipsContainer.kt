/*
 * Contract for the view that shows global tips. It is bound to an IGlobalTipController, whose
 * showTip takes a verifyPriority flag, and it adds, dismisses and queries tips. Unlike
 * IGlobalCommonTipsContainer, it has no reset.
 */
package com.zalnera.common.globaltips.widget

import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.manager.IGlobalTipController

/**
 * The view that [com.zalnera.common.globaltips.manager.GlobalTipsManager] draws its tips into.
 */
interface IGlobalTipsContainer {

    fun bindController(controller: IGlobalTipController)

    fun addTip(tip: IGlobalTip)

    fun dismissTip(tip: IGlobalTip)

    fun queryTipHasShowing(tip: IGlobalTip): Boolean

    fun destoryContainer()
}
