/*
 * Receives the result of HonorPushClient.getPushToken and forwards it to the owning
 * HonorPushProxy's register listener. A failure passes on the SDK message with a null token. A
 * success with a null or blank token is also reported as a failure with "token is empty", so only
 * a non-blank token counts as success.
 */
package com.zentezo.component.push.honor

import com.hihonor.push.sdk.HonorPushCallback
import com.zentezo.component.push.lzpushbase.bean.PushBean
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 获取token的回调接口
 */
class PushTokenRegisterCallback(private val mProxy: HonorPushProxy) : HonorPushCallback<String> {

  /**
   * 获取token失败回调
   * @param code 错误码。
   * @param message 错误描述。
   */
  override fun onFailure(code: Int, message: String?) {
    MethodTracer.i(76139)
    PushLogzUtil.logE(HonorPushProxy.TAG, "获取PushToken失败: errorCode=$code errorString=$message")
    // The error code is only logged; the PushBean carries just the message, which may be null.
    mProxy.callBackRegisterListener(false, PushBean(null, message, mProxy.getPushType()))
    MethodTracer.o(76139)
  }

  /**
   * 获取token成功回调
   * @param token
   */
  override fun onSuccess(token: String?) {
    MethodTracer.i(76138)
    PushLogzUtil.logI(HonorPushProxy.TAG, "获取PushToken成功:$token")
    when {
      token.isNullOrBlank() -> {
        mProxy.callBackRegisterListener(
          false,
          PushBean(token, "token is empty", mProxy.getPushType())
        )
      }
      else -> {
        mProxy.callBackRegisterListener(true, PushBean(token, null, mProxy.getPushType()))
      }
    }
    MethodTracer.o(76138)
  }
}
