/*
 * Routes an accompany-order push by its numeric type. Type 3 shows a global call tip. Type 2 shows
 * a received-order dialog through showOrderNotify. Types 1, 4, 5 and 6 post a service-card update
 * event, and any other type does nothing. Types 2 and 3 are dropped with only a log line when
 * teenager mode is on, and type 3 is also dropped during a voice call. Each method is bracketed by
 * a MethodTracer i/o pair with the same id.
 */
package com.zalnera.accompanyorder.manager

import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.accompanyorder.bean.AccompanyOrderAcceptCallTip
import com.zalnera.accompanyorder.bean.AccompanyOrderPushData
import com.zalnera.accompanyorder.bean.AccompanyOrderReceivedCallData
import com.zalnera.accompanyorder.translate.AccompanyOrderTranslate
import com.zalnera.accompanyorder.ui.fragment.AccompanyOrderReceivedNotifyDialogFragment
import com.zalnera.base.utils.LtGsonUtil
import com.zalnera.common.constant.VoiceCallBehavior
import com.zalnera.common.events.AccompanyOrderServiceCardUpdateEvent
import com.zalnera.common.globaltips.manager.GlobalTipsManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import org.greenrobot.eventbus.EventBus

object AccompanyOrderManager {

    var action: String? = null
        set(value) {
            MethodTracer.i(41041)
            field = value
            MethodTracer.o(41041)
        }
    var timeStamp: Long = 0

    private fun showOrderNotify(data: AccompanyOrderPushData) {
        MethodTracer.i(41043)
        var currentActivity = ActivityTaskManager.instance.getCurrentActivity()
        if (currentActivity != null) {
            // The dialog needs a FragmentActivity that is not the private chat screen. Any other
            // current activity gets a card update event instead. If the private chat class name
            // resolves to null, the names differ and the dialog is shown.
            if (currentActivity is FragmentActivity && currentActivity::class.simpleName != ModuleServiceUtil.SocialService.socialModuleService?.privateChatActivityClass?.simpleName){ //不在私聊
                val fm: FragmentManager = currentActivity.supportFragmentManager

                // When parseReceivedNotify yields null, neither the dialog nor the event is
                // produced.
                AccompanyOrderTranslate.parseReceivedNotify(data)?.let {
                    // Null fields fall back to 0L or an empty string, so the fragment always
                    // receives non-null arguments.
                    AccompanyOrderReceivedNotifyDialogFragment.newInstance(it.njId ?: 0L, it.title ?: "", it.portrait ?: "", it.username ?: "", it.content ?: "")
                        .show(fm, "AccompanyOrderReceivedNotifyDialogFragment")
                }
            } else {
                EventBus.getDefault().post(AccompanyOrderServiceCardUpdateEvent())
            }
        }
        // If there is no current activity, the push is dropped silently.
        MethodTracer.o(41043)
    }

    fun handleAccompanyOrderPushData(accompanyOrder: ZalneRaBusiness.structPPAccompanyOrderPush) {
        MethodTracer.i(41042)
        // The struct is converted once; type and orderId for routing and logging come from this
        // result, while the type-3 tip reads extra and orderId from the raw struct.
        val data = AccompanyOrderTranslate.toPushData(accompanyOrder)

        Logz.tag("accompany_push").i("structPPAccompanyOrderPush  type== ${data.type} orderId=${data.orderId}")

        when (data.type) {
            3 -> {
                ModuleServiceUtil.VoiceCallService.voiceCallModuleService.let { voiceCallService ->
                    // 是否在通话中
                    if (voiceCallService.isVoiceCalling(false)) {
                        Logz.tag("accompany_push").i("当前通话中")
                    } else {
                        if (!ModuleServiceUtil.HostService.hostModuleService.isTeenagerMode) { //不是青少年模式
                            // Behavior state is cleared before the trace event is posted.
                            VoiceCallBehavior.clear()
                            voiceCallService?.postBehaviorTraceEvent(7,
                                "", data.orderId.toString(), "", 1)
                            // A TypeToken gives Gson the generic Type to parse the extra JSON; if
                            // the result is not AccompanyOrderReceivedCallData, no tip is shown.
                            val type = object : TypeToken<AccompanyOrderReceivedCallData>() {}.type
                            (LtGsonUtil.fromJsonType(accompanyOrder.extra, type) as? AccompanyOrderReceivedCallData)?.let {
                                val tip = AccompanyOrderAcceptCallTip(it, accompanyOrder.orderId)
                                // Clipping is enabled before showTip so it applies to this tip.
                                GlobalTipsManager.setClipEnable(true)
                                GlobalTipsManager.showTip(tip)
                            }
                        } else {
                            Logz.tag("accompany_push").i("青少年模式")
                        }
                    }
                }

            }
            2 -> {
                if (!ModuleServiceUtil.HostService.hostModuleService.isTeenagerMode) { //不是青少年模式
                    showOrderNotify(data)
                } else {
                    Logz.tag("accompany_push").i("青少年模式")
                }
            }
            1, 4, 5, 6 -> {
                EventBus.getDefault().post(AccompanyOrderServiceCardUpdateEvent())

            }
        }
        MethodTracer.o(41042)
    }
}
