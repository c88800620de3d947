package com.zentezo.zalnera.live.service.roomPk.bean

import com.dordalio.protocol.liveroom.model.structPkTaskTimeInfos
import com.zalnera.base.utils.LtGsonUtil

/**
 * A PK stage's task: the live it is for, its title and text, its target and how far it has come.
 */
data class PkTaskTimeInfos(
    var liveId: Long = 0,
    var taskTitle: String? = null,
    var taskDesc: String? = null,
    var taskTarget: Int = 0,
    var taskProgress: Int = 0,
) {
    companion object {
        @JvmStatic
        fun parseIDLPKTaskTimeInfo(info: structPkTaskTimeInfos?): PkTaskTimeInfos? = info?.let {
            PkTaskTimeInfos(it.liveId ?: 0, it.taskTitle, it.taskDesc, it.taskTarget ?: 0, it.taskProgress ?: 0)
        }

        /** The protobuf PK info carries the task as JSON with the IDL struct's field names. */
        @JvmStatic
        fun parsePbPKTaskTimeInfo(json: String?): PkTaskTimeInfos? =
            LtGsonUtil.fromJson(json, PkTaskTimeInfos::class.java) as? PkTaskTimeInfos
    }
}
