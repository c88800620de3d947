/*
 * Holds gift effects whose animation package may still be downloading, and hands them to a
 * listener once the combo has ended and the package download has finished. Callers feed effects
 * through dispatchLocalEffect. It either stores them by transaction id or, when the end arrives
 * after the download, releases the stored effects of that package at once. Download-finished
 * events arrive on the main thread from the default EventBus, which the constructor subscribes to.
 * Each event records the package id and, if the latest dispatch was a combo end, releases that
 * package's effects. Both paths share the map, the downloaded-id list and the end flag.
 */
package com.zentezo.zalnera.live.service.roomGift.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.events.AnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.utils.EffectPlayLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 本地礼物效果分发器
 * 其所进行的操作步骤如下:
 * 1. 收集礼物
 * 2. 连击结束
 * 3. 下载完成、更新下载列表
 * 4. 连击结束且下载完成后重新分发
 */

@Deprecated
public class LocalEffectDispatcher {
    /**
     * Registering only when not yet registered avoids the exception EventBus throws when the same
     * subscriber registers twice.
     */
    public LocalEffectDispatcher() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Pending effects keyed by transaction id; an entry stays until redispatchEffects handles its
     * package.
     */
    private Map<Long, LiveGiftEffect> effectMap = new HashMap<>();
    /**
     * Package ids reported as finished that an end-triggered release has not yet consumed.
     */
    private List<Long> downloadedPackageIds = new ArrayList<>();
    /**
     * One flag for all packages: true after the latest dispatch was a combo end, false after a
     * non-end dispatch.
     */
    private boolean isClickEnd = false;

    // 收集需要播放的效果
    private void collectEffect(LiveGiftEffect giftEffect) {
        MethodTracer.i(20594);
        PPLogUtil.INSTANCE.logGiftEffect("effectId = %s ,isClickEnd=%s 加入分发集合", giftEffect.getPackageId() + "", isClickEnd ? "true" : "false");
        // A repeat of a known transaction does not replace the stored effect; it copies the newest
        // combo sum onto the stored effect of the same transaction only.
        if (effectMap.containsKey(giftEffect.getTransactionId())) {
            effectMap.get(giftEffect.getTransactionId()).getLiveGiftRepeatEffect().setSum(giftEffect.getLiveGiftRepeatEffect().getSum());
        } else {
            effectMap.put(giftEffect.getTransactionId(), giftEffect);
        }
        MethodTracer.o(20594);
    }

    // 重新分发
    private void redispatchEffects(long packageId, String content) {
        MethodTracer.i(20592);
        PPLogUtil.INSTANCE.logGiftEffect("effectId = %s ,source=%s 分发重新加入队列 mapSize=%d，dispatcher=%s", packageId + "", content,effectMap.size(), this.toString());
        // Only effects whose package id is positive and equals the finished package are handed to
        // the listener and removed; effects of other packages stay until their package finishes.
        Iterator<LiveGiftEffect> effectIterator = effectMap.values().iterator();
        while (effectIterator.hasNext()) {
            LiveGiftEffect compare = effectIterator.next();
            long id = compare.getPackageId();
            if (id > 0 && id == packageId) {
                if (listener != null) {
                    // The map value under this transaction id is the effect being iterated, since
                    // collectEffect stores each effect under its own transaction id.
                    listener.onReDispather(effectMap.get(compare.getTransactionId()));
                }
            }
            // Effects with a package id of 0 or below are dropped without reaching the listener;
            // for example, entries A (package 5), B (package 7) and C (package 0) with packageId 5
            // leave only B.
            if (id <= 0 || id == packageId) {
                effectIterator.remove();
            }
        }
        MethodTracer.o(20592);
    }

    private OnDispatcherListener listener;

    public void dispatchLocalEffect(LiveGiftEffect giftEffect, boolean isEnd) {
        MethodTracer.i(20593);
        if (giftEffect == null) {
            MethodTracer.o(20593);
            return;
        }
        PPLogUtil.INSTANCE.logGiftEffect("effectId = %s ,downloadContainers=%s,加入本地分发", (giftEffect.getPackageId() + ""), downloadedPackageIds.contains(giftEffect.getPackageId()) ? "true" : "false");
        // An end whose package is already downloaded releases the stored effects now, and the end
        // effect itself is not stored; a non-end effect is stored or updates its combo sum; an end
        // before the download is stored and sets the flag, so the download event releases it.
        if (isEnd && downloadedPackageIds.contains(giftEffect.getPackageId())) {
            isClickEnd = true;
            redispatchEffects(giftEffect.getPackageId(), "连击结束，并下载完成");
        } else if(!isEnd) {
            isClickEnd = false;
            collectEffect(giftEffect);
        }else {
            EffectPlayLog.logInfo("LocalEffectDispatcher endClick! but download not finish", giftEffect.getPackageId());
            isClickEnd = true;
            collectEffect(giftEffect);
        }
        MethodTracer.o(20593);
    }

    public void setListener(OnDispatcherListener listener) {
        this.listener = listener;
    }

    public interface OnDispatcherListener {
        void onReDispather(LiveGiftEffect liveGiftEffect);
    }

    // 下载完成的回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigLiveGiftEffectsEvent(AnimResDownFinishEvent event) {
        MethodTracer.i(20591);
        if (event != null) {
            if ((Long) event.value <= 0) {
                MethodTracer.o(20591);
                return;
            }
            EffectPlayLog.logInfo("LocalEffectDispatcher onBigLiveGiftEffectsEvent %s", event.value);

            LiveMagicGiftManager.INSTANCE.onDownloadFinish((Long) event.value);
            PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , isClickEnd =%s, hashCode=%s,收到下载完成通知", ((Long) event.value).toString(), isClickEnd ? "true" : "false",this.hashCode());
            // Checked first so that a repeated download event does not add the id twice.
            if (!downloadedPackageIds.contains(event.value)) {
                downloadedPackageIds.add((Long) event.value);
            }
            if (isClickEnd) {
                redispatchEffects((Long) event.value, "onBigLiveGiftEffectsEvent");
                // Removed by value after the release, so a later end for this package waits for a
                // fresh download event; without a combo end the id stays and the next end releases
                // at once.
                downloadedPackageIds.remove(event.value);
            }
        }
        MethodTracer.o(20591);
    }
}
