/*
 * Holds one request's routing choice, command, hosts, retry, timeout and flow settings plus its
 * progress. Every new instance takes an id from a shared atomic counter, and the companion also
 * lists the channel, priority and strategy codes.
 */
package com.dorvinia.socket.network.task

import androidx.annotation.Keep
import java.util.concurrent.atomic.AtomicInteger

@Keep
class Task(
    var channelSelect: Int,
    cmdId: Int,
    cgi: String?,
    shortLinkHostList: List<String>?
) {

    var channelStrategy: Int = 0

    // 任务类型
    var cmdId: Int = 0

    var cgi: String? = null

    var userContext: Any? = null

    // 短链可用的 host 列表
    var shortLinkHostList: List<String>? = null

    // 记录当前请求使用的IP
    var currentHost: String? = null

    // 记录发次数，用于重试
    var retryTimes: Int = 0

    // 是否需要鉴权
    var needAuthed: Boolean = false

    // 是否使用连接启动
    var zombie: Boolean = false

    // 0: enormal, 1: efast, 2:elong  3:both
    var priority: Int = TaskConst.ETASK_PRIORITY_NORMAL

    // 网络状态敏感任务
    var networkStatusSensitive: Boolean = false

    var totalTimeout: Long = 60000L

    var limitFlow: Boolean = true
    var limitFrequency: Boolean = true

    //发送后就不管服务回包了
    var sendOnly: Boolean = false

    var serverProcessCost: Int = 0
    var transactionId: Long? = null
    var retryCount: Int = TaskConst.DEF_TASK_RETRY_COUNT

    // 唯一识别
    var taskId: Int = 0

    /**
     * Runs after the property initializers, so these assignments replace the defaults above; each
     * construction consumes one id.
     */
    init {
        this.cgi = cgi
        this.cmdId = cmdId
        this.shortLinkHostList = shortLinkHostList
        this.taskId = genNextId()
    }

    companion object {
        private val sIdCounter: AtomicInteger = AtomicInteger(32751)

        /**
         * The compare-and-set loop retries until it claims a value, so no two concurrent callers
         * get the same id. From the start 32751 it returns 32762, then 32763; then the stored
         * 32753 wraps to 0 and it returns 11, 12 and so on, keeping ids within 11..32763.
         */
        fun genNextId(): Int {
            while (true) {
                val current = sIdCounter.get()
                val id = if (current == 32753) 0 else current
                if (sIdCounter.compareAndSet(current, id + 1)) return id + 11
            }
        }

        /**
         * Lies below the smallest id genNextId can return, so it never matches a real task.
         */
        const val kInvalidTaskID: Int = -16

        /**
         * Channel 选择
         * short channel and long channel
         */
        const val SHORT_CHANNEL: Int = 1
        const val LONG_CHANNEL: Int = 2
        /**
         * Equals 1 | 2, the short and long values combined.
         */
        const val BOTH_CHANNEL: Int = 3

        // 优先级
        const val ENORMAL: Int = 0
        const val EShort: Int = 1
        const val ELong: Int = 2
        const val EBoth: Int = 3

        const val EFAST: Int = 1

        const val kChannelShort: Int = 1
        const val kChannelBoth: Int = 3

        //渠道策略
        const val kChannelNormalStrategy: Int = 0

        const val kChannelFastStrategy: Int = 1 //快速策略
        const val kChannelDisasterRecoveryStategy: Int = 2 //灾备策略

        const val kChannelLong: Int = 2
    }
}
