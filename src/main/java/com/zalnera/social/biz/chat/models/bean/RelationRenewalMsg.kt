/*
 * Carries a relation-renewal chat message whose payload is a JSON string kept in content. Both the
 * byte-array and Parcel constructors restore content and then call parseRelationRenewalData to
 * fill the renewal fields from it. encode and writeToParcel write only the base data plus content.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcel
import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.social.common.log.SocialLogServiceProvider
import com.dorvinia.cylavik.lzlogan.Logz
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import kotlin.jvm.JvmField
import org.json.JSONObject
import java.nio.charset.Charset

/**
 * 关系续约的消息体
 */
@MessageTag(flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED, value = "PP:RenewUserRelation")
class RelationRenewalMsg : MessageContent {

    companion object {
        /**
         * 不可续约
         */
        const val KEY_RELATION_RENEWAL_NONE: Int = 0x1

        /**
         * 未续约
         */
        const val KEY_RELATION_RENEWAL_APPLIED = KEY_RELATION_RENEWAL_NONE shl 0x1

        /**
         * 类型字段的 key
         */
        const val KEY_EXPANSION = "status"

        private const val KEY_CONTENT = "content"

        @JvmField
        val CREATOR = object : Parcelable.Creator<RelationRenewalMsg> {
            override fun createFromParcel(source: Parcel): RelationRenewalMsg {
                MethodTracer.i(23130)
                return RelationRenewalMsg(source).also {
                    MethodTracer.o(23130)
                }
            }

            override fun newArray(size: Int): Array<RelationRenewalMsg?> = arrayOfNulls(size)
        }
    }

    var content: String? = null

    /**
     * 以下是解析content中的数据
     */
    var userRelationName: String? = null
    var discount: Int = 0
    var action: String? = null
    var expireTime: Long = 0

    constructor() : super()

    constructor(data: ByteArray?) : super() {
        if (data == null) return
        // Any failure in charset decoding or JSON parsing is caught without logging, leaving
        // content and the parsed fields at null or zero.
        runCatching {
            val jsonStr = String(data, Charset.forName("UTF-8"))
            val jsonObject = JSONObject(jsonStr)
            parseBaseJsonObject(jsonObject)
            if (jsonObject.has(KEY_CONTENT)) {
                content = jsonObject.optString(KEY_CONTENT)
                parseRelationRenewalData()
            }
        }
    }

    constructor(source: Parcel?) : super() {
        // Reads must follow writeToParcel's order, base info first and content second, or each
        // value would be read from the wrong position.
        readFromBaseInfoParcel(source)
        content = ParcelUtils.readFromParcel(source)
        parseRelationRenewalData()
    }

    /**
     * 解析续约的数据
     */
    private fun parseRelationRenewalData() {
        MethodTracer.i(23133)
        if (content.isNullOrEmpty()) {
            MethodTracer.o(23133)
            return
        }
        runCatching {
            // Missing keys fall back to the opt defaults, so a content of {"discount":5} yields
            // discount 5, expireTime 0, and empty strings for userRelationName and action.
            JSONObject(content).apply {
                userRelationName = optString("userRelationName")
                discount = optInt("discount")
                action = optString("action")
                expireTime = optLong("expireTime")
            }
        }.onFailure {
            SocialLogServiceProvider.get().getChatRelationRenewal().e(it.message)
            Logz.e(it)
        }
        MethodTracer.o(23133)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun encode(): ByteArray {
        MethodTracer.i(23134)
        // Only content is added to the base object, so changing the parsed fields without changing
        // content leaves the encoded bytes the same.
        val jsonObject = getBaseJsonObject()
        runCatching {
            jsonObject.putOpt(KEY_CONTENT, content)
        }.onFailure {
            Logz.e(it)
        }
        val jsonStr = jsonObject.toString()
        MethodTracer.o(23134)
        return jsonStr.toByteArray()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        MethodTracer.i(23135)
        writeToBaseInfoParcel(dest)
        ParcelUtils.writeToParcel(dest, content)
        MethodTracer.o(23135)
    }

}
