/*
 * Holds one emoji group, used both as an adapter item and as a Parcelable. The parcel format is
 * groupId, icon URL, expressions, name and version, written and read in that same order. A null
 * expressions list is read back as empty. Equality and hash depend on groupId alone, so groups
 * with the same id but different emojis, names or versions count as equal.
 */
package com.zalnera.common.emotion.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dordalio.protocol.liveroom.model.EmotionGroup

/**
 * 表情分组信息
 * */
data class EmojiGroupInfo(
    val groupId: Long,
    val groupIconUrl: String?,
    val expressions: List<EmojiInfo>,
    val groupName: String?,
    var groupVersion: Long
) : ItemBean, Parcelable {

    companion object {
        const val GROUP_ID_FAV = -999L

        /**
         * The group as the server sends it, at the groups' [version]; its emojis are default ones.
         */
        fun from(version: Long, group: EmotionGroup): EmojiGroupInfo = EmojiGroupInfo(
            group.groupId ?: 0L,
            group.groupIcon,
            group.expressions?.map { EmojiInfo.from(it, EmojiInfo.EMOTION_TYPE_DEF) } ?: emptyList(),
            group.groupName,
            version
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmojiGroupInfo> {
            override fun createFromParcel(parcel: Parcel): EmojiGroupInfo {
                MethodTracer.i(46421)
                // Fields are read in the order writeToParcel writes them; changing one side alone
                // misaligns every later field.
                val info = EmojiGroupInfo(
                    groupId = parcel.readLong(),
                    groupIconUrl = parcel.readString(),
                    expressions = parcel.createTypedArrayList(EmojiInfo.CREATOR) ?: arrayListOf(),
                    groupName = parcel.readString(),
                    groupVersion = parcel.readLong()
                )
                MethodTracer.o(46421)
                return info
            }

            override fun newArray(size: Int): Array<EmojiGroupInfo?> {
                return Array<EmojiGroupInfo?>(size) { null }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(46424)
        parcel.writeLong(groupId)
        parcel.writeString(groupIconUrl)
        parcel.writeTypedList(expressions)
        parcel.writeString(groupName)
        parcel.writeLong(groupVersion)
        MethodTracer.o(46424)
    }


    override fun equals(other: Any?): Boolean {
        // Every return path calls MethodTracer.o before returning, matching the i call above.
        MethodTracer.i(46425)
        if (this === other) {
            MethodTracer.o(46425)
            return true
        }
        // A null other yields a null class, which differs, so this returns false.
        if (other?.javaClass != EmojiGroupInfo::class.java) {
            MethodTracer.o(46425)
            return false
        }

        other as EmojiGroupInfo
        // Only groupId is compared; for example a group with id 5 at version 1 equals one with id
        // 5 at version 2.
        if (groupId != other.groupId) {
            MethodTracer.o(46425)
            return false
        }
        MethodTracer.o(46425)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(46426)
        // Built from groupId alone, so groups that are equal also hash alike.
        val hashCode = groupId.hashCode()
        MethodTracer.o(46426)
        return hashCode
    }


}
