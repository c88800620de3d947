/*
 * Carries a chat message whose content string holds a JSON payload describing a mall decoration
 * item, plus optional sender and mention data. The message moves in two forms. encode turns it
 * into UTF-8 JSON bytes under the keys content, user and metioned, and the ByteArray constructor
 * reads those keys back. writeToParcel writes content, user and mention data in the order the
 * Parcel constructor reads them. getMallDecorationInfo parses content on demand and keeps the
 * result in mallDecorationInfo.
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
import org.json.JSONObject

/**
 *撒币商城升级版本
 * */
@MessageTag(value = "PP:DecorationMallV2", flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED)
class MallDecorationV2Msg : MessageContent {

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side shifts
     * every value into the wrong field.
     */
    constructor(source: Parcel?) : this(null as String?) {
        content = ParcelUtils.readFromParcel(source)
        userInfo = ParcelUtils.readFromParcel(source, UserInfo::class.java)
        mentionedInfo = ParcelUtils.readFromParcel(source, MentionedInfo::class.java)
    }

    constructor(content: String?) {
        this.content = content
    }

    /**
     * Null bytes leave content null. Any parse error is swallowed, so fields read before the
     * failure stay set: a valid content with a malformed user object keeps content and drops user.
     */
    constructor(data: ByteArray?) : this(null as String?) {
        if (data==null)return
        try {
            val jsonObject = JSONObject(data.toString(Charsets.UTF_8))
            if (jsonObject.has(KEY_CONTENT)) {
                this.content = jsonObject.optString(KEY_CONTENT)
            }
            if (jsonObject.has(KEY_USER)) {
                userInfo = parseJsonToUserInfo(jsonObject.getJSONObject(KEY_USER))
            }
            if (jsonObject.has(KEY_MENTIONED)) {
                mentionedInfo = parseJsonToMentionInfo(jsonObject.getJSONObject(KEY_MENTIONED))
            }
        } catch (ignore: Throwable) {
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    var content: String? = null
    /**
     * Cache of the parsed content; once set, it is returned even if content is later reassigned.
     */
    internal var mallDecorationInfo:MallDecorationInfo?=null


    override fun encode(): ByteArray {

        MethodTracer.i(23077)


        val jsonObject = JSONObject()
        try {
            // With Android's org.json, putting a null content removes the key, so a message with
            // null content decodes back to null content.
            jsonObject.put(KEY_CONTENT, content)
            if (jsonUserInfo != null) {
                jsonObject.putOpt(KEY_USER, jsonUserInfo)
            }
            if (jsonMentionInfo != null) {
                jsonObject.putOpt(KEY_MENTIONED, jsonMentionInfo)
            }
        } catch (e: Throwable) {
            Logz.tag(TAG).e(e)
        }

        val result = jsonObject.toString().toByteArray()
        MethodTracer.o(23077)
        return result
    }

    /**
     * Null or blank content, such as "  ", returns null without parsing. A failed parse is not
     * cached, so the next call tries again.
     */
    fun getMallDecorationInfo(): MallDecorationInfo? {
        MethodTracer.i(23075)
        if (content.isNullOrBlank())
        {
            MethodTracer.o(23075)
            return null
        }
        if (mallDecorationInfo == null) {
            val type = object : TypeToken<MallDecorationInfo>() {}.type
            val ret = LtGsonUtil.fromJsonType(content, type) as? MallDecorationInfo
            if (ret != null) {
                this.mallDecorationInfo = ret
            }
        }
        MethodTracer.o(23075)
        return mallDecorationInfo
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(23076)

        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, this.userInfo)
        ParcelUtils.writeToParcel(dest, this.mentionedInfo)

        MethodTracer.o(23076)
    }


    class PCreator : Parcelable.Creator<MallDecorationV2Msg> {

        override fun createFromParcel(parcel: Parcel): MallDecorationV2Msg {
            MethodTracer.i(23072)
            val result = MallDecorationV2Msg(parcel)
            MethodTracer.o(23072)
            return result
        }

        override fun newArray(size: Int): Array<MallDecorationV2Msg?> {
            MethodTracer.i(23074)
            val result = arrayOfNulls<MallDecorationV2Msg>(size)
            MethodTracer.o(23074)
            return result
        }


    }

    companion object {

        private const val TAG = "DecorationMallMsgV2"

        /**
         * 固定key配置
         */
        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        private const val KEY_MENTIONED = "metioned"



        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = PCreator()

    }
}
