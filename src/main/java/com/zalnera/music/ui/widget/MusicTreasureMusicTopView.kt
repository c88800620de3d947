/*
 * Shows one banner of a treasure song list with a background effect and a play/pause button that
 * follows the global player. bind stores the banner bean, which the listener and the click handler
 * both read; neither does anything before bind. While attached, a media listener on
 * MiniMusicPlayerViewManager re-checks the button against MusicDataManager's current music on each
 * state change. A tap resumes playback, opens the song's detail page and records a click event.
 */
package com.zalnera.music.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getString
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.utils.MusicMediaListener
import com.zalnera.music.R
import com.zalnera.music.bean.MusicTreasureTopBannerBean
import com.zalnera.music.common.buriedPoint.MusicBuriedPointServiceProvider
import com.zalnera.music.databinding.MusicViewTreasureMusicTopBinding
import com.zalnera.music.manager.MiniMusicPlayerViewManager
import com.zalnera.music.manager.MusicDataManager
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil

class MusicTreasureMusicTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val binding: MusicViewTreasureMusicTopBinding =
        MusicViewTreasureMusicTopBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Lazy, so attach and detach add and remove the same listener instance.
     */
    private val mediaListener: MusicMediaListener by lazy {
        object : MusicMediaListener() {
            override fun onMediaStateChanged(state: Int, musicBean: MusicBean?) {
                // 根据播放器状态连续变化，更新播放按钮
                banner?.let {
                    updatePlayButton(it)
                }
            }
        }
    }

    private var banner: MusicTreasureTopBannerBean? = null

    init {
        initClickListener()
    }

    private fun initClickListener() {
        binding.btnPlayState.click {
            banner?.musicWork?.let { musicWork ->
                val musicPlayHelper = MiniMusicPlayerViewManager
                musicPlayHelper.resumeMusic()
                // A work other than the current one gets -1. For example, banner work 7 while work
                // 9 is current passes -1, not work 9's progress.
                val playProgress = if (MusicDataManager
                        .getCurrentMusic()?.workId == musicWork.workId
                ) {
                    // 当前音频就是播放音频，读取播放进度
                    musicPlayHelper.getProgress()
                } else {
                    -1
                }
                ModuleServiceUtil.MusicService.musicModuleService.showMusicDetailPage(
                    musicWork, "宝藏歌曲榜", null, 1, playProgress
                )

                MusicBuriedPointServiceProvider.get().getMusic().trackSongCardClick(
                    musicWork.workId, "播放按钮"
                )
            }
        }
    }

    /**
     * 更新播放按钮状态
     */
    private fun updatePlayButton(data: MusicTreasureTopBannerBean) {
        val musicBean = MusicDataManager.getCurrentMusic()//获取当前的播放音乐
        val workId = data.musicWork
        // The pause glyph needs all four checks to pass: a current track, a banner work, matching
        // ids, and the track playing. Failing any one shows the play glyph.
        if (musicBean != null && workId != null && musicBean.workId == workId.workId
            && musicBean.isPlaying()
        ) {
            //播放
            binding.btnPlayState.setText(getString(R.string.ic_music_pause))
            // Stores 1 or 0 in the bean so its playState matches the button.
            data.musicWork?.playState = 1
        } else {
            //暂停
            binding.btnPlayState.setText(getString(R.string.ic_music_play))
            data.musicWork?.playState = 0
        }
    }

    fun bind(data: MusicTreasureTopBannerBean) {
        banner = data
        data.bannerUrl?.let { binding.cewBg.showEffect(it) }
        updatePlayButton(data)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MiniMusicPlayerViewManager.addListener(mediaListener)
        // State changes made while detached were not heard, so the button is refreshed here.
        banner?.let {
            updatePlayButton(it)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Without this, the manager would keep calling a listener that belongs to a detached view.
        MiniMusicPlayerViewManager.removeListener(mediaListener)
    }

}
