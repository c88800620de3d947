/*
 * System broadcast rich-text IM message whose wire form is a JSON object with the base message
 * fields plus a "content" string. SocialSystemRichTextMsgContentBean.parseFrom turns that string
 * into contentBean. The parcel path writes base info before content, the opposite order to the
 * relationship recover message, and the private constructor reads in the same order. Because
 * content is private, contentBean is set only through the byte or parcel constructors.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable

import com.dorvinia.cylavik.common.base.utils.TextUtils

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.json.JSONObject

/**
 * 系统广播富文本消息
 */
@MessageTag(flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED, value = "PP:SystemRichText")
class SocialSystemRichTextMsg : MessageContent, Parcelable {

    constructor() : super()

    constructor(data: ByteArray?) : super() {
        try {
            val jsonString = data?.decodeToString()
            if (!TextUtils.isNullOrEmpty(jsonString)) {
                val jsonObject = JSONObject(jsonString)
                // Base fields are read first, even when "content" is absent. A JSON error is
                // swallowed and leaves both content and contentBean null.
                parseBaseJsonObject(jsonObject)
                if (jsonObject.has("content")) {
                    content = jsonObject.optString("content")
                    parseContent()
                }
            }
        } catch (e: Throwable) {
        }
    }

    private constructor(parcel: Parcel) : super() {
        // Reads must follow the order of writeToParcel: base info first, then content.
        readFromBaseInfoParcel(parcel)
        content = ParcelUtils.readFromParcel(parcel)
        parseContent()
    }

    /**
     * 解析content，得到解析结果
     */
    private fun parseContent() {
        // Null or empty content leaves contentBean null.
        if (content.isNullOrEmpty()) {
            return
        }
        contentBean = SocialSystemRichTextMsgContentBean.parseFrom(content)
    }

    var contentBean: SocialSystemRichTextMsgContentBean? = null
        private set

    private var content: String? = null

    /**
     * 編碼，把content放進基礎信息的json裏
     */
    override fun encode(): ByteArray? {
        return try {
            val baseJsonObject = getBaseJsonObject()
            baseJsonObject.put("content", content)
            baseJsonObject.toString().toByteArray(Charsets.UTF_8)
        } catch (e: Throwable) {
            // If building the JSON fails, encode returns null instead of throwing.
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        writeToBaseInfoParcel(parcel)
        ParcelUtils.writeToParcel(parcel, content)
    }

    /**
     * Naming the companion object CREATOR exposes it as the static CREATOR field that Parcelable
     * lookup expects.
     */
    companion object CREATOR : Parcelable.Creator<SocialSystemRichTextMsg> {
        override fun createFromParcel(source: Parcel): SocialSystemRichTextMsg {
            return SocialSystemRichTextMsg(source)
        }

        override fun newArray(size: Int): Array<SocialSystemRichTextMsg?> {
            return arrayOfNulls(size)
        }
    }
}
