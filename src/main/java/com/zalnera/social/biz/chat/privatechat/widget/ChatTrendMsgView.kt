/*
 * Renders a trend share inside a chat as a card, filled from a JSON string carried in a
 * TrendSayHiMsg's content. The init block inflates the binding and styles the card container once,
 * and render fills it on each call. Render parses the JSON, then toggles the content, media and
 * title views depending on the system flag and the resource type. It also rebinds the card's click
 * to open the trend's detail screen.
 */
package com.zalnera.social.biz.chat.privatechat.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.click
import com.zalnera.base.ext.quickVisible
import com.zalnera.social.R
import com.zalnera.social.biz.chat.models.bean.TrendSayHiMsg
import com.zalnera.social.databinding.ViewChatTrendMsgViewBinding
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import org.json.JSONObject

class ChatTrendMsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view in init, so render can use it.
     */
    private lateinit var vb: ViewChatTrendMsgViewBinding
    /**
     * Shows the default image when the remote image fails to load or its URL is missing.
     */
    private val imageOptions: ImageLoaderOptions

    init {
        imageOptions = ImageLoaderOptions.Builder()
            .setErrorRes(R.drawable.default_image)
            .setFallbackRes(R.drawable.default_image)
            .build()
        vb = ViewChatTrendMsgViewBinding.inflate(LayoutInflater.from(context), this, true)

        ShapeUtils.of(0)
            .cornerRadius(8f)
            .solidColor(R.color.white)
            .into(vb.rlTrenMsgLayout)
        ShapeUtils.of(0)
            .topLeftRadius(5f)
            .bottomRightRadius(5f)
            .solidColor(R.color.black_30)
            .into(vb.rlTrenMsgLayout)
    }

    @SuppressLint("SetTextI18n")
    fun render(message: TrendSayHiMsg) {
        MethodTracer.i(24583)
        // Null or empty content skips all parsing and leaves the views as they are.
        if (!TextUtils.isEmpty(message.content)) {

            // Malformed JSON throws here and runCatching swallows it. The view then keeps whatever
            // an earlier render or a partial update left on it.
            runCatching {
                val json = JSONObject(message.content)
                // Missing keys fall back to these defaults. For example, a missing "id" gives 0,
                // which makes the click below do nothing.
                val trendId = json.optLong("id", 0L)
                val trendUserId = json.optLong("userId", 0L)
                val resType = json.optInt("type", 0)
                val title = json.optString("title", "")
                val content = json.optString("content", "")
                val dataStr = json.optString("dataStr", "")
                val imgUrl = json.optString("img", "")
                val voiceDuration = json.optInt("duration", 0)
                val operate = json.optInt("operate", 0)
                val createdBySystem = json.optBoolean("createdBySystem", false)

                // System-created trends hide the whole card, yet the title below is still updated.
                if (!createdBySystem) {
                    vb.rlTrenMsgLayout.quickVisible(true)
                    vb.trendContent.text = content
                    vb.trendData.text = dataStr
                    // Type 3 draws a gradient tile with a voice icon and a duration instead of
                    // loading an image.
                    if (resType == 3) {
                        // Clears the image a previous render may have loaded into this view.
                        vb.trendImage.setImageDrawable(null)
                        vb.ivTrendVedioPlay.quickVisible(false)
                        vb.ivTrendVoicePlay.quickVisible(true)
                        ShapeUtils.of(0)
                            .cornerRadius(5f)
                            .gradientColors("#4096fd", "#60fdff")
                            .gradientOrientation("TR_BL")
                            .solidColor(R.color.white)
                            .into(vb.trendImage)
                        // Appends a double-prime mark, so a duration of 12 shows as 12″.
                        vb.trendVoiceDuration.text = "$voiceDuration″"
                    } else {
                        vb.ivTrendVoicePlay.quickVisible(false)
                        // The video play icon shows only for type 5. Any other non-voice type
                        // shows the plain image.
                        vb.ivTrendVedioPlay.quickVisible(resType == 5)
                        // Removes the gradient background a previous type-3 render may have set.
                        vb.trendImage.background = null
                        LZImageLoader.getInstance().displayImage(imgUrl, vb.trendImage, imageOptions)
                    }
                } else {
                    vb.rlTrenMsgLayout.quickVisible(false)
                }
                vb.tvTrendTitle.quickVisible(!TextUtils.isEmpty(title))
                vb.tvTrendTitle.text = title
                // The listener is replaced on every successful render, so it captures the current
                // trendId.
                vb.rlTrenMsgLayout.click {
                    MethodTracer.i(24581)
                    // Non-positive ids, including the default 0, open nothing.
                    if (trendId > 0) {
                        ModuleServiceUtil.TrendService.trendModuleService.startTrendInfoActivity(
                            context,
                            trendId,
                            0
                        )
                    }
                    MethodTracer.o(24581)
                }
            }
        }
        MethodTracer.o(24583)
    }
}
