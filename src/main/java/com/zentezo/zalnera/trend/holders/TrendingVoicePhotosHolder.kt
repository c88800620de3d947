/*
 * Binds a feed item that shows a trend's expandable text, a nine-square image grid and an optional
 * voice bar. convert casts the item to TrendInfo and hands it to bindTrendContent, which fills the
 * views and wires the clicks. An image tap reports a content-click event when the page code is
 * positive, then opens the trend through TrendPageHelper or a lazily created
 * DraggedImageViewerDialog. Voice bar media callbacks are forwarded to that dialog only while it
 * is showing. Every lifecycle callback except attach stops voice playback.
 */
package com.zentezo.zalnera.trend.holders

import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import android.content.Context
import android.view.View
import android.widget.TextView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.dialog.DraggedImageViewerDialog
import com.zentezo.zalnera.trend.manager.TrendPageHelper
import com.zentezo.zalnera.trend.ui.view.BaseTrendItemView
import com.zentezo.zalnera.trend.ui.view.TrendVoiceBarView
import com.zentezo.zalnera.trend.ui.view.TrendingVoicePhotosView
import com.zentezo.zalnera.trend.utils.TrendViewHelper
import com.zentezo.spider.buried.point.manager.SpiderBuriedPointManager
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.SimpleMediaListener
import com.zalnera.common.widget.nineSquare.view.CommonNineSquareRecyclerView
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import org.json.JSONObject

class TrendingVoicePhotosHolder(view: View) : LzViewHolder<ItemBean>(view) {

    /**
     * Looked up once at construction and reused on every rebind; its audio controller is passed to
     * the dialog so both drive the same playback.
     */
    private var voiceBarView: TrendVoiceBarView? = null
    /**
     * Created on the first image tap that reaches the viewer, reused while it exists, and set back
     * to null on dismiss so a later tap builds a new one.
     */
    private var imageViewerDialog: DraggedImageViewerDialog? = null

    init {
        voiceBarView = view.findViewById<TrendVoiceBarView>(R.id.trendVoiceBarView)
    }

    /**
     * Every item bound here must be a TrendInfo; any other ItemBean makes the cast throw
     * ClassCastException.
     */
    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: ItemBean, position: Int) {
        MethodTracer.i(36695)
        bindTrendContent(context, provider, data as TrendInfo, position)
        MethodTracer.o(36695)
    }

    fun bindTrendContent(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: TrendInfo, position: Int) {
        MethodTracer.i(36686)
        super.convert(context, provider, data, position)

        val mTrendVisibility = getView<TrendingVoicePhotosView>(R.id.view_voice_photos_trend)
        val mTvContent = getView<TextView>(R.id.social_trend_card_image_and_text_content)
        val mTvExpand = getView<TextView>(R.id.tv_expand)
        val trendViewHelper = TrendViewHelper
        // A null content is shown as an empty string.
        trendViewHelper.setTrendExpandableContentView(mTvExpand, mTvContent, data.content ?: "")
        mTrendVisibility.setData(data, position)

        val mRecyclerView = getView<CommonNineSquareRecyclerView>(R.id.recyclerview)
        val list = data.trendImages
        // The click lambda receives the tapped image index and item; the item's width and height
        // are passed on to the viewer dialog.
        mRecyclerView.setImages(list) { index, item ->
            mTrendVisibility?.let {
                // A page code of zero or below skips the event; runCatching drops reporting
                // failures so the tap still goes on to open images.
                if (it.pageCode > 0) {
                    var names = mapOf(
                        "momentId" to data.trendId.toString(),
                        "page" to it.pageCode.toString(),
                        "momentType" to TrendInfo.convert(data.type).toString()
                    )
                    runCatching {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_MOMENT_FEED_CONTENT_CLICK", JSONObject(names), false)
                    }
                }
            }
            // 沉浸式动态开关打开时交给 TrendPageHelper 打开动态
            if (data.localExtra?.immersionTrendSwitch == true) {
                // When the immersion switch is on, the trend opens at the tapped image index and
                // the viewer dialog is skipped.
                TrendPageHelper.getInstance().setPageCode(mTrendVisibility.pageCode).openTrend(data, 0L, index)
                return@setImages
            }

            // A trend with no author or no image list reports the event but opens nothing.
            val user = data.author ?: return@setImages
            val trendImages = data.trendImages ?: return@setImages
            // With no audio attached, the viewer gets a duration of 0.
            val audioTime = data.trendAudio?.duration ?: 0
            if (imageViewerDialog == null) {
                imageViewerDialog = DraggedImageViewerDialog()
            }
            // The callback is replaced on each tap and acts only for a non-zero user id, reporting
            // a say-hi event and opening the social page for that user.
            imageViewerDialog?.setCallback {
                if (user.userId != 0L) {
                    runCatching {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_MOMENT_FEED_SAYHI_CLICK", JSONObject(), false)
                    }
                    ModuleServiceUtil.SocialService.socialModuleService.startFromTrend(context, user.userId)
                }
            }
            // The boolean argument tells the dialog whether the logged-in user is the author; the
            // voice bar's controller is shared so playback continues in the viewer.
            imageViewerDialog?.show(
                trendImages,
                index,
                user.image,
                user.name,
                data.content?.toString() ?: "",
                audioTime, user.userId,
                LoginUserInfoUtil.getUserId() == user.userId, voiceBarView?.getAudioController(),
                item.width, item.height

            )
            // Clearing the field on dismiss means the forwarding listener below stops reaching a
            // closed dialog.
            imageViewerDialog?.setOnDismissListener {
                imageViewerDialog = null
            }

        }

        val audio = data.trendAudio
        if (audio != null) {
            voiceBarView?.setVisible()
            voiceBarView?.setAudio(url = audio.url, duration = audio.duration)
        } else {
            // Without audio the bar is hidden and the method returns early, so neither listener
            // below is set for this item; the trace exit call is repeated so entry and exit stay
            // paired.
            voiceBarView?.setGone()
            MethodTracer.o(36686)
            return
        }

        // Each playback event from the voice bar is mirrored to the viewer dialog so its own
        // progress display tracks the same audio.
        voiceBarView?.setOnOuterMediaListener(object : SimpleMediaListener() {

            override fun onAutoCompletion() {
                MethodTracer.i(36681)
                super.onAutoCompletion()
                // takeIf drops the event when the dialog exists but is not showing.
                imageViewerDialog?.takeIf { it.isDialogShowing }?.getMediaListener()?.onAutoCompletion()
                MethodTracer.o(36681)
            }

            override fun onProgress(progress: Int, position: Long, duration: Long) {
                MethodTracer.i(36683)
                super.onProgress(progress, position, duration)
                imageViewerDialog?.takeIf { it.isDialogShowing }?.getMediaListener()
                    ?.onProgress(progress, position, duration)
                MethodTracer.o(36683)
            }

            override fun onReset() {
                MethodTracer.i(36682)
                super.onReset()
                imageViewerDialog?.takeIf { it.isDialogShowing }?.getMediaListener()?.onReset()
                MethodTracer.o(36682)
            }

            override fun onStart() {
                MethodTracer.i(36680)
                super.onStart()
                imageViewerDialog?.takeIf { it.isDialogShowing }?.getMediaListener()?.onStart()
                MethodTracer.o(36680)
            }
        })

        // A tap on the voice bar reports the same content-click event as an image tap, under the
        // same page-code rule, but opens nothing.
        voiceBarView?.setOnBarViewClickListener {
            mTrendVisibility?.let {
                if (it.pageCode > 0) {
                    var names = mapOf(
                        "momentId" to data.trendId.toString(),
                        "page" to it.pageCode.toString(),
                        "momentType" to TrendInfo.convert(data.type).toString()
                    )
                    runCatching {
                        SpiderBuriedPointManager.get()
                            .reportEvent("EVENT_MOMENT_FEED_CONTENT_CLICK", JSONObject(names), false)
                    }
                }
            }
        }
        MethodTracer.o(36686)
    }

    override fun onDestroy() {
        MethodTracer.i(36690)
        super.onDestroy()
        voiceBarView?.stopPlayback()
        MethodTracer.o(36690)
    }


    override fun onLifecyclePause() {
        MethodTracer.i(36692)
        super.onLifecyclePause()
        voiceBarView?.stopPlayback()
        MethodTracer.o(36692)
    }

    override fun onViewAttachToWindow() {
        MethodTracer.i(36693)
        // The stored item is re-read on attach to refresh the live state; the cast requires the
        // item view to be a BaseTrendItemView.
        super.onViewAttachToWindow()
        (mData as TrendInfo?)?.let {
            (itemView as BaseTrendItemView).renderLiveState(it)
        }
        MethodTracer.o(36693)
    }

    override fun onViewDetachFromWindow() {
        MethodTracer.i(36694)
        // Playback stops before the base detach runs, and the viewer is dismissed with state loss
        // allowed, since detach can happen after state has been saved.
        voiceBarView?.stopPlayback()
        super.onViewDetachFromWindow()
        imageViewerDialog?.dismissAllowingStateLoss()
        MethodTracer.o(36694)
    }

    override fun onViewEnter(enter: Boolean) {
        MethodTracer.i(36691)
        super.onViewEnter(enter)
        voiceBarView?.stopPlayback()
        MethodTracer.o(36691)
    }

    override fun onViewInvisible() {
        MethodTracer.i(36689)
        super.onViewInvisible()
        voiceBarView?.stopPlayback()
        MethodTracer.o(36689)
    }

    override fun onViewRecycled() {
        MethodTracer.i(36688)
        super.onViewRecycled()
        voiceBarView?.stopPlayback()
        MethodTracer.o(36688)
    }
}
