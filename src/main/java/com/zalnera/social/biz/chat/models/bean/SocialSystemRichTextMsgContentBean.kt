/*
 * Builds a parcelable system rich-text message content from a JSON string: parseFrom reads both
 * texts and the click type itself, and hands the clickAction value to
 * SocialSystemRichTextMsgContentClickActionBean.parseFrom, so the nested object is parsed
 * separately.
 */
package com.zalnera.social.biz.chat.models.bean

import android.os.Parcelable
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
data class SocialSystemRichTextMsgContentBean(
    val text: String?, // 被操作者可见操作文案
    val senderText: String?, // 操作者可见操作文案
    val clickAction: SocialSystemRichTextMsgContentClickActionBean?,
    val clickActionType: Int // 是否点击跳转，0表示全都跳，1 表示只有操作者 可跳转，2表示只有被操作者可跳转
) : Parcelable {

    companion object {

        public const val TYPE_ACTION_CLICK_ALL = 0
        public const val TYPE_ACTION_CLICK_SENDER = 1
        public const val TYPE_ACTION_CLICK_RECEIVER = 2

        fun parseFrom(json: String?): SocialSystemRichTextMsgContentBean? {
            MethodTracer.i(23215)
            try {
                if (json == null) return null
                val jsonObject = JSONObject(json)
                // A missing clickActionType reads as 0 through optInt, so such messages fall back
                // to TYPE_ACTION_CLICK_ALL.
                return SocialSystemRichTextMsgContentBean(
                    jsonObject.optString("text"),
                    jsonObject.optString("senderText"),
                    SocialSystemRichTextMsgContentClickActionBean.parseFrom(
                        jsonObject.optString("clickAction")
                    ),
                    jsonObject.optInt("clickActionType")
                )
            } catch (e: Throwable) {
                // Any parse failure, such as malformed JSON, returns null to the caller instead of
                // throwing.
                return null
            } finally {
                MethodTracer.o(23215)
            }
        }
    }
}
