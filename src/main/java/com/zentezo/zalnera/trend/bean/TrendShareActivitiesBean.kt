/*
 * Holds one share activity's id, texts, link and image URLs. A bean is filled either from a JSON
 * string by parseFrom or from a Parcel through the CREATOR companion. writeToParcel and the Parcel
 * constructor must keep the same field order, a long followed by seven strings, or unparcelled
 * values shift into the wrong properties.
 */
package com.zentezo.zalnera.trend.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.common.log.TrendLogServiceProvider
import org.json.JSONObject

data class TrendShareActivitiesBean(
    /**
     * 活动id
     */
    var activityId: Long  = 0L,
    /**
     * 角标
     */
    var imageUrl: String? = null,
    /**
     * 圆角矩形文本
     */
    var title: String? = null,
    /**
     * 链接地址
     */
    var action: String? = null,
    /**
     * banner圆角矩形副标题
     */
    var subTitle: String? = null,
    /**
     * 分享卡片封面上面的按钮
     */
    var shareImageUrl: String? = null,
    /**
     * 动态的Banner图
     */
    var bannerImageUrl: String? = null,
    /**
     * 动态中卡片的大icon
     */
    var trendImageUrl: String? = null
) : Parcelable{
    /**
     * Reads activityId first, then the seven strings in declaration order, matching writeToParcel
     * exactly; a null string written there reads back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(36298)
        parcel.writeLong(activityId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(action)
        parcel.writeString(subTitle)
        parcel.writeString(shareImageUrl)
        parcel.writeString(bannerImageUrl)
        parcel.writeString(trendImageUrl)
        MethodTracer.o(36298)
    }

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TrendShareActivitiesBean> {
        /**
         * Always returns a bean. Malformed JSON, or an activityId that is not a number, throws
         * inside runCatching and is logged to the share log. Because activityId is parsed first,
         * every field then keeps its default.
         */
        fun parseFrom(shareActivitiesBeanJson: String): TrendShareActivitiesBean {
            MethodTracer.i(36295)
            val shareActivitiesBean = TrendShareActivitiesBean()
            Result.runCatching {
                JSONObject(shareActivitiesBeanJson).let { jsonObject ->
                    shareActivitiesBean.activityId = jsonObject.optString("activityId", "0").toLong()
                    // Missing string keys yield an empty string rather than null, so parsed beans
                    // differ from default-constructed ones here.
                    shareActivitiesBean.imageUrl = jsonObject.optString("imageUrl")
                    shareActivitiesBean.title = jsonObject.optString("title")
                    shareActivitiesBean.action = jsonObject.optString("action")
                    shareActivitiesBean.subTitle = jsonObject.optString("subTitle")
                    shareActivitiesBean.shareImageUrl = jsonObject.optString("shareImageUrl")
                    shareActivitiesBean.bannerImageUrl = jsonObject.optString("bannerImageUrl")
                    shareActivitiesBean.trendImageUrl = jsonObject.optString("trendImageUrl")
                }
            }.onFailure {
                TrendLogServiceProvider.get().shareLog.e(it.message)
            }
            MethodTracer.o(36295)
            return shareActivitiesBean
        }

        override fun createFromParcel(parcel: Parcel): TrendShareActivitiesBean {
            MethodTracer.i(36294)
            val parcelable = TrendShareActivitiesBean(parcel)
            MethodTracer.o(36294)
            return parcelable
        }

        override fun newArray(size: Int): Array<TrendShareActivitiesBean?> {
            return arrayOfNulls(size)
        }
    }
}
