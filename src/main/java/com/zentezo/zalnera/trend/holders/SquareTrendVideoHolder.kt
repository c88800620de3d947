/*
 * Renders a square-feed video card. convert fills in the text and thumbnail, collapses long text
 * to three lines behind an expand toggle, and makes the thumbnail open a draggable video dialog.
 * The line check runs after layout through a posted ExpandLineCheckRunnable. That runnable shares
 * convert's reset lambda, so both paths restore the same uncollapsed state. Dismissing the dialog
 * calls back into this holder's onVideoDialogDismiss, and analytics reports sit in empty try/catch
 * blocks so a reporting failure never stops the click.
 */
package com.zentezo.zalnera.trend.holders

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.BlockTracer
import com.zentezo.zalnera.common.image.options.ImageOptionsProvider
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendCommonMedia
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.bean.TrendSquareInfo
import com.zentezo.zalnera.trend.dialog.TrendDraggedVideoDialog
import com.zentezo.zalnera.trend.ui.view.AutoImageView
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.dorvinia.cylavik.common.base.router.ModuleServices
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.zalnera.base.utils.LoginUserInfoUtil
import org.json.JSONObject
import kotlin.math.roundToInt

class SquareTrendVideoHolder(view: View) : BaseSquareTrendHolder(view) {

    override fun addLayout(group: ViewGroup) {
        MethodTracer.i(94735)
        LayoutInflater.from(context).inflate(R.layout.item_trend_video_square, group, true)
        MethodTracer.o(94735)
    }

    override fun onViewVisible() {
        MethodTracer.i(94736)
        super.onViewVisible()

        (item as TrendSquareInfo?)?.run {
            trendInfo?.let { trend ->
                visibleListener?.run {
                    invoke(itemView, trend)
                }
            }
        }
        MethodTracer.o(94736)
    }

    override fun convert(
        context: Context,
        provider: ItemProvider<TrendSquareInfo, DevViewHolder<ItemBean>>,
        info: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(94737)
        super.convert(context, provider, info, position)
        setText(R.id.social_trend_card_image_and_text_content, info.content)
        val content =
            getView<TextView>(R.id.social_trend_card_image_and_text_content)
        val expand = getView<TextView>(R.id.tv_expand)
        val image=getView<AutoImageView>(R.id.iv_video)
        val trendContent = getView<ViewGroup>(R.id.fl_trend_content)
        // Restores the uncollapsed state and sets a 12dp top margin on the content container. For
        // example, at density 2.75 the margin is 12 × 2.75 = 33px.
        val reset = reset@{
            MethodTracer.i(93706)
            expand.setGone()
            content.maxLines = Int.MAX_VALUE
            val lp =
                trendContent.layoutParams as LinearLayout.LayoutParams
            lp.topMargin =
                (context.resources.displayMetrics.density * 12).roundToInt()
            expand.setText(R.string.str_expand)
            MethodTracer.o(93706)
        }
        // Runs before the line check so a recycled holder does not keep the previous item's
        // collapsed lines, zero margin or collapse label.
        reset()

        val maxLines = 3
        // The text is laid out with no line cap so lineCount reflects the full text. lineCount is
        // 0 until layout, which is why the check is posted rather than run here.
        content.maxLines = Int.MAX_VALUE
        content.post(
            ExpandLineCheckRunnable(
                content,
                maxLines,
                expand,
                trendContent,
                reset
            )
        )
        // Collapse state is read back from content.maxLines on each click, not stored separately.
        expand.setOnClickListener {
            toggleExpand(
                content, expand, it
            )
        }

        info.trendVideo?.run {
            val pic = thumbnail
            // Aspect is height over width, so a 1080×1920 source gives 1920/1080 ≈ 1.78. Float
            // division means a zero srcWidth yields Infinity or NaN instead of throwing.
            image.setAspect(srcHeight.toFloat()/srcWidth.toFloat())
            setImageUrl(
                R.id.iv_video,
                pic,
                ImageOptionsProvider.defaultOptions()
            )
            setOnClickListener(R.id.iv_video) {
                openVideoDialog(context, info, this, this@SquareTrendVideoHolder, it)
            }
        }.run {
            // The receiver is null when trendVideo is null. The thumbnail's click handler is then
            // cleared so a recycled view cannot open another item's video.
            if (this == null) {
                setOnClickListener(R.id.iv_video, null as View.OnClickListener?)
            }
        }
        MethodTracer.o(94737)
    }

    private fun toggleExpand(content: TextView, expand: TextView, view: View) {
        MethodTracer.i(94738)
        // Exactly 3 means collapsed; any other value collapses to 3. This literal must stay in
        // step with maxLines in convert and the runnable.
        if (content.maxLines == 3) {
            content.maxLines = Int.MAX_VALUE
            expand.setText(R.string.str_collapse)
        } else {
            content.maxLines = 3
            expand.setText(R.string.str_expand)
        }
        MethodTracer.o(94738)
    }

    /**
     * 打开视频弹窗
     */
    private fun openVideoDialog(
        context: Context,
        info: TrendInfo,
        media: TrendCommonMedia,
        holder: SquareTrendVideoHolder,
        view: View
    ) {
        MethodTracer.i(94742)
        val dialog = TrendDraggedVideoDialog(context)
        // Dismissal is routed through onDialogDismiss to holder.onVideoDialogDismiss.
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { di ->
            this.onDialogDismiss(holder, di)
        })
        dialog.setOnSayHiClickListener {
            MethodTracer.i(93915)
            info.author?.run {
                // Say-hi reports and opens the social flow only for a present author with a
                // non-zero userId; otherwise the click does nothing.
                if (userId != 0L) {
                    try {
                        SpiderBuriedPointManager.get().reportEvent(
                            "EVENT_MOMENT_FEED_SAYHI_CLICK",
                            JSONObject(),
                            false
                        )
                    } catch (e: Throwable) {
                    }
                    ModuleServices.SocialModule.service.startFromSayHi(
                        context,
                        userId,
                        name,
                        info.trendId
                    )
                }
            }

            MethodTracer.o(93915)
        }

        // momentType is fixed to "4" for this card, and momentId is sent as a string.
        val map = mapOf(
            "momentId" to "${info.trendId}",
            "momentType" to "4"
        )
        try {
            SpiderBuriedPointManager.get().reportEvent(
                "EVENT_MOMENT_MOMENTSQUARE_CONTENT_CLICK",
                JSONObject(map),
                false
            )
        } catch (e: Throwable) {
        }

        // A missing author passes null image and name and userId 0L. The last flag is true only
        // when a user is logged in and their id equals the author's, and it is false when the
        // author is null. setMuted is applied only if showVideo returns a non-null player.
        dialog.showVideo(
            media.url,
            media.thumbnail,
            info.author?.image,
            info.author?.name,
            info.content,
            info.author?.userId ?: 0L,
            if (LoginUserInfoUtil.isLoggedIn()
            ) LoginUserInfoUtil.getUserId() == info.author?.userId else false
        )?.setMuted(false)

        MethodTracer.o(94742)
    }

    private fun onDialogDismiss(holder: SquareTrendVideoHolder, di: DialogInterface) {
        MethodTracer.i(94740)
        holder.onVideoDialogDismiss()
        MethodTracer.o(94740)
    }

    /**
     * Run posted after layout. If the text exceeds maxLines, for example 5 > 3, it shows the
     * expand button, clamps to maxLines and sets the container's top margin to 0. Otherwise it
     * calls reset, restoring the 12dp margin. The layoutParams cast requires trendContent to sit
     * inside a LinearLayout.
     */
    class ExpandLineCheckRunnable(
        val content: TextView,
        val maxLines: Int,
        val expand: TextView,
        val trendContent: ViewGroup,
        val reset: () -> Unit
    ) : Runnable {
        override fun run() {
            MethodTracer.i(95646)
            val hasMore = content.lineCount > maxLines
            if (hasMore) {
                expand.setVisible()
                content.maxLines = maxLines

                val lp =
                    trendContent.layoutParams as LinearLayout.LayoutParams
                lp.topMargin = 0
            } else {
                reset()
            }
            MethodTracer.o(95646)
        }
    }

}
