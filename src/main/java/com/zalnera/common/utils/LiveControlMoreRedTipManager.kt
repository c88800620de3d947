/*
 * Keeps pending red-tip types in memory in two process-wide sets, one of them for the home tab,
 * and compares red-point timestamps with ones stored per logged-in user. Callers add or remove
 * types, then call postHomeTabRedPointEvent to broadcast whether any home-tab type remains.
 * saveRedPointTimeStamp records a stamp, and hasNewRedPoint later checks incoming stamps against
 * it.
 */
package com.zalnera.common.utils

import com.zalnera.base.utils.LoginUserInfoUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.events.HomeTabRedPointEvent
import org.greenrobot.eventbus.EventBus

object LiveControlMoreRedTipManager {

    private val redTipTypes: MutableSet<Int> = mutableSetOf()
    /**
     * Filled like redTipTypes except that type 4 is skipped on add; removeRedTipType clears a type
     * from both sets.
     */
    private val homeTabRedTipTypes: MutableSet<Int> = mutableSetOf()
    private val loginUserId: Long
        get() {
            MethodTracer.i(89024)
            val userId = LoginUserInfoUtil.getUserId()
            MethodTracer.o(89024)
            return userId
        }

    fun addRedTipType(type: Int) {
        MethodTracer.i(89016)
        redTipTypes.add(type)
        MethodTracer.o(89016)
    }

    fun addHomeTabRedTipType(type: Int) {
        MethodTracer.i(89019)
        // type 4 never marks the home tab
        if (4 == type) {
            MethodTracer.o(89019)
            return
        }
        homeTabRedTipTypes.add(type)
        MethodTracer.o(89019)
    }

    fun hasRedTipTypes() : Boolean {
        MethodTracer.i(89015)
        // apply hands back the Boolean unchanged, letting the tracer exit run before the value is
        // returned.
        return redTipTypes.isNotEmpty().apply {
            MethodTracer.o(89015)
        }
    }

    fun hasNewRedPoint(type: Int, redPointTimeStamp: Long): Boolean {
        MethodTracer.i(89022)
        // A zero or negative stamp counts as no red point, and storage is not read.
        if (redPointTimeStamp <= 0) {
            MethodTracer.o(89022)
            return false
        }
        return CommonMmKvUtils.getValue(
            loginUserId,
            type
        ).let {
            // Only a strictly newer stamp counts: with a stored value of 1000, stamp 1001 returns
            // true and 1000 returns false.
            if (redPointTimeStamp > it) {
                MethodTracer.o(89022)
                return true
            } else {
                MethodTracer.o(89022)
                false
            }
        }
    }

    fun postHomeTabRedPointEvent() {
        MethodTracer.i(89021)
        // Posted on the default bus, the event carries true while any home-tab type is still in
        // the set.
        EventBus.getDefault().post(
            HomeTabRedPointEvent(
                homeTabRedTipTypes.isNotEmpty()
            )
        )
        MethodTracer.o(89021)
    }

    fun clearRedTipTypes() {
        MethodTracer.i(89018)
        redTipTypes.clear()
        MethodTracer.o(89018)
    }

    fun clearHomeTabRedTipTypes() {
        MethodTracer.i(89020)
        homeTabRedTipTypes.clear()
        MethodTracer.o(89020)
    }

    fun removeRedTipType(type: Int) {
        MethodTracer.i(89017)
        redTipTypes.remove(type)
        homeTabRedTipTypes.remove(type)
        MethodTracer.o(89017)
    }

    /**
     * Saving the stamp a red point was shown with makes hasNewRedPoint return false for that stamp
     * and any older one, for the current user only.
     */
    fun saveRedPointTimeStamp(type: Int, timeStamp: Long) {
        MethodTracer.i(89023)
        CommonMmKvUtils.putValue(
            loginUserId,
            type,
            timeStamp
        )
        MethodTracer.o(89023)
    }
}
