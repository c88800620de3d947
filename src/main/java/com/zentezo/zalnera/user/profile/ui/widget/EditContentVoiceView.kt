package com.zentezo.zalnera.user.profile.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.zentezo.zalnera.user.R
import com.zalnera.common.bean.PlayerCommonMedia

/**
 * The edit-profile page's voice row: an empty placeholder, or the recorded clip with its duration.
 * Tapping the clip toggles playback; a bar grows across the view over the clip's duration (seconds).
 * Declared nowhere under this name: written after the settings copy
 * (`zalnera.kotlin.setting.wdigets.EditContentVoiceView`) with the members the profile screen calls
 * (`setMedia`, `stop`, `setOnContentVoiceListener`), on the profile's media bean.
 */
class EditContentVoiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var playing = false
    private var media: PlayerCommonMedia? = null
    private var widthAnimator: ValueAnimator? = null
    private var listener: OnContentVoiceListener? = null

    private val emptyLayout: View
    private val recordLayout: View
    private val timeView: TextView
    private val playIcon: View
    private val waveIcon: View
    private val waveEffect: View
    private val statusView: View

    init {
        inflate(context, R.layout.user_profile_view_edit_content_voice_layout, this)
        emptyLayout = findViewById(R.id.llRecordEmptyLayout)
        recordLayout = findViewById(R.id.llRecordLayout)
        timeView = findViewById(R.id.tvRecordTimeView)
        playIcon = findViewById(R.id.ivPlayIconView)
        waveIcon = findViewById(R.id.ivPlayWaveIcon)
        waveEffect = findViewById(R.id.cewPlayWaveIcon)
        statusView = findViewById(R.id.vPlayStatusView)
    }

    fun setOnContentVoiceListener(listener: OnContentVoiceListener?) {
        this.listener = listener
    }

    /** A null media shows the empty layout; the click listener is attached only with a media. */
    fun setMedia(media: PlayerCommonMedia?) {
        stop()
        this.media = media
        if (media != null) {
            emptyLayout.visibility = View.GONE
            recordLayout.visibility = View.VISIBLE
            timeView.text = String.format("%s", media.duration)
            recordLayout.setOnClickListener { if (playing) stop() else start() }
        } else {
            emptyLayout.visibility = View.VISIBLE
            recordLayout.visibility = View.GONE
            recordLayout.setOnClickListener(null)
        }
    }

    fun isPlaying(): Boolean = playing

    private fun start() {
        val current = media ?: return
        if (playing) return
        playing = true
        playIcon.isSelected = true
        statusView.visibility = View.VISIBLE
        waveIcon.visibility = View.GONE
        waveEffect.visibility = View.VISIBLE
        widthAnimator = ValueAnimator.ofInt(0, width).apply {
            addUpdateListener {
                val lp = statusView.layoutParams
                lp.width = it.animatedValue as Int
                statusView.layoutParams = lp
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    stop()
                }
            })
            duration = current.duration * 1000L
            start()
        }
        listener?.onPlay(current.url)
    }

    /** Does nothing unless playing, so onStop fires at most once per started playback. */
    fun stop() {
        if (!playing) return
        playing = false
        widthAnimator?.cancel()
        widthAnimator = null
        playIcon.isSelected = false
        statusView.visibility = View.GONE
        waveIcon.visibility = View.VISIBLE
        waveEffect.visibility = View.GONE
        listener?.onStop()
    }

    interface OnContentVoiceListener {
        fun onPlay(url: String)
        fun onStop()
    }
}
