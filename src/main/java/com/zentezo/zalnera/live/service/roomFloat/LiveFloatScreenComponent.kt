/*
 * Sorts incoming server enter-room notices into chat entries, mount notices for the floating
 * screen and relation SVGA effects, then hands them on through callbacks and a single shared
 * LiveFloatScreenContract. handleEnterRoomNotices works on a batch and calls sendChat first, then
 * the floating-screen handler, and then the layout callback followed by the relation handler.
 * handleEnterLiveRoomNotice handles one notice that carries a mount. Each method pairs
 * MethodTracer.i with MethodTracer.o on every return path.
 */
package com.zentezo.zalnera.live.service.roomFloat

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice
import com.zentezo.zalnera.live.service.roomFloat.impl.LiveFloatScreenContract
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

object LiveFloatScreenComponent {
    /**
     * Built on first use by either handler and reused afterwards; Kotlin's default lazy mode
     * synchronizes that first creation.
     */
    private val mFloatScreenContract: LiveFloatScreenContract by lazy {
        MethodTracer.i(13074)
        val contract = LiveFloatScreenContract()
        MethodTracer.o(13074)
        contract
    }

    /**
     * 处理通知
     */
    fun handleEnterRoomNotices(
        datas: List<LZModelsPtlbuf.enterLiveRoomNotice>?,
        liveId: Long,
        sendChat: (MutableList<EnterLiveRoomNotice>) -> Unit,
        checkUserRelationLayout: () -> Unit
    ) {
        MethodTracer.i(13077)
        // A null or empty list returns before any callback runs, but a non-empty list with no
        // qualifying notices still calls sendChat with an empty list.
        if (datas.isNullOrEmpty()) {
            MethodTracer.o(13077)
            return
        }
        val roomNotice: MutableList<EnterLiveRoomNotice> = ArrayList()
        val mountNotice: MutableList<EnterLiveRoomNotice> = ArrayList()
        val svgaEffects: MutableList<CommonEffectInfo> = ArrayList()
        for (notice in datas) {
            // Needs count to be set explicitly and equal to zero: an unset count is skipped here,
            // and a count of 3 is also skipped, although that notice's relation effect is still
            // checked below.
            if (notice.hasCount() && notice.count == 0) {
                val data = EnterLiveRoomNotice()
                data.copyWithProtoBufLive(notice)
                roomNotice.add(data)
                if (data.mount != null) {
                    mountNotice.add(data)
                }
            }
            // This check does not depend on the count test, so a notice can add an effect without
            // adding a chat entry.
            if (notice.hasRelationEffect()) {
                val effect = notice.relationEffect
                if (!TextUtils.isNullOrEmpty(effect.svgaUrl)) {
                    svgaEffects.add(CommonEffectInfo.copyFrom(effect))
                }
            }
        }
        //房间进场通知
        sendChat.invoke(roomNotice)
        // Only notices that carry a mount reach the floating screen, as a subset of the chat list.
        if (mountNotice.isNotEmpty()) {
            //房间公告
            LiveRoomLogServiceProvider.Companion.get().enterRoom.i("房间公告 size=${mountNotice.size}")
            getFloatScreenContract().handlerEnterRoomFloatScreen(mountNotice, liveId)
        }
        if (svgaEffects.isNotEmpty()) {          //关系进场特效
            // The layout callback runs before the effects are posted, and the relation handler
            // posts them at once.
            checkUserRelationLayout.invoke()

            LiveRoomLogServiceProvider.Companion.get().enterRoom.i("关系进房特效")
            getFloatScreenContract().handlerRelationEnterRoom(svgaEffects)

        }
        MethodTracer.o(13077)
    }


    /**
     * 处理通知
     */
    fun handleEnterLiveRoomNotice(notice: LZModelsPtlbuf.enterLiveRoomNotice, liveId: Long, hideGuide: (Boolean) -> Unit) {
        MethodTracer.i(13078)
        // Unlike the batch path, count is not checked with hasCount, so an unset count reads as
        // its default 0 and passes.
        if (notice.hasMount() && notice.count == 0) {
            val data = EnterLiveRoomNotice()
            data.copyWithProtoBufLive(notice)
            //房间进场通知 载具(2)
            LiveRoomLogServiceProvider.Companion.get().enterRoom.i("进房座驾，mLive=${liveId},userId=${data.userId}")
            // Only a mount of level 2 hides the guide, and a null mount or any other level makes
            // no callback.
            if (data.mount?.level == 2) {
                hideGuide.invoke(true)
            }
            getFloatScreenContract().handlerEnterRoomByCar(data, liveId)
        }
        MethodTracer.o(13078)
    }

    private fun getFloatScreenContract(): LiveFloatScreenContract {
        MethodTracer.i(13076)
        val contract = mFloatScreenContract
        MethodTracer.o(13076)
        return contract
    }
}
