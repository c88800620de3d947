/*
 * Models a chat message type whose string body, together with optional sender and mention data, is
 * serialized to UTF-8 JSON by encode and restored by the byte constructor, or written to and read
 * from a Parcel in a fixed field order. The body itself is JSON for a MallDecorationInfo, which
 * getMallDecorationInfo parses lazily and keeps. Exceptions from JSON parsing are swallowed and
 * those from JSON building are logged instead of reaching the caller.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.reflect.TypeToken
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.utils.LtGsonUtil
import com.dorvinia.cylavik.lzlogan.Logz

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo

import java.nio.charset.Charset

import org.json.JSONObject

@MessageTag(value = "PP:DecorationMall", flag= MessageTag.ISCOUNTED)
class MallDecorationMsg : MessageContent {

    /**
     * Internal, so other code in the same module can read or preset the cached value directly;
     * once non-null it short-circuits parsing.
     */
    internal var mallDecorationInfo: MallDecorationInfo? = null
    var content: String? = null
        set

    constructor(source: Parcel?) {
        this.content = ParcelUtils.readFromParcel(source)
        setUserInfo(ParcelUtils.readFromParcel(source, UserInfo::class.java))
        setMentionedInfo(ParcelUtils.readFromParcel(source, MentionedInfo::class.java))
    }

    constructor(content: String?) {
        this.content = content
    }

    /**
     * A null array returns at once with content, user and mentions left unset; a missing key is
     * simply skipped, but a key holding a non-object value stops parsing at that point.
     */
    constructor(data: ByteArray?) {
        if (data == null) {
            return
        }
        try {
            val jsonStr = String(data, Charset.forName("UTF-8"))
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has(KEY_CONTENT)) {
                content = jsonObject.optString("content")
            }
            if (jsonObject.has(KEY_USER)) {
                val jUserInfo = jsonObject.getJSONObject(KEY_USER)
                setUserInfo(parseJsonToUserInfo(jUserInfo))
            }
            if (jsonObject.has(KEY_MENTIONED)) {
                val mentionedInfo = jsonObject.getJSONObject(KEY_MENTIONED)
                setMentionedInfo(parseJsonToMentionInfo(mentionedInfo))
            }
        } catch (e: Throwable) {
            // malformed payloads are ignored
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray {
        MethodTracer.i(23071)
        val jsonObject = JSONObject()
        try {
            jsonObject.put(KEY_CONTENT, content)
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt(KEY_USER, getJSONUserInfo())
            }
            // When null, the key is left out, and the byte constructor then leaves mentions unset.
            if (jsonMentionInfo != null) {
                jsonObject.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
        } catch (e: Throwable) {
            Logz.tag(TAG).e(e)
        }
        val bytes = jsonObject.toString().toByteArray()
        MethodTracer.o(23071)
        return bytes
    }

    fun getMallDecorationInfo(): MallDecorationInfo? {
        MethodTracer.i(23069)
        if (content.isNullOrBlank()) {
            MethodTracer.o(23069)
            return null
        }
        // The TypeToken is built only when parsing is needed; a null parse result leaves the field
        // null so the next call parses again.
        if (null == mallDecorationInfo) {
            val type = object : TypeToken<MallDecorationInfo>() {}.type
            mallDecorationInfo = LtGsonUtil.fromJsonType(content, type) as MallDecorationInfo?
        }
        MethodTracer.o(23069)
        return mallDecorationInfo
    }


    /**
     * Must write content, user and mentions in exactly the order the Parcel constructor reads
     * them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(23070)
        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        MethodTracer.o(23070)
    }

    companion object {
        private const val TAG = "DecorationMallMsg"


        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        private const val KEY_MENTIONED = "metioned"

        @JvmField
        val CREATOR = PCreator()
    }

    class PCreator : Parcelable.Creator<MallDecorationMsg> {
        override fun createFromParcel(source: Parcel): MallDecorationMsg {
            MethodTracer.i(23066)
            val msg = MallDecorationMsg(source)
            MethodTracer.o(23066)
            return msg
        }

        /**
         * Returns an array of the requested size with every slot null, as Parcelable.Creator
         * expects.
         */
        override fun newArray(size: Int): Array<MallDecorationMsg?> {
            MethodTracer.i(23068)
            val msgs = arrayOfNulls<MallDecorationMsg>(size)
            MethodTracer.o(23068)
            return msgs
        }
    }
}
