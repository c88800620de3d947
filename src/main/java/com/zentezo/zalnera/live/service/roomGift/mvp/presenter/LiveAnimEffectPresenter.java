/*
 * Queues big gift animation effects and plays them in one of three views: an H5 web view (resource
 * type 2), an SVGA layout (type 3), or the layout built by addLoachView (types 4 to 7). Effects
 * arrive through the big-gift LiveData observed in the constructor. The local and push routes
 * either merge an effect into the running animation as a repeat hit or queue it and ask for the
 * next effect; the plain route only queues. showNextEffect starts the queue head only when the
 * other views are idle and otherwise leaves it queued, so playback moves on when a view closes
 * through closeSvgaView, cloaseLoachView, the finish methods or resume. While paused,
 * showNextEffect starts nothing; pause is set by pause() and by a palace game result event with
 * state 1.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.lifecycle.Observer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGift.effect.impl.LiveBigEffectConfigParser;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveLoachLayout;
import com.zentezo.zalnera.live.component.roomGift.ui.widget.LiveSvgaLayout;
import com.zentezo.zalnera.live.service.common.contract.LiveVmComponent;
import com.zentezo.zalnera.live.service.common.utils.LiveEffectQueue;
import com.zentezo.zalnera.live.service.roomGift.bean.SvgaAnimEffect;
import com.zentezo.zalnera.live.service.roomGift.mvp.contract.LiveBigGiftComponent;
import com.zentezo.zalnera.live.service.roomGift.mvvm.LiveGiftDispatcherViewModel;
import com.zentezo.zalnera.live.service.roomGift.utils.CacheRecordsKt;
import com.zentezo.zalnera.live.service.roomGift.utils.DispatchLycRegistry;
import com.zentezo.zalnera.live.service.roomGift.utils.IRecorder;
import com.zentezo.zalnera.live.service.roomSeat.event.LivePalaceGameResultEffectPlay;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.svga.LiveSvgaLayoutMemory;
import com.dorvinia.cylavik.common.base.listeners.WebAnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.widget.LiveAnimWebView;
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.Comparator;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveAnimEffectPresenter implements LiveBigGiftComponent.IPresenter {
    /**
     * Host that creates the web view; when it is also an SvgaAnimEffect it provides the SVGA and
     * loach views too.
     */
    private WebAnimEffect webAnimHost;
    private LiveSvgaLayout svgaLayout;
    private LiveAnimWebView webView;
    /**
     * Set only when the host is an SvgaAnimEffect; while null, getSvgaLayout and getLoachLayout
     * return null and every type 3 to 7 add returns false.
     */
    private SvgaAnimEffect svgaAnimEffect;
    private LiveLoachLayout loachLayout;
    private LiveBigEffectConfigParser configParser;
    private boolean enabled = false;
    protected boolean active = false;
    /**
     * Posts the delayed showNextEffect from resume; pause clears every pending post on it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Ranks local sends ahead of received effects, then higher weight ahead of lower. Example: o1
     * local and o2 not gives Boolean.compare(false, true) = -1; both received with weights 10 and
     * 5 gives Integer.compare(5, 10) = -1, so o1 ranks first in both cases.
     */
    private Comparator effectComparator = new Comparator<LiveWebAnimEffect>() {
        @Override
        public int compare(LiveWebAnimEffect o1, LiveWebAnimEffect o2) {
            MethodTracer.i(20618);
            int com;
            if (o1.isLocalSend != o2.isLocalSend) {
                com = Boolean.compare(o2.isLocalSend, o1.isLocalSend);
            } else {
                com = Integer.compare(o2.weight, o1.weight);
            }
            MethodTracer.o(20618);
            return com;
        }
    };

    /**
     * Shared by every add path and by showNextEffect; showNextEffect reads its head through peek
     * and removes an entry only when it plays or merges it.
     */
    protected final LiveEffectQueue<LiveWebAnimEffect> effectQueue = new LiveEffectQueue<>(100, effectComparator);

    protected long lastAnimTime;
    /**
     * While true, showNextEffect and isSameSvgaPlaying return at once, so queued effects wait; hit
     * merges in the add methods still run.
     */
    private boolean paused;
    /**
     * Last effect picked by showNextEffect for types 3 to 7, or started or merged for type 2. It
     * is read by the observer's throttle, by isSameSvgaPlaying and by the error reports in
     * cloaseLoachView.
     */
    private LiveWebAnimEffect currentEffect;

    /**
     * Serves as the lifecycle owner for the LiveData observation made in the constructor.
     */
    private final DispatchLycRegistry lifecycleRegistry = new DispatchLycRegistry();

    public LiveAnimEffectPresenter(WebAnimEffect webAnimEffect, Context context) {
        this.webAnimHost = webAnimEffect;
        if (webAnimEffect instanceof SvgaAnimEffect) {
            this.svgaAnimEffect = (SvgaAnimEffect) webAnimEffect;
        }
        // Registration comes before the view model lookup, so palace game events reach this
        // presenter even when the early return below skips the LiveData observation.
        EventBus.getDefault().register(this);
        LiveVmComponent.ILiveGiftDispatchLogic liveVM = LiveGiftDispatcherViewModel.Companion.get(context);
        // With no dispatcher view model for this context, nothing is observed, and effects reach
        // this presenter only through the public add methods.
        if (liveVM == null) {
            return;
        }
        // The registry is resumed before it is handed to observe as the owner.
        lifecycleRegistry.resume();
        liveVM.getBigGiftLiveData().observe(lifecycleRegistry,new Observer<LiveWebAnimEffect>() {

            // Time of the last tryShowNext this observer triggered; it starts at 0, so the first
            // effect on the plain route always triggers one.
            private long lastEffectTime;

            @Override
            public void onChanged(LiveWebAnimEffect effect) {
                MethodTracer.i(20620);
                if (effect == null) {
                    MethodTracer.o(20620);
                    return;
                }

                // Local sends go through the type-specific add logic, which can interrupt what is
                // showing; the boolean result is used only for logging.
                if (effect.isLocalSend) {
                    if (addLocalEffect(effect)) {
                        Logz.tag("tag_live_anim").i("onChanged-------> transactionId=%d 添加本地播放", effect.transactionId);
                    }
                }
                else if (effect.fromPush) {
                    // Before a push effect is added, a queued push entry with the same id and
                    // query and weight Integer.MAX_VALUE is dropped, so a repeated push does not
                    // leave a stale copy queued.
                    removePushEffect(Integer.MAX_VALUE, effect.id, effect.query);
                    if (addPushEffect(effect)) {
                        Logz.tag("tag_live_anim").i("onChanged-------> transactionId=%d 添加特效包播放", effect.transactionId);
                    }
                }
                else {
                    // Plain effects are only queued here; whether playback is poked depends on the
                    // throttle below.
                    effectQueue.add(effect);
                    Logz.tag("tag_live_anim").i("onChanged-------> transactionId=%d 添加到队列播放", effect.transactionId);
                    long current = SystemClock.elapsedRealtime();
                    // tryShowNext runs when nothing has been picked yet, when the id differs from
                    // the current effect, or when 500 ms have passed since the last trigger.
                    // Example: the same id arriving 200 ms after a trigger is only queued;
                    // arriving 600 ms after, it triggers again.
                    if (currentEffect == null || currentEffect.id != effect.id
                            || current - lastEffectTime >= 500) {
                        tryShowNext();
                        lastEffectTime = current;
                    }
                }
                MethodTracer.o(20620);
            }
        });
    }

    /**
     * Creates the SVGA layout lazily from the host and binds it to this presenter. Returns null
     * while svgaAnimEffect is null; that field is only set when the host also provides SVGA views,
     * so callers must handle null.
     */
    private LiveSvgaLayout getSvgaLayout() {
        MethodTracer.i(20634);
        if (svgaLayout != null) {
            MethodTracer.o(20634);
            return svgaLayout;
        }

        // pause sets svgaLayout to null, so the next call after a pause asks the host for an SVGA
        // view again through addSvgaView and binds it again.
        if (svgaAnimEffect != null) {
            svgaLayout = svgaAnimEffect.addSvgaView(null);
            svgaLayout.setPresenter(this);
        }
        MethodTracer.o(20634);
        return svgaLayout;
    }

    /**
     * Built lazily through the host's addWebView; stays null only when no host was given.
     */
    private LiveAnimWebView getWebView() {
        MethodTracer.i(20633);
        if (webView != null) {
            MethodTracer.o(20633);
            return webView;
        }
        if (webAnimHost != null) {
            webView = webAnimHost.addWebView(null);
        }
        MethodTracer.o(20633);
        return webView;
    }

    /**
     * Same lazy pattern as the SVGA layout: it needs svgaAnimEffect and binds this presenter
     * through setMPresenter.
     */
    private LiveLoachLayout getLoachLayout() {
        MethodTracer.i(20635);
        if (loachLayout != null) {
            MethodTracer.o(20635);
            return loachLayout;
        }
        if (svgaAnimEffect != null) {
            loachLayout = svgaAnimEffect.addLoachView(null);
            loachLayout.setMPresenter(this);
        }
        MethodTracer.o(20635);
        return loachLayout;
    }

    /**
     * True only when not paused, the queue head is an SVGA effect (type 3) and its id equals
     * currentEffect's id; closeSvgaView then keeps the SVGA cache so the same animation can play
     * again without reloading.
     */
    private Boolean isSameSvgaPlaying() {
        MethodTracer.i(20651);
        if (paused || effectQueue.size() <= 0) {
            MethodTracer.o(20651);
            return false;
        }
        LiveWebAnimEffect effect = effectQueue.peek();
        if (effect == null) {
            MethodTracer.o(20651);
            return false;
        }
        if (effect.giftResourceType == 3) {
            //队首是与当前相同的svga特效时不回收资源
            Boolean isSame = currentEffect != null && effect.id == currentEffect.id;
            MethodTracer.o(20651);
            return isSame;
        } else {
            MethodTracer.o(20651);
            return false;
        }
    }

    private void recycleH5Resource() {
        MethodTracer.i(20650);
        PPLogUtil.logTagged("tag_live_anim", "onRecycleH5Resource-->");
        if (webView != null) {
            webView.recycleResource();
        }
        MethodTracer.o(20650);
    }

    /**
     * The shared SVGA memory is cleared only while this presenter holds an SVGA layout, so after
     * pause has dropped that reference only the web view is recycled.
     */
    private void recycleAllResources() {
        MethodTracer.i(20648);
        if (webView != null) {
            webView.recycleResource();
        }
        if (svgaLayout != null) {
            LiveSvgaLayoutMemory.getInstance().clearEntity();
            LiveSvgaLayoutMemory.getInstance().clearCache(); //回收svga特效资源
        }
        MethodTracer.o(20648);
    }

    /**
     * Used before an H5 effect starts so the SVGA cache is freed while the web animation plays.
     */
    private void recycleSvgaResource() {
        MethodTracer.i(20649);
        if (svgaLayout != null) {
            LiveSvgaLayoutMemory.getInstance().clearEntity();
            LiveSvgaLayoutMemory.getInstance().clearCache(); //回收svga特效资源
        }
        PPLogUtil.logTagged("tag_live_anim", "onRecycleSvgaResource-->");
        MethodTracer.o(20649);
    }

    /**
     * 将特效移除队列
     */
    private void removeFromQueue(LiveWebAnimEffect effect) {
        MethodTracer.i(20628);
        if (effect == null) {
            MethodTracer.o(20628);
            return;
        }
        // remove returns false when the effect is not queued, so a second removal of the same
        // effect does nothing.
        if (effectQueue.remove(effect)) {
            PPLogUtil.logDebug("removeGiftEffectFromList == mLiveAnimEffectList");
        }
        MethodTracer.o(20628);
    }

    /**
     * 各布局都空闲时，播放这个svga特效
     */
    private void showSvgaEffect(LiveSvgaLayout animView, LiveAnimWebView webView, LiveLoachLayout liveLoachLayout, LiveWebAnimEffect liveWebAnimEffect) {
        MethodTracer.i(20627);
        // If any view is missing or any is still showing, the effect is left at the queue head and
        // is only retried on a later showNextEffect call, such as those made by finishSvgaAnim or
        // finishLoachAnim.
        if (animView == null || animView.isLayoutVisible() || webView == null || webView.isShowing() || liveLoachLayout == null || liveLoachLayout.isShowState()) {
            MethodTracer.o(20627);
            return;
        }
        // The show is reported before dequeuing, and H5 resources are recycled before the SVGA
        // load starts.
        if (liveWebAnimEffect != null) {
            EffectRdsExecutor.Companion.get()
                .reportEffectShow(liveWebAnimEffect.id, EffectRdsExecutor.EffectType.Svga, "", liveWebAnimEffect.giftName);
        }
        removeFromQueue(liveWebAnimEffect);
        recycleH5Resource();
        Logz.tag("tag_anim_effect").i("LiveAnimEffectPresenter-showLiveWebAnimEffect() start load svga anim");
        animView.loadAnim(liveWebAnimEffect);
        MethodTracer.o(20627);
    }

    /**
     * Copies the hit's propCount and propBase onto every queued effect with the same
     * realTransactionId, so entries of one transaction that play later carry the latest counts.
     * Null entries are skipped.
     */
    private void syncHitProps(LiveWebAnimEffect effe) {
        MethodTracer.i(20640);
        long realTransactionId = effe.realTransactionId;
        for (LiveWebAnimEffect effect : effectQueue) {
            if (effect == null) {
                continue;
            }
            if (effect.realTransactionId == realTransactionId) {
                effect.propCount = effe.propCount;
                effect.propBase = effe.propBase;
            }
        }
        MethodTracer.o(20640);
    }

    /**
     * 添加本地发送的礼物特效
     *
     * @param liveWebAnimEffect
     */
    public boolean addLocalEffect(LiveWebAnimEffect liveWebAnimEffect) {
        MethodTracer.i(20639);
        Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLocalLiveWebAnimEffect() called giftResourceType = %d", liveWebAnimEffect.giftResourceType);
        // An effect with an empty url is rejected unless it is type 6, the only type allowed to
        // have no url.
        if (liveWebAnimEffect.giftResourceType != 6
                && TextUtils.isEmptyOrNull(liveWebAnimEffect.url)) {
            Logz.tag("tag_live_anim").w("LiveAnimEffectPresenter-addLiveWebAnimEffect() TextUtils.isNullOrEmpty is null" + liveWebAnimEffect.url);
            MethodTracer.o(20639);
            return false;
        }
        switch (liveWebAnimEffect.giftResourceType) {
            case 2:
                //处理H5资源
                Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() isH5");
                LiveAnimWebView ltweb = getWebView();
                if (ltweb == null) {
                    Logz.tag("tag_live_anim").w("LiveAnimEffectPresenter-addLiveWebAnimEffect() WebView null");
                    MethodTracer.o(20639);
                    return false;
                }
                // A local H5 send takes over the screen: a showing SVGA or loach layout is hidden
                // first.
                if (svgaLayout != null && svgaLayout.isShowState()) {
                    //如果在显示，则关闭（有则关闭，无则略过）
                    svgaLayout.setShowState(false);
                }
                if(loachLayout != null && loachLayout.isShowState()){
                    loachLayout.setShowState(false);
                }

                // Special gifts use the treasure hit check, but only when the web view is not
                // already showing a local send; otherwise they take the ordinary trade path below.
                if(liveWebAnimEffect.isSpecialGift && !ltweb.isLocalSend()){
                    if (!ltweb.canHitTreasure(liveWebAnimEffect)) {
                        effectQueue.add(liveWebAnimEffect);
                        ltweb.setShowState(false);
                        PPLogUtil.logDebug("[live cgp] gift hit event special gift first hit");
                        // When the treasure hit cannot merge, the effect is queued and the web
                        // view hidden; this chain, built with 500 ms and the Android main-thread
                        // scheduler, has a consumer that calls showNextEffect.
                        Observable.e0(500, TimeUnit.MILLISECONDS).K(AndroidSchedulers.mainThread()).S(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) {
                                MethodTracer.i(20623);
                                PPLogUtil.logDebug("[live cgp] gift hit event special gift post delay");
                                showNextEffect();
                                MethodTracer.o(20623);
                            }
                        });
                    } else {
                        Logz.tag("tag_live_anim").i("[live cgp] gift hit event special gift hitsTradeTreasure");
                        ltweb.hitsTradeTreasure();
                    }
                }else{
                    // If the effect cannot be merged as a repeat hit it is queued. The web view is
                    // hidden only when it is not playing a local send, so one local animation is
                    // never cut by another, and showNextEffect is called at once.
                    if (!ltweb.canHitTrade(liveWebAnimEffect)) {
                        effectQueue.add(liveWebAnimEffect);
                        if (!ltweb.isLocalSend()) {
                            Logz.tag("tag_live_anim").i("[live cgp] gift hit event setShowState");
                            ltweb.setShowState(false);
                        }
                        Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() mSelfAnimEffectList.addLast(liveWebAnimEffect)");
                        showNextEffect();
                    } else {
                        ltweb.hitsTrade();
                        Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() hitsTrade");
                        // After a merged hit, queued entries of the same transaction receive the
                        // updated counts.
                        syncHitProps(liveWebAnimEffect);
                    }
                }
                MethodTracer.o(20639);
                // True means the effect was handled, either merged or queued; it does not mean an
                // animation started.
                return true;
            case 3:
                Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() isSVGA");
                LiveSvgaLayout animView = getSvgaLayout();
                if (animView == null) {
                    Logz.tag("tag_live_anim").w("LiveAnimEffectPresenter-addLiveWebAnimEffect() SVGA is Null");
                    MethodTracer.o(20639);
                    return false;
                }
                if (webView != null && webView.isShowing()) {
                    //如果在显示，则关闭
                    webView.setShowState(false);
                }
                if (loachLayout != null && loachLayout.isShowState()) {
                    //如果在显示，则关闭
                    loachLayout.setShowState(false);
                }
                // When the SVGA layout cannot append this effect as a double hit, it is queued. If
                // an animation is still running the view is closed and showNextEffect is not
                // called here; otherwise the next effect is tried at once.
                if (!animView.isAppendAnimEffect(liveWebAnimEffect)) {
                    effectQueue.add(liveWebAnimEffect);
                    if (!animView.isLocalSend()) {
                        animView.setShowState(false);
                    }
                    if (animView.isAnimating()) {
                        //先关闭并通知
                        Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() SVGA isAnimating");
                        animView.closeView(true);
                    } else {
                        Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() mSelfAnimEffectList.addLast(liveWebAnimEffect)");
                        showNextEffect();
                    }
                } else {
                    animView.triggerDoubleHit();
                    Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() triggerDoubleHit");
                    syncHitProps(liveWebAnimEffect);
                }
                MethodTracer.o(20639);
                return true;
            case 4:
            case 6:
            case 7:
            case 5:
                Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() giftResourceType = %d"
                        , liveWebAnimEffect.giftResourceType
                );
                LiveLoachLayout liveLoachLayout = getLoachLayout();
                if (liveLoachLayout == null) {
                    Logz.tag("tag_live_anim").w("LiveAnimEffectPresenter-addLiveWebAnimEffect() giftResourceType = %d is Null"
                            , liveWebAnimEffect.giftResourceType
                    );
                    MethodTracer.o(20639);
                    return false;
                }
                if (webView != null && webView.isShowing()) {
                    //如果在显示，则关闭
                    webView.setShowState(false);
                }
                if(svgaLayout != null && svgaLayout.isShowState()){
                    svgaLayout.setShowState(false);
                }
                if (!liveLoachLayout.isAppendAnimEffect(liveWebAnimEffect)) {
                    Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() mSelfAnimEffectList.addLast(liveWebAnimEffect)");
                    effectQueue.add(liveWebAnimEffect);
                    //类型7不打断当前的loach动画
                    boolean noInterrupt = (7 == liveWebAnimEffect.giftResourceType);
                    // Type 7 never hides or closes the current loach animation. It goes straight
                    // to showNextEffect, which starts nothing while the loach layout is visible or
                    // pending, so a type 7 effect waits its turn.
                    if (!noInterrupt && !liveLoachLayout.isLocalSend()) {
                        liveLoachLayout.setShowState(false);
                    }
                    // For other types a running loach animation is closed, and no showNextEffect
                    // call is made in this branch.
                    if (!noInterrupt && liveLoachLayout.isRunning()) {
                        liveLoachLayout.closeIfRunning();
                        Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() closeWaitEnd()");
                    } else {
                        showNextEffect();
                    }
                } else {
                    liveLoachLayout.triggerDoubleHit();
                    Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() triggerDoubleHit");
                    syncHitProps(liveWebAnimEffect);
                }
                MethodTracer.o(20639);
                return true;
        }
        // Resource types outside 2 to 7 are not queued and return false.
        MethodTracer.o(20639);
        return false;
    }

    //添加推送来的礼物
    public boolean addPushEffect(LiveWebAnimEffect liveWebAnimEffect) {
        MethodTracer.i(20641);
        Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addPushLiveWebAnimEffect() called,giftResourceType = %d", liveWebAnimEffect.giftResourceType);
        if (liveWebAnimEffect.giftResourceType != 6
                && TextUtils.isEmptyOrNull(liveWebAnimEffect.url)) {
            Logz.tag("tag_live_anim").w("LiveAnimEffectPresenter-addLiveWebAnimEffect() TextUtils.isNullOrEmpty is null" + liveWebAnimEffect.url);
            MethodTracer.o(20641);
            return false;
        }
        switch (liveWebAnimEffect.giftResourceType) {
            case 2:
                Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() isH5");
                LiveAnimWebView ltweb = getWebView();
                if (ltweb == null) {
                    Logz.tag("tag_live_anim").w("LiveAnimEffectPresenter-addLiveWebAnimEffect() WebView null");
                    MethodTracer.o(20641);
                    return false;
                }
                // Same split as the local path: merge into the running H5 animation if possible,
                // otherwise queue and try the next effect.
                if (!ltweb.canHitTrade(liveWebAnimEffect)) {
                    effectQueue.add(liveWebAnimEffect);
                    Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() mSelfAnimEffectList.addLast(liveWebAnimEffect)");
                    tryShowNext();
                } else {
                    ltweb.hitsTrade();
                    Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() hitsTrade");
                }
                MethodTracer.o(20641);
                return true;
            case 3:
                Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() isSVGA");
                LiveSvgaLayout animView = getSvgaLayout();
                if (animView == null) {
                    Logz.tag("tag_live_anim").w("LiveAnimEffectPresenter-addLiveWebAnimEffect() SVGA is Null");
                    MethodTracer.o(20641);
                    return false;
                }
                if (!animView.isAppendAnimEffect(liveWebAnimEffect)) {
                    effectQueue.add(liveWebAnimEffect);
                    Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() mSelfAnimEffectList.addLast(liveWebAnimEffect)");
                    tryShowNext();
                } else {
                    animView.triggerDoubleHit();
                    Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() triggerDoubleHit");
                }
                MethodTracer.o(20641);
                return true;
            case 4:
            case 6:
            case 5:
            case 7:
                Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() giftResourceType =  " + liveWebAnimEffect.giftResourceType);
                LiveLoachLayout liveLoachLayout = getLoachLayout();
                if (liveLoachLayout == null) {
                    Logz.tag("tag_live_anim").w("LiveAnimEffectPresenter-addLiveWebAnimEffect() giftResourceType = %d is Null"
                            , liveWebAnimEffect.giftResourceType
                    );
                    MethodTracer.o(20641);
                    return false;
                }
                if (!liveLoachLayout.isAppendAnimEffect(liveWebAnimEffect)) {
                    effectQueue.add(liveWebAnimEffect);
                    Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() mSelfAnimEffectList.addLast(liveWebAnimEffect)");
                    tryShowNext();
                } else {
                    liveLoachLayout.triggerDoubleHit();
                    Logz.tag("tag_live_anim").i("LiveAnimEffectPresenter-addLiveWebAnimEffect() triggerDoubleHit");
                }
                MethodTracer.o(20641);
                return true;
        }
        MethodTracer.o(20641);
        return false;
    }

    /**
     * Stops at the first queued entry whose weight, fromPush flag and id all match, and removes it
     * only if query is non-null and equal to the entry's query; a first match with a different
     * query ends the search without removing anything.
     */
    public void removePushEffect(int weight, long id, String query) {
        MethodTracer.i(20642);
        Iterator<LiveWebAnimEffect> iterator = effectQueue.iterator();
        while (iterator.hasNext()) {
            LiveWebAnimEffect item = iterator.next();
            if (item.weight == weight && item.fromPush && item.id == id) {
                if (query != null && query.equals(item.query)) {
                    iterator.remove();
                }
                break;
            }
        }
        MethodTracer.o(20642);
    }

    /**
     * Skips the call when the queue is empty.
     */
    protected void tryShowNext() {
        MethodTracer.i(20644);
        if (effectQueue.size() > 0) {
            showNextEffect();
        }
        MethodTracer.o(20644);
    }

    /**
     * 展示队首的下一个特效
     */
    public void showNextEffect() {
        MethodTracer.i(20626);
        if (paused || effectQueue.size() <= 0) {
            MethodTracer.o(20626);
            return;
        }
        // This local variable shadows the field; the field is updated only in the branches below.
        LiveWebAnimEffect currentEffect = effectQueue.peek();
        if (currentEffect == null) {
            MethodTracer.o(20626);
            return;
        }
        switch (currentEffect.giftResourceType) {
            case 2:
                LiveAnimWebView h5Layout = getWebView();
                LiveSvgaLayout svgaLayout = getSvgaLayout();
                LiveLoachLayout loachLayout = getLoachLayout();
                PPLogUtil.logDebug("LiveAnimEffectPresenter-showLiveWebAnimEffect() will load h5 anim");
                // The shared BIG_EFFECT_SUM record is keyed by transactionId and prop count and
                // decides whether an H5 effect is still worth showing.
                IRecorder bigEffectRecorder = CacheRecordsKt.get("BIG_EFFECT_SUM");
                // When compareMax returns false, the head is dropped and the method recurses to
                // the next head. Each such step removes one entry, so the recursion ends when an
                // effect is played, left waiting or the queue empties.
                boolean isShowedMaxSum = !bigEffectRecorder.compareMax(currentEffect.transactionId, currentEffect.propCount);
                if (isShowedMaxSum) {
                    PPLogUtil.logDebug("LiveAnimEffectPresenter-showLiveWebAnimEffect() h5 isShowedMaxSum==true");
                    removeFromQueue(currentEffect);
                    showNextEffect();
                } else if (h5Layout != null && !h5Layout.isShowing() && !h5Layout.isLoading() && svgaLayout != null && !svgaLayout.isShowState() && loachLayout != null && !loachLayout.isShowState()) {
                    removeFromQueue(currentEffect);
                    recycleSvgaResource();
                    h5Layout.loadWebAnim(currentEffect);
                    Logz.tag("tag_anim_effect").i("LiveAnimEffectPresenter-showLiveWebAnimEffect() start load h5 anim==" + currentEffect.transactionId);
                    // The field is set only after a real start, and the prop count is recorded
                    // afterwards so later entries of the same transaction can be checked against
                    // it.
                    this.currentEffect = currentEffect;
                    //记录礼物展示数据
                    EffectRdsExecutor.Companion.get()
                        .reportEffectShow(currentEffect.id, EffectRdsExecutor.EffectType.Web, "", currentEffect.giftName);
                    bigEffectRecorder.compareAndSetMax(currentEffect.transactionId, currentEffect.propCount);
                } else if (h5Layout != null) {
                    if (currentEffect.isSpecialGift) {
                        if (h5Layout.canHitTreasure(currentEffect)) {
                            removeFromQueue(currentEffect);
                            PPLogUtil.logFormatted("[live cgp] gift hit hitsTrade effect id:%s", currentEffect.image);
                            h5Layout.hitsTradeTreasure();
                            bigEffectRecorder.compareAndSetMax(currentEffect.transactionId, currentEffect.propCount);
                        }
                    } else {
                        if (h5Layout.canHitTrade(currentEffect)) {
                            removeFromQueue(currentEffect);
                            PPLogUtil.logDebug("LiveAnimEffectPresenter-showLiveWebAnimEffect() hitsTrade h5 anim");
                            h5Layout.hitsTrade();
                            bigEffectRecorder.compareAndSetMax(currentEffect.transactionId, currentEffect.propCount);
                        }
                    }
                }
                break;
            case 3:
                LiveSvgaLayout svgaLayout2 = getSvgaLayout();
                LiveAnimWebView h5Layout2 = getWebView();
                LiveLoachLayout  loachLayout2 = getLoachLayout();
                PPLogUtil.INSTANCE.logGiftEffect("LiveAnimEffectPresenter-showLiveWebAnimEffect() will load svga anim");
                showSvgaEffect(svgaLayout2, h5Layout2, loachLayout2, currentEffect);
                // The field is set even when showSvgaEffect returned without playing, so the
                // observer's throttle and isSameSvgaPlaying treat this head as current.
                this.currentEffect = currentEffect;
                break;
            case 5:
            case 6:
            case 4:
            case 7:
                LiveSvgaLayout svgaLayout3 = getSvgaLayout();
                LiveAnimWebView h5Layout3 = getWebView();
                LiveLoachLayout liveLoachLayout2 = getLoachLayout();
                EffectRdsExecutor executor = EffectRdsExecutor.Companion.get();
                EffectRdsExecutor.EffectType effectType = toEffectType(currentEffect.giftResourceType);
                PPLogUtil.logTagged("LiveAnimEffectPresenter-showLiveWebAnimEffect() will load %s anim", effectType.name());
                // The loach animation starts only when the loach layout is neither visible nor
                // pending and the web and SVGA views exist and are not showing; otherwise the head
                // waits, though the field below is still updated.
                if (liveLoachLayout2 != null && !liveLoachLayout2.isVisibleOrPending()
                        && h5Layout3 != null && !h5Layout3.isShowing()
                        && svgaLayout3 != null && !svgaLayout3.isShowState()) {
                    removeFromQueue(currentEffect);
                    // All cached web and SVGA resources are freed before the loach animation
                    // loads; its show report includes the effect's treasureJson.
                    recycleAllResources();
                    Logz.tag("tag_anim_effect").i("LiveAnimEffectPresenter-showLiveWebAnimEffect() start load %s anim", effectType.name());
                    executor.reportEffectShow(currentEffect.id, effectType, currentEffect.treasureJson, currentEffect.giftName);
                    liveLoachLayout2.loadAnim(currentEffect);
                }
                this.currentEffect = currentEffect;
                break;
        }
        MethodTracer.o(20626);
    }

    /**
     * 关闭Svg动画
     */
    @Override
    public void closeSvgaView() {
        // Hides the web view, recycles resources unless the queue head is the same SVGA effect,
        // then hides the SVGA layout and starts the next effect through finishSvgaAnim(false).
        // Example: current id 42 with a type 3 head of id 42 keeps the cache; a head of id 43
        // recycles it.
        MethodTracer.i(20645);
        if (webView != null && webView != null) {
            webView.setShowState(false);
        }
        if (!isSameSvgaPlaying()) {  //队首不是当前同一个svga特效时回收
            Logz.tag("tag_live_anim").i("不同的特效，资源回收");
            recycleAllResources();
        } else {
            Logz.tag("tag_live_anim").i("同一个Svga特效，不回收");
        }
        finishSvgaAnim(false);
        MethodTracer.o(20645);
    }

    /**
     * 关闭loach动画
     */
    @Override
    public void cloaseLoachView(boolean isForceStop, int state) {
        // Hides the web and SVGA views, reports state 3 and state 5 as errors for the current
        // effect, then hides the loach layout and starts the next effect through
        // finishLoachAnim(false). Other states are closed without a report.
        MethodTracer.i(20646);
        Logz.tag("tag_live_anim").i("cloaseLoachView");
        if (webView != null && webView != null) {
            webView.setShowState(false);
        }
        if (svgaLayout != null && svgaLayout != null) {
            svgaLayout.setShowState(false);
        }
        if (currentEffect != null) {
            EffectRdsExecutor.EffectType effectType = toEffectType(currentEffect.giftResourceType);
            if (state == 3) {
                EffectRdsExecutor.Companion.get()
                    .reportEffectError(currentEffect.id, state, "播放错误", effectType, currentEffect.treasureJson, currentEffect.giftName);
            } else if (state == 5) {
                EffectRdsExecutor.Companion.get()
                    .reportEffectError(currentEffect.id, state, "类型错误", effectType, currentEffect.treasureJson, currentEffect.giftName);
            }
        }
        finishLoachAnim(false);
        MethodTracer.o(20646);
    }

    @Override
    public void onEffectAnimEnd() {
    }

    /**
     * 关闭loach动画
     */
    public boolean finishLoachAnim(boolean fromCallBack) {
        // Returns true only when fromCallBack is true and the loach layout was showing. Example:
        // showing and fromCallBack true gives true with no showNextEffect; fromCallBack false
        // gives false and the next effect is started.
        MethodTracer.i(20631);
        boolean hasTryLoadMore = false;
        if (loachLayout != null) {
            Logz.d("liveLoachLayout liveLoachLayoutFinish " + loachLayout.isShowState());
        }
        if (loachLayout != null && loachLayout.isShowState()) {
            loachLayout.setShowState(false);
            hasTryLoadMore = fromCallBack;
        }
        if (!fromCallBack) {   //来源于自己调用，继续拉取下一个
            showNextEffect();
        }
        MethodTracer.o(20631);
        return hasTryLoadMore;
    }

    /**
     * 关闭svg动画
     */
    public boolean finishSvgaAnim(boolean fromCallBack) {
        // Same contract as finishLoachAnim for the SVGA layout: the result is fromCallBack and
        // wasShowing, and showNextEffect runs only when fromCallBack is false.
        MethodTracer.i(20630);
        boolean hasTryLoadMore = false;

        if (svgaLayout != null) {
            Logz.d("LiveSvgaLayout liveAnimSvgaFinish " + svgaLayout.isShowState());
        }

        if (svgaLayout != null && svgaLayout.isShowState()) {
            svgaLayout.setShowState(false);
            hasTryLoadMore = fromCallBack;
        }
        if (!fromCallBack) {
            showNextEffect();
        }

        MethodTracer.o(20630);
        return hasTryLoadMore;
    }

    /**
     * Clears paused at once, but the next effect is tried only after a 600 ms delay on the main
     * handler; a pause within that window cancels the post.
     */
    public void resume() {
        MethodTracer.i(20637);
        paused = false;
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(20622);
                showNextEffect();
                MethodTracer.o(20622);
            }

        }, 600);
        MethodTracer.o(20637);
    }

    /**
     * Besides blocking playback, pause drops the SVGA layout reference, so the next getSvgaLayout
     * asks the host for a new view, and it removes every pending runnable on mainHandler,
     * including a delayed resume.
     */
    public void pause() {
        MethodTracer.i(20636);
        paused = true;
        svgaLayout = null;
        mainHandler.removeCallbacksAndMessages(null);
        MethodTracer.o(20636);
    }

    /**
     * Delivered on the main thread. State 1 pauses and closes every view without resuming; any
     * other state resumes playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPalaceGameResultEffectPlay(LivePalaceGameResultEffectPlay livePalaceGameResultEffectPlay) {
        MethodTracer.i(20638);
        if (livePalaceGameResultEffectPlay.getState() == 1) {
            pause();
            LiveLoachLayout liveLoachLayout = getLoachLayout();
            if (liveLoachLayout != null) {
                liveLoachLayout.closeView(false);
            }
            // Because pause has just cleared svgaLayout, this call asks the host for an SVGA view
            // again whenever svgaAnimEffect is set.
            LiveSvgaLayout liveSvgaLayout = getSvgaLayout();
            if (liveSvgaLayout != null) {
                liveSvgaLayout.closeView(false);
            }
            LiveAnimWebView liveAnimWebView = getWebView();
            if (liveAnimWebView != null) {
                liveAnimWebView.setShowState(false);
            }
        } else {
            resume();
        }
        MethodTracer.o(20638);
    }

    /**
     * Maps a gift resource type to the report category used in the show and error reports.
     */
    public EffectRdsExecutor.EffectType toEffectType(int giftResourceType) {
        MethodTracer.i(20652);
        EffectRdsExecutor.EffectType effectType = EffectRdsExecutor.Companion.getEffectType(giftResourceType);
        MethodTracer.o(20652);
        return effectType;
    }

    @Override
    public LiveBigEffectConfigParser getConfigParser() {
        // Created on the first call and reused by every later call.
        MethodTracer.i(20653);
        if (configParser == null) {
            configParser = new LiveBigEffectConfigParser();
        }
        LiveBigEffectConfigParser liveBigEffectConfigParser = configParser;
        MethodTracer.o(20653);
        return liveBigEffectConfigParser;
    }
}
