/*
 * Tab whose enablement is read from PageAppManager on each call. Its title comes from a string
 * resource and its fragment from the trend module service, which is reached without a null check.
 */
package com.zalnera.common.manager.main.navindex.appindex

import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.zalnera.common.manager.PageAppManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 动态广场
 */
class TrendSquareAppNavIndex : AbsAppNavIndex() {

    override fun isEnabled(): Boolean {
        MethodTracer.i(47303)
        val isEnable = PageAppManager.get().isTrendSquareEnabled()
        MethodTracer.o(47303)
        return isEnable
    }

    override fun getTitle(): String {
        MethodTracer.i(47306)
        val string = R.string.common_nav_bottom_bar_trend_square.getString()
        MethodTracer.o(47306)
        return string
    }

    override fun getTabId(): String {
        // IAppVersionNav lookups match this id exactly, and it is the key for this tab's
        // PageAppManager data.
        return "19@tab"
    }


    override fun getNavFragment(params: String?): Fragment? {
        MethodTracer.i(47304)
        val trendSquareWrapFragment = ModuleServiceUtil.TrendService.trendModuleService.getTrendSquareWrapFragment()
        MethodTracer.o(47304)
        return trendSquareWrapFragment
    }
}
