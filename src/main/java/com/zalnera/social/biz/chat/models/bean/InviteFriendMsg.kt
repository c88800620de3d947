/*
 * Wraps a chat message body string plus optional sender and mention data so it can be sent as JSON
 * bytes, passed through a Parcel, or read back as a parsed object. Decoding goes through the byte
 * constructor and encoding through encode, both keyed by the companion's constants. Parcel round
 * trips pair the Parcel constructor with writeToParcel and must keep the same field sequence.
 * getInviteFriendInfo turns the body into an ActivityInviteFriendInfo once and reuses it.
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

@MessageTag(value = "PP:InviteFriend", flag= MessageTag.ISCOUNTED)
class InviteFriendMsg : MessageContent, ICommonInviteFriendMsg {

    /**
     * Cache for getInviteFriendInfo; null until a non-blank body has parsed to a non-null result.
     */
    private var inviteFriendInfo: ActivityInviteFriendInfo? = null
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

    constructor(data: ByteArray?) {
        if (data == null) {
            return
        }
        try {
            val jsonStr = String(data, Charset.forName("UTF-8"))
            // Text that is not a JSON object throws here, so the catch below leaves every field
            // null.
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
        MethodTracer.i(23052)
        val jsonObject = JSONObject()
        try {
            jsonObject.put(KEY_CONTENT, content)
            // User and mention keys are written only when their JSON forms are non-null, and the
            // decoder's has() checks then skip them.
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt(KEY_USER, getJSONUserInfo())
            }
            if (jsonMentionInfo != null) {
                jsonObject.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
        } catch (e: Throwable) {
            Logz.tag(TAG).e(e)
        }
        // Errors above are only logged, so any keys already added are still encoded; Kotlin's
        // toByteArray uses UTF-8, matching the decoder's charset.
        val bytes = jsonObject.toString().toByteArray()
        MethodTracer.o(23052)
        return bytes
    }

    override fun getInviteFriendInfo(): ActivityInviteFriendInfo? {
        MethodTracer.i(23051)
        // isNullOrBlank treats null, empty and whitespace-only bodies alike; MethodTracer.o runs
        // before this early return so every i call has its matching o.
        if (content.isNullOrBlank()) {
            MethodTracer.o(23051)
            return null
        }
        val type = object : TypeToken<ActivityInviteFriendInfo>() {}.type
        if (null == inviteFriendInfo) {
            inviteFriendInfo = LtGsonUtil.fromJsonType(content, type) as ActivityInviteFriendInfo?
        }
        MethodTracer.o(23051)
        return inviteFriendInfo
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(23050)
        // This order of content, user, mentions is the order the Parcel constructor reads back.
        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        MethodTracer.o(23050)
    }

    companion object {
        private const val TAG = "InviteFriendMsg"


        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        /**
         * Shared by encode and the byte constructor, so changing a value changes both the JSON
         * written and the JSON accepted.
         */
        private const val KEY_MENTIONED = "metioned"

        @JvmField
        val CREATOR = IFCREATOR()
    }


    class IFCREATOR : Parcelable.Creator<InviteFriendMsg> {
        override fun createFromParcel(source: Parcel): InviteFriendMsg {
            MethodTracer.i(23047)
            val msg = InviteFriendMsg(source)
            MethodTracer.o(23047)
            return msg
        }

        override fun newArray(size: Int): Array<InviteFriendMsg?> {
            MethodTracer.i(23049)
            val msgs = arrayOfNulls<InviteFriendMsg>(size)
            MethodTracer.o(23049)
            return msgs
        }
    }
}
