/*
 * Holds a chat message whose body is a single string, together with optional sender and mention
 * data, and moves it between three forms: a UTF-8 JSON byte payload, an Android Parcel and the
 * live object. The byte constructor and encode mirror each other over the same three JSON keys,
 * while the Parcel constructor and writeToParcel mirror each other by field order.
 * getInviteFriendInfo parses the body as JSON into a structured object on first use and caches it.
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

@MessageTag(value = "PP:InviteFriendCp", flag= MessageTag.ISCOUNTED)
class InviteFriendCPV2Msg : MessageContent, ICommonInviteFriendMsg {

    private var inviteFriendInfo: ActivityInviteFriendInfo? = null
    var content: String? = null
        set

    /**
     * Reads in the order writeToParcel writes: body, user, mentions; changing the order on either
     * side misreads the Parcel.
     */
    constructor(source: Parcel?) {
        this.content = ParcelUtils.readFromParcel(source)
        setUserInfo(ParcelUtils.readFromParcel(source, UserInfo::class.java))
        setMentionedInfo(ParcelUtils.readFromParcel(source, MentionedInfo::class.java))
    }

    constructor(content: String?) {
        this.content = content
    }

    /**
     * A null array leaves every field unset. Any exception is swallowed and earlier assignments
     * are kept: for {"content":"x","user":5}, content becomes x, getJSONObject then throws on the
     * number, and mentions are never read.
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
        MethodTracer.i(23045)
        val jsonObject = JSONObject()
        try {
            // With a null body, org.json removes the key rather than writing JSON null, so
            // decoding those bytes finds no content key and leaves content null.
            jsonObject.put(KEY_CONTENT, content)
            if (getJSONUserInfo() != null) {
                jsonObject.putOpt(KEY_USER, getJSONUserInfo())
            }
            if (jsonMentionInfo != null) {
                jsonObject.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
        } catch (e: Throwable) {
            Logz.tag(TAG).e(e)
        }
        val bytes = jsonObject.toString().toByteArray()
        MethodTracer.o(23045)
        return bytes
    }

    override fun getInviteFriendInfo(): ActivityInviteFriendInfo? {
        MethodTracer.i(23046)
        if (content.isNullOrBlank()) {
            MethodTracer.o(23046)
            return null
        }
        val type = object : TypeToken<ActivityInviteFriendInfo>() {}.type
        // After a successful parse the cached object is returned on every later call without
        // re-reading content; a null parse result leaves the cache empty, so parsing is tried
        // again on the next call.
        if (null == inviteFriendInfo) {
            inviteFriendInfo = LtGsonUtil.fromJsonType(content, type) as ActivityInviteFriendInfo?
        }
        MethodTracer.o(23046)
        return inviteFriendInfo
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(23044)
        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        MethodTracer.o(23044)
    }

    companion object {
        private const val TAG = "InviteFriendCPV2Msg"


        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        private const val KEY_MENTIONED = "metioned"

        @JvmField
        val CREATOR = IFCREATOR()
    }


    class IFCREATOR : Parcelable.Creator<InviteFriendCPV2Msg> {
        override fun createFromParcel(source: Parcel): InviteFriendCPV2Msg {
            MethodTracer.i(23041)
            val msg = InviteFriendCPV2Msg(source)
            MethodTracer.o(23041)
            return msg
        }

        override fun newArray(size: Int): Array<InviteFriendCPV2Msg?> {
            MethodTracer.i(23043)
            val msgs = arrayOfNulls<InviteFriendCPV2Msg>(size)
            MethodTracer.o(23043)
            return msgs
        }
    }
}
