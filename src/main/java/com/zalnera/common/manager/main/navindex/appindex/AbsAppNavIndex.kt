/*
 * Base for one bottom-bar tab: subclasses give a title and a tab id, and may override whether the
 * tab is enabled, which fragment it shows and its alias ids. Its position is set by
 * IAppVersionNav.addIndex when it is registered.
 */
package com.zalnera.common.manager.main.navindex.appindex

import androidx.fragment.app.Fragment

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.bean.PPMainPreferTabData
import com.zalnera.common.manager.PageAppManager

abstract class AbsAppNavIndex {
    open fun isEnabled(): Boolean = true

    open fun getTabData(): PPMainPreferTabData? {
        MethodTracer.i(47292)
        // The map is keyed by getTabId(). A missing entry gives null.
        val tabData = PageAppManager.get().getPreferTabDataMap()
            .get(getTabId())
        MethodTracer.o(47292)
        return tabData
    }

    open fun getNavFragment(params: String? = null): Fragment? {
        return null
    }

    abstract fun getTitle(): String

    abstract fun getTabId(): String

    private var position = 0

    open fun getAliasIds(): List<String>? = null

    fun getPosition(): Int {
        return position
    }

    fun setPosition(index: Int) {
        // Negative indexes clamp to zero, so setPosition(-1) stores 0.
        if (index < 0) position = 0 else position = index
    }



}
