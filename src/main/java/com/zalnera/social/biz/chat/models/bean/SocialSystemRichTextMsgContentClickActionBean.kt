/*
 * Parses the click target of a system rich-text message from JSON into a parcelable bean;
 * SocialSystemRichTextMsgContentBean.parseFrom calls it with the text of its clickAction field.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class SocialSystemRichTextMsgContentClickActionBean(
    val action: String, // 点击后需要NPA交互的链接
    val bizType: Int // 业务类型
) : Parcelable {

    companion object {

        public const val BUSINESS_TYPE_NORMAL = 0

        @Deprecated("RichTextMsg的旧逻辑，这里应该用不到")
        public const val BUSINESS_TYPE_USER_RELATION_RELIEVE = 1


        fun parseFrom(json: String?): SocialSystemRichTextMsgContentClickActionBean? {
            MethodTracer.i(23225)
            try {
                if (json == null) return null
                val jsonObject = JSONObject(json)

                // A missing bizType reads as 0 through optInt, which is BUSINESS_TYPE_NORMAL.
                return SocialSystemRichTextMsgContentClickActionBean(
                    jsonObject.optString("action"),
                    jsonObject.optInt("bizType")
                )
            } catch (e: Throwable) {
                // Returning null here leaves the outer bean with a null clickAction rather than
                // failing its whole parse.
                return null
            } finally {
                MethodTracer.o(23225)
            }
        }
    }
}
