/*
 * Keeps one optional video for a trend being composed, shows it in a view inflated from a
 * ViewStub, and reports empty or non-empty changes to the listener. Adding starts a picker with
 * request code 6, and onActivityResult then stores or reloads the video, rebinds the view and
 * shows it. Deleting asks for confirmation first. setVisible(false) also clears the stored video,
 * so hiding and emptying always happen together.
 */
package com.zentezo.zalnera.trend.ui.provider

import com.zentezo.zalnera.trend.bean.ITrendMedia
import android.app.Activity
import android.content.Intent
import android.view.ViewStub
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendVideo
import com.zentezo.zalnera.trend.ui.view.PublicTrendVedioView
import com.zentezo.zalnera.trend.utils.TrendUtil
import com.zalnera.base.ext.quickVisible
import com.zalnera.common.utils.DraggedVideoDialog
import com.zalnera.component.ui.dialog.showCommonDialog
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity

class VideoTrendProvider : ITrendProvider {

    /**
     * 监听器
     */
    private var listener: TrendProvider.OnTrendProviderListener? = null

    /**
     * 视频体
     */
    private var video: TrendVideo? = null

    /**
     * Null until the stub inflates, so view calls made before initView are skipped through the
     * safe calls.
     */
    private var vedioView: PublicTrendVedioView? = null

    @JvmOverloads
    constructor(video: TrendVideo? = null) {
        this.video = video
    }

    fun getVideo(): TrendVideo? = video

    fun setVideo(video: TrendVideo?) { this.video = video }
    override fun getTrendType(): Int {
        return 5
    }

    /**
     * Returns the video alone, or an empty list when none is set; the video's path and duration
     * are not checked here.
     */
    override fun getUploadInfos(): List<ITrendMedia> {
        MethodTracer.i(38788)
        val list = ArrayList<ITrendMedia>()
        video?.let {
            list.add(it)
        }
        MethodTracer.o(38788)
        return list
    }

    override fun setOnTrendProviderListener(listener: TrendProvider.OnTrendProviderListener) {
        MethodTracer.i(38787)
        this.listener = listener
        MethodTracer.o(38787)
    }

    override fun hasContent(): Boolean {
        MethodTracer.i(38792)
        val isEmpty = !isEmpty()
        MethodTracer.o(38792)
        return isEmpty
    }

    override fun initView(activity: BaseActivity) {
        MethodTracer.i(38789)

        // The listener is set before inflate() because it fires during inflation; it binds the
        // current video and wires the view's add, delete and play callbacks.
        activity.findViewById<ViewStub>(R.id.viewstub_trend_pic_vedio).let {
            it.setOnInflateListener { _, view ->
                if (view is PublicTrendVedioView) {
                    vedioView = view
                    view.bindTrendVideo(video)
                    vedioView?.onPublicTrendVedioViewListenter = object : PublicTrendVedioView.OnPublicTrendVedioViewListenter{
                        override fun onVedioAdd() {
                            MethodTracer.i(38785)
                            TrendUtil.openVideoChoose(activity, 6)
                            MethodTracer.o(38785)
                        }

                        override fun onVedioDelete() {
                            MethodTracer.i(38784)
                            activity.showCommonDialog(PPResUtil.getString4(R.string.tips),
                                    PPResUtil.getString4(R.string.social_public_trend_video_delete_tip),
                                    PPResUtil.getString4(R.string.delete),
                                    PPResUtil.getString4(R.string.cancel),
                                    {
                                        // Dialog callback: it resets the old object before
                                        // dropping the reference, clears the view and reports the
                                        // trend as empty.
                                        MethodTracer.i(38782)
                                        video?.reset()
                                        video = null
                                        vedioView?.bindTrendVideo(null)
                                        listener?.onTrendEmptyChange(true, getTrendType())
                                        MethodTracer.o(38782)
                                    }
                            )
                            MethodTracer.o(38784)
                        }

                        override fun onVedioPlay(trendVideo: TrendVideo) {
                            MethodTracer.i(38786)
                            // Seeking is turned off only when the dialog returns a player.
                            var player = DraggedVideoDialog.show(trendVideo.vedioPath, trendVideo.thumbnail).getPlayer()
                            player?.setSeekEnabled(false)
                            MethodTracer.o(38786)
                        }

                    }
                }
            }
            it.inflate()
        }

        MethodTracer.o(38789)
    }

    /**
     * {@inheritDoc}
     */
    override fun isEmpty(): Boolean {
        MethodTracer.i(38790)
        // Empty if the path is missing or the duration is not positive. Example: a path with
        // duration 0 gives true here but false in isFullEmpty.
        val empty = video?.vedioPath.isNullOrEmpty() || (video?.vedioDuration ?: 0) <= 0
        MethodTracer.o(38790)
        return empty
    }

    /**
     * {@inheritDoc}
     */
    override fun isFullEmpty(): Boolean {
        MethodTracer.i(38791)
        // Because it uses &&, this is true only when the path is missing and the duration is not
        // positive.
        val empty = video?.vedioPath.isNullOrEmpty() && (video?.vedioDuration ?: 0) <= 0
        MethodTracer.o(38791)
        return empty
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        MethodTracer.i(38795)
        // Handles only a successful result for request code 6 from the picker; without an inflated
        // view there is no context, and nothing happens.
        if (resultCode == Activity.RESULT_OK && requestCode == 6) {
            vedioView?.context?.let {
                TrendUtil.onSystemVideoGetResultHandler(it, data)?.let {
                    // A first result is stored directly; a later one reloads the existing object,
                    // so the same instance stays referenced.
                    if (video == null) {
                        video = it
                    } else {
                        video?.reload(it)
                    }
                    vedioView?.bindTrendVideo(video)
                    setVisible(true)
                    listener?.onTrendEmptyChange(false, getTrendType())
                } ?: kotlin.run {
                    setVisible(false)
                    listener?.onTrendEmptyChange(true, getTrendType())
                }
            }
        } else {
            // On cancel an existing video is kept; only when there is none is the view hidden and
            // emptiness reported.
            if (video == null) {
                setVisible(false)
                listener?.onTrendEmptyChange(true, getTrendType())
            }
        }
        MethodTracer.o(38795)
    }


    /**
     * 视图是否显示
     */
    override fun setVisible(show: Boolean) {
        MethodTracer.i(38794)
        vedioView?.quickVisible(show)
        // Hiding drops the video too, so isEmpty becomes true afterwards.
        if (!show) {
            clearVideo()
        }
        MethodTracer.o(38794)
    }

    /**
     * {@inheritDoc}
     */
    override fun onResume() {

    }

    /**
     * {@inheritDoc}
     */
    override fun onPause() {

    }

    /**
     * {@inheritDoc}
     */
    override fun onDestroy() {

    }

    /**
     * Unlike the delete callback, this does not notify the listener.
     */
    private fun clearVideo() {
        MethodTracer.i(38793)
        video?.reset()
        video = null
        vedioView?.bindTrendVideo(null)
        MethodTracer.o(38793)
    }
}
