/*
 * Shows a recharge screen with the signed-in user's name and coin balance, a grid of recharge
 * items fetched from the server, payment channel rows and an agreement checkbox. onCreate reads
 * product, source and type from the intent or saved state, then binds views and listeners. It
 * registers for net-scene commands 128 and 4695 and for wallet sync 1, then sends the products
 * request. end() hands the matching products reply to onProductsLoaded, which builds the grid and
 * picks selectedRecharge; tapping an item or a channel row updates selectedRecharge and payType.
 * PayClickListener reads that package-visible state to pay, and onPayCallBack handles success
 * according to fromWhere, while onDestroy undoes the registrations.
 */
package com.dorvinia.cylavik.activities.wallet;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentezo.zalnera.managers.PageNavigator;
import com.zentezo.zalnera.managers.sync.SyncStateManager;
import com.zentezo.zalnera.managers.sync.annotation.SyncSubscribe;
import com.zentezo.zalnera.managers.syncstate.model.wallet.WalletSync;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.dorvinia.cylavik.AppCore;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;
import com.dorvinia.cylavik.CylaVikCore;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.models.bean.CoinProduct;
import com.dorvinia.cylavik.common.base.models.bean.Product;
import com.dorvinia.cylavik.common.base.models.bean.User;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.LZPayActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.netwoker.scene.BalanceScene;
import com.dorvinia.cylavik.common.netwoker.scene.CoinProductScene;
import com.dorvinia.cylavik.commonbusiness.base.utils.AppConfigUtils;
import com.dorvinia.cylavik.live.scene.LiveProductsScene;
import com.dorvinia.cylavik.live.scene.WalletScene;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.page.json.WebViewActivity;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionDBHelper;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.util.pay.PaymentPayHelper;
import com.dorvinia.cylavik.util.pay.PayTypeConfig;
import com.dorvinia.cylavik.util.pay.RechargeProduct;
import com.dorvinia.cylavik.views.RechargeView;
import com.dorvinia.cylavik.views.RectangleContainerLayout;
import com.dorvinia.cylavik.views.TagLayout;

import router.core.api.facade.annotation.Route;

import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONObject;

/**
 * Reachable through the router path /RechargeActivity; the intentFor helpers build the launch
 * intent through PageNavigator.
 */
@Route(path = "/RechargeActivity")
public class RechargeActivity extends LZPayActivity {

    private Header headerView;

    private View bottomLayout;

    private TextView accountText;
    private TextView balanceText;
    private RelativeLayout wechatLayout;
    private RelativeLayout weifutongLayout;
    private RelativeLayout alipayLayout;
    private RelativeLayout qwalletLayout;
    private RelativeLayout paypalLayout;

    private TextView wechatSelectText;
    private TextView alipaySelectText;
    private TextView weifutongSelectText;
    private TextView qwalletSelectText;
    private TextView paypalSelectText;

    private TextView wechatNameText;
    private TextView alipayNameText;
    private TextView weifutongNameText;
    private TextView qwalletNameText;
    private TextView paypalNameText;

    private TextView agreeText;
    private TextView protocolText;
    private TextView moneyText;

    private RectangleContainerLayout containerLayout;
    private TextView rechargeNumberText;

    /**
     * Set in onCreate from the session and used by refreshUserName to look up the displayed user.
     */
    private long currentUserId;         // 当前用户id
    /**
     * Stays 0 when no extra is given, in which case no lookup is done and product stays null.
     */
    private long productId;             // 商品ID
    /**
     * The value 10000 makes onCreate take the product from CoinProductScene instead of product
     * storage.
     */
    private int productType = 3;        // 商品类型

    // 是否勾选同意协议
    boolean agreeChecked = true;

    // 选择支付方式
    String payType = "alipay";

    /**
     * 支持的支付方式标志位
     */
    private int supportPayFlags = CoinProduct.getSupportPay();
    /**
     * Non-null only when productId is positive and the lookup returns one. When set, getLackCoin,
     * the recharge tip and the item preselection in onProductsLoaded all work from its value, and
     * onPayCallBack finishes with RESULT_OK for fromWhere 1.
     */
    private Product product;                    // 商品信息
    /**
     * 充值列表
     */
    private List<RechargeProduct> rechargeProducts;
    /**
     * 当前选中的充值
     */
    RechargeProduct selectedRecharge;
    /**
     * 多次充值提示语
     */
    private String multipleRechargeTip;
    /**
     * Compared by identity in end(), so only the reply to the most recent products request is
     * handled.
     */
    private LiveProductsScene productsRequest;
    private WalletScene walletRequest;
    /**
     * Created in onCreate, used by PayClickListener to call pay2, and released in onDestroy.
     */
    PaymentPayHelper paymentHelper;

    /**
     * 页面来源：普通充值界面进来；通过支付弹框跳转到充值界面
     */
    private int fromWhere = 0;

    /**
     * Order matters here. Extras are read before the product lookup, the product before the
     * refresh calls that use it, and initView binds the views before any listener or refresh
     * touches them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge, false);

        SessionDBHelper sessionDBHelper = LzSession.getUserHelper();

        // finish() only schedules closing, so for a logged-out user the rest of this method still
        // runs after the login screen is opened.
        if (!sessionDBHelper.isLoggedIn()) {
            intentForLogin();
            finish();
        }

        // Intent extras replace the field defaults, and a missing extra keeps its default; for
        // example, no product_type_key leaves productType at 3.
        Intent intent = getIntent();
        if (intent != null) {
            productId = intent.getLongExtra("product_key", productId);
            fromWhere = intent.getIntExtra("from_where_key", fromWhere);
            productType = intent.getIntExtra("product_type_key", productType);
            multipleRechargeTip = intent.getStringExtra("multiple_recharge_tip");
        }

        // On re-creation the saved bundle takes priority over the intent for the three numeric
        // values, using the keys written in onSaveInstanceState.
        if (savedInstanceState != null) {
            productId = savedInstanceState.getLong("product_key", productId);
            fromWhere = savedInstanceState.getInt("from_where_key", fromWhere);
            productType = savedInstanceState.getInt("product_type_key", productType);

            multipleRechargeTip = intent.getStringExtra("multiple_recharge_tip");
        }

        // Only a positive id triggers a lookup: type 10000 reuses the static
        // CoinProductScene.product, and any other type asks product storage with that type and id.
        if (productId > 0) {
            if (productType == 10000) {
                product = CoinProductScene.product;
            } else {
                product = AppCore.getStorageProvider().getProductStorage().getProduct(0, productType, productId);
            }
        }
        currentUserId = sessionDBHelper.getSessionUid();
        // The helper must exist before any pay tap reaches PayClickListener, which calls pay2 on
        // it.
        paymentHelper = PaymentPayHelper.create(this);
        initView();
        bindListeners();
        refreshUserName();
        refreshRechargeTip();
        refreshBalance();
        refreshPaySelection();
        refreshAgreement();

        // 128 and 4695 are registered here. 4695 delivers the products reply handled in end().
        CylaVikCore.getNetSceneQueue().addListener(128, this);
        CylaVikCore.getNetSceneQueue().addListener(4695, this);

        // Listeners are added before the request is sent, so the reply reaches end() whenever it
        // arrives.
        requestProducts();

        SyncStateManager.getInstance().register(this);
        // Sync id 1 is what onSyncWallet subscribes to, so this first request fills in the
        // balance.
        SyncStateManager.getInstance().requestSync(new int[] {1});
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3024);
    }

    /**
     * Listeners are removed for 128 and 4695.
     */
    @Override
    protected void onDestroy() {
        // Every registration made in onCreate is undone here and the payment helper is released.
        // Skipping one would leave this destroyed activity registered as a listener.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3042);
        super.onDestroy();
        paymentHelper.release();
        CylaVikCore.getNetSceneQueue().removeListener(128, this);
        CylaVikCore.getNetSceneQueue().removeListener(4695, this);

        SyncStateManager.getInstance().unregister(this);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3042);
    }

    @Override
    public void onPayCallBack(int state, JSONObject jsonObject) {
        // PayResultUiRunnable calls this with state 3 after a successful payment; any other state
        // is passed on to LZPayActivity.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3023);
        if (state == 3) {
            // A wallet sync is requested so the new balance arrives through onSyncWallet.
            SyncStateManager.getInstance().requestSync(new int[] {1});

            // fromWhere picks the outcome. 0 shows a toast and stays. 1 shows a dialog when no
            // product was given, otherwise returns RESULT_OK and finishes. 2 always returns
            // RESULT_OK and finishes, and other values do nothing more.
            switch (fromWhere) {
                case 0:
                    ToastUtils.showToast(this, getResources().getString(R.string.pay_success));
                    break;
                case 1:
                    if (product == null) {//普通充值支付成功走此处
                        showDialog(getResources().getString(R.string.pay_success), getResources().getString(R.string.recharge_success_content),
                                getResources().getString(R.string.recharge_dialog_ok), null);
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.pay_success));
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    break;
                case 2:
                    ToastUtils.showToast(this, getResources().getString(R.string.pay_success));
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        } else {
            super.onPayCallBack(state, jsonObject);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3023);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same keys onCreate reads back, so a re-created screen keeps its product, type
        // and source.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3021);
        super.onSaveInstanceState(outState);
        outState.putLong("product_key", productId);
        outState.putInt("from_where_key", fromWhere);
        outState.putInt("product_type_key", productType);
        outState.putString("multiple_recharge_tip", multipleRechargeTip);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3021);
    }

    @SyncSubscribe(1)
    public void onSyncWallet(WalletSync effect) {
        // The synced wallet is stored in the session before refreshBalance, because refreshBalance
        // reads the coin count from the session, not from effect; a null effect is ignored.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3027);
        if (effect != null) {
            Logger.debug("%s", "[onSyncWallet] " + effect.wallet);
            LzSession.getUserHelper().setWallet(effect.wallet);
            refreshBalance();
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3027);
    }

    private void refreshFeeText() {
        // The fee is divided by 100 and shown with two decimals, so a fee of 1250 shows 12.50;
        // with no selection the amount line is hidden.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3032);
        if (selectedRecharge == null) {
            moneyText.setVisibility(View.GONE);
            com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3032);
            return;
        }
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数
        String fee = df.format((float) (selectedRecharge.fee) / 100);
        moneyText.setText(getString(R.string.dialog_pay_money, fee));
        moneyText.setVisibility(View.VISIBLE);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3032);
    }

    private void refreshUserName() {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3035);
        // If the user is not found, the account text keeps its layout value.
        User loginUser = CylaVikCore.getAccountStorage().getUserStorage().getUser(currentUserId);

        if (loginUser != null) {
            accountText.setText(loginUser.name);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3035);
    }

    /**
     * 页面中刷新充值提示文案
     */
    private void refreshRechargeTip() {
        // Sources are tried in order: the app-config tip, then the tip passed in the intent, then
        // a shortfall message when a product is set and getLackCoin() is positive; otherwise the
        // line is hidden. For example, product value 100 with balance 30 shows the coin tip with
        // 70.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3033);
        String text = AppConfigUtils.getRechargeTip();

        if (!StringUtils.isNullOrEmpty(text)) {
            rechargeNumberText.setText(text);
            rechargeNumberText.setVisibility(View.VISIBLE);
        } else if (!StringUtils.isNullOrEmpty(multipleRechargeTip)) {
            rechargeNumberText.setText(multipleRechargeTip);
            rechargeNumberText.setVisibility(View.VISIBLE);
        } else {
            int lackCoin = getLackCoin();
            if (product != null && lackCoin > 0) {
                rechargeNumberText.setText(getResources().getString(R.string.recharge_coin_tips, String.valueOf(lackCoin)));
                rechargeNumberText.setVisibility(View.VISIBLE);
            } else {
                rechargeNumberText.setVisibility(View.GONE);
            }
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3033);
    }

    private void refreshPayNames() {
        // Names from PayTypeConfig win when non-empty, else the built-in strings are used; the
        // weifutong name is not set here.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3038);
        String wxName = PayTypeConfig.getPayName("wx");
        String alipayName = PayTypeConfig.getPayName("alipay");
        String qpayName = PayTypeConfig.getPayName("qpay");
        String paypalName = PayTypeConfig.getPayName("PayPal");

        wechatNameText.setText(StringUtils.isNullOrEmpty(wxName) ? getResources().getString(R.string.dialog_we_chat_pay) : wxName);
        alipayNameText.setText(StringUtils.isNullOrEmpty(alipayName) ? getResources().getString(R.string.dialog_zhifubao_pay) : alipayName);
        qwalletNameText.setText(StringUtils.isNullOrEmpty(qpayName) ? getResources().getString(R.string.dialog_qwallet_pay) : qpayName);
        paypalNameText.setText(StringUtils.isNullOrEmpty(paypalName) ? getResources().getString(R.string.dialog_paypal_pay) : paypalName);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3038);
    }

    /**
     * 页面中刷新支付方式选择样式
     */
    private void refreshPaySelection() {
        // Recomputes supportPayFlags from what is installed, then redraws each channel checkbox so
        // only the one equal to payType is checked and colored.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3037);
        boolean isSupportWx = isWxInstalled(this);
        boolean isSupportQpay = isQqPaySupported(this);

        if (isSupportWx && isSupportQpay) {
            supportPayFlags = CoinProduct.getSupportPay();
        } else {
            // Worked example: WeChat installed but QQ pay unsupported gives 18 | 0x84 = 150, and
            // neither gives 0x84 = 132.
            supportPayFlags = (isSupportWx ? 18 : 0)
                    | 0x84
                    | (isSupportQpay ? 64 : 0);
        }

        int colorBlue = getResources().getColor(R.color.color_fe5353);
        int colorGray = getResources().getColor(R.color.color_8066625b);

        wechatSelectText.setText(payType == "wx" ? R.string.ic_select_check_box : R.string.ic_unselected_check_box);
        wechatSelectText.setTextColor(payType == "wx" ? colorBlue : colorGray);

        alipaySelectText.setText(payType == "alipay" ? R.string.ic_select_check_box : R.string.ic_unselected_check_box);
        alipaySelectText.setTextColor(payType == "alipay" ? colorBlue : colorGray);

        qwalletSelectText.setText(payType == "qpay" ? R.string.ic_select_check_box : R.string.ic_unselected_check_box);
        qwalletSelectText.setTextColor(payType == "qpay" ? colorBlue : colorGray);

        paypalSelectText.setText(payType == "PayPal" ? R.string.ic_select_check_box :  R.string.ic_unselected_check_box);
        paypalSelectText.setTextColor(payType == "PayPal" ? colorBlue : colorGray);

        // Runs last, so every redraw of the selection also reapplies the channel names.
        refreshPayNames();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3037);
    }

    /**
     * 页面中刷新协议选择框
     */
    private void refreshAgreement() {
        // Checked and unchecked states use different icon strings and colors; the agreeText click
        // listener flips the flag and then calls this.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3034);
        if (agreeChecked) {
            agreeText.setText(getString(R.string.ic_rect_selected));
            agreeText.setTextColor(getResources().getColor(R.color.color_ffc341));
        } else {
            agreeText.setText(getString(R.string.ic_rect_unselected));
            agreeText.setTextColor(getResources().getColor(R.color.color_8066625b));
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3034);
    }

    /**
     * 获取充值列表
     */
    private void requestProducts() {
        // The new scene replaces productsRequest, so end() ignores a reply to any earlier request.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3030);
        productsRequest = new LiveProductsScene(1, 1, "");
        CylaVikCore.getNetSceneQueue().send(productsRequest);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3030);
    }

    /**
     * 某个特定商品购买
     */
    public static Intent intentFor(Context context, long productId, int productType) {
        // Builds the launch intent through PageNavigator for a given product id and type.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3019);
        Intent intent = PageNavigator.getInstance().getRechargeIntent(context, productId, productType);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3019);
        return intent;
    }


    /**
     * 某个特定商品购买
     *
     * @param multipleRechargeTip 多次充值提示语
     */
    public static Intent intentFor(Context context, long productId, int productType, int fromWhere, String multipleRechargeTip) {
        // Same as the shorter overload, but also passes the source value and the multiple-recharge
        // tip to PageNavigator.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3020);
        Intent intent = PageNavigator.getInstance().getRechargeIntent(context, productId, productType, fromWhere, multipleRechargeTip);
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3020);
        return intent;
    }

    /**
     * 页面刷新余额
     */
    private void refreshBalance() {
        // The balance is the session value under key 60, defaulting to 0; a logged-out session or
        // an unbound view leaves the text unchanged.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3031);
        if (balanceText != null) {
            SessionDBHelper sessionDBHelper = LzSession.getUserHelper();

            if (sessionDBHelper.isLoggedIn()) {
                int coin = sessionDBHelper.getValue(60, Integer.valueOf(0));
                Logger.debug("renderBalanceView coin=%s", coin);
                balanceText.setText(getString(R.string.recharge_coin, String.valueOf(coin)));
            }
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3031);
    }

    private void initView() {
        // Must run before bindListeners and the refresh methods, which use these views.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3026);
        headerView = (Header) findViewById(R.id.header);

        // 支付按钮
        bottomLayout = findViewById(R.id.bottom_layout);

        accountText = (TextView) findViewById(R.id.recharge_account);
        balanceText = (TextView) findViewById(R.id.recharge_balance);
        rechargeNumberText = (TextView) findViewById(R.id.recharge_number_recharge);

        wechatLayout = (RelativeLayout) findViewById(R.id.recharge_wechat_layout);
        weifutongLayout = (RelativeLayout) findViewById(R.id.recharge_weifutong_layout);
        alipayLayout = (RelativeLayout) findViewById(R.id.recharge_zhifubao_layout);
        qwalletLayout = (RelativeLayout) findViewById(R.id.recharge_qwallet_layout);
        paypalLayout = (RelativeLayout) findViewById(R.id.recharge_paypal_layout);

        wechatSelectText = (TextView) findViewById(R.id.recharge_select_wechat);
        weifutongSelectText = (TextView) findViewById(R.id.recharge_select_weifutong);
        alipaySelectText = (TextView) findViewById(R.id.recharge_select_zhifubao);
        qwalletSelectText = (TextView) findViewById(R.id.recharge_select_qwallet);
        paypalSelectText = (TextView) findViewById(R.id.recharge_select_paypal);

        wechatNameText = (TextView) findViewById(R.id.recharge_wechat_name);
        weifutongNameText = (TextView) findViewById(R.id.recharge_weifutong_name);
        alipayNameText = (TextView) findViewById(R.id.recharge_zhifubao_name);
        qwalletNameText = (TextView) findViewById(R.id.recharge_qwallet_name);
        paypalNameText = (TextView) findViewById(R.id.recharge_paypal_name);

        agreeText = (TextView) findViewById(R.id.recharge_agree);
        protocolText = (TextView) findViewById(R.id.recharge_protocol);

        moneyText = (TextView) findViewById(R.id.recharge_money);

        containerLayout = (RectangleContainerLayout) findViewById(R.id.recharge_container);

        // The tip line starts empty until refreshRechargeTip fills or hides it.
        rechargeNumberText.setText("");
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3026);
    }

    private void bindListeners() {
        // Channel rows only set payType and redraw; the payment itself uses whatever payType holds
        // when the pay button is tapped.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3028);
        headerView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(2911);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                finish();
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(2911);
            }
        });

        //微信支付
        wechatLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3210);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                payType = "wx";
                refreshPaySelection();
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3210);
            }
        });

        //支付宝支付
        alipayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3944);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                payType = "alipay";
                refreshPaySelection();
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3944);
            }
        });

        //QQ Wallet
        qwalletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3988);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                payType = "qpay";
                refreshPaySelection();
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3988);
            }
        });

        //PayPal
        paypalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(1921);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                payType = "PayPal";
                refreshPaySelection();
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(1921);
            }
        });


        //支付按钮
        bottomLayout.setOnClickListener(new PayClickListener(this));

        //容器布局选择监听
        containerLayout.setOnItemSelectListener(new RectangleContainerLayout.OnItemSelectListener() {
            @Override
            public void onItemSelect(int index) {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(1799);
                // Only the tapped index is marked selected. Once the list is loaded, the item at
                // that index becomes selectedRecharge, the fee line updates, and
                // updateChannelVisibility resets payType to "wx" or "alipay" for that item.
                final int childCount = containerLayout.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    RechargeView rechargeView = (RechargeView) containerLayout.getChildAt(i);

                    rechargeView.setSelect(index == i);

                    if (null != rechargeProducts && index == i) {
                        selectedRecharge = rechargeProducts.get(i);
                        refreshFeeText();
                        updateChannelVisibility(selectedRecharge);
                    }
                }
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(1799);
            }
        });

        //协议
        protocolText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(1849);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // Opens the agreement page in WebViewActivity, titled with the protocol string.
                startActivity(WebViewActivity.intentFor(RechargeActivity.this,
                        "https://www.app.example/static/rule/recharge_agreement.html", getString(R.string.recharge_protocol)));
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(1849);
            }
        });


        //是否选中协议
        agreeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(2340);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The flipped flag is what PayClickListener checks before any payment starts.
                agreeChecked = !agreeChecked;
                refreshAgreement();
                com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportSafely(v, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(2340);
            }
        });
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3028);
    }

    @Override
    public void onBackPressed() {
        // The back press is reported to the click tracker after the default handling.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3052);
        super.onBackPressed();
        com.zentezo.component.tekiapm.cobra.click.CobraClickReport.reportOnBackPressed();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3052);
    }

    /**
     * Returns what the WeChat SDK reports about the app being installed; refreshPaySelection uses
     * it to build the flags.
     */
    private boolean isWxInstalled(Context context) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3040);
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        boolean isInstalled = api.isWXAppInstalled();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3040);
        return isInstalled;
    }

    final void reportPayResult(int fee, String rechargeType, long orderId, int result, int errorCode) {
        // orderId receives the clientTag from the payment result. result is 1 with errorCode 0 on
        // success, or 0 with the failure code otherwise. JSON errors are caught and logged.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3029);
        try {
            JSONObject json = new JSONObject();
            json.put("fee", fee);
            json.put("rechargeType", rechargeType);
            json.put("orderId", orderId);
            json.put("result", result);
            json.put("errorCode", errorCode);
            com.wbtech.ums.e_2.a(this, "EVENT_RANK_RECHARGE_CENTER_PAY_SUCCESSFUL", json.toString());
        } catch (Exception e) {
            Logz.e(e);
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3029);
    }

    /**
     * 处理充值商品回调
     */
    private void onProductsLoaded(List<RechargeProduct> productList) {
        // The list is stored even when null. A null list leaves the grid and selectedRecharge
        // untouched but still refreshes the fee line.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3036);
        rechargeProducts = productList;
        if (productList != null) {
            // Old item views are removed so a repeated reply does not duplicate the grid.
            if (containerLayout.getChildCount() > 0) {
                containerLayout.removeAllViews();
            }

            int selectedIndex = 0;
            // Without a specific product, the first item whose isSelected(exTags) holds is
            // preselected; if none does, index 0 is used.
            if (product == null) {
                for (int index = 0, size = rechargeProducts.size(); index < size; index++) {
                    // This local product shadows the field of the same name inside the loop; the
                    // field is reached as this.product.
                    RechargeProduct product = rechargeProducts.get(index);

                    if (null != product) {
                        if (product.isSelected(product.exTags)) {
                            selectedRecharge = product;
                            selectedIndex = index;
                            break;
                        }
                    }
                }
            }

            //是否差额充值流程
            boolean gc = false;

            // With a product set, the loop looks for the item whose value covers the shortfall
            // with the smallest surplus, and if none covers it, the one with the largest value.
            // For example, shortfall 50 with values 30, 60, 100 picks 60, and shortfall 50 with
            // values 10, 30 picks 30.
            for (int index = 0, size = rechargeProducts.size(), diff = 0; index < size; index++) {
                RechargeProduct product = rechargeProducts.get(index);

                if (null != product) {
                    RechargeView rechargeView = new RechargeView(this);
                    if (this.product == null) {
                        if (index == selectedIndex) {
                            rechargeView.setSelect(true);
                            selectedRecharge = product;
                        } else {
                            rechargeView.setSelect(false);
                        }
                    } else {
                        if (index == 0) {
                            diff = product.value - getLackCoin();
                        }
                        int current = product.value - getLackCoin();
                        // gc records that some item already covers the shortfall; after that,
                        // items that fall short are no longer chosen.
                        if (current >= 0 && (current <= diff || diff < 0)) {
                            selectedIndex = index;
                            diff = current;
                            gc = true;
                        } else if (!gc && current >= diff) {
                            selectedIndex = index;
                            diff = current;
                        }
                    }

                    rechargeView.setText(product.name);
                    rechargeView.setActivityText(product.getTag(product.exTags));

                    if (index == 0) {
                        // The first item's measured size sets the item size of the whole grid.
                        containerLayout.setItemSize(rechargeView.getMWidth(), rechargeView.getMHeight());
                    }

                    containerLayout.addView(rechargeView);
                }
            }

            // Here product is the field again. With a product set, the chosen item is marked
            // selected only after the loop, by its child index, and becomes selectedRecharge.
            if (product != null && rechargeProducts.size() > 0) {
                TagLayout rv = (RechargeView) containerLayout.getChildAt(selectedIndex);
                if (rv != null) {
                    rv.setSelect(true);
                }
                selectedRecharge = rechargeProducts.get(selectedIndex);
            }

            // This also resets payType for the selected item and redraws the channel rows.
            if (null != selectedRecharge) {
                updateChannelVisibility(selectedRecharge);
            }
        }
        refreshFeeText();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3036);
    }
    /**
     * 根据充值对象更新支付渠道显示隐藏
     */
    private void updateChannelVisibility(RechargeProduct recharge) {
        // Only the alipay, WeChat and PayPal rows can be shown; the weifutong and QQ pay rows are
        // always hidden. payType ends as "wx" when the item allows WeChat and as "alipay"
        // otherwise, then the checkboxes are redrawn.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3039);
        alipayLayout.setVisibility(recharge.canAliPay() ? View.VISIBLE : View.GONE);
        wechatLayout.setVisibility(recharge.canWeChatPay() ? View.VISIBLE : View.GONE);
        weifutongLayout.setVisibility(View.GONE);
        qwalletLayout.setVisibility(View.GONE);
        alipayLayout.setVisibility(recharge.canAliPay() ? View.VISIBLE : View.GONE);
        paypalLayout.setVisibility(recharge.canPayPal() ? View.VISIBLE : View.GONE);
        payType = recharge.getPayType();
        if (recharge.canWeChatPay()) {
            payType = "wx";
        } else if (recharge.canAliPay()) {
            payType = "alipay";
        } else {
            payType = "alipay";
        }

        refreshPaySelection();
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3039);
    }

    /**
     * True only when mobile QQ is installed and reports support for the "pay" API.
     * PayClickListener uses it to block "qpay" payments, and refreshPaySelection uses it for the
     * flags.
     */
    boolean isQqPaySupported(Context context) {
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3041);
        IOpenApi api = OpenApiFactory.getInstance(this, "YOUR_QQ_APP_ID");
        boolean isInstalled = api.isMobileQQInstalled();
        boolean supported = isInstalled && api.isMobileQQSupportApi("pay");
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3041);
        return supported;
    }

    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        // Replies go to LZPayActivity first, then are handled by command id; other ids do nothing
        // more here.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3043);
        Logger.debug("RechargeActivity end errType=%s,errCode=%s,errMsg=%s", errType, errCode, errMsg);
        super.end(errType, errCode, errMsg, scene);
        if (scene != null) {
            switch (scene.getCmdId()) {
                case 4695:
                    // The reply is accepted only for the current productsRequest with errType 0 or
                    // 4 and errCode below 246, and the response rcode must then be 0 before the
                    // list is converted and shown.
                    if ((productsRequest == scene) && (errType == 0 || errType == 4) && errCode < 246) {
                        LZLiveBusinessPtlbuf.ResponseLiveProducts response = ((LiveProductsScene) scene).reqResp.getResponse().pbResp;
                        if (null != response && response.hasRcode() && response.getRcode() == 0) {
                            onProductsLoaded(RechargeProduct.fromProducts(response.getProductsList()));
                            refreshRechargeTip();
                            refreshPayNames();
                        }
                    }
                    break;
                case 128:
                    // A successful balance reply refreshes the balance line and the shortfall tip,
                    // which depends on the balance.
                    if (scene instanceof BalanceScene && (errType == 0 || errType == 4) && errCode < 246) {
                        refreshBalance();
                        refreshRechargeTip();
                    }
                    break;

            }
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3043);
    }

    /**
     * 获取差额
     */
    public int getLackCoin() {
        // The shortfall is product.value minus the session coin count under key 60, so value 100
        // with balance 30 gives 70. It is negative when the balance exceeds the value, and 0 when
        // logged out or when no product is set.
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.i(3044);
        SessionDBHelper sessionDBHelper = LzSession.getUserHelper();

        if (sessionDBHelper.isLoggedIn()) {
            if (null != product) {
                int lackCoin = product.value - (int) sessionDBHelper.getValue(60,
                        Integer.valueOf(0));
                com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3044);
                return lackCoin;
            }
        }
        com.zentezo.component.tekiapm.tracer.block.MethodTracer.o(3044);
        return 0;
    }
}
