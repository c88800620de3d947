/*
 * A sing-stage view whose seat data comes from an injected seatList rather than a bound ViewModel,
 * so bindViewModel does nothing. findSeat, hasSinger and refreshSinger all match seat userIds
 * against that list, and the last two compare against the singerId of the current
 * mSingStageRecord. While seatList is null, findSeat returns null, hasSinger returns false and
 * refreshSinger passes null to setSinger.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.widget.simpleseat

import android.content.Context
import android.util.AttributeSet

import androidx.lifecycle.LifecycleOwner

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.component.roomSeat.ui.widget.LiveSingStageView
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat

/**
 * 从 seatList 中查找座位的唱区视图
 */
class SimpleSingStageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LiveSingStageView(context, attrs, defStyleAttr) {

    /**
     * 由外部注入的座位列表
     */
    var seatList: List<LiveFunSeat>? = null

    /**
     * 从 seatList 中查找座位
     */
    override fun findSeat(singerId: Long): LiveFunSeat? {
        MethodTracer.i(8208)
        val result = seatList?.find { it.userId == singerId }
        MethodTracer.o(8208)
        return result
    }

    override fun bindViewModel(owner: LifecycleOwner) {
        MethodTracer.i(8207)
        // 不绑定ViewModel
        MethodTracer.o(8207)
    }

    /**
     * 根据座位列表刷新演唱者
     */
    fun refreshSinger() {
        MethodTracer.i(8210)
        // Seats with userId 0 or below never match. With no record the lambda returns false for
        // every seat, so setSinger receives null and the singer is cleared.
        val targetSinger = seatList?.find { 
            val singerId = mSingStageRecord?.singerId ?: return@find false
            it.userId == singerId && it.userId > 0
        }?.liveUser
        setSinger(targetSinger)
        MethodTracer.o(8210)
    }

    /**
     * 座位列表中是否有当前演唱者
     */
    override fun hasSinger(): Boolean {
        MethodTracer.i(8209)
        seatList?.let { 
            it.forEach { seat ->
                if (seat.userId > 0L && mSingStageRecord != null) {
                    if (seat.userId == mSingStageRecord?.singerId) {
                        MethodTracer.o(8209)
                        return true
                    }
                }
            }
        }
        MethodTracer.o(8209)
        return false
    }

}
