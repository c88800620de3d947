/*
 * Supplies the multi-adapter with feed rows for TrendInfo items whose type is 5. It wraps each new
 * TrendingVideoView in a TrendingVideoHolder and binds its text, cover image and click handling.
 * create passes every new view to the constructor's viewCreateDelegate before wrapping it, and
 * convert casts its arguments and forwards them to bindData. bindData shows the text fully
 * expanded, then after layout collapses long text to three lines with a toggle handled by
 * toggleExpand. A tap on the cover either opens the trend through TrendPageHelper or shows a
 * dragged video dialog.
 */
package com.zentezo.zalnera.trend.ui.provider

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.dialog.TrendDraggedVideoDialog
import com.zentezo.zalnera.trend.holders.TrendingVideoHolder
import com.zentezo.zalnera.trend.manager.TrendPageHelper
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendingVideoView
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.BaseViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import org.json.JSONObject

/**
 * Invoked once for each created view, before its holder exists, so the owner can configure every
 * TrendingVideoView this provider builds.
 */
class TrendingVideoProvider(
    private val viewCreateDelegate: (BaseTrendItemView) -> Unit
) : ItemProvider<ItemBean, DevViewHolder<*>>() {

    /**
     * Both casts are unchecked, so a holder not built by create or a bean that is not a TrendInfo
     * throws ClassCastException; isInstance keeps non-TrendInfo beans away from this provider.
     */
    override fun convert(context: Context, holder: DevViewHolder<*>, bean: ItemBean, i: Int) {
        MethodTracer.i(38766)
        bindData(context, holder as TrendingVideoHolder, bean as TrendInfo, i)
        MethodTracer.o(38766)
    }

    /**
     * viewType and layout return the same resource id, so the layout id also serves as this
     * provider's view type key.
     */
    override fun viewType(): Int {
        return R.layout.item_view_trend_video
    }

    override fun layout(): Int {
        return R.layout.item_view_trend_video
    }

    /**
     * Any item of another class gives false instead of throwing, so mixed lists can be routed to
     * other providers.
     */
    override fun isInstance(item: Any, position: Int): Boolean {
        MethodTracer.i(38762)
        val boolean = when (item) {
            is TrendInfo -> item.type == 5
            else -> false
        }
        MethodTracer.o(38762)
        return boolean
    }

    override fun create(view: View): DevViewHolder<*> {
        MethodTracer.i(38765)
        val baseViewHolder = createHolder(view)
        MethodTracer.o(38765)
        return baseViewHolder
    }

    fun createHolder(view: View): TrendingVideoHolder {
        MethodTracer.i(38761)
        // The cast requires item_view_trend_video to inflate to a TrendingVideoView root,
        // otherwise it fails before the holder is built.
        viewCreateDelegate(view as TrendingVideoView)
        val trendingVideoHolder = TrendingVideoHolder(view)
        MethodTracer.o(38761)
        return trendingVideoHolder
    }

    fun bindData(
        context: Context,
        helper: TrendingVideoHolder,
        data: TrendInfo,
        position: Int
    ) {
        MethodTracer.i(38763)
        data.let {
            val videoView = helper.getView<TrendingVideoView>(R.id.view_video_trend)
            helper.setText(R.id.social_trend_card_image_and_text_content, it.content)
            val content = helper.getView<TextView>(R.id.social_trend_card_image_and_text_content)
            val expand = helper.getView<TextView>(R.id.tv_expand)
            val flCover = helper.getView<ClipFrameLayout>(R.id.fl_trend_content)

            // Restores the expanded state with the toggle hidden, because a recycled holder may
            // still carry the collapsed line limit and visible toggle of a previous item.
            val reset = {
                expand.setGone()
                content.maxLines = Int.MAX_VALUE
                expand.setText(R.string.str_expand)
            }
            reset.invoke()
            if (TrendUtil.isTrendDetailPage(content)) {
                TrendUtil.isTrendDetailPage(content)
            } else {
                // once laid out, collapse long text to three lines and show the expand toggle
                content.post {
                    MethodTracer.i(38755)
                    // lineCount is read inside post so it reflects a layout pass with the new
                    // text: five lines collapse to three and show the toggle, while two lines run
                    // reset again.
                    val lineCount = content.lineCount
                    if (lineCount > 3) {
                        expand.setVisible()
                        content.maxLines = 3
                    } else {
                        reset.invoke()
                    }
                    MethodTracer.o(38755)
                }
            }

            // The listener is set on every bind so it captures this bind's content and toggle
            // views.
            expand.setOnClickListener { view: View ->
                toggleExpand(content, expand, view)
            }
            videoView.setData(it, position)

            val trendVideo = it.trendVideo

            if (trendVideo != null) {
                // The ratio goes to TrendViewHelper.computeImageSize, whose pair is written as
                // width then height; the cast requires fl_trend_content to sit inside a
                // LinearLayout.
                val ratio = 1.3888888f
                val imageSize = TrendViewHelper.computeImageSize(ratio)
                val layoutParams = flCover.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = imageSize.first
                layoutParams.height = imageSize.second
                flCover.layoutParams = layoutParams

                //set cover image
                if (trendVideo.thumbnail.isNotEmpty()) {
                    helper.setImageUrl(R.id.ivVideo, trendVideo.thumbnail)
                } else {
                    helper.setImageUrl(R.id.ivVideo, trendVideo.url)
                }

                if (helper.setOnClickListener(
                        R.id.ivVideo,
                        object : OnLizhiClickListener(1000L) {
                            override fun onNoDoubleClick(v: View?) {
                                MethodTracer.i(38758)
                                val itemView = helper.itemView as TrendingVideoView
                                itemView?.let { pageView ->
                                    if (pageView.pageCode > 0) {
                                        val param: Map<String, String> = mapOf(
                                            "momentId" to data.trendId.toString(),
                                            "page" to pageView.pageCode.toString(),
                                            "momentType" to TrendInfo.convert(data.type).toString()
                                        )
                                        try {
                                            SpiderBuriedPointManager.get().reportEvent(
                                                "EVENT_MOMENT_FEED_CONTENT_CLICK",
                                                JSONObject(param as Map<*, *>),
                                                false
                                            )
                                        } catch (e: Throwable) {
                                        }
                                    }
                                }
                                // When localExtra exists and immersionTrendSwitch is on, the trend
                                // opens through TrendPageHelper with the video view's page code
                                // and 0L, and the method returns before any dialog is built;
                                // MethodTracer.o is called first so it still pairs with the
                                // earlier MethodTracer.i.
                                val localExtra = data.localExtra
                                localExtra?.let {
                                    if (it.immersionTrendSwitch) {
                                        TrendPageHelper.getInstance().setPageCode(videoView.pageCode)
                                            .openTrend(data, 0L)
                                        MethodTracer.o(38758)
                                        return
                                    }
                                }

                                // A missing author gives a null image and name and a user id of
                                // 0L; the final flag is true only when a user is logged in and the
                                // author's id matches the current user.
                                val dialog = TrendDraggedVideoDialog.show(
                                    trendVideo.url,
                                    trendVideo.thumbnail,
                                    data.author?.image,
                                    data.author?.name,
                                    data.content?.toString(),
                                    data.author?.userId ?: 0L,
                                    LoginUserInfoUtil.isLoggedIn() && LoginUserInfoUtil.isCurrentUser(
                                        data.author?.userId ?: 0L
                                    )
                                )
                                // The dialog is added as a lifecycle observer only for
                                // AppCompatActivity contexts; any other context leaves it
                                // unobserved.
                                if (context is AppCompatActivity) {
                                    context.lifecycle.addObserver(dialog)
                                }
                                // The callback reports the say-hi event and then starts the social
                                // flow for the author's id; when the author or its userId is null,
                                // it does nothing.
                                dialog.setCallback {
                                    MethodTracer.i(38756)
                                    val trendUserId = data.author?.userId
                                    if (trendUserId != null) {
                                        try {
                                            SpiderBuriedPointManager.get().reportEvent(
                                                "EVENT_MOMENT_FEED_SAYHI_CLICK",
                                                JSONObject(),
                                                false
                                            )
                                        } catch (e: Throwable) {
                                        }
                                        ModuleServiceUtil.SocialService.socialModuleService.startFromTrend(
                                            context,
                                            trendUserId
                                        )
                                    }
                                    MethodTracer.o(38756)
                                }
                                // Seeking is turned off only if the dialog returns a player.
                                dialog.getPlayer()?.setSeekEnabled(false)
                                MethodTracer.o(38758)
                            }
                        }
                    ) == null
                ) {
                    helper.setOnClickListener(R.id.ivVideo, null)
                }

            } else {
                // Without a trendVideo the cover's listener is cleared so a recycled holder does
                // not keep the previous item's handler.
                helper.setOnClickListener(R.id.ivVideo, null)
            }
        }
        MethodTracer.o(38763)
    }

    /**
     * A maxLines of exactly 3 counts as collapsed and expands; any other value, such as
     * Int.MAX_VALUE after reset, collapses to 3. The toggle is visible only when the text ran past
     * three lines.
     */
    private fun toggleExpand(tvTextView: TextView, tvExpand: TextView, view: View) {
        MethodTracer.i(38764)
        CobraClickReport.startTrace(view)
        if (tvTextView.maxLines == 3) {
            tvTextView.maxLines = Int.MAX_VALUE
            tvExpand.setText(R.string.str_collapse)
        } else {
            tvTextView.maxLines = 3
            tvExpand.setText(R.string.str_expand)
        }
        CobraClickReport.reportSafely(0)
        MethodTracer.o(38764)

    }

}
