/*
 * Tracks whether the interactive-play entrance is shown for the current live room, and reacts to
 * play-way pushes. addInteractiveEntrance asks the view model for the entrance config. Its
 * callback drops results for a room the player has left, then either publishes true with the mic
 * flag or falls through to hideEntrance. hideEntrance and reset publish false and turn off the
 * chat mini-game guide; reset also clears the cached gift product. onPlayWayPush and sendLocalPush
 * show tips through GlobalTipsManager with clipping disabled, and onPlayWayPush can also post an
 * order-complete event.
 */
package com.zentezo.zalnera.live.service.roomInteractivePlay.service

import android.app.Activity
import android.text.TextUtils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper
import com.zentezo.zalnera.live.service.roomChat.manager.LiveChatGameGuideManager
import com.zentezo.zalnera.live.service.roomInteractivePlay.bean.LiveInteractPlayWayPush
import com.zentezo.zalnera.live.service.roomInteractivePlay.event.LiveInteractiveOrderCompleteEvent
import com.zentezo.zalnera.live.service.roomInteractivePlay.mvvm.viewmodel.LiveInteractivePlayViewModel
import com.zalnera.common.globaltips.manager.GlobalTipsManager
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.lzlogan.Logz

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

import org.json.JSONObject

object LiveInteractiveManager {

    private val TAG = "LiveInteractiveManager"

    /**
     * Built lazily on first use; this one instance serves every entrance request.
     */
    private val viewModel: LiveInteractivePlayViewModel by lazy {
        LiveInteractivePlayViewModel()
    }

    /**
     * Starts false; entranceFlow exposes it as a read-only Flow so only this object changes it.
     */
    private val entranceVisibleFlow = MutableStateFlow(false)
    val entranceFlow: Flow<Boolean> get() = entranceVisibleFlow

    fun isEntranceVisible(): Boolean {
        MethodTracer.i(14892)
        val visible = entranceVisibleFlow.value
        MethodTracer.o(14892)
        return visible
    }

    // 当前房间是否支持连麦模式
    var supportMic = false
        /**
         * Written only when a request comes back with show true. hideEntrance and reset leave it
         * alone, so it keeps the last room's value until the next shown entrance.
         */
        private set

    /**
     * 请求入口配置信息
     */
    fun addInteractiveEntrance(uid: Long, liveId: Long) {
        MethodTracer.i(14887)
        // The callback can arrive after the user has switched rooms, hence the liveId check inside
        // it.
        viewModel.requestInteractPlayWayEntrance(uid, liveId) { entRlt ->
            MethodTracer.i(14882)
            if (LivePlayerHelper.getInstance().liveId != liveId) {
                MethodTracer.o(14882)
                return@requestInteractPlayWayEntrance
            }
            //标记聊天区的小游戏引导可用
            LiveChatGameGuideManager.get().setShowGuide(entRlt.show)
            // The guide flag follows show in both branches; in the else branch hideEntrance sets
            // it false again.
            if (entRlt.show) {
                Logz.tag("tag_live_mini_game").i("显示小游戏入口！")
                // Set before the flow turns true, so collectors reacting to true read the new mic
                // flag.
                supportMic = entRlt.supportMic

                entranceVisibleFlow.value = true
            } else {
                hideEntrance()
            }
            MethodTracer.o(14882)
        }
        MethodTracer.o(14887)
    }

    fun hideEntrance() {
        MethodTracer.i(14888)
        entranceVisibleFlow.value = false
        // 更新聊天区小游戏引导可用性
        LiveChatGameGuideManager.get().setShowGuide(false)
        MethodTracer.o(14888)
    }

    /**
     * 重置入口状态并清除缓存
     */
    fun reset() {
        MethodTracer.i(14889)
        hideEntrance()
        cachedGiftProduct = null
        MethodTracer.o(14889)
    }

    private var cachedGiftProduct: LiveGiftProduct? = null
    /**
     * Grows by one on each local push, so every local tip gets its own uniqueId, starting from
     * 1000.
     */
    private var nextUniqueId = 1000

    fun onPlayWayPush(pushData: ZalneRaBusiness.structPPInteractPlayWayPush) {
        MethodTracer.i(14891)
        Logz.tag(TAG).e("----> liveId =${pushData.liveId}" +
                "operation = ${pushData.operation}" +
                "extra= ${pushData.extra}")
        // Pushes for any other room are ignored; each early return calls MethodTracer.o to match
        // the entry call.
        if (LivePlayerHelper.getInstance().liveId != pushData.liveId) {
            MethodTracer.o(14891)
            return
        }
        val top: Activity? = ActivityTaskManager.instance.getCurrentActivity()
        // Pushes arriving while neither studio activity is on top are dropped, not queued.
        if (top is LiveStudioActivity || top is MyLiveStudioActivity) {
            // Operation 1 shows the translated push as a tip, operation 2 reads an order id from
            // extra, and other values do nothing.
            if (pushData.operation == 1) {
                // 推送
                GlobalTipsManager.setClipEnable(false)
                    .showTip(
                        LiveInteractiveTranslateService.translatePush(
                            pushData
                        )
                    )
            } else if (pushData.operation == 2) {
                // Malformed JSON throws and is swallowed here; execution then reaches the final
                // MethodTracer.o.
                try {
                    val extra = pushData.extra
                    if (TextUtils.isEmpty(extra)) {
                        MethodTracer.o(14891)
                        return
                    }
                    Logz.tag(TAG).d("----> liveId =${pushData.liveId}" +
                            "operation = ${pushData.operation}完成订单")
                    val json = JSONObject(extra)
                    // optLong returns 0 for a non-numeric value, so {"orderId":"abc"} posts
                    // nothing, while {"orderId":42} posts 42.
                    if (json.has("orderId")) {
                        val orderId = json.optLong("orderId")
                        if (orderId > 0) {
                            //发送订单完成的event
                            LiveInteractiveOrderCompleteEvent.post(orderId)
                        }
                    }
                } catch (_: Throwable) {
                }
            }
        }
        MethodTracer.o(14891)
    }

    fun sendLocalPush(actionType: Int, name: String?) {
        MethodTracer.i(14890)
        // Only actionType 3 produces a local tip.
        if (actionType != 3) {
            MethodTracer.o(14890)
            return
        }
        // 构建本地推送并显示
        val data = JSONObject()
        data.put("content", PPResUtil.getString4(R.string.live_interactive_local_push_content))
        data.put("playWayName", name)
        data.put("displayTime", 15)
        data.put("uniqueId", nextUniqueId++)
        // Built as operation 3 and parsed before showTip, in the same order translatePush uses.
        val push = LiveInteractPlayWayPush(3, data.toString())
        push.parseData()
        GlobalTipsManager.setClipEnable(false).showTip(push)
        MethodTracer.o(14890)
    }
}
