/*
 * Reads and writes one MMKV boolean flag marking whether the immersive list slide guide has been
 * shown; reading gives false until the flag is set.
 */
package com.zentezo.zalnera.trend.disk

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.datastore.mmkv.MmkvUtils

object TrendMmkvUtils {

    /**
     * 沉浸式列表滑动引导的展示标记
     */
    fun isShowImmersiveListSlideGuide(): Boolean {
        MethodTracer.i(36590)
        return MmkvUtils.getBooleanValue("key_show_immersive_list_slide_guide", false).apply {
            MethodTracer.o(36590)
        }
    }

    /**
     * 设置沉浸式列表滑动引导的展示标记
     */
    fun setShowImmersiveListSlideGuide(show: Boolean) {
        MethodTracer.i(36591)
        MmkvUtils.putBoolean("key_show_immersive_list_slide_guide", show)
        MethodTracer.o(36591)
    }

}
