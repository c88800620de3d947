/*
 * Compact now-playing bar. setData stores a MusicBean and fills in the title, the total length,
 * the blurred cover and the play/pause icon. The caller then pushes progress through
 * setCountDuration and setTotalCountDuration, both in milliseconds. A tap on the cover opens the
 * detail page from the top activity, and the next and play buttons pass the stored music to the
 * callbacks set with setOnNextClickListener and setOnPlayClickListener. All three taps are ignored
 * while MiniMusicPlayerViewManager.isPlayBlocked() returns true. Before the first setData the
 * stored music is null, so a cover tap does nothing and both callbacks receive null.
 */
package com.zalnera.music.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.glide.GlideUtils
import com.zalnera.music.R
import com.zalnera.music.databinding.MusicViewMiniMusicPlayerBinding
import com.zalnera.music.manager.MiniMusicPlayerViewManager
import com.zalnera.music.ui.activity.MusicDetailActivity
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager

@SuppressLint("SetTextI18n")
class MiniMusicPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Inflates the layout with this view as parent, so the bound children sit directly inside this
     * ConstraintLayout.
     */
    private val binding = MusicViewMiniMusicPlayerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Last bean passed to setData; all three click handlers read it.
     */
    private var music: MusicBean? = null

    private var onNextClickListener: ((music: MusicBean?) -> Unit)? = null
    private var onPlayClickListener: ((music: MusicBean?) -> Unit)? = null

    init {
        binding.ivMusicCover.click {
            if (MiniMusicPlayerViewManager.isPlayBlocked()) return@click
            music?.let { bean ->
                ActivityTaskManager.instance.findTopAliveActivity()?.let {
                    // The detail page needs a live activity as host, so the tap is ignored when
                    // findTopAliveActivity returns null. The cover view is passed along for the
                    // shared element transition.
                    MusicDetailActivity.start(activity = it, musicBean = bean, sharedElementEnter = binding.ivMusicCover, cobubFromSource = "播放容器挂件")
                }
            }
        }

        binding.tvMusicName.getCustomTextStyle().apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            setTextColor(getColor(R.color.nb_white))
            textSize = 12f
        }
        // Both buttons use the same block check as the cover, then forward the current music,
        // which may still be null.
        binding.btnNext.setOnClickListener(object : OnLizhiClickListener() {
            override fun onNoDoubleClick(p0: android.view.View?) {
                if (MiniMusicPlayerViewManager.isPlayBlocked()) return
                onNextClickListener?.invoke(music)
            }
        })
        binding.btnPlayState.setOnClickListener(object : OnLizhiClickListener() {
            override fun onNoDoubleClick(p0: android.view.View?) {
                if (MiniMusicPlayerViewManager.isPlayBlocked()) return
                onPlayClickListener?.invoke(music)
            }
        })
    }

    fun setData(music: MusicBean) {
        this.music = music
        binding.tvMusicName.setText(music.workName + "-" + music.username)
        // duration is multiplied by 1000 and then divided straight back, so formatTime receives
        // the bean's value unchanged, as seconds. For example, 185 becomes 185000 and then 185,
        // the same count setTotalCountDuration would produce from 185000 ms.
        binding.tvMusicTotalDuration.text = "/" + (music.duration * 1000L).let {
            durationMs ->
            TimeTransUtils.formatTime((durationMs / 1000).toInt())
        }
        // A null coverPath reaches loadBlur as an empty string.
        val cover = music.coverPath ?: ""
        GlideUtils.loadBlur(context, cover, binding.ivMusicCover, 10)
        setPlayState(music.isPlaying())
        binding.tvMusicName.restartScroll()
    }

    fun setOnNextClickListener(l: (music: MusicBean?) -> Unit) {
        onNextClickListener = l
    }

    fun setOnPlayClickListener(l: (music: MusicBean?) -> Unit) {
        onPlayClickListener = l
    }

    fun setNextBtnEnable(isNextEnable: Boolean) {
        binding.btnNext.isEnabled = isNextEnable
    }

    fun setPlayState(isPlaying: Boolean) {
        if (isPlaying) {
            binding.btnPlayState.setText(R.string.ic_music_pause)
        } else {
            binding.btnPlayState.setText(R.string.ic_music_play)
        }
    }

    /**
     * Takes milliseconds and drops the remainder, so 65999 ms is formatted as formatTime(65).
     */
    fun setTotalCountDuration(duration: Long) {
        binding.tvMusicTotalDuration.text = "/${TimeTransUtils.formatTime((duration / 1000).toInt())}"
    }

    /**
     * Current position, also in milliseconds and cut down to whole seconds before formatting.
     */
    fun setCountDuration(duration: Long) {
        binding.tvMusicDuration.text = TimeTransUtils.formatTime((duration / 1000).toInt())
    }
}
