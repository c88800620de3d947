/*
 * Acts as the public entry point of the cashier: it keeps pay and purchase listeners, sets up the
 * payment services once and opens the cashier pages, all through one shared
 * CashierManagerDelegate. The first init call sets up PayLauncher and CloudConfig and stores the
 * app context and device id on the delegate. It then loads the environment config in the
 * background; when that finishes, the state becomes finished and HTML pre-downloads start. Every
 * page opener except startPurchasePage runs through ensureInit, so init must be called before
 * those pages can open.
 */
package com.zentezo.component.cashier

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context

import com.zentezo.component.basetool.common.AppStateWatcher
import com.zentezo.component.basetool.common.NetStateWatcher
import com.zentezo.component.cashier.config.CashierUiConfig
import com.zentezo.component.cashier.config.PayConfig
import com.zentezo.component.cashier.config.PurchaseConfig
import com.zentezo.component.cashier.delegate.CashierManagerDelegate
import com.zentezo.component.cashier.interfaces.AppNotFoundAction
import com.zentezo.component.cashier.interfaces.CashierView
import com.zentezo.component.cashier.interfaces.PayResultListener
import com.zentezo.component.cashier.interfaces.PurchaseResultListener
import com.zentezo.component.cashier.jsbridge.method.CashierFuncDelegate
import com.zentezo.component.cashier.page.CashierActivity
import com.zentezo.component.cashier.page.PurchasePage
import com.zentezo.component.cashier.page.listener.EventListenerFactory
import com.zentezo.component.cashier.utils.logE
import com.zentezo.component.cloudconfig.CloudConfig
import com.zentezo.component.paylauncher.PayLauncher
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * 页面对外管理类
 *
 */
object CashierManager {
    /**
     * ensureInit only tells INIT_NONE apart from the other two states, so pages may open while the
     * config is still loading (INIT_PROGRESS).
     */
    private const val INIT_NONE = 0
    private const val INIT_PROGRESS = 1
    private const val INIT_FINISH = 2

    /**
     * The delegate keeps a Context set in init; only the application context is stored there, not
     * an Activity.
     */
    @SuppressLint("StaticFieldLeak")
    internal val delegate: CashierManagerDelegate = CashierManagerDelegate.getInstance()
    /**
     * Replaced on every init call, including repeated ones.
     */
    internal var cashierFuncDelegate: CashierFuncDelegate? = null
    private var initState = INIT_NONE
    /**
     * Decides whether a missing init throws (true) or is only logged (false).
     */
    var isDebug = false

    /**
     * 添加支付结果监听
     */
    @JvmStatic
    fun addPayResultListener(listener: PayResultListener): CashierManager {
        MethodTracer.i(64093)
        // The contains check keeps each listener registered at most once. Returning this allows
        // calls to be chained.
        if (!delegate.payListeners.contains(listener)) {
            delegate.payListeners.add(listener)
        }
        MethodTracer.o(64093)
        return this
    }

    /**
     * 添加预支付结果监听
     */
    @JvmStatic
    fun addPurchaseResultListener(listener: PurchaseResultListener): CashierManager {
        MethodTracer.i(64099)
        if (!delegate.purchaseListeners.contains(listener)) {
            delegate.purchaseListeners.add(listener)
        }
        MethodTracer.o(64099)
        return this
    }

    /**
     * 清空支付结果监听
     */
    @JvmStatic
    fun clearPayResultListener() {
        MethodTracer.i(64095)
        // isNullOrEmpty also covers a null list, so clearing is skipped when there is nothing to
        // clear.
        if (!delegate.payListeners.isNullOrEmpty()) {
            delegate.payListeners.clear()
        }
        MethodTracer.o(64095)
    }

    /**
     * 清空预支付结果监听
     */
    @JvmStatic
    fun clearPurchaseResultListener() {
        MethodTracer.i(64101)
        if (!delegate.purchaseListeners.isNullOrEmpty()) {
            delegate.purchaseListeners.clear()
        }
        MethodTracer.o(64101)
    }

    /**
     * Runs block only after init has been called. In debug mode a missing init throws; otherwise
     * it is logged and block is dropped, so the page does not open. MethodTracer.o runs before the
     * throw so it stays paired with MethodTracer.i.
     */
    private inline fun ensureInit(block: () -> Unit) {
        MethodTracer.i(64087)
        if (initState == INIT_NONE) {
            if (isDebug) {
                MethodTracer.o(64087)
                throw IllegalStateException("未调用初始化方法")
            } else {
                logE("启动收银台失败，未调用初始化方法")
            }
        } else {
            block.invoke()
        }
        MethodTracer.o(64087)
    }

    /**
     * 初始化
     *
     * @param context               上下文
     * @param appId                 卖场前台应用ID
     * @param deviceId              设备ID
     * @param channel               渠道
     * @param cashierFuncDelegate   收银台方法委托
     * @param uiConfig              收银台UI配置
     * @param payLauncherInitBlock  payLauncher init的block
     */
    @JvmStatic
    @Synchronized
    fun init(
        context: Context,
        appId: String?,
        deviceId: String?,
        channel: String?,
        cashierFuncDelegate: CashierFuncDelegate,
        uiConfig: CashierUiConfig? = null,
        payLauncherInitBlock: PayLauncher.Register.() -> Unit = {}
    ): CashierManager {
        MethodTracer.i(64088)
        // The delegate and uiConfig are replaced even on a repeated init. Passing null uiConfig
        // clears any earlier config.
        this.cashierFuncDelegate = cashierFuncDelegate
        delegate.let {
            it.uiConfig = uiConfig
        }
        // Only the first call sets up services and watchers, so later calls can't register
        // duplicate network or foreground watchers.
        if (initState != INIT_NONE) {
            logE("收银台重复初始化，仅更换委托实现")
        } else {
            initState = INIT_PROGRESS
            // A null deviceId reaches PayLauncher as "", while CloudConfig receives the raw null.
            PayLauncher.initAndRegister(
                context = context,
                appId = appId,
                deviceId = deviceId ?: "",
                channel = channel,
                block = payLauncherInitBlock
            )
            val applicationContext = context.applicationContext
            CloudConfig.init(
                context = applicationContext,
                appId = appId,
                deviceId = deviceId,
                channel = channel
            )
            delegate.let {
                it.context = applicationContext
                it.deviceId = deviceId ?: ""
                // The callback runs once the env config has loaded, and only then does the state
                // become INIT_FINISH.
                it.loadConfigFromEnvFile(applicationContext) {
                    // 初始化完成
                    initState = INIT_FINISH
                    afterInitAction?.invoke()
                    // 预下载html
                    it.preDownload()
                    // 网络变化下预下载html
                    NetStateWatcher.addNetStateWatcher { connect ->
                        if (connect) {
                            it.preDownload()
                        }
                    }
                    // 在前后台切换时预下载html
                    AppStateWatcher.addForegroundWatcher {
                        it.preDownload()
                    }
                }
            }
        }
        MethodTracer.o(64088)
        return this
    }

    /**
     * 移除支付结果监听
     */
    @JvmStatic
    fun removePayResultListener(listener: PayResultListener): CashierManager {
        MethodTracer.i(64094)
        if (delegate.payListeners.contains(listener)) {
            delegate.payListeners.remove(listener)
        }
        MethodTracer.o(64094)
        return this
    }

    /**
     * 移除预支付结果监听
     */
    @JvmStatic
    fun removePurchaseResultListener(listener: PurchaseResultListener): CashierManager {
        MethodTracer.i(64100)
        if (delegate.purchaseListeners.contains(listener)) {
            delegate.purchaseListeners.remove(listener)
        }
        MethodTracer.o(64100)
        return this
    }

    /**
     * Hook that is invoked, if set, once the config load finishes.
     */
    private var afterInitAction: (() -> Unit)? = null

    /**
     * 设置 NotFoundAction
     */
    @JvmStatic
    fun setNotFoundAppAction(action: AppNotFoundAction?): CashierManager {
        MethodTracer.i(64102)
        delegate.appNotFoundAction = action
        MethodTracer.o(64102)
        return this
    }

    /**
     * 显示收藏的银行卡列表界面
     *
     * @param context 上下文
     * @param url     自定义后台URL，可为null，为空则使用默认URL
     * @param config  支付配置
     */
    @JvmStatic
    fun showBankcardsManager(
        context: Context,
        url: String? = null,
        config: PayConfig = PayConfig()
    ) {
        MethodTracer.i(64104)
        ensureInit {
            // 使用默认标题
            if (config.getDefaultTitle() == null) {
                config.setDefaultTitle(context.getString(R.string.cashier_default_bank_card_title))
            }
            // The delegate builds the URL from the caller's url or the default bank card path,
            // plus the pay app id.
            val targetUrl = delegate.getAppendPayAppIdUrl(
                url, config, "/static/unified-deposit/bankcards.html"
            )
            CashierActivity.start(context, targetUrl, EventListenerFactory.PageType.BANK_CARD_PAGE, config)
        }
        MethodTracer.o(64104)
    }

    /**
     * 显示设备SN码绑定页面
     *
     * @param context 上下文
     * @param url     自定义后台URL，可为null，为空则使用默认URL
     * @param config  支付配置
     */
    @JvmStatic
    fun showSnManager(
        context: Context,
        url: String? = null,
        config: PayConfig = PayConfig()
    ) {
        MethodTracer.i(64106)
        ensureInit {
            // 使用默认标题
            if (config.getDefaultTitle() == null) {
                config.setDefaultTitle(
                    context.getString(R.string.cashier_default_sn_manager_title)
                )
            }
            val targetUrl = delegate.getAppendPayAppIdUrl(
                url, config, "/static/unified-deposit/snmanage.html"
            )
            CashierActivity.start(context, targetUrl, EventListenerFactory.PageType.SN_MANAGER_PAGE, config)
        }
        MethodTracer.o(64106)
    }

    /**
     * 启动收银台页面
     *
     * @param context 上下文
     * @param url     自定义后台URL，可为null，为空则使用默认URL
     * @param config  支付配置
     */
    @JvmStatic
    @JvmOverloads
    fun startPayPage(context: Context, url: String? = null, config: PayConfig? = PayConfig()) {
        MethodTracer.i(64091)
        ensureInit {
            val targetUrl = delegate.getUrlWithParams(
                isPurchaseDialog = false,
                paramUrl = url,
                config = config
            )
            // 使用默认标题
            if (config != null && config.getDefaultTitle() == null) {
                config.setDefaultTitle(context.getString(R.string.cashier_default_title))
            }
            CashierActivity.start(context, targetUrl, EventListenerFactory.PageType.RECHARGE_PAGE, config)
        }
        MethodTracer.o(64091)
    }

    /**
     * 启动预支付页面
     *
     * @param activity       上下文
     * @param url            自定义后台URL
     * @param purchaseConfig 支付配置
     * @return 返回预支付页面
     */
    @JvmStatic
    @JvmOverloads
    fun startPurchasePage(
        activity: Activity,
        url: String,
        purchaseConfig: PurchaseConfig? = null
    ): CashierView {
        MethodTracer.i(64097)
        // Skips ensureInit, so this runs even when init has not been called. The dialog is shown
        // before the page is returned.
        val targetUrl = delegate.getUrlWithParams(
            isPurchaseDialog = true, paramUrl = url,
            config = purchaseConfig
        )
        val purchasePage = PurchasePage(activity, targetUrl, purchaseConfig).apply {
            showPurchaseDialog()
        }
        MethodTracer.o(64097)
        return purchasePage
    }

    fun setDeviceId(deviceId: String) {
        MethodTracer.i(64090)
        delegate.deviceId = deviceId
        //重新修改支付服务deviceId
        PayLauncher.Register.deviceId = deviceId
        MethodTracer.o(64090)
    }
}
