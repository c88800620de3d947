/*
 * Renders one anchor card in a multi-type list, with a voice intro clip, avatar and chat buttons,
 * and a discount countdown. convert casts the item and hands it to bindData. bindData points the
 * holder's single VoicePlayer at the card's clip and installs a new listener. That listener's
 * callbacks drive updatePlayState and showDuration, which swap the icon, the wave animation and
 * the seconds label. The countdown starts in onViewAttachToWindow and is disposed, together with
 * playback, on detach or recycle.
 */
package com.zalnera.accompanyorder.provider

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.zalnera.accompanyorder.R
import com.zalnera.accompanyorder.bean.AccompanyAnchorCardInfo
import com.zalnera.accompanyorder.databinding.ViewAccompanyOrderCustomAnchorCardBinding
import com.zalnera.accompanyorder.manager.AccompanyOrderManager
import com.zalnera.accompanyorder.ui.fragment.AccompanyOrderPlaceFragment
import com.zalnera.accompanyorder.utils.AccompanyOrderCobubUtils
import com.zalnera.accompanyorder.utils.AccompanyOrderDisplayUtil
import com.zalnera.base.ext.click
import com.zalnera.base.ext.isNotNull
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setInVisible
import com.zalnera.base.ext.setVisible
import com.zalnera.common.ext.loadSvgaByResKeyCache
import com.zalnera.common.svga.SvgaLocalManager
import com.zalnera.common.utils.LaunchTimer
import com.zalnera.common.utils.SimpleMediaListener
import com.zalnera.player.PPAudioController
import com.renrerel.devkit.media.MediaListener
import com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.bean.CommonMediaInfo
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.router.provider.voicecall.IVoiceCallModuleService
import com.dorvinia.cylavik.common.base.utils.TimeTransUtils
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.DevViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.holder.LzViewHolder
import com.dorvinia.cylavik.common.base.views.multiadapter.provider.ItemProvider
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class AccompanyOrderCustomAnchorCardHolder(itemView: View) : LzViewHolder<ItemBean>(itemView) {

    /**
     * Binding is lazy, but the init block reads it straight away, so the views are bound when the
     * holder is built.
     */
    private val bindingLazy = lazy { ViewAccompanyOrderCustomAnchorCardBinding.bind(itemView) }

    private val binding: ViewAccompanyOrderCustomAnchorCardBinding
        get() = bindingLazy.value

    private var voicePlayer: VoicePlayer? = null
    private var countDownDisposable: Disposable? = null

    init {
        voicePlayer = VoicePlayer(itemView.context)
        binding.clRoot.scaleX =
            AccompanyOrderDisplayUtil.scale
        binding.clRoot.scaleY =
                AccompanyOrderDisplayUtil.scale
        // Hides the static placeholder once the wave animation starts; updatePlayState shows it
        // again when playback stops.
        binding.cewVoicePlayWave.mStartBlock = {
            binding.ivVoicePlayWavePlaceHolder.setInVisible()
        }
    }

    override fun convert(
        context: Context,
        itemProvider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>,
        itemBean: ItemBean,
        position: Int
    ) {
        // Throws ClassCastException if the provider hands this holder an item of another type.
        bindData(context, itemProvider, itemBean as AccompanyAnchorCardInfo, position)
    }

    fun bindData(
        context: Context,
        provider: ItemProvider<ItemBean, DevViewHolder<ItemBean>>,
        data: AccompanyAnchorCardInfo,
        position: Int
    ) {
        super.convert(context, provider, data, position)
        // A clip is set up only when the media object exists and its url is non-empty; otherwise
        // the else branch resets the player.
        if (data.commonMedia.isNotNull() && !data.commonMedia?.url.isNullOrEmpty()) {
            voicePlayer?.setUrl(
                data.commonMedia?.url ?: ""
            )
            val duration = data.commonMedia?.duration ?: 0
            // Card duration is in seconds and is widened to Long before multiplying, so 15 becomes
            // 15000 ms without Int overflow.
            val durationMs = duration * 1000L
            voicePlayer?.setListener(object : SimpleMediaListener() {
                override fun onStart() {
                    super.onStart()
                    updatePlayState(true, data.commonMedia)
                }

                override fun onProgress(progress: Int, duration: Long, time: Long) {
                    super.onProgress(progress, duration, time)
                    // The callback's duration parameter shadows the outer one. With durationMs
                    // 15000 and a callback duration of 4200, this gives 10800, which shows as 10″.
                    val remaining: Double = if (durationMs > 0L) {
                        Math.rint((durationMs - duration).toDouble())
                    } else {
                        // When the card gives no duration, the remaining time is taken as the
                        // callback's time minus its duration.
                        Math.rint((time - duration).toDouble())
                    }
                    // Integer conversion truncates toward zero, so 10800 ms shows as 10, not 11.
                    showDuration((remaining / 1000).toInt())
                }

                override fun onAutoCompletion() {
                    super.onAutoCompletion()
                    updatePlayState(false, data.commonMedia)
                }

                override fun onReset() {
                    super.onReset()
                    updatePlayState(false, data.commonMedia)
                }

            })
        } else {
            // Clearing the url, the listener and playback stops a reused holder from playing, or
            // reacting to, the previous card's clip.
            voicePlayer?.setUrl("")
            voicePlayer?.clearListener()
            voicePlayer?.stop2()
            showDuration(0)
        }
        binding.ivAvatar.click {
            // Only a positive userId opens the profile; the analytics event below fires either
            // way.
            if (data.userInfo.userId > 0) {
                ModuleServiceUtil.UserService.userModuleService.startUserPlusActivity(
                    context,
                    data.userInfo.userId
                )
            }
            AccompanyOrderCobubUtils.clickAnchorAvatar()
        }

        binding.clChatBtn.click {
            val topActivity = ActivityTaskManager.instance.getCurrentActivity()
            // The dialog needs a FragmentActivity as host, so a click while another kind of
            // activity is on top opens nothing but is still logged.
            if (topActivity is FragmentActivity && data.userInfo.userId > 0) {
                AccompanyOrderPlaceFragment.showAccompanyOrderPalaceDialog(
                    topActivity,
                    data.userInfo.userId,
                    -1L,
                    "2"
                )
            }
            AccompanyOrderCobubUtils.clickCustomFindTa()
        }

        binding.ivVoicePlayIcon.click {
            // Toggles playback, using the same check as isMediaPlaying.
            if (isMediaPlaying()) {
                stopPlayback()
            } else {
                playVoice()
            }
            AccompanyOrderCobubUtils.clickAnchorVoice()
        }
    }

    override fun onViewAttachToWindow() {
        super.onViewAttachToWindow()
        // Returns when there is no data; a non-null item of another type would throw here.
        val safeData = mData as AccompanyAnchorCardInfo? ?: return
        if (safeData.discountCoin != 0) {
            // Converting to seconds truncates, so 1999 ms left gives 1 and 999 ms gives 0, which
            // hides the label.
            val countDownDuration = TimeUnit.SECONDS.convert(
                AccompanyOrderManager.timeStamp - LaunchTimer.getCurrentServerTime(),
                TimeUnit.MILLISECONDS
            )
            if (countDownDuration <= 0) {
                binding.tvDiscountCountDown.setGone()
            } else {
                binding.tvDiscountCountDown.setVisible()
                // Disposes any earlier timer first, so repeated attaches never run two countdowns
                // on the same label.
                countDownDisposable?.dispose()
                // Emits 1 through countDownDuration, one per second, with the first emission after
                // one second. For 90 seconds the label first shows 89 and finally 0, then
                // completes.
                countDownDisposable = Flowable.intervalRange(
                    1,
                    countDownDuration,
                    1,
                    1,
                    TimeUnit.SECONDS
                ).observeOn(AndroidSchedulers.mainThread()).doOnNext {
                    val array = TimeTransUtils.formatCountDownTime(countDownDuration - it)
                    // A positive first element selects the day/hour/minute format; otherwise
                    // hour/minute/second is shown.
                    if (array[0].toInt() > 0) {
                        binding.tvDiscountCountDown.text =
                            "${array[0]}天${array[1]}时${array[2]}分"
                    } else {
                        binding.tvDiscountCountDown.text =
                            "${array[1]}时${array[2]}分${array[3]}秒"
                    }
                }.doOnComplete {
                    binding.tvDiscountCountDown.setGone()
                }.subscribe()
            }
        } else {
            binding.tvDiscountCountDown.setGone()
            countDownDisposable?.dispose()
        }
    }

    override fun onViewDetachFromWindow() {
        super.onViewDetachFromWindow()
        // Stops audio and the timer when the card leaves the screen, so neither keeps running off
        // screen.
        stopPlayback()
        countDownDisposable?.dispose()
    }

    override fun onViewRecycled() {
        // Cleanup runs before the superclass's recycle handling.
        stopPlayback()
        countDownDisposable?.dispose()
        super.onViewRecycled()
    }

    fun stopPlayback() {
        // stop2 is only called when the controller reports a media interface.
        voicePlayer?.takeIf { it.hasMediaInterface() }?.stop2()
    }

    fun disposeCountDown() {
        countDownDisposable?.dispose()
    }

    private fun isMediaPlaying(): Boolean {
        // Elvis binds tighter than &&, so a null player counts as not playing on both sides.
        return voicePlayer?.hasMediaInterface() ?: false && voicePlayer?.isPlaying ?: false
    }

    private fun updatePlayState(isPlaying: Boolean, mediaInfo: CommonMediaInfo?) {
        if (isPlaying) {
            binding.cewVoicePlayWave.setVisible()
            binding.cewVoicePlayWave.loadSvgaByResKeyCache(
                "key_accompany_media_pink_play_ripple",
                SvgaLocalManager.getCacheKey()
            )
            binding.ivVoicePlayIcon.setImageResource(R.drawable.custom_accompany_anchor_card_play_voice_icon)
        } else {
            binding.ivVoicePlayIcon.setImageResource(R.drawable.custom_accompany_anchor_card_stop_voice_icon)
            binding.cewVoicePlayWave.interruptAnim()
            binding.cewVoicePlayWave.setInVisible()
            binding.ivVoicePlayWavePlaceHolder.setVisible()
            // Resets the label to the card's full length in seconds, or 0 when there is no media
            // info.
            showDuration(mediaInfo?.duration ?: 0)
        }
    }

    private fun showDuration(durationS: Int) {
        setText(R.id.tvVoiceDuration, "${durationS}″")
    }

    /**
     * 播放声音
     */
    private fun playVoice() {
        val moduleService: IVoiceCallModuleService = ModuleServiceUtil.VoiceCallService.voiceCallModuleService
        // Returns without playing while the voice-call service reports a call in progress.
        if (moduleService.isVoiceCalling(true)) {
            return
        }
        voicePlayer?.play3()
    }

    /**
     * Inner class so it can be built from the holder; it only exposes setting and clearing the
     * controller's mediaListener.
     */
    inner class VoicePlayer(context: Context) : PPAudioController(context) {

        fun clearListener() {
            mediaListener = null
        }

        fun setListener(listener: MediaListener) {
            mediaListener = listener
        }
    }

}
