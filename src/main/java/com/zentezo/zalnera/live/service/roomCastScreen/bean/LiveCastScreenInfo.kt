/*
 * Holds one live room's cast-screen state (room id, casting id, current image id and an optional
 * image list) and carries it across Android Parcels. writeToParcel writes the three longs and then
 * the typed list, and CREATOR reads them back in that same order, so both sides must change
 * together.
 */
package com.zentezo.zalnera.live.service.roomCastScreen.bean

import android.os.Parcel
import android.os.Parcelable

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo

data class LiveCastScreenInfo(
    /**
     *    直播间ID
     */
    val liveId: Long,
    /**
     *    直播投屏ID
     */
    val screenCastingId: Long = 0,
    /**
     *    当前图片ID
     */
    val currImageId: Long = 0,
    /**
     *    图片列表
     */
    val images: List<CommonMediaInfo>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(12690)
        dest.writeLong(liveId)
        dest.writeLong(screenCastingId)
        dest.writeLong(currImageId)
        // A null images list is written as a null marker, and createTypedArrayList then returns
        // null, so null survives the round trip instead of becoming an empty list.
        dest.writeTypedList(images)
        MethodTracer.o(12690)
    }

    companion object CREATOR : Parcelable.Creator<LiveCastScreenInfo> {
        override fun createFromParcel(parcel: Parcel): LiveCastScreenInfo {
            MethodTracer.i(12687)
            // The reads must follow the write order of writeToParcel exactly. Reordering one side
            // shifts every later field.
            val mapInfo = LiveCastScreenInfo(
                liveId = parcel.readLong(),
                screenCastingId = parcel.readLong(),
                currImageId = parcel.readLong(),
                images = parcel.createTypedArrayList(CommonMediaInfo.CREATOR),
            )
            MethodTracer.o(12687)
            return mapInfo
        }

        override fun newArray(size: Int): Array<LiveCastScreenInfo?> {
            return arrayOfNulls(size)
        }
    }
}
