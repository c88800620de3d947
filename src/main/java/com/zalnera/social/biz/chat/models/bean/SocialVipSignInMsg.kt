/*
 * Carries a VIP sign-in payload as a Rong IM message content: raw JSON text in content, plus
 * sender and mention data inherited from MessageContent. encode and the ByteArray constructor
 * convert it to and from a JSON object under fixed keys. writeToParcel and the Parcel constructor
 * move the same three fields in a fixed order, and CREATOR exposes that constructor to Android.
 * getVipSignInInfo parses content into SocialVipSignInInfo on demand and caches the result.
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

@MessageTag(value = "PP:VipSignMsg", flag = 3)
class SocialVipSignInMsg : MessageContent {

    var content: String? = null
    /**
     * Filled only by getVipSignInInfo and never encoded or parceled, so a decoded or unparceled
     * copy parses again on its first call.
     */
    private var mVipSignInInfo: SocialVipSignInInfo? = null

    constructor(content: String?) {
        this.content = content
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * If a put fails, the error is logged and the bytes of whatever was already added are still
     * returned.
     */
    override fun encode(): ByteArray {
        val json = JSONObject()
        try {
            json.put(KEY_CONTENT, content)
            // User and mention keys are written only when present, which is why the ByteArray
            // constructor checks has() for each key.
            if (jsonUserInfo != null) {
                json.putOpt(KEY_USER, jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                json.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
        } catch (e: Throwable) {
            Logz.tag(TAG).e(e)
        }
        val ret = json.toString().toByteArray()
        return ret
    }

    /**
     * Blank or null content returns null before the cache is consulted. Otherwise the first
     * non-null parse is kept, so later edits to content are not reflected, while a null parse is
     * retried on the next call.
     */
    fun getVipSignInInfo(): SocialVipSignInInfo? {
        val jsonStr = content
        if (jsonStr.isNullOrBlank()) {
            return null
        }
        val type = object : TypeToken<SocialVipSignInInfo>() {}.type
        mVipSignInInfo = mVipSignInInfo ?: (LtGsonUtil.fromJsonType(
            jsonStr,
            type
        ) as SocialVipSignInInfo?)
        return this.mVipSignInInfo
    }

    /**
     * The order content, userInfo, mentionedInfo must match the reads in the Parcel constructor
     * exactly, or fields will be read into the wrong slots.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
    }

    constructor(source: Parcel?) {
        content = ParcelUtils.readFromParcel(source)
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        mentionedInfo = ParcelUtils.readFromParcel(source, MentionedInfo::class.java)
    }

    /**
     * Null data leaves content, userInfo and mentionedInfo all null.
     */
    constructor(data: ByteArray?) {
        if (data == null) return
        try {
            // Kotlin's String(ByteArray) and toByteArray both use UTF-8, so text survives an
            // encode/decode round trip.
            val jsonStr = String(data)
            val json = JSONObject(jsonStr)
            if (json.has(KEY_CONTENT)) {
                content = json.optString(KEY_CONTENT)
            }
            if (json.has(KEY_USER)) {
                userInfo = parseJsonToUserInfo(json.getJSONObject(KEY_USER))
            }
            if (json.has(KEY_MENTIONED)) {
                mentionedInfo = parseJsonToMentionInfo(json.getJSONObject(KEY_MENTIONED))
            }
        } catch (e: Throwable) {
            // a malformed payload leaves the message empty
        }
    }

    class PCreator : Parcelable.Creator<SocialVipSignInMsg> {
        override fun createFromParcel(parcel: Parcel): SocialVipSignInMsg {
            val SocialVipSignInMsg = SocialVipSignInMsg(parcel)
            return SocialVipSignInMsg
        }

        override fun newArray(size: Int): Array<SocialVipSignInMsg?> {
            val array = arrayOfNulls<SocialVipSignInMsg>(size)
            return array
        }
    }

    companion object {
        private const val TAG = "VipInviteMsg"

        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        private const val KEY_MENTIONED = "metioned"

        @JvmField
        val CREATOR = PCreator()
    }

}
