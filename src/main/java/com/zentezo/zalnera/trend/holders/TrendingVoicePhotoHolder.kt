/*
 * Binds a feed item that shows a trend's text, its first image sized by that image's aspect, and
 * an optional voice bar. Tapping the image reports a click event, then either opens the trend page
 * in immersive mode or shows a draggable image viewer dialog. The holder keeps that dialog in a
 * field until it is dismissed. While the dialog is showing, the voice bar's playback events are
 * forwarded to the dialog's media listener, and the dialog is handed the bar's audio controller.
 * Each callback that recycles, hides, pauses, destroys or detaches the item stops playback.
 */
package com.zentezo.zalnera.trend.holders

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.dialog.DraggedImageViewerDialog
import com.zentezo.zalnera.trend.manager.TrendPageHelper
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendVoiceBarView
import com.zentezo.zalnera.trend.ui.view.TrendingVoicePhotoView
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.zentezo.zalnera.trend.utils.trendImageOptions
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.SimpleMediaListener
import com.dorvinia.cylavik.common.base.models.bean.DetailImage
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.library.LZImageLoader
import org.json.JSONObject

class TrendingVoicePhotoHolder(view: View) : LzViewHolder<ItemBean>(view) {
    /**
     * Looked up once when the holder is built. Every use is null-safe, so a layout without the bar
     * simply skips the audio handling.
     */
    private var voiceBarView: TrendVoiceBarView? = view.findViewById(R.id.trendVoiceBarView)
    /**
     * Created on the first image tap and reset to null by the dialog's dismiss listener, so each
     * holder has at most one viewer at a time.
     */
    private var dialog: DraggedImageViewerDialog? = null

    override fun convert(
        context: Context,
        provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>,
        bean: ItemBean,
        position: Int,
    ) {
        // Assumes every bean bound here is a TrendInfo; any other type throws ClassCastException.
        bindTrend(context, provider, bean as TrendInfo, position)
    }

    fun bindTrend(
        context: Context,
        provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>,
        data: TrendInfo,
        position: Int,
    ) {
        // Runs the base binding before the item-specific views are filled in.
        super.convert(context, provider, data, position)
        val view = getView<TrendingVoicePhotoView>(R.id.view_voice_photo_trend)
        val tvContent = getView<TextView>(R.id.social_trend_card_image_and_text_content)
        val tvExpand = getView<TextView>(R.id.tv_expand)
        val flTrendContent = getView<FrameLayout>(R.id.fl_trend_content)
        // A null content is passed on as an empty string.
        TrendViewHelper.setTrendExpandableContentView(tvExpand, tvContent, (data.content ?: ""))
        view.setData(data, position)
        // Only the first image is shown. With no images this whole block is skipped.
        data.trendImages?.firstOrNull()?.let { image ->
            val p = TrendViewHelper.computeImageSize(image.aspect)
            // This cast assumes the frame's parent is a LinearLayout.
            val layoutParams = flTrendContent.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = p.first
            layoutParams.height = p.second
            flTrendContent.layoutParams = layoutParams
            val iv = getView<ShapeableImageView>(R.id.iv_pic)
            LZImageLoader.getInstance().displayImage(image.url ?: "", iv, trendImageOptions)
            setOnClickListener(R.id.iv_pic) {
                onImageClick(view, data, image, this, context, it)
            }
        }
        val trendAudio = data.trendAudio
        if (trendAudio != null) {
            voiceBarView?.setVisible()
            voiceBarView?.setAudio(trendAudio.url, trendAudio.duration)
            // Each override calls super first. It then forwards the event only while a dialog
            // exists and is showing, so the viewer follows the inline playback state.
            voiceBarView?.setOnOuterMediaListener(object : SimpleMediaListener() {
                override fun onAutoCompletion() {
                    super.onAutoCompletion()
                    dialog?.takeIf { it.isDialogShowing }
                        ?.getMediaListener()
                        ?.onAutoCompletion()
                }

                override fun onReset() {
                    super.onReset()
                    dialog?.takeIf { it.isDialogShowing }
                        ?.getMediaListener()
                        ?.onReset()
                }

                override fun onProgress(progress: Int, position: Long, duration: Long) {
                    super.onProgress(progress, position, duration)
                    dialog?.takeIf { it.isDialogShowing }
                        ?.getMediaListener()
                        ?.onProgress(progress, position, duration)
                }

                override fun onStart() {
                    super.onStart()
                    dialog?.takeIf { it.isDialogShowing }
                        ?.getMediaListener()
                        ?.onStart()
                }
            })
            // A click is reported only when the trend view carries a pageCode above zero.
            // runCatching drops any reporting failure, so a failed report cannot break the tap.
            voiceBarView?.setOnBarViewClickListener {
                view?.takeIf { it.pageCode > 0 }?.let { v ->
                    val map = mapOf(
                        "momentId" to data.trendId.toString(),
                        "page" to v.pageCode.toString(),
                        "momentType" to TrendInfo.convert(data.type).toString(),
                    )
                    runCatching {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_MOMENT_FEED_CONTENT_CLICK", JSONObject(map), false)
                    }
                }
            }
        } else {
            // Holders are reused, so hiding the bar here clears any bar left over from a previous
            // item that had audio.
            voiceBarView?.setGone()
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        // This and the following lifecycle callbacks all stop playback, so audio never keeps
        // playing for an item that is no longer in use or on screen.
        voiceBarView?.stopPlayback()
    }

    override fun onViewInvisible() {
        super.onViewInvisible()
        voiceBarView?.stopPlayback()
    }

    override fun onViewEnter(isEnter: Boolean) {
        super.onViewEnter(isEnter)
        voiceBarView?.stopPlayback()
    }

    override fun onLifecyclePause() {
        super.onLifecyclePause()
        voiceBarView?.stopPlayback()
    }

    override fun onDestroy() {
        super.onDestroy()
        voiceBarView?.stopPlayback()
    }

    override fun onViewDetachFromWindow() {
        // Playback is stopped before the base detach runs. The dialog is then dismissed, and its
        // dismiss listener clears the field.
        voiceBarView?.stopPlayback()
        super.onViewDetachFromWindow()
        dialog?.dismissAllowingStateLoss()
    }

    override fun onViewAttachToWindow() {
        super.onViewAttachToWindow()
        (mData as TrendInfo?)?.let {
            (itemView as BaseTrendItemView).renderLiveState(it)
        }
    }

    companion object {
        /**
         * Kept in the companion object, so it receives the holder explicitly to read and store the
         * dialog and the voice bar.
         */
        private fun onImageClick(
            view: TrendingVoicePhotoView?, info: TrendInfo,
            image: DetailImage, holder: TrendingVoicePhotoHolder, context: Context, v: View,
        ) {
            // Every path through this method ends in reportSafely(0), which pairs with this trace
            // start.
            CobraClickReport.startTrace(v)
            view?.takeIf { it.pageCode > 0 }?.let { view1 ->
                val map = mapOf(
                    "momentId" to info.trendId.toString(),
                    "page" to view1.pageCode.toString(),
                    "momentType" to TrendInfo.convert(info.type).toString(),
                )
                runCatching {
                    SpiderBuriedPointManager.get()
                        .reportEvent("EVENT_MOMENT_FEED_CONTENT_CLICK", JSONObject(map), false)
                }
            }
            // In immersive mode the trend page is opened instead of the image viewer
            if (info.localExtra?.immersionTrendSwitch == true) {
                TrendPageHelper.getInstance()
                    .setPageCode(view!!.pageCode)
                    .openTrend(info, 0L, 0)
                CobraClickReport.reportSafely(0)
                return
            }
            val author = info.author
            val images = info.trendImages
            // With no author or no images, no dialog is shown, but the trace is still closed at
            // the end.
            if (author != null && images != null) {
                // An existing dialog is reused rather than replaced.
                if (holder.dialog == null) {
                    holder.dialog = DraggedImageViewerDialog()
                }
                holder.dialog?.let { dialog ->
                    dialog.setCallback {
                        info.author?.let { author ->
                            val userId = author.userId
                            runCatching {
                                SpiderBuriedPointManager.get()
                                    .reportEvent("EVENT_MOMENT_FEED_SAYHI_CLICK", JSONObject(), false)
                            }
                            ModuleServiceUtil.SocialService.socialModuleService.startFromTrend(
                                context, userId
                            )
                        }
                    }
                    val receiverUserPortrait = author.image
                    val audio = info.trendAudio
                    // Arguments in order: the image list, start index 0, portrait, name, text,
                    // audio duration (0 if there is no audio), author id (0L if none), a flag that
                    // is true only when the logged-in user is the author, the voice bar's audio
                    // controller, and the tapped view's size.
                    dialog.show(
                        images,
                        0,
                        receiverUserPortrait,
                        author.name,
                        info.content?.toString(),
                        audio?.duration ?: 0,
                        info.author?.userId ?: 0L,
                        info.author?.let { LoginUserInfoUtil.getUserId() == it.userId } == true,
                        holder.voiceBarView?.getAudioController(),
                        v.width, v.height
                    )
                    // Clearing the field on dismiss makes the next tap build a fresh dialog.
                    dialog.setOnDismissListener {
                        holder.dialog = null
                    }
                }
            }
            CobraClickReport.reportSafely(0)
        }
    }
}
