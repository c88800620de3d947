/*
 * Shows one row of the live music list: a numbered song name, the current time, a progress bar,
 * and either a play icon or an animated spectrum. bind stores the row's position and PlaySongInfo
 * and then calls refresh, which redraws the row from that stored info. refresh does nothing until
 * bind has supplied one.
 */
package com.zentezo.zalnera.live.component.roomToolbar.ui.widget.music

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zentezo.zalnera.live.service.roomToolbar.bean.PlaySongInfo
import com.dorvinia.cylavik.livebusiness.R
import com.dorvinia.cylavik.livebusiness.databinding.ViewLiveMusicItemBinding

class LiveMusicListItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ViewLiveMusicItemBinding
    private var songInfo: PlaySongInfo? = null
    private var progress: Float = 0f
    /**
     * Records whether the spectrum animation is running, so that startSpectrumAnim does not
     * restart it on every refresh.
     */
    private var playing: Boolean = false
    private var position: Int = -1

    init {
        initBinding()
    }

    private fun initBinding() {
        binding = ViewLiveMusicItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun startSpectrumAnim() {
        if (playing) return
        playing = true
        binding.drawableImage.playVectorAnim(R.drawable.playing_spectrum_vector_anim_18)
        binding.drawableImage.visibility = VISIBLE
        // The spectrum and the play icon take turns at being visible, and stopSpectrumAnim
        // reverses both.
        binding.playIcon.visibility = INVISIBLE
    }

    private fun stopSpectrumAnim() {
        playing = false
        binding.drawableImage.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_18)
        binding.playIcon.visibility = VISIBLE
        binding.drawableImage.visibility = INVISIBLE
    }

    private fun updateProgress() {
        // progress is a fraction of the bar: 0.4 on a bar whose max is 100 shows 40.
        binding.songProgress.progress = (progress * binding.songProgress.max).toInt()
    }

    fun refresh() {
        // Row numbers are one-based, so position 0 is labelled 1 in front of the song name.
        songInfo?.let { it ->
            binding.songName.text = "%s %s".format(position + 1, it.songInfo.name)
            binding.songTime.text = it.curTime
            if (it.play) {
                startSpectrumAnim()
            } else {
                stopSpectrumAnim()
            }
            // The fraction is stored before updateProgress scales it to the bar.
            progress = it.progress
            updateProgress()
        }
    }

    fun bind(position: Int, songInfo: PlaySongInfo) {
        this.songInfo = songInfo
        this.position = position;
        refresh()
    }

    interface OnPlayPositionListener {

        /***
         * 播放位置回调
         * @param len 音频时长
         *  @param position 播放位置
         */
        fun onPlayPosition(len: Long, position: Long)
    }
}
