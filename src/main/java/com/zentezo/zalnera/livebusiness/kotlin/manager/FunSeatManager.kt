/*
 * Process-wide singleton that holds the current LiveFunSeat list and answers lookups over it: a
 * user's seat position, whether the logged-in user is seated, and a brace-wrapped comma list of
 * seated user ids. setSeats stores the caller's list reference without copying it. getSeats hands
 * out that same mutable list, and clearSeats empties it in place, so the caller's list is emptied
 * too.
 */
package com.zentezo.zalnera.livebusiness.kotlin.manager

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat
import com.zalnera.base.ext.isNotNullOrEmpty
import com.zalnera.base.ext.lastChar
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper
import com.dorvinia.cylavik.lzlogan.Logz

object FunSeatManager {

    private var seats: MutableList<LiveFunSeat> = ArrayList()

    fun clearSeats() {
        MethodTracer.i(107035)
        seats.clear()
        MethodTracer.o(107035)
    }

    /**
     * 查找用户所在麦位
     * @param targetId Long
     * @return Int 在麦位中的位置（从1开始）, 若找不到为-1
     */
    fun findSeatPosition(targetId: Long): Int {
        MethodTracer.i(107033)
        var position = -1
        if (seats.isNotNullOrEmpty()) {
            for ((index, seat) in seats.withIndex()) {
                if (targetId == seat.userId) {
                    position = index + 1
                    break
                }

                // This log runs only for seats that do not match, so a match at the first seat
                // logs nothing.
                Logz.tag("FunSeatManager").i("seat userId= $targetId , position = $position")
            }
        }
        MethodTracer.o(107033)
        return position
    }

    fun getSeats() = seats

    /**
     * 获取麦位中所有用户id
     * 返回 {uid1,uid2,....}
     */
    fun getSeatUserIds(): String {
        MethodTracer.i(107032)
        return try {
            val sb = StringBuffer("{")
            for (seat in seats) {
                // Seats with no liveUser and the player's guest id are left out; matching here
                // uses liveUser.id, not seat.userId.
                if (seat.liveUser != null && seat.liveUser.id != LivePlayerHelper.getInstance().guestId) {
                    // A comma is added only when something already follows the opening brace, so
                    // ids 5 and 7 give {5,7} and no eligible seat gives {}.
                    if (sb.lastChar != '{') sb.append(",")
                    sb.append(seat.liveUser.id)
                }
            }
            sb.append("}").toString()
        } catch (e: Exception) {
            e.printStackTrace()
            "{}"
        }.also {
            MethodTracer.o(107032)
        }
    }

    /**
     * 自己是否在麦位上
     */
    fun isCurrentUserOnSeat(): Boolean {
        MethodTracer.i(107036)
        val id = LoginUserInfoUtil.getUserId()
        // A non-positive id counts as not logged in, so it can never match a seat.
        if (id <= 0L) {
            MethodTracer.o(107036)
            return false
        }
        for (seat in seats) {
            if (seat.userId == id) {
                MethodTracer.o(107036)
                return true
            }
        }
        MethodTracer.o(107036)
        return false
    }

    fun setSeats(newSeats: MutableList<LiveFunSeat>) {
        MethodTracer.i(107031)
        seats = newSeats
        MethodTracer.o(107031)
    }

}
