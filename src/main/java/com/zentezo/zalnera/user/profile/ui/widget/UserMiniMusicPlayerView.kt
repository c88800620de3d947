/*
 * Compact music player bar. setData stores a MusicBean and fills in the title, the times, a
 * blurred cover and the play button. The play and next buttons pass the stored bean to whichever
 * callbacks are registered. Progress comes in from outside, in milliseconds, through
 * setCountDuration and setTotalCountDuration. setPlayState switches the button between its two
 * texts. The view keeps no timer of its own.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserViewMiniMusicPlayerBinding
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getString
import com.zalnera.common.glide.BlurTransformation
import com.dorvinia.cylavik.common.base.listeners.OnLizhiClickListener
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import kotlin.math.roundToInt

class UserMiniMusicPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Inflating with this as the parent adds the layout's views to this ConstraintLayout, so they
     * exist before init wires up the buttons.
     */
    private val binding = UserViewMiniMusicPlayerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Bean from the latest setData call. Both click callbacks receive it, so they get null if a
     * button is tapped before any setData.
     */
    private var music: MusicBean? = null

    private var onPlayClickListener: ((music: MusicBean?) -> Unit)? = null
    private var onNextClickListener: ((music: MusicBean?) -> Unit)? = null

    init {
        binding.apply {
            // The title style is set once here: bold, white, size 12. setData later changes only
            // the title's text.
            musicName.getCustomTextStyle().apply {
                setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                setTextColor(getColor(R.color.nb_white))
                setTextSize(12f)
            }
            btnNext.setOnClickListener(object : OnLizhiClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    MethodTracer.i(67042)
                    // Without a registered callback the tap does nothing.
                    onNextClickListener?.invoke(music)
                    MethodTracer.o(67042)
                }

            })
            btnPlayState.setOnClickListener(object : OnLizhiClickListener() {
                override fun onNoDoubleClick(v: View?) {
                    MethodTracer.i(67053)
                    onPlayClickListener?.invoke(music)
                    MethodTracer.o(67053)
                }

            })
        }
    }

    fun setCountDuration(duration: Long) {
        MethodTracer.i(67065)
        // Only updates the elapsed-time text; duration is in milliseconds.
        binding.musicDuration.setText(TimeTransUtils.formatTime((duration / 1000).toInt()))
        MethodTracer.o(67065)
    }


    fun setData(music: MusicBean) {
        MethodTracer.i(67063)
        this.music = music
        binding.apply {
            musicName.setText("${music.workName}-${music.username}")
            // music.duration is in seconds.
            val totalDuration = TimeTransUtils.formatTime(music.duration)
            // The elapsed text goes back to the start string for every new song and stays there
            // until setCountDuration is called.
            musicDuration.setText(getString(R.string.user_profile_music_start_time))
            musicTotalDuration.setText("/$totalDuration")
            Glide.with(context).load(music.coverPath ?: "")
                .placeholder(
                    ColorDrawable(getColor(R.color.nb_black_20))
                )
                .override(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 78f, Resources.getSystem().displayMetrics
                    ).roundToInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 92f, Resources.getSystem().displayMetrics
                    ).roundToInt()
                )
                .apply(
                    RequestOptions().transform(BlurTransformation(
                        context, 30
                    ))
                )
                .into(musicCover)
            // The button state is taken from the bean here. Later changes need an explicit
            // setPlayState call.
            setPlayState(music.isPlaying())
            musicName.restartScroll()
        }
        MethodTracer.o(67063)
    }


    fun setNextBtnEnable(isNextEnable: Boolean){
        MethodTracer.i(67067)
        // A disabled button gets no clicks, so the next callback is not invoked while this is
        // false.
        binding.btnNext.isEnabled = isNextEnable
        MethodTracer.o(67067)
    }

    fun setOnNextClickListener(l: ((music: MusicBean?) -> Unit)){
        MethodTracer.i(67068)
        // Replaces any earlier callback; only one is held.
        this.onNextClickListener = l
        MethodTracer.o(67068)
    }

    fun setOnPlayClickListener(l: ((music: MusicBean?) -> Unit)){
        MethodTracer.i(67069)
        this.onPlayClickListener = l
        MethodTracer.o(67069)
    }

    fun setPlayState(isPlaying: Boolean){
        MethodTracer.i(67064)
        // The pause text shows while playing, and the play text otherwise.
        if(isPlaying)
            binding.btnPlayState.setText(R.string.ic_music_pause)
        else
            binding.btnPlayState.setText(R.string.ic_music_play)
        MethodTracer.o(67064)
    }

    fun setTotalCountDuration(duration: Long){
        MethodTracer.i(67066)
        // Unlike setData, this takes the duration in milliseconds.
        binding.musicTotalDuration.setText("/${TimeTransUtils.formatTime((duration / 1000).toInt())}")
        MethodTracer.o(67066)
    }
}
