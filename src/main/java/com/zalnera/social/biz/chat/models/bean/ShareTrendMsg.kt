/*
 * Carries a shared trend as a media chat message: a numeric trendId, sender and mention info,
 * local and remote image URIs from the media base class, a thumbnail URI and image dimensions. The
 * byte-array constructor fills each field only when its key is present. encode always writes the
 * numbers but writes the URIs only when non-null. The Parcel constructor and writeToParcel move
 * the same eight values in one fixed order. Encode and decode share the same key constants, so
 * changing a key string changes the wire format in both directions.
 */
package com.zalnera.social.biz.chat.models.bean

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.UserInfo
import io.rong.message.MediaMessageContent
import kotlin.jvm.JvmField
import org.json.JSONObject
import java.nio.charset.Charset

@MessageTag(flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED, value = "PP:ShareTrendMsg")
class ShareTrendMsg : MediaMessageContent {

    var trendId: Long = 0
    /**
     * Thumbnail URI, held apart from the base class's localPath and mediaUrl and written under the
     * thumbUrl key.
     */
    var thumUrl: Uri? = null
    /**
     * Image dimensions default to 0 and are always encoded, so an unset size also decodes as 0.
     */
    var imgWidth: Int = 0
    var imgHeight: Int = 0

    companion object {

        private const val KEY_TREND_ID = "trendId"
        private const val KEY_USER = "user"
        private const val KEY_MENTIONED = "metioned"
        private const val KEY_LOCAL_PATH = "localPath"
        private const val KEY_IMAGE_URL = "remoteUrl"
        private const val KEY_IMAGE_THUMBNAIL_URL = "thumbUrl"
        private const val KEY_IMAGE_WIDTH = "imageWidth"
        private const val KEY_IMAGE_HEIGHT = "imageHeight"
        private const val TAG = "ShareTrendMsg"

        @JvmField
        val CREATOR = object : Parcelable.Creator<ShareTrendMsg> {
            override fun createFromParcel(parcel: Parcel): ShareTrendMsg {
                MethodTracer.i(23145)
                return ShareTrendMsg(parcel).also {
                    MethodTracer.o(23145)
                }
            }

            override fun newArray(size: Int): Array<ShareTrendMsg?> = arrayOfNulls(size)
        }
    }

    constructor() : super()

    /**
     * Reads must mirror writeToParcel exactly: trendId, user, mentioned, localPath, mediaUrl,
     * thumUrl, width, height. Any reorder shifts every later value.
     */
    constructor(parcel: Parcel) : super() {
        trendId = ParcelUtils.readLongFromParcel(parcel)
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        setMentionedInfo(ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java))
        setLocalPath(
            ParcelUtils.readFromParcel(
                parcel,
                Uri::class.java
            )
        )
        setMediaUrl(ParcelUtils.readFromParcel(parcel, Uri::class.java))
        thumUrl = ParcelUtils.readFromParcel(parcel, Uri::class.java)
        imgWidth = ParcelUtils.readIntFromParcel(parcel)
        imgHeight = ParcelUtils.readIntFromParcel(parcel)
    }

    constructor(data: ByteArray?) : super() {
        // Null data leaves every field at its default, and any other failure is caught by
        // runCatching without logging.
        if (data == null) return
        runCatching {
            val jsonStr = String(data, Charset.forName("UTF-8"))
            val jsonObject = JSONObject(jsonStr)
            // Each key is optional and an absent key keeps the default. For example, bytes holding
            // only {"trendId":42} give trendId 42, no URIs and sizes of 0.
            if (jsonObject.has(KEY_TREND_ID)) {
                trendId = jsonObject.optLong(KEY_TREND_ID)
            }

            if (jsonObject.has(KEY_USER)) {
                // getJSONObject throws if user is not an object, which aborts the parse, so
                // mentioned info, URIs and sizes after it stay unset.
                val userData = jsonObject.getJSONObject(KEY_USER)
                userInfo = parseJsonToUserInfo(userData)
            }

            if (jsonObject.has(KEY_MENTIONED)) {
                val mentionedData = jsonObject.getJSONObject(KEY_MENTIONED)
                setMentionedInfo(parseJsonToMentionInfo(mentionedData))
            }

            if (jsonObject.has(KEY_LOCAL_PATH)) {
                val localPart = jsonObject.optString(KEY_LOCAL_PATH)
                // Paths travel as strings and are turned back into Uri objects with Uri.parse, the
                // inverse of the toString calls in encode.
                setLocalPath(Uri.parse(localPart))
            }

            if (jsonObject.has(KEY_IMAGE_URL)) {
                val url = jsonObject.optString(KEY_IMAGE_URL)
                setMediaUrl(Uri.parse(url))
            }

            if (jsonObject.has(KEY_IMAGE_THUMBNAIL_URL)) {
                val thumUrl = jsonObject.optString(KEY_IMAGE_THUMBNAIL_URL)
                this.thumUrl = Uri.parse(thumUrl)
            }

            if (jsonObject.has(KEY_IMAGE_WIDTH)) {
                imgWidth = jsonObject.optInt(KEY_IMAGE_WIDTH)
            }

            if (jsonObject.has(KEY_IMAGE_HEIGHT)) {
                imgHeight = jsonObject.optInt(KEY_IMAGE_HEIGHT)
            }
        }
    }

    override fun encode(): ByteArray {
        MethodTracer.i(23149)
        val jsonObject = JSONObject()
        runCatching {

            // trendId is written unconditionally, so a message built with the no-arg constructor
            // encodes trendId 0.
            jsonObject.put(KEY_TREND_ID, trendId)
            val userInfo = jsonUserInfo
            if (userInfo != null) {
                jsonObject.putOpt(KEY_USER, jsonUserInfo)
            }

            val mentionedInfo = jsonMentionInfo
            if (mentionedInfo != null) {
                jsonObject.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }

            // URI fields are written only when non-null, so the decoder finds the key missing and
            // keeps its own null.
            if (localPath != null) {
                jsonObject.put(KEY_LOCAL_PATH, localPath.toString())
            }

            if (mediaUrl != null) {
                jsonObject.put(KEY_IMAGE_URL, mediaUrl.toString())
            }

            if (thumUrl != null) {
                jsonObject.put(KEY_IMAGE_THUMBNAIL_URL, thumUrl.toString())
            }

            jsonObject.put(KEY_IMAGE_WIDTH, imgWidth)
            jsonObject.put(KEY_IMAGE_HEIGHT, imgHeight)
        }.onFailure {
            Logz.tag(TAG).e(it)
        }
        val jsonStr = jsonObject.toString()
        MethodTracer.o(23149)
        // toByteArray uses UTF-8 by default, matching the charset the byte-array constructor
        // decodes with.
        return jsonStr.toByteArray()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(23148)
        ParcelUtils.writeToParcel(parcel, trendId)
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, mentionedInfo)
        ParcelUtils.writeToParcel(parcel, localPath)
        ParcelUtils.writeToParcel(parcel, mediaUrl)
        ParcelUtils.writeToParcel(parcel, thumUrl)
        ParcelUtils.writeToParcel(parcel, imgWidth)
        ParcelUtils.writeToParcel(parcel, imgHeight)
        MethodTracer.o(23148)
    }

}
