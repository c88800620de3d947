/*
 * A FrameLayout card that shows one music item's cover, a palette background, its title and
 * author, and a play/pause button backed by the shared music module service. bindMusic stores the
 * bean, stamps it with a playFlag and refreshes the button through updatePlayState, which compares
 * that flag with the service's current track. While the card is attached, a media listener
 * registered with the service re-runs that refresh on each state change, and it is removed on
 * detach. A card click opens the music detail page through the service, throttled and skipped for
 * deleted items.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.google.android.material.imageview.ShapeableImageView
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.databinding.TrendViewShareMusicCardBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.common.utils.MusicMediaListener
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.music.IMusicModuleService

class ShareMusicCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    
    /**
     * attachToRoot is true, so the inflated layout becomes a child of this FrameLayout.
     */
    private val binding = TrendViewShareMusicCardBinding.inflate(LayoutInflater.from(context), this, true)
    private var musicBean: MusicBean? = null
    /**
     * These defaults are sent to the service until setPageSource or setMusicPlayFloatSource
     * replaces them.
     */
    private var pageSource: String = "其他"
    private var mediaListener: MediaListener? = null
    private var musicPlayFloatSource: String = "其他"
    /**
     * Starting at 0 lets the first click pass the 2500 ms gap check whenever server time exceeds
     * 2500.
     */
    private var lastClickTime: Long = 0

    /**
     * The service is looked up again on each access rather than cached.
     */
    private val musicModuleService: IMusicModuleService
        get() = ModuleServiceUtil.MusicService.musicModuleService
    
    init {
        binding.playStateButton.click {
            musicBean?.let { bean ->
                if (bean.isPlaying()) {
                    musicModuleService.pause()
                } else {
                    musicModuleService.setMusicPlayFloatFromSource(musicPlayFloatSource)
                    musicModuleService.playAndCheckIfDeleted(bean)
                }
            }
        }
    }
    
    /**
     * 更新播放状态
     */
    private fun updatePlayState() {
        val currentPlay = musicModuleService.getCurrentMusicBean()
        // Pause shows only when the service's current bean has a non-null playFlag equal to this
        // card's and is playing; flagId 7 with related trend 42 gives "7_42", so the same track in
        // a card with another flagId keeps the play icon.
        if (currentPlay != null && currentPlay.playFlag != null && currentPlay.playFlag == musicBean?.playFlag && currentPlay.isPlaying()) {
            binding.playStateButton.setText(getString(R.string.ic_music_pause))
            // playState mirrors the icon just set: 1 for pause, 0 for play.
            musicBean?.playState = 1
        } else {
            binding.playStateButton.setText(getString(R.string.ic_music_play))
            musicBean?.playState = 0
        }
    }
    
    fun bindMusic(musicBean: MusicBean?, flagId: Long) {
        this.musicBean = musicBean
        if (musicBean != null) {
            musicBean.playFlag = "${flagId}_${musicBean.relatedTrendId}"
        }

        // 设置封面背景
        val coverImageUrl = musicBean?.coverPath ?: ""
        // A null bean loads an empty path and clears the text fields below, which resets a reused
        // card.
        GlideUtils.loadWithDefault(context, coverImageUrl, binding.musicCoverImage)
        val coverPath = musicBean?.coverPath ?: ""
        GlideUtils.loadPaletteSized(
            context,
            coverPath,
            binding.paletteBgImage
        )

        // 设置音乐名称
        val musicName = musicBean?.workName ?: ""
        binding.musicNameText.setText(musicName)
        
        // 设置用户名
        val userName = musicBean?.username ?: ""
        binding.usernameText.setText(userName)
        
        // 设置播放状态
        updatePlayState()
    }
    
    /**
     * 设置页面来源
     */
    fun setPageSource(pageSource: String) {
        this.pageSource = pageSource
    }

    /**
     * 获取音乐封面图片View
     */
    fun getIvMusicCover(): ShapeableImageView {
        return binding.musicCoverImage
    }
    
    fun setOnMediaListener(l: MediaListener) {
        mediaListener = l
    }
    
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (mediaListener == null) {
            // The default refresh listener is built only when none was supplied through
            // setOnMediaListener; a supplied one replaces it.
            mediaListener = object : MusicMediaListener() {
                override fun onMediaStateChanged(state: Int, musicBean: MusicBean?) {
                    updatePlayState()
                }
            }
        }
        
        mediaListener?.let {
            musicModuleService.addOnMediaListener(it)
        }
    }
    
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mediaListener?.let {
            // Removes the same instance added on attach so the service stops calling back into a
            // detached view.
            musicModuleService.removeOnMediaListener(it)
        }
    }
    
    override fun performClick(): Boolean {
        val currentTime = LaunchTimer.getCurrentServerTime()
        val deltaTime = currentTime - lastClickTime
        // Click listeners run on every click; only opening the detail page is throttled.
        val rst = super.performClick()
        // 两次点击间隔过短时不打开详情页
        if (deltaTime < 2500) {
            return rst
        }
        // The time is saved only for accepted clicks, so the gap is measured from the last page
        // opened.
        lastClickTime = currentTime
        musicBean?.let { bean ->
            musicModuleService.checkIfDeleted(bean) { isDeleted ->
                if (isDeleted) {
                    return@checkIfDeleted
                }
                musicModuleService.setMusicPlayFloatFromSource(musicPlayFloatSource)
                musicModuleService.showMusicDetailPage(bean, pageSource, binding.musicCoverImage)
            }
        }
        return rst
    }

    /**
     * 设置音乐播放悬浮窗来源
     */
    fun setMusicPlayFloatSource(musicPlayFloatSource: String) {
        this.musicPlayFloatSource = musicPlayFloatSource
    }

    /**
     * 设置卡片宽度
     */
    fun setWidth(width: Int) {
        // The layout params must already be non-null; the new width applies at the next layout
        // pass.
        val layoutParams = binding.root.layoutParams
        layoutParams.width = width
    }

}
