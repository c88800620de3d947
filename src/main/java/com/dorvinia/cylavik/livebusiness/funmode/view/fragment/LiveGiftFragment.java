/*
 * Fun-mode gift panel. It reads the live id, the receiver id and the jockey flag from its
 * arguments and builds a GiftSendPresenter. When the view is created it wires the gift container's
 * send, success and home-page callbacks, shows a blurred popup over the container and requests the
 * gift list. A send goes through the presenter with two static callback classes that route results
 * back to onSendSuccess or onBalanceLack. After a successful send the container is removed; if the
 * presenter allows repeat hits, a hit layout inflated from a stub feeds onHitClick, onHitLoop and
 * onHitEnd back into the presenter. EventBus registration in onViewCreated is paired with
 * unregistration in onDestroyView, and a clear-front event finishes the host activity.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;

import com.zentezo.zalnera.ZalneRaBusiness;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.Wallet;
import com.dorvinia.cylavik.common.base.mvp.IBasePresenter;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.commonbusiness.base.views.fragment.BaseWrapperFragment;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.BaseCallback;
import com.dorvinia.cylavik.livebusiness.common.GiftResultCallbackBase;
import com.dorvinia.cylavik.livebusiness.common.base.events.LiveClearFrontEvent;
import com.dorvinia.cylavik.livebusiness.common.base.utils.LiveBlurPopup;
import com.dorvinia.cylavik.livebusiness.common.views.activity.UserCardActivity;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveHitLayout;
import com.dorvinia.cylavik.livebusiness.funmode.view.FunGiftContainerView;
import com.dorvinia.cylavik.livebusiness.gift.GiftUtils;
import com.dorvinia.cylavik.livebusiness.gift.component.LiveGiftComponent;
import com.dorvinia.cylavik.livebusiness.gift.presenters.GiftSendPresenter;
import com.dorvinia.cylavik.livebusiness.liveplayer.LivePlayerHelper;
import com.dorvinia.cylavik.livebusiness.mylive.managers.MyLiveManager;
import com.dorvinia.cylavik.pay.order.modle.ProductIdCount;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fun模式礼物列表面板
 */
public class LiveGiftFragment extends BaseWrapperFragment implements LiveHitLayout.OnHitListener, LiveGiftComponent.IView {
    /**
     * Set in initData; the list, wallet, send and hit paths all call through it.
     */
    private LiveGiftComponent.IPresenter presenter;
    private long liveId;
    /**
     * Starts from the arguments but is overwritten with the receiver of each repeat-eligible gift
     * effect in startHitEffect, so later home-page clicks open that user.
     */
    private long receiverId;
    /**
     * Passed both to the presenter constructor and to requestGiftList.
     */
    private int listCount = 3;
    private int giftMode = 0;
    private LiveBlurPopup blurPopup;
    @BindView(R.id.fg_gift)
    FunGiftContainerView mGiftContainer;
    @BindView(R.id.live_hit_layout_stub)
    ViewStub mHitLayoutStub;
    private boolean isJockey = false;
    /**
     * Remembered at each send click so onBalanceLack can read its productId; null until the first
     * click.
     */
    private ProductIdCount sentProductCount;
    private View rootView;
    private LiveHitLayout hitLayout;
    /**
     * Together with liveGiftEffect, taken from the last repeat-eligible response; the effect is
     * handed back to the presenter on hit clicks and at hit end.
     */
    private long transactionId;
    private LZModelsPtlbuf.liveGiftEffect liveGiftEffect;
    /**
     * Set once the presenter reports too little money; onHitEnd then does not finish the activity
     * behind the recharge dialog shown there.
     */
    private boolean hitEnded = false;

    @Override
    public IBasePresenter getPresenter() {
        return getGiftPresenter();
    }

    @Override
    public void setPresenter(IBasePresenter presenter) {
        setGiftPresenter((LiveGiftComponent.IPresenter) presenter);
    }

    public LiveGiftComponent.IPresenter getGiftPresenter() {
        return null;
    }

    public void setGiftPresenter(LiveGiftComponent.IPresenter presenter) {
    }

    /**
     * Stores the three values under the keys initData reads; a missing key falls back to 0 or
     * false there.
     */
    public static LiveGiftFragment newInstance(long liveId, long receiverId, boolean isJockey) {
        LiveGiftFragment fragment = new LiveGiftFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("LIVE_ID", liveId);
        bundle.putLong("RECEIVER_ID", receiverId);
        bundle.putBoolean("IS_JOCKEY", isJockey);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            liveId = getArguments().getLong("LIVE_ID", 0);
            receiverId = getArguments().getLong("RECEIVER_ID", 0);
            isJockey = getArguments().getBoolean("IS_JOCKEY", false);
        }
        // The presenter is created after the arguments are parsed so that setParams receives the
        // real live and receiver ids.
        presenter = new GiftSendPresenter(this, giftMode, listCount);
        presenter.init(getContext());
        presenter.setParams(liveId, receiverId, 0, 0, null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_gift;
    }

    @Override
    protected void onViewCreated(View rootView) {
        super.onViewCreated(rootView);
        EventBus.getDefault().register(this);
        mGiftContainer.setOnSendGiftListener(new FunGiftContainerView.OnSendGiftListener() {
            @Override
            public void onSendGiftClick(ProductIdCount productIdCount, String repeatGiftId) {
                // Stored before sending so a later balance-lack result knows which product was
                // attempted.
                sentProductCount = productIdCount;
                presenter.updateCountString(repeatGiftId);
                // This dialog is dismissed by onSendSuccess, onSendLuckyGiftSuccess, onBalanceLack
                // or onDismiss.
                getBaseActivity().showProgressDialog("", true, null);
                // Sends a one-item list; the static callbacks at the end of the class forward the
                // outcome to onSendSuccess or onBalanceLack.
                presenter.sendGift(Collections.singletonList(productIdCount),
                        new SendGiftCallback(LiveGiftFragment.this),
                        new BalanceLackCallback(LiveGiftFragment.this));
            }

            @Override
            public void onSendGiftSuccess(LZLiveBusinessPtlbuf.ResponseLiveGiveGift response) {
                // Records the response with the presenter and starts the hit effect, then hides
                // the container and detaches it from its parent so only the hit layout remains.
                presenter.setLastGiftResponse(response);
                startHitEffect(response);
                mGiftContainer.setVisibility(View.GONE);
                if (mGiftContainer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mGiftContainer.getParent()).removeView(mGiftContainer);
                }
            }

            @Override
            public void onHomePageClick() {
                // The session id comes from the host-side manager when this user is the jockey and
                // from the player helper otherwise.
                long sessionId = 0L;
                if (isJockey) {
                    sessionId = MyLiveManager.getInstance().getSessionId();
                } else {
                    sessionId = LivePlayerHelper.getInstance().getSessionId();
                }
                // 跳转到用户资料页
                startActivity(UserCardActivity.intentFor(getActivity(), receiverId, liveId, sessionId));
            }
        });
        mGiftContainer.loadReceiver(liveId, receiverId);
        blurPopup = new LiveBlurPopup();
        // The blur source is the field set through setRootView, not this method's parameter.
        blurPopup.setBlurView(this.rootView).setBackgroundRes(R.drawable.live_blur_background).setScaleFactor(0.05f)
                .setBlurRadius(25).show(mGiftContainer);
        loadGiftList();
    }

    private void loadGiftList() {
        // Once the list arrives it is pushed into the container together with the presenter.
        presenter.requestGiftList(listCount, new GiftResultCallbackBase<LiveGiftFragment, List<LiveGiftProduct>>(this) {
            @Override
            public void onResult(LiveGiftFragment liveGiftFragment, List<LiveGiftProduct> result) {
                mGiftContainer.setProducts(result, presenter);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // The wallet is fetched again on every resume, and the container is told to clear its
        // state.
        refreshWallet();
        if (mGiftContainer != null) {
            mGiftContainer.clearState();
        }
    }

    private void refreshWallet() {
        presenter.fetchWallet(new BaseCallback<Wallet>() {
            @Override
            public void onResponse(Wallet wallet) {
                showWallet(wallet);
            }

            // The container may be null when the wallet arrives; the check skips the update in
            // that case.
            private void showWallet(Wallet wallet) {
                if (mGiftContainer != null) {
                    mGiftContainer.showWallet(wallet);
                }
            }
        });
    }

    private void startHitEffect(LZLiveBusinessPtlbuf.ResponseLiveGiveGift response) {
        // Nothing is shown unless the presenter allows repeat hits.
        if (presenter.canSendHitGift()) { // 如果可以连击
            if (hitLayout == null) {
                // The stub is inflated only once; later gifts reuse the same hit layout.
                hitLayout = (LiveHitLayout) mHitLayoutStub.inflate();
            }
            response.getGiftEffect().getTransactionId();
            int count = response.getGiftEffect().getLiveGiftRepeatEffect().getBase();
            int step = response.getGiftEffect().getLiveGiftRepeatEffect().getStep();
            receiverId = response.getGiftEffect().getReceiverId();
            transactionId = response.getGiftEffect().getTransactionId();
            liveGiftEffect = response.getGiftEffect();
            Wallet wallet = new Wallet(response.getWallet());
            LiveGiftProduct repeatProduct = LiveGiftProduct.from(response.getRepeatGiftProduct(), 0);
            // Without a repeat product or a positive price there is nothing to repeat, and the
            // price is also a divisor below.
            if (repeatProduct == null || repeatProduct.price <= 0) {
                return;
            }
            // Example: 1000 coins, base 2, price 50 gives 1000 / (2 * 50) = 10 hits; a base of 0
            // is treated as 1, giving 1000 / 50 = 20.
            int max = wallet.coin / ((count == 0 ? 1 : count) * repeatProduct.price); // 本地计算一下最大可以连击多少个
            hitLayout.setHitProductId(repeatProduct.productId);
            hitLayout.show(count, step, max, true);
            // Routes the layout's click, loop and end callbacks to the three methods below.
            hitLayout.setOnHitListener(this);
        }
    }

    @Override
    public void onHitClick(int repeat) {
        // Each tap forwards the current repeat count with the stored gift effect.
        presenter.onHitClick(liveGiftEffect, repeat);
    }


    @Override
    public void onHitLoop(int repeatId, int repeat) {
        // 请求连击
        presenter.sendHitGift(repeat);
    }

    @Override
    public void onHitEnd(int repeatId, int repeat) {
        // Reports the end of the run to the presenter, then closes the activity unless
        // onNoEnoughMoney has set hitEnded.
        presenter.onHitEnd(liveGiftEffect, repeatId, repeat);
        if (!hitEnded) {
            finishActivity();
        }
    }

    @Override
    public void onNoEnoughMoney(long price) {
        hitEnded = true;
        BaseActivity activity = getBaseActivity();
        // Chooses the lucky-gift or the normal recharge dialog based on the presenter.
        if (presenter != null && presenter.isLuckyGift()) {
            GiftUtils.showLuckyRechargeDialog(activity, price, 7);
        } else {
            GiftUtils.showRechargeDialog(activity, price, 7);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveClearFrontEvent(LiveClearFrontEvent event) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (blurPopup != null) {
            blurPopup.release();
        }
        if (mGiftContainer != null) {
            mGiftContainer.unregisterEventBus();
        }
    }

    /**
     * Supplies the view that the blur popup uses in onViewCreated.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void setReceiver(@NonNull LiveUser liveUser) {

    }

    @Override
    public void onBalanceLack(Wallet wallet) {
        BaseActivity activity = (BaseActivity) getContext();
        if (activity != null) {
            activity.dismissProgressDialog();
            GiftUtils.showRechargeDialog(activity, sentProductCount.productId, 7);
        }
    }

    @Override
    public void onSendSuccess(LZLiveBusinessPtlbuf.ResponseLiveGiveGift response) {
        BaseActivity activity = (BaseActivity) getContext();
        if (activity != null) {
            activity.dismissProgressDialog();
        }
        if (mGiftContainer != null) {
            mGiftContainer.onGiftSent(response);
        }
    }

    @Override
    public void onSendLuckyGiftSuccess(ZalneRaBusiness.ResponseLiveGiveLuckeyGift response) {
        BaseActivity activity = (BaseActivity) getContext();
        if (activity != null) {
            activity.dismissProgressDialog();
        }
        if (mGiftContainer != null) {
            mGiftContainer.onLuckyGiftSent(response);
        }
    }


    @Override
    public void onDismiss() {
        BaseActivity activity = (BaseActivity) getContext();
        if (activity != null) {
            activity.dismissProgressDialog();
        }
    }

    @Override
    public void onReceiverOffSeat() {
        ToastUtils.showToast(getContext(), R.string.live_fun_gift_off_seat);
        if (hitLayout != null) {
            hitLayout.hide(0);
        }
        if (mGiftContainer != null) {
            mGiftContainer.onSeatOff();
        }
    }

    @Override
    public void onWalletUpdate(Wallet wallet) {
        if (mGiftContainer != null) {
            mGiftContainer.refreshWallet(wallet);
        }
    }

    /**
     * A static nested class, so its only fragment reference is the one given to the base class,
     * which hands it back in onResult.
     */
    private static class SendGiftCallback extends GiftResultCallbackBase<LiveGiftFragment, LZLiveBusinessPtlbuf.ResponseLiveGiveGift> {
        SendGiftCallback(LiveGiftFragment o) {
            super(o);
        }

        @Override
        public void onResult(LiveGiftFragment liveGiftFragment, LZLiveBusinessPtlbuf.ResponseLiveGiveGift result) {
            liveGiftFragment.onSendSuccess(result);
        }
    }

    /**
     * Same pattern for the balance-lack path, forwarding the wallet to onBalanceLack.
     */
    private static class BalanceLackCallback extends GiftResultCallbackBase<LiveGiftFragment, Wallet> {
        BalanceLackCallback(LiveGiftFragment o) {
            super(o);
        }

        @Override
        public void onResult(LiveGiftFragment liveGiftFragment, Wallet result) {
            liveGiftFragment.onBalanceLack(result);
        }
    }
}
