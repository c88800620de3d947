/*
 * Message content for a heart-space match success, whose content string is JSON holding nested
 * creatorInfo and receiverInfo objects. decodeContent turns those into HeartSpaceMatcherInfo
 * fields. The string and Parcel constructors decode content immediately, while the byte-array
 * constructor fills only content, userInfo and mentionedInfo, so that path needs an explicit
 * decodeContent call to get matcher info. encode and writeToParcel carry only content, user and
 * mention data, so the matcher info travels inside content.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.zalnera.base.ext.gsonData
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import org.json.JSONObject

/**
 * 心灵空间匹配成功消息体
 */
@MessageTag(flag = MessageTag.ISCOUNTED, value = "PP:HeartfulSpaceMatch")
class HeartSpaceUserMatchMsg : MessageContent {
    /**
     * Per-instance tag holding the simple class name, used only for logging encode failures.
     */
    private val TAG = HeartSpaceUserMatchMsg::class.java.simpleName
    /** 创建者用户信息 */
    var creatorInfo: HeartSpaceMatcherInfo? = null
    /** 自己用户信息， 用于判断是对方还是自己 */
    var receiverInfo: HeartSpaceMatcherInfo? = null
    /** 是否是自己的用户信息 */
    var isCreatorInfo = false

    /**
     * 内容
     */
    var content: String? = null

    constructor(content: String?) {
        this.content = content
        decodeContent(content)
    }

    /**
     * Null or blank bytes leave every field null; any JSON error is swallowed, keeping fields
     * already set.
     */
    constructor(data: ByteArray?) {
        runCatching {
            val jsonStr = data?.let { String(it, Charsets.UTF_8) }
            var jsonObj: JSONObject? = null
            if (jsonStr?.isNotBlank() == true) {
                jsonObj = JSONObject(jsonStr)
                if (jsonObj.has("content")) {
                    content = jsonObj.getString("content")
                }
                if (jsonObj.has("user")) {
                    userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
                }
                if (jsonObj.has("metioned")) {
                    mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject("metioned"))
                }
            }
        }
    }

    /**
     * Read order must match writeToParcel: content, userInfo, mentionedInfo.
     */
    constructor(`in`: Parcel?) {
        content = ParcelUtils.readFromParcel(`in`)
        userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        mentionedInfo = ParcelUtils.readFromParcel(`in`, MentionedInfo::class.java)
        // Only content is parceled, so the matcher fields are rebuilt here from it.
        decodeContent(content)
    }

    /**
     * Overwrites creatorInfo or receiverInfo only when the matching key is present; otherwise
     * earlier values stay.
     */
    fun decodeContent(content: String?) {
        if (content.isNullOrBlank()) return
        // Malformed JSON or a Gson error is swallowed, which can leave creatorInfo set while
        // receiverInfo is not.
        runCatching {
            content.let {
                val jsonObj = JSONObject(it)
                if(jsonObj.has("creatorInfo")){
                    // optString returns the nested object's JSON text; for example,
                    // {"creatorInfo":{...}} yields "{...}", which Gson then parses.
                    val creatorInfo = jsonObj.optString("creatorInfo")
                    this.creatorInfo = gsonData.fromJson(creatorInfo, HeartSpaceMatcherInfo::class.java)
                }
                if(jsonObj.has("receiverInfo")){
                    val receiverInfo = jsonObj.optString("receiverInfo")
                    this.receiverInfo = gsonData.fromJson(receiverInfo, HeartSpaceMatcherInfo::class.java)
                }
            }
        }
    }

    /**
     * creatorInfo and receiverInfo are not written separately; editing them without updating
     * content does not change the encoded bytes.
     */
    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
        runCatching {
            jsonObj.put("content", content)

            if (jsonUserInfo != null) {
                jsonObj.putOpt("user", jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                jsonObj.putOpt("metioned", jsonMentionInfo)
            }
        }.onFailure {
            Logz.tag(TAG).e(it)
        }
        // Kotlin's toByteArray defaults to UTF-8, matching the byte-array constructor's decoding.
        return jsonObj.toString().toByteArray()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(out, content)
        ParcelUtils.writeToParcel(out, userInfo)
        ParcelUtils.writeToParcel(out, mentionedInfo)
    }


    /**
     * A companion named CREATOR gives Java callers the static CREATOR field Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<HeartSpaceUserMatchMsg> {
        override fun createFromParcel(parcel: Parcel): HeartSpaceUserMatchMsg {
            return HeartSpaceUserMatchMsg(parcel)
        }

        override fun newArray(size: Int): Array<HeartSpaceUserMatchMsg?> {
            return arrayOfNulls<HeartSpaceUserMatchMsg?>(size)
        }
    }
}
