/*
 * Posts the device's smId and channel to ClientData once per process. postPrivacyData guards the
 * work with a companion-level flag and hands it to MyTaskExecutor, so the caller's thread does not
 * wait for it. postClientDataAndInstallApp is also public, though, so calling it directly skips
 * both the once-only flag and the background hop.
 */
package com.dorvinia.cylavik.util.analysis

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.lizhi.tracker.clientdata.ClientData
import com.dorvinia.cylavik.common.base.utils.PPChannelUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.util.analysis.smAnt.SmIdUtil

class UmsAgentTool {
    companion object {
        private var privacyDataPosted: Boolean = false

        /**
         * 只上报一次
         */
        fun postPrivacyData(context: Context) {
            MethodTracer.i(486);
            if (!privacyDataPosted) {
                // The flag flips before the task is queued, so repeat calls return at once even if
                // the first post has not run yet or later fails. A failed post is never retried.
                privacyDataPosted = true
                //在异步线程中进行
                MyTaskExecutor.execute(Runnable { postClientDataAndInstallApp(context) })
            }
            MethodTracer.o(486);
        }

        /**
         * 将 smId 和渠道号上报给 ClientData
         */

        fun postClientDataAndInstallApp(context: Context) {
            MethodTracer.i(487);
            //post clientdata 给数据包
            ClientData.post(context, SmIdUtil.getSmId(), PPChannelUtil.getChannel())
            MethodTracer.o(487);
        }
    }
}
