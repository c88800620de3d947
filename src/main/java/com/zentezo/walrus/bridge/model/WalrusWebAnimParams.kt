/*
 * Holds settings for a web animation and copies the ones that are non-null onto a
 * WalrusAnimParams, leaving that object's existing values in place for any field still null.
 */
package com.zentezo.walrus.bridge.model

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import java.io.File

class WalrusWebAnimParams {
    // 动画url
    var url: String? = null

    // 动画file
    var file: File? = null

    // 动态参数
    var dynamicEntity: WalrusDynamicEntity? = null

    // 是否允许触摸事件
    var isAllowTouchEvent = false

    // 是否加载原始url
    var isLoadOriginUrl = false

    var vibrateInfoItems:List<WalrusAnimVibrateInfoItem>? = null

    /**
     * Both url and file go into the same resource slot, and file is copied second, so a set file
     * overrides a set url.
     */
    internal fun setToWalrusAnimParams(walrusAnimParams: WalrusAnimParams) {
        MethodTracer.i(62550)
        url?.let {
            walrusAnimParams.resource = it
        }
        file?.let {
            walrusAnimParams.resource = it
        }
        dynamicEntity?.let {
            walrusAnimParams.dynamicEntity = it
        }
        vibrateInfoItems?.let {
            walrusAnimParams.vibrateInfoItems = it
        }
        MethodTracer.o(62550)
    }
}
