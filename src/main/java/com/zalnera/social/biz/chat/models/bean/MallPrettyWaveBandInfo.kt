/*
 * Holds one gift record for a prettyWaveBand sent between two users, together with the mutable
 * state, startTime and endTime that track whether it was accepted or expired. needUpdate is called
 * first: it copies new values into those fields and reports whether any changed.
 * updatePrettyBandWaveMsgState then writes the same three fields as JSON into the extra of a Rong
 * IM Message through RongYunManager. equals, hashCode and toString use only the five constructor
 * values, so the mutable fields never affect equality or hashing.
 */
package com.zalnera.social.biz.chat.models.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.social.managers.RongYunManager
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import org.json.JSONObject

data class MallPrettyWaveBandInfo(
    val recordId: Long,
    val senderUserId: Long, // 发送者id
    val receiveUserId: Long, // 接受者id
    val prettyWaveBand: String, // 频道号内容
    val expireTime: Long // 有效时间
) {

    /**
     * Both stay 0 until needUpdate sets them, and they are saved under KEY_START_TIME and
     * KEY_END_TIME.
     */
    var startTime = 0L // 开始时间
    var endTime = 0L // 结束时间

    // 0 未接受，未过期  1 已接受，未过期  2 未接受,已过期
    var state = 0

    var isExpose = false
    // 是否是发出人
    val isGiver: Boolean
        get() {
            MethodTracer.i(23080)
            // Not cached: each access calls LoginUserInfoUtil.isCurrentUser again, so the result
            // follows whoever is logged in at that moment.
            val waveBand = LoginUserInfoUtil.isCurrentUser(senderUserId)
            MethodTracer.o(23080)
            return waveBand
        }

    fun getMessageDigest(): String {
        MethodTracer.i(23083)
        // isGiver picks the sender or the receiver text, and prettyWaveBand is appended as is; for
        // band "8888" the sender sees "送出靓号8888".
        val messageDigest = if (isGiver) {
            "送出靓号${prettyWaveBand}"
        } else {
            "收到靓号${prettyWaveBand}"
        }
        MethodTracer.o(23083)
        return messageDigest
    }

    /**
     * 是否未接受，且未过期
     */
    val isNormal: Boolean
        get() = state == STATUS_NORMAL

    /**
     * 是否已接受，且未过期
     */
    val isAccepted: Boolean
        get() = state == STATUS_ACCEPTED

    /**
     * 是否未接受，且已过期
     */
    val isExpire: Boolean
        get() = state == STATUS_EXPIRE

    /**
     * The fields are always overwritten, whether or not they differed, so a second call with the
     * same arguments returns false. Example: state 0 and then needUpdate(1, s, e) with unchanged
     * times returns true and leaves state 1; repeating that call returns false.
     */
    fun needUpdate(state: Int, startTime: Long, endTime: Long): Boolean {
        val isUpdate = this.state != state || this.startTime != startTime || this.endTime != endTime
        this.state = state
        this.startTime = startTime
        this.endTime = endTime
        return isUpdate
    }

    /**
     * 更新消息
     */
    fun updatePrettyBandWaveMsgState(msg: Message?, callback: (() -> Unit)? = null) {
        MethodTracer.i(23081)
        // A null message or a messageId of 0 or less is skipped without calling the callback.
        if (msg != null && msg.messageId > 0) {
            try {
                val ext = JSONObject().apply {
                    put(KEY_START_TIME, startTime)
                    put(KEY_END_TIME, endTime)
                    put(KEY_STATE, state)
                }.toString()
                // The local message gets the new extra before the remote write, so the in-memory
                // copy shows the new JSON even if setMessageExtra2 fails.
                msg.extra = ext
                // The callback runs only from onSuccess; onError is empty, so on failure the
                // caller hears nothing.
                RongYunManager.getInstance().setMessageExtra2(msg.messageId, ext, object : RongIMClient.ResultCallback<Boolean>() {
                    override fun onSuccess(p0: Boolean?) {
                        MethodTracer.i(23078)
                        callback?.invoke()
                        MethodTracer.o(23078)
                    }

                    override fun onError(p0: RongIMClient.ErrorCode?) {

                    }

                })
            } catch (t: Throwable) {
            }
        }
        MethodTracer.o(23081)
    }

    /**
     * Only the constructor values are printed; state, startTime, endTime and isExpose are left
     * out.
     */
    override fun toString(): String {
        MethodTracer.i(23086)
        val string =
            "MallPrettyWaveBandInfo(recordId=$recordId, senderUserId=$senderUserId, receiveUserId=$receiveUserId, prettyWaveBand=$prettyWaveBand, expireTime=$expireTime)"
        MethodTracer.o(23086)
        return string
    }

    /**
     * The same five constructor fields decide equality, so two instances that differ only in state
     * or times compare equal. Each return path calls MethodTracer.o(23088) before it returns.
     */
    override fun equals(other: Any?): Boolean {
        MethodTracer.i(23088)
        if (this === other) {
            MethodTracer.o(23088)
            return true
        }
        if (other !is MallPrettyWaveBandInfo) {
            MethodTracer.o(23088)
            return false
        }

        if (recordId != other.recordId) {
            MethodTracer.o(23088)
            return false
        }
        if (senderUserId != other.senderUserId) {
            MethodTracer.o(23088)
            return false
        }
        if (receiveUserId != other.receiveUserId) {
            MethodTracer.o(23088)
            return false
        }
        if (prettyWaveBand != other.prettyWaveBand) {
            MethodTracer.o(23088)
            return false
        }
        if (expireTime != other.expireTime) {
            MethodTracer.o(23088)
            return false
        }

        MethodTracer.o(23088)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(23087)
        // Uses the same five fields, in the same order as equals, combined with a multiplier of
        // 31, so equal objects always hash alike.
        var result: Int = recordId.hashCode()
        result = 31 * result + senderUserId.hashCode()
        result = 31 * result + receiveUserId.hashCode()
        result = 31 * result + prettyWaveBand.hashCode()
        result = 31 * result + expireTime.hashCode()
        MethodTracer.o(23087)
        return result
    }

    companion object {
        // 正常
        const val STATUS_NORMAL = 0
        // 已接受
        const val STATUS_ACCEPTED = 1
        // 已过期
        const val STATUS_EXPIRE = 2

        /**
         * These names are the JSON keys that updatePrettyBandWaveMsgState writes into the message
         * extra.
         */
        const val KEY_START_TIME = "startTime"
        const val KEY_END_TIME = "endTime"
        const val KEY_STATE = "state"
    }
}
