/*
 * Rong IM message content whose payload is a content string plus optional sender user info and
 * mention info. It can be built from a raw string, from wire bytes (decoded as JSON in the
 * byte-array constructor), or from a Parcel. encode and writeToParcel produce the same JSON keys
 * and parcel field order that those constructors read back. getAccompanyOrderSystemMsgInfo parses
 * content with Gson on demand and keeps the result.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import com.zalnera.base.utils.LtGsonUtil
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import java.lang.reflect.Type
import java.nio.charset.Charset
import org.json.JSONObject

@MessageTag(flag = MessageTag.ISCOUNTED, value = "PP:AccompanyOrderSystemMsg")
class AccompanyOrderSystemMsg : MessageContent {
    /**
     * Filled on the first non-null parse in getAccompanyOrderSystemMsgInfo and never cleared, so
     * reassigning content afterwards still returns the earlier object.
     */
    private var mSystemMsgInfo: AccompanyOrderSystemMsgInfo? = null
    var content: String? = null

    constructor(content: String?) {
        this.content = content
    }

    constructor(data: ByteArray?) {
        // Null bytes leave content, userInfo and mentionedInfo all null.
        data ?: return
        // Any parse error is swallowed, so fields set before the failure are kept; for example,
        // content survives if "user" is not a JSON object.
        runCatching {
            val jsonStr = String(data, Charset.forName("UTF-8"))
            val jsonObj = JSONObject(jsonStr)
            if (jsonObj.has(KEY_CONTENT)) {
                this.content = jsonObj.optString(KEY_CONTENT)
            }
            if (jsonObj.has(KEY_USER)) {
                this.userInfo = parseJsonToUserInfo(jsonObj.getJSONObject(KEY_USER))
            }
            if (jsonObj.has(KEY_MENTIONED)) {
                this.mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject(KEY_MENTIONED))
            }
        }
    }

    /**
     * Must read in the same order writeToParcel writes: content, userInfo, mentionedInfo.
     */
    constructor(`in`: Parcel?) {
        this.content = ParcelUtils.readFromParcel(`in`)
        this.userInfo = ParcelUtils.readFromParcel(`in`, UserInfo::class.java)
        this.mentionedInfo = ParcelUtils.readFromParcel(`in`, MentionedInfo::class.java)
    }

    override fun encode(): ByteArray {
        val jsonObj = JSONObject()
        runCatching {
            // org.json drops the key when the value is null, so a null content is simply absent
            // and decodes back to null.
            jsonObj.put(KEY_CONTENT, this.content)
            if (jsonUserInfo != null) {
                jsonObj.putOpt(KEY_USER, jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                jsonObj.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
        }.onFailure {
            // The failure is only logged, and whatever keys were already put are still encoded.
            Logz.tag(TAG).e(it)
        }
        val data = jsonObj.toString().toByteArray()
        return data
    }

    /**
     * Null or blank content returns null without parsing; a null parse result is retried on the
     * next call.
     */
    fun getAccompanyOrderSystemMsgInfo(): AccompanyOrderSystemMsgInfo? {
        return if (content.isNullOrBlank()) {
            null
        } else {
            val type: Type = object : TypeToken<AccompanyOrderSystemMsgInfo>() {}.type
            if (mSystemMsgInfo == null) {
                mSystemMsgInfo = (LtGsonUtil.fromJsonType(content, type) as AccompanyOrderSystemMsgInfo?)
            }
            mSystemMsgInfo
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(out, this.content)
        ParcelUtils.writeToParcel(out, this.userInfo)
        ParcelUtils.writeToParcel(out, this.mentionedInfo)
    }

    class PCreator : Parcelable.Creator<AccompanyOrderSystemMsg?> {
        override fun createFromParcel(parcel: Parcel): AccompanyOrderSystemMsg {
            return AccompanyOrderSystemMsg(parcel)
        }

        override fun newArray(size: Int): Array<AccompanyOrderSystemMsg?> {
            return arrayOfNulls<AccompanyOrderSystemMsg?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: PCreator = PCreator()
        private const val TAG = "AccompanyOrderSystemMsg"
        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        /**
         * Shared by encode and the byte-array constructor, so changing it changes the wire format.
         */
        private const val KEY_MENTIONED = "metioned"
    }
}
