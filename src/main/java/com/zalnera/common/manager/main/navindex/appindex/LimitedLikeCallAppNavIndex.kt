/*
 * Tab whose enablement is read from PageAppManager on each call. Its title comes from a string
 * resource and its fragment from the match module service. AbsAppNavIndex looks up its tab data
 * under this tab id.
 */
package com.zalnera.common.manager.main.navindex.appindex

import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.zalnera.common.manager.PageAppManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 限时唤聊
 */
class LimitedLikeCallAppNavIndex : AbsAppNavIndex() {
    override fun isEnabled(): Boolean {
        MethodTracer.i(47293)
        val isEnable = PageAppManager.get().isLimitedLikeCallEnabled()
        MethodTracer.o(47293)
        return isEnable
    }

    override fun getNavFragment(params: String?): Fragment? {
        MethodTracer.i(47294)
        val fragment = ModuleServiceUtil.MatchService.matchModuleService.getMatchFrag()
        MethodTracer.o(47294)
        return fragment
    }

    override fun getTitle(): String {
        MethodTracer.i(47296)
        val string = R.string.common_nav_bottom_bar_make_friend.getString()
        MethodTracer.o(47296)
        return string
    }

    override fun getTabId(): String {
        // IAppVersionNav.findIndex and getPosition match this string exactly, and it keys the
        // PageAppManager tab data map.
        return "18@tab"
    }
}
