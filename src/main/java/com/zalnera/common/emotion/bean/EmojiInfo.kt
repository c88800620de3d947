/*
 * Holds one emoji entry for lists and image loading, exposes it through the BizImage and ItemBean
 * contracts, and passes it between components as a Parcelable. Entries are built from a protocol
 * Emotion, with its nullable scalars replaced by 0, 0.0 or an empty string, or from a bare image
 * URL and aspect ratio. Identity rests only on emotionId, because equals and hashCode ignore every
 * other field. The parcel write and read sequences must name the same fields in the same order,
 * since a Parcel carries no field names.
 */
package com.zalnera.common.emotion.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dordalio.protocol.liveroom.model.Emotion
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import java.util.ArrayList

@StabilityInferred(parameters = 0)
class EmojiInfo : BizImage, ItemBean, Parcelable {

    var emotionId = 0L           // 表情Id
    var state = 0              // 状态
    /**
     * Holds one of the EMOTION_TYPE_* codes below and is returned unchanged as the biz type.
     */
    var type = EMOTION_TYPE_DEF

    var imageUrl = ""          // 图片
    var name = ""              // 表情名
    var aspect = 0.0           // 宽高比
    /**
     * Copied from Emotion.factor and parcelled, but nothing else in this class reads it.
     */
    var factor = 0.0
    var gifUrl = ""            // 带动效的gif图（如果有值，那么imageUrl就没有动效）
    var repeatCount = 0        // 如果是动效图，循环次数
    var repeatStopImages: List<String>? = null   // 如果是动效图，动画播完之后要停留在某一帧，那么下面是这一帧的url
    var imgDynamicUrl = ""     // 若为空，则没有动效

    // latley_used,recommend 使用到的字段
    var isRecommend: Boolean = false    // 是否推荐
    var isLatelyUsed: Boolean = false   // 是否最近使用

    override fun getBizId(): Long {
        return emotionId
    }

    override fun getBizType(): Int {
        return type
    }

    override fun getBizImage(): String {
        MethodTracer.i(46440)
        // A non-empty gifUrl always wins: gifUrl "a.gif" with imageUrl "a.png" yields "a.gif", and
        // only an empty gifUrl falls back to imageUrl.
        val imgUrl = if (gifUrl.isEmpty()) imageUrl else gifUrl
        MethodTracer.o(46440)
        return imgUrl
    }

    /**
     * Width and height are both reported as 0, so this class supplies size only through the aspect
     * ratio.
     */
    override fun getBizImageWidth(): Int {
        return 0
    }

    override fun getBizImageHeight(): Int {
        return 0
    }

    override fun getBizImageDynamicImageUrl(): String {
        return imgDynamicUrl
    }

    override fun getBizAspect(): Float {
        // The ratio is stored as a Double and narrowed to Float for the interface.
        return aspect.toFloat()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes ten fields in a fixed order that createFromParcel reads back one for one. Any field
     * not written here comes back with its default value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(46439)
        parcel.writeLong(emotionId)
        parcel.writeString(imageUrl)
        parcel.writeString(name)
        parcel.writeDouble(aspect)
        parcel.writeDouble(factor)
        parcel.writeString(gifUrl)
        parcel.writeInt(repeatCount)
        parcel.writeStringList(repeatStopImages)
        parcel.writeInt(state)
        parcel.writeInt(type)
        MethodTracer.o(46439)
    }

    companion object {

        const val EMOTION_TYPE_DEF = 1
        const val EMOTION_TYPE_FAV = 2

        const val EMOTION_STATE_REFUSE = 2

        // 每组第一个的固定id 加号
        const val EMOTION_ID_ADD = -100L
        // 推荐列表的固定id
        const val EMOTION_ID_RECOMMEND = -101L
        // 最近
        const val EMOTION_ID_LATELY = -102L
        // 我的收藏
        const val EMOTION_ID_MY = -103L

        /**
         * The type comes from the caller, not from the Emotion. repeatStopImages is passed through
         * as is and may stay null.
         */
        fun from(emotion: Emotion, type: Int): EmojiInfo {
            MethodTracer.i(46433)
            val info = EmojiInfo()
            info.emotionId = emotion.emotionId ?: 0L
            info.imageUrl = emotion.imageUrl ?: ""
            info.name = emotion.name ?: ""
            info.aspect = emotion.aspect ?: 0.0
            info.factor = emotion.factor ?: 0.0
            info.gifUrl = emotion.gifUrl ?: ""
            info.repeatCount = emotion.repeatCount ?: 0
            info.repeatStopImages = emotion.repeatStopImages
            info.state = emotion.state ?: 0
            info.type = type
            MethodTracer.o(46433)
            return info
        }

        /**
         * The URL goes into gifUrl, so getBizImage returns it. repeatCount is fixed at 4, and
         * emotionId stays 0.
         */
        fun from(gitUrl: String?, aspectValue: Double, imgDynamicUrl: String, type: Int): EmojiInfo {
            MethodTracer.i(46434)
            val info = EmojiInfo()
            info.aspect = aspectValue
            info.gifUrl = gitUrl ?: ""
            info.repeatCount = 4
            info.imgDynamicUrl = imgDynamicUrl
            info.type = type
            MethodTracer.o(46434)
            return info
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<EmojiInfo> {
            override fun createFromParcel(parcel: Parcel): EmojiInfo {
                MethodTracer.i(46431)
                MethodTracer.i(46430)
                // Reads must follow writeToParcel's order exactly, because swapping any two reads
                // would misassign values and misalign every later read.
                val info = EmojiInfo().apply {
                    emotionId = parcel.readLong()
                    imageUrl = parcel.readString() ?: ""
                    name = parcel.readString() ?: ""
                    aspect = parcel.readDouble()
                    factor = parcel.readDouble()
                    gifUrl = parcel.readString() ?: ""
                    repeatCount = parcel.readInt()
                    // A fresh list is always assigned, so a null repeatStopImages on the writing
                    // side reads back as a non-null list.
                    val list = ArrayList<String>()
                    parcel.readStringList(list)
                    repeatStopImages = list
                    state = parcel.readInt()
                    type = parcel.readInt()
                }
                MethodTracer.o(46430)
                MethodTracer.o(46431)
                return info
            }

            override fun newArray(size: Int): Array<EmojiInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        MethodTracer.i(46441)
        if (this === other) {
            MethodTracer.o(46441)
            return true
        }

        // Comparing javaClass means an instance of a subclass never equals an EmojiInfo.
        if (javaClass != other?.javaClass) {
            MethodTracer.o(46441)
            return false
        }

        other as EmojiInfo

        // Only emotionId decides the result, so two entries with the same id but different URLs or
        // types are equal.
        if (emotionId != other.emotionId) {
            MethodTracer.o(46441)
            return false
        }

        MethodTracer.o(46441)
        return true
    }

    override fun hashCode(): Int {
        MethodTracer.i(46442)
        // Hashes only emotionId, which matches equals, so hash-based collections treat entries
        // with the same id as one.
        val hashCode = emotionId.hashCode()
        MethodTracer.o(46442)
        return hashCode
    }

    override fun toString(): String {
        MethodTracer.i(46443)
        // Lists the id and state together with the values the BizImage getters return, including
        // the chosen gif or static URL.
        val string = "EmojiInfo(emotionId=$emotionId, state=$state, bizType=${getBizType()}, bizId=${getBizId()}, bizImage='${getBizImage()}', bizAspect=${getBizAspect()})"
        MethodTracer.o(46443)
        return string
    }
}
