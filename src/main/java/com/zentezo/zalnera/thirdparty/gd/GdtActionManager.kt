/*
 * Initialises the GDTAction reporting SDK for the given channel. It calls setAnidEnable, init,
 * start and then logs START_APP, in that order. enableAnid defaults to false.
 */
package com.zentezo.zalnera.thirdparty.gd

import android.content.Context
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.qq.gdt.action.GDTAction

/**
 * 广点通数据上报sdk
 */
object GdtActionManager {
    fun initGdtAction(context: Context, channelId: String, enableAnid: Boolean = false) {
        MethodTracer.i(58277)
        GDTAction.setAnidEnable(enableAnid)
        //                需要上报的渠道
        GDTAction.init(
            context,
            "YOUR_GDT_USER_ACTION_SET_ID",
            "YOUR_GDT_APP_SECRET_KEY",
            channelId
        )
        GDTAction.start()
        //安装激活上报
        GDTAction.logAction("START_APP")
        MethodTracer.o(58277)
    }


    fun release() {

    }
}
