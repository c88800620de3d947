/*
 * Keeps one optional voice recording for a trend and shows it in a view inflated from a ViewStub.
 * A voice arrives through setVoice, while the add button only runs a callback that the caller
 * supplies. Removal comes either from the view's delete callback or from a TrendVoiceDeleteEvent
 * on the default EventBus, and both paths go through resetVoice, which notifies the listener. The
 * provider registers itself on construction, so onDestroy must be called to unregister it and
 * release the player.
 */
package com.zentezo.zalnera.trend.ui.provider

import com.zentezo.zalnera.trend.bean.ITrendMedia
import android.content.Intent
import android.view.ViewStub
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendVoice
import com.zentezo.zalnera.trend.events.TrendVoiceDeleteEvent
import com.zentezo.zalnera.trend.ui.view.PublicTrendVoiceView
import com.zalnera.base.ext.quickVisible
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class VoiceTrendProvider : ITrendProvider {

    init {
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    /**
     * 添加按钮回调
     */
    private var addButtonAction: (() -> Unit)? = null

    /**
     * 监听器
     */
    private var listener: TrendProvider.OnTrendProviderListener? = null

    /**
     * 语音体
     */
    private var voice: TrendVoice? = null

    private var voiceView: PublicTrendVoiceView? = null

    override fun getTrendType(): Int {
        return 3
    }

    override fun getUploadInfos(): List<ITrendMedia> {
        MethodTracer.i(38800)
        val list = ArrayList<ITrendMedia>()
        voice?.let {
            list.add(it)
        }
        MethodTracer.o(38800)
        return list
    }

    /**
     * 设置语音体
     */
    fun setVoice(voice: TrendVoice) {
        // The view is shown before binding, and the listener is told the trend now has content
        // whatever the voice holds.
        MethodTracer.i(38809)
        this.voice = voice
        setVisible(true)
        voiceView?.bindTrendVoice(voice)
        listener?.onTrendEmptyChange(false, getTrendType())
        MethodTracer.o(38809)
    }

    /**
     * 设置添加按钮回调
     */
    fun setAddButtonAction(l: () -> Unit) {
        MethodTracer.i(38812)
        addButtonAction = l
        MethodTracer.o(38812)
    }



    override fun setOnTrendProviderListener(listener: TrendProvider.OnTrendProviderListener) {
        MethodTracer.i(38799)
        this.listener = listener
        MethodTracer.o(38799)
    }

    override fun hasContent(): Boolean {
        MethodTracer.i(38805)
        val isEmpty = !isEmpty()
        MethodTracer.o(38805)
        return isEmpty
    }

    override fun initView(activity: BaseActivity) {
        MethodTracer.i(38801)
        // Returns early once the view exists, so repeated calls do not inflate the stub again.
        if (null != voiceView) {
            MethodTracer.o(38801)
            return
        }
        activity.findViewById<ViewStub>(R.id.viewstub_trend_pic_voice).let {
            it.setOnInflateListener { _, view ->
                if (view is PublicTrendVoiceView) {
                    voiceView = view
                    view.mOnPublicTrendVoiceViewListener = object:PublicTrendVoiceView.OnPublicTrendVoiceViewListener{
                        override fun onAddButtonClick() {
                            MethodTracer.i(38797)
                            // Does nothing until setAddButtonAction has supplied a callback.
                            addButtonAction?.let {
                                it()
                            }
                            MethodTracer.o(38797)
                        }

                        override fun onDeleted() {
                            MethodTracer.i(38798)
                            resetVoice()
                            MethodTracer.o(38798)
                        }
                    }
                }
            }
            it.inflate()
        }

        MethodTracer.o(38801)
    }

    /**
     * {@inheritDoc}
     */
    override fun isEmpty(): Boolean {
        MethodTracer.i(38803)
        // Reads the URL and duration from the view rather than from voice, so before inflation
        // this is always true.
        val empty =
            voiceView?.voiceUrl.isNullOrEmpty() || (voiceView?.duration ?: 0) <= 0
        MethodTracer.o(38803)
        return empty
    }

    /**
     * {@inheritDoc}
     */
    override fun isFullEmpty(): Boolean {
        MethodTracer.i(38804)
        // Same check as isEmpty: true if either the URL is missing or the duration is not
        // positive.
        val empty =
            voiceView?.voiceUrl.isNullOrEmpty() || (voiceView?.duration ?: 0) <= 0
        MethodTracer.o(38804)
        return empty
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

    }

    /**
     * 视图是否显示
     */
    override fun setVisible(show: Boolean) {
        MethodTracer.i(38806)
        // Only toggles visibility; unlike the video provider, hiding keeps the stored voice.
        voiceView?.quickVisible(show)
        MethodTracer.o(38806)
    }

    override fun onResume() {

    }

    override fun onPause() {
        MethodTracer.i(38808)
        // Playback is stopped by resetting the view's player.
        stopPlayback()
        MethodTracer.o(38808)
    }

    override fun onDestroy() {
        MethodTracer.i(38807)
        EventBus.getDefault().unregister(this)
        voiceView?.resetPlayer()
        MethodTracer.o(38807)
    }

    /**
     * 停止播放
     */
    private fun stopPlayback() {
        MethodTracer.i(38811)
        voiceView?.resetPlayer()
        MethodTracer.o(38811)
    }

    /**
     * 清除语音体
     */
    private fun resetVoice() {
        MethodTracer.i(38802)
        // With a voice set, it is reset and the reset object is rebound so the view shows it
        // cleared, then emptiness is reported; with none set, no notification is sent.
        voice?.let {
            it.reset()
            voiceView?.bindTrendVoice(it)
            listener?.onTrendEmptyChange(true, getTrendType())
        }
        // The reference is dropped after rebinding, so a second delete finds null and stays
        // silent.
        voice = null
        MethodTracer.o(38802)
    }

    /**
     * Delivered on the main thread, so the view is updated there even when the event is posted
     * from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrendVoiceDeleteEvent(event: TrendVoiceDeleteEvent) {
        MethodTracer.i(38810)
        resetVoice()
        MethodTracer.o(38810)
    }
}
