/*
 * Carries a chat message whose content string is JSON resource data for a pretty wave band item,
 * together with optional sender and mention data; the MessageTag flags ask the messaging library
 * to store and count it. encode writes UTF-8 JSON under the keys content, user and metioned, and
 * the ByteArray constructor reads the same keys back. writeToParcel and the Parcel constructor
 * pair up in the same way with a fixed field order. getMallPrettyWaveBandInfo turns content into a
 * MallPrettyWaveBandInfo on first use and keeps it.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable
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
 *会话界面的自定义消息，content 为 JSON 格式的资源信息
 * */
@MessageTag(value = "PP:PrettyWaveBandMall", flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED)
class MallPrettyWaveBandMsg : MessageContent {

    /**
     * Field order must mirror writeToParcel: content, then user, then mentions.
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
     * Null bytes leave content null. Errors are swallowed, which keeps whatever fields were read
     * before the failure.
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
        }catch (ignore: Throwable){

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Filled by getMallPrettyWaveBandInfo; reassigning content afterwards does not refresh it.
     */
    internal var mallPrettyWaveBandInfo:MallPrettyWaveBandInfo?=null

    var content: String? = null

    override fun encode(): ByteArray {

        MethodTracer.i(23094)


        val jsonObject = JSONObject()
        try {
            // A null content makes org.json drop the key, so decoding yields null content again.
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
        MethodTracer.o(23094)
        return result
    }

    /**
     * Blank content returns null before Gson is called.
     */
    fun getMallPrettyWaveBandInfo():MallPrettyWaveBandInfo?{
        MethodTracer.i(23092)
        if (content.isNullOrBlank()){
            MethodTracer.o(23092)
            return null
        }
       // A null parse result is stored as null, so this check repeats the parse on every later
       // call until one succeeds.
       if (mallPrettyWaveBandInfo == null ) {
           val spe =
               LtGsonUtil.fromJson(content, MallPrettyWaveBandInfo::class.java) as MallPrettyWaveBandInfo?
           mallPrettyWaveBandInfo = spe
       }
        MethodTracer.o(23092)
        return mallPrettyWaveBandInfo
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(23093)


        ParcelUtils.writeToParcel(dest, content)
        ParcelUtils.writeToParcel(dest, this.userInfo)
        ParcelUtils.writeToParcel(dest, this.mentionedInfo)


        MethodTracer.o(23093)
    }


    class PCreator : Parcelable.Creator<MallPrettyWaveBandMsg> {

        override fun createFromParcel(parcel: Parcel): MallPrettyWaveBandMsg {
            MethodTracer.i(23089)
            val result = MallPrettyWaveBandMsg(parcel)
            MethodTracer.o(23089)
            return result
        }

        override fun newArray(size: Int): Array<MallPrettyWaveBandMsg?> {
            MethodTracer.i(23091)
            val result = arrayOfNulls<MallPrettyWaveBandMsg>(size)
            MethodTracer.o(23091)
            return result
        }


    }

    companion object {

        private const val TAG = "MallPrettyWaveBandMsg"

        /**
         * 固定key配置
         */
        private const val KEY_CONTENT = "content"
        private const val KEY_USER = "user"
        private const val KEY_MENTIONED = "metioned"



        /**
         * CREATOR is the static field name Android looks up to rebuild the message from a Parcel.
         */
        @JvmField
        val CREATOR = PCreator()

    }
}
