/*
 * Binds a list item that has a voice clip with a play/stop button. When the cover media type is 2,
 * the item also shows a muted, looping cover video. bind stores the bean, loads the voice url into
 * the holder's single VoicePlayer and connects its listener to updatePlayState and showDuration.
 * Those two swap the button icon, the sound animation and the seconds label. The video player is
 * created lazily and only starts through attachVideo, which mounts a texture view in the item's
 * container. releaseVideo and stopVoice tear playback down, and scroll-out and recycling call both
 * of them.
 */
package com.zalnera.voicecall.match.mvvm.provider.holder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.isHasEnoughMemory
import com.zalnera.base.ext.isNull
import com.zalnera.common.utils.SimpleMediaListener
import com.zalnera.common.widget.CommonEffectWalrusView
import com.zalnera.voicecall.R
import com.zalnera.voicecall.match.cobub.LimitedLikeCallCobub
import com.zalnera.voicecall.match.model.bean.LimiteLikeCallBean
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.common.mediacontroller.CommonAudioController
import com.dorvinia.cylavik.common.mediacontroller.CommonTextureView
import com.dorvinia.cylavik.common.mediacontroller.CommonVideoController
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlin.math.round

/**
 * Holds exactly one VoicePlayer, created in init. It holds at most one VideoPlayer, created on the
 * first bind that needs one and reused on later binds.
 */
class LimiteLikeCallHolder(
    view: View,
    bottomMargin: Int = 142.getDp()
) : LzViewHolder<ItemBean>(view) {

    /**
     * Muted, looping video controller that renders into whichever container was attached last. It
     * has no container until attachContainer is called, so a media interface created before that
     * adds no view.
     */
    inner class VideoPlayer(context: Context) : CommonVideoController(context) {
        /**
         * Cleared by stop2, so each new playback needs attachContainer again.
         */
        private var container: ViewGroup? = null
        private var textureView: CommonTextureView? = null
        /**
         * Kept next to the superclass url so attachVideo can tell whether there is anything to
         * play.
         */
        private var videoUrl: String? = null

        init {
            mute = true
            looping = true
        }

        override fun getVideoType(): Int = 2

        fun attachContainer(viewGroup: ViewGroup) {
            MethodTracer.i(30125)
            container = viewGroup
            MethodTracer.o(30125)
        }

        fun getVideoUrl() = videoUrl

        override fun setUrl(url: String?) {
            MethodTracer.i(30126)
            super.setUrl(url)
            videoUrl = url
            MethodTracer.o(30126)
        }

        override fun getTextureView() = textureView

        /**
         * Builds a fresh full-size, centered CommonTextureView each time the media interface is
         * created. If an earlier texture view exists, the container is emptied first so two
         * surfaces never stack. The new view uses the media interface as its surface texture
         * listener.
         */
        override fun onMediaInterfaceCreated() {
            MethodTracer.i(30130)
            container?.let {
                textureView?.let {
                    container?.removeAllViews()
                }
                val textView = CommonTextureView(context, this)
                textView.surfaceTextureListener = mediaInterface
                container?.addView(textView, FrameLayout.LayoutParams(-1, -1, Gravity.CENTER))
                textureView = textView
            }
            MethodTracer.o(30130)
        }

        /**
         * Besides stopping, removes the texture view and forgets the container. This is why a
         * releaseVideo followed by attachVideo mounts the view again.
         */
        override fun stop2() {
            MethodTracer.i(30129)
            super.stop2()
            container?.removeAllViews()
            container = null
            MethodTracer.o(30129)
        }

        override fun startTimer() {
            MethodTracer.i(30128)
            super.startTimer()
            MethodTracer.o(30128)
        }

        override fun complete() {
            MethodTracer.i(30127)
            super.complete()
            MethodTracer.o(30127)
        }
    }

    /**
     * Audio controller whose only addition is a public setter for the listener that bind installs.
     */
    inner class VoicePlayer(context: Context) : CommonAudioController(context) {
        fun setMediaListener(mediaListener: MediaListener) {
            MethodTracer.i(30131)
            this.mediaListener = mediaListener
            MethodTracer.o(30131)
        }
    }

    /**
     * Rebinding replaces callBean and the voice url. If the new item has no voice url, the player's
     * url is cleared and it keeps the earlier listener.
     */
    @Throws(Exception::class)
    fun bind(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: LimiteLikeCallBean, position: Int) {
        MethodTracer.i(30136)
        // Goes to the superclass convert, because this class's convert override forwards back to
        // bind and would recurse.
        super.convert(context, provider, data, position)

        // Stored before the listener is set, so a later updatePlayState(false) reads this item's
        // voiceDuration.
        callBean = data
        if (data.voiceUrl == null) voicePlayer.setUrl("")
        data.voiceUrl?.let {
            voicePlayer.setUrl(it)
            voicePlayer.setMediaListener(object : SimpleMediaListener() {
                override fun onAutoCompletion() {
                    MethodTracer.i(30134)
                    super.onAutoCompletion()
                    updatePlayState(false)
                    MethodTracer.o(30134)
                }

                override fun onProgress(progress: Int, position: Long, duration: Long) {
                    MethodTracer.i(30133)
                    super.onProgress(progress, position, duration)
                    // Shows the remaining whole seconds. For example, duration 15000 and position
                    // 3200 give 11800 / 1000 = 11.8, which toInt truncates to 11, shown as 11'.
                    showDuration((round((duration - position).toDouble()) / 1000).toInt())
                    MethodTracer.o(30133)
                }

                override fun onStart() {
                    MethodTracer.i(30132)
                    super.onStart()
                    updatePlayState(true)
                    MethodTracer.o(30132)
                }

                override fun onReset() {
                    MethodTracer.i(30135)
                    super.onReset()
                    updatePlayState(false)
                    MethodTracer.o(30135)
                }
            })
        }

        // Reset on every bind and captures this holder, so a click acts on the holder's current
        // callBean and voicePlayer.
        playContainer.setOnClickListener {
            onPlayClick(this, it)
        }

        // Only type 2 cover media is played as video, and only when free memory is at least
        // minimumMemory. Otherwise any existing video player's url is cleared, so attachVideo does
        // nothing.
        videoPlayer?.setUrl(null)
        if (data.voiceImgUrlType == 2) {
            data.voiceImgUrl?.let { url ->
                if (isHasEnoughMemory(minimumMemory)) {
                    // One player is reused across rebinds, so only the first qualifying bind
                    // allocates one.
                    if (videoPlayer.isNull()) {
                        videoPlayer = VideoPlayer(context)
                    }
                    videoPlayer?.setUrl(url)
                    // attachVideo checks memory again and skips if the player already has a media
                    // interface, so a video that is already running is not restarted.
                    attachVideo()
                }
            }
        }

        MethodTracer.o(30136)
    }

    /**
     * 切换播放按钮图标与声音动效
     */
    private fun updatePlayState(play: Boolean) {
        MethodTracer.i(30137)
        // Playing: pause icon, static background removed and the svga effect shown in its place.
        // Stopped: play icon, animation interrupted, static background restored, and the label
        // reset to the bean's full voiceDuration. The reset is skipped when there is no bean or no
        // duration.
        if (play) {
            playIcon.setImageDrawable(PPResUtil.getDrawable(R.drawable.voicecall_ic_limitelike_pause))
            effectWalrusView.background = null
            effectWalrusView.showEffect(
                CommonEffectInfo("assets://svga/limited_like_call.svga", 3)
            )
        } else {
            playIcon.setImageDrawable(PPResUtil.getDrawable(R.drawable.voicecall_ic_limited_like_play))
            effectWalrusView.interruptAnim()
            effectWalrusView.background =
                PPResUtil.getDrawable(R.drawable.voicecall_item_sound_icon)
            callBean?.voiceDuration?.let { showDuration(it) }
        }
        MethodTracer.o(30137)
    }

    private fun showDuration(duration: Int) {
        MethodTracer.i(30138)
        // Appends an apostrophe, so 12 is shown as 12'.
        setText(R.id.tvCardDuration, "$duration'")
        MethodTracer.o(30138)
    }

    companion object {
        /**
         * Toggles on the player's current state. When idle, it starts playback, unless a voice
         * call is in progress; then it only closes the click report, and nothing plays or is
         * tracked. When playing, it tracks stop and then stops. A missing voiceId or carid is
         * tracked as an empty string.
         */
        private fun onPlayClick(holder: LimiteLikeCallHolder, view: View) {
            MethodTracer.i(30146)
            CobraClickReport.startTrace(view)
            if (!holder.voicePlayer.isPlaying) {
                if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) {
                    // Each exit path closes the trace begun by startTrace.
                    CobraClickReport.reportSafely(0)
                    MethodTracer.o(30146)
                    return
                }
                // The icon and effect switch before play3 so the button reacts at once. The
                // listener's onStart applies the same state again when playback actually begins.
                holder.updatePlayState(true)
                holder.voicePlayer.play3()
                LimitedLikeCallCobub.trackVoiceClick(
                    (holder.callBean?.voiceId ?: "").toString(),
                    (holder.callBean?.carid ?: "").toString(),
                    "play"
                )
            } else {
                LimitedLikeCallCobub.trackVoiceClick(
                    (holder.callBean?.voiceId ?: "").toString(),
                    (holder.callBean?.carid ?: "").toString(),
                    "stop"
                )
                holder.stopVoice()
            }
            CobraClickReport.reportSafely(0)
            MethodTracer.o(30146)
        }
    }


    /**
     * Set in bind and read by the listener callbacks and click tracking. Null until the first
     * bind.
     */
    private var callBean: LimiteLikeCallBean? = null

    private val screenWidth = ViewUtils.getScreenWidth(ApplicationContext.getAppContext())
    private val effectWalrusView: CommonEffectWalrusView = view.findViewById(R.id.cewSound)
    private val playIcon: ImageView = view.findViewById(R.id.limiteLikePlayIv)
    private val playContainer: View = view.findViewById(R.id.limitedLikeContainerPlay)
    private val videoContainer: FrameLayout = view.findViewById(R.id.playVideoContainr)
    private var videoPlayer: VideoPlayer? = null
    /**
     * Assigned in init, which runs after the view fields above, so it is never read unset.
     */
    private var voicePlayer: VoicePlayer

    // 最小可用内存
    private val minimumMemory = 15728640

    /**
     * Runs after the property initializers declared above it, so the looked-up views are available
     * here. The item container width becomes the screen width minus 48dp.
     */
    init {
        effectWalrusView.background =
            PPResUtil.getDrawable(R.drawable.voicecall_item_sound_icon)
        voicePlayer = VoicePlayer(view.context)
        val cl = view.findViewById<ConstraintLayout>(R.id.itemCotainer)
        cl.layoutParams.width = ViewUtils.getScreenWidth(view.context) - 48.getDp()
    }

    /**
     * Mounts and plays only when memory suffices, a player exists, the player holds a non-empty
     * url and it has no media interface yet. Calling it again while a video runs does nothing.
     */
    fun attachVideo() {
        MethodTracer.i(30143)
        if (isHasEnoughMemory(minimumMemory)) {
            videoPlayer?.let {
                if (!it.getVideoUrl().isNullOrEmpty() && !it.hasMediaInterface()) {
                    videoPlayer?.attachContainer(getView<View>(R.id.playVideoContainr) as ViewGroup)
                    videoPlayer?.play3()
                }
            }
        }
        MethodTracer.o(30143)
    }

    fun releaseVideo() {
        MethodTracer.i(30144)
        // stop2 runs only when a media interface exists, so releasing an idle or never-played
        // video does nothing.
        if (videoPlayer?.hasMediaInterface() == true) {
            videoPlayer?.stop2()
        }
        MethodTracer.o(30144)
    }

    fun stopVoice() {
        MethodTracer.i(30145)
        // Same guard as releaseVideo: a voice player that never started is left untouched.
        if (voicePlayer.hasMediaInterface()) {
            voicePlayer.stop2()
        }
        MethodTracer.o(30145)
    }

    fun startPlayback() {
        MethodTracer.i(30139)
        // While a voice call is active, neither voice nor video starts.
        if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(true)) {
            MethodTracer.o(30139)
            return
        }
        // Voice starts first, then the video, which attachVideo still gates on memory and url.
        voicePlayer.play3()
        attachVideo()
        MethodTracer.o(30139)
    }

    fun stopAll() {
        MethodTracer.i(30140)
        // The same two stop steps used on invisibility and recycling.
        stopVoice()
        releaseVideo()
        MethodTracer.o(30140)
    }

    override fun onViewInvisible() {
        MethodTracer.i(30142)
        super.onViewInvisible()
        // Stops both players when the item goes out of view.
        stopVoice()
        releaseVideo()
        MethodTracer.o(30142)
    }

    override fun onViewRecycled() {
        MethodTracer.i(30141)
        super.onViewRecycled()
        // Stops both players before the holder is reused for another item, so audio or video from
        // the old item doesn't keep running.
        stopVoice()
        releaseVideo()
        MethodTracer.o(30141)
    }

    @Throws(Exception::class)
    override fun convert(context: Context, provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>, data: ItemBean, position: Int) {
        MethodTracer.i(30147)
        // The cast throws ClassCastException for any other ItemBean, so this provider can only be
        // given LimiteLikeCallBean items.
        bind(context, provider, data as LimiteLikeCallBean, position)
        MethodTracer.o(30147)
    }
}
