/*
 * Carries a chat mark message whose private content string is a JSON object with an icon URL,
 * display text, highlighted text, click action and a mark status. setContent builds that JSON from
 * its arguments, and getChatMarkInfo parses it back into a SocialChatMarkSystem; both use the same
 * five keys. encode and the ByteArray constructor exchange UTF-8 JSON under user, metioned and
 * content. writeToParcel and the Parcel constructor move user, mentions and content in that fixed
 * order.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo
import org.json.JSONObject

@MessageTag(value = "PP:ChatMarkInformation", flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED)
class PPChatMarkInformationMsg : MessageContent {

    constructor()

    /**
     * Order is user, mentions, content, matching writeToParcel. Unlike the mall messages, content
     * comes last here, so neither side may be reordered alone.
     */
    constructor(parcel: Parcel) {
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        this.mentionedInfo = ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)
        content = ParcelUtils.readFromParcel(parcel)
    }

    /**
     * Null bytes leave every field unset. A parse error is swallowed, so values read before it,
     * such as user, remain.
     */
    constructor(data: ByteArray?) : this() {

        if (data==null){
            return
        }

        try {

            val jsonObject = JSONObject(data.toString(Charsets.UTF_8))

            if (jsonObject.has(KEY_USER)) {
                userInfo = parseJsonToUserInfo(jsonObject.getJSONObject(KEY_USER))
            }
            if (jsonObject.has(KEY_MENTIONED)) {
                mentionedInfo = parseJsonToMentionInfo(jsonObject.getJSONObject(KEY_MENTIONED))
            }
            if (jsonObject.has(KEY_CONTENT)){
                this.content = jsonObject.optString(KEY_CONTENT)
            }

        } catch (_: Throwable) {

        }

    }

    private var content: String? = null
    private var mMarkInformation: SocialChatMarkSystem? = null


    override fun describeContents(): Int = 0

    override fun encode(): ByteArray {

        MethodTracer.i(23105)

        val jsonObject = JSONObject()

        try {

            if (jsonUserInfo != null) {
                jsonObject.putOpt(KEY_USER, jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                jsonObject.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
            // content is written only when non-null, so a message with no content encodes without
            // the key and decodes back to null.
            this.content?.let { jsonObject.put(KEY_CONTENT, it) }

        } catch (e: Throwable) {
            Logz.tag(TAG).e(e)
        }

        val result = jsonObject.toString().toByteArray()

        MethodTracer.o(23105)

        return result

    }

    /**
     * iconUrl        图标
     * text           展示文字
     * lightText      高亮文字
     * action         点击跳转信息
     * */
    fun getChatMarkInfo(): SocialChatMarkSystem? {

        MethodTracer.i(23106)

        // Blank content such as "  " returns null without touching JSON.
        if (this.content.isNullOrBlank()) {
            MethodTracer.o(23106)
            return null
        }

        if (mMarkInformation != null) {
            MethodTracer.o(23106)
            return mMarkInformation
        }

        try {
            // Invalid JSON throws here and ends in the null return below. Missing keys fall back
            // to the defaults of optString and optInt: content {"text":"hi"} gives text "hi",
            // empty iconUrl, lightText and action, and chatMarkStatus 0.
            val jsonObject = JSONObject(this.content)

            return SocialChatMarkSystem().apply {
                iconUrl = jsonObject.optString(KEY_ICON_URL)
                chatMarkStatus = jsonObject.optInt(KEY_CHAT_MARK_STATUS)
                text = jsonObject.optString(KEY_TEXT)
                lightText = jsonObject.optString(KEY_LIGHT_TEXT)
                action = jsonObject.optString(KEY_ACTION)

            }.also {

                MethodTracer.o(23106)
                return it

            }

        } catch (e: Throwable) {

        }

        MethodTracer.o(23106)

        return null

    }

    /**
     * Besides the constructors, this is the only way to set content, since the field is private.
     * If building the JSON throws, content keeps its previous value.
     */
    fun setContent(
        iconUrl: String,
        text: String,
        lightText: String,
        action: String,
        markStatus: Int
    ) {

        MethodTracer.i(23103)

        try {

            val jsonObject = JSONObject()
            jsonObject.put(KEY_ICON_URL, iconUrl)
            jsonObject.put(KEY_TEXT, text)
            jsonObject.put(KEY_LIGHT_TEXT, lightText)
            jsonObject.put(KEY_ACTION, action)
            jsonObject.put(KEY_CHAT_MARK_STATUS, markStatus)

            this.content = jsonObject.toString()

        } catch (_: Throwable) {

        }

        MethodTracer.o(23103)

    }


    /**
     * Writes in the order the Parcel constructor reads: user, mentions, content.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {

        MethodTracer.i(23104)

        ParcelUtils.writeToParcel(parcel, this.userInfo)
        ParcelUtils.writeToParcel(parcel, this.mentionedInfo)
        ParcelUtils.writeToParcel(parcel, this.content)

        MethodTracer.o(23104)

    }


    class PCreator : Parcelable.Creator<PPChatMarkInformationMsg> {

        override fun createFromParcel(parcel: Parcel): PPChatMarkInformationMsg {

            MethodTracer.i(23100)

            val result = PPChatMarkInformationMsg(parcel)

            MethodTracer.o(23100)

            return result

        }

        override fun newArray(size: Int): Array<PPChatMarkInformationMsg?> {

            MethodTracer.i(23102)

            val result = arrayOfNulls<PPChatMarkInformationMsg>(size)

            MethodTracer.o(23102)

            return result

        }

    }

    companion object {

        private const val TAG = "PPChatMarkInformationMsg"

        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        private const val KEY_MENTIONED = "metioned"

        private const val KEY_ICON_URL = "iconUrl"
        private const val KEY_TEXT = "text"
        private const val KEY_LIGHT_TEXT = "lightText"
        private const val KEY_ACTION = "action"
        private const val KEY_CHAT_MARK_STATUS = "chatMarkStatus"

        /**
         * JvmField makes CREATOR a real static field for Android's Parcelable lookup.
         */
        @JvmField
        val CREATOR = PCreator()
    }
}
