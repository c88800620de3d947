/*
 * Holds one local voice attachment for a post: the file path, its duration, a tag name string, an
 * extra JSON string and an isPer flag. It is Parcelable: writeToParcel and the Parcel constructor
 * share one field order, and CREATOR builds instances through that constructor. getExtraJsonResult
 * builds JSON from the duration and tags, and getFileSize reads the file length. As an ITrendMedia
 * it reports media type 1.
 */
package com.zentezo.zalnera.trend.bean

import android.os.Parcel
import android.os.Parcelable

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.File

import org.json.JSONArray
import org.json.JSONObject

/**
 * 语音动态实体类
 */

class TrendVoice() : ITrendMedia, Parcelable {

    var voicePath: String = ""
        set(value) {
            MethodTracer.i(36341)
            field = value
            MethodTracer.o(36341)

        }

    var tagNames: String = ""  //标签名称
        set(value) {
            MethodTracer.i(36342)
            field = value
            MethodTracer.o(36342)

        }

    var voiceDuration: Int = 0  //语音时长
    var extraJson: String = ""  //动态参数: 一些参数
        set(value) {
            MethodTracer.i(36343)
            field = value
            MethodTracer.o(36343)

        }

    var isPer: Boolean = false //是否是用以预览的播放片段

    /**
     * isPer travels as a single byte, written as 1 or 0 and read back as true for any nonzero
     * byte. The other fields follow writeToParcel's order, and null strings become empty ones.
     */
    constructor(parcel: Parcel) : this() {
        isPer = parcel.readByte() != 0.toByte()
        voicePath = parcel.readString() ?: ""
        voiceDuration = parcel.readInt()
        tagNames = parcel.readString() ?: ""
        extraJson = parcel.readString() ?: ""
    }

    fun reset() {
        voicePath = ""
        voiceDuration = 0
        tagNames = ""
        extraJson = ""
    }

    fun getExtraJsonResult(): String {
        MethodTracer.i(36344)
        val json = JSONObject()

        json.put("duration", voiceDuration)

        // tagNames is put into the array as one element, without splitting, and the key is left
        // out when tagNames is empty. For example, voiceDuration 15 with tagNames "a,b" gives
        // {"duration":15,"tagNames":["a,b"]}, while empty tagNames gives just {"duration":15}.
        if (tagNames.isNotEmpty()) {
            val jsonArray = JSONArray()
            jsonArray.put(tagNames)
            json.put("tagNames", jsonArray)
        }

        var extrajson = json.toString()
        MethodTracer.o(36344)
        return extrajson
    }

    fun getFileFormat(): String {
        return "m4a"
    }

    fun getFileSize(): Long {
        MethodTracer.i(36345)
        val file = File(voicePath)
        if (file.exists()) {
            MethodTracer.o(36345)
            return file.length()
        }
        MethodTracer.o(36345)
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(36346)
        parcel.writeByte(if (isPer) 1 else 0)
        parcel.writeString(voicePath)
        parcel.writeInt(voiceDuration)
        parcel.writeString(tagNames)
        parcel.writeString(extraJson)
        MethodTracer.o(36346)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 实现媒体顺序接口
     * 媒体类型：文字：0，语音：1，视频：2，图片：3
     */
    override fun getTrendMediaType(): Int {
        return 1
    }

    companion object CREATOR : Parcelable.Creator<TrendVoice> {
        override fun createFromParcel(parcel: Parcel): TrendVoice {
            MethodTracer.i(36338)
            val trendVoice = TrendVoice(parcel)
            MethodTracer.o(36338)
            return trendVoice
        }

        override fun newArray(size: Int): Array<TrendVoice?> {
            return arrayOfNulls(size)
        }
    }
}
