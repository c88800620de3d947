/*
 * Shows a bottom dialog for a free voice-call match and drives its views through a small state
 * machine held in `state`. onCreate registers for EventBus events and renders the matching state,
 * which starts a per-second counter on the match button. A match-failure event moves the dialog to
 * the failed state and plays the phone view's animation. When that animation ends, the listener
 * offers a retry. Cancelling, logging out or a match-success event dismisses the dialog, and
 * dismiss unregisters it from EventBus.
 */
package com.zalnera.voicecall.ui.widgets

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.zalnera.base.ext.click
import com.zalnera.base.ext.setGone
import com.zalnera.base.ext.setVisible
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.common.events.LoginOutEvent
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils
import com.zalnera.voicecall.R
import com.zalnera.voicecall.biz.VoiceCallMatchManager
import com.zalnera.voicecall.utils.VoiceCallCobubEventUtil
import com.dorvinia.cylavik.common.base.events.social.FreeVoiceCallMatchFailEvent
import com.dorvinia.cylavik.common.base.events.social.FreeVoiceCallMatchSuccessEvent
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor
import com.dorvinia.cylavik.common.base.views.dialogs.SimpleBottomDialog
import com.dorvinia.cylavik.commonbusiness.base.utils.SpanUtil
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description：语音免费通话匹配 Dialog
 */
class VoiceCallMatchingDialog(context: Activity) : SimpleBottomDialog(context) {

  /**
   * Holds the inflated root view, whose background is swapped between the matching and failed
   * drawables.
   */
  private var matchingView: View? = null
  private var descText: TextView? = null
  private var rewardText: TextView? = null
  private var matchButton: TextView? = null
  private var cancelButton: TextView? = null
  private var phoneView: VoiceCallingPhoneView? = null
  // 1：匹配中，2：匹配失败，3：取消匹配
  private var state = 1
  /**
   * Counts the seconds shown on the match button; startTimer resets it to 0.
   */
  private var seconds = 0
  /**
   * Each run shows the current count and then increments it, so the button reads "0s", then "1s" a
   * second later, and so on.
   */
  private val mRunnable = object : Runnable {
    override fun run() {
      //按钮上说明已匹配seconds秒
      matchButton?.text = "${seconds++}s"

      // Reposts itself one second later, so the counter keeps ticking until the runnable is
      // removed.
      MyTaskExecutor.postToMainDelayed(this, 1000L)
    }
  }

  companion object

  interface VoiceCallMatchStateChangedListener {
    fun onStateChanged(state: Int, matchTime: Long, callId: Long)
  }

  /**
   * Sets only the state and the background animation here; the button text and description change
   * later, when the phone view's animation ends.
   */
  private fun showFailedState() {
    //关闭定时器，实现匹配失败动画
    state = 2
    updateViews()
  }

  private fun initListener() {
    cancelButton?.click(500L) {
      //匹配失败时，点击相当于关闭按钮
      if (state == 2) {
        dismiss()
        return@click
      }
      // Once state is 3, a later tap no longer takes the close-only branch above.
      state = 3
      //取消匹配，关闭 dialog
      ModuleServiceUtil.MatchService.matchModuleService.cancelFreeVoiceCallMatch(true) {
        // The dialog closes only when the cancel call reports success; on false it stays open, and
        // the result is logged either way.
        if (it) {
          SafeToast.show(context, PPResUtil.getString4(R.string.social_match_cancel), Toast.LENGTH_SHORT)
          dismiss()
        }
        Logz.tag("VoiceCallMatchingDialog").i("freeVoiceCall cancel match success == $it")
      }
    }

    matchButton?.click(500L) {
      // Without a network the retry is refused with a toast, and the state stays failed.
      if (!ConnectivityUtils.isNetworkAvailable(ApplicationContext.getAppContext())) {
        SafeToast.show(context, PPResUtil.getString4(R.string.network_state_error), Toast.LENGTH_SHORT)
        return@click
      }

      //再次匹配
      ModuleServiceUtil.MatchService.matchModuleService.startFreeVoiceCallMatch(6, true)
      // Returning to state 1 makes updateViews reset the counter to 0s, disable the button and
      // restart the matching effects.
      state = 1
      updateViews()
    }

    // Completes the failed state after the animation ends: the button is re-enabled as a retry
    // action, and the reward hint is hidden.
    phoneView?.setOnCallingAnimEndListener {
      matchButton?.setBackgroundResource(R.drawable.voicecall_bg_button_match_again)
      matchButton?.text = PPResUtil.getString4(R.string.voicecall_call_matching_again)
      matchButton?.isEnabled = true

      rewardText?.setGone()
      descText?.text = PPResUtil.getString4(R.string.voicecall_call_matching_fail_desc)
    }
  }

  private fun startTimer() {
    // Resetting before posting makes each new match show "0s" first.
    seconds = 0
    MyTaskExecutor.postToMain(mRunnable)
  }

  private fun updateViews() {
    // State 3 has no branch, so a cancel in progress leaves the views as they are.
    when (state) {
      1 -> {
        //开始计时
        startTimer()

        //按钮开始
        matchButton?.isEnabled = false
        matchButton?.setBackgroundResource(R.drawable.voicecall_bg_button_matching)
        matchButton?.text = "0s"

        rewardText?.setVisible()
        //领取通话奖励提示
        if (ModuleServiceUtil.MiniGameService.miniGameModuleService.isMiniGamePlaying()) {
          val rewardTips = String.format(PPResUtil.getString4(R.string.voicecall_call_reward_game_tips), VoiceCallMatchManager.getCallRewardMinDuration())
          rewardText?.let {
            //领取通话奖励提示
            val builder = SpanUtil.SpanBuilder()
            builder.appendColor("\u53d1\u8d77\u8bed\u97f3\u901a\u8bdd\u5c06\u9ed8\u8ba4\u9000\u51fa\u72fc\u4eba\u6740\u6e38\u620f", PPResUtil.getColor2(R.color.nb_pink_pink))
            builder.appendText(rewardTips)
            it.text = builder.getText()
          }
        } else {
          rewardText?.let {
            val rewardTips = String.format(PPResUtil.getString4(R.string.voicecall_call_reward_desc), VoiceCallMatchManager.getCallRewardMinDuration())
            it.text = rewardTips
          }
        }

        descText?.text = PPResUtil.getString4(R.string.voicecall_call_matching_desc)

        //开始匹配动画
        phoneView?.initEffects()
        matchingView?.setBackgroundResource(R.drawable.voicecall_bg_matching)
      }
      2 -> {
        //匹配失败的状态
        MyTaskExecutor.removeIdleHandler(mRunnable)
        //播放声波动画
        phoneView?.playCallingAnimation()
        matchingView?.setBackgroundResource(R.drawable.voicecall_bg_match_fail)
      }
    }
  }

  override fun createContentView(): View {
    // Inflated without a parent; the dialog base class receives the root from this method.
    val root = LayoutInflater.from(context)
            .inflate(R.layout.voicecall_dialog_voice_call_matching, null)

    matchingView = root
    phoneView = root.findViewById(R.id.voice_calling_view)
    descText = root.findViewById(R.id.tv_call_desc)
    rewardText = root.findViewById(R.id.tv_call_reward_desc)
    matchButton = root.findViewById(R.id.tv_match)
    cancelButton = root.findViewById(R.id.tv_cancel)

    // Listeners are bound only after all view fields are assigned, because they read them.
    initListener()

    return root
  }

  override fun dismiss() {
    // The registration check keeps a second dismiss call from unregistering an object that is no
    // longer registered.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this)
    }
    //停止定时器
    MyTaskExecutor.removeIdleHandler(mRunnable)
    super.dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this)
    }

    // Back presses and outside touches cannot close the dialog, so it leaves only through the
    // cancel button, a match success or logout.
    setCancelable(false)
    setCanceledOnTouchOutside(false)
    //刷新
    updateViews()

    // Reports that the dialog was shown, after the first render.
    VoiceCallCobubEventUtil.reportInitiateDialog()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onLoginOutEvent(event: LoginOutEvent) {
    // Events can arrive while the dialog is hidden, so each handler acts only while it is showing.
    if (isShowing) {
      dismiss()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMatchFailedEvent(event: FreeVoiceCallMatchFailEvent) {
    // Reports the failure dialog before switching the views to the failed state.
    if (isShowing) {
      VoiceCallCobubEventUtil.reportMatchFailedDialog()
      //匹配失败的状态
      showFailedState()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onMatchSucceedEvent(event: FreeVoiceCallMatchSuccessEvent) {
    // On success the dialog simply closes.
    if (isShowing) {
      dismiss()
    }
  }
}
