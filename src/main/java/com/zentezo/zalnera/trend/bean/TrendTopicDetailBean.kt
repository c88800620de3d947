/*
 * Carries a topic's id, name, description and icon URL, built from either of two protocol topic
 * types or restored from a Parcel. Both parseFrom overloads and the Parcel constructor turn
 * missing text into empty strings, so every property is non-null. Parcel reads and writes share
 * one order: id, name, desc, iconUrl.
 */
package com.zentezo.zalnera.trend.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.ZalneRaBusiness
import com.dordalio.protocol.social.model.TrendTopicDetail

data class TrendTopicDetailBean(
    val topicId: Long,
    val name: String,
    val desc: String = "",
    val iconUrl: String = ""
): Parcelable{
    companion object CREATOR : Parcelable.Creator<TrendTopicDetailBean> {
        /**
         * TrendTopicDetail may lack an id, which then becomes 0, so a zero topicId can mean the
         * source had none.
         */
        fun parseFrom(topic: TrendTopicDetail): TrendTopicDetailBean {
            MethodTracer.i(36307)
            val trendTopicDetailBean = TrendTopicDetailBean(
                topicId = topic.topicId ?: 0,
                name = topic.topicName ?: "",
                desc = topic.topicDesc ?: "",
                iconUrl = topic.topicIcon ?: ""
            )
            MethodTracer.o(36307)
            return trendTopicDetailBean
        }

        /**
         * This source's topicId is used directly with no fallback, while the text fields still
         * default to empty strings.
         */
        fun parseFrom(topic: ZalneRaBusiness.structPPTrendTopic): TrendTopicDetailBean {
            MethodTracer.i(36308)
            val trendTopicDetailBean = TrendTopicDetailBean(
                topicId = topic.topicId,
                name = topic.topicName ?: "",
                desc = topic.topicDesc ?: "",
                iconUrl = topic.topicIcon ?: ""
            )
            MethodTracer.o(36308)
            return trendTopicDetailBean
        }

        override fun createFromParcel(parcel: Parcel): TrendTopicDetailBean {
            MethodTracer.i(36306)
            val parcelable = TrendTopicDetailBean(parcel)
            MethodTracer.o(36306)
            return parcelable
        }

        override fun newArray(size: Int): Array<TrendTopicDetailBean?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The empty-string fallbacks keep the non-null properties valid if the parcel yields null
     * strings.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(36311)
        parcel.writeLong(topicId)
        parcel.writeString(name)
        parcel.writeString(desc)
        parcel.writeString(iconUrl)
        MethodTracer.o(36311)
    }

    override fun describeContents(): Int {
        return 0
    }

}
