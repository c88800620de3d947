/*
 * Sorts incoming protobuf gift effects for the current room into danmu, fun-mode and big-gift
 * lists and posts each non-empty list as its own EventBus event. The constructor reads the login
 * user id and registers on EventBus; onDestroy unregisters and clears the pending map. Big effects
 * whose animation package is not yet downloaded are parked in effectsByPackage under a package id,
 * and when an AnimResDownFinishEvent arrives for that id the parked list is posted as big effects.
 * LiveGiftManager's repeat-sum record drops effects whose repeat sum has not grown.
 */
package com.zentezo.zalnera.live.service.roomGift.manager;

import androidx.lifecycle.LiveData;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.event.LiveFunUserLoginEvent;
import com.zentezo.zalnera.live.service.common.contract.LiveVmComponent;
import com.zentezo.zalnera.live.service.common.utils.DemotionUtil;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.zentezo.zalnera.live.service.roomGift.event.BigLiveGiftEffectsEvent;
import com.zentezo.zalnera.live.service.roomGift.event.DanmuLiveGiftEffectsEvent;
import com.zentezo.zalnera.live.service.roomGift.event.FunModeLiveGiftEffectsEvent;
import com.zentezo.zalnera.live.service.roomGift.utils.LiveGiftUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.events.AnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.liveGiftEffect;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf.liveGiftEffectResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 送礼特效分发（已废弃）
 */
@Deprecated
public class LiveGiftEffectDispatcher implements LiveVmComponent.ILiveGiftDispatchLogic {

    private String logTag = LiveGiftEffectDispatcher.class.getSimpleName();
    /**
     * Decides whether dispatch builds a fun-mode list; while false, no fun-mode event is posted.
     */
    private boolean funModeEnabled;
    /**
     * Room id from setLiveId, 0 until set; dispatch keeps only effects whose live id equals it.
     */
    private long liveId;
    /**
     * Current user's id, left at 0 while logged out; dispatch uses it to drop the user's own
     * effects.
     */
    private long loginUserId;

    /**
     * When true, dispatch returns at once and the whole batch is dropped; set through setIsReject.
     */
    private boolean rejected = false;
    /**
     * 按动画包ID缓存的、等待资源下载完成的礼物特效
     */
    public Map<Long, List<liveGiftEffect>> effectsByPackage = new HashMap<>();

    /**
     * Reads the login id first, and registers only if not already registered, since greenrobot
     * EventBus throws on a second register of the same subscriber.
     */
    public LiveGiftEffectDispatcher() {

        loadLoginUserId();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public long getLiveId() {
        return liveId;
    }

    @Override
    public void setLiveId(long liveId) {
        this.liveId = liveId;

    }

    /**
     * All four LiveData getters return null; results leave this class only through EventBus posts.
     */
    @Override
    public LiveData getDanmuLiveData() {
        return null;
    }

    @Override
    public LiveData getFunSeatLiveData() {
        return null;
    }

    @Override
    public LiveData getBigGiftLiveData() {
        return null;
    }

    @Override
    public LiveData getRoundPKQuickGiftEffectDispatcherLiveData() {
        return null;
    }

    /**
     * Elements of the raw list are cast to liveGiftEffect, so any other element type throws
     * ClassCastException.
     */
    @Override
    public void dispatch(boolean isPush, List effectList) {
        MethodTracer.i(20580);
        if (rejected) {
            MethodTracer.o(20580);
            return;
        }
        // An empty list posts nothing and reports nothing.
        if (effectList.size() > 0) {

            Logz.tag(logTag).d("----->  fromPush=" + isPush);

            List<liveGiftEffect> danmuEffectList = new ArrayList<>();
            // A null fun-mode list stands for fun mode off; every later add checks for null first.
            List<liveGiftEffect> funModeEffectList = funModeEnabled ? new ArrayList<>() : null;

            List<liveGiftEffect> bigEffectList = new ArrayList<>();

            for (Object object : effectList) {
                liveGiftEffect item = (liveGiftEffect) object;
                // The transaction id comes from the converted bean and keys the repeat-sum dedupe
                // below.
                long transactionId = LiveGiftEffect.from(item).getTransactionId();
                Logz.d("dbg======getOffsetTransactionId===" + transactionId);
                // Keeps only this room's effects and drops the user's own sends unless scene bit 8
                // is set: a self-sent effect with scene 12 passes (12 & 8 = 8), one with scene 3
                // is dropped.
                if (item.getLiveId() == liveId && !(item.getSenderId() == loginUserId && (item.getScene() & 8) != 8)) {
                    Logz.d(transactionId + "dbg======去重前sum====" + item.getLiveGiftRepeatEffect().getSum());
                    // With sum 5 recorded for a transaction, a later sum of 5 or less is skipped
                    // and 6 passes and is recorded; the record is written before routing, so
                    // effects that routing then discards still count as seen.
                    if (LiveGiftManager.getInstance().isRepeatSumNew(transactionId, item.getLiveGiftRepeatEffect().getSum())) {
                        LiveGiftManager.getInstance().recordRepeatSum(transactionId, item.getLiveGiftRepeatEffect().getSum());
                        Logz.d(transactionId + "去重后sum====" + item.getLiveGiftRepeatEffect().getSum());
                        // Scene 4 goes only to fun mode, scene 3 splits between big and danmu plus
                        // fun mode, and every other scene goes to big or danmu.
                        switch (item.getScene()) {
                            case 4: {// Fun模式
                                // Under the optimization switch, or with fun mode off, a scene-4
                                // effect is dropped entirely and continue moves to the next item.
                                if (DemotionUtil.isOptimizationOpen() || funModeEffectList == null) {
                                    continue;
                                }
                                funModeEffectList.add(item);
                            }
                            break;
                            case 3: {
                                // isBigGiftEffect runs before the optimization check and has side
                                // effects: it parks or unparks the effect in effectsByPackage even
                                // when the switch then rejects it.
                                if (isBigGiftEffect(item) && !DemotionUtil.isOptimizationOpen()) {
                                    // In ban mode a ready big effect is downgraded to the danmu
                                    // list and, if fun mode is on, the fun-mode list.
                                    if (!LiveSharePreferencesUtil.isBanMode(liveId, false)) {
                                        bigEffectList.add(item);
                                    } else {
                                        danmuEffectList.add(item);
                                        if (funModeEffectList != null) {
                                            funModeEffectList.add(item);
                                        }
                                    }
                                } else {
                                    // Effects that are not big, or are blocked by the switch, show
                                    // as danmu, and also in fun mode unless they are magic gifts.
                                    danmuEffectList.add(item);
                                    if (!LiveWebAnimEffect.isMagicGift(LiveGiftEffect.from(item))) {
                                        if (funModeEffectList != null) {
                                            funModeEffectList.add(item);
                                        }
                                    }
                                }
                            }
                            break;
                            default: {
                                // Other scenes never reach fun mode; in ban mode isBigGiftEffect
                                // is not called, so nothing is parked for them.
                                if (!LiveSharePreferencesUtil.isBanMode(liveId, false)) {
                                    if (isBigGiftEffect(item) && !DemotionUtil.isOptimizationOpen()) {
                                        bigEffectList.add(item);
                                    } else {
                                        danmuEffectList.add(item);
                                    }
                                } else {
                                    danmuEffectList.add(item);
                                }
                            }
                        }
                    }
                }
            }

            // Posts go out in a fixed order, danmu then fun mode then big, each only when its list
            // is non-empty.
            if (danmuEffectList.size() > 0) {
                EventBus.getDefault().post(new DanmuLiveGiftEffectsEvent(danmuEffectList));
            }

            if (funModeEffectList != null && funModeEffectList.size() > 0) {
                EventBus.getDefault().post(new FunModeLiveGiftEffectsEvent(funModeEffectList));
            }

            if (bigEffectList.size() > 0) {
                EventBus.getDefault().post(new BigLiveGiftEffectsEvent(bigEffectList));
                // Only the big list is reported, with source 1 for a push and 2 otherwise.
                EffectRdsExecutor.Companion.getInstance().reportReceiveEffects(isPush ? 1 : 2, getLiveId(), bigEffectList);
            }
        }
        MethodTracer.o(20580);
    }

    /**
     * 资源下载完成后补发大礼物的效果
     */
    private void postBigEffects(List<liveGiftEffect> effectList) {
        // Posts the parked list as it is, without the room, repeat-sum or ban-mode checks that
        // dispatch applies.
        MethodTracer.i(20579);
        Logz.d("LiveAnimEffectPresenter compensationBigEffected....%s", effectList.size());
        EventBus.getDefault().post(new BigLiveGiftEffectsEvent(effectList));
        MethodTracer.o(20579);
    }

    /**
     * When logged out, loginUserId keeps its previous value; exceptions from the lookup are
     * printed and swallowed.
     */
    public void loadLoginUserId() {
        MethodTracer.i(20576);
        try {
            if (LoginUserInfoUtil.isLoggedIn()) {
                loginUserId = LoginUserInfoUtil.getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(20576);
    }

    @Override
    public void setIsReject(boolean isReject) {
        rejected = isReject;
    }

    /**
     * Delivered on the main thread; effectsByPackage is a plain HashMap, so the other methods that
     * touch it need to run on that thread as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigLiveGiftEffectsEvent(AnimResDownFinishEvent event) {
        MethodTracer.i(20577);
        // Package ids of 0 or less are ignored, which matches the greater-than-zero checks used
        // when parking.
        if (event != null && event.getData() > 0) {
            Logz.d("LiveAnimEffectPresenter onBigLiveGiftEffectsEvent effectId,%s", event.value);
            // The magic-gift manager is told before the download-way check, so it hears of every
            // finished package.
            LiveMagicGiftManager.INSTANCE.onDownloadFinish(event.getData());
            if (!LiveGiftUtil.isUserNewDownloadWay()) {
                MethodTracer.o(20577);
                return;
            }
            // 下载完成的动画需要重新分发礼物效果
            if (effectsByPackage.containsKey(event.value)) {
                // remove both returns and clears the parked list, so each parked list is posted at
                // most once.
                postBigEffects(effectsByPackage.remove(event.value));
            }
            // Re-dispatch runs even when nothing was parked under this id.
            PushEffectReDispatcherUtils.reDispatchEffect(event.getData());
        }
        MethodTracer.o(20577);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLoginEvent(LiveFunUserLoginEvent event) {
        MethodTracer.i(20578);
        // A false login flag leaves the stored id unchanged.
        if (event.getData()) {
            loadLoginUserId();
        }
        MethodTracer.o(20578);
    }

    /**
     * Unparks copies of an effect that is now ready, matched on transaction id plus offset; the
     * 100000 added to both sides never changes the result, since long addition wraps the same way
     * on both. A missing package id does nothing, and a list that becomes empty stays in the map.
     */
    private void removeDispatchEffect(long packageId, liveGiftEffect effect) {
        MethodTracer.i(20582);
        if (!LiveGiftUtil.isUserNewDownloadWay()) {
            MethodTracer.o(20582);
            return;
        }

        if (effectsByPackage.containsKey(packageId)) {
            List<liveGiftEffect> oldEffects = effectsByPackage.get(packageId);

            for (int i = 0; i < oldEffects.size(); i++) {
                liveGiftEffect oldEffect = oldEffects.get(i);
                if ((oldEffect.getTransactionId() + oldEffect.getOffset() + 100000)
                        == (effect.getTransactionId() + effect.getOffset() + 100000)) {
                    // The index steps back so the element that shifts into slot i is checked too.
                    oldEffects.remove(oldEffect);
                    i--;
                    Logz.d("deleDispatchEffect === %s", oldEffect.getTransactionId()
                            + oldEffect.getOffset() + 100000);
                }
            }
        }
        MethodTracer.o(20582);
    }

    /**
     * Parks an effect under a package id so the download-finish handler can post it later; a
     * repeated key ends up as one entry at the tail, so [A, B] plus a new B gives [A, B'].
     */
    private void fillDispatcherData(liveGiftEffect effect, long packageId) {
        MethodTracer.i(20583);
        // Without the new download way nothing is parked, so an effect with an undownloaded
        // package is simply not big and is never re-posted from here.
        if (!LiveGiftUtil.isUserNewDownloadWay()) {
            MethodTracer.o(20583);
            return;
        }
        if (effectsByPackage.containsKey(packageId)) {
            List<liveGiftEffect> oldEffects = effectsByPackage.get(packageId);
            // Drops existing elements whose key matches, then adds the effect once.
            for (int i = 0; i < oldEffects.size(); i++) {
                liveGiftEffect oldEffect = oldEffects.get(i);
                if ((oldEffect.getTransactionId() + oldEffect.getOffset() + 100000)
                        == (effect.getTransactionId() + effect.getOffset() + 100000)) {
                    oldEffects.remove(oldEffect);
                    i--;
                    Logz.d("fillDispatcherDatas===remove=add=%s", effect.getTransactionId());
                }
            }
            oldEffects.add(effect);
            Logz.d("fillDispatcherDatas=add=%s", effect.getTransactionId());
        } else {
            // The first effect for a package creates its list.
            List<liveGiftEffect> effectList = new ArrayList<>();
            effectList.add(effect);
            effectsByPackage.put(packageId, effectList);
            Logz.d("fillDispatcherDatas=put,packageId=%s", packageId);
        }
        MethodTracer.o(20583);
    }

    /**
     * 已下载资源，或者不需要下载资源的礼物特效才会送入显示队列
     */
    private boolean isBigGiftEffect(liveGiftEffect effect) {
        // Resources are checked in a fixed order (svga, web, mp4, pag, magic pre-package,
        // graffiti, treasure JSON), and the first ready one makes the effect big and unparks its
        // copies. If none is ready, the effect is parked under the first positive package id in
        // the svga, web, mp4, pag, magic order and false is returned.
        MethodTracer.i(20581);

        liveGiftEffectResource resource = effect.getLiveGiftEffectResource();
        // The has check guards against an unset field and the greater-than-zero check rejects an
        // empty id; both must hold before isDownloaded is asked.
        if (effect.getLiveGiftEffectResource().hasSvgaPackageId()
                && effect.getLiveGiftEffectResource().getSvgaPackageId() > 0
                && LiveWebAnimEffect.isDownloaded(effect.getLiveGiftEffectResource().getSvgaPackageId())) {

            removeDispatchEffect(effect.getLiveGiftEffectResource().getSvgaPackageId(), effect);
            MethodTracer.o(20581);
            return true;
        } else if ((effect.getLiveGiftEffectResource().hasWebPackageId()
                && effect.getLiveGiftEffectResource().getWebPackageId() > 0
                && LiveWebAnimEffect.isDownloaded(effect.getLiveGiftEffectResource().getWebPackageId()))
                || effect.getLiveGiftEffectResource().getInteractiveGift()) {
            // An interactive gift counts as ready with no download; the web id used for unparking
            // may then be 0, and nothing is ever parked under 0.
            removeDispatchEffect(effect.getLiveGiftEffectResource().getWebPackageId(), effect);
            MethodTracer.o(20581);
            return true;
        } else if (effect.getLiveGiftEffectResource().hasMp4PackageId()
                && effect.getLiveGiftEffectResource().getMp4PackageId() > 0
                && LiveWebAnimEffect.isDownloaded(effect.getLiveGiftEffectResource().getMp4PackageId())) {
            removeDispatchEffect(effect.getLiveGiftEffectResource().getMp4PackageId(), effect);
            MethodTracer.o(20581);
            return true;
        } else if (resource.hasPagPackageId() && resource.getPagPackageId() > 0
                && LiveWebAnimEffect.isDownloaded(resource.getPagPackageId())) {
            removeDispatchEffect(resource.getPagPackageId(), effect);
            MethodTracer.o(20581);
            return true;
        } else if (resource.hasMagicGiftEffectInfo() && resource.getMagicGiftEffectInfo().getMagicPrePackageId() > 0
                && LiveWebAnimEffect.isDownloaded(resource.getMagicGiftEffectInfo().getMagicPrePackageId())) {
            removeDispatchEffect(resource.getMagicGiftEffectInfo().getMagicPrePackageId(), effect);
            MethodTracer.o(20581);
            return true;
        } else if (effect.getLiveGiftEffectResource().hasGraffitiJson() && !LiveGiftEffect.isGraffitiEmpty(effect.getLiveGiftEffectResource().getGraffitiJson())) {
            MethodTracer.o(20581);
            return true;
        } else if (resource.hasTreasureJsonString()) {
            boolean isEmpty = TextUtils.isEmptyOrNull(resource.getTreasureJsonString());
            if (isEmpty) {
                Logz.d("isBigGiftEffect === %s", resource.getGiftName() + " 不存在福袋配置Json");
            }
            MethodTracer.o(20581);
            return !isEmpty;
        } else {
            // 资源未下载：按包ID缓存，待下载完成后再分发
            if (effect.getLiveGiftEffectResource().hasSvgaPackageId()
                    && effect.getLiveGiftEffectResource().getSvgaPackageId() > 0) {
                fillDispatcherData(effect, effect.getLiveGiftEffectResource().getSvgaPackageId());
                MethodTracer.o(20581);
                return false;
            } else if (effect.getLiveGiftEffectResource().hasWebPackageId()
                    && effect.getLiveGiftEffectResource().getWebPackageId() > 0) {
                fillDispatcherData(effect, effect.getLiveGiftEffectResource().getWebPackageId());
                MethodTracer.o(20581);
                return false;
            } else if (effect.getLiveGiftEffectResource().hasMp4PackageId()
                    && effect.getLiveGiftEffectResource().getMp4PackageId() > 0) {
                fillDispatcherData(effect, effect.getLiveGiftEffectResource().getMp4PackageId());
                MethodTracer.o(20581);
                return false;
            } else if (effect.getLiveGiftEffectResource().hasPagPackageId()
                    && effect.getLiveGiftEffectResource().getPagPackageId() > 0) {
                fillDispatcherData(effect, effect.getLiveGiftEffectResource().getPagPackageId());
                MethodTracer.o(20581);
                return false;
            } else if (resource.hasMagicGiftEffectInfo() && resource.getMagicGiftEffectInfo().getMagicPrePackageId() > 0) {
                fillDispatcherData(effect, resource.getMagicGiftEffectInfo().getMagicPrePackageId());
                MethodTracer.o(20581);
                return false;
            } else {
                // No package id at all: the effect is not big and there is nothing to wait for, so
                // dispatch treats it as danmu.
                MethodTracer.o(20581);
                return false;
            }
        }
    }

    /**
     * Unregisters from EventBus and discards every parked effect without posting it.
     */
    @Override
    public void onDestroy() {
        MethodTracer.i(20584);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (effectsByPackage != null) {
            effectsByPackage.clear();
        }
        MethodTracer.o(20584);
    }
}
