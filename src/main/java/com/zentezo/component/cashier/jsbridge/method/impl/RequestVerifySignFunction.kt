/*
 * Handles the requestVerifySign bridge call. It checks that the sign param and the page url are
 * both non-blank, then answers the bridge callback. After that it fires a verifySignFinish event
 * with a success status.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbStatus
import com.zentezo.component.cashier.jsbridge.bean.JsbTriggerDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType

private const val METHOD_NAME = "requestVerifySign"

@Deprecated("新签注页面无需再调用")
class RequestVerifySignFunction : JsBridgeFunction {
  override val methodName: String
        get() {
    return METHOD_NAME
  }

  override fun getPermissionType(): JsbPermissionType {
    return JsbPermissionType.PassType()
  }

  override fun invoke(
    params: Map<String, String>,
    callback: (JsbCallbackDetail) -> Unit,
    delegate: CashierFuncDelegate,
    extraInfo: ExtraInfo
  ) {
    val sign = params["sign"]

    val url = extraInfo.url

    // If either value is blank, the call fails and no verifySignFinish event is fired.
    if (sign.isNullOrBlank() || url.isBlank()) {
      JsbCallbackDetail.failed(callback, "sign or url is blank")
      return
    }
    JsbCallbackDetail.success(callback)

    // The event is sent after the callback and always has isSuccess set to true, so it always
    // carries SUCCESS.
    onResponseVerifySignResult(true, extraInfo)
  }

  /**
   * Turns the boolean into a JsbStatus for the verifySignFinish event.
   */
  private fun onResponseVerifySignResult(isSuccess: Boolean, extraInfo: ExtraInfo) {
    val result = if (isSuccess) JsbStatus.SUCCESS else JsbStatus.FAILED
    val jsbTriggerDetail = JsbTriggerDetail.createStatusInstance("verifySignFinish", result)
    extraInfo.jsBridgeTrigger.triggerJsEvent(jsbTriggerDetail)
  }
}
