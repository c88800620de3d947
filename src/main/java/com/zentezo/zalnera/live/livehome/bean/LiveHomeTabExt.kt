package com.zentezo.zalnera.live.livehome.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.tablayout.NavHeaderModel

/**
 * 判断是否是游戏tab
 */
fun NavHeaderModel?.isGameTab(): Boolean {
    MethodTracer.i(9494)
    // A null receiver compares null to "10018", so it returns false rather than throwing.
    val isGamTab = this?.exid == "10018"
    MethodTracer.o(9494)
    return isGamTab
}

/**
 * 判断是否是推荐tab
 */
fun NavHeaderModel?.isRecommendTab(): Boolean {
    // A null receiver or any tab type other than the hot recommend one counts as not the recommend tab.
    return this?.tabType == LiveHomeTabType.TYPE_HOT_RECOMMEND
}
