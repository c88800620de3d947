/*
 * Defines a chat message whose body is a raw JSON string, `content`, that describes a shared
 * trend; the parsed trend fields are read out of that string. Each constructor that obtains a
 * content string passes it to decodeContent, which fills the trend fields with private setters, so
 * those fields can only change by parsing. encode turns `content`, the sender user info and the
 * mention info into JSON bytes for the byte constructor. writeToParcel writes the same three
 * values in the order the Parcel constructor reads them back.
 */
package com.zalnera.social.biz.chat.models.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.dorvinia.cylavik.lzlogan.Logz

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import org.json.JSONObject

/**
 * The tag value names this message type for senders and receivers, so both sides must register the
 * same string.
 */
@MessageTag(value = "PP:ShareTrendVideoAndVoicePicMsg", flag = 3)
class ShareTrendVideoAndVoicePicMsg : MessageContent {

    var trendId: Long = 0
        private set

    var trendType: Int = 0
        private set

    var trendCover: String? = null
        private set

    var trendAuthorName: String? = null
        private set

    var trendAuthorAvatar: String? = null
        private set

    var trendDesc: String? = null
        private set

    // trendType 5 marks a video trend
    val isVideo: Boolean
        get() = trendType == 5

    /**
     * Only this raw string is serialized by encode and writeToParcel; the parsed trend fields are
     * rebuilt from it on every construction.
     */
    private var content: String? = null

    @SuppressLint("ParcelCreator")
    constructor(content: String?) {
        this.content = content
        decodeContent(content)
    }

    /**
     * Null or blank input leaves every field at its default (0 or null). The opt getters never
     * throw for missing keys: a missing trendId or trendType reads as 0, and a missing string key
     * reads as "" rather than null. Malformed JSON throws in the JSONObject constructor before any
     * assignment, so all fields keep their defaults and the error is only logged.
     */
    private fun decodeContent(content: String?) {
        if (content.isNullOrBlank()) return
        runCatching {
            val json = JSONObject(content)
            this.trendId = json.optLong("trendId")
            this.trendType = json.optInt("trendType")
            this.trendCover = json.optString("trendCover")
            this.trendAuthorName = json.optString("trendAuthorName")
            this.trendAuthorAvatar = json.optString("trendAuthorAvatar")
            this.trendDesc = json.optString("trendDesc")
        }.onFailure {
            Logz.tag(TAG).e(it)
        }
    }

    /**
     * runCatching is inline, so the early return leaves the constructor with content still null.
     * Without a "content" key the trend fields stay at their defaults, but user and mention info
     * are still read. An exception at any step is logged, and the later steps are skipped.
     */
    constructor(data: ByteArray?) {
        runCatching {
            var jsonStr: String? = null
            data?.let {
                jsonStr = String(it, Charsets.UTF_8)
            }
            if (jsonStr.isNullOrBlank()) {
                return
            }
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has(KEY_CONTENT)) {
                content = jsonObject.getString(KEY_CONTENT)
                decodeContent(content)
            }
            if (jsonObject.has(KEY_USER)) setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject(KEY_USER)))
            if (jsonObject.has(KEY_MENTIONED)) setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject(KEY_MENTIONED)))
        }.onFailure {
            Logz.tag(TAG).e(it)
        }
    }

    /**
     * The read order must match writeToParcel: content, then user, then mention.
     */
    constructor(source: Parcel?) {
        content = ParcelUtils.readFromParcel(source)
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        mentionedInfo = ParcelUtils.readFromParcel(source, MentionedInfo::class.java)
        decodeContent(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * With Android's org.json, putting a null content removes the key, so the byte constructor's
     * has() check then skips decoding. Bytes are UTF-8, which matches the decoding side.
     */
    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        runCatching {
            jsonObject.put(KEY_CONTENT, this.content)
            if (jsonUserInfo != null) {
                jsonObject.putOpt(KEY_USER, jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                jsonObject.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
        }.onFailure {
            Logz.tag(TAG).e(it)
        }
        return jsonObject.toString().toByteArray()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, content) //消息内容
        ParcelUtils.writeToParcel(dest, userInfo)//这是发消息时候传入的用户信息
        ParcelUtils.writeToParcel(dest, mentionedInfo) // 提及用户信息
    }

    /**
     * Android finds this through the static CREATOR field, and each parcel is rebuilt through the
     * Parcel constructor.
     */
    class PCreator : Parcelable.Creator<ShareTrendVideoAndVoicePicMsg> {

        @SuppressLint("ParcelCreator")
        override fun createFromParcel(parcel: Parcel): ShareTrendVideoAndVoicePicMsg {
            return ShareTrendVideoAndVoicePicMsg(parcel)
        }

        override fun newArray(size: Int): Array<ShareTrendVideoAndVoicePicMsg?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        private const val TAG = "ShareTrendVideoAndVoicePicMsg"

        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        /**
         * This key string is used as written by both encode and the byte constructor, so peers
         * must send the same spelling.
         */
        private const val KEY_MENTIONED = "metioned"

        @JvmField
        val CREATOR = PCreator()

        /**
         * contentJson should be JSON object text with the trend keys; otherwise the returned
         * message keeps its default fields.
         */
        @JvmStatic
        fun obtain(contentJson: String): ShareTrendVideoAndVoicePicMsg {
            return ShareTrendVideoAndVoicePicMsg(contentJson)
        }
    }
}
