/*
 * Receives the outcome of HonorPushClient.deletePushToken and forwards it to the owning
 * HonorPushProxy's unregister listener. On failure the message combines text and code, so
 * errorString "failed" with errorCode 5 gives "failed (5)". On success the message is null.
 */
package com.zentezo.component.push.honor

import com.hihonor.push.sdk.HonorPushCallback
import com.zentezo.component.push.lzpushbase.utils.PushLogzUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

/**
 * 注销token的回调接口
 */
class PushTokenUnRegisterCallback(private val mProxy: HonorPushProxy) :
    HonorPushCallback<Void> {

  /**
   * 注销token失败回调
   * @param errorCode 错误码。
   * @param errorString 错误描述。
   */
  override fun onFailure(errorCode: Int, errorString: String) {
    MethodTracer.i(76175)
    PushLogzUtil.logE(HonorPushProxy.TAG, "注销PushToken失败: errorCode=$errorCode errorString=$errorString")
    mProxy.callBackUnRegisterListener(false, "$errorString ($errorCode)")
    MethodTracer.o(76175)
  }

  /**
   * 注销token成功回调
   */
  override fun onSuccess(aVoid: Void?) {
    MethodTracer.i(76174)
    PushLogzUtil.logI(HonorPushProxy.TAG, "注销PushToken成功")
    mProxy.callBackUnRegisterListener(true, null)
    MethodTracer.o(76174)
  }
}
