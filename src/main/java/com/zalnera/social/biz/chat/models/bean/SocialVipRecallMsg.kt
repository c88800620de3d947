/*
 * Defines a chat message content type registered under PP:VipPreLossInviteRechargeMsg, whose
 * content string carries a VIP recall payload as JSON. encode and the byte-array constructor turn
 * content, sender user info and mention info into UTF-8 JSON and back. writeToParcel and the
 * Parcel constructor copy the same three fields in matching order. getVipRecallInfo parses content
 * lazily into SocialVipRecallInfo and caches it.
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
import kotlin.jvm.JvmField
import org.json.JSONObject

@MessageTag(value = "PP:VipPreLossInviteRechargeMsg", flag = 3)
class SocialVipRecallMsg : MessageContent {

    companion object {
        private const val TAG = "SocialVipRecallMsg"
        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        /**
         * encode and the byte-array constructor share this exact spelling, so changing it stops
         * already encoded messages from restoring their mention info.
         */
        private const val KEY_MENTIONED = "metioned"

        @JvmField
        val CREATOR = PCreator()
    }

    var content: String? = null
    /**
     * Neither encoded nor parceled, so a copy rebuilt from bytes or a Parcel parses content again.
     */
    private var mVipRecallInfo: SocialVipRecallInfo? = null


    constructor(content: String?) {
        this.content = content
    }

    /**
     * Null data leaves every field unset. A parse failure is swallowed, so fields read before it
     * stay set: a malformed user entry keeps content but drops mention info.
     */
    constructor(data: ByteArray?) {
        if (data == null) {
            return
        }
        try {
            val jsonStr = String(data, charset = Charset.forName("UTF-8"))
            val jsonObject = JSONObject(jsonStr)
            if (jsonObject.has(KEY_CONTENT)) {
                content = jsonObject.optString(KEY_CONTENT)
            }
            if (jsonObject.has(KEY_USER)) {
                val jsonObj: JSONObject = jsonObject.getJSONObject(KEY_USER)
                userInfo = parseJsonToUserInfo(jsonObj)
            }
            if (jsonObject.has(KEY_MENTIONED)) {
                val jsonObj = jsonObject.getJSONObject(KEY_MENTIONED)
                mentionedInfo = parseJsonToMentionInfo(jsonObj)
            }
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Reads content, user and mention info in the same order writeToParcel writes them.
     */
    constructor(source: Parcel?) {
        content = ParcelUtils.readFromParcel(source)
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        mentionedInfo = ParcelUtils.readFromParcel(source, MentionedInfo::class.java)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray {
        MethodTracer.i(23258)
        val jsonObject = JSONObject()
        try {
            // A null content is not stored under the key, so decoding leaves content null.
            jsonObject.put(KEY_CONTENT, content)
            if (jsonUserInfo != null) {
                jsonObject.putOpt(KEY_USER, jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                jsonObject.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
        } catch (e: Throwable) {
            // On failure the log gets the error, and the returned bytes hold only the keys added
            // before it.
            Logz.tag(TAG).e(e)
        }
        val jsonStr = jsonObject.toString()
        val result = jsonStr.toByteArray(Charsets.UTF_8)
        MethodTracer.o(23258)
        return result
    }

    fun getVipRecallInfo() : SocialVipRecallInfo? {
        MethodTracer.i(23256)
        // Null or blank content returns null without touching the cache.
        if (content.isNullOrBlank()) {
            MethodTracer.o(23256)
            return null
        }
        // TypeToken keeps the full type for Gson at runtime.
        val vipRecallInfoType = object : TypeToken<SocialVipRecallInfo?>(){}.type

        // Parses only while the cache is empty. A later change to content is not reflected, and a
        // null parse result is retried on the next call.
        if (mVipRecallInfo == null) {
            mVipRecallInfo = (LtGsonUtil.fromJsonType(content, vipRecallInfoType) as SocialVipRecallInfo?)
        }
        MethodTracer.o(23256)
        return mVipRecallInfo
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(23257)
        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, userInfo)
        ParcelUtils.writeToParcel(dest, mentionedInfo)
        MethodTracer.o(23257)
    }

    class PCreator : Parcelable.Creator<SocialVipRecallMsg?> {
        override fun createFromParcel(source: Parcel): SocialVipRecallMsg {
            MethodTracer.i(23253)
            val sendRedmsg = SocialVipRecallMsg(source)
            MethodTracer.o(23253)
            return sendRedmsg
        }

        override fun newArray(size: Int): Array<SocialVipRecallMsg?> {
            return arrayOfNulls(size)
        }
    }

}
