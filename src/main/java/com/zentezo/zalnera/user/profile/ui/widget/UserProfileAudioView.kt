/*
 * A profile bar that either prompts the user to record a voice clip or plays an existing one with
 * a seconds countdown. bindMedia stores the media and a record callback, chooses record mode or
 * playback mode, and hands the URL to the audio controller. Controller callbacks then drive the
 * play icon, the countdown text and the playing flag. The click handler reads that flag to stop or
 * start playback, or calls the record callback on the user's own profile when no media is bound.
 * userId comes from setUserId and is compared with the logged-in user.
 */
package com.zentezo.zalnera.user.profile.ui.widget

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zentezo.zalnera.user.R
import com.zentezo.zalnera.user.databinding.UserProfileAudioViewBinding
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.common.bean.PlayerCommonMedia
import com.zalnera.base.utils.LoginUserInfoUtil
import com.zalnera.common.utils.MediaListenterAdapter
import com.zalnera.player.PPAudioController
import com.wbtech.ums.UmsAgent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import com.dorvinia.cylavik.sdk.platformtools.ResUtil
import kotlin.math.roundToInt
import org.json.JSONObject

/**
 * 用户语音签名条
 */
class UserProfileAudioView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created once in init and never replaced; playing is set only by the listener callbacks below
     * and read by the click handler to choose stop or play.
     */
    private var audioController: PPAudioController? = null
    private var playing = false

    // 语音签名
    private var media: PlayerCommonMedia? = null

    // 点击录音触发
    private var recordListener: (() -> Unit)? = null

    // 是否处于录音状态
    private var recordMode = false

    /**
     * The layout is inflated with this view as parent on the first read of binding, which happens
     * during init when initClickListener reaches binding.root.
     */
    private val bindingLazy = lazy {
        MethodTracer.i(33198)
        val inflated = UserProfileAudioViewBinding.inflate(LayoutInflater.from(context), this)
        MethodTracer.o(33198)
        inflated
    }

    private val binding: UserProfileAudioViewBinding
        get() {
            MethodTracer.i(33200)
            val value = bindingLazy.value
            MethodTracer.o(33200)
            return value
        }

    private var userId: Long = 0L

    /**
     * The listener is attached before the click handler, so the callbacks are in place before any
     * click can start playback.
     */
    init {
        val controller = PPAudioController(context)
        controller.mediaListener = object : MediaListenterAdapter() {
            override fun onStart() {
                MethodTracer.i(33193)
                super.onStart()
                binding.ivPlayStateIcon.setImageResource(R.drawable.user_profile_audio_play_icon)
                playing = true
                MethodTracer.o(33193)
            }

            // When a clip finishes, the countdown goes back to the full duration of the bound
            // media, or 0 if none is bound.
            override fun onAutoCompletion() {
                MethodTracer.i(33195)
                super.onAutoCompletion()
                binding.ivPlayStateIcon.setImageResource(R.drawable.user_profile_audio_pause_icon)
                binding.tvCountDown.text = ResUtil.getString6(
                    R.string.user_profile_audio_count_down_tip,
                    media?.duration ?: 0
                )
                playing = false
                MethodTracer.o(33195)
            }

            // recordMode, set by bindMedia, decides whether a reset returns to the record prompt
            // or the countdown layout.
            override fun onReset() {
                MethodTracer.i(33192)
                super.onReset()
                if (recordMode) {
                    showRecordUi()
                } else {
                    showCountDownUi()
                }
                playing = false
                MethodTracer.o(33192)
            }

            override fun onProgress(progress: Int, currentPosition: Long, duration: Long) {
                MethodTracer.i(33194)
                super.onProgress(progress, currentPosition, duration)
                // The remaining milliseconds become whole seconds by truncation: with duration
                // 15000 and currentPosition 3400, diff is 11600, rint keeps 11600.0, and dividing
                // by 1000 gives 11.6, which toInt turns into 11.
                val diff = duration - currentPosition
                val diffSecond = Math.rint(diff.toDouble())
                binding.tvCountDown.text = ResUtil.getString6(
                    R.string.user_profile_audio_count_down_tip,
                    (diffSecond / 1000).toInt()
                )
                MethodTracer.o(33194)
            }
        }
        audioController = controller
        initClickListener()
    }

    private fun initClickListener() {
        MethodTracer.i(33201)
        binding.root.click {
            MethodTracer.i(33196)
            // On the user's own profile with no media, a click means record; in every other case
            // it toggles playback, including another user's profile with no media.
            if (isOwnProfile() && media == null) {
                recordListener?.invoke()
            } else {
                if (playing) {
                    audioController?.stop2()
                } else {
                    // When the voice-call check returns true, the click ends here, so nothing
                    // plays and no event is logged.
                    if (ModuleServiceUtil.VoiceCallService.voiceCallModuleService.isVoiceCalling(
                            true
                        )
                    ) {
                        MethodTracer.o(33196)
                        return@click
                    }
                    audioController?.play3()
                    // The event is sent only after play3 is called; any exception from building
                    // the JSON or sending is printed and swallowed, so playback is unaffected.
                    try {
                        val json = JSONObject()
                        json.put("toUserId", userId.toString())
                        UmsAgent.onEvent(
                            ApplicationContext.getAppContext(),
                            "EVENT_PUBLIC_USERHOME_VOICE_CLICK",
                            json.toString(),
                            1,
                            1
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            MethodTracer.o(33196)
        }
        MethodTracer.o(33201)
    }

    private fun isOwnProfile(): Boolean {
        MethodTracer.i(33204)
        // userId stays 0L until setUserId is called, so before that this compares 0 with the
        // logged-in id.
        val isOwn = userId == LoginUserInfoUtil.getUserId()
        MethodTracer.o(33204)
        return isOwn
    }

    private fun showRecordUi() {
        MethodTracer.i(33202)
        binding.ivPlayStateIcon.setImageResource(R.drawable.user_profile_audio_not_record_icon)
        binding.ivBg.setImageResource(R.drawable.user_profile_audio_long_bg)
        binding.ivPlayStateIcon.apply {
            val originalParams = layoutParams
            // If the icon's parent params are not ConstraintLayout params, the cast gives null and
            // the margin stays unchanged; assigning the same object back to layoutParams makes the
            // view apply the new margin.
            val params = originalParams as? LayoutParams
            // 6dp converted with system display metrics; with a density of 3.0 this is 18px,
            // against 28dp (84px) in the countdown layout.
            params?.marginStart = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
            layoutParams = originalParams
        }
        binding.tvRecordAudio.setVisible()
        binding.tvCountDown.setGone()
        MethodTracer.o(33202)
    }

    private fun showCountDownUi() {
        MethodTracer.i(33203)
        binding.ivPlayStateIcon.setImageResource(R.drawable.user_profile_audio_pause_icon)
        binding.ivBg.setImageResource(R.drawable.user_profile_audio_short_bg)
        binding.ivPlayStateIcon.apply {
            val originalParams = layoutParams
            val params = originalParams as? LayoutParams
            params?.marginStart = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 28f,
                Resources.getSystem().displayMetrics
            ).roundToInt()
            layoutParams = originalParams
        }
        binding.tvRecordAudio.setGone()
        binding.tvCountDown.setText(
            ResUtil.getString6(
                R.string.user_profile_audio_count_down_tip,
                media?.duration ?: 0
            )
        )
        binding.tvCountDown.setVisible()
        MethodTracer.o(33203)
    }

    /**
     * 停止播放语音
     */
    fun stopAudio() {
        MethodTracer.i(33207)
        audioController?.stop2()
        MethodTracer.o(33207)
    }

    /**
     * 绑定语音信息
     */
    fun bindMedia(audioMedia: PlayerCommonMedia?, recordAction: (() -> Unit)?) {
        MethodTracer.i(33205)
        // Playback of any previous clip is stopped before the media and URL are replaced.
        stopAudio()
        this.media = audioMedia
        this.recordListener = recordAction
        // Record mode is chosen for null media, a type other than 2, or an empty URL; only the
        // other branch gives the controller a URL.
        if (audioMedia == null || audioMedia.type != 2 || audioMedia.url.isEmpty()) {
            recordMode = true
            showRecordUi()
        } else {
            recordMode = false
            audioController?.setUrl(audioMedia.url)
            showCountDownUi()
        }
        MethodTracer.o(33205)
    }

    /**
     * isOwnProfile and the click event read this value when a click happens, not when media is
     * bound, so it can be set before or after bindMedia.
     */
    fun setUserId(userId: Long) {
        this.userId = userId
    }
}
