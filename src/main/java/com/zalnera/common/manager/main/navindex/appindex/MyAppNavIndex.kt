/*
 * Tab that takes its fragment from the host module service and its title from a string resource.
 * It always reports enabled and has no aliases.
 */
package com.zalnera.common.manager.main.navindex.appindex

import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 我的
 */
class MyAppNavIndex : AbsAppNavIndex() {
    override fun getTitle(): String {
        MethodTracer.i(47302)
        val string = R.string.common_nav_bottom_bar_my.getString()
        MethodTracer.o(47302)
        return string
    }

    override fun getTabId(): String {
        return "3@tab"
    }

    override fun getNavFragment(params: String?): Fragment? {
        MethodTracer.i(47301)
        // Returns null when hostModuleService is null, because of the safe call.
        val myFragment = ModuleServiceUtil.HostService.hostModuleService?.getMyFragment()
        MethodTracer.o(47301)
        return myFragment
    }
}
