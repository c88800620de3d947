/*
 * Represents a chat message that carries one emotion or image, registered with the messaging
 * library under the tag "PP:EmotionMsg". setContent turns a BizImage into a JSON string kept in
 * content. encode packs that string together with the user and mention info. The ByteArray
 * constructor reads those same keys back, while writeToParcel and the Parcel constructor copy the
 * three fields in a fixed order. getBizImage parses content lazily into a DetailImage or EmojiInfo
 * and caches the result. The companion helpers choose which URL to show and record, in the
 * Message's extra JSON, whether a type-3 dynamic image has already played.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.common.emotion.bean.EmojiInfo
import com.dorvinia.cylavik.common.base.models.bean.BizImage
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.lzlogan.Logz

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.imlib.model.UserInfo

import java.nio.charset.Charset

import org.json.JSONObject

/**
 * 表情消息也采用自定义消息的方式
 */
@MessageTag(flag = 3, value = "PP:EmotionMsg")
class PPEmotionMsg :MessageContent{

    /**
     * JSON string with keys imgBizType, imgBizId, imageUrl, imgAspect and imgDynamicUrl, as
     * written by setContent; it is null until set or decoded.
     */
    private var content: String? = null

    /**
     * Parsed form of content, filled by the first successful getBizImage call and returned
     * unchanged on later calls.
     */
    private var mBizImage: BizImage? = null

    constructor()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Keys are added only when their values are non-null, and the ByteArray constructor reads the
     * same key names, including "metioned". If building the object throws, the error is logged and
     * whatever was added so far is still encoded, at worst "{}".
     */
    override fun encode(): ByteArray {
        MethodTracer.i(23115)
        // 将 MessageContent 转成 byteArray
        val jsonObj = JSONObject()
        try {
            val user = getJSONUserInfo()
            if (user != null) {
                jsonObj.putOpt("user", user)
            }

            val mentionInfo = getJsonMentionInfo()
            if (mentionInfo != null) {
                jsonObj.putOpt("metioned", mentionInfo)
            }

            if (null != content) {
                jsonObj.put("content", content)
            }
        } catch (e: Throwable) {
            Logz.tag("EmotionMsg").e(e)
        }

        val bytes = jsonObj.toString().toByteArray(charset("UTF-8"))
        MethodTracer.o(23115)
        return bytes
    }

    /**
     * A blank content gives null. imgBizType 0, which is also optInt's default when the key is
     * missing, gives a DetailImage whose aspect falls back to 1 when imgAspect is missing (NaN).
     * Any other type gives an EmojiInfo. For example, {"imgBizType":3,"imgBizId":"42",...} yields
     * an EmojiInfo with type 3 and emotionId 42. A non-numeric imgBizId makes toLong throw, so the
     * method returns null and caches nothing.
     */
    fun getBizImage(): BizImage? {
        MethodTracer.i(23117)
        val content = this.content
        if (content.isNullOrBlank()) {
            MethodTracer.o(23117)
            return null
        }

        if (mBizImage != null) {
            MethodTracer.o(23117)
            return mBizImage
        }
        return try {
            val obj = JSONObject(content)
            val imgBizType = obj.optInt("imgBizType")
            if (imgBizType == 0) {
                mBizImage = DetailImage().apply {
                    url = obj.optString("imageUrl")
                    aspect = obj.optDouble("imgAspect").toFloat()
                    if (aspect.isNaN()) {
                        aspect = 1f
                    }
                }
            } else {
                mBizImage = EmojiInfo().apply {
                    type = imgBizType
                    imageUrl = obj.optString("imageUrl")
                    aspect = obj.optDouble("imgAspect")
                    emotionId = obj.optString("imgBizId").toLong()
                    imgDynamicUrl = obj.optString("imgDynamicUrl")
                }
            }
            MethodTracer.o(23117)
            mBizImage
        } catch (ignored: Throwable) {
            MethodTracer.o(23117)
            null
        }
    }

    /**
     * 判断是否是动态表情的类型：type=3
     */
    fun isDynamicEmotionType(): Boolean {
        MethodTracer.i(23118)
        val bizImage = getBizImage()
        // When getBizImage returns null, the comparison null == 3 is false.
        val result = bizImage?.getBizType() == 3
        MethodTracer.o(23118)
        return result
    }

    /**
     * imgBizId is stored as a string, and getBizImage converts it back with toLong. If a put
     * fails, content keeps its previous value.
     */
    fun setContent(bizImage: BizImage, imageUrl: String) {
        MethodTracer.i(23116)
        val jsonObj = JSONObject()
        try {
            jsonObj.put("imgBizType", bizImage.getBizType())
            jsonObj.put("imgBizId", bizImage.getBizId().toString())
            jsonObj.put("imageUrl", imageUrl)
            jsonObj.put("imgAspect", bizImage.getBizAspect())
            jsonObj.put("imgDynamicUrl", bizImage.getBizImageDynamicImageUrl())

            content = jsonObj.toString()
        } catch (ignored: Throwable) {
        }
        MethodTracer.o(23116)
    }

    /**
     * The write order userInfo, mentionedInfo, content must match the read order in the Parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        MethodTracer.i(23114)
        ParcelUtils.writeToParcel(parcel, userInfo)
        ParcelUtils.writeToParcel(parcel, mentionedInfo)
        ParcelUtils.writeToParcel(parcel, content)
        MethodTracer.o(23114)
    }

    companion object {
        /**
         * 获取表情消息中的gif动态表情的文件地址
         */
        fun getEmotionBizImageUrl(message: Message):String{
            MethodTracer.i(23107)
            val content = message.content
            val emotionBizImageUrl = getEmotionBizImageUrl(content, message.extra)
            MethodTracer.o(23107)
            return emotionBizImageUrl
        }

        /**
         * 获取表情消息中的gif动态表情的文件地址
         */
        fun getEmotionBizImageUrl(msgContent: MessageContent, extra: String?): String {
            // Returns "" when the content is not a PPEmotionMsg. For type 3 it returns the dynamic
            // URL unless extra holds dynamicEmotionPlayFinish=true, in which case it returns the
            // still image from the BizImage's getBizImage. Other types always return the still
            // image. A malformed extra makes JSONObject throw, and the method falls through to "".
            MethodTracer.i(23108)
            if (msgContent is PPEmotionMsg) {
                try {
                    if (msgContent.getBizImage()?.getBizType() == 3) {
                        if (extra.isNullOrEmpty()) {
                            val bizImageUrl = msgContent.getBizImage()?.getBizImageDynamicImageUrl() ?: ""
                            MethodTracer.o(23108)
                            return bizImageUrl
                        }
                        if (JSONObject(extra).optBoolean("dynamicEmotionPlayFinish")) {
                            val bizImage = msgContent.getBizImage()?.getBizImage() ?: ""
                            MethodTracer.o(23108)
                            return bizImage
                        }
                        val dynamicUrl = msgContent.getBizImage()?.getBizImageDynamicImageUrl() ?: ""
                        MethodTracer.o(23108)
                        return dynamicUrl
                    }
                    val bizImage = msgContent.getBizImage()?.getBizImage() ?: ""
                    MethodTracer.o(23108)
                    return bizImage
                } catch (ignored: Throwable) {
                    // 这里不需要处理
                }
            }
            MethodTracer.o(23108)
            return ""
        }

        /**
         * 设置动态表情播放过
         */
        fun setDynamicEmotionPlayFinish(message: Message){
            // Existing keys in extra are kept, and extra is rewritten only when the flag is not
            // already true. If extra is malformed, the exception is swallowed and extra is left as
            // it was.
            MethodTracer.i(23109)
            try {
                val json : JSONObject
                if (TextUtils.isEmpty(message.extra)) {
                    json = JSONObject()
                    json.put("dynamicEmotionPlayFinish", true)
                    message.extra = json.toString()
                } else {
                    json = JSONObject(message.extra)
                    if (!json.optBoolean("dynamicEmotionPlayFinish")) {
                        json.put("dynamicEmotionPlayFinish", true)
                        message.extra = json.toString()
                    }
                }
            }catch (e:Throwable){

            }
            MethodTracer.o(23109)
        }

        //动态表情播放过了
        fun getDynamicEmotionHasFinish(message: Message):Boolean{
            // Returns false when extra is empty, is not valid JSON or lacks the flag.
            MethodTracer.i(23110)
            try {
                if (TextUtils.isEmpty(message.extra)) {
                    MethodTracer.o(23110)
                    return false
                } else {
                    val json = JSONObject(message.extra)
                    val finished = json.optBoolean("dynamicEmotionPlayFinish")
                    MethodTracer.o(23110)
                    return finished
                }
            }catch (e:Throwable){

            }
            MethodTracer.o(23110)
            return false
        }

        @JvmField
        val CREATOR: PCreator = PCreator()
    }

    class PCreator : Parcelable.Creator<PPEmotionMsg> {
        override fun createFromParcel(parcel: Parcel): PPEmotionMsg {
            MethodTracer.i(23111)
            val msg = PPEmotionMsg(parcel)
            MethodTracer.o(23111)
            return msg
        }

        override fun newArray(size: Int): Array<PPEmotionMsg?> {
            MethodTracer.i(23113)
            val msgs = arrayOfNulls<PPEmotionMsg>(size)
            MethodTracer.o(23113)
            return msgs
        }
    }

    constructor(parcel: Parcel) {
        userInfo = ParcelUtils.readFromParcel(parcel, UserInfo::class.java)
        mentionedInfo = ParcelUtils.readFromParcel(parcel, MentionedInfo::class.java)
        content = ParcelUtils.readFromParcel(parcel)
    }

    /**
     * Null data leaves every field null. If parsing fails partway, any fields set before the
     * failure are kept.
     */
    constructor(data: ByteArray?) {
        if (data == null) return
        try {
            // 将 byteArray 转成 MessageContent
            val jsonStr = String(data, Charset.forName("UTF-8"))
            val jsonObj = JSONObject(jsonStr)

            if (jsonObj.has("user")) {
                userInfo = parseJsonToUserInfo(jsonObj.getJSONObject("user"))
            }
            if (jsonObj.has("metioned")) {
                mentionedInfo = parseJsonToMentionInfo(jsonObj.getJSONObject("metioned"))
            }
            if (jsonObj.has("content")) {
                this.content = jsonObj.optString("content")
            }

        } catch (ignored: Throwable) {
        }
    }

}
