/*
 * Snapshot of a user's presence copied from a status struct, with optional profile, band line,
 * live id and chat-mark data, and stamped at build time so isValid treats it as fresh for two
 * minutes.
 */
package com.zalnera.common.bean

import android.text.TextUtils
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser

class UserStatusBean constructor(struct: ZalneRaBusiness.structPPUserStatusItem) {
    var userId: Long = 0
    /**
     * A code outside 0 to 2 makes isOffLine, isOnLine and isPlaying all false.
     */
    var status = 1 // 0在线、1离线、2直播中
    var user: SimpleUser? = null
    var band: String? = null // 一句话装饰
    var liveId = 0L // 有对应的直播时可以取到
    var markStatus = 0 // 0无、1印记、 2热榜
    var markIcon: String? = null
    var continueDays = 0 // 连续标记天数
    var cacheStamp: Long = 0
    /**
     * Two minutes in milliseconds: 2 × 60 × 1000 = 120000.
     */
    val min_2 = 2 * 60 * 1000
    init {
        userId = struct.userId
        status = struct.status
        if (struct.hasTargetUser()) {
            user = SimpleUser(struct.targetUser)
        }
        if (struct.hasBand()) {
            band = struct.band
        }
        if (struct.hasLiveId()) {
            liveId = struct.liveId
        }
        // Mark fields are copied together; continueDays is capped, so 12000 days becomes 9999.
        if (struct.hasChatMarkInfo()) {
            markStatus = struct.chatMarkInfo.markStatus
            markIcon = struct.chatMarkInfo.markIcon
            continueDays = struct.chatMarkInfo.continueDays
            if (continueDays > 9999) {
                continueDays = 9999
            }
        }
        cacheStamp = System.currentTimeMillis()
    }

    val isOffLine: Boolean
        get() = status == 1
    val isOnLine: Boolean
        get() = status == 0
    val isPlaying: Boolean
        get() = status == 2

    /**
     * 判断缓存是否仍在有效期内
     */
    fun isValid(): Boolean {
        MethodTracer.i(45661)
        // Strictly less, so an entry exactly 120000 ms old counts as stale.
        if (System.currentTimeMillis() - cacheStamp < min_2) {
            MethodTracer.o(45661)
            return true
        }
        MethodTracer.o(45661)
        return false
    }

    fun showChatMark():Boolean{
        MethodTracer.i(45662)
        // Needs a nonzero mark status and a non-empty icon; markStatus 2 with a null icon shows
        // nothing.
        val res = markStatus !=0 && !TextUtils.isEmpty(markIcon)
        MethodTracer.o(45662)
        return res
    }
}
