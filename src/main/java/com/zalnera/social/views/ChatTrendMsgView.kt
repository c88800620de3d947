/*
 * Shows a trend preview inside a chat, built from a TrendSayHiMsg whose content field holds a JSON
 * object. init inflates the binding and applies the background shapes, so render can then be
 * called any number of times on the same instance. render reads the JSON with defaults for missing
 * keys. For a system-created message it hides the preview card; otherwise it fills in the text and
 * shows either a gradient voice tile (type 3) or a loaded image, with a video marker for type 5.
 * In both cases it sets the title row and a click action that opens trend detail by id.
 */
package com.zalnera.social.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.onClick
import com.zalnera.base.ext.visibleOrGone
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
     * Error and fallback both point to default_image, so a failed or missing image load shows that
     * picture.
     */
    private val imageOptions: ImageLoaderOptions =
        ImageLoaderOptions
            .Builder()
            .setErrorRes(R.drawable.default_image)
            .setFallbackRes(R.drawable.default_image)
            .build()
    private lateinit var vb: ViewChatTrendMsgViewBinding

    init {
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

    fun render(message: TrendSayHiMsg) {
        MethodTracer.i(132492)
        // Empty content skips everything, so the views keep whatever the previous render set.
        if (!TextUtils.isEmpty(message.content)) {
            // Anything thrown while parsing or binding is caught here, so the remaining views also
            // keep their earlier state.
            try {
                val jsonObject = JSONObject(message.content)
                // The opt getters return the given default when a key is absent, so a missing id
                // becomes 0 and the click action below does nothing.
                val id = jsonObject.optLong("id", 0L)
                val userId = jsonObject.optLong("userId", 0L)
                val type = jsonObject.optInt("type", 0)
                val title = jsonObject.optString("title", "")
                val content = jsonObject.optString("content", "")
                val dataStr = jsonObject.optString("dataStr", "")
                val img = jsonObject.optString("img", "")
                val duration = jsonObject.optInt("duration", 0)
                val operate = jsonObject.optInt("operate", 0)
                val createdBySystem = jsonObject.optBoolean("createdBySystem", false)

                if (!createdBySystem) { // 如果不是系统的消息
                    vb.rlTrenMsgLayout.visibleOrGone(true)
                    vb.trendContent.text = content
                    vb.trendData.text = dataStr
                    if (type == 3) {
                        // Type 3 shows no picture: the drawable is cleared, and a gradient
                        // background with a voice icon takes its place.
                        vb.trendImage.setImageDrawable(null)
                        vb.ivTrendVedioPlay.visibleOrGone(false)
                        vb.ivTrendVoicePlay.visibleOrGone(true)
                        ShapeUtils.of(0)
                            .cornerRadius(5f)
                            .gradientColors("#4096fd", "#60fdff")
                            .gradientOrientation("TR_BL")
                            .solidColor(R.color.white)
                            .into(vb.trendImage)
                        // The duration is shown as the raw number with a seconds mark, so 12
                        // becomes 12″.
                        vb.trendVoiceDuration.text = "$duration″"
                    } else {
                        vb.ivTrendVoicePlay.visibleOrGone(false)
                        vb.ivTrendVedioPlay.visibleOrGone(type == 5)
                        // Removes any gradient a previous type 3 render left on this reused view
                        // before the image loads.
                        vb.trendImage.background = null
                        LZImageLoader.getInstance().displayImage(img, vb.trendImage, imageOptions)
                    }
                } else {
                    vb.rlTrenMsgLayout.visibleOrGone(false)
                }
                // The title is shown only when it is non-empty, whether or not the message was
                // created by the system.
                vb.tvTrendTitle.visibleOrGone(TextUtils.isEmpty(title).not())
                vb.tvTrendTitle.text = title
                vb.rlTrenMsgLayout.onClick {
                    // Only a positive id opens the detail screen; the call always passes 0 as its
                    // third argument.
                    if (id > 0) { // 打开动态详情
                        ModuleServiceUtil
                            .TrendService.trendModuleService
                            .startTrendInfoActivity(context, id, 0)
                    }
                }
            } catch (e: Throwable) {

            }
        }
        MethodTracer.o(132492)
    }
}
