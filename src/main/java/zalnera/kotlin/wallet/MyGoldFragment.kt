/*
 * Shows the user's coin balance and a grid of coin packages to buy, and starts payment for the
 * chosen package through NewPaymentPayHelper. On view creation it registers as a scene-end
 * listener for ops 128 and 4695, sends a product-list request and asks SyncStateManager for a
 * wallet sync. end() loads the product response into mItems and refreshes the balance after a sync
 * scene. Tapping a package stores it in mCoinProduct, which gotoPay() reads together with
 * mPayMode, set by the two pay buttons. The payment result is moved to the UI thread, reported as
 * an event and, on success, followed by another wallet sync.
 */
package zalnera.kotlin.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.event.report.EventReporter
import com.google.protobuf.GeneratedMessageLite
import com.zentezo.zalnera.managers.sync.SyncStateManager
import com.zentezo.zalnera.managers.syncstate.model.syncresult.Wallet
import com.zalnera.base.utils.safeToast.SafeToast
import com.zalnera.login.R
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession
import com.dorvinia.cylavik.CylaVikCore
import com.dorvinia.cylavik.activities.wallet.DealingSlipActivity
import com.dorvinia.cylavik.activities.wallet.view.LiveProductProvider
import com.dorvinia.cylavik.common.base.models.bean.Product
import com.dorvinia.cylavik.common.base.utils.ToastUtils
import com.dorvinia.cylavik.common.base.utils.ViewUtils
import com.dorvinia.cylavik.common.base.views.GridDividerItemDecoration
import com.dorvinia.cylavik.common.base.views.adapters.LZMultiTypeAdapter
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog
import com.dorvinia.cylavik.common.base.views.fragment.BaseLazyFragment
import com.dorvinia.cylavik.common.netwoker.scenes.ITSyncScene
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd
import com.dorvinia.cylavik.network.scene.ITLiveProductsScene
import com.dorvinia.cylavik.page.json.WebViewActivity
import com.dorvinia.cylavik.pay.order.modle.ProductIdCount
import com.dorvinia.cylavik.sdk.platformtools.Logger
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper
import com.dorvinia.cylavik.util.pay.LiveProduct
import com.dorvinia.cylavik.util.pay.NewPaymentPayHelper
import me.drakeet.multitype.Item
import org.json.JSONObject
import java.util.LinkedList

class MyGoldFragment : BaseLazyFragment(), ITNetSceneEnd<GeneratedMessageLite>, NewPaymentPayHelper.OnPayProcessListener {

    /**
     * Only returned from onCreateView; later view lookups go through requireView() or view
     * instead.
     */
    private var mRootView: View? = null
    private var mAdapter: LZMultiTypeAdapter? = null
    /**
     * Holds the last product request sent, so end() can match the response by identity.
     */
    private var mLiveProductsScene: ITLiveProductsScene? = null
    private var mLizhiProduct: Product? = null
    /**
     * The selected package; it stays null until the list loads or an item is tapped, and gotoPay()
     * does nothing while it is null.
     */
    private var mCoinProduct: LiveProduct? = null
    private var mPaymentPayHelper: NewPaymentPayHelper? = null
    private var mConfirmDialog: SafeDialog? = null
    /**
     * Backing list shared with mAdapter. Every loop over it casts each entry to LiveProduct
     * without a check, so only LiveProduct items may be added.
     */
    private val mItems = LinkedList<Item>()
    /**
     * Overwritten by whichever pay button was tapped, just before gotoPay() reads it.
     */
    private var mPayMode = "alipay"

    companion object {
        fun newInstance() = MyGoldFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(com.dorvinia.cylavik.R.layout.fragment_mygold, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is attached here, before the product request below is sent, so the response
        // always has an adapter to notify.
        initRecycleView()
        renderBalanceView()

        requireView().findViewById<RelativeLayout>(com.dorvinia.cylavik.R.id.rl_record).setOnClickListener { it ->
            EventReporter.onEvent(context, "EVENT_MY_COIN_RECORD")
            startActivity(DealingSlipActivity.intentFor(context))
        }

        requireView().findViewById<TextView>(com.dorvinia.cylavik.R.id.tv_charge_tips).setOnClickListener { it ->
            startActivity(
                WebViewActivity.intentFor(context, "https://www.voiceroom.example/static/rule/recharge_agreement.html",
                    getString(R.string.recharge_protocol))
            )
        }

        // Both listeners are added before the request is sent so its response is not missed;
        // onDestroy removes the same pair.
        CylaVikCore.getNetSceneQueue().addSceneEndListener(128, this)
        CylaVikCore.getNetSceneQueue().addSceneEndListener(4695, this)
        sendRequestProductsScene()
        // Registering before requestSync lets the sync result for type 1 reach onSyncWallet, whose
        // annotation names the same type.
        SyncStateManager.getInstance().register(this)
        SyncStateManager.getInstance().requestSync(intArrayOf(1))

        // Each button sets the mode first, because gotoPay() passes mPayMode to both the analytics
        // event and the payment call.
        requireView().findViewById<LinearLayout>(com.dorvinia.cylavik.R.id.llLeftButtonAliPay).setOnClickListener {
            mPayMode = "alipay"
            gotoPay()
        }

        requireView().findViewById<LinearLayout>(com.dorvinia.cylavik.R.id.llRightButtonWx).setOnClickListener {
            mPayMode = "wx"
            gotoPay()
        }
        // The helper reports progress back through the OnPayProcessListener overrides below;
        // gotoPay() calls it null-safely.
        mPaymentPayHelper = NewPaymentPayHelper.create(this)
    }

    /**
     * Sets up a three-column grid of LiveProduct cells and single-selection click handling.
     */
    private fun initRecycleView() {
        val contentItemProvider = LiveProductProvider()
        mAdapter = LZMultiTypeAdapter(mItems)
        mAdapter!!.register(LiveProduct::class.java, contentItemProvider)
        requireView().findViewById<RecyclerView>(com.dorvinia.cylavik.R.id.recycler_view).adapter = mAdapter
        requireView().findViewById<RecyclerView>(com.dorvinia.cylavik.R.id.recycler_view).layoutManager = GridLayoutManager(context, 3)
        // Tapping makes the selection exclusive: each item is marked selected only if its id
        // equals the tapped one, then the whole grid is redrawn and the pay buttons re-rendered
        // for the new product.
        contentItemProvider.setOnItemClickListener { t: LiveProduct ->
            Logz.d("LiveProduct == %s", t.toString())
            mCoinProduct = t
            renderPayWay()
            for (item in this.mItems) {
                val itemLiveProduct: LiveProduct = item as LiveProduct
                itemLiveProduct.setSelected(itemLiveProduct.id == t.id)
            }
            mAdapter?.notifyDataSetChanged()
        }
        // 13 dp of spacing, converted to pixels, between grid cells.
        val decoration: GridDividerItemDecoration = GridDividerItemDecoration(ViewUtils.dipToPx(13f))
        requireView().findViewById<RecyclerView>(com.dorvinia.cylavik.R.id.recycler_view).addItemDecoration(decoration)
    }

    /**
     * Reads the cached coin count from the user session under key 60, defaulting to 0. The
     * nullable view check makes this a no-op once the view is gone; with no session the text is
     * left unchanged.
     */
    private fun renderBalanceView() {
        if (view?.findViewById<View>(com.dorvinia.cylavik.R.id.tv_balance) != null) {
            val helper: SessionDBHelper = LzSession.getUserHelper()
            if (helper.hasSession()) {
                val coins: Int = helper.getValue(60, 0);
                Logger.debug("renderBalanceView coin=%s", coins)
                view!!.findViewById<TextView>(com.dorvinia.cylavik.R.id.tv_balance).setText(coins.toString())
            }
        }
    }

    /**
     * Each button is shown only when the selected product allows that mode; if neither is allowed
     * both are hidden. With no selection the buttons keep their current visibility.
     */
    private fun renderPayWay() {
        if (mCoinProduct != null) {
            requireView().findViewById<LinearLayout>(com.dorvinia.cylavik.R.id.llLeftButtonAliPay).setVisibility(if (mCoinProduct!!.canAliPay()) View.VISIBLE else View.GONE)
            requireView().findViewById<LinearLayout>(com.dorvinia.cylavik.R.id.llRightButtonWx).setVisibility(if (mCoinProduct!!.canWeChatPay()) View.VISIBLE else View.GONE)
        }
    }

    /**
     * The scene is stored before sending so end() can tell this request apart from others with the
     * same op.
     */
    private fun sendRequestProductsScene() {
        mLiveProductsScene = ITLiveProductsScene(1, 1, "");
        CylaVikCore.getNetSceneQueue().send(mLiveProductsScene);
    }

    /**
     * Keeps a selection already marked on the new list, otherwise selects the first item. For four
     * unselected products, the first one becomes mCoinProduct; with an empty list nothing is
     * selected here and mCoinProduct keeps its earlier value.
     */
    private fun setDefaultSelected() {
        var isExistDefault = false

        for (item in this.mItems) {
            val itemLiveProduct = item as LiveProduct

            if (itemLiveProduct.isSelected()) {
                isExistDefault = true
                mCoinProduct = itemLiveProduct
                break
            }
        }

        if (!isExistDefault && this.mItems.size > 0) {
            val firstProduct = this.mItems[0] as LiveProduct
            firstProduct.setSelected(true)
            mCoinProduct = firstProduct
        }

        renderPayWay()
    }


    /**
     * Called by the scene queue for both registered ops. A scene counts as successful when errType
     * is 0 or 4 and errCode is below 246: errType 4 with errCode 10 passes, errType 0 with errCode
     * 300 does not.
     */
    override fun end(errType: Int, errCode: Int, errMsg: String?, scene: ITNetSceneBase<GeneratedMessageLite>?) {
        Logger.debug("RechargeActivity end errType=%s,errCode=%s,errMsg=%s", errType, errCode, errMsg)
        if (scene != null) {
            when (scene.op) {
                4695 -> {
                    // Product responses to scenes sent elsewhere are ignored.
                    if (mLiveProductsScene === scene) {
                        if ((errType == 0 || errType == 4) && errCode < 246) {
                            val response = (scene as ITLiveProductsScene).reqResp.getResponse().pbResp
                            if (response != null && response.hasRcode()) {
                                // Only rcode 0 replaces the list; any other code, or a missing
                                // rcode, leaves the previous products on screen.
                                if (response.rcode == 0) {
                                    mItems.clear()
                                    mItems.addAll(LiveProduct.parseProducts(response.productsList)) //直播间内充值金币列表
                                    // Selection is set before notifying, so the redraw already
                                    // shows the highlighted package.
                                    setDefaultSelected()
                                    mAdapter?.notifyDataSetChanged()
                                }
                            }
                        }
                    }
                }

                128 -> {
                    // The balance is re-read from the session rather than taken from the scene.
                    if (scene is ITSyncScene) {
                        if ((errType == 0 || errType == 4) && errCode < 246) {
                            renderBalanceView()
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds a single ProductIdCount with count 1 for the selected package, logs a pay-button
     * event, then hands the item and mode to the helper.
     */
    private fun gotoPay() {
        if (mCoinProduct == null) {
            return
        }
        val payItems = ArrayList<ProductIdCount>()
        if (mCoinProduct != null) {
            val productIdCount = ProductIdCount()
            productIdCount.count = 1
            productIdCount.productId = mCoinProduct!!.id
            productIdCount.rawData = mCoinProduct!!.rawData
            payItems.add(productIdCount)
        }
        // Fee and mode are captured now, so the result callback reports what was paid even if the
        // user selects another package or mode before it returns.
        val fee: Int = if (mCoinProduct != null) mCoinProduct!!.fee else 0
        val rechargeType = mPayMode

        // A JSON or reporting failure is only logged, so analytics can never stop the payment.
        try {
            val eventProperties = JSONObject()
            eventProperties.put("fee", fee)
            eventProperties.put("rechargeType", rechargeType)
            EventReporter.onEventWithProperties(context, "EVENT_RANK_RECHARGE_CENTER_PAY_BUTTON", eventProperties.toString())
        } catch (e: Exception) {
            Logz.e(e)
        }

        if (payItems.size > 0) {
            // The callback is routed through onPayCallbackUi, which runs the handling on the UI
            // thread.
            mPaymentPayHelper?.pay(payItems[0], mPayMode) { isSuccess, errorCode, orderId ->
                //成功失败回调
                onPayCallbackUi(this, fee, rechargeType, isSuccess, errorCode, orderId)
            }
        }
    }

    /**
     * Closes the progress dialog opened by onReady; a toast is shown only when order submission
     * failed and the fragment is still attached to an activity.
     */
    override fun onOrderRsult(isSubmitSuccess: Boolean, orderId: Long) {
        dismissDialog()
        if (!isSubmitSuccess) {
            if (getActivity() == null) {
                return
            }
            ToastUtils.showToast(context, getString(com.dorvinia.cylavik.R.string.dialog_tip_recharge_order_failed))
        }
    }

    /**
     * Any confirm dialog already open is dismissed first, so only one is shown; the confirm and
     * cancel runnables are passed through to it unchanged.
     */
    override fun showConfirmPayDialog(app: String?, orderId: Long, confirm: Runnable?, cancle: Runnable?) {
        if (getActivity() == null) {
            return
        }
        dismissConfirmPayDialog()
        mConfirmDialog = showConfirmDialog(
            getActivity()!!.resources.getString(R.string.pay_confirm_title),
            getActivity()!!.resources.getString(R.string.pay_confirm_content),
            getActivity()!!.resources.getString(R.string.pay_confirm_cancel),
            getActivity()!!.resources.getString(R.string.pay_confirm_ok),
            confirm,
            cancle,
            false
        )
    }

    /**
     * Only closes dialogs; the result itself is handled through the callback given to pay().
     */
    override fun handlerPayResult(orderId: Long, isSuccess: Boolean, i: Int) {
        dismissDialog()
        dismissConfirmPayDialog()
    }

    /**
     * 显示确认支付的dialog
     */
    override fun showConfirmPayingDialog(runnable: Runnable?) {
        // Skipped when the fragment is detached, since the strings come from the activity's
        // resources.
        if (getActivity() == null) {
            return
        }
        showProgressDialog(
            getActivity()!!.resources.getString(com.dorvinia.cylavik.R.string.dialog_tip_recharge_confirm_pay),
            true,
            runnable
        )
    }

    /**
     * 显示支付失败的dialog
     */
    override fun showPayFailedDialog() {
        if (getActivity() == null) {
            return
        }
        showDialog(getActivity()!!.resources.getString(com.zalnera.match.R.string.tips), getActivity()!!.resources.getString(R.string.after_payment_notice))
    }

    /**
     * Opens the progress dialog that onOrderRsult or onPayResultUi later dismisses.
     */
    override fun onReady() {
        showProgressDialog(
            getActivity()!!.resources.getString(com.dorvinia.cylavik.R.string.dialog_tip_recharge_order),
            true,
            null
        )
    }

    override fun onChennelNotSupport() {
        ToastUtils.showToast(context, getString(com.dorvinia.cylavik.R.string.app_my_gold_fragment_not_support_channel_str))
    }

    /**
     * Dismisses the dialog held in mConfirmDialog, if one was created.
     */
    private fun dismissConfirmPayDialog() {
        if (mConfirmDialog != null) {
            mConfirmDialog!!.dismiss()
        }
    }

    override fun onCurrentWxClientVersionLow() {
        if (getActivity() == null) {
            return
        }
        ToastUtils.showToast(context, getString(R.string.wechat_client_inavailable))

    }

    //充值统计
    private fun postChargeEvent(fee: Int, rechargeType: String, orderId: Long, result: Int, errorCode: Int) {
        /*
        rechargeType: 充值类型，与mPayMode一致
        orderId：充值成功时为order_id
        result：成功 1;失败 :0
        errorCode：失败时error_code 成功则为0
         */
        try {
            // A JSON or reporting failure is caught and logged, so this event never interrupts
            // result handling.
            val eventProperties = JSONObject()
            eventProperties.put("fee", fee)
            eventProperties.put("rechargeType", rechargeType)
            eventProperties.put("orderId", orderId)
            eventProperties.put("result", result)
            eventProperties.put("errorCode", errorCode)
            EventReporter.onEventWithProperties(activity, "EVENT_RANK_RECHARGE_CENTER_PAY_SUCCESSFUL", eventProperties.toString())
        } catch (e: Exception) {
            Logz.e(e)
        }
    }

    /**
     * 支付结果回调，切换到主线程处理
     */
    private fun onPayCallbackUi(fragment: MyGoldFragment, fee: Int, rechargeType: String, isSuccess: Boolean, errorCode: Int, orderId: Long) {
        // If the fragment is no longer attached, activity is null and the result is dropped: no
        // dialog change, event, toast or sync.
        val activity = fragment.activity
        activity?.runOnUiThread { onPayResultUi(fragment, isSuccess, fee, rechargeType, orderId, errorCode) }
    }

    /**
     * On success it requests a wallet sync and reports result 1 with errorCode 0; on failure it
     * reports result 0 with the real code, then shows a toast.
     */
    private fun onPayResultUi(fragment: MyGoldFragment, isSuccess: Boolean, fee: Int, rechargeType: String, orderId: Long, errorCode: Int) {
        fragment.dismissDialog()
        if (isSuccess) { //成功
            fragment.onPayCallBack(3, JSONObject());
            var isRegisterCoinChargeEvent: Int = 0
            fragment.postChargeEvent(fee, rechargeType, orderId, 1, isRegisterCoinChargeEvent);
        } else {  //异常
            fragment.postChargeEvent(fee, rechargeType, orderId, 0, errorCode);
            val payErrorTip: String
            // Known codes get their own message; any other code gets the generic text with the
            // code appended, so errorCode 7 shows the generic message followed by 7.
            when (errorCode) {
                -4 -> payErrorTip = fragment.resources.getString(com.dorvinia.cylavik.R.string.dialog_tip_recharge_pay_cancel)  //用户主动取消
                -3 -> {
                    payErrorTip = fragment.resources.getString(com.dorvinia.cylavik.R.string.dialog_tip_recharge_pay_order_not_fount) //调用后台接口异常,订单无效
                }
                -1 -> payErrorTip = fragment.resources.getString(com.dorvinia.cylavik.R.string.dialog_tip_recharge_pay_failed)
                else -> payErrorTip = fragment.resources.getString(com.dorvinia.cylavik.R.string.dialog_tip_recharge_pay_error) + "${errorCode}"
            }

            // Code -5 is still reported as a failure event, but no toast is shown for it.
            if (errorCode != -5) {
                val context = fragment.context
                if (context != null) {
                    SafeToast.makeText(context, payErrorTip, 0).show()
                }
            }
        }
    }

    /**
     * Only what == 3 has an effect; the JSON argument is not read.
     */
    fun onPayCallBack(what: Int, `object`: JSONObject?) {
        when (what) {
            3 -> {
                // 充值成功，更新余额
                SyncStateManager.getInstance().requestSync(intArrayOf(1))
            }
        }
    }


    /**
     * Mirrors the registrations made in onViewCreated and releases the payment helper.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mPaymentPayHelper != null) {
            mPaymentPayHelper!!.release()
        }
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(128, this)
        CylaVikCore.getNetSceneQueue().removeSceneEndListener(4695, this)
        SyncStateManager.getInstance().unregister(this)
    }

    /**
     * Called by SyncStateManager with the wallet sync result. The coin value is written to the
     * session before renderBalanceView(), because that method reads the balance from the session;
     * a null wallet is ignored.
     */
    @com.zentezo.zalnera.managers.sync.annotation.OnSyncResult(1)
    fun onSyncWallet(wallet: Wallet?){
        if (wallet != null) {
            Logger.debug("%s", "[onSyncWallet] " + wallet.coin)
            LzSession.getUserHelper().setCoin(wallet.coin)
            renderBalanceView()
        }
    }
}
