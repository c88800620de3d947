/*
 * Holds the result of one push channel's setup: its type code, token, any error message and code,
 * how long init took and when it was last uploaded. It is Serializable so it can be handed between
 * components, and pushServiceType maps the stored type code through PushType on every read rather
 * than caching it.
 */
package com.zentezo.component.push.lzpushbase.bean

import com.zentezo.component.push.lzpushbase.constant.PushType
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import java.io.Serializable
import java.util.Date

class PushBean : Serializable {

    /**
     * 推送类型
     */
    var pushType: Int = -1

    /**
     * push token
     */
    var token: String? = null

    /**
     * 返回的错误信息
     */
    var errMsg: String? = null

    /**
     * 返回的错误code
     */
    var errCode: Int = 0

    /**
     * 初始化推送的耗时
     */
    var initCostTime: Long = 0L

    /**
     * 上一次的上传时间
     */
    var uploadTime: Date? = null

    /**
     * Recomputed on each access, so changing pushType also changes this value.
     */
    val pushServiceType: Int
        get() {
            MethodTracer.i(79645)
            return PushType.changePushTypeToService(pushType).apply {
                MethodTracer.o(79645)
            }
        }

    constructor()

    constructor(token: String?, errMsg: String?, pushType: Int) {
        this.token = token
        this.errMsg = errMsg
        this.pushType = pushType
    }

    /**
     * Only this constructor sets errCode; the other two leave it at 0.
     */
    constructor(token: String?, errMsg: String?, errCode: Int, pushType: Int) {
        this.token = token
        this.errMsg = errMsg
        this.errCode = errCode
        this.pushType = pushType
    }

    override fun toString(): String {
        MethodTracer.i(79646)
        return "PushBean{" +
                "token='" + token + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", pushType=" + pushType +
                ", initCastTime=" + initCostTime +
                ", uploadTime=" + uploadTime +
                '}'.apply {
                    MethodTracer.o(79646)
                }
    }
}
