/*
 * Boot task that fills the PPButtonManager button config from app resources: gradient start and
 * end colors, loading text, and a load speed.
 */
package com.dorvinia.cylavik.app.boot.task

import com.zentezo.zalnera.standard.ui.bean.PPButtonManager
import com.dorvinia.cylavik.R
import com.dorvinia.cylavik.app.boot.core.BootTask
import com.dorvinia.cylavik.common.base.utils.PPResUtil

class BootUIComponentTask(vararg predecessorEvents: String) : BootTask("BOOT_UI_COMPONENT_TASK", *predecessorEvents) {

    override suspend fun execute() {
        initComponentUI()
    }

    private fun initComponentUI() {
        PPButtonManager.initButtonConfig {
            startColor = PPResUtil.getColor2(R.color.nb_primary_gradient1_01)
            endColor = PPResUtil.getColor2(R.color.nb_primary_gradient1_02)
            loadingText = PPResUtil.getString4(R.string.standardui_loading_font)
            // This value is a float literal, unlike the other fields, which are resolved from
            // resources each time execute runs.
            loadSpeed = 400f
        }
    }

    companion object
}
