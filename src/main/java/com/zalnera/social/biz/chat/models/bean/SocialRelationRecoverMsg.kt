/*
 * Relationship recover IM message whose wire form is a JSON object holding the base message fields
 * plus a "content" string, read by the byte constructor and written by encode. The parcel pair
 * writes content and then base info, and the private constructor reads them back in that same
 * order. The byte and parcel constructors call parseContent after setting content, and it turns
 * that content into contentBean with Gson.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable

import com.zalnera.base.utils.LtGsonUtil
import com.dorvinia.cylavik.common.base.utils.TextUtils

import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent

import org.json.JSONObject

/**
 * 关系挽回消息
 * */
@MessageTag(flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED, value = "PP:RelationshipRecover")
class SocialRelationRecoverMsg : MessageContent, Parcelable {

    constructor() : super()

    constructor(data: ByteArray?) : super() {
        // A decode or JSON error is swallowed, which leaves content and contentBean null.
        try {
            val jsonString = data?.decodeToString()
            if (!TextUtils.isNullOrEmpty(jsonString)) {
                val jsonObject = JSONObject(jsonString)
                if (jsonObject.has("content")) {
                    content = jsonObject.optString("content")
                    parseContent()
                }
                // Base fields are parsed even when the JSON has no "content" key.
                parseBaseJsonObject(jsonObject)
            }
        } catch (e: Throwable) {
        }
    }

    private constructor(parcel: Parcel) : super() {
        // Reads must follow the order of writeToParcel: content first, then base info.
        content = ParcelUtils.readFromParcel(parcel)
        readFromBaseInfoParcel(parcel)
        parseContent()
    }


    /**
     * 解析content，得到解析结果
     */
    private fun parseContent() {
        // Null or empty content leaves contentBean untouched.
        if(content.isNullOrEmpty()) {
            return
        }
        contentBean = LtGsonUtil.fromJson(
            content,
            SocialRelationRecoverMsgContentBean::class.java
        ) as SocialRelationRecoverMsgContentBean?
    }

    var contentBean: SocialRelationRecoverMsgContentBean? = null
        private set

    /**
     * Assigning content directly does not refresh contentBean, because only the constructors call
     * parseContent.
     */
    var content: String? = null


    /**
     * 编码，把content放进基础信息的json里
     */
    override fun encode(): ByteArray? {
        return try {
            val baseJsonObject = getBaseJsonObject()
            baseJsonObject.put("content", content)
            baseJsonObject.toString().toByteArray(Charsets.UTF_8)
        } catch (e: Throwable) {
            // If building the JSON fails, encode returns null instead of throwing.
            null
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, content)
        writeToBaseInfoParcel(parcel)
    }


    companion object {
        // 0 未开启，1已生效，2已过期
        const val KEY_RELATION_RECOVER_STATE = "state"
        const val STATE_NONE = 0
        const val STATE_RECOVERED = 1
        const val STATE_EXPIRED = 2

        @JvmField
        val CREATOR: Parcelable.Creator<SocialRelationRecoverMsg?> = object : Parcelable.Creator<SocialRelationRecoverMsg?> {
            override fun createFromParcel(source: Parcel): SocialRelationRecoverMsg {
                return SocialRelationRecoverMsg(source)
            }

            override fun newArray(size: Int): Array<SocialRelationRecoverMsg?> {
                return arrayOfNulls(size)
            }
        }
    }
}
