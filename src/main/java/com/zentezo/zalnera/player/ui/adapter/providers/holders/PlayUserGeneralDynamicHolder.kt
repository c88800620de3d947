/*
 * Binds one player user card into a list row: avatar, name, age, persona, timbre, order count,
 * rating, an optional muted looping video and an optional voice clip. convert fills the views and
 * gives both inner players a URL, or an empty string when the card has none. Video playback begins
 * only when playVideo attaches a texture view to fl_container. Pause, invisible, recycle and leave
 * callbacks reset any loaded player, while becoming visible or entering reports an exposure
 * through the provider, using the position and persona cached at bind. VoiceProgressListener
 * passes voice callbacks back to the holder to update the countdown text and the wave animation.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.media.player.BaseAudioPlayer
import app.media.player.BaseVideoPlayer
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.events.UserCardVisibleEvent
import com.zentezo.zalnera.player.tracker.PlayerBannerTracker
import com.zentezo.zalnera.player.ui.adapter.providers.PlayUserGeneralDynamicProvider
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.asString
import com.zalnera.base.ext.formatRate
import com.zalnera.base.ext.gone
import com.zalnera.base.ext.visible
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.glide.GlideImageLoader
import com.zalnera.common.utils.PlayerListenerAdapter
import com.renrerel.devkit.media.MediaListener
import com.renrerel.devkit.media.core.MediaController
import com.renrerel.devkit.media.jzvd.JZTextureView
import com.dorvinia.cylavik.common.base.router.module.ModuleServices
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.SvgaUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import org.greenrobot.eventbus.EventBus

/**
 * polymerizeId, pageType and source are passed unchanged to PlayerBannerTracker when the voice
 * clip is played; the provider receives exposure reports.
 */
class PlayUserGeneralDynamicHolder(
        view: View,
        provider: PlayUserGeneralDynamicProvider,
        private val polymerizeId: Long,
        private var pageType: Int,
        private val source: Int
) : LzViewHolder<PlayerUserCard>(view) {
    /**
     * Created once per holder and reused across binds; each convert calls setUp on it with the new
     * card's first video URL.
     */
    var mVideoPlayer: VideoPlayer = VideoPlayer(view.context)
    /**
     * convert sets this, and onViewRecycled sets it to -1, so exposure reports are skipped until
     * the holder is bound again.
     */
    private var mCachePosition = 0; //当前被填充的索引
    var mVoicePlayer: VoicePlayer = VoicePlayer(view.context)
    /**
     * Holds the persona of a bound user for exposure reports; convert replaces it only when the
     * user has a non-null persona.
     */
    private var personaName = ""
    private var mProvider: PlayUserGeneralDynamicProvider = provider

    /**
     * Releases both players when the holder is destroyed, so nothing keeps playing after the list
     * is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        mVoicePlayer.onDestroy()
        mVideoPlayer.onDestroy()
    }

    /**
     * Each player is reset only if it has media loaded, so idle players are left alone.
     */
    override fun onLifecyclePause() {
        super.onLifecyclePause()
        if (mVoicePlayer.isLoadMedia()) {
            mVoicePlayer.reset()
        }
        if (mVideoPlayer.isLoadMedia()) {
            mVideoPlayer.reset()
        }
    }

    override fun onViewInvisible() {
        super.onViewInvisible()
        if (mVoicePlayer.isLoadMedia()) {
            mVoicePlayer.reset()
        }
        if (mVideoPlayer.isLoadMedia()) {
            mVideoPlayer.reset()
        }
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        if (mVoicePlayer.isLoadMedia()) {
            mVoicePlayer.reset()
        }
        if (mVideoPlayer.isLoadMedia()) {
            mVideoPlayer.reset()
        }
        // With -1, the mCachePosition >= 0 guard in onViewVisible and onViewEnter blocks reports
        // for an unbound holder.
        mCachePosition = -1
    }

    override fun onViewVisible() {
        super.onViewVisible()
        // Reports only when the whole row is on screen (ratio 1f); partly visible rows send
        // nothing.
        if (DensityUtils.isViewVisible(itemView, 1f)) { //可见时上报曝光
            if (mCachePosition >= 0) {
                item?.user?.let {
                    mProvider.report(item?.polymerizeId!!, it.userId, mCachePosition, personaName, item!!.reportJson)
                }
            }
        }
        // Posted on every visible callback, whether or not a report was sent.
        EventBus.getDefault().post(UserCardVisibleEvent())
    }


    /**
     * Entering repeats the fully-visible exposure report; leaving stops any loaded voice or video,
     * as onViewInvisible does.
     */
    override fun onViewEnter(enter: Boolean) {
        super.onViewEnter(enter)
        if (enter) {
            if (DensityUtils.isViewVisible(itemView, 1f)) { //可见时上报曝光
                if (mCachePosition >= 0) {
                    item?.user?.let {
                        mProvider.report(item?.polymerizeId!!, it.userId, mCachePosition, personaName, item!!.reportJson)
                    }
                }
            }
        } else {
            if (mVoicePlayer.isLoadMedia()) {
                mVoicePlayer.reset()
            }
            if (mVideoPlayer.isLoadMedia()) {
                mVideoPlayer.reset()
            }
        }
    }


    /**
     * True when a video URL is set and MediaController reports that nothing is playing, which
     * tells a caller that playVideo can start this row.
     */
    fun isVideoLoaded(): Boolean {
        return (!mVideoPlayer.url.isNullOrEmpty() && !MediaController.CURRENT_PLAYING())
    }

    /**
     * Does nothing if the card has no video or the video is already loaded; the container must be
     * set before start because initTextureView reads it.
     */
    fun playVideo() {
        val videoUrl = if (mVideoPlayer.url.isNullOrEmpty()) {
            null
        } else mVideoPlayer
        videoUrl?.let {
            if (!it.isLoadMedia()) {
                val container: ViewGroup = getView(R.id.fl_container)
                it.setContainer(container)
                it.start()
            }
        }
    }

    /**
     * Besides filling the views, this sets up both players and the voice click handler for the new
     * card, replacing whatever the previous card left.
     */
    override fun convert(context: Context, provider: ItemProvider<PlayerUserCard, DevViewHolder<ItemBean>>, data: PlayerUserCard, position: Int) {
        super.convert(context, provider, data, position)
        mCachePosition = position
        // The online dot follows onlineStatus.
        setVisible(R.id.view_online, data.onlineStatus)
        data.user?.let {
            val ivBigAvatar = getView<ImageView>(R.id.iv_big_avatar)
            val avatarImageView = getView<ImageView>(R.id.iv_avatar)
            val glideService = GlideImageLoader
            glideService.loadRoundCornerImage(context, it.portrait?.url.toString(), ivBigAvatar, 8)
            setText(R.id.tv_age, "${it.age}岁")
            setText(R.id.tv_name, it.name)
            // gender 1 picks the female drawables and border colour; any other value picks the
            // male ones.
            if (it.gender == 1) {
                setBackgroundResource(R.id.ll_voice, R.drawable.bg_female_voice_img_list_small)
                setBackgroundResource(R.id.play_btn, R.drawable.tab_user_play_btn_female_white_bg)
                setBackgroundResource(R.id.tv_timbre, R.drawable.bg_female_timbre)
                glideService.loadImage(context, it.portrait?.url.toString(), avatarImageView,
                        glideService.buildBorderOptions(context, 2f, context.resources.getColor(R.color.color_ffb1fa), R.drawable.default_user_cover))
            } else {
                setBackgroundResource(R.id.ll_voice, R.drawable.bg_male_voice_img_list_small)
                setBackgroundResource(R.id.play_btn, R.drawable.tab_user_play_btn_male_white_bg)
                setBackgroundResource(R.id.tv_timbre, R.drawable.bg_male_timbre)
                glideService.loadImage(context, it.portrait?.url.toString(), avatarImageView,
                        glideService.buildBorderOptions(context, 2f, context.resources.getColor(R.color.color_76c8ff), R.drawable.default_user_cover))
            }
            // A null or empty timbre hides the label rather than showing blank text.
            if (!it.timbre.isNullOrEmpty()) {
                setVisible(R.id.tv_timbre, true)
                setText(R.id.tv_timbre, it.timbre)
            } else {
                setVisible(R.id.tv_timbre, false)
            }
            it.persona?.let {
                setText(R.id.tv_persona, it)
                personaName = it
            }
        }
        // Counts of 100000 or more show the fixed 10万+ label, counts from 10000 show count / 10000
        // with 万+ (23456 gives 2万+), and smaller counts show the plain number.
        setText(R.id.tv_service_count, String.format(context.resources.getString(R.string.str_order_service_count), if (data.playerOrderCount >= 100000) "10万+" else if (data.playerOrderCount >= 10000) (data.playerOrderCount / 10000).toString() + "万+" else data.playerOrderCount.toString()))
        // A rate of zero or less hides the praise label.
        if (data.satisfyRate <= 0) {
            getView<TextView>(R.id.tv_appraise).gone()
        } else {
            setText(R.id.tv_appraise, R.string.str_order_praise_rate.asString() + data.satisfyRate.formatRate() + "%")
            getView<TextView>(R.id.tv_appraise).visible()
        }
        // Only the first video is used; a card without video gets an empty URL, so isVideoLoaded
        // and playVideo treat it as no video.
        var mediaVideo: PlayerCommonMedia? = null;
        if (data.video.isNotEmpty()) {
            mediaVideo = data.video.get(0)
        }
        if (mediaVideo != null) {
            mVideoPlayer.setUp(mediaVideo.url);
        } else {
            mVideoPlayer.setUp("");
        }
        // With a voice clip, a click stops playback if media is loaded and otherwise starts it and
        // reports the click.
        data.voice?.let {
            setVisible(R.id.ll_voice, true)
            setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), it.duration))
            mVoicePlayer.setUp(it.url)
            mVoicePlayer.setMediaListener(VoiceProgressListener(data, this, context, it))
            setOnClickListener(R.id.fl_voice_container) { _ ->
                if (mVoicePlayer.isLoadMedia()) {
                    mVoicePlayer.reset();
                } else {
                    mVoicePlayer.start();
                    data.user?.let {
                        if (pageType == 1) {
                            // pageType 1 reports code 2 with position + 4; other pages report code
                            // 3 with position + 1, so row 0 reports 4 or 1.
                            PlayerBannerTracker.report(2, polymerizeId, it.userId, "voice", position + 4, source, data.user?.persona, data.reportJson)
                        } else {
                            PlayerBannerTracker.report(3, polymerizeId, it.userId, "voice", position + 1, source, data.user?.persona, data.reportJson)
                        }
                    }

                }
            }
        } ?: run {
            // Without a voice clip, the time shows 0, the player gets an empty URL and the click
            // opens a private chat instead.
            setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), 0))
            mVoicePlayer.setUp("")
            setOnClickListener(R.id.fl_voice_container) { _ ->
                //语音段子点击进入私聊
                data.user?.let {
                    // A logged-in user tapping their own card gets a toast and no chat.
                    if (SessionManager.getInstance().isLoggedIn() && SessionManager.getInstance().getUserId() == it.userId) {
                        ToastUtils.showToast(ApplicationContext.getAppContext(), R.string.player_myself_tip);
                    } else {
                        ModuleServices.socialService.startPrivateChatActivityFromPolymerize(context, it.userId, data.skillId, data.polymerizeId)
                    }
                }
            }
            setVisible(R.id.ll_voice, false);
        }
    }

    /**
     * 播放动画
     */
    private fun animPlay(play: Boolean, male: Boolean) {
        // male picks the wave asset and pause drawable; stopping hides the wave and restores the
        // matching play drawable.
        val voiceWave = getView<SVGAImageView>(R.id.iv_voice_wave)
        if (play) { //播放
            voiceWave.visibility = View.VISIBLE
            if (male) {
                SvgaUtils.playSvga(voiceWave, "svga/anim_play_male_general_dynamic.svga", true)
                setBackgroundResource(R.id.play_btn, R.drawable.tab_user_pause_btn_male_white_bg)
            } else {
                SvgaUtils.playSvga(voiceWave, "svga/anim_play_female_general_dynamic.svga", true)
                setBackgroundResource(R.id.play_btn, R.drawable.tab_user_pause_btn_female_white_bg)
            }
        } else {
            voiceWave.visibility = View.GONE
            if (male) {
                setBackgroundResource(R.id.play_btn, R.drawable.tab_user_play_btn_male_white_bg)
            } else {
                setBackgroundResource(R.id.play_btn, R.drawable.tab_user_play_btn_female_white_bg)
            }
        }
    }

    /**
     * Inner class so it can reach the holder; it stays muted and loops its video.
     */
    inner class VideoPlayer(context: Context) : BaseVideoPlayer(context) {
        var url: String? = null
        private var container: ViewGroup? = null
        /**
         * Created in initTextureView and replaced each time the video is started in a new
         * container.
         */
        private var textureView: JZTextureView? = null//lazy init

        init {
            isLooping = true
            isMute = true
        }

        override fun autoCompletion() {
            super.autoCompletion()
        }

        override fun getVideoImageType(): Int {
            return 2
        }

        override fun getTextureView(): JZTextureView? {
            return textureView
        }

        /**
         * Does nothing when no container is set; otherwise it removes the previous texture view,
         * then adds a fresh one that fills the container, centred, with mediaInterface as its
         * surface listener.
         */
        override fun initTextureView() {
            container?.run {
                if (textureView != null) {
                    this@run.removeAllViews()
                }
                textureView = JZTextureView(context, this@VideoPlayer).apply {
                    surfaceTextureListener = this@VideoPlayer.mediaInterface
                    this@run.addView(
                            this,
                            FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    Gravity.CENTER
                            )
                    )
                }
            }
        }

        /**
         * Removing the views and clearing the container means playVideo must call setContainer
         * again before the next start.
         */
        override fun reset() {
            super.reset()
            container?.removeAllViews()
            container = null
        }

        /**
         * The URL is kept here because isVideoLoaded and playVideo check it.
         */
        override fun setUp(url: String?) {
            super.setUp(url)
            this.url = url
        }

        override fun started() {
            super.started()
        }

        fun setContainer(viewGroup: ViewGroup) {
            this.container = viewGroup
        }
    }


    /**
     * Adds a setter for mMediaListener so convert can attach a listener for each bound card.
     */
    inner class VoicePlayer(context: Context) : BaseAudioPlayer(context) {
        fun setMediaListener(listener: MediaListener) {
            mMediaListener = listener;
        }
    }

    /**
     * Built per bind with the card's voice clip, so it resets the text to that clip's duration and
     * picks the wave style from that card's user.
     */
    class VoiceProgressListener(private val card: PlayerUserCard, private val holder: PlayUserGeneralDynamicHolder,
                                private val context: Context, private val media: PlayerCommonMedia) : PlayerListenerAdapter() {

        val male: Boolean

        init {
            // Counts as male whenever gender is not 1, as at bind. A missing user is treated as not male.
            male = card.user != null && card.user?.gender != 1
        }

        /**
         * On completion the label shows the full duration again and the wave animation stops.
         */
        override fun onAutoCompletion() {
            super.onAutoCompletion()
            holder.setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), media.duration))
            holder.animPlay(false, male)
        }

        override fun onStart() {
            super.onStart()
            holder.animPlay(true, male)
        }

        /**
         * Shows the remaining whole seconds, cut down: duration 15000 and position 3400 leave
         * 11600 ms, shown as 11.
         */
        override fun onProgress(percent: Int, position: Long, duration: Long) {
            super.onProgress(percent, position, duration)
            val ceil: Double = Math.rint((duration - position).toDouble())
            holder.setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), (ceil / 1000).toInt()))
        }

        /**
         * A reset from a click or a lifecycle callback restores the full duration and the idle
         * play button.
         */
        override fun onReset() {
            super.onReset()
            holder.setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), media.duration))
            holder.animPlay(false, male)
        }
    }

}
