/*
 * Shows one entry of a music treasure ranking: a cover image, a top-three badge, the song and
 * anchor names, and a play/pause button. bindTreasureRank stores the entry's MusicBean in
 * currentMusic and fills every view from it. refreshPlayState later updates only the button, when
 * a play-state change arrives for the same workId. Tapping the cover passes the stored MusicBean
 * and the cover view to the callback set through setMusicCoverClick and reports an entry event.
 * Taps before any music has been bound do nothing.
 */
package com.zentezo.zalnera.live.livehome.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.zentezo.zalnera.live.livehome.bean.LiveHomeMusicTreasureRankBean
import com.zentezo.zalnera.live.livehome.buriedPoint.LiveHomeBuriedPointServiceProvider
import com.zalnera.base.ext.click
import com.zalnera.base.ext.dp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.placeHolderGrayDrawable
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.model.beans.MusicBean
import com.dorvinia.cylavik.library.ImageLoaderOptions
import com.dorvinia.cylavik.library.LZImageLoader
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.LiveHomeViewMusicTreasureRankBinding

class LiveHomeMusicTreasureRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as the parent, so the layout's views sit inside this
     * ConstraintLayout.
     */
    private val binding = LiveHomeViewMusicTreasureRankBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the same object as the bound bean's workMusic. The cover click reads it, and
     * refreshPlayState writes its playState directly.
     */
    private var currentMusic: MusicBean? = null
    private var musicCoverClickCallback: ((MusicBean, View) -> Unit)? = null

    init {
        // The tap is ignored while no music is bound. When music is bound, the entry report is
        // sent even if no callback has been set.
        binding.ivHeader.click {
            currentMusic?.let {
                musicCoverClickCallback?.invoke(it, binding.ivHeader)
                LiveHomeBuriedPointServiceProvider.get().music.reportTreasureSongChartEntry("播放按钮")
            }
        }
    }

    /**
     * With a null workMusic, both names are set to null and the play button is hidden. The cover
     * is not reloaded, so the previous image stays.
     */
    fun bindTreasureRank(treasureRank: LiveHomeMusicTreasureRankBean) {
        currentMusic = treasureRank.workMusic

        updateRankBadge(treasureRank.rank, treasureRank.workMusic?.coverPath)
        setSongAndAnchorName(treasureRank.workMusic?.workName, treasureRank.workMusic?.username)
        // The button is visible only when music exists. Playing music shows the pause glyph, and
        // stopped music shows the play glyph.
        updatePlayState(treasureRank.workMusic.isNotNull(), treasureRank.workMusic?.isPlaying() == true)
    }

    /**
     * Acts only when the incoming workId equals the bound one. It copies that playState into
     * currentMusic, or 0 when musicBean is null, then sets the glyph from isPlaying(). The button
     * is made visible even if updatePlayState had hidden it.
     */
    fun refreshPlayState(musicBean: MusicBean?) {
        if (musicBean?.workId == currentMusic?.workId) {
            binding.btnPlayState.quickVisible(true)
            currentMusic?.playState = musicBean?.playState ?: 0
            if (currentMusic?.isPlaying() == true) {
                binding.btnPlayState.text = getString(R.string.ic_music_pause)
            } else {
                binding.btnPlayState.text = getString(R.string.ic_music_play)
            }
        }
    }

    private fun setSongAndAnchorName(musicName: String?, anchorName: String?) {
        binding.tvMusicName.text = musicName
        binding.tvAnchorName.text = anchorName
    }

    /**
     * 更新前三名徽章
     *
     * @param rank          前三名排行
     * @param coverPath     歌曲封面
     */
    private fun updateRankBadge(rank: Int, coverPath: String?) {
        // A null coverPath skips loading and leaves the current image in place.
        coverPath?.let { LZImageLoader.getInstance().displayImage(it, binding.ivHeader, options) }
        binding.ivRankBorder.quickVisible(true)
        // Ranks 1, 2 and 3 each pick a badge drawable. Any other rank, for example 4 or 0, clears
        // the border image and hides it.
        if (rank == 1) {
            binding.ivRankBorder.setImageResource(R.drawable.live_home_ic_music_treasure_rank_no1)
        } else if (rank == 2) {
            binding.ivRankBorder.setImageResource(R.drawable.live_home_ic_music_treasure_rank_no2)
        } else if (rank == 3) {
            binding.ivRankBorder.setImageResource(R.drawable.live_home_ic_music_treasure_rank_no3)
        } else {
            binding.ivRankBorder.setImageDrawable(null)
            binding.ivRankBorder.quickVisible(false)
        }
    }

    /**
     * Passing null removes the callback. Cover taps still report the entry event when music is
     * bound.
     */
    fun setMusicCoverClick(callBack: ((MusicBean, View) -> Unit)?) {
        musicCoverClickCallback = callBack
    }

    private fun updatePlayState(showPlayView: Boolean, isPlaying: Boolean) {
        if (showPlayView) {
            binding.btnPlayState.quickVisible(true)
            if (isPlaying) {
                binding.btnPlayState.text = getString(R.string.ic_music_pause)
            } else {
                binding.btnPlayState.text = getString(R.string.ic_music_play)
            }
        } else {
            binding.btnPlayState.quickVisible(false)
        }
    }

    /**
     * Built once, on the first cover load, and reused afterward. It decodes as RGB_565, rounds the
     * corners to 8 dp, shows an animated placeholder, and falls back to
     * placeHolderGrayDrawable(8f).
     */
    private val options: ImageLoaderOptions by lazy {
        ImageLoaderOptions.Builder()
            .setDecodeFormat(ImageLoaderOptions.DecodeFormat.RGB_565)
            .setRounded()
            .setPlaceholderRes(R.anim.anim_load_img)
            .setFallbackDrawable(placeHolderGrayDrawable(8f))
            .setRadius(8.dp)
            .build()
    }
}
