/*
 * Contract for whatever manages tips: callers add a tip, with a priority check on by default, and
 * can remove one with a DismissFlag.
 */
package com.zalnera.common.globaltips.manager

import com.zalnera.common.globaltips.bean.IGlobalTip

interface IGlobalTipController {


    /**
     * 添加一个tip
     * @param verifyPriority 是否需要验证优先级
     */
    fun showTip(tip: IGlobalTip, verifyPriority: Boolean = true)

    /**
     * 手动移除一个tip
     */
    fun manualDismissTip(tip: IGlobalTip, dismissFlag: DismissFlag)

}
