/*
 * Plays a randomly chosen voice clip inside a dialog, with a play/stop icon, a progress bar, a
 * countdown text and a wave effect. onCreate builds the view, fills mediaList from UserAuthHelper,
 * picks a clip and prepares the view without playing it. The lazily created EditRecordListenter
 * plays the clip's url, and its callbacks drive startAnimation and stopAnimation. A ValueAnimator
 * counting 0 to 1000 over the clip's duration feeds the progress bar. Dismissing the dialog
 * releases both the player and the animator.
 */
package com.zentezo.zalnera.user.profile.ui.dialog

import android.animation.ValueAnimator
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.widget.RelativeLayout

import androidx.compose.runtime.internal.StabilityInferred

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileDialogTryListenterVoiceViewBinding
import com.zalnera.base.ext.isNotNull
import com.zalnera.common.auth.UserAuthHelper
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.common.utils.EditRecordListenter
import com.zalnera.common.utils.SimpleMediaListener
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.shape.ShapeUtils

/**
 * Dialog styled with R.style.CommonDialog; all state lives in the instance, and the view binding
 * exists only after onCreate has run.
 */
@StabilityInferred(parameters = 0)
class UserProfileListenVoiceTempDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    /**
     * Assigned in onCreate; every view update below reads it, so none of them may run before the
     * dialog is created.
     */
    private lateinit var vb: UserProfileDialogTryListenterVoiceViewBinding

    /**
     * Created on first use; each frame passes the current value, from 0 to 1000, to the progress
     * bar. Duration and start delay are set in startAnimation.
     */
    private val animatorDelegate = lazy {
        MethodTracer.i(32205)

        ValueAnimator.ofInt(0, 1000).apply {
            addUpdateListener {
                MethodTracer.i(32206)
                // The cast holds because the animator was built with ofInt.
                val value = it.animatedValue as Int
                onAnimationTick(value)
                MethodTracer.o(32206)
            }
        }.also {
            MethodTracer.o(32205)
        }
    }

    /**
     * Stays null while mediaList is empty; prepareMedia, playCurrentMedia and startAnimation then
     * do nothing.
     */
    private var currentMedia: PlayerCommonMedia? = null

    private val mediaList = mutableListOf<PlayerCommonMedia>()

    private fun recordListener() = recordListenerDelegate.value

    private fun animator() = animatorDelegate.value

    /**
     * Routes player events to the UI. Start begins the animation, progress updates the countdown
     * text, and reset, seek complete and auto completion all end it through stopAnimation.
     */
    private val recordListenerDelegate = lazy {
        MethodTracer.i(32203)

        EditRecordListenter(context).apply {
            mediaListener = object : SimpleMediaListener() {

                override fun onStart() {
                    MethodTracer.i(32198)
                    super.onStart()
                    onPlaybackStart()
                    MethodTracer.o(32198)
                }

                override fun onProgress(progress: Int, position: Long, duration: Long) {
                    MethodTracer.i(32199)
                    super.onProgress(progress, position, duration)
                    onPlaybackProgress(position, duration)
                    MethodTracer.o(32199)
                }

                override fun onReset() {
                    MethodTracer.i(32200)
                    super.onReset()
                    onPlaybackEnd()
                    MethodTracer.o(32200)
                }

                override fun onSeekComplete() {
                    MethodTracer.i(32201)
                    super.onSeekComplete()
                    onPlaybackEnd()
                    MethodTracer.o(32201)
                }

                override fun onAutoCompletion() {
                    MethodTracer.i(32202)
                    super.onAutoCompletion()
                    onPlaybackEnd()
                    MethodTracer.o(32202)
                }
            }
        }.also {
            MethodTracer.o(32203)
        }
    }

    /**
     * Returns null for an empty list, otherwise a uniformly chosen entry, which may be the clip
     * already showing.
     */
    private fun randomMedia(): PlayerCommonMedia? {
        MethodTracer.i(32222)

        if (mediaList.isEmpty()) {
            MethodTracer.o(32222)
            return null
        }

        // Math.random is in [0, 1), so with 3 entries a value of 0.99 gives 2.97, truncated to
        // index 2.
        var randomIndex = (Math.random() * mediaList.size).toInt()

        if (randomIndex in mediaList.indices) {
            val media = mediaList[randomIndex]
            MethodTracer.o(32222)
            return media
        }

        return null.also {
            MethodTracer.o(32222)
        }
    }

    init {
        // The dialog is not cancelable, so in the shown code it is dismissed only from the close
        // button.
        setOnDismissListener {
            MethodTracer.i(32223)
            releasePlayer()
            MethodTracer.o(32223)
        }
    }

    /**
     * Reaching both lazy values here creates them if they were never used, then tears them down.
     * Clearing mediaListener first means events raised while stopping no longer reach
     * onPlaybackEnd.
     */
    private fun releasePlayer() {
        MethodTracer.i(32218)

        recordListener().apply {
            mediaListener = null
            stop2()
            release()
        }

        animator().apply {
            removeAllListeners()
            cancel()
        }
        MethodTracer.o(32218)
    }

    private fun updateTimeText(
        position: Long,
        duration: Long
    ) {
        MethodTracer.i(32211)

        // remaining playback time in seconds
        val timeSeconds = if (position == 0L && duration == 0L) {
            0
        } else {
            (Math.rint((duration - position).toDouble()) / 1000).toInt()
        }
        vb.voiceTimeText.text = timeSeconds.toString()
        MethodTracer.o(32211)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        MethodTracer.i(32210)
        super.onCreate(savedInstanceState)

        vb = UserProfileDialogTryListenterVoiceViewBinding.inflate(
            layoutInflater,
            null,
            false
        )
        // Gives the background container a white rectangle with 12-unit rounded corners.
        ShapeUtils
            .of(GradientDrawable.RECTANGLE)
            .cornerRadius(12f)
            .solidColor("#ffffff")
            .into(
                vb.root.findViewById<RelativeLayout>(R.id.flTryVoiceDialogBg)
            )

        setContentView(vb.root)
        // Back press and touches outside the dialog do not close it.
        setCancelable(false)

        // Handles the button that switches to another clip. It stops the current clip, or resets
        // the visuals if nothing is playing. It then picks a random clip and prepares it with
        // playAuto true, which clicks progressLayout to start playback.
        vb.switchOthersLayout.setOnClickListener {
            MethodTracer.i(32224)
            CobraClickReport.startTrace(it)
            togglePlayback()
            pickRandomMedia()
            prepareMedia(playAuto = true)
            CobraClickReport.reportSafely(0)
            MethodTracer.o(32224)
        }

        // Acts as a play/stop toggle for the current clip.
        vb.progressLayout.setOnClickListener {
            MethodTracer.i(32225)
            CobraClickReport.startTrace(it)
            playCurrentMedia()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(32225)
        }

        vb.closeVoiceButton.setOnClickListener {
            MethodTracer.i(32226)
            CobraClickReport.startTrace(it)
            dismiss()
            CobraClickReport.reportSafely(0)
            MethodTracer.o(32226)
        }

        // Null entries are dropped. If none remain, currentMedia stays null and the view keeps its
        // layout defaults.
        mediaList.addAll(UserAuthHelper.get().authTypes.filterNotNull())
        pickRandomMedia()
        prepareMedia(playAuto = false)
        MethodTracer.o(32210)
    }

    private fun pickRandomMedia() {
        MethodTracer.i(32219)
        (randomMedia()?.let { currentMedia = it })
        MethodTracer.o(32219)
    }

    private fun updateProgressBar(progress: Int) {
        MethodTracer.i(32212)
        vb.voiceProgressBar.progress = progress
        MethodTracer.o(32212)
    }

    private fun prepareMedia(playAuto: Boolean) {
        MethodTracer.i(32220)
        currentMedia?.run {
            // Before playback the text shows the media's own duration value. Once playback starts,
            // updateTimeText replaces it with the remaining seconds.
            vb.voiceTimeText.text = duration.toString()
            vb.voiceWalrusView.background = PPResUtil.getDrawable(R.drawable.ic_voice_listen_wave)
            updateProgressBar(0)
            if (playAuto) {
                vb.progressLayout.performClick()
            }
        }
        MethodTracer.o(32220)
    }

    private fun playCurrentMedia() {
        MethodTracer.i(32213)
        // When a clip is already playing, a click stops it. Otherwise the current clip's url is
        // loaded and played.
        if (recordListener().isNotNull() && recordListener().isPlaying) {
            togglePlayback()
            MethodTracer.o(32213)
            return
        } else {
            currentMedia?.let {
                recordListener().setUrl(it.url)
                recordListener().play3()
            }
        }
        MethodTracer.o(32213)
    }

    /**
     * Runs from the player's start callback. It swaps in the stop icon, starts the wave and runs
     * the progress sweep.
     */
    private fun startAnimation() {
        MethodTracer.i(32214)
        currentMedia?.run {
            vb.iconImage.setImageDrawable(PPResUtil.getDrawable(R.drawable.bg_voice_listen_widget_stop))
            startWave()
            // The media duration is multiplied by 1000 for milliseconds, so a duration of 12 gives
            // a 12000 ms sweep from 0 to 1000.
            animator().setDuration((this.duration * 1_000).toLong())
            animator().setStartDelay(100L)
            animator().start()
        }
        MethodTracer.o(32214)
    }

    private fun startWave() {
        MethodTracer.i(32215)
        vb.voiceWalrusView.showEffect(
            CommonEffectInfo("assets://svga/voice_listen_widget_wave.svga", 3)
        )
        MethodTracer.o(32215)
    }

    /**
     * Stops the player when it is playing. Otherwise it resets the animation and visuals directly.
     */
    private fun togglePlayback() {
        MethodTracer.i(32216)
        recordListener().run {
            if (isPlaying) {
                stop2()
            } else {
                stopAnimation()
            }
        }
        MethodTracer.o(32216)
    }

    /**
     * Restores the idle state: animator and wave stopped, play icon shown. It then calls
     * prepareMedia(false), which resets the text and sets the progress to 0 without starting
     * playback again.
     */
    private fun stopAnimation() {
        MethodTracer.i(32217)
        if (animator().isRunning) {
            animator().cancel()
        }

        if (vb.voiceWalrusView.isRunning()) {
            vb.voiceWalrusView.interruptAnim()
        }

        vb.iconImage.setImageDrawable(PPResUtil.getDrawable(R.drawable.bg_voice_listen_widget_play))

        prepareMedia(false)
        MethodTracer.o(32217)
    }

    /**
     * Receives animator values from 0 to 1000.
     */
    private fun onAnimationTick(progress: Int) {
        MethodTracer.i(32227)
        updateProgressBar(progress)
        MethodTracer.o(32227)
    }

    private fun onPlaybackProgress(
        position: Long,
        duration: Long
    ) {
        MethodTracer.i(32229)
        updateTimeText(position, duration)
        MethodTracer.o(32229)
    }

    private fun onPlaybackStart() {
        MethodTracer.i(32228)
        startAnimation()
        MethodTracer.o(32228)
    }

    private fun onPlaybackEnd() {
        MethodTracer.i(32230)
        stopAnimation()
        MethodTracer.o(32230)
    }
}
