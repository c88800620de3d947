/*
 * Contract for the view that shows common tips. It is bound to an ICommonGlobalTipController,
 * which ignores priority, and it adds, dismisses and queries tips. It also has reset, which
 * IGlobalTipsContainer lacks.
 */
package com.zalnera.common.globaltips.widget

import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.common.globaltips.manager.ICommonGlobalTipController

/**
 * The view that [com.zalnera.common.globaltips.manager.GlobalCommonTipsManager] draws its tips into.
 */
interface IGlobalCommonTipsContainer {

    fun bindController(controller: ICommonGlobalTipController)

    fun addTip(tip: IGlobalTip)

    fun dismissTip(tip: IGlobalTip)

    fun queryTipHasShowing(tip: IGlobalTip): Boolean

    fun destoryContainer()

    fun reset()
}
