/*
 * Manages a draft made of picked images plus an optional voice recording, shown in a view that is
 * inflated from a ViewStub. Every view call is null-safe on trendView, so image and voice calls
 * change nothing on screen until initView has inflated the view. The recording is held in
 * trendVoice and mirrored into the view. It is cleared either by the view's delete callback or by
 * a TrendVoiceDeleteEvent received through EventBus, which the instance joins on construction and
 * leaves in onDestroy. Emptiness and the upload list come from the view's current images and the
 * held voice, and changes reach the shared listener as type numbers.
 */
package com.zentezo.zalnera.trend.ui.provider

import com.zentezo.zalnera.trend.bean.ITrendMedia
import android.content.Intent
import android.view.ViewStub
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendImage
import com.zentezo.zalnera.trend.bean.TrendVoice
import com.zentezo.zalnera.trend.events.TrendVoiceDeleteEvent
import com.zentezo.zalnera.trend.ui.view.PublicTrendVoiceAndPicView
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PicVoiceTrendProvider : ITrendProvider {
    private var trendView: PublicTrendVoiceAndPicView? = null
    private var listener: TrendProvider.OnTrendProviderListener? = null
    private var trendVoice: TrendVoice? = null

    /**
     * Registering at construction means the instance receives TrendVoiceDeleteEvent from creation
     * until onDestroy unregisters it; the isRegistered check avoids registering the same object
     * twice.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun setOnTrendProviderListener(listener: TrendProvider.OnTrendProviderListener) {
        MethodTracer.i(38573)
        this.listener = listener
        MethodTracer.o(38573)
    }

    override fun getTrendType(): Int {
        // Sent as fromType in every listener callback below.
        return 4
    }

    override fun setVisible(show: Boolean) {
        MethodTracer.i(38580)
        trendView?.quickVisible(show)
        MethodTracer.o(38580)
    }

    override fun isEmpty(): Boolean {
        MethodTracer.i(38577)
        // Empty only when both conditions hold: no voice path (a null voice or a null or empty
        // path) and no images in the view. For example, a voice with a path and zero images is not
        // empty.
        val empty = (trendVoice?.voicePath.isNullOrEmpty()) && getImages().isEmpty()
        MethodTracer.o(38577)
        return empty
    }

    override fun hasContent(): Boolean {
        MethodTracer.i(38579)
        val hasContent = !(isEmpty())
        MethodTracer.o(38579)
        return hasContent
    }

    private fun clearVoice() {
        MethodTracer.i(38576)
        // Only acts while a voice is held. The voice is reset and handed back to the view before
        // the field is nulled, so the view shows the cleared state. The listener is then told to
        // switch from 4 to 1, and repeated calls do nothing.
        trendVoice?.let { voice ->
            voice.reset()
            trendView?.setVoice(voice)
            trendVoice = null
            listener?.onTrendTypeSwitch(getTrendType(), 1)
        }
        MethodTracer.o(38576)
    }

    override fun getUploadInfos(): List<ITrendMedia> {
        MethodTracer.i(38574)
        val uploadList = ArrayList<ITrendMedia>()
        getImages().forEach {
            // Only images in MODE_IMAGE are uploaded and other modes are skipped; the held voice
            // is appended last, so the order is images first, then voice.
            if (it.mode == TrendImage.MODE_IMAGE) {
                uploadList.add(it)
            }
        }
        trendVoice?.let {
            uploadList.add(it)
        }


        MethodTracer.o(38574)
        return uploadList
    }

    override fun initView(activity: BaseActivity) {
        MethodTracer.i(38575)
        // The early return means the stub is looked up and inflated at most once per instance.
        if (this.trendView != null) {
            MethodTracer.o(38575)
            return
        }
        var viewStub = activity.findViewById<ViewStub>(R.id.viewstub_trend_pic_pic_voice)
        // The listener is attached before inflate(), so trendView is assigned during that call. If
        // the inflated view has another type, trendView stays null and all view calls stay no-ops.
        viewStub.setOnInflateListener(ViewStub.OnInflateListener { stub, inflated ->
            if (inflated is PublicTrendVoiceAndPicView) {
                trendView = inflated
                trendView?.setOnVoicePicTrendImageListener(object : PublicTrendVoiceAndPicView.OnVoicePicTrendImageListener {
                    override fun onAudioDeleted() {
                        MethodTracer.i(38571)
                        clearVoice()
                        MethodTracer.o(38571)
                    }

                    // Clearing the images reports a switch from 4 to 3 and leaves the held voice
                    // untouched.
                    override fun onImagesClear() {
                        MethodTracer.i(38572)
                        listener?.onTrendTypeSwitch(getTrendType(), 3)
                        MethodTracer.o(38572)
                    }
                })
            }
        })
        viewStub.inflate()
        MethodTracer.o(38575)

    }

    override fun onPause() {
        MethodTracer.i(38582)
        trendView?.stopVoice()
        MethodTracer.o(38582)
    }

    override fun onResume() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onDestroy() {
        MethodTracer.i(38581)
        EventBus.getDefault().unregister(this)
        // Playback is stopped on destroy as well as on pause.
        trendView?.stopVoice()
        MethodTracer.o(38581)
    }

    override fun isFullEmpty(): Boolean {
        MethodTracer.i(38578)
        val isEmpty = isEmpty()
        MethodTracer.o(38578)
        return isEmpty
    }

    /**
     * 提供已选择的图片
     */
    fun getImages(): ArrayList<TrendImage> {
        MethodTracer.i(38583)
        // Copies into a new list on each call, so callers can change the result without touching
        // the view; it returns an empty list before initView.
        val images = arrayListOf<TrendImage>()
        trendView?.getTrendImages()?.forEach {
            images.add(it)
        }
        MethodTracer.o(38583)
        return images
    }

    /**
     * 设置图片
     */
    fun setImages(images: List<TrendImage>) {
        MethodTracer.i(38584)
        trendView?.setTrendImages(images)
        // Visibility follows only the given list, so passing an empty list hides the view even
        // when a voice is set.
        setVisible(images.isNotEmpty())
        MethodTracer.o(38584)
    }

    /**
     * 添加图片
     */
    fun showImages(images: List<TrendImage>) {
        MethodTracer.i(38585)
        // Images are appended, but visibility depends only on the passed list: adding zero images
        // hides the view while earlier images remain.
        trendView?.addImages(images)
        setVisible(images.isNotEmpty())
        MethodTracer.o(38585)
    }

    /**
     * MAIN delivery runs clearVoice, and so its view changes, on the main thread whichever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrendVoiceDeleteEvent(event: TrendVoiceDeleteEvent) {
        MethodTracer.i(38587)
        clearVoice()
        MethodTracer.o(38587)
    }

    /**
     * 设置录音数据
     */
    fun setTrendVoice(trendVoice: TrendVoice) {
        MethodTracer.i(38586)
        this.trendVoice = trendVoice
        setVisible(true)
        trendView?.setVoice(trendVoice)
        // Reports non-empty with fromType 4 right away, even if the view is not inflated yet.
        listener?.onTrendEmptyChange(false, getTrendType())
        MethodTracer.o(38586)
    }

    /**
     * 提供录音数据
     */
    fun getTrendVoice(): TrendVoice? {
        return trendVoice
    }

}
