/*
 * Handles the requestPureNativePay bridge call by starting a native payment and reporting its
 * outcome back to the page. It checks the parameters, finds the activity and the payment proxy for
 * the given code, and reports failure at the first step that is missing. After pay is called, the
 * bridge callback gets success at once. The real payment result comes later as a separate
 * onPureNativePayResult event.
 */
package com.zentezo.component.cashier.jsbridge.method.impl

import com.google.gson.reflect.TypeToken
import com.zentezo.component.cashier.PaymentProxyProvider
import com.zentezo.component.cashier.interfaces.CashierOnPayListener
import com.zentezo.component.cashier.jsbridge.bean.JsbCallbackDetail
import com.zentezo.component.cashier.jsbridge.bean.JsbTriggerDetail
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.jsbridge.method.ExtraInfo
import com.zentezo.component.cashier.jsbridge.method.JsBridgeFunction
import com.zentezo.component.cashier.jsbridge.permission.JsbPermissionType
import com.zentezo.component.cashier.utils.gson
import com.zentezo.component.cashier.utils.logI
import com.zentezo.component.paylauncher.PayLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val METHOD_NAME = "requestPureNativePay"

class RequestPureNativePayFunction : JsBridgeFunction {
  companion object {
    private const val CALLBACK_JSB_NAME = "onPureNativePayResult"
  }

  override val methodName: String
        get() {
    return METHOD_NAME
  }

  override fun getPermissionType(): JsbPermissionType {
    return JsbPermissionType.SignType()
  }

  override fun invoke(
    params: Map<String, String>,
    callback: (JsbCallbackDetail) -> Unit,
    delegate: CashierFuncDelegate,
    extraInfo: ExtraInfo
  ) {
    val code = params["code"]

    // The code param picks the payment proxy, so a null or blank value stops the call before any
    // lookup.
    if (code.isNullOrBlank()) {
      JsbCallbackDetail.failed(callback, "payMethod param is null")
      return
    }

    // Without a live activity the proxy has nothing to launch from, so the call fails here.
    val activity = extraInfo.pageRef.get()?.getActivity() ?: run {
      JsbCallbackDetail.failed(callback, "pageRef is null")
      return
    }

    val coroutineScope = extraInfo.coroutineScope

    // A code with no registered proxy fails and reports the code it could not find.
    val payProxy = PaymentProxyProvider.getProxy(code) ?: run {
      JsbCallbackDetail.failed(callback, "payMethod [$code] cannot found")
      return
    }

    val tempPayParams = params["payParams"]

    // A blank or malformed payParams JSON becomes an empty map. The parse error is only logged, so
    // the payment still goes ahead.
    val payParams = try {
      if (tempPayParams.isNullOrBlank()) emptyMap<String, String>() else gson.fromJson<Map<String, String>>(tempPayParams, object : TypeToken<Map<String, String>>() {}.type)
    } catch (e: Exception) {
      logI(e.message ?: "")
      emptyMap<String, String>()
    }

    // A missing or non-numeric orderId, such as "abc", turns into null, which is passed to pay as
    // it is.
    val orderId = params["orderId"]?.toLongOrNull()

    val payAppId = PayLauncher.Register.payAppId

    // Both listener paths fire their event on the IO dispatcher in the page's coroutine scope. The
    // event holds the same code and the orderId the proxy reports.
    payProxy.pay(activity, payAppId, orderId, payParams, object : CashierOnPayListener {
      override fun onPayFail(orderId: Long, resultType: String, resultMsg: String?) {
        coroutineScope.launch(Dispatchers.IO) {
          extraInfo.jsBridgeTrigger.triggerJsEvent(JsbTriggerDetail.failed(CALLBACK_JSB_NAME) {
            put("resultType", resultType)
            put("code", code)
            put("orderId", orderId.toString())

            resultMsg?.let { put("resultMsg", it) }
          })
        }
      }

      override fun onPaySuccess(orderId: Long) {
        coroutineScope.launch(Dispatchers.IO) {
          extraInfo.jsBridgeTrigger.triggerJsEvent(JsbTriggerDetail.success(CALLBACK_JSB_NAME) {
            put("resultType", "STATUS_SUCCESS")
            put("code", code)
            put("orderId", orderId.toString())
          })
        }
      }
    }, 0L)


    // This success means only that pay was called. It does not mean the payment went through.
    JsbCallbackDetail.success(callback)
  }
}
