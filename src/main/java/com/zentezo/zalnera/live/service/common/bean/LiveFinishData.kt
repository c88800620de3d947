/*
 * Carries end-of-show statistics, six Int counters and one flag, across Android Parcel boundaries.
 * The secondary constructor and writeToParcel must handle the fields in the same order. CREATOR is
 * the object the framework uses to rebuild instances and arrays.
 */
package com.zentezo.zalnera.live.service.common.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LiveFinishData() : Parcelable {

    /** 本次听众人数 */
    var totalListenters = 0

    /** 本次节目聊天数量 */
    var totalChats = 0

    /** 本次节目的收入 */
    var totalInCome = 0

    /** 本次节目播出时间长度 */
    var livePlayTime = 0

    /** 本次节目付费用户数量 */
    var livePayUsers = 0

    /** 本次节目新增的付费用户数 */
    var livePayNewUsers = 0

    /** 是否显示体验入口 */
    var isShowExpInfo = false

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field in only one of
     * them shifts every later value.
     */
    constructor(parcel: Parcel) : this() {
        totalListenters = parcel.readInt()
        totalChats = parcel.readInt()
        totalInCome = parcel.readInt()
        livePlayTime = parcel.readInt()
        livePayUsers = parcel.readInt()
        livePayNewUsers = parcel.readInt()
        // The flag travels as one byte, written as 1 or 0; any non-zero byte reads back as true.
        isShowExpInfo = parcel.readByte() != 0.toByte()
    }

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(11663)
        parcel.writeInt(totalListenters)
        parcel.writeInt(totalChats)
        parcel.writeInt(totalInCome)
        parcel.writeInt(livePlayTime)
        parcel.writeInt(livePayUsers)
        parcel.writeInt(livePayNewUsers)
        parcel.writeByte(if (isShowExpInfo) 1 else 0)
        MethodTracer.o(11663)
    }

    public companion object CREATOR : Parcelable.Creator<LiveFinishData> {
        override fun createFromParcel(parcel: Parcel): LiveFinishData {
            MethodTracer.i(11660)
            val data = LiveFinishData(parcel)
            MethodTracer.o(11660)
            return data
        }

        override fun newArray(size: Int): Array<LiveFinishData?> {
            return arrayOfNulls(size)
        }
    }
}
