package com.zentezo.component.itnet.push.utils

import com.zentezo.component.itnet.base.utils.LogUtils
import com.zentezo.component.itnet.push.common.tag

internal class DelayUtils {

    companion object {

        private val TAG = tag + ".DelayUtils"

        /**
         * 根据消息头中指定的发送时间以及设备当前时间来计算时间戳
         * offsetTime = ((ct1-st1)+(ct0-st0))/2
         *
         * @param ct0 receive ts (客户端收到消息的时间戳)
         * @param ct1 send ts (客户端发送消息的时间戳)
         * @param st0 request ts (服务器收到消息的时间戳)
         * @param st1 response ts (服务器发送消息的时间戳)
         * @return 设备计算的服务器时间偏移量
         */
        @JvmStatic
        fun calculateOffsetTime(ct0: Long, ct1: Long, st0: Long, st1: Long): Long {
            // Averages the two clock differences so symmetric network delay cancels out; integer
            // division truncates toward zero, e.g. ct0=1000, st0=900, ct1=1010, st1=905 gives
            // (105+100)/2 = 102.
            val offsetTime: Long = ((ct1 - st1) + (ct0 - st0)) / 2
            LogUtils.info(
                tag = TAG, message = "offsetTime=$offsetTime，ct0=$ct0, st0=$st0"
            )
            return offsetTime
        }

    }

}
