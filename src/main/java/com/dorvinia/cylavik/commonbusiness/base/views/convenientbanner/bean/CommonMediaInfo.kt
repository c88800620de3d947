/*
 * Holds one media item (id, url, thumbnail, duration and a type code of 0, 1 or 2) and converts it
 * to and from a generated message, an IDL object, a bare url, a Parcel and a PlayerCommonMedia.
 * Each converter starts from a fresh instance and copies only what its source provides, so unset
 * fields keep id 0, url null, an empty thumbnail, duration 0 and type 0.
 */
package com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.zalnera.ZalneRaBusiness
import com.zalnera.common.bean.PlayerCommonMedia

class CommonMediaInfo : Parcelable {
    /**
     * It is nullable although it starts at 0, because the Parcel path can restore null, and
     * toPlayerCommonMedia then throws on its non-null assertion.
     */
    var id: Long? = 0
    var url: String? = null
    var thumbnail: String = ""
        set(value) {
            field = value
        }
    var duration = 0

    var type = 0

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
        const val TYPE_AUDIO = 2

        /** Reads a media item in the order [writeToParcel] writes it (a cast screen's images). */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommonMediaInfo> {
            override fun createFromParcel(parcel: Parcel): CommonMediaInfo = CommonMediaInfo().apply {
                // readValue pairs with writeValue, which tags the boxed Long, so a null id comes
                // back as null rather than 0.
                id = parcel.readValue(Long::class.java.classLoader) as Long?
                url = parcel.readString()
                // A null string falls back to empty, so the non-null thumbnail field always holds
                // a value.
                thumbnail = parcel.readString() ?: ""
                duration = parcel.readInt()
                type = parcel.readInt()
            }

            override fun newArray(size: Int): Array<CommonMediaInfo?> = arrayOfNulls(size)
        }

        /**
         * Each has-check keeps the default when the message lacks that field; type is never
         * copied, so the result stays TYPE_IMAGE.
         */
        fun converFromProtol(structHeadImageInfo: ZalneRaBusiness.structPPPlayerCommonMedia): CommonMediaInfo {
            val headImageInfo = CommonMediaInfo()
            if (structHeadImageInfo.hasId()) {
                headImageInfo.id = structHeadImageInfo.id
            }
            if (structHeadImageInfo.hasUrl()) {
                headImageInfo.url = structHeadImageInfo.url
            }
            if (structHeadImageInfo.hasDuration()) {
                headImageInfo.duration = structHeadImageInfo.duration
            }
            if (structHeadImageInfo.hasThumbnail()) {
                headImageInfo.thumbnail = structHeadImageInfo.thumbnail
            }
            return headImageInfo
        }

        /** The IDL form of a media item (an anchor card's voice); null stays null. */
        fun copyFrom(media: com.dordalio.protocol.common.CommonMedia?): CommonMediaInfo? {
            if (media == null) return null
            return CommonMediaInfo().apply {
                id = media.mediaId ?: 0
                url = media.url
                duration = media.duration ?: 0
                thumbnail = media.thumbnail ?: ""
            }
        }

        /**
         * A null url becomes an empty string here, while the other converters leave url null.
         */
        fun converFromProtol(url: String?): CommonMediaInfo {
            val headImageInfo = CommonMediaInfo()
            headImageInfo.url = url ?: ""
            return headImageInfo
        }

        /**
         * The type comes from the argument, not media.type, and a null id or url throws
         * NullPointerException through the !! assertions.
         */
        fun toPlayerCommonMedia(
            media: CommonMediaInfo,
            type: Int
        ): PlayerCommonMedia {
            val circleMedia = PlayerCommonMedia()
            circleMedia.duration = media.duration
            circleMedia.id = media.id!!
            circleMedia.thumbnail = media.thumbnail
            circleMedia.url = media.url!!
            circleMedia.type = type
            return circleMedia
        }
    }

    override fun describeContents(): Int = 0

    /**
     * The order must match createFromParcel exactly, since reordering either side shifts every
     * later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(id)
        dest.writeString(url)
        dest.writeString(thumbnail)
        dest.writeInt(duration)
        dest.writeInt(type)
    }

    override fun toString(): String {
        return "CommonMediaInfo(id=$id, url=$url, thumbnail=$thumbnail, duration=$duration, type=$type)"
    }

}
