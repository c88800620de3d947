/*
 * Defines an IM message type that carries a VIP invitation as a JSON string in content. The byte
 * constructor reads content, sender and mention fields from a JSON object, and encode writes the
 * same keys back. Parcel construction and writeToParcel move the same three values.
 * getVipInviteInfo turns content into a SocialVipInviteInfo with Gson and keeps a non-null result
 * in a private cache.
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
import org.json.JSONObject

/**
 * The flags mark the message as counted and persisted; the value string is the type name that both
 * ends must agree on.
 */
@MessageTag(flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED, value = "PP:VipRelationshipMsg")
class SocialVipInviteMsg : MessageContent {

    companion object {
        private const val TAG = "VipInviteMsg"  // 自己输出的Logger TAG
        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        /**
         * Decode and encode both use this key spelling, so changing it breaks reading messages
         * already stored or sent.
         */
        private const val KEY_MENTIONED = "metioned"

        @JvmField
        val CREATOR = PCreator()
    }

    var content: String? = null

    private var mVipInviteInfo: SocialVipInviteInfo? = null

    constructor(content: String?) {
        this.content = content
    }

    constructor(data: ByteArray?) {
        // runCatching swallows any parse failure, such as invalid JSON or a user field that is not
        // an object, which leaves the later fields unset; a null array leaves everything null.
        data?.runCatching {
            val jsonStr = String(data, charset("UTF-8"))
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has(KEY_CONTENT)) {
                content = jsonObject.optString(KEY_CONTENT)
            }
            if (jsonObject.has(KEY_USER)) {
                val userObject = jsonObject.getJSONObject(KEY_USER)
                userInfo = parseJsonToUserInfo(userObject)
            }
            if (jsonObject.has(KEY_MENTIONED)) {
                val mentionObject = jsonObject.getJSONObject(KEY_MENTIONED)
                mentionedInfo = parseJsonToMentionInfo(mentionObject)
            }
        }
    }

    override fun describeContents() = 0

    override fun encode(): ByteArray = JSONObject().run {
        try {
            // A failing put is logged, and the bytes of whatever was added before it are still
            // returned.
            put(KEY_CONTENT, content)
            // 扩展信息：发送者信息
            if (jsonUserInfo != null) {
                putOpt(KEY_USER, jsonUserInfo)
            }
            // 扩展信息：@信息
            if (jsonMentionInfo != null) {
                putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
        } catch (e: Throwable) {
            Logz.tag(TAG).e(e)
        }

        toString().toByteArray(Charsets.UTF_8)
    }

    /**
     * 获取邀请信息类
     */
    fun getVipInviteInfo(): SocialVipInviteInfo? {
        // Null or blank content returns null without parsing; a null parse result is not cached,
        // so the next call parses again.
        return content?.takeIf { it.isNotBlank() }?.let {
            val type = object : TypeToken<SocialVipInviteInfo>() {}.type
            return@let mVipInviteInfo ?: (LtGsonUtil.fromJsonType(
                it,
                type) as SocialVipInviteInfo?)
                .also {
                    mVipInviteInfo = it
                }
        }
    }

    /**
     * Reads must stay in the same order that writeToParcel writes them.
     */
    constructor(source: Parcel?) {
        content = ParcelUtils.readFromParcel(source)
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        mentionedInfo = ParcelUtils.readFromParcel(source, MentionedInfo::class.java)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
    }

    class PCreator : Parcelable.Creator<SocialVipInviteMsg> {

        override fun createFromParcel(source: Parcel): SocialVipInviteMsg {
            return SocialVipInviteMsg(source)
        }

        override fun newArray(size: Int): Array<SocialVipInviteMsg?> {
            return arrayOfNulls(size)
        }
    }
}
