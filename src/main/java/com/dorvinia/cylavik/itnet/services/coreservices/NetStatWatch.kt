package com.dorvinia.cylavik.itnet.services.coreservices

import androidx.annotation.Keep

/**
 * 网络状态观察器.
 */
@Deprecated("")
interface NetStatWatch {
    /**
     * 网络抓取回调.
     * @param state 阶段
     * @param op 事件
     * @param msg 文本内容
     * @param obj 对象内容
     */
    fun watch(
        state: Int, op: Int, msg: String?,
        obj: Any?
    )

    @Keep
    companion object
}
