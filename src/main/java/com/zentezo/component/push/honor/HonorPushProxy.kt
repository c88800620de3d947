/*
 * Adapts the Honor push SDK to the PushBaseProxy contract and reports push type 12. register first
 * calls the base class, then checks device support on a GlobalScope coroutine; if the device is
 * supported, it installs a receiver listener, initialises HonorPushClient and requests a token,
 * whose result arrives in PushTokenRegisterCallback. That callback and the listener's onNewToken
 * both report through callBackRegisterListener, and both treat a blank token as a failure.
 * unRegister deletes the token on a coroutine and reports the outcome through
 * PushTokenUnRegisterCallback. parseIntent attaches the stored mPushBean to the extras parsed from
 * an intent.
 */
package com.zentezo.component.push.honor

import android.content.Context
import android.content.Intent

import com.hihonor.push.sdk.HonorPushClient
import com.hihonor.push.sdk.HonorPushDataMsg
import com.zentezo.component.push.honor.receiver.HonorMessageReceiver
import com.zentezo.component.push.lzpushbase.base.PushBaseProxy
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.bean.PushExtraBean
import com.zentezo.component.push.lzpushbase.interfaces.IPushRegisterListener
import com.zentezo.component.push.lzpushbase.interfaces.IPushUnRegisterListener
import com.zentezo.component.push.lzpushbase.utils.PushExtranParseUtils
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.util.HashMap

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 荣耀推送代理
 */
class HonorPushProxy(envConfig: HashMap<String, Any>? = null) : PushBaseProxy() {

  companion object {
    // 日志TAG
    const val TAG = "HonorPushProxy"
  }

  private var envConfig: HashMap<String, Any>? = envConfig

  init {
    PushLogzUtil.logD(TAG, "init")
  }

  /**
   * 初始化接收监听器
   */
  private fun initMsgListener() {
    MethodTracer.i(76188)
    // Assigning this replaces whatever listener was set before, because it is held on
    // HonorMessageReceiver itself, not on this proxy.
    HonorMessageReceiver.honorReceiverListener = (object : HonorMessageReceiver.HonorReceiverListener {
      override fun onMessageReceived(remoteMessage: HonorPushDataMsg?) {
        MethodTracer.i(76082)
        // Data messages are only logged here and are not passed on to any listener.
        PushLogzUtil.logW(TAG, "HonorReceiver onMessageReceived: $remoteMessage")
        MethodTracer.o(76082)
      }

      override fun onNewToken(token: String) {
        MethodTracer.i(76081)
        PushLogzUtil.logI(TAG, "HonorReceiver onNewToken:$token")
        // A blank token such as "  " is reported as a failed registration, carrying the token and
        // the message "token is empty".
        when {
          token.isBlank() -> callBackRegisterListener(
              false,
              PushBean(token, "token is empty", getPushType())
          )
          else -> callBackRegisterListener(
              true,
              PushBean(token, null, getPushType())
          )
        }
        MethodTracer.o(76081)
      }
    })
    MethodTracer.o(76188)
  }

  /**
   * 是否支持推送
   */
  override fun isSupportPush(context: Context?): Boolean {
    MethodTracer.i(76183)
    val instance = HonorPushClient.getInstance()
    // A null context gives false before the SDK support check runs.
    if (context == null) {
      MethodTracer.o(76183)
      return false
    }
    val isSupport = instance.checkSupportHonorPush(context)
    MethodTracer.o(76183)
    return isSupport
  }

  /**
   * 获取推送类型
   * @return Int
   */
  override fun getPushType(): Int {
    return 12
  }

  /**
   * 获取推送SDK版本
   * @param context
   * @return String
   */
  override fun getVersion(context: Context?): String {
    return "8.0.12.307"
  }

  override fun parseIntent(context: Context?, intent: Intent?): PushExtraBean? {
    MethodTracer.i(76186)
    val pushExtraBean = PushExtranParseUtils.parseCommonExtra(intent)
    // When parsing yields null, no bean is attached and null is returned.
    pushExtraBean?.pushBean = mPushBean
    PushLogzUtil.logD(TAG, "parseIntent:$pushExtraBean")
    MethodTracer.o(76186)
    return pushExtraBean
  }

  override fun register(
    context: Context?,
    timeOut: Int,
    pushRegisterListenerListener: IPushRegisterListener?
  ) {
    MethodTracer.i(76181)
    // super.register runs before the coroutine is launched, so its work is done before any result
    // can be reported.
    super.register(context, timeOut, pushRegisterListenerListener)
    GlobalScope.launch {
      MethodTracer.i(76149)
      when {
        !isSupportPush(context) -> {
          callBackRegisterListener(
              false,
              PushBean(null, "honor push is not support", getPushType())
          )
          PushLogzUtil.logW(TAG, "不支持荣耀推送")
        }
        else -> {
          PushLogzUtil.logI(TAG, "HonorPushProxy register")
          // Installing the listener before init and getPushToken means a token delivered via
          // onNewToken during setup already has a handler.
          initMsgListener()
          HonorPushClient.getInstance()
              .init(context, false)
          HonorPushClient.getInstance()
              .getPushToken(PushTokenRegisterCallback(this@HonorPushProxy))
        }
      }
      MethodTracer.o(76149)
    }
    MethodTracer.o(76181)
  }

  override fun unRegister(
    context: Context?,
    pushUnRegisterListenerListener: IPushUnRegisterListener?
  ) {
    MethodTracer.i(76182)
    super.unRegister(context, pushUnRegisterListenerListener)
    GlobalScope.launch {
      MethodTracer.i(76177)
      // Whether the deletion succeeds or fails, the result reaches the unregister listener through
      // PushTokenUnRegisterCallback.
      HonorPushClient.getInstance().deletePushToken(PushTokenUnRegisterCallback(this@HonorPushProxy))
      MethodTracer.o(76177)
    }

    MethodTracer.o(76182)
  }
}
