/*
 * Holds a PK task's title, description, target and progress for a live ID as a Struct; any field
 * may be null.
 */
package com.dordalio.protocol.liveroom.model

import com.zentezo.itnet.lthrift.Struct

import kotlin.jvm.JvmField

data class structPkTaskTimeInfos(
    @JvmField
    var liveId:Long?,
    @JvmField
    var taskTitle:String?,
    @JvmField
    var taskDesc:String?,
    @JvmField
    var taskTarget:Int?,
    @JvmField
    var taskProgress:Int?
):Struct
