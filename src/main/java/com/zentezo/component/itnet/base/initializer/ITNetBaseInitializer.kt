/*
 * Startup initializer that sets up the base module for the given context, then logs the current
 * process name; it returns Unit, so it yields nothing to other initializers.
 */
package com.zentezo.component.itnet.base.initializer

import android.content.Context
import com.zentezo.component.basetool.common.ProcessUtil
import com.zentezo.component.basetool.startup.Initializer
import com.zentezo.component.itnet.base.initBaseModule
import com.zentezo.component.itnet.base.utils.LogUtils

/**
 * 给 itnet sdk 提供 base 的初始化
 *
 * 开发者请不要修改该文件，尤其是名称
 */
class ITNetBaseInitializer : Initializer<Unit> {
    companion object {
        private const val TAG = "ITNetBaseInitializer"
    }

    override fun create(context: Context) {
        // Base setup runs first, so the log line appears only after initBaseModule returns without
        // throwing.
        initBaseModule(context)
        LogUtils.info(
            TAG,
            "ITNetBaseInitializer called, processName: " + ProcessUtil.getCurrProcessName(context)
        )
    }
}
