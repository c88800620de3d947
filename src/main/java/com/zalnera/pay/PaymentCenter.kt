/*
 * Entry point for the cashier: it initialises the cashier library once, builds or parses JSON
 * actions into cashier URLs, and opens either a half-screen purchase dialog or a full pay page.
 * The object also acts as the library's pay, purchase and real-name listener. Each start call
 * stores the action it used in lastAction, and the page-closed and dialog-dismissed callbacks read
 * it back to decide whether to post a gift panel event. initCashier must run before any start
 * call, so the delegate, listeners and custom JS methods are in place.
 */
package com.zalnera.pay

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.zentezo.component.cashier.CashierManager
import com.zentezo.component.cashier.config.CashierUiConfig
import com.zentezo.component.cashier.config.PurchaseConfig
import com.zentezo.component.cashier.config.ui.DefaultHeightConfig
import com.zentezo.component.cashier.interfaces.OnRealNameAuthResult
import com.zentezo.component.cashier.interfaces.PayResultListener
import com.zentezo.component.cashier.interfaces.PurchaseResultListener
import com.zentezo.component.cashier.interfaces.RealNameAuthInterface
import com.zentezo.component.cashier.jsbridge.method.CashierExtraMethodProvider
import com.zentezo.component.cashier.utils.toJson
import com.dordalio.protocol.trade.request.RequestGetRechargeToken
import com.dordalio.protocol.trade.service.TradeServiceClient
import com.zalnera.base.ext.dp
import com.zalnera.base.utils.DeviceIdUtil
import com.zalnera.common.cobub.Cobuber
import com.zalnera.idl.getIDLConfig
import com.zalnera.itnet.ITNetConfManager
import com.zalnera.pay.js.cashier.CashierToActionFunction
import com.zalnera.pay.js.cashier.VerifyRechargeQualificationFunction
import com.dorvinia.cylavik.authentication.beans.LZAuthenticationResult
import com.dorvinia.cylavik.authentication.manager.IVerifyStateListener
import com.dorvinia.cylavik.common.base.models.bean.action.Action
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil
import com.dorvinia.cylavik.common.base.utils.PPConst
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.commonbusiness.R
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveShowGiftPanelEvent
import com.dorvinia.cylavik.commonbusiness.base.utils.PPAuthentication
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 支付中心。初始化支付以及启动支付需要调用到的入口
 *
 */
object PaymentCenter : PayResultListener, RealNameAuthInterface, PurchaseResultListener {
    private const val TAG = "PaymentCenter"

    /**
     * Lazy, and built from cashierExtraMethodProvider, so the first access also creates the
     * provider; the delegate and initCashier then share that same provider instance.
     */
    private val cashierFuncDelegate by lazy {
        CashierFuncDelegateImpl(cashierExtraMethodProvider)
    }

    private val cashierExtraMethodProvider by lazy {
        CashierExtraMethodProvider()
    }

    /**
     * Created and configured with the IDL config only on first use, in requestToken.
     */
    private val tradeServiceClient by lazy {
        TradeServiceClient().also { it.setConfig(getIDLConfig()) }
    }

    /**
     * 上一次打开收银台的Action，先记录下来，如果退出收银台弹窗，判断
     * Action的extraData是否有传参isShowGiftPanel=true 来确定是否需要再拉起打赏弹窗
     */
    private var lastAction: Action? = null

    /**
     * Returns a JSON action string from the host module service; callers parse it with
     * Action.parseJson.
     */
    private fun getCashierAction(): String = ModuleServiceUtil.HostService.hostModuleService.cashierActionString

    private fun getCashierDialogAction(): String = ModuleServiceUtil.HostService.hostModuleService.cashierDialogActionString

    // 构建通用 Action
    @JvmStatic
    fun buildAction(isHalf: Boolean, isShowGiftPanel: Boolean, liveId: Long, source: String): Action? {
        val actionStr = if (isHalf) getCashierDialogAction() else getCashierAction()
        return try {
            val actionJson = JSONObject(actionStr)
            val action = Action.parseJson(actionJson, "")
            // Keeps any extraData the host action already carries; only these four keys are added
            // or overwritten.
            val tempExtraData = action.extraData ?: JSONObject()
            tempExtraData.putOpt("isHalf", isHalf.toString())
            tempExtraData.putOpt("isShowGiftPanel", isShowGiftPanel.toString())
            tempExtraData.putOpt("liveId", liveId.toString())
            tempExtraData.putOpt("pageSource", source)
            action.extraData = tempExtraData
            action
        } catch (t: Throwable) {
            null
        }
    }

    /**
     * Shared by both start methods: logs, passes the source to the delegate, then opens the page.
     */
    private fun performCashier(url: String, isHalfPage: Boolean, activity: Activity, pageSource: String) {
        Logz.tag(TAG).i("cashier page url = $url, source = $pageSource, isDialog = $isHalfPage")
        // 正式环境下使用了测试环境的地址时打印错误日志
        val cur = ITNetConfManager.isProductEnv()
        // In the production environment a test-host URL only produces an error log; the page still
        // opens.
        if (cur && (url.contains("pparty.yfxn.lizhi.fm") || url.contains("fctpre.pparty.com"))) {
            Logz.tag(TAG).e("url error, the host is not the right environment!")
        }
        // Set before the page starts so the delegate already holds this source when the page calls
        // back into it.
        cashierFuncDelegate.setSource(pageSource)

        if (isHalfPage) {
            // The half-page path uses the purchase dialog with a fixed default height config; the
            // full-page path opens the pay page.
            CashierManager.startPurchasePage(
                activity,
                url,
                PurchaseConfig.build {
                    defaultDialogHeight = DefaultHeightConfig(71, false)
                }
            )
        } else {
            CashierManager.startPayPage(activity, url)
        }
    }

    /**
     * 初始化支付
     */
    fun initCashier() {
        // Throws if the application context is not yet available, so this must run after the app
        // context is set.
        val context = ApplicationContext.getAppContext()!!
        CashierManager.init(context, "YOUR_CASHIER_APP_ID", DeviceIdUtil.getDeviceId(), PPConst.channel, cashierFuncDelegate, CashierUiConfig.create {
            customBackButtonImageView { imageView, _ -> imageView.run {
                val params = layoutParams as ConstraintLayout.LayoutParams
                params.height = 24.dp
                params.width = 24.dp
                setPadding(16.dp, 16.dp, 16.dp, 16.dp)
                scaleType = ImageView.ScaleType.CENTER
                setImageResource(R.drawable.ic_cashier_title_back)
            } }
            customTitleTextView { textView, _ -> textView.run {
                setTextColor(ContextCompat.getColor(context, R.color.color_16002c))
                textSize = 16f
            } }
        })
        // Removing before adding keeps this object registered once as a pay listener when
        // initCashier is called more than once.
        removePayResultListener(this)
        addPayResultListener(this)
        addPurchaseResultListener(this)
        // Registers this object as the real-name handler and adds the custom JS methods on the
        // same provider the delegate wraps.
        cashierExtraMethodProvider.setRealNameAuthInterface(this)
        cashierExtraMethodProvider.addCustomMethod(VerifyRechargeQualificationFunction())
        cashierExtraMethodProvider.addCustomMethod(CashierToActionFunction())
    }

    /**
     * 启动收银台页面。
     *
     * @param activity 用于启动收银台页面的Activity
     * @param isHalfPage 是否设置是半屏
     * @param source 页面来源
     */
    @JvmStatic
    fun startCashier(activity: Activity? = null, isHalfPage: Boolean = false, source: String = "0") {
        // Uses the given activity or else the top alive one; returns without doing anything if
        // neither exists.
        val topActivity = activity ?: ActivityTaskManager.instance.findTopAliveActivity() ?: return
        val actionStr = if (isHalfPage) getCashierDialogAction() else getCashierAction()

        // On a parse failure the URL is empty, performCashier still runs, and lastAction keeps its
        // previous value.
        val url: String =
                try {
                    val actionJson = JSONObject(actionStr)
                    val action = Action.parseJson(actionJson, "")
                    lastAction = action
                    action.url
                } catch (t: Throwable) {
                    ""
                }
        performCashier(url, isHalfPage, topActivity, source)
    }

    @JvmStatic
    fun startCashierWithAction(activity: Activity?, action: Action?) {
        val topActivity = activity ?: ActivityTaskManager.instance.findTopAliveActivity() ?: return
        val url = action?.url ?: ""
        lastAction = action
        val isHalf = action?.extraData?.optBoolean("isHalf") ?: false
        // If extraData exists but has no pageSource key, optString returns "" rather than falling
        // back to "0".
        val pageSource = action?.extraData?.optString("pageSource") ?: "0"
        performCashier(url, isHalf, topActivity, pageSource)
    }

    /**
     * 添加支付结果监听器
     * @param listener 支付结果监听器
     */
    fun addPayResultListener(listener: PayResultListener) {
        CashierManager.addPayResultListener(listener)
    }

    /**
     * 移除支付结果监听器
     * @param listener 支付结果监听器
     */
    fun removePayResultListener(listener: PayResultListener) {
        CashierManager.removePayResultListener(listener)
    }

    /**
     * 添加购买结果监听器
     * @param listener 购买结果监听器
     */
    fun addPurchaseResultListener(listener: PurchaseResultListener) {
        CashierManager.addPurchaseResultListener(listener)
    }

    fun getTag() = TAG

    /**
     * Does nothing if neither a context nor a top alive activity exists. A null or blank URL is
     * passed on as null.
     */
    fun showBankcardsManager(context: Context?, url: String?) {
        val context = context ?: ActivityTaskManager.instance.findTopAliveActivity()
        if (null != context) CashierManager.showBankcardsManager(context, if (url.isNullOrBlank()) null else url)
    }

    /**
     * Same context fallback and blank-URL handling as showBankcardsManager.
     */
    fun showSnManager(context: Context?, url: String?) {
        val context = context ?: ActivityTaskManager.instance.findTopAliveActivity()
        if (null != context) CashierManager.showSnManager(context, if (url.isNullOrBlank()) null else url)
    }

    /**
     * 请求收银台token，结果通过回调返回
     * @param tokenCallback 收银台请求token的回调
     */
    fun requestToken(tokenCallback: (String?) -> Unit) {
        // Each call starts a new MainScope, so tokenCallback runs on the main thread.
        MainScope().launch {
            val response = tradeServiceClient.getRechargeToken(RequestGetRechargeToken())
            // On a non zero code the callback is called with null.
            if (response.code == 0) {
                val responseBody = response.data
                // With code 0, the token passed on can still be null or empty if the response has
                // no data or no token.
                var token = responseBody?.token
                Logz.tag(getTag()).d("cashier token received, empty = ${token.isNullOrEmpty()}")
                tokenCallback(token)
            } else {
                Logz.tag(getTag()).e("request cashier token error. code = ${response.code}")
                tokenCallback(null)
            }
        }
    }

    /**
     * Checks the verify state first. State 2 finishes at once. Any other state starts
     * verification, and onRealNameAuthFinish is called whatever its outcome. Only the exposure
     * report differs between success and failure, and a failure report carries failedReason.
     */
    override fun requestRealNameAuth(context: Context, resultCallback: OnRealNameAuthResult) {
        Logz.tag(TAG).i("requestRealNameAuth")
        PPAuthentication.getInstance().queryVerifyState(object : IVerifyStateListener {
            override fun onState(result: LZAuthenticationResult) {
                //已验证了就不用再验证了
                if (result.state == 2) {
                    resultCallback.onRealNameAuthFinish()
                } else {
                    PPAuthentication.getInstance().startVerify(context, "", object : IVerifyStateListener {
                        override fun onState(result: LZAuthenticationResult) {
                            resultCallback.onRealNameAuthFinish()
                            if (result.state == 2) {
                                Cobuber.reportElementExposure(elementName = "RB2023071701", title = "name_verificate", elementBusinessId = "success")
                            } else {
                                Cobuber.reportElementExposure(elementName = "RB2023071701", title = "name_verificate", elementBusinessId = "fail", reportJson = result.failedReason)
                            }
                        }
                    })
                }
            }
        })
    }

    /**
     * The full pay page and the half-screen dialog (onPurchaseDialogDismiss) both end in
     * notifyGiftPanelIfNeeded.
     */
    override fun onPageClosed() {
        Logz.tag(TAG).w("onPageClosed")
        notifyGiftPanelIfNeeded()
    }

    /**
     * Only logs; the failure does not change any state here.
     */
    override fun onPayMethodFailed(payMethod: String, rCode: Int, errorMsg: String, data: Map<String, Any>) {
        Logz.tag(TAG).e("onPayMethodFailed payMethod:$payMethod rCode:$rCode errorMsg:$errorMsg data:${data.toJson()}")
    }

    override fun onPayMethodSucceed(payMethod: String, data: Map<String, Any>) {
        Logz.tag(TAG).i("onPayMethodSucceed payMethod:$payMethod data:${data.toJson()}")
    }

    override fun onPurchaseDialogDismiss() {
        Logz.tag(TAG).i("onPurchaseDialogDismiss")
        notifyGiftPanelIfNeeded()
    }

    /**
     * Logs only; status and paymentId are not used.
     */
    override fun onPurchaseResult(status: Int, paymentId: String) {
        Logz.tag(TAG).i("onPurchaseResult")
    }

    /**
     * Posts the event only when lastAction's extraData has isShowGiftPanel set; the string "true"
     * also counts through optBoolean. runCatching swallows any exception from the lookup or post.
     */
    private fun notifyGiftPanelIfNeeded() {
        runCatching {
            // lastAction is not cleared after posting, so a later close with no new start call
            // reads the same action again.
            lastAction?.extraData?.apply {
                this.takeIf { it.optBoolean("isShowGiftPanel") }?.let {
                    val liveId = optLong("liveId")
                    // A missing or zero liveId (for example "0") falls back to the current live
                    // player's liveId. Otherwise the stored id, such as 123, is used.
                    val showLiveId = if (liveId == 0L) ModuleServiceUtil.LiveService.livePlayerService.liveId else liveId
                    val liveShowGiftPanelEvent = LiveShowGiftPanelEvent(liveId = showLiveId)
                    EventBus.getDefault().post(liveShowGiftPanelEvent)
                }
            }
        }
    }
}
