/*
 * Receives vivo push SDK callbacks as an OpenClientPushMessageReceiver and forwards each
 * registration id to a listener kept in a companion-object field. Because the field is static,
 * every receiver instance shares one listener. A new setVivoReceiverListener call replaces the
 * previous listener.
 */
package com.zentezo.component.push.vivo.receiver

import android.content.Context

import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver

/**
 * Vivo 的消息接收服务
 */
class VivoMsgReceiver : OpenClientPushMessageReceiver() {
  companion object {
    const val TAG = "VivoMsgReceiver"

    private var receiverListener: VivoReceiverListener? = null

    fun setVivoReceiverListener(listener: VivoReceiverListener?) {
      MethodTracer.i(95166)
      receiverListener = listener
      MethodTracer.o(95166)
    }

    fun getVivoReceiverListener(): VivoReceiverListener? {
      MethodTracer.i(95163)
      val vivoReceiverListener = receiverListener
      MethodTracer.o(95163)
      return vivoReceiverListener
    }
  }

  /**
   * 当收到vivo推送的regid时回调
   */
  override fun onReceiveRegId(context: Context?, regId: String?) {
    MethodTracer.i(95331)
    // If no listener has been set, the id is discarded; context and regId are passed on unchanged,
    // nulls included.
    receiverListener?.onReceiveRegId(context, regId)
    MethodTracer.o(95331)
  }


  /**
   * vivo 监听服务
   */
  interface VivoReceiverListener {
    /**
     * 3.0.0版本后，已经去掉这个接口
     */
    @Deprecated("3.0.0版本后，已经去掉这个接口")
    fun onNotificationMessageClicked(p0: Context?, message: UPSNotificationMessage?)

    /**
     * 当收到vivo推送的regid时回调
     */
    fun onReceiveRegId(context: Context?, regId: String?)
  }

}
