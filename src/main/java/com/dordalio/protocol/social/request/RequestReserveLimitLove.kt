/*
 * A request struct naming a card, a reserve day, a skill id and a first reserve time window, where
 * only isOpenNotify may be null.
 */
package com.dordalio.protocol.social.request

import com.zentezo.itnet.lthrift.Struct

data class RequestReserveLimitLove(
    /**
     * 权益ID
     */
    @JvmField var cardId: Short,
    /**
     * 赴约日期
     */
    @JvmField var reserveDay: Int,
    /**
     * 导师skillId
     */
    @JvmField var serviceSkillId: String,
    /**
     * 导师可赴约时间段
     */
    @JvmField var firstReserveStartTime: Short,
    @JvmField var firstReserveEndTime: Short,
    /**
     * 是否已开开播提醒
     */
    @JvmField var isOpenNotify: Boolean?,
) : Struct
