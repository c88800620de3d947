/*
 * Carries one program card as a multi-adapter ItemBean, built by one of two companion copyFrom
 * factories from either a ProgramCard model or a protobuf program struct. Both factories fill
 * missing data with defaults, so only liveInfo can end up null. Four properties bracket their
 * setters with matching MethodTracer.i and o calls. The companion constants hold status,
 * subscription and source codes.
 */
package com.zalnera.common.bean

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.activity.model.ProgramCard
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf

class PPProgramBean(
    var id: Long,
    name: String,
    cover: String,
    var status: Int,
    var subStatus: Int,
    var beginTime: Long,
    var endTime: Long,
    action: String,
    var liveInfo: PPSimpleLiveInfo?,
    users: List<SimpleUser>
) : ItemBean {
    /**
     * Constructor values reach the backing field through the initializer, so the traced setter
     * runs only on later assignments.
     */
    var name: String = name
        set(value) {
            MethodTracer.i(45634)
            field = value
            MethodTracer.o(45634)
        }
    var cover: String = cover
        set(value) {
            MethodTracer.i(45635)
            field = value
            MethodTracer.o(45635)
        }
    var action: String = action
        set(value) {
            MethodTracer.i(45636)
            field = value
            MethodTracer.o(45636)
        }
    var users: List<SimpleUser> = users
        set(value) {
            MethodTracer.i(45637)
            field = value
            MethodTracer.o(45637)
        }

    companion object {

        /**
         * PROGRAM_STATUS_PENDING and PROGRAM_BOOKED both equal 2, so a raw value alone cannot tell
         * which group it belongs to.
         */
        const val PROGRAM_STATUS_ACTIVE = 1
        const val PROGRAM_STATUS_PENDING = 2

        const val PROGRAM_BOOKED = 2
        const val PROGRAM_SUBSCRIBED = 1

        const val PROGRAM_SOURCE_HOME = 1
        const val PROGRAM_SOURCE_DYNAMIC = 2

        /**
         * Every null field falls back to 0, 0L, an empty string or an empty list, while liveInfo
         * stays null unless the card has one. For example, a card holding only programId 7 gives
         * id 7, empty name and action, status 0 and no users.
         */
        fun copyFrom(programCard: ProgramCard): PPProgramBean {
            MethodTracer.i(45632)
            val id = programCard.programId ?: 0L
            val name = programCard.programName ?: ""
            val cover = programCard.programCover ?: ""
            val status = programCard.programStatus ?: 0
            val subStatus = programCard.subscribeStatus ?: 0
            val beginTime = programCard.beginTimestamp ?: 0L
            val endTime = programCard.endTimestamp ?: 0L
            val action = programCard.programAction ?: ""
            val liveInfo = programCard.liveInfo?.let { PPSimpleLiveInfo.translateTo(it) }
            val users = programCard.users?.map { SimpleUser.fromUser(it) } ?: emptyList()
            val bean = PPProgramBean(id, name, cover, status, subStatus, beginTime, endTime, action, liveInfo, users)
            MethodTracer.o(45632)
            return bean
        }

        /**
         * Reads only id, status, begin time and action from the struct; name, cover, subStatus,
         * endTime, liveInfo and users always get empty or zero values.
         */
        fun copyFrom(programCard: LZModelsPtlbuf.structZalneRaProgramCard): PPProgramBean {
            MethodTracer.i(45633)
            val bean = PPProgramBean(
                id = programCard.programId,
                name = "",
                cover = "",
                status = programCard.programStatus,
                subStatus = 0,
                beginTime = programCard.beginTimestamp,
                endTime = 0,
                action = programCard.action ?: "",
                liveInfo = null,
                users = emptyList<SimpleUser>()
            )
            MethodTracer.o(45633)
            return bean
        }

    }
}
