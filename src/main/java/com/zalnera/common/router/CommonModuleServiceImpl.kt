/*
 * Exposes the fully qualified class name of IBaseTipView through the common module service.
 */
package com.zalnera.common.router

import com.zalnera.common.globaltips.widget.IBaseTipView
import com.dorvinia.cylavik.common.base.router.provider.host.ICommonModuleService

class CommonModuleServiceImpl :ICommonModuleService {
    override fun getIBaseTipViewName(): String {
        return IBaseTipView::class.java.name
    }
}
