/*
 * Tab that builds its fragment from the nullable live common module service and takes its title
 * from a string resource. It keeps the default isEnabled, so it always reports true.
 */
package com.zalnera.common.manager.main.navindex.appindex

import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 首页
 */
class LiveRoomAppNavIndex : AbsAppNavIndex() {

    override fun getTitle(): String {
        MethodTracer.i(47298)
        val string = R.string.common_nav_bottom_bar_home.getString()
        MethodTracer.o(47298)
        return string
    }

    override fun getTabId(): String {
        return "0@tab"
    }


    override fun getNavFragment(params: String?): Fragment? {
        MethodTracer.i(47297)
        // The safe call makes getNavFragment return null when liveCommonModuleService is null.
        val fragment =
            ModuleServiceUtil.LiveService.liveCommonModuleService?.getZalneRaFragmentV3()
        MethodTracer.o(47297)
        return fragment
    }
}
