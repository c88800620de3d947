/*
 * Holds one local video attachment for a post: the video path, its duration, the thumbnail path
 * and its Base64 copy, the thumbnail size and an extra JSON string. It is Parcelable, so
 * writeToParcel and the Parcel constructor must keep one field order, and CREATOR builds instances
 * through that constructor. reload refills an instance in place, reset clears it, and
 * getExtraJsonResult builds JSON from the duration and the thumbnail file. As an ITrendMedia it
 * reports media type 2.
 */
package com.zentezo.zalnera.trend.bean

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.File

import org.json.JSONObject

/**
 * 视频动态实体类
 */
class TrendVideo() : ITrendMedia, Parcelable {

    /**
     * Each String setter only stores the value, inside a MethodTracer.i/o pair that uses one
     * shared id. The Int fields below are plain properties.
     */
    var vedioPath: String = ""
        set(value) {
            MethodTracer.i(36330)
            field = value
            MethodTracer.o(36330)

        }

    var thumbnail: String = "" //缩略图本地地址
        set(value) {
            MethodTracer.i(36331)
            field = value
            MethodTracer.o(36331)
        }

    var thumbnailBase64: String = "" //缩略图base64
        set(value) {
            MethodTracer.i(36332)
            field = value
            MethodTracer.o(36332)
        }

    var extraJson: String = "" //动态参数: 一些参数
        set(value) {
            MethodTracer.i(36333)
            field = value
            MethodTracer.o(36333)

        }

    var thumbnailWidth: Int = 0 //缩略图宽
    var thumbnailHeight: Int = 0 //缩略图高
    var vedioDuration: Int = 0 //视频时长

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A null string read back
     * becomes an empty string, so the String fields never hold null.
     */
    constructor(parcel: Parcel) : this() {
        thumbnailWidth = parcel.readInt()
        thumbnailHeight = parcel.readInt()
        vedioPath = parcel.readString() ?: ""
        vedioDuration = parcel.readInt()
        thumbnail = parcel.readString() ?: ""
        thumbnailBase64 = parcel.readString() ?: ""
        extraJson = parcel.readString() ?: ""
    }

    fun reload(trendVideo: TrendVideo) {
        MethodTracer.i(36336)
        vedioPath = trendVideo.vedioPath
        vedioDuration = trendVideo.vedioDuration
        thumbnail = trendVideo.thumbnail
        extraJson = trendVideo.extraJson
        thumbnailWidth = trendVideo.thumbnailWidth
        thumbnailHeight = trendVideo.thumbnailHeight
        thumbnailBase64 = trendVideo.thumbnailBase64
        MethodTracer.o(36336)

    }

    fun reset() {
        vedioPath = ""
        vedioDuration = 0
        thumbnail = ""
        extraJson = ""
        thumbnailBase64 = ""
    }

    fun getExtraJsonResult(): String {
        MethodTracer.i(36334)
        val json = JSONObject()

        json.put("duration", vedioDuration)

        // Reads the whole thumbnail file into memory and encodes it with Base64.DEFAULT, which
        // inserts line breaks. The result is also stored in thumbnailBase64 as a side effect. If
        // thumbnail does not name a readable file, readBytes throws and no JSON is returned. With
        // vedioDuration 15 the output is {"duration":15,"thumbnailBase64":"…"}.
        thumbnailBase64 =
            String(Base64.encode(File(thumbnail).readBytes(), Base64.DEFAULT), Charsets.UTF_8)
        json.put("thumbnailBase64", thumbnailBase64)

        var extrajson = json.toString()
        MethodTracer.o(36334)
        return extrajson
    }

    fun getFileFormat(): String {
        return "mp4"
    }

    fun getFileSize(): Long {
        MethodTracer.i(36335)
        // Returns 0 when the path does not exist, so a missing file and an empty file give the
        // same size. The tracer exit call runs on both paths.
        val file = File(vedioPath)
        if (file.exists()) {
            MethodTracer.o(36335)
            return file.length()
        }
        MethodTracer.o(36335)
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(36337)
        parcel.writeInt(thumbnailWidth)
        parcel.writeInt(thumbnailHeight)
        parcel.writeString(vedioPath)
        parcel.writeInt(vedioDuration)
        parcel.writeString(thumbnail)
        parcel.writeString(thumbnailBase64)
        parcel.writeString(extraJson)
        MethodTracer.o(36337)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * 实现媒体顺序接口
     * 媒体类型：文字：0，语音：1，视频：2，图片：3
     */
    override fun getTrendMediaType(): Int {
        return 2
    }


    companion object CREATOR : Parcelable.Creator<TrendVideo> {
        override fun createFromParcel(parcel: Parcel): TrendVideo {
            MethodTracer.i(36327)
            val trendVideo = TrendVideo(parcel)
            MethodTracer.o(36327)
            return trendVideo
        }

        override fun newArray(size: Int): Array<TrendVideo?> {
            return arrayOfNulls(size)
        }
    }

}
