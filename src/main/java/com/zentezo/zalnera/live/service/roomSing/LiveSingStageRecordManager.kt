/*
 * Keeps one process-wide record of who is currently singing on the stage and answers whether a
 * given user is that singer or whether the singer holds a seat. The record is a plain mutable
 * field with no locking, and it is replaced or cleared only through setCurrentRecord.
 */
package com.zentezo.zalnera.live.service.roomSing

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.livebusiness.kotlin.manager.FunSeatManager
import com.zentezo.zalnera.live.service.roomSing.bean.LiveSingStageRecord

object LiveSingStageRecordManager {
    /**
     * 当前唱歌的人
     */
    private var currentRecord: LiveSingStageRecord? = null
    fun setCurrentRecord(record: LiveSingStageRecord?) {
        currentRecord = record
    }

    fun getCurrentRecord(): LiveSingStageRecord? =
        currentRecord

    fun isCurrentSinger(userId: Long): Boolean {
        MethodTracer.i(15821)
        // Ids of zero or below always give false, even if the record's singerId has the same
        // value.
        if (userId <= 0) {
            MethodTracer.o(15821)
            return false
        }
        val result = currentRecord != null && userId == currentRecord!!.singerId
        MethodTracer.o(15821)
        return result
    }

    fun isSingerOnSeat(): Boolean {
        MethodTracer.i(15822)
        val seatList = FunSeatManager.getSeats()
        for (infoList in seatList) {
            val userId = infoList.userId
            // The first seat whose positive user id equals the singer's id gives true; an empty
            // seat list or no record gives false.
            if (userId > 0 && currentRecord != null && userId == currentRecord!!.singerId) {
                MethodTracer.o(15822)
                return true
            }
        }
        MethodTracer.o(15822)
        return false
    }
}
