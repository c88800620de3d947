package com.zalnera.social.biz.chat.views.widget

import android.view.View
import android.content.Context
import android.widget.RelativeLayout
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.IMGiftMsg
import com.dorvinia.cylavik.common.base.utils.shape.ShapeBuilder
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.sdk.platformtools.StringUtils
import com.zalnera.base.utils.LoginUserInfoUtil
import io.rong.imlib.model.Message
import org.json.JSONException
import org.json.JSONObject

class ChatGiftIMItemView @JvmOverloads constructor(
    context: Context?
) : RelativeLayout(context) {
    // the views of R.layout.view_chat_gift_im_item (were kotlinx.android.synthetic properties)
    private val View.iv_im_gift_icon: android.widget.ImageView get() = findViewById(R.id.iv_im_gift_icon)
    private val View.tv_im_gift_count: android.widget.TextView get() = findViewById(R.id.tv_im_gift_count)
    private val View.tv_im_gift_desc: android.widget.TextView get() = findViewById(R.id.tv_im_gift_desc)
    private val View.tv_im_gift_name: android.widget.TextView get() = findViewById(R.id.tv_im_gift_name)

    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_chat_gift_im_item, this)

    }

    fun render(message: Message) {

        // Non-gift message content is ignored, leaving whatever the view showed before.
        if (message.content != null && message.content is IMGiftMsg) {
            val msg = message.content as IMGiftMsg
            if (!StringUtils.isEmpty(msg.content)) {
                try {
                    // Malformed JSON or a missing gift object is caught here; missing text keys fall back to an empty
                    // string instead of failing.
                    val json = JSONObject(msg.content)
                    // Messages sent by the current user get the sender text and a right-side bubble shape
                    if (LoginUserInfoUtil.getUserId().toString() == message.senderUserId) {
                        tv_im_gift_desc.text = json.optString("sendText", "")
                        // The smaller 4f top-right corner points the bubble toward the sender's
                        // side; the received case mirrors it on the top-left.
                        ShapeBuilder.create(0).topLeftRadius(12f).bottomLeftRadius(12f).bottomRightRadius(12f).topRightRadius(4f).solidColor(R.color.white).into(this)
                    } else {
                        tv_im_gift_desc.text = json.optString("receiveText", "")
                        ShapeBuilder.create(0).topLeftRadius(4f).bottomLeftRadius(12f).bottomRightRadius(12f).topRightRadius(12f).solidColor(R.color.white).into(this)
                    }
                    // getJSONObject throws a JSONException when "gift" is absent or not an object,
                    // which the catch below handles.
                    val giftJson = json.getJSONObject("gift")
                    tv_im_gift_name.text = giftJson.optString("giftName", "")
                    // The count defaults to "1" when "giftAmount" is missing, so the label reads
                    // "x 1".
                    tv_im_gift_count.text = "x ${giftJson.optString("giftAmount", "1")}"
                    LZImageLoader.getInstance().displayImage(
                        giftJson.optString("image"),
                        iv_im_gift_icon
                    )
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            }
        }

    }

    fun reset() {

    }
}
