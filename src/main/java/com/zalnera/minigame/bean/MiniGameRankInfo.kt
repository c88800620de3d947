/*
 * Carries one leaderboard row: user id, name, portrait, rank and score. from builds it from a
 * server struct, writeToParcel flattens it into a Parcel, and CREATOR rebuilds it. The reads in
 * createFromParcel must follow the write order exactly: one long, two strings, then two ints.
 */
package com.zalnera.minigame.bean

import android.os.Parcel
import android.os.Parcelable

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

class MiniGameRankInfo(
    val userId: Long,
    val name: String,
    val portrait: String,
    val rank: Int,
    val score: Int,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MiniGameRankInfo> {
            override fun createFromParcel(parcel: Parcel): MiniGameRankInfo {
                MethodTracer.i(43250)
                return MiniGameRankInfo(
                    parcel.readLong(),
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    parcel.readInt()

                ).also {
                    MethodTracer.o(43250)
                }
            }

            override fun newArray(size: Int): Array<MiniGameRankInfo?> {
                MethodTracer.i(43252)
                return arrayOfNulls<MiniGameRankInfo>(size).also {
                    MethodTracer.o(43252)
                }
            }

        }

        @JvmStatic
        fun from(info: ZalneRaBusiness.structPPSmallGameRankDetailInfo): MiniGameRankInfo {
            MethodTracer.i(43253)
            return MiniGameRankInfo(
                info.userId,
                info.name,
                info.portrait,
                info.rank,
                info.score
            ).also {
                MethodTracer.o(43253)
            }
        }
    }

    /**
     * Returns 0 because the row holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added here must be read back in the same position in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(43254)
        parcel.apply {
            writeLong(userId)
            writeString(name)
            writeString(portrait)
            writeInt(rank)
            writeInt(score)
        }
        MethodTracer.o(43254)
    }


}
