/*
 * Tab whose fragment comes from the host module service and whose title comes from a string
 * resource. It keeps the default isEnabled of true and has no alias ids.
 */
package com.zalnera.common.manager.main.navindex.appindex

import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getString
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.R

/**
 * 消息
 */
class MessageAppNavIndex : AbsAppNavIndex() {

    override fun getTitle(): String {
        MethodTracer.i(47300)
        val string = R.string.common_nav_bottom_bar_message.getString()
        MethodTracer.o(47300)
        return string
    }

    override fun getTabId(): String {
        // Unlike the other tabs this id ends in @tablocal, and lookups compare the whole string,
        // so "4@tab" would not match it.
        return "4@tablocal"
    }

    override fun getNavFragment(params: String?): Fragment? {
        MethodTracer.i(47299)
        val fragment = ModuleServiceUtil.HostService.hostModuleService?.getMessageFragment()
        MethodTracer.o(47299)
        return fragment
    }
}
