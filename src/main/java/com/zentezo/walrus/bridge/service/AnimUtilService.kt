/*
 * Service contract for getting one frame, by index and target size, from an animation file, with
 * the result going to a callback.
 */
package com.zentezo.walrus.bridge.service

import android.app.Activity
import com.zentezo.walrus.bridge.extention.WalrusGetFrameCallback
import com.zentezo.walrus.common.dynamic.WalrusDynamicEntity
import java.io.File

interface AnimUtilService {
    /**
     * The default body is empty, so an implementation that does not override it never invokes the
     * callback at all.
     */
    fun getFrameIndexOf(
        activity: Activity,
        file: File,
        index: Int,
        dynamicEntity: WalrusDynamicEntity?,
        width: Float,
        height: Float,
        callback: WalrusGetFrameCallback,
    ) {
        // 默认空实现
    }
}
