/*
 * A rounded card that previews a forwarded trend, with a cover image, a status icon and an
 * "@author：text" line, each chosen from the trend's state and type. bindTrendInfo stores the
 * trend, then sets up audio, cover, icon, text and music state, in that order. The stored
 * trendInfo field is read again later by isPlayableAudio, updateMusicState, pauseMusic and
 * getMusicCover. For state 2 with type 3 or 4, the card owns a PPAudioController, and tapping the
 * cover toggles it while its listener keeps the icon text in step. For type 10, the icon follows
 * the shared music service instead: while attached, a listener reruns updateMusicState on each
 * media change, and detaching releases local audio and removes that listener.
 */
package com.zentezo.zalnera.trend.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.trend.R
import com.zentezo.zalnera.trend.bean.TrendInfo
import com.zentezo.zalnera.trend.databinding.TrendCommonForwardCardViewBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.getColor
import com.zalnera.base.ext.getDp
import com.zalnera.base.ext.getString
import com.zalnera.base.ext.quickVisible
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.ext.toDrawable
import com.zalnera.base.model.beans.MusicBean
import com.zalnera.common.glide.GlideUtils
import com.zalnera.common.utils.MediaListenterAdapter
import com.zalnera.common.utils.MusicMediaListener
import com.zalnera.player.PPAudioController
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout

class TrendCommonForwardCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RoundConstraintLayout(context, attrs, defStyle) {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this view; this
     * happens at construction, before the init block runs.
     */
    private val binding = TrendCommonForwardCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigned only by bindTrendInfo and null until then. While it is null, isPlayableAudio is
     * false and updateMusicState returns without touching the icon.
     */
    private var trendInfo: TrendInfo? = null

    /**
     * Replaced on each bind that has playable audio; any earlier controller is released first in
     * prepareAudio.
     */
    private var audioController: PPAudioController? = null

    init {
        // Corners are rounded to 8dp, and the same colour at both gradient ends gives a solid
        // fill.
        setRound(getDp(8).toFloat())
        setGradientColors(getColor(R.color.nb_black_3), getColor(R.color.nb_black_3))
    }

    /**
     * Releases any previous controller before creating a new one, so a rebind never leaves two
     * controllers alive. The listener only swaps the icon glyph between play and pause.
     */
    private fun prepareAudio(trendInfo: TrendInfo) {
        MethodTracer.i(39103)
        stopMusic()
        audioController = PPAudioController(context).apply {
            mediaListener = object : MediaListenterAdapter() {
                override fun onReset() {
                    MethodTracer.i(39091)
                    super.onReset()
                    binding.icon.text = getString(R.string.ic_music_play)
                    MethodTracer.o(39091)
                }

                override fun onStart() {
                    MethodTracer.i(39092)
                    super.onStart()
                    binding.icon.text = getString(R.string.ic_music_pause)
                    MethodTracer.o(39092)
                }

                // Progress leaves the card unchanged and is only passed through.
                override fun onProgress(progress: Int, position: Long, duration: Long) {
                    MethodTracer.i(39093)
                    super.onProgress(progress, position, duration)
                    MethodTracer.o(39093)
                }

                override fun onAutoCompletion() {
                    MethodTracer.i(39094)
                    super.onAutoCompletion()
                    binding.icon.text = getString(R.string.ic_music_play)
                    MethodTracer.o(39094)
                }
            }
        }

        // If the trend has no audio URL, the controller is created but setUrl is never called.
        trendInfo.trendAudio?.url?.let { audioController?.setUrl(it) }
        MethodTracer.o(39103)
    }

    private fun stopMusic() {
        MethodTracer.i(39107)
        audioController?.release()
        MethodTracer.o(39107)
    }

    /**
     * True only for state 2 with type 3 or 4. For example, state 2 and type 4 gives true, state 1
     * and type 4 gives false, and type 10 gives false. It reads the field, not a parameter, so the
     * field must be assigned before this is used.
     */
    private fun isPlayableAudio(): Boolean {
        MethodTracer.i(39100)
        val flag = trendInfo?.state == 2 && (trendInfo?.type == 3 || trendInfo?.type == 4)
        MethodTracer.o(39100)
        return flag
    }

    private fun updateAudio(trendInfo: TrendInfo) {
        MethodTracer.i(39101)
        // The check uses the stored field; the parameter is only passed on to prepareAudio.
        if (isPlayableAudio()) {
            prepareAudio(trendInfo)
        } else {
            stopMusic()
        }
        MethodTracer.o(39101)
    }

    private fun bindText(trendInfo: TrendInfo) {
        MethodTracer.i(39105)
        val contentText = when {
            trendInfo.state != 2 -> {
                getString(R.string.trend_origin_was_deleted)
            }

            trendInfo.type == 10 -> {
                val author = trendInfo.author?.name ?: ""
                val song = trendInfo.musicBean?.workName ?: ""
                "@${author}：$song"
            }

            else -> {
                val author = trendInfo.author?.name ?: ""
                val content = trendInfo.content ?: ""
                "@${author}：$content"
            }
        }
        binding.content.text = contentText
        MethodTracer.o(39105)
    }

    private fun bindCover(trendInfo: TrendInfo) {
        MethodTracer.i(39102)
        // Picks the cover by type: 1 and 4 use the first image, 5 the video URL, 10 the music
        // cover, and 11 the live cover. Any other type uses the activity image unless it is blank,
        // falling back to the author image. A missing value yields "".
        val coverUrl = when (trendInfo.type) {
            1, 4 -> {
                trendInfo.trendImages?.firstOrNull()?.url ?: ""
            }

            5 -> {
                trendInfo.trendVideo?.url ?: ""
            }

            10 -> {
                trendInfo.musicBean?.coverPath ?: ""
            }

            11 -> {
                trendInfo.shareLiveTrendBean?.cover ?: ""
            }

            else -> {
                if (trendInfo.shareActivitiesBean?.imageUrl.isNullOrBlank()) {
                    trendInfo.author?.image ?: ""
                } else {
                    trendInfo.shareActivitiesBean?.imageUrl ?: ""
                }
            }
        }

        // For a non-2 state the computed URL is ignored, and a placeholder shape is shown without
        // the ring.
        if (trendInfo.state != 2) {
            binding.ivCover.setImageDrawable(R.drawable.trend_shape_black_3_radius_4.toDrawable())
            binding.viewCoverRing.setGone()
        } else {
            GlideUtils.loadRounded(context, coverUrl, binding.ivCover, 4)
            binding.viewCoverRing.setVisible()
        }

        // Only playable audio makes the cover tappable. A tap pauses through pauseMusic if the
        // controller is playing, otherwise it calls play3, and the icon is set directly either
        // way.
        if (isPlayableAudio()) {
            binding.ivCover.isClickable = true
            binding.ivCover.isFocusable = true
            binding.ivCover.click {
                MethodTracer.i(39096)
                if (audioController?.isPlaying == true) {
                    pauseMusic()
                    binding.icon.text = getString(R.string.ic_music_play)
                } else {
                    audioController?.play3()
                    binding.icon.text = getString(R.string.ic_music_pause)
                }
                MethodTracer.o(39096)
            }
        } else {
            binding.ivCover.isClickable = false
            binding.ivCover.isFocusable = false
        }
        MethodTracer.o(39102)
    }

    /**
     * Styles the icon by case: a grey 20sp question mark for a non-2 state, a play glyph for types
     * 10, 4 and 3, a video glyph for type 5, and hidden otherwise. Because this resets type 10 to
     * play, updateMusicState must run after it.
     */
    private fun bindIcon(trendInfo: TrendInfo) {
        MethodTracer.i(39104)
        val icon = binding.icon
        when {
            trendInfo.state != 2 -> {
                icon.setTextColor(getColor(R.color.nb_black_50))
                icon.background = R.color.transparent.toDrawable()
                icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                icon.text = getString(R.string.ic_question_mark)
                icon.quickVisible(true)
            }

            trendInfo.type == 10 || trendInfo.type == 4 || trendInfo.type == 3 -> {
                icon.setTextColor(getColor(R.color.nb_white))
                icon.background = R.drawable.bg_oval_black_50.toDrawable()
                icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                icon.text = getString(R.string.ic_music_play)
                icon.quickVisible(true)
            }

            trendInfo.type == 5 -> {
                icon.setTextColor(getColor(R.color.nb_white))
                icon.background = R.drawable.bg_oval_black_50.toDrawable()
                icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                icon.text = getString(R.string.ic_video)
                icon.quickVisible(true)
            }

            else -> {
                icon.setTextColor(getColor(R.color.nb_white))
                icon.background = R.drawable.bg_oval_black_50.toDrawable()
                icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                icon.quickVisible(false)
            }
        }
        MethodTracer.o(39104)
    }

    fun pauseMusic() {
        MethodTracer.i(39108)
        // Does nothing when no controller exists or the bound trend is not playable audio.
        audioController?.takeIf { isPlayableAudio() }?.stop2()
        MethodTracer.o(39108)
    }

    /** Refreshes the card's state (its play icon), as the forward card view asks. */
    fun refresh() = updateMusicState()

    /**
     * For anything other than type 10 in state 2, it simply restyles the icon through bindIcon.
     * For type 10, the pause glyph shows only when the service's current bean has the same
     * playFlag as this trend and is playing; the result is recorded as playState 1 or 0 on the
     * trend's bean.
     */
    private fun updateMusicState() {
        MethodTracer.i(39098)
        if (trendInfo?.type != 10 || trendInfo?.state != 2) {
            trendInfo?.apply { bindIcon(this) }
            MethodTracer.o(39098)
            return
        }

        val bean = ModuleServiceUtil.MusicService.musicModuleService.getCurrentMusicBean()
        if (bean != null && bean.playFlag == trendInfo?.musicBean?.playFlag && bean.isPlaying()) {
            binding.icon.text = getString(R.string.ic_music_pause)
            trendInfo?.musicBean?.playState = 1
        } else {
            binding.icon.text = getString(R.string.ic_music_play)
            trendInfo?.musicBean?.playState = 0
        }
        MethodTracer.o(39098)
    }

    /**
     * Created lazily on the first attach and reused on later attaches.
     */
    private var mediaListener: MediaListener? = null

    override fun onAttachedToWindow() {
        MethodTracer.i(39109)
        super.onAttachedToWindow()

        if (mediaListener == null) {
            mediaListener = object : MusicMediaListener() {
                override fun onMediaStateChanged(state: Int, musicBean: MusicBean?) {
                    MethodTracer.i(39095)
                    updateMusicState()
                    MethodTracer.o(39095)
                }
            }
        }

        mediaListener?.let {
            ModuleServiceUtil.MusicService.musicModuleService.run {
                // Removing before adding keeps repeated attaches from registering the same
                // listener twice.
                removeOnMediaListener(it)
                addOnMediaListener(it)
            }
        }
        MethodTracer.o(39109)
    }

    override fun onDetachedFromWindow() {
        MethodTracer.i(39110)
        super.onDetachedFromWindow()
        // Local audio is released when the view leaves the window; the listener is kept for reuse.
        stopMusic()

        mediaListener?.let {
            ModuleServiceUtil.MusicService.musicModuleService.removeOnMediaListener(it)
        }
        MethodTracer.o(39110)
    }

    /**
     * Exposes the cover only for type 10; every other type gets null.
     */
    fun getMusicCover(): AppCompatImageView? {
        MethodTracer.i(39106)
        val view = if (trendInfo?.type == 10) {
            binding.ivCover
        } else null
        MethodTracer.o(39106)
        return view
    }

    fun bindTrendInfo(trendInfo: TrendInfo) {
        MethodTracer.i(39099)
        // Must be assigned first, because updateAudio, bindCover and updateMusicState read the
        // field.
        this.trendInfo = trendInfo
        trendInfo.musicBean?.let {
            // The play flag joins the two ids as text, for example trendId 12 and relatedTrendId
            // 34 give "1234". updateMusicState compares this value with the service's current
            // bean.
            it.playFlag = "${trendInfo.trendId}${trendInfo.musicBean?.relatedTrendId}"
        }
        updateAudio(trendInfo)

        bindCover(trendInfo)
        bindIcon(trendInfo)
        bindText(trendInfo)
        // Runs last so it can override the play glyph that bindIcon just set.
        updateMusicState()
        MethodTracer.o(39099)
    }
}
