/*
 * Shows a recorded voice clip as a row that the user taps to toggle playback. setRecord shows
 * either the empty placeholder or the record row with its duration, and a tap on the row switches
 * between startPlayback and stopPlayback. The view plays no audio itself: it asks
 * OnContentVoiceListenter to play the URL or to stop, and it shows progress with a width sweep and
 * an SVGA wave. Child views are looked up through findCachedView.
 */
package zalnera.kotlin.setting.wdigets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zentezo.zalnera.R
import com.opensource.svgaplayer.SVGAImageView
import com.zalnera.common.bean.VoiceCardUser
import com.dorvinia.cylavik.common.base.utils.SVGAUtil

class EditContentVoiceView : FrameLayout {

    constructor(context: Context?) : super(context) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        inflateLayout()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflateLayout()
    }

    /**
     * Both startPlayback and stopPlayback check this flag first, so a repeated start or stop does
     * nothing.
     */
    private var playing: Boolean = false
    private var voiceCardUser: VoiceCardUser? = null
    /**
     * Kept so stopPlayback can cancel the sweep; every start creates a new animator.
     */
    private var widthAnimator: ValueAnimator? = null
    private var listener: OnContentVoiceListenter? = null

    fun getOnContentVoiceListenter(): OnContentVoiceListenter? {
        return listener
    }

    fun setOnContentVoiceListenter(listener: OnContentVoiceListenter?) {
        this.listener = listener
    }

    private fun inflateLayout() {
        inflate(context, R.layout.view_edit_content_voice_layout, this)
    }

    /**
     * A null record shows the empty layout. Otherwise the row shows the duration as text and gets
     * a toggle listener. That listener reads playing at click time, so it stays correct after
     * repeated setRecord calls.
     */
    fun setRecord(record: VoiceCardUser?) {
        this.voiceCardUser = record
        if (null != record) {
            findCachedView<LinearLayout>(com.dorvinia.cylavik.R.id.llRecordEmptyLayout)?.visibility = View.GONE
            findCachedView<LinearLayout>(com.dorvinia.cylavik.R.id.llRecordLayout)?.visibility = View.VISIBLE
            findCachedView<TextView>(com.dorvinia.cylavik.R.id.tvRecordTimeView)?.text = String.format("%s", record.getDuration())
            findCachedView<LinearLayout>(com.dorvinia.cylavik.R.id.llRecordLayout)?.setOnClickListener {
                if (playing) {
                    stopPlayback()
                } else {
                    startPlayback()
                }
            }
        } else {
            findCachedView<LinearLayout>(com.dorvinia.cylavik.R.id.llRecordEmptyLayout)?.visibility = View.VISIBLE
            findCachedView<LinearLayout>(com.dorvinia.cylavik.R.id.llRecordLayout)?.visibility = View.GONE
        }
    }

    private fun startPlayback() {
        // The guard checks the record before the !! reads below.
        if (!playing && null != voiceCardUser) {
            playing = true
            findCachedView<ImageView>(com.dorvinia.cylavik.R.id.ivPlayIconView)?.setBackgroundResource(R.drawable.ic_record_stop_white)
            findCachedView<View>(com.dorvinia.cylavik.R.id.vPlayStatusView)?.visibility = View.VISIBLE
            findCachedView<ImageView>(com.dorvinia.cylavik.R.id.ivPlayWaveIcon)?.visibility = View.GONE
            // Sweeps from 0 to this view's current width, so the bar fills the whole row when the
            // clip ends. If the view has not been laid out yet, the sweep ends at 0.
            widthAnimator = ValueAnimator.ofInt(0, width)
            widthAnimator?.addUpdateListener {
                val animatedValue = it.animatedValue as Int
                val layoutParams = findCachedView<View>(com.dorvinia.cylavik.R.id.vPlayStatusView)?.layoutParams
                if (layoutParams != null) {
                    layoutParams.width = animatedValue
                    findCachedView<View>(com.dorvinia.cylavik.R.id.vPlayStatusView)?.layoutParams = layoutParams
                }
            }
            // When the sweep ends naturally, this resets the UI and calls onStop. cancel() also
            // fires onAnimationEnd, but by then playing is already false, so the nested
            // stopPlayback call returns at once.
            widthAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    stopPlayback()
                }
            })

            // The duration is taken as seconds: a duration of 5 gives a 5000 ms sweep.
            widthAnimator?.duration = voiceCardUser!!.getDuration() * 1000L
            widthAnimator?.start()
            listener?.onPlay(voiceCardUser!!.getUrl())
            showWaveAnimation()
        }
    }

    fun stopPlayback() {
        if (playing) {
            // Cleared before cancel() so the onAnimationEnd that cancel() triggers does not run
            // the reset twice.
            playing = false
            widthAnimator?.cancel()
            findCachedView<View>(com.dorvinia.cylavik.R.id.vPlayStatusView)?.visibility = View.GONE
            findCachedView<ImageView>(com.dorvinia.cylavik.R.id.ivPlayWaveIcon)?.visibility = View.VISIBLE
            findCachedView<ImageView>(com.dorvinia.cylavik.R.id.ivPlayIconView)?.setBackgroundResource(R.drawable.ic_record_play_white)
            hideWaveAnimation()
            listener?.onStop()
        }
    }

    private fun showWaveAnimation() {
        findCachedView<SVGAImageView>(com.dorvinia.cylavik.R.id.svgaPlayWaveIcon)?.visibility = View.VISIBLE
        findCachedView<SVGAImageView>(com.dorvinia.cylavik.R.id.svgaPlayWaveIcon)?.run {
            SVGAUtil.playAnimation(this, "svga/voice_edit_wave.svga", true)
        }
    }

    private fun hideWaveAnimation() {
        findCachedView<SVGAImageView>(com.dorvinia.cylavik.R.id.svgaPlayWaveIcon)?.visibility = View.GONE
        findCachedView<SVGAImageView>(com.dorvinia.cylavik.R.id.svgaPlayWaveIcon)?.d()
        findCachedView<SVGAImageView>(com.dorvinia.cylavik.R.id.svgaPlayWaveIcon)?.clearAnimation()
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Creates the map on first use, then returns the stored view or calls findViewById once and
     * stores the result. A missing view is stored as null, and since get then returns null, the
     * next call searches again.
     */
    fun <T : View> findCachedView(id: Int): T? {
        if (null == viewCache) {

            viewCache = HashMap()
        }
        var view = viewCache?.get(id)
        if (null == view) {
            view = findViewById(id)
            viewCache?.put(id, view)
        }
        return view as? T
    }

    /**
     * Lets the host drive the real audio. onPlay receives the record URL when the sweep starts,
     * and onStop fires on a natural end or an explicit stop.
     */
    interface OnContentVoiceListenter {

        fun onPlay(url: String)

        fun onStop()
    }
}
