/*
 * Tracks a status per user from signed flag updates: a positive value sets bits, a negative one
 * clears them, with 0b001 joined, 0b010 ready and 0b100 playing. updateStatus takes the statusMap
 * lock, which also guards playerFlags, and asks computeStatus for the next status. computeStatus
 * always stores the new flags, but it changes status only on the moves each current status
 * accepts. statusForFlags then maps the combined flags to a status. clear and getNonIdleStatuses
 * take the same lock.
 */
package com.zentezo.seal.utils

import com.zentezo.seal.report.SealRdsUtils
import kotlin.math.abs

class PlayerStatusConverter {

    /**
     * key 业务层房间用户id
     * value 玩家状态
     */
    private val statusMap = HashMap<String, String>()

    private val playerFlags = HashMap<String, Int>()

    /**
     * @param v 大于0 代表开启状态位，小于0 代表关闭状态位
     * @return 状态发生变化时返回新状态，否则返回 null
     */
    fun updateStatus(userId: String, v: Int): String? {
        // null means the status did not change, even when the stored flags did.
        return synchronized(statusMap) {
            val oldStatus = statusMap[userId] ?: "SEAL_PLAYER_STATUS_IDLE"
            val newStatus = computeStatus(userId, v, oldStatus)
            if (oldStatus != newStatus) {
                statusMap[userId] = newStatus
                newStatus
            } else {
                null
            }
        }
    }

    /**
     * Example: IDLE with flags 0 and v=1 gives pv 0b001 and JOINED. Then v=4 gives pv 0b101, which
     * the JOINED branch ignores, so the status stays JOINED. Then v=2 gives pv 0b111, and the
     * status jumps to PLAYING.
     */
    private fun computeStatus(userId: String, v: Int, currStatus: String): String {
        val newFlag = abs(v)

        val current = playerFlags[userId] ?: 0

        // 更新所有状态位
        val pv = if (v > 0) current or newFlag else current and newFlag.inv()
        // Flags are saved before the branch check, so ignored updates still affect later results;
        // v=0 leaves them unchanged.
        playerFlags[userId] = pv

        // Each branch accepts only setting the next bit or clearing the current status's own bit.
        // For example, in READY, v=-1 clears the joined bit but keeps READY with flags 0b010.
        when (currStatus) {
            "SEAL_PLAYER_STATUS_IDLE" -> {

                // 只响应 JOINED
                if (newFlag and 0b001 == 0b001 && v > 0) {
                    return statusForFlags(pv, currStatus)
                }
            }

            "SEAL_PLAYER_STATUS_JOINED" -> {
                if (newFlag and 0b001 == 0b001 && v < 0) {
                    return statusForFlags(pv, currStatus)
                }

                if (newFlag and 0b010 == 0b010 && v > 0) {
                    return statusForFlags(pv, currStatus)
                }
            }

            "SEAL_PLAYER_STATUS_READY" -> {
                if (newFlag and 0b010 == 0b010 && v < 0) {
                    return statusForFlags(pv, currStatus)
                }
                if (newFlag and 0b100 == 0b100 && v > 0) {
                    return statusForFlags(pv, currStatus)
                }
            }

            "SEAL_PLAYER_STATUS_PLAYING" -> {
                if (newFlag and 0b100 == 0b100 && v < 0) {
                    return statusForFlags(pv, currStatus)
                }
            }
            else -> {
            }
        }
        return currStatus
    }

    /**
     * Only 0, 0b001, 0b011 and 0b111 map to a status. Any other value, such as 0b101, is reported
     * with pv printed in binary, and the current status is kept.
     */
    private fun statusForFlags(pv: Int, currStatus: String) = if (pv == 0) {
        "SEAL_PLAYER_STATUS_IDLE"
    } else if (pv == 0b001) {
        "SEAL_PLAYER_STATUS_JOINED"
    } else if (pv == 0b011) {
        "SEAL_PLAYER_STATUS_READY"
    } else if (pv == 0b111) {
        "SEAL_PLAYER_STATUS_PLAYING"
    } else {
        SealRdsUtils.report("EVENT_SEAL_GAME_PLAYER_STATE_ERROR") {
            SealRdsUtils.appendErrorInfo(
                this,
                "状态问题",
                120001,
                "游戏回调玩家状态组合不符合预期, 当前玩家状态$currStatus，打印值${pv.toString(2)}"
            )
        }
        currStatus
    }

    /**
     * Both maps are cleared together so flags and statuses restart from 0 and IDLE.
     */
    fun clear() {
        synchronized(statusMap) {
            statusMap.clear()
            playerFlags.clear()
        }
    }

    /**
     * Returns a copy that callers can iterate without holding the lock; its order follows the
     * HashMap, not the order of updates.
     */
    fun getNonIdleStatuses(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        // Reads statusMap under the lock, so it stays consistent with updateStatus.
        synchronized(statusMap) {
            for (entry in statusMap) {
                if (entry.value != "SEAL_PLAYER_STATUS_IDLE") {
                    map[entry.key] = entry.value
                }
            }
        }
        return map
    }
}
