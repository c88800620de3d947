/*
 * Holds one row of a mini game ranking and passes it between components as a Parcelable. Rows are
 * built from the business protocol struct through from, written with writeToParcel and rebuilt by
 * CREATOR, which must read the fields in the same order they are written.
 */
package com.zentezo.zalnera.live.service.roomGame.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class LiveMiniGameRankInfo(
    /**用户ID */
    val userId: Long,
    /**名称 */
    val name: String,
    /**头像地址 */
    val portrait: String,
    /**排名 */
    val rank: Int,
    /**玩家积分 */
    val score: Int
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the order userId, name, portrait, rank, score; createFromParcel reads
     * them in exactly this order, so adding or reordering a field means changing both sides
     * together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(13123)
        parcel.writeLong(userId)
        parcel.writeString(name)
        parcel.writeString(portrait)
        parcel.writeInt(rank)
        parcel.writeInt(score)
        MethodTracer.o(13123)
    }

    companion object {
        /**
         * Copies each field of the protocol struct one to one without checks; JvmStatic lets Java
         * callers reach it without going through Companion.
         */
        @JvmStatic
        fun from(
            info: ZalneRaBusiness.structPPSmallGameRankDetailInfo
        ): LiveMiniGameRankInfo {
            MethodTracer.i(13122)
            val liveMiniGameRankInfo = LiveMiniGameRankInfo(
                userId = info.userId,
                name = info.name,
                portrait = info.portrait,
                rank = info.rank,
                score = info.score
            )
            MethodTracer.o(13122)
            return liveMiniGameRankInfo
        }

        /**
         * Android looks up CREATOR as a static field, which JvmField provides.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LiveMiniGameRankInfo> =
            object : Parcelable.Creator<LiveMiniGameRankInfo> {
                override fun createFromParcel(parcel: Parcel): LiveMiniGameRankInfo {
                    MethodTracer.i(13119)
                    val liveMiniGameRankInfo = LiveMiniGameRankInfo(
                        userId = parcel.readLong(),
                        name = parcel.readString() ?: "",
                        portrait = parcel.readString() ?: "",
                        rank = parcel.readInt(),
                        score = parcel.readInt()
                    )
                    MethodTracer.o(13119)
                    return liveMiniGameRankInfo
                }

                override fun newArray(size: Int): Array<LiveMiniGameRankInfo?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
