/*
 * Draws one row of the live room's song list, with a numbered name, time text, a progress bar and
 * an icon that swaps to an animated spectrum while the song plays. bindSong stores the song and
 * position and calls refreshItem, which redraws everything from the bound MusicSong and can be
 * called again after its state changes.
 */
package com.zentezo.zalnera.livebusiness.kotlin.music.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.zentezo.zalnera.livebusiness.kotlin.music.model.MusicSong
import com.dorvinia.cylavik.common.base.views.widget.VectorDrawableImageView
import com.dorvinia.cylavik.livebusiness.R

/**
 * 直播间点歌列表Item
 */
class LiveMusicListItemView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * While null, refreshItem draws nothing and the row keeps its previous content.
     */
    private var songInfo: MusicSong? = null
    private var position = -1
    private var progress = 0f
    /**
     * Guards startSpectrumAnim so repeated refreshes of a playing song do not restart the
     * animation.
     */
    private var playing = false

    init {
        initView()
    }

    private fun initView() {
        View.inflate(context, R.layout.view_live_music_item, this)
    }

    fun bindSong(position: Int, songInfo: MusicSong) {
        this.songInfo = songInfo
        this.position = position
        refreshItem()
    }

    fun refreshItem() {
        if (null != songInfo) {
            (findCachedView(R.id.tvSongName) as TextView?)?.text = String.format("%s %s", position + 1, songInfo!!.songInfo.name)
            (findCachedView(R.id.tvSongTime) as TextView).text = songInfo!!.timeText
            if (songInfo!!.isPlaying) {
                startSpectrumAnim()
            } else {
                stopSpectrumAnim()
            }

            this.progress = songInfo!!.progress
            updateProgress()
        }
    }

    private fun updateProgress() {
        (findCachedView(R.id.pbSongProgress) as ProgressBar?)?.progress = (progress * (findCachedView(R.id.pbSongProgress) as ProgressBar).getMax()).toInt()
    }

    /**
     * 开始频谱播放动画
     */
    private fun startSpectrumAnim() {
        if (!playing) {
            playing = true
            (findCachedView(R.id.mVectorDrawableImageView) as VectorDrawableImageView?)?.playVectorAnim(R.drawable.playing_spectrum_vector_anim_18)
            (findCachedView(R.id.mVectorDrawableImageView) as VectorDrawableImageView?)?.setVisibility(View.VISIBLE)
            (findCachedView(R.id.mPlayIcon) as ImageView?)?.setVisibility(View.INVISIBLE)
        }
    }

    /**
     * 停止频谱播放动画
     */
    private fun stopSpectrumAnim() {
        // Unlike start, this runs on every refresh of a song that is not playing.
        playing = false
        (findCachedView(R.id.mVectorDrawableImageView) as VectorDrawableImageView?)?.stopVectorAnim(R.drawable.playing_spectrum_vector_anim_18)
        (findCachedView(R.id.mPlayIcon) as ImageView?)?.setVisibility(View.VISIBLE)
        (findCachedView(R.id.mVectorDrawableImageView) as VectorDrawableImageView?)?.setVisibility(View.INVISIBLE)
    }


    interface OnPlayPositionListener {

        fun onPlayPosition(len: Long, position: Long)

    }

    /**
     * Created lazily; a null lookup result is looked up again on the next call.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // 缓存 findViewById 的结果，避免重复查找
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache?.get(id)
        if (null == view) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view
    }
}
