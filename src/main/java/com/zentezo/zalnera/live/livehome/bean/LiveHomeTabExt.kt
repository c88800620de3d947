package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderModel

/**
 * 判断是否是游戏tab
 */
fun NavHeaderModel?.isGameTab(): Boolean {
    MethodTracer.i(9494)
    // A null receiver compares null to "10018", so it returns false rather than throwing.
    val isGamTab = this?.tabId == "10018"
    MethodTracer.o(9494)
    return isGamTab
}

/**
 * 判断是否是推荐tab
 */
fun NavHeaderModel?.isRecommendTab(): Boolean {
    // A null receiver or any flag other than 1 counts as not the recommend tab.
    return this?.recommendFlag == 1
}
