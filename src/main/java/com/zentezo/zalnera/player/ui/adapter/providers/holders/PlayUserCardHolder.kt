/*
 * Binds a player user card (avatar, gender styling, order count, first skill, an optional voice
 * clip and a muted looping video) and manages the media players that belong to the card. Each
 * holder creates one audio player and one video player. convert loads the current card's URLs into
 * them. The pause, leave-view, invisible and recycle callbacks reset whichever player has media
 * loaded, so playback stops once the card is off screen. Voice playback events come back through
 * VoicePlayListener, which updates the remaining-time text and switches between the static play
 * icon and the SVGA animations. Video starts only when playVideo is called, which attaches its
 * texture view to fl_container.
 */
package com.zentezo.zalnera.player.ui.adapter.providers.holders

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.zentezo.zalnera.player.R
import com.zentezo.zalnera.player.bean.PlayerUserCard
import com.zentezo.zalnera.player.ui.adapter.providers.PlayUserCardProvider
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.base.ext.avatarImageOptions
import com.zalnera.base.ext.bigAvatarImageOptions
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.utils.PlayerListenerAdapter
import com.renrerel.devkit.media.MediaListener
import com.renrerel.devkit.media.core.MediaController
import com.dorvinia.cylavik.common.base.service.module.ModuleServices
import com.dorvinia.cylavik.common.base.utils.DensityUtils
import com.dorvinia.cylavik.common.base.utils.SvgaUtils
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager
import de.hdodenhof.circleimageview.CircleImageView
import media.player.core.BaseAudioPlayer
import media.player.core.BaseVideoPlayer

class PlayUserCardHolder(view: View, private val provider: PlayUserCardProvider) : LzViewHolder<PlayerUserCard>(view) {
    /**
     * Set by convert and reset to -1 in onViewRecycled. Exposure is reported only while this is
     * non-negative, so a recycled holder stays silent until it is bound again.
     */
    private var cachePosition = 0
    /**
     * Both players are created once per holder and reused across binds. convert only swaps their
     * URLs through setUp.
     */
    var mVoicePlayer: VoicePlayer
    var mVideoPlayer: VideoPlayer

    init {
        mVoicePlayer = VoicePlayer(view.context)
        mVideoPlayer = VideoPlayer(view.context)
    }

    override fun onDestroy() {
        super.onDestroy()
        mVoicePlayer.onDestroy()
        mVideoPlayer.onDestroy()
    }

    override fun onLifecyclePause() {
        super.onLifecyclePause()
        // Each player is reset only when it actually has media loaded. Idle players are left
        // alone.
        if (mVoicePlayer.isLoadMedia()) {
            mVoicePlayer.reset()
        }
        if (mVideoPlayer.isLoadMedia()) {
            mVideoPlayer.reset()
        }
    }

    /**
     * When the view enters, the card reports an exposure only if isViewVisible passes with a 1.0f
     * ratio and the holder is bound. When it leaves, any loaded playback is stopped.
     */
    override fun onViewEnter(enter: Boolean) {
        super.onViewEnter(enter)
        if (enter) {
            if (DensityUtils.isViewVisible(itemView, 1.0f) && cachePosition >= 0) {
                mData?.user?.let {
                    provider.onUserCardExposed(it.userId, cachePosition)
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

    override fun onViewVisible() {
        super.onViewVisible()
        if (DensityUtils.isViewVisible(itemView, 1.0f) && cachePosition >= 0) {
            mData?.user?.let {
                provider.onUserCardExposed(it.userId, cachePosition)
            }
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
        // Marks the holder as unbound so that later visibility callbacks skip exposure reporting.
        cachePosition = -1
    }

    /**
     * Returns true when a video URL was set for this card and MediaController reports that nothing
     * is currently playing.
     */
    fun isVideoLoaded(): Boolean {
        return !mVideoPlayer.url.isNullOrEmpty() && !MediaController.CURRENT_PLAYING()
    }

    /**
     * Does nothing for cards without video, because convert sets the URL to "". It also does
     * nothing when media is already loaded, so repeated calls don't restart playback. The
     * container must be set before start because initTextureView builds into it.
     */
    fun playVideo() {
        mVideoPlayer.takeUnless { it.url.isNullOrEmpty() }?.let { player ->
            if (!player.isLoadMedia()) {
                player.setViewGroup(getView(R.id.fl_container))
                player.start()
            }
        }
    }

    override fun convert(
        context: Context,
        provider: ItemProvider<PlayerUserCard, DevViewHolder<ItemBean>>,
        data: PlayerUserCard,
        position: Int
    ) {
        super.convert(context, provider, data, position)
        cachePosition = position
        setVisible(R.id.view_online, data.onlineStatus)
        val simpleUser = data.user
        if (simpleUser != null) {
            loadImage(R.id.iv_big_avatar, simpleUser.portrait?.url.toString(), bigAvatarImageOptions())
            loadImage(R.id.iv_avatar, simpleUser.portrait?.url.toString(), avatarImageOptions())
            setText(R.id.tv_age, simpleUser.age.toString())
            setText(R.id.tv_name, simpleUser.name)
            val ivAvatar = getView<CircleImageView>(R.id.iv_avatar)
            // Only gender 1 gets the female styling. Any other value, including an unknown one, is
            // styled as male.
            if (simpleUser.gender == 1) {
                setText(R.id.tv_gender, context.resources.getString(R.string.icon_new_gender_woman))
                setBackgroundResource(R.id.ll_voice, R.drawable.bg_female_voice)
                setBackgroundResource(R.id.fl_icon, R.drawable.bg_female_icon_voice)
                ivAvatar.borderColor = context.resources.getColor(R.color.color_ff7c93)
                setImageResource(R.id.iv_mask_bg, R.drawable.bg_play_card_female)
            } else {
                setText(R.id.tv_gender, context.resources.getString(R.string.icon_new_gender_man))
                setBackgroundResource(R.id.ll_voice, R.drawable.bg_male_voice)
                setBackgroundResource(R.id.fl_icon, R.drawable.bg_male_icon_voice)
                ivAvatar.borderColor = context.resources.getColor(R.color.color_44b3fe)
                setImageResource(R.id.iv_mask_bg, R.drawable.bg_play_card_male)
            }
        }
        setText(R.id.tv_service_count, String.format(context.resources.getString(R.string.user_profile_str_service_count), data.playerOrderCount))
        val videos = data.video
        // Only the first video is used. An empty list sets the URL to "", which makes playVideo a
        // no-op and isVideoLoaded false.
        val video = videos.firstOrNull()
        if (video != null) {
            mVideoPlayer.setUp(video.url)
        } else {
            mVideoPlayer.setUp("")
        }
        // With a voice clip, tapping the container toggles playback. Without one, the time shows
        // 0, the player URL is cleared and the same tap opens a private chat instead.
        data.voice?.let { voices ->
            setVisible(R.id.ll_voice, true)
            setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), voices.duration))
            mVoicePlayer.setUp(voices.url)
            // A new listener is attached on every bind, so callbacks always refer to the card
            // currently shown rather than to an earlier one.
            mVoicePlayer.setMediaListener(VoicePlayListener(data, this, context, voices))
            setOnClickListener(R.id.fl_voice_container) {
                onVoiceContainerClick(this, it)
            }
        } ?: run {
            setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), 0))
            mVoicePlayer.setUp("")
            setOnClickListener(R.id.fl_voice_container) {
                startPrivateChat(data, context, it)
            }
            setVisible(R.id.ll_voice, false)
        }

        // If there are no skills, the text is set to "" so that the skill from a previous bind
        // does not remain visible.
        data.skillList.firstOrNull()
            ?.let {
                setText(R.id.tv_skills, it.name)
            }
            ?: setText(R.id.tv_skills, "")
    }

    /**
     * Translates voice player events into UI changes on the holder. It captures the card data and
     * the voice media that were bound when it was created.
     */
    private class VoicePlayListener(
        private val data: PlayerUserCard,
        private val holder: PlayUserCardHolder,
        private val context: Context,
        private val voices: PlayerCommonMedia
    ) : PlayerListenerAdapter() {

        /**
         * Matches convert, which styles any gender other than 1 as male, so the wave animation
         * follows the card colours.
         */
        val isMale = data.user != null && data.user?.gender != 1

        override fun onStart() {
            super.onStart()
            holder.animPlay(true, isMale)
        }

        override fun onReset() {
            super.onReset()
            holder.setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), voices.duration))
            holder.animPlay(false, isMale)
        }

        override fun onProgress(curProgress: Int, curTime: Long, totalTime: Long) {
            super.onProgress(curProgress, curTime, totalTime)
            // remaining time, shown in seconds
            val result = Math.rint((totalTime - curTime).toDouble())
            // Example: totalTime 15000 and curTime 3400 give 11600, and 11600 / 1000 = 11.6, which
            // toInt truncates to 11.
            holder.setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), (result / 1000).toInt()))
        }

        /**
         * Completion restores the full duration and stops the animation, which is the same visible
         * result as onReset.
         */
        override fun onAutoCompletion() {
            super.onAutoCompletion()
            holder.setText(R.id.tv_voice_time, String.format(context.resources.getString(R.string.voice_time), voices.duration))
            holder.animPlay(false, isMale)
        }
    }

    companion object {

        private val MALE_COLOR = R.color.color_44B3FE
        private val FEMALE_COLOR = R.color.color_F95384

        /**
         * Acts as a toggle: a loaded clip is stopped by reset, otherwise playback starts.
         */
        private fun onVoiceContainerClick(holder: PlayUserCardHolder, view: View) {
            if (holder.mVoicePlayer.isLoadMedia()) {
                holder.mVoicePlayer.reset()
            } else {
                holder.mVoicePlayer.start()
            }
        }

        /**
         * Tapping your own card, meaning a session exists and its uid equals the card's userId,
         * shows a toast instead of opening a chat. Without a session the chat is opened. A card
         * with no user does nothing.
         */
        private fun startPrivateChat(data: PlayerUserCard, context: Context, view: View) {
            data.user?.let {
                if (SessionManager.getInstance().hasSession() && SessionManager.getInstance().getSessionUid() == it.userId) {
                    ToastUtils.showToast(AppContextHolder.getContext(), R.string.player_myself_tip)
                } else {
                    ModuleServices.socialService.startPrivateChatActivityFromPlayHome(context, it.userId)
                }
            }
        }

    }

    /**
     * Passing true shows the play SVGA and the gender-specific wave and hides the static icon.
     * Passing false hides both animations and shows the icon again.
     */
    private fun animPlay(boolean: Boolean, isMale: Boolean) {
        val svgaWave = getView<SVGAImageView>(R.id.iv_voice_wave)
        val playIcon = getView<TextView>(R.id.svgaPlayIcon)
        val svgaPlay = getView<SVGAImageView>(R.id.svgaPlay)
        if (boolean) {
            svgaWave.visibility = View.VISIBLE
            playIcon.visibility = View.GONE
            svgaPlay.visibility = View.VISIBLE

            SvgaUtils.loadSvga(svgaPlay, "svga/anim_play_voice_play.svga", true, true)
            if (isMale) {
                SvgaUtils.loadSvgaAnim(svgaWave, "svga/anim_play_male.svga", true)
            } else {
                SvgaUtils.loadSvgaAnim(svgaWave, "svga/anim_play_female.svga", true)
            }
        } else {
            svgaPlay.visibility = View.GONE
            playIcon.visibility = View.VISIBLE
            svgaWave.visibility = View.GONE
        }
    }

    /**
     * Lets the holder assign mMediaListener on the base audio player, which is how
     * VoicePlayListener receives events.
     */
    inner class VoicePlayer(context: Context) : BaseAudioPlayer(context) {
        fun setMediaListener(listener: MediaListener) {
            mMediaListener = listener
        }
    }

    /**
     * The video player loops and is muted. It remembers its URL for the holder's checks and draws
     * into whichever ViewGroup was last supplied through setViewGroup.
     */
    inner class VideoPlayer(context: Context) : BaseVideoPlayer(context) {

        init {
            isLooping = true
            isMute = true
        }

        private var viewGroup: ViewGroup? = null

        private var textureView: com.renrerel.devkit.media.jzvd.JZTextureView? = null

        var url: String? = null

        fun setViewGroup(viewGroup: ViewGroup) {
            this.viewGroup = viewGroup
        }

        override fun setUp(url: String?) {
            super.setUp(url)
            this.url = url
        }

        override fun getVideoImageType(): Int {
            return 2
        }

        /**
         * Creates nothing while no container is set. If a texture view was created before, the
         * container is cleared first so that only one texture view is attached. The new view fills
         * the parent and sends its surface events to mediaInterface.
         */
        override fun initTextureView() {
            viewGroup?.let {
                val textureView = textureView
                if (textureView != null) {
                    it.removeAllViews()
                }
                val jzTextureView = com.renrerel.devkit.media.jzvd.JZTextureView(mContext, this)
                jzTextureView.surfaceTextureListener = mediaInterface
                val layoutParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER
                )
                it.addView(jzTextureView, layoutParams)
                this.textureView = jzTextureView
            }

        }

        override fun getTextureView(): com.renrerel.devkit.media.jzvd.JZTextureView? {
            return textureView
        }

        /**
         * Clears and forgets the container, so every later start needs setViewGroup first, which
         * is the order playVideo follows.
         */
        override fun reset() {
            super.reset()
            viewGroup?.removeAllViews()
            viewGroup = null
        }

        /**
         * The play state is set before the base started() runs.
         */
        override fun started() {
            setPlayState(true)
            super.started()
        }

        override fun autoCompletion() {
            super.autoCompletion()
        }
    }
}
