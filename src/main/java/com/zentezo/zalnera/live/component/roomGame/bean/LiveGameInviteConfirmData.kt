/*
 * Carries the data for confirming a game invite. Gson fills it from JSON by the listed keys, and
 * it is passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must handle the six fields in the same order and with the same types. The nested
 * User is written with writeParcelable and read back using User's class loader.
 */
package com.zentezo.zalnera.live.component.roomGame.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class LiveGameInviteConfirmData(
    @SerializedName("inviteId")
    var inviteId: Long,
    @SerializedName("gameId")
    var gameId: Long,
    @SerializedName("user")
    var user: User?,
    @SerializedName("gameName")
    var gameName: String?,
    @SerializedName("countDownSec")
    var countDownSec: Int,
    @SerializedName("source")
    var source: String?
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side alone
     * misaligns every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(3297)
        parcel.writeLong(inviteId)
        parcel.writeLong(gameId)
        parcel.writeParcelable(user, flags)
        parcel.writeString(gameName)
        parcel.writeInt(countDownSec)
        parcel.writeString(source)
        MethodTracer.o(3297)
    }

    /**
     * The companion must be named CREATOR so that Android can find it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<LiveGameInviteConfirmData> {
        override fun createFromParcel(parcel: Parcel): LiveGameInviteConfirmData {
            MethodTracer.i(3294)
            val data = LiveGameInviteConfirmData(parcel)
            MethodTracer.o(3294)
            return data
        }

        override fun newArray(size: Int): Array<LiveGameInviteConfirmData?> {
            // Returns an array of the requested size with every slot null.
            return arrayOfNulls(size)
        }
    }
}
