/*
 * Drives the live-room gift panel. It builds or reopens a LizhiHandlePopu for the current live id
 * and receiver, and turns the panel's send callbacks into normal-gift, lucky-gift or parcel
 * requests. After a successful send it shows a repeat-hit layout. The panel opens through the
 * public show methods or through two EventBus subscriptions, which the constructor registers and
 * release() removes. Sends go through a GiftSendPresenter or a lazily made ParcelUsePresenter, and
 * their results come back through the static callback classes into the inner GiftViewImpl. Scene,
 * type, source, receiver and position are shared mutable fields, so liveId and receiverId must be
 * positive before a show call or no panel is built.
 */
package com.dorvinia.cylavik.livebusiness.gift.presenters;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.listeners.live.OnSendGiftButtonClickListener;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.LuckyBean;
import com.dorvinia.cylavik.common.base.models.bean.Wallet;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.commonbusiness.base.models.events.LiveGiftShowEvent;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.GiftResultCallbackBase;
import com.dorvinia.cylavik.livebusiness.common.stats.LiveFunModeStats;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveDataCallback;
import com.dorvinia.cylavik.livebusiness.common.base.listeners.LiveHitListener;
import com.dorvinia.cylavik.livebusiness.common.base.utils.GiftReportUtils;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveUserManager;
import com.dorvinia.cylavik.livebusiness.common.utils.ErrorCodeChecker;
import com.dorvinia.cylavik.livebusiness.common.utils.GiftBalanceChecker;
import com.dorvinia.cylavik.livebusiness.common.views.LizhiHandlePopu;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveHitLayout;
import com.dorvinia.cylavik.livebusiness.gift.GiftUtils;
import com.dorvinia.cylavik.livebusiness.gift.events.GiftPanelEvent;
import com.dorvinia.cylavik.livebusiness.gift.component.LiveGiftComponent;
import com.dorvinia.cylavik.livebusiness.gift.component.LiveNewUserGiftComponent;
import com.dorvinia.cylavik.livebusiness.gift.component.LiveSendLuckyGiftComponet;
import com.dorvinia.cylavik.livebusiness.gift.component.LiveUseParcelComponent;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.pay.order.modle.ProductIdCount;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.AppContextHolder;
import com.dorvinia.cylavik.sdk.platformtools.Logger;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.SessionManager;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the new-user, lucky-gift and parcel view interfaces so that parcel results
 * (onResponseResult, onDismissPop, onNotEnough) and new-user alert calls arrive on this object.
 */
@NBSInstrumented
public class LiveGiftShowPresenter implements LiveNewUserGiftComponent.IView, LiveSendLuckyGiftComponet.IView, LiveUseParcelComponent.IView {
    /**
     * Built on the first initGiftPopup that has a valid live id and receiver, and only reset on
     * later ones. While it is null, the show methods cannot reach it and isPopupReleased returns
     * true.
     */
    private LizhiHandlePopu handlePopu;
    /**
     * Panel position saved by savePosition while groupSource is 0. A show call with any source
     * other than 1 restores it.
     */
    private long giftPositionId;
    private long giftPositionValue;
    /**
     * Panel position saved by savePosition for any groupSource other than 0. A show call with
     * source 1 restores it.
     */
    private long lastPanelPositionId;
    private long lastPanelPositionValue;
    /**
     * Receives the hit data assembled in showHitFromJson. When it is null that method does nothing
     * visible.
     */
    private LiveHitListener hitListener;
    private long liveId;
    private android.app.Activity activity;
    private View parentView;
    /**
     * Created lazily by ensureGiftView and then reused. Every result callback is built around this
     * same instance.
     */
    private GiftViewImpl giftView;
    /**
     * Replaced with a new instance on each normal send and on each parcel-to-gift conversion. The
     * hit listener and GiftViewImpl read whichever instance is current at that moment.
     */
    private GiftSendPresenter giftSendPresenter;
    private NewUserGiftPresenter newUserGiftPresenter;

    /**
     * Set from the show call's scene in initGiftPopup. A send with all receivers selected raises
     * it to 8, and sendGiftFromParcel overwrites it with 2 or 3. Scenes 7 and 8 take the
     * multi-receiver path.
     */
    private int giftScene;
    /**
     * Set to 3 by every initGiftPopup in this class, and passed to each GiftSendPresenter and to
     * the lucky-gift request.
     */
    private int giftType;
    private int groupSource;
    private OnSendGiftButtonClickListener sendGiftClickListener;
    private boolean newUserGiftAllowed = false;
    /**
     * Acts as both the hit count and the base in showHitFromJson. With its starting value of 1,
     * the hit maximum there is coin divided by price.
     */
    private int repeatCount = 1;
    private int popupMode;
    private String receiverName;
    private long receiverId;

    /**
     * Receiver chosen in the six-argument onSendParcelClicked. It is used for the parcel request
     * and again as the receiver of the gift the parcel turns into.
     */
    private long parcelReceiverId;
    /**
     * Last product handed to a gift or lucky-gift send. showHitFromJson divides the coin balance
     * by its price.
     */
    private LiveGiftProduct pendingGiftProduct;
    /**
     * Effect from the latest successful send. The hit listener passes it back to the send
     * presenter on hit clicks and on hit end.
     */
    private LZModelsPtlbuf.liveGiftEffect currentGiftEffect;
    /**
     * Product from the latest send click, set before the login check. Balance-lack handling uses
     * its price and id, and so does the special-effect hit count.
     */
    private LiveGiftProduct selectedGiftProduct;

    private LiveUseParcelComponent.IPresenter parcelPresenter;
    /**
     * Reused list of receivers for scenes 7 and 8. It is refilled from the panel on each
     * multi-receiver send and cleared before a parcel converts to a gift. The same list object is
     * handed to setParams.
     */
    private List<Long> targetUserIds;
    private Listener presenterListener;
    private long anchorUserId;
    /**
     * Host position passed into each GiftSendPresenter.setParams. setHostPositionId guards changes
     * to it.
     */
    private long hostPositionId;
    private LiveHitLayout hitLayout;

    /**
     * Passed unchanged as the source argument of the parcel request. Defaults to 0 until
     * setParams... until setParcelSource is called.
     */
    private int parcelSource = 0;

    /**
     * Supplies the hit layout that getHitLayout wires up, and receives home-page clicks forwarded
     * from the panel.
     */
    public interface Listener {
        LiveHitLayout getLiveHitLayout();

        void onHomePageClick(long userId);
    }

    /**
     * The Activity is expected to be a BaseActivity for the progress-dialog helpers. popupMode is
     * only forwarded when the panel is first constructed.
     */
    public LiveGiftShowPresenter(Activity mActivity, View view, int popupMode) {
        activity = mActivity;
        parentView = view;
        this.popupMode = popupMode;
        // Registering the same subscriber twice makes EventBus throw, so this check lets a second
        // registration attempt pass quietly.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    public void setParcelSource(int parcelSource) {
        this.parcelSource = parcelSource;
    }

    /**
     * The listener is built once and kept. Its methods read the presenter's fields at call time,
     * so a later panel opening with a new live id, scene or receiver is seen without rebuilding
     * it.
     */
    private void createSendGiftListener() {
        if (sendGiftClickListener == null) {
            sendGiftClickListener = new LizhiHandlePopu.GiftClickCallback() {
                // Runs when the panel's send button is pressed for a normal gift. If the user is
                // not logged in, it opens the login entry instead of sending.
                @Override
                public void onSendGiftClicked(LiveGiftProduct product, long count, long defaultReceiverId, String countStr, String countStr1, int effectTotal, int count1, String countStr2, String extendParams) {
                    if (product == null) {
                        return;
                    }
                    // Stored before the login check, so balance-lack handling still has a price
                    // and id even if the send later fails.
                    selectedGiftProduct = product;
                    if (ErrorCodeChecker.isLogin()) {

                        boolean isAll = false;
                        pendingGiftProduct = product;
                        ensureGiftView();
                        List<Long> receiverIds = new ArrayList<>();
                        // Multi-receiver scenes take receivers from the panel's selection instead
                        // of the single defaultReceiverId.
                        if (giftScene == 7 || giftScene == 8) {
                            if (giftScene == 8) {
                                isAll = true;
                            }
                            if (handlePopu != null) {
                                // The promotion to scene 8 stays in giftScene for this send and
                                // for the result handling that follows. Only the next
                                // initGiftPopup replaces it.
                                if (handlePopu.isAllSelected()) {
                                    giftScene = 8;
                                    isAll = true;
                                }
                                if (targetUserIds == null) {
                                    targetUserIds = new ArrayList<>();
                                }
                                targetUserIds.clear();
                                targetUserIds.addAll(handlePopu.getSelectedReceiverIds());
                                // With nothing selected, the click is still reported (with an
                                // empty receiverIds list), a tip is shown, and no request is made.
                                if (targetUserIds.isEmpty()) {
                                    if (activity != null) {
                                        Toast.makeText(activity, activity.getResources().getString(R.string.all_gift_target_user_empty_tip), Toast.LENGTH_SHORT).show();
                                    }
                                    if (product != null) {
                                        GiftReportUtils.reportSendGiftClick(effectTotal, product.productId, giftScene == 7 || giftScene == 8 ? 1 : 0, liveId, receiverIds, giftPositionId, extendParams, product.price, isAll);
                                    }
                                    return;
                                }
                                receiverIds.addAll(targetUserIds);
                            }
                        } else {
                            // Single-receiver scenes send to the panel's default receiver only.
                            receiverIds.add(defaultReceiverId);
                        }
                        if (product != null) {
                            GiftReportUtils.reportSendGiftClick(effectTotal, product.productId, giftScene == 7 || giftScene == 8 ? 1 : 0, liveId, receiverIds, giftPositionId, extendParams, product.price, isAll);
                        }
                        // A fresh presenter is created for every send. It is initialized and given
                        // its parameters before sendGift, because the hit callbacks later read the
                        // current instance.
                        giftSendPresenter = new GiftSendPresenter(giftView, giftScene, giftType);
                        giftSendPresenter.init(activity);
                        giftSendPresenter.setParams(liveId, defaultReceiverId, anchorUserId, hostPositionId, targetUserIds, extendParams);
                        ProductIdCount productIdCount = new ProductIdCount();
                        // Each request carries one unit of the product, and the product's rawData
                        // travels with it.
                        productIdCount.count = 1;
                        productIdCount.productId = product.productId;
                        productIdCount.rawData = product.rawData;
                        // The dialog stays up until GiftViewImpl dismisses it on success, on
                        // onDismiss, or through its other callbacks.
                        showProgressDialog2();
                        // Group source 1 adds an extra event and home-page send statistics on top
                        // of the send statistic further down.
                        if (groupSource == 1) {
                            UmsAgent.onEvent(AppContextHolder.getContext(), "EVENT_LIVE_ENTERTAINMENT_SENDGIFT_SENDOUT");
                            LiveFunModeStats.postHomePageSendGift(LivePlayerHelper.getInstance().getLiveId());
                        }

                        // Receiver ids are rebuilt here for the statistics parameters. They follow
                        // the same scene rule as above, so scenes 7 and 8 use the panel selection.
                        List<Long> ids = new ArrayList<>();
                        if (giftScene == 7 || giftScene == 8)
                            ids.addAll(targetUserIds);
                        else
                            ids.add(defaultReceiverId);
                        giftSendPresenter.onPreGiftResultCobubParams(extendParams, giftPositionId, ids, product.price, isAll);
                        // The result arrives in GiftViewImpl.onSendSuccess through GiftCallback,
                        // or in onBalanceLack through BalanceLackCallback.
                        giftSendPresenter.sendGift(Collections.singletonList(productIdCount), new GiftCallback(giftView), new BalanceLackCallback(giftView));
                        LiveFunModeStats.postSendGift(receiverId, LivePlayerHelper.getInstance().getLiveId());
                    } else {
                        ModuleServiceUtil.HostService.loginService.loginEntranceUtilStartActivity(activity);
                    }

                }

                // The four-argument parcel click is left to the base callback's own handling; only
                // the six-argument form below sends a parcel.
                @Override
                public void onSendParcelClicked(LiveParcelProduct itemProduct, long userId, long receiverId, String countStr) {
                    super.onSendParcelClicked(itemProduct, userId, receiverId, countStr);
                }

                // Lucky gifts go through a separate request path, with its own callback and a
                // lucky-bean balance.
                @Override
                public void onSendLuckGiftClicked(LiveGiftProduct giftProduct, long count, long defaultReceiverId, String countStr, String countStr1, int effectTotal, int count1, String countStr2, String extendParams) {
                    com.dorvinia.cylavik.lzlogan.Logz.d("luckyGiftLog %s", "onSendLuckGiftClicked");
                    sendLuckyGift(giftProduct, count, defaultReceiverId, countStr, countStr1, effectTotal, count1, countStr2, extendParams);
                }

                @Override
                public void onHomePageClick(long userId) {
                    if (presenterListener != null) {
                        presenterListener.onHomePageClick(userId);
                    }
                }

                // Remembers the panel's selected position in one of two slots depending on
                // groupSource, so each group reopens on its own last choice.
                @Override
                public void savePosition(long position, long value) {
                    if (groupSource == 0) {
                        giftPositionId = position;
                        giftPositionValue = value;
                    } else {
                        lastPanelPositionId = position;
                        lastPanelPositionValue = value;
                    }
                }

                // Records the chosen receiver and sends the parcel to every receiver the panel has
                // selected. receiverIdsString goes out as the extend parameters, and effectTotal
                // is fixed at 1.
                @Override
                public void onSendParcelClicked(LiveParcelProduct itemProduct, long userId, long receiverId, String parcelUserString, String receiverIdsString, int count) {
                    Logz.d("onSendParcelClicked = %s", handlePopu.getParcelReceiverIds().toString());
                    Logz.d("parcelReceiverId = %s", receiverId);
                    Logz.d("countString = %s", receiverIdsString);
                    Logz.d("count = %s", count);
                    parcelReceiverId = receiverId;
                    sendParcelGift(itemProduct, handlePopu.getParcelReceiverIds(), receiverIdsString, 1, count, 0);
                }

            };
        }
    }

    /**
     * Creates the parcel presenter once and reuses it. The selected parcel is stored on it before
     * the request, because onResponseResult and the parcel hit handlers read it back.
     */
    private void sendParcelGift(LiveParcelProduct itemProduct, List<Long> parcelUserProductId, String extendParams, int effectTotal, int count, long specialToProdId) {
        if (ErrorCodeChecker.isLogin()) {
            if (parcelPresenter == null) {
                parcelPresenter = new ParcelUsePresenter(this);
            }
            parcelPresenter.setSelectedParcel(itemProduct);
            int isAll = 0;//默认不是全社区送
            if (handlePopu != null) {
                if (handlePopu.isAllSelected()) {
                    isAll = 1; // 全社区送
                }
            }
            // The target is parcelReceiverId, set just before this call by the panel callback. The
            // parcelUserProductId list carries the selected receivers.
            parcelPresenter.requestUseLiveParcelItem(liveId, itemProduct.itemId, parcelReceiverId, parcelSource,
                    parcelUserProductId, extendParams, effectTotal, count, specialToProdId, isAll);

            // The dialog is closed later by onResponseResult or onDismissPop. When the parcel
            // converts to a gift, the gift result closes it instead.
            showProgressDialog2();
        } else {
            ModuleServiceUtil.HostService.loginService.loginEntranceUtilStartActivity(activity);
        }
    }

    /**
     * Unlike a normal send, this reuses an existing GiftSendPresenter. Its scene, type and
     * parameters therefore come from whichever send created it, and one is only made here when
     * none exists yet.
     */
    private void sendLuckyGift(LiveGiftProduct product, long count, long defaultReceiverId, String countStr, String countStr1, int effectTotal, int count1, String countStr2, String extendParams) {
        com.dorvinia.cylavik.lzlogan.Logz.d("luckyGiftLog %s", "onSendLuckGiftThings");
        if (product == null) {
            return;
        }

        // Runs before the null check on login, so a presenter may be created even when the user is
        // then sent to log in.
        if (giftSendPresenter == null) {
            ensureGiftView();
            giftSendPresenter = new GiftSendPresenter(giftView, giftScene, giftType);
            giftSendPresenter.init(activity);
        }


        selectedGiftProduct = product;
        if (ErrorCodeChecker.isLogin()) {
            pendingGiftProduct = product;
            ensureGiftView();
            ProductIdCount productIdCount = new ProductIdCount();
            productIdCount.count = 1;
            productIdCount.productId = product.productId;
            productIdCount.rawData = product.rawData;
            showProgressDialog2();

            // The response arrives in GiftViewImpl.onSendLuckyGiftSuccess through
            // LuckyGiftCallback.
            giftSendPresenter.requestLiveSendLuckyGift(liveId, defaultReceiverId, Collections.singletonList(productIdCount), giftType, extendParams, new LuckyGiftCallback(giftView));
        } else {
            ModuleServiceUtil.HostService.loginService.loginEntranceUtilStartActivity(activity);
        }

    }

    /**
     * Keeps a single GiftViewImpl per presenter, so result callbacks all report to the same view
     * object.
     */
    private void ensureGiftView() {
        if (giftView == null) {
            giftView = new GiftViewImpl(activity);
        }
    }

    private void ensureNewUserGiftPresenter() {
        if (newUserGiftPresenter == null) {
        }
    }

    /**
     * Closes the panel on every parcel result. Native type 1 with extend data turns the parcel
     * into a gift send and keeps the dialog open for that send; every other outcome closes the
     * dialog here. The hit layout may appear afterwards if the parcel presenter allows repeated
     * sends.
     */
    @Override
    public void onResponseResult(LZLiveBusinessPtlbuf.ResponseUseLiveParcelItem resultResponse) {
        if (handlePopu != null) {
            handlePopu.dismissPopu(null);
        }
        if (resultResponse != null && resultResponse.hasNativeType()) {
            if (resultResponse.hasNativeType()) {
                switch (resultResponse.getNativeType()) {
                    case 1:
                        if (resultResponse.hasExtendData()) {
                            sendGiftFromParcel(resultResponse);
                        } else {
                            dismissProgressDialog2();
                        }
                        break;
                    default:
                        dismissProgressDialog2();
                        break;
                }
            } else {
                dismissProgressDialog2();
            }
        } else {
            dismissProgressDialog2();
        }

        if (parcelPresenter.canSendHitParcel()) {
            LiveParcelProduct productBean = parcelPresenter.getSelectedParcel();
            if (productBean != null) {
                int effect = parcelPresenter.getBase();
                int step = parcelPresenter.getStep();
                int originCount = parcelPresenter.getStepForGiftMultiple();
                if (step > 0 && originCount > 0) {
                    // Integer division gives the hits left after the first use. For example, 10
                    // items with a step multiple of 2 gives (10 - 2) / 2 = 4 further hits.
                    int count = (productBean.count - originCount) / originCount;
                    showParcelHit(productBean.itemId, effect, step, count);
                }


            }
        }
    }

    /**
     * Called by the parcel component to close the progress dialog without a result.
     */
    @Override
    public void onDismissPop() {
        dismissProgressDialog2();
    }

    /**
     * Shows the "package not enough" text only while an Activity is still attached, because the
     * string is loaded from its resources.
     */
    @Override
    public void onNotEnough() {
        if (activity != null) {
            ToastUtils.showToast(AppContextHolder.getContext(), activity.getResources().getString(R.string.package_is_not_enough));
        }
    }



    /**
     * A null content returns false without calling the host service.
     */
    @Override
    public boolean dismissNewUserAlert(String content) {
        if (content == null) {
            return false;
        }
        return ModuleServiceUtil.HostService.newUserAlertService.dismissNewUserAlert(content);
    }

    /**
     * Returns the application context held by AppContextHolder, not the Activity passed to the
     * constructor.
     */
    @Override
    public Context getActivity() {
        return AppContextHolder.getContext();
    }


    public void setNewUserGiftAllowed(boolean bool) {
        this.newUserGiftAllowed = bool;
    }

    /**
     * The dialog is shown only when the Activity is a BaseActivity, with empty text and a true
     * second argument.
     */
    private void showProgressDialog2() {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showProgressDialog("", true, null);
        }
    }

    /**
     * Does nothing after release(), which clears activity.
     */
    private void dismissProgressDialog2() {
        if (activity != null)
            ((BaseActivity) activity).dismissProgressDialog();
    }

    /**
     * Shows the stepped hit layout for a gift. The listener it installs routes clicks to the gift
     * send presenter.
     */
    public void showGiftHit(long productId, int baseCount, int step, int maxCount) {
        LiveHitLayout hitLayout = getHitLayout(false);
        if (hitLayout != null) {
            hitLayout.setHitProductId(productId);
            hitLayout.show(baseCount, step, maxCount, false);
        }
    }

    /**
     * Count-only variant used for special-effect gifts. It passes only the maximum count, with no
     * base or step.
     */
    public void showGiftHitCount(long productId, int maxCount) {
        LiveHitLayout hitLayout = getHitLayout(false);
        if (hitLayout != null) {
            hitLayout.setHitProductId(productId);
            hitLayout.show(false, maxCount);
        }
    }

    /**
     * Same stepped display as showGiftHit, but the listener it installs routes clicks to the
     * parcel presenter.
     */
    public void showParcelHit(long productId, int baseCount, int step, int maxCount) {
        LiveHitLayout hitLayout = getHitLayout(true);
        if (hitLayout != null) {
            hitLayout.setHitProductId(productId);
            hitLayout.show(baseCount, step, maxCount, false);
        }
    }

    /**
     * Every call fetches the layout from the Listener again and installs a new OnHitListener, so
     * isParcel always matches the most recent show. Without a Listener it returns the last cached
     * layout unchanged, or null.
     */
    private LiveHitLayout getHitLayout(final boolean isParcel) {
        if (presenterListener != null) {
            hitLayout = presenterListener.getLiveHitLayout();
            hitLayout.setOnHitListener(new LiveHitLayout.OnHitListener() {
                @Override
                public void onHitClick(int count) {
                    if (isParcel) {
                        Logz.d("hwl===isParcel,onHitClick,totalHitCount=%s", count);
                        parcelPresenter.onHitClick(count);
                    } else {
                        // Special-effect gifts use their own hit click with the selected product.
                        // Others replay the stored effect with the running count.
                        if (!giftSendPresenter.isSpecialEffectGift()) {
                            giftSendPresenter.onHitClick(currentGiftEffect, count);
                        } else {
                            giftSendPresenter.onSpecialGiftHitClick(count, selectedGiftProduct);
                        }
                    }
                }

                @Override
                public void onHitLoop(int count, int currentCount) {
                    if (isParcel) {
                        Logz.d("hwl===isParcel,onHitLoop,totalHitCount=%s,loopCount=%s", count, currentCount);
                        parcelPresenter.onHitLoop(currentCount);
                    } else {
                        // Only non-special gifts send on each loop tick. Special-effect gifts send
                        // from onHitClick instead.
                        if (!giftSendPresenter.isSpecialEffectGift()) {
                            giftSendPresenter.sendHitGift(currentCount);
                        }
                    }
                }

                @Override
                public void onHitEnd(int count, int currentCount) {
                    if (isParcel) {
                        Logz.d("hwl===isParcel,onHitEnd,totalHitCount=%s,hitCount=%s", count, currentCount);
                        parcelPresenter.onHitEnd(count, currentCount);
                    } else {
                        giftSendPresenter.onHitEnd(currentGiftEffect, count, currentCount);

                    }
                }

                // Parcels only report the shortage and show the package text. Gifts branch on the
                // lucky flag of the selected product.
                @Override
                public void onNoEnoughMoney(long productId) {
                    if (isParcel) {
                        Logz.d("hwl===isParcel,onNoEnoughMoney,productId=%s", productId);
                        parcelPresenter.onNoEnoughMoney(productId);
                        if (activity != null) {
                            ToastUtils.showToast(AppContextHolder.getContext(), activity.getResources().getString(R.string.package_is_not_enough));
                        }
                    } else {
                        // Lucky gifts use the lucky-bean shortage flow, and other gifts use the
                        // coin flow, both with 7 as the last argument.
                        if (selectedGiftProduct != null && selectedGiftProduct.isLuckyGiftProduct) {
                            GiftUtils.handleLuckyBeanLack((BaseActivity) activity, productId, 7);
                        } else {
                            // The coin-lack flow only runs when checkBalance returns false for the
                            // selected price, or for 0 when nothing is selected.
                            if (!GiftBalanceChecker.checkBalance(activity, true, selectedGiftProduct != null ? selectedGiftProduct.price : 0, liveId)) {
                                GiftUtils.handleCoinLack((BaseActivity) activity, productId, 7);
                            }
                        }
                    }
                }
            });
        }
        return hitLayout;
    }


    /**
     * Sends the gift a used parcel turned into. Scene becomes 3 for group source 1 and 2
     * otherwise, and the receiver list is cleared so the send targets only parcelReceiverId.
     */
    private void sendGiftFromParcel(LZLiveBusinessPtlbuf.ResponseUseLiveParcelItem responseUseLiveParcelItem) {
        String extendData = responseUseLiveParcelItem.getExtendData();
        ensureGiftView();
        if (groupSource == 1) {
            giftScene = 3;
        } else {
            giftScene = 2;
        }
        if (targetUserIds != null) {
            targetUserIds.clear();
        }
        giftSendPresenter = new GiftSendPresenter(giftView, giftScene, giftType);
        giftSendPresenter.init(activity);
        giftSendPresenter.setParams(liveId, parcelReceiverId, anchorUserId, hostPositionId, targetUserIds, "");
        long productId = 0;
        try {
            // If extendData lacks productId or fails to parse, the exception is only printed and
            // the gift goes out with product id 0.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(extendData);
            productId = jsonObject.getLong("productId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.debug("Parcel - 使用包裹成功 -> 转换到的礼物 extendData = %s", extendData);
        ProductIdCount productIdCount = new ProductIdCount();
        productIdCount.count = 1;
        productIdCount.productId = productId;
        // No product object exists for a converted parcel, so no raw data is attached.
        productIdCount.rawData = null;
        giftSendPresenter.sendGift(Collections.singletonList(productIdCount), new GiftCallback(giftView), new BalanceLackCallback(giftView));
    }

    // ---------------- popup related methods ------------------------

    public void showGiftPopup(int source, int scene) {
        // prepareGiftPopup returns true when liveId or receiverId is not positive. In that case
        // the panel is neither restored nor shown.
        boolean needShow = prepareGiftPopup(source, scene, false);
        if (!needShow) {
            // Source 1 restores the position saved for group sources other than 0. Any other
            // source restores the group-0 position.
            if (source == 1) {
                handlePopu.setSelectedIds(lastPanelPositionId, lastPanelPositionValue);
            } else {
                handlePopu.setSelectedIds(giftPositionId, giftPositionValue);
            }
            handlePopu.showPopu();
        }
    }

    /**
     * Same as showGiftPopup, but passes loadGift through to the panel's onSourceChanged.
     */
    public void showGiftPopupWithFlag(int source, int scene, boolean loadGift) {
        boolean needShow = prepareGiftPopup(source, scene, loadGift);

        if (!needShow) {
            if (source == 1) {
                handlePopu.setSelectedIds(lastPanelPositionId, lastPanelPositionValue);
            } else {
                handlePopu.setSelectedIds(giftPositionId, giftPositionValue);
            }
            handlePopu.showPopu();
        }
    }

    /**
     * Adds isOnlySendParcel, which goes straight to the panel's onSourceChanged. The EventBus
     * panel event uses this method.
     */
    public void showGiftPopupWithOptions(int source, int scene, boolean loadGift, boolean isOnlySendParcel) {
        boolean needShow = initGiftPopup(source, scene, loadGift, isOnlySendParcel);

        if (!needShow) {
            if (source == 1) {
                handlePopu.setSelectedIds(lastPanelPositionId, lastPanelPositionValue);
            } else {
                handlePopu.setSelectedIds(giftPositionId, giftPositionValue);
            }
            handlePopu.showPopu();
        }
    }

    /**
     * Same preparation as showGiftPopup, but shows the panel through showPopuAt with the given
     * popupSource.
     */
    public void showGiftPopupAtSource(int source, int scene, int popupSource) {
        boolean needShow = prepareGiftPopup(source, scene, false);
        if (!needShow) {
            if (source == 1) {
                handlePopu.setSelectedIds(lastPanelPositionId, lastPanelPositionValue);
            } else {
                handlePopu.setSelectedIds(giftPositionId, giftPositionValue);
            }
            handlePopu.showPopuAt(popupSource);
        }
    }

    private boolean prepareGiftPopup(int source, int scene, boolean loadGift) {
        return initGiftPopup(source, scene, loadGift, false);
    }

    /**
     * Returns true only when it could not prepare the panel. For example, liveId 0 or receiverId 0
     * returns true and leaves the panel and fields untouched. Otherwise it resets or creates the
     * panel, copies source and scene into the shared fields, and attaches the send listener.
     */
    private boolean initGiftPopup(int source, int scene, boolean loadGift, boolean isOnlySendParcel) {
        boolean needShow = false;
        if (liveId <= 0 || receiverId <= 0) {
            needShow = true;

        } else {
            if (handlePopu == null) {
                handlePopu = new LizhiHandlePopu(activity, parentView, popupMode);
            } else {
                // Reusing the panel keeps its state across openings. resetPopu is called instead
                // of building a new instance.
                handlePopu.resetPopu();
            }
            groupSource = source;
            giftScene = scene;
            // Both branches leave giftType at 3.
            giftType = 3;
            if (groupSource == 0) {
                giftType = 3;
            }

            handlePopu.setGroupSource(source);
            // The source string is the live id followed by "@live". For example, live 42 gives
            // "42@live".
            handlePopu.setSource(liveId + "@live", "", 7, -1);
            handlePopu.setUserIcon(receiverId);
            handlePopu.setReceiverId(receiverId, receiverId, receiverName);
            handlePopu.setLiveId(liveId);
            // Anchor mode follows newUserGiftAllowed, which is set through setNewUserGiftAllowed.
            if (newUserGiftAllowed) {
                handlePopu.setAnchorMode(true);
            } else {
                handlePopu.setAnchorMode(false);
            }

            handlePopu.onSourceChanged(receiverId, loadGift, isOnlySendParcel);

            // The listener is created only on the first call but attached on every call, so a
            // reset panel gets it back.
            createSendGiftListener();
            handlePopu.setOnSendGiftButtonClickListener(sendGiftClickListener);
            handlePopu.setGuestUserId(anchorUserId);
        }
        return needShow;
    }

    /**
     * A show event overwrites liveId and receiverId before opening, so it can target a different
     * live than the one set through setLiveId. A hide event only closes an existing panel.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnLiveSendGiftPopupEvent(GiftPanelEvent event) {

        if (event.isShow.booleanValue()) {
            liveId = event.getLiveId();
            receiverId = event.getReceiverId();
            showGiftPopupWithOptions(event.getSource(), event.getScene(), false, event.isOnlySendParcel());
        } else {
            if (null != handlePopu) {
                handlePopu.dismissPopu(null);
            }
        }

    }


    /**
     * Events for another live id are ignored. A receiver id of 0 or less is replaced with the
     * current anchor id, and that change is written into the event object itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveGiftDialogShowAndSelectedEvent(LiveGiftShowEvent event) {
        if (event.liveId != liveId) {
            return;
        }

        if (event.receiverId <= 0) {
            event.receiverId = LivePlayerHelper.getInstance().getAnchorId();
        }
        setReceiverId(event.receiverId);

        if (event.isShow) {
            // Any new-user alert with the current content is dismissed before the panel opens with
            // source 0 and scene 0.
            dismissNewUserAlert(LiveUserManager.getInstance().getContent());
            showGiftPopupWithFlag(0, 0, event.loadGift);
        } else {
            if (handlePopu != null) {
                handlePopu.dismissPopu(null);
            }
        }
    }

    public void renderMoneyText() {
        if (handlePopu != null) {
            handlePopu.renderMoneyTextView();
        }
    }



    /**
     * Only result code 2 with an existing panel triggers the hit display. The hit is built inside
     * the dismiss runnable, so it runs after the panel closes.
     */
    public void handleGiftPopupResult(int resultCode, final JSONObject data) {
        if (resultCode == 2 && handlePopu != null) {
            handlePopu.dismissPopu(new Runnable() {
                @Override
                public void run() {
                    showHitFromJson(data);
                }
            });
        }
    }

    /**
     * Without a transactionId, the hit uses base 1, a maximum of 0 and zero ids. With one, a
     * positive pending price gives the maximum as coin / (price * repeatCount); for example 1000
     * coins at price 30 gives 33. Any exception, including a failed webAnimEffect cast, is logged
     * and skipped.
     */
    public void showHitFromJson(JSONObject data) {
        try {
            String theme = null;
            LZModelsPtlbuf.webAnimEffect specialEffect = null;
            if (data.has("productUrl")) {
                theme = data.getString("productUrl");
            }

            if (data.has("webAnimEffect")) {
                specialEffect = (LZModelsPtlbuf.webAnimEffect) data.get("webAnimEffect");
            }

            long transactionId = 0;
            long anchorId = 0;
            long productId = 0;
            int base = 1;
            int hitMaxCount = 0;
            if (data.has("transactionId")) {
                transactionId = data.getLong("transactionId");
                base = repeatCount;
                if (pendingGiftProduct != null && pendingGiftProduct.price > 0) {
                    hitMaxCount = SessionManager.getInstance().getCoin() / (pendingGiftProduct.price * repeatCount);
                } else {
                    hitMaxCount = data.getInt("hitMaxCount");
                }
                productId = data.getLong("hitproductId");
                anchorId = data.getLong("anchorId");
            }

            if (hitListener != null) {
                hitListener.show(repeatCount, base, theme, hitMaxCount, transactionId, productId, anchorId, liveId, specialEffect);
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * The panel shows the new coin at once. The session value is written through RxDB's execute,
     * so later reads of getCoin (as in showHitFromJson) see it.
     */
    public void updateCoin(final int coin) {
        if (handlePopu != null) {
            handlePopu.renderCoin(coin);
        }
        RxDB.execute(new LiveDataCallback<Boolean>() {
            @Override
            public Boolean setData() {
                SessionManager.getInstance().setCoin(coin);
                return true;
            }
        });
    }

    /**
     * Returns false when no panel exists, letting the caller handle the key itself.
     */
    public boolean dispatchGiftKeyEvent(KeyEvent event) {
        return handlePopu != null && handlePopu.dispatchKeyEvent(event);
    }

    public void dismissPopup() {
        if (handlePopu != null) {
            handlePopu.dismissPopu(null);
        }
    }

    /**
     * Unregisters from EventBus, destroys each sub-presenter that exists, and clears activity.
     * After this the dialog helpers do nothing. The panel object is kept, so isPopupReleased still
     * returns false if one was built.
     */
    public void release() {

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (newUserGiftPresenter != null) {
            newUserGiftPresenter.onDestroy();
        }
        if (giftSendPresenter != null) {
            giftSendPresenter.onDestroy();
        }
        if (parcelPresenter != null) {
            parcelPresenter.onDestroy();
        }
        activity = null;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    /**
     * The value is the live id that the panel checks and that requests use.
     */
    public void setLiveId(long state) {
        this.liveId = state;
    }

    public void setReceiverId(long receiverId) {
        this.receiverId = receiverId;
    }

    public long getReceiverId() {
        return receiverId;
    }

    public boolean isPopupReleased() {
        return handlePopu == null;
    }

    public void setAnchorUserId(long anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    /**
     * Zero is always accepted. A nonzero id is dropped while the current GiftSendPresenter reports
     * a send in progress; for example, 5 sent mid-send leaves the old value, and the next call
     * after the send completes stores it.
     */
    public void setHostPositionId(long hostPositionId) {
        if (hostPositionId == 0) {
            this.hostPositionId = hostPositionId;
        } else {
            if (giftSendPresenter != null) {
                if (!giftSendPresenter.isGiftSending()) {
                    this.hostPositionId = hostPositionId;
                    Logger.debug("当前送礼的主持位置id %s", this.hostPositionId);
                }
            } else {
                this.hostPositionId = hostPositionId;
                Logger.debug("当前送礼的主持位置id %s", this.hostPositionId);
            }
        }
    }

    /**
     * Relays a normal gift response to the shared GiftViewImpl. The base class keeps the view
     * passed in.
     */
    private static class GiftCallback extends GiftResultCallbackBase<GiftViewImpl, LZLiveBusinessPtlbuf.ResponseLiveGiveGift> {
        GiftCallback(GiftViewImpl impl) {
            super(impl);
        }

        @Override
        public void handleResult(GiftViewImpl impl, LZLiveBusinessPtlbuf.ResponseLiveGiveGift response) {
            impl.onSendSuccess(response);
        }
    }


    /**
     * Relays a lucky-gift response to GiftViewImpl.onSendLuckyGiftSuccess.
     */
    private static class LuckyGiftCallback extends GiftResultCallbackBase<GiftViewImpl, ZalneRaBusiness.ResponseLiveGiveLuckeyGift> {
        LuckyGiftCallback(GiftViewImpl impl) {
            super(impl);
        }

        @Override
        public void handleResult(GiftViewImpl impl, ZalneRaBusiness.ResponseLiveGiveLuckeyGift response) {
            impl.onSendLuckyGiftSuccess(response);
        }
    }

    /**
     * Relays a balance-lack wallet to GiftViewImpl.onBalanceLack.
     */
    private static class BalanceLackCallback extends GiftResultCallbackBase<GiftViewImpl, Wallet> {
        BalanceLackCallback(GiftViewImpl impl) {
            super(impl);
        }

        @Override
        public void handleResult(GiftViewImpl impl, Wallet response) {
            impl.onBalanceLack(response);
        }
    }

    /**
     * Non-static, so it reads and writes the outer presenter's fields (scene, selected product,
     * current effect, panel). It keeps the Activity only through a weak reference.
     */
    class GiftViewImpl implements LiveGiftComponent.IView {

        WeakReference<Activity> activityRef;

        @Override
        public IBasePresenter getPresenter() {
            return getGiftPresenter();
        }

        @Override
        public void setPresenter(IBasePresenter presenter) {
            setGiftPresenter((LiveGiftComponent.IPresenter) presenter);
        }

        public GiftViewImpl(Activity activity) {
            activityRef = new WeakReference<>(activity);
        }

        public LiveGiftComponent.IPresenter getGiftPresenter() {
            return null;
        }

        public void setGiftPresenter(LiveGiftComponent.IPresenter presenter) {

        }

        /**
         * The component's dismiss request simply closes the progress dialog.
         */
        @Override
        public void onDismiss() {
            dismissProgressDialog2();
        }

        @Override
        public void setReceiver(@NonNull LiveUser liveUser) {

        }


        /**
         * Product id 0 is passed when the Activity is gone or no product is selected. The
         * coin-lack flow runs only if checkBalance fails.
         */
        @Override
        public void onBalanceLack(Wallet wallet) {
            Activity activity = activityRef.get();
            if (!GiftBalanceChecker.checkBalance(activity, true, selectedGiftProduct != null ? selectedGiftProduct.price : 0, liveId)) {
                GiftUtils.handleCoinLack((BaseActivity) activity, activity != null && selectedGiftProduct != null ? selectedGiftProduct.productId : 0, 7);
            }
        }

        @Override
        public void onSendSuccess(LZLiveBusinessPtlbuf.ResponseLiveGiveGift response) {
            // Closes the dialog and the panel, then picks the effect. Scenes 7 and 8 use the first
            // of the per-receiver effects when there are any, and otherwise the single effect.
            int effect = 1;
            dismissProgressDialog2();
            Activity activity = activityRef.get();
            if (handlePopu != null) {
                handlePopu.dismissPopu(null);
            }

            LZModelsPtlbuf.liveGiftEffect giftEffect;
            if ((giftScene == 7 || giftScene == 8) && response.getGiftEffectsCount() > 0) {
                giftEffect = response.getGiftEffects(0);
            } else {
                giftEffect = response.getGiftEffect();
            }
            if (giftEffect != null) {
                // Repeatable gifts show the stepped hit layout. With 900 coins, base 3 and price
                // 10, the maximum is 900 / (3 * 10) = 30. A product with no positive price uses
                // the base itself as the maximum.
                if (giftSendPresenter.canSendHitGift() && activity != null) {
                    effect = giftEffect.getLiveGiftRepeatEffect().getBase();
                    int step = giftEffect.getLiveGiftRepeatEffect().getStep();
                    long productId = 0;
                    int hitMaxCount;
                    Wallet bean = new Wallet(response.getWallet());
                    LiveGiftProduct product = LiveGiftProduct.from(response.getRepeatGiftProduct(), 0);
                    if (product != null && product.price > 0) {
                        // a zero base counts as a single gift
                        hitMaxCount = bean.coin / ((effect == 0 ? 1 : effect) * product.price);
                        productId = product.productId;
                    } else {
                        hitMaxCount = effect;
                    }
                    currentGiftEffect = giftEffect;
                    showGiftHit(productId, effect, step, hitMaxCount);
                } else if (giftSendPresenter.isSpecialEffectGift() && activity != null) {
                    currentGiftEffect = giftEffect;
                    Logger.debug("[live gift] special gift effect type:%d,effect name:%s", currentGiftEffect.getLiveGiftEffectResource().getType(), currentGiftEffect.getLiveGiftEffectResource().getGiftName());
                    effect = giftEffect.getLiveGiftRepeatEffect().getBase();
                    int hitMaxCount = 0;
                    Wallet bean = new Wallet(response.getWallet());
                    if (selectedGiftProduct != null && selectedGiftProduct.price > 0) {
                        if (effect == 0) {
                            effect = 1;
                        }
                        // For example, 500 coins, price 50 and base 2 give 500 / (50 * 2) = 5
                        // hits.
                        hitMaxCount = bean.coin / (selectedGiftProduct.price * effect);
                        showGiftHitCount(selectedGiftProduct.productId, hitMaxCount);
                    }
                }

            }

        }

        /**
         * Follows the same steps as onSendSuccess, but measures the maximum against the lucky-bean
         * balance instead of coins. It also skips everything when the response is null.
         */
        @Override
        public void onSendLuckyGiftSuccess(ZalneRaBusiness.ResponseLiveGiveLuckeyGift response) {
            int effect = 1;
            dismissProgressDialog2();
            Activity activity = activityRef.get();
            if (handlePopu != null) {
                handlePopu.dismissPopu(null);
            }
            if (response != null) {
                LZModelsPtlbuf.liveGiftEffect giftEffect;
                giftEffect = response.getGiftEffect();
                if (giftEffect != null) {
                    if (giftSendPresenter.canSendHitGift() && activity != null) {
                        effect = giftEffect.getLiveGiftRepeatEffect().getBase();
                        int step = giftEffect.getLiveGiftRepeatEffect().getStep();
                        long productId = 0;
                        int hitMaxCount;
                        LuckyBean bean = new LuckyBean(response.getLuckeyBean());
                        LiveGiftProduct product = LiveGiftProduct.from(response.getRepeatGiftProduct(), 0);
                        if (product != null) {
                            // The flag is set on the product built from the response.
                            // selectedGiftProduct, which onNoEnoughMoney checks, keeps its own
                            // flag.
                            product.isLuckyGiftProduct = true;
                        }
                        if (product != null && product.price > 0) {
                            // a zero base counts as a single gift
                            hitMaxCount = bean.bean / ((effect == 0 ? 1 : effect) * product.price);
                            productId = product.productId;
                        } else {
                            hitMaxCount = effect;
                        }
                        currentGiftEffect = giftEffect;
                        showGiftHit(productId, effect, step, hitMaxCount);
                    } else if (giftSendPresenter.isSpecialEffectGift() && activity != null) {
                        currentGiftEffect = giftEffect;
                        Logger.debug("[live gift] special gift effect type:%d,effect name:%s", currentGiftEffect.getLiveGiftEffectResource().getType(), currentGiftEffect.getLiveGiftEffectResource().getGiftName());
                        effect = giftEffect.getLiveGiftRepeatEffect().getBase();
                        int hitMaxCount = 0;
                        LuckyBean bean = new LuckyBean(response.getLuckeyBean());
                        if (selectedGiftProduct != null && selectedGiftProduct.price > 0) {
                            if (effect == 0) {
                                effect = 1;
                            }
                            hitMaxCount = bean.bean / (selectedGiftProduct.price * effect);
                            showGiftHitCount(selectedGiftProduct.productId, hitMaxCount);
                        }
                    }

                }
            }
        }

        @Override
        public void onReceiverOffSeat() {

        }

        @Override
        public void onWalletUpdate(Wallet wallet) {

        }

    }

    /**
     * Needed by getHitLayout. Without it no hit layout is fetched or wired.
     */
    public void setPresenterListener(Listener listener) {
        this.presenterListener = listener;
    }

    /**
     * Target of showHitFromJson. It gets the assembled repeat, theme, maximum and ids.
     */
    public void setHitListener(LiveHitListener listener) {
        this.hitListener = listener;
    }

    public void onStart() {

    }

    /**
     * Acts only when a new-user gift presenter exists; otherwise the call has no effect.
     */
    public void fetchNewUserGift(boolean showDialog) {
        ensureNewUserGiftPresenter();
        if (newUserGiftPresenter != null) {
            newUserGiftPresenter.getNewUserGift(showDialog);
        }
    }

    /**
     * Same guard as fetchNewUserGift: the alert check runs only if a presenter exists.
     */
    public void checkNewUserGiftAlert() {
        ensureNewUserGiftPresenter();
        if (newUserGiftPresenter != null) {
            newUserGiftPresenter.checkAndShouNewGiftAlert();
        }
    }

}
