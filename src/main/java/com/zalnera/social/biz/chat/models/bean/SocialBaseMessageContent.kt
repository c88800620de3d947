/*
 * Serves as a base for chat message types that carry an opaque content string together with user
 * and mention info. No parsing of `content` happens here; subclasses read and replace it through
 * getContent and setContent. The byte and Parcel formats match the share message: JSON with
 * "content", "user" and "metioned" keys, and parcel order content, user, mention.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel

import com.dorvinia.cylavik.lzlogan.Logz

import io.rong.common.ParcelUtils
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo

import java.nio.charset.Charset

import org.json.JSONObject

abstract class SocialBaseMessageContent : MessageContent {

    /**
     * The name comes from the runtime class, so each subclass logs under its own name.
     */
    protected val TAG: String by lazy { javaClass.simpleName }

    private var content: String? = null

    constructor()

    constructor(content: String?) {
        this.content = content
    }

    /**
     * Null data leaves content null. Parse failures are discarded without logging, so the values
     * assigned before the failure stay.
     */
    constructor(data: ByteArray?) {
        if (data == null) return
        runCatching {
            val jsonObject = JSONObject(String(data, Charset.forName("UTF-8")))
            if (jsonObject.has(KEY_CONTENT)) {
                content = jsonObject.optString(KEY_CONTENT)
            }
            if (jsonObject.has(KEY_USER)) setUserInfo(parseJsonToUserInfo(jsonObject.getJSONObject(
                KEY_USER)))
            if (jsonObject.has(KEY_MENTIONED)) setMentionedInfo(parseJsonToMentionInfo(jsonObject.getJSONObject(
                KEY_MENTIONED)))
        }
    }

    /**
     * The read order must match writeToParcel.
     */
    constructor(source: Parcel?) {
        content = ParcelUtils.readFromParcel(source)
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        mentionedInfo = ParcelUtils.readFromParcel(source, MentionedInfo::class.java)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null content drops the "content" key, so a reader's has() check leaves its content null.
     */
    override fun encode(): ByteArray {
        val jsonObject = JSONObject()
        runCatching {
            jsonObject.put(KEY_CONTENT, this.content)
            if (jsonUserInfo != null) jsonObject.putOpt(KEY_USER, jsonUserInfo)
            if (jsonMentionInfo != null) jsonObject.putOpt(KEY_MENTIONED, jsonMentionInfo)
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

    fun setContent(content: String?) {
        this.content = content
    }

    fun getContent(): String? {
        return content
    }

    companion object {
        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        private const val KEY_MENTIONED = "metioned"
    }
}
