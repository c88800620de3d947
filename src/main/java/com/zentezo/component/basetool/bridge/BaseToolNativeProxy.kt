package com.zentezo.component.basetool.bridge

import android.content.Context
import com.zentezo.component.basetool.http.Response

object BaseToolNativeProxy {

    /**
     * 2.1 网络变化回调
     *
     * @param context 上下文
     * @param isConnected true(网络已连接)，false(网络未连接)
     */
    fun netStatusChange(context: Context, isConnected: Boolean) {
        // Checks for the native library first, so the flag below reflects it before the native
        // call.
        checkSoExist(context)
        // hasBaseToolSo is nullable; only an explicit true reaches native code, so null or false
        // skips the call.
        if (hasBaseToolSo == true) {
            BaseToolNative.netStatusChange(isConnected)
        }
    }

    /**
     * 2.2 应用前后台变化回调
     *
     * @param context 上下文
     * @param isForeground true（app进入前台），false（app进入后台）
     */
    fun appStatusChange(context: Context, isForeground: Boolean) {
        checkSoExist(context)
        if (hasBaseToolSo == true) {
            BaseToolNative.appStatusChange(isForeground)
        }
    }

    /**
     * 2.3 环境变化回调
     *
     * @param context 上下文
     * @param env 环境
     */
    fun envChange(context: Context, env: String) {
        checkSoExist(context)
        if (hasBaseToolSo == true) {
            BaseToolNative.envChange(env)
        }
    }

    /**
     * 2.4 网络回调
     *
     * @param taskId 任务id
     * @param response 网络Response，具体查看[Response]的属性
     */
    fun requestCallback(taskId: Long, response: Response) {
        // No context is passed here, so no library check runs; the call only proceeds if an
        // earlier check already set the flag to true.
        if (hasBaseToolSo == true) {
            BaseToolNative.requestCallback(taskId, response)
        }
    }

    /**
     * 2.5 日志变化回调
     *
     * @param isFlashDebug true(开启闪吧调试日志开关)，false(关闭闪吧调试日志开关)
     */
    fun debugStatusChange(isFlashDebug: Boolean) {
        if (hasBaseToolSo == true) {
            BaseToolNative.debugStatusChange(isFlashDebug)
        }
    }
}
