/*
 * Binds a square-feed voice post row and drives one VoicePlayer per holder. It inflates the voice
 * layout, fills the text with a three-line collapse toggle, and styles the bubble by author
 * gender. The player's listener, installed during convert, switches the play/stop icon, the wave
 * animation and the remaining-time text. Tapping the bubble either starts or resets the player.
 * The attach, visibility, recycle and enter callbacks reset a loaded player so a row that leaves
 * or re-enters view does not keep sounding.
 */
package com.zentezo.zalnera.trend.holders

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendSquareInfo
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.resx.PPResxManager
import com.zalnera.common.utils.PlayerListenerAdapter
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import media.player.core.BaseMediaPlayer
import org.json.JSONObject
import kotlin.math.roundToInt

/**
 * 语音
 */
class SquareTrendVoiceHolder(
    view: View
): BaseSquareTrendHolder(view) {

    /**
     * Created once per holder and reused across binds; convert points it at each item's audio with
     * setUp and replaces its listener.
     */
    private val player: VoicePlayer = VoicePlayer(view.context)
    override fun addLayout(parent: ViewGroup) {
        MethodTracer.i(96216)
        // Inflated with attachToRoot true into the base holder's container, so the ids looked up
        // in convert resolve inside this layout.
        LayoutInflater.from(getContext()).inflate(R.layout.item_view_trend_voice_square, parent, true)
        MethodTracer.o(96216)
    }

    override fun onDestroy() {
        MethodTracer.i(96221)
        super.onDestroy()
        // The player is released after the base teardown; the holder must not start it again after
        // this.
        player.onDestroy()
        MethodTracer.o(96221)
    }

    override fun onViewInvisible() {
        MethodTracer.i(96223)
        super.onViewInvisible()
        // Reset runs only when media is loaded, so an idle player is left untouched.
        if (player.isLoadMedia) player.reset()
        MethodTracer.o(96223)
    }

    override fun onViewRecycled() {
        MethodTracer.i(96220)
        super.onViewRecycled()
        if (player.isLoadMedia) player.reset()
        MethodTracer.o(96220)
    }

    override fun onViewAttachToWindow() {
        MethodTracer.i(96218)
        super.onViewAttachToWindow()
        // Attaching to the window stops any playback left from a previous attachment before the
        // row is shown again.
        if (player.isLoadMedia) player.reset()
        MethodTracer.o(96218)
    }

    override fun onViewVisible() {
        MethodTracer.i(96219)
        super.onViewVisible()
        ((item as TrendSquareInfo?)?.trendInfo)?.let {
            visibleListener?.invoke(itemView, it)
        }
        MethodTracer.o(96219)
    }

    override fun convert(
        context: Context,
        provider: ItemProvider<TrendSquareInfo, DevViewHolder<ItemBean>>,
        data: TrendInfo, position: Int) {
        MethodTracer.i(96217)
        super.convert(context, provider, data, position)
        setText(R.id.social_trend_card_image_and_text_content, data.content)
        val desTextView = getView(R.id.social_trend_card_image_and_text_content) as TextView
        val expandTextView = (getView(R.id.tv_expand) as TextView)
        val descriptionTextContainer = (getView(R.id.fl_trend_content) as ViewGroup)

        // Puts the text in its uncollapsed form: unlimited lines, toggle hidden, and a top margin
        // of 4dp in pixels (density 2.75 gives 11px, density 3 gives 12px).
        val toExpandState = {
            expandTextView.setGone()
            desTextView.maxLines = Integer.MAX_VALUE
            (descriptionTextContainer.layoutParams as LinearLayout.LayoutParams).topMargin =
                (context.resources.displayMetrics.density * 4).roundToInt()
            expandTextView.setText(R.string.str_expand)
        }

        // Applied before measuring so a recycled row starts from the full-height state rather than
        // a previous item's three-line clamp.
        toExpandState.invoke()
        // lineCount is only valid after layout, so the decision is posted to run once the new text
        // has been measured.
        desTextView.post {
            // More than three lines gives a clamped three-line text with the toggle shown and no
            // top margin. Three or fewer lines leaves the text in full with the toggle hidden and
            // the 4dp margin kept.
            if (desTextView.lineCount > 3) {
                expandTextView.setVisible()
                desTextView.maxLines = 3
                (descriptionTextContainer.layoutParams as LinearLayout.LayoutParams).topMargin = 0
            } else {
                expandTextView.setGone()
                desTextView.maxLines = Integer.MAX_VALUE
                (descriptionTextContainer.layoutParams as LinearLayout.LayoutParams).topMargin = (context.resources.displayMetrics.density * 4).roundToInt()
            }
        }
        expandTextView.setOnClickListener {
            // maxLines equal to 3 serves as the collapsed flag, so the toggle flips between 3 and
            // unlimited and swaps the label to match.
            if (desTextView.maxLines == 3) {
                desTextView.maxLines = Integer.MAX_VALUE
                expandTextView.setText(R.string.str_collapse)
            } else {
                desTextView.maxLines = 3
                expandTextView.setText(R.string.str_expand)
            }
        }
        (data.trendAudio)?.run {
            data.author?.let {
                // Gender 0 gets the boy palette and every other value gets the girl palette. A
                // null author skips the whole block, keeping the previous binding's colors and
                // tag.
                if (it.gender == 0) {
                    setBackgroundRes(R.id.ll_bubble, R.drawable.bg_square_trend_voice_boy)
                    setBackgroundRes(R.id.tv_tag, R.drawable.bg_radius_10_d8f7ff)
                    setTextColor(R.id.tv_tag,context.resources.getColor(R.color.color_3dbeff))
                } else {
                    setBackgroundRes(R.id.ll_bubble, R.drawable.bg_square_trend_voice_girl)
                    setBackgroundRes(R.id.tv_tag, R.drawable.bg_radius_10_ffe0e6)
                    setTextColor(R.id.tv_tag,context.resources.getColor(R.color.color_B3FF528B))
                }
                // Only the first tag is shown; an empty list hides the tag view.
                val tagNames = this.tagNames.firstOrNull()
                tagNames?.let {
                    setVisible(R.id.tv_tag, true)
                    setText(R.id.tv_tag, tagNames)
                } ?: setVisible(R.id.tv_tag, false)
            }

            setText(R.id.tv_duration, String.format(context.resources.getString(R.string.voice_time), this.duration))
            // 播放
            player.setUp(this.url)
            setImageResource(R.id.iv_control, R.drawable.ic_trend_play)

            // Replaced on each bind that has audio, so callbacks update the views of the currently
            // bound item.
            player.setMediaListener(object : PlayerListenerAdapter() {
                override fun onStart() {
                    MethodTracer.i(94871)
                    super.onStart()
                    setImageResource(R.id.iv_control, R.drawable.ic_trend_stop)
                    setVisible(R.id.view_svga_indicator, false)
                    // 播放动画
                    val svgaImageView = getView(R.id.iv_svga) as SVGAImageView
                    svgaImageView.setVisible()
                    PPResxManager.loadSvga(svgaImageView, "key_svga_trend_voice_wave")
                    MethodTracer.o(94871)
                }

                override fun onReset() {
                    MethodTracer.i(94873)
                    super.onReset()
                    setText(R.id.tv_duration, String.format(context.resources.getString(R.string.voice_time), this@run.duration))
                    setImageResource(R.id.iv_control, R.drawable.ic_trend_play)
                    setVisible(R.id.view_svga_indicator, true)
                    setVisible(R.id.iv_svga, false)
                    MethodTracer.o(94873)
                }

                override fun onProgress(
                    percent: Int,
                    position: Long,
                    total: Long
                ) {
                    MethodTracer.i(94874)
                    super.onProgress(percent, position, total)
                    // Shows remaining time, truncated to whole seconds. For example, total 15000
                    // and position 3400 give 11600, which is 11.6 and displays as 11.
                    val delay = total - position
                    val t = Math.rint(delay.toDouble())
                    setText(R.id.tv_duration, String.format(context.resources.getString(R.string.voice_time), (t / 1000).toInt()))
                    MethodTracer.o(94874)
                }

                override fun onAutoCompletion() {
                    MethodTracer.i(94872)
                    super.onAutoCompletion()
                    setText(R.id.tv_duration, String.format(context.resources.getString(R.string.voice_time), this@run.duration))
                    setImageResource(R.id.iv_control, R.drawable.ic_trend_play)
                    setVisible(R.id.view_svga_indicator, true)
                    setVisible(R.id.iv_svga, false)
                    MethodTracer.o(94872)
                }

            })
            setOnClickListener(R.id.ll_bubble) {
                // A loaded player means playback is active, so a tap stops it. Otherwise the tap
                // logs the click event and starts playback.
                if (player.isLoadMedia) {
                    player.reset()
                } else {
                    val map = mapOf(
                        "momentId" to data.trendId.toString(),
                        "momentType" to "2"
                    )
                    // The analytics call is wrapped so any throw from reporting does not prevent
                    // player.start from running.
                    try {
                        SpiderBuriedPointManager.get().reportEvent("EVENT_MOMENT_MOMENTSQUARE_CONTENT_CLICK", JSONObject(map), false)
                    } catch (_: Throwable) {}
                    player.start()
                }
            }
        } ?: run {
            // With no audio the bubble's click listener is removed, so a recycled row cannot
            // replay an earlier item's audio.
            setOnClickListener(R.id.ll_bubble, null as View.OnClickListener?)
        }

        MethodTracer.o(96217)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(96222)
        super.onViewEnter(enter)
        if (player.isLoadMedia) player.reset()
        MethodTracer.o(96222)
    }

    override fun onLifecyclePause() {
        MethodTracer.i(96224)
        super.onLifecyclePause()
        MethodTracer.o(96224)
    }
    /**
     * Exposes a setter for the base player's mMediaListener field, which convert uses to attach
     * its per-item listener.
     */
    inner class VoicePlayer(context: Context) : BaseMediaPlayer(context) {

        fun setMediaListener(mediaListener: MediaListener) {
            MethodTracer.i(93574)
            mMediaListener = mediaListener
            MethodTracer.o(93574)
        }
    }

}
