/*
 * Holds a process-wide list of order-match listeners and passes each match-success notice to every
 * one of them. It also copies a structPPMatchCall push and its SimpleUser into a CommonOrderV2,
 * which is returned as an IGlobalTip. The list keeps every listener it is given until that
 * listener is unregistered. All state lives in the companion object.
 */
package com.zalnera.match.utils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.globaltips.bean.IGlobalTip
import com.zalnera.match.bean.CommonOrderV2
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceMatchModuleService
import com.dorvinia.cylavik.lzlogan.Logz

class SteryBoxOrderUtil {
    companion object{
        /**
         * 监听匹配成功通知
         */
        private val listeners = mutableListOf<IVoiceMatchModuleService.OnOrderMatchListener>()

        /**
         * 将匹配成功通知分发给所有监听者
         */
        fun receiverMatchSuccessData(callBizType: Int, callBizId: Long, userId: Long, matchId: Long) {
            MethodTracer.i(40766)
            // Listeners are called in the order they registered; a listener that registers or
            // unregisters from inside this call changes only the list used by the next
            // dispatch.
            listeners.toList().forEach {
                it.onMatchSuccesd(callBizType, callBizId, userId, matchId)
            }
            MethodTracer.o(40766)
        }

        /**
         * 订单推送通知
         */
        fun receiverSteryBoxOrderPushData(structPPMatchCall: ZalneRaBusiness.structPPMatchCall, simpleUser: SimpleUser): IGlobalTip {
            MethodTracer.i(40765)
            // Fields are copied one to one from the push struct, with simpleUser in the third
            // position. CommonOrderV2 must implement IGlobalTip for the return to compile.
            val commonOrderV2 = CommonOrderV2(structPPMatchCall.role, structPPMatchCall.timeOut, simpleUser, structPPMatchCall.calleeUid,
                structPPMatchCall.matchId, structPPMatchCall.callBizType, structPPMatchCall.callBizId,
                structPPMatchCall.title, structPPMatchCall.subtitle, structPPMatchCall.mode)
            MethodTracer.o(40765)
            return commonOrderV2
        }

        /**
         * 注册抢单结果
         */
        fun registerOnOrderMatchListener(listener: IVoiceMatchModuleService.OnOrderMatchListener) {
            MethodTracer.i(40767)
            // The size is logged before the add, so the first registration logs 0.
            Logz.tag("PushOrderDispatch").i("registMatchListener listenerSize:${listeners.size}")
            listeners.add(listener)
            MethodTracer.o(40767)
        }

        /**
         * 取消注册抢单结果
         */
        fun unRegisterOnOrderMatchListener(listener: IVoiceMatchModuleService.OnOrderMatchListener) {
            MethodTracer.i(40768)
            Logz.tag("PushOrderDispatch").i("unRegistMatchListener listenerSize:${listeners.size}")
            // remove drops only the first matching entry, so a listener added twice stays
            // registered once.
            listeners.remove(listener)
            MethodTracer.o(40768)
        }
    }
}
