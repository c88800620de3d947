/*
 * Describes a user by id, nickname and avatar URL. Gson fills it from JSON, and it is Parcelable
 * so that it can travel inside LiveGameInviteConfirmData.
 */
package com.zentezo.zalnera.live.component.roomGame.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

class User(
    @SerializedName("userId")
    val userId: Long,
    @SerializedName("nickname")
    val nickname: String?,
    @SerializedName("avatarUrl")
    val avatarUrl: String?
) : Parcelable {
    /**
     * Reads userId, nickname and avatarUrl in the same order writeToParcel writes them; null
     * strings come back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(3301)
        parcel.writeLong(userId)
        parcel.writeString(nickname)
        parcel.writeString(avatarUrl)
        MethodTracer.o(3301)
    }

    /**
     * This CREATOR is what readParcelable finds when LiveGameInviteConfirmData reads its user
     * field.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            MethodTracer.i(3298)
            val user = User(parcel)
            MethodTracer.o(3298)
            return user
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
