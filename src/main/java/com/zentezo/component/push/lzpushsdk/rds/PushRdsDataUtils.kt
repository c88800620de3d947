/*
 * Holds one shared set of push report fields for other code to fill and read, and answers whether
 * this is the first start by reading a stored flag and then setting it to false.
 */
package com.zentezo.component.push.lzpushsdk.rds

import com.zentezo.component.push.lzpushbase.persistence.DBHelper
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlin.jvm.JvmStatic

public class PushRdsDataUtils private constructor() {
    var sdkVersion: String? = null
    var channel: Int = 0
    var isSpareChannel: Boolean = false
    var token: String? = null
    var groupId: String? = null
    var model: String? = null
    var networkType: String? = null
    var pushAppId: String? = null
    var retryCount: Int = -1
    private var isFirst: Boolean = false
    var appLiveStatus: Int = 0
    var notifStatus: Int = 0
    var msgType: Int = 0

    fun isFirstStart(): Boolean {
        MethodTracer.i(84544)
        try {
            val value: Boolean? = false
            // The default true applies when the key is absent. If the lookup yields null, the !!
            // throws, the catch logs it, the write below is skipped and isFirst keeps its previous
            // value.
            isFirst = DBHelper.getInstance().getValue("push_sdk_is_first", true)!!
            // Writing false straight after the read means only the first successful call returns
            // true, and any later call reads false.
            DBHelper.getInstance().setValue("push_sdk_is_first", value)
        } catch (e: Exception) {
            PushLogzUtil.logE(e)
        }
        MethodTracer.o(84544)
        return isFirst
    }

    companion object {
        private val instance: PushRdsDataUtils = PushRdsDataUtils()

        @JvmStatic
        fun getInstance(): PushRdsDataUtils {
            MethodTracer.i(84539)
            MethodTracer.o(84539)
            return instance
        }
    }
}
