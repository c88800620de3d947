/*
 * Decides when gift animation effects get downloaded, and sends approved ones to DownloadHelper,
 * or to the host module service when the host turns the new download path off. downloadEffect
 * handles one effect. triggerDownload handles one clicked gift by looking up its effect in
 * AnimEffectStorage and passing it to downloadEffect. downloadAnimEffects handles a whole gift
 * list. Shared singleton state throttles these paths: per-effect download stamps (20 s), clicked
 * package ids plus the last click time (2 s), and the last batch refresh time (120 s). Database
 * steps run through PPRxDB listeners.
 */
package com.dorvinia.cylavik.downloader;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.gift.BasicEffectConfigManager;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage;
import com.dorvinia.cylavik.common.base.models.db.AnimFontStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专管下载时机和资源 以及下载实体的 下载决策类
 */
public class DownloadDecisioner {
    private static DownloadDecisioner instance;

    /**
     * Keyed by effectId, with the System.currentTimeMillis() stamp of the last accepted download
     * as the value; only shouldDownloadEffect writes it and only removeDownloadRecord deletes from
     * it.
     */
    private Map effectDownloadTimes = new HashMap<>();                  //已下载过表现的Id及下载时间 防止并发重复下载需要在20秒后可以再次下载
    /**
     * Holds effectPackageId values added by triggerDownload; nothing in this class removes them,
     * so each package id passes canTriggerDownload at most once for the life of the singleton.
     */
    private List clickedPackageIds = new ArrayList<>();                 //点击过的PackageId数组 防止重复点击导致重复触发下载
    private long lastClickTime;                                         //上次点击的时间 防止重复点击导致重复触发下载
    /**
     * Starts at 0, so the first batch call passes the 120-second check.
     */
    private long lastRefreshTime;                                       //上次触发批量下载的时间 用于节流

    private DownloadDecisioner() {}

    public static DownloadDecisioner getInstance() {
        MethodTracer.i(58491);
        if (instance == null) {
            synchronized (DownloadDecisioner.class) {
                if (instance == null) {
                    instance = new DownloadDecisioner();
                }
            }
        }
        DownloadDecisioner instanceLocal = instance;
        MethodTracer.o(58491);
        return instanceLocal;
    }

    /**
     * 设计原则是防止并发下载同一个资源包 20秒内只能下载一次
     */
    private boolean shouldDownloadEffect(AnimEffect effect) {
        MethodTracer.i(58496);
        long currentTime = System.currentTimeMillis();
        if (effectDownloadTimes.containsKey(effect.effectId)) {
            Logz.d("hasAleadyDowned.....");
            long lastDownTime = (long) effectDownloadTimes.get(effect.effectId);
            // Example: with a stamp at 10,000 ms, a call at 25,000 ms sees 15,000 < 20,000 and
            // returns false without touching the stamp, while a call at 31,000 ms re-stamps 31,000
            // and returns true.
            if (currentTime - lastDownTime >= 1000 * 20) {
                effectDownloadTimes.put(effect.effectId, currentTime);
            } else {
                MethodTracer.o(58496);
                return false;
            }
        } else {
            effectDownloadTimes.put(effect.effectId, currentTime);
        }

        MethodTracer.o(58496);
        return true;
    }

    /**
     * Only reads state to report whether a gift click may start a download; triggerDownload
     * records the click after a true result.
     */
    private boolean canTriggerDownload(LiveGiftProduct liveGiftProduct) {
        MethodTracer.i(58502);
        long currentTime = System.currentTimeMillis();
        if (!isNewDownloadWay()) {  //新旧下载干扰 如果不是新下载流程处理
            Logz.d("!isUserNewDownloadWay().....");
            MethodTracer.o(58502);
            return false;
        }
        if (liveGiftProduct == null) {
            Logz.d("liveGiftProduct == null.....");
            MethodTracer.o(58502);
            return false;
        }
        if (clickedPackageIds.contains(liveGiftProduct.effectPackageId)) {          //在clickedPackageIds中出现 表明被点击过
            Logz.d("hasAleadyClicked.....");
            MethodTracer.o(58502);
            return false;
        }
        // lastClickTime starts at 0, so the first click passes; a different package clicked 1,500
        // ms after the last accepted click is refused.
        if (currentTime - lastClickTime >= 1000 * 2) {                              //2秒节流
            Logz.d("isLegalClick.....");
            MethodTracer.o(58502);
            return true;
        }
        MethodTracer.o(58502);
        return false;
    }

    /**
     * 这里定120秒的节流时间
     */
    private boolean isDownloadThrottleExpired() {
        MethodTracer.i(58500);
        long currentTime = System.currentTimeMillis();
        // Passing also re-stamps lastRefreshTime, so the check itself uses up the window: true at
        // 0 s, then false at 60 s, then true again at 130 s.
        if (currentTime - lastRefreshTime >= 1000 * 120) {
            lastRefreshTime = currentTime;
            MethodTracer.o(58500);
            return true;                        //返回true 表示过节流时间
        }
        MethodTracer.o(58500);
        return false;
    }

    /**
     * Asks the host module whether the new download path is on; with no host service registered it
     * defaults to true.
     */
    private boolean isNewDownloadWay() {
        MethodTracer.i(58494);
        IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
        if (hostModuleService != null) {
            boolean userNewDownloadWay = hostModuleService.isUserNewDownlownWay();
            MethodTracer.o(58494);
            return userNewDownloadWay;
        }
        MethodTracer.o(58494);
        return true;
    }

    /**
     * Handles a single effect: a null effect or a stamp within 20 s stops it, otherwise the
     * database step decides and the result callback starts the download. On the new path,
     * userActive adds the effectId to DownLoadListenerHandler; on the old path it is passed on to
     * the host.
     */
    public void downloadEffect(AnimEffect animEffect, boolean userActive) {
        MethodTracer.i(58495);
        if (animEffect == null){
            MethodTracer.o(58495);
            return;
        }
        // The stamp is taken here, before the readiness check, so even an effect found ready
        // blocks repeat calls for 20 s.
        if (!shouldDownloadEffect(animEffect)) {            //20秒内已触发过下载 则返回
            MethodTracer.o(58495);
            return;
        }
        PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
            @Override
            public Boolean loadData() {
                MethodTracer.i(58483);
                Boolean data = resolveDownloadFlag();
                MethodTracer.o(58483);
                return data;
            }

            public Boolean resolveDownloadFlag() {
                MethodTracer.i(58480);
                if (BasicEffectConfigManager.get().isEffectReady(animEffect)) {
                    MethodTracer.o(58480);
                    return false;
                }
                AnimEffectStorage storage = AnimEffectStorage.getInstance();
                if (storage != null) {
                    // Resets the stored state for this effect to 0 before the download is
                    // requested.
                    storage.updateEffectState(animEffect.effectId, 0);
                }
                MethodTracer.o(58480);
                return true;
            }

            @Override
            public void onSucceed2(Object async) {
                MethodTracer.i(58482);
                handleResult((Boolean) async);
                MethodTracer.o(58482);
            }

            public void handleResult(Boolean async) {
                MethodTracer.i(58481);
                super.onSucceed2(async);
                if (async) {
                    // The path choice is read again at result time; the else branch runs only when
                    // hostModuleService was non-null during that check, since a null service
                    // yields true.
                    if (DownloadDecisioner.this.isNewDownloadWay()) {
                        if (userActive) {
                            DownLoadListenerHandler.getInstance().addEffectId(animEffect.effectId);
                        }
                        DownloadHelper.getInstance().downloadToTop(animEffect);
                    } else {
                        ModuleServiceUtil.HostService.hostModuleService.downloadAnimEffect(animEffect, userActive);
                    }
                }
                MethodTracer.o(58481);
            }
        });
        MethodTracer.o(58495);
    }

    //需要重新触发下载时 只移除记录 并不终止下载
    public void removeDownloadRecord(long effectId) {
        MethodTracer.i(58497);
        if (effectDownloadTimes.containsKey(effectId)) {
            effectDownloadTimes.remove(effectId);
        }
        MethodTracer.o(58497);
    }

    //触发单个礼物的下载
    public void triggerDownload(LiveGiftProduct liveGiftProduct) {
        MethodTracer.i(58501);
        if (canTriggerDownload(liveGiftProduct)) {
            // The package is marked clicked and the time stamped before the downloaded check, so
            // an already downloaded package also counts as clicked and starts the 2-second window.
            clickedPackageIds.add(liveGiftProduct.effectPackageId);
            lastClickTime = System.currentTimeMillis();
            if (BasicEffectConfigManager.get().isEffectDownloaded(liveGiftProduct.effectPackageId)) {                         //已下载 直接返回
                PPLogUtil.logDebug("triggerDownloadAnimEffect isDownload");
                MethodTracer.o(58501);
                return;
            }

            //查询数据库后触发下载
            PPRxDB.fetchDbData(new PPRxDB.RxGetDBDataListener() {
                @Override
                public Boolean getData() {
                    MethodTracer.i(58490);
                    Boolean data = queryAndDownload();
                    MethodTracer.o(58490);
                    return data;
                }

                public Boolean queryAndDownload() {
                    MethodTracer.i(58488);
                    //查询数据库里面的对象
                    AnimEffect effect = AnimEffectStorage.getInstance().getAnimEffect(liveGiftProduct.effectPackageId);
                    //看是需要添加进入下载表
                    downloadEffect(effect, false);
                    MethodTracer.o(58488);
                    return true;
                }

                public void onResult(Boolean accessable) {
                }

                @Override
                public void onSucceed(Object async) {
                    MethodTracer.i(58489);
                    onResult((Boolean) async);
                    MethodTracer.o(58489);
                }

                @Override
                public void onFail() {
                }
            });
        }
        MethodTracer.o(58501);
    }

    //触发动画字体列表的下载
    public void downloadAllAnimFonts() {
        MethodTracer.i(58493);
        // Hands the fonts that AnimFontStorage reports as pending to the live module service, with
        // no throttle or path check here.
        ModuleServiceUtil.LiveService.liveModuleService.downloadAnimFontList(AnimFontStorage.getInstance().getPendingFonts());
        MethodTracer.o(58493);
    }

    /**
     * 触发动画表现资源的下载 传入礼物列表
     */
    public void downloadAnimEffects(final List<LiveGiftProduct> liveGiftProducts) {
        MethodTracer.i(58499);
        // The order of the two checks matters: on the old path the throttle is not touched, while
        // on the new path the 120-second window is used up even when the list below is null or
        // empty.
        if (!isNewDownloadWay()||!isDownloadThrottleExpired()){                 //只支持走新下载流程 并且是在两分钟之外 如果不是新下载流程 返回
            MethodTracer.o(58499);
            return;
        }
        if (liveGiftProducts == null || liveGiftProducts.size() == 0) {         //列表为空 返回
            MethodTracer.o(58499);
            return;
        }
        PPRxDB.fetchDbData(new PPRxDB.RxGetDBDataListener() {
            @Override
            public List<AnimEffect> getData() {
                MethodTracer.i(58487);
                List<AnimEffect> data = buildDownloadList();
                MethodTracer.o(58487);
                return data;
            }

            public List<AnimEffect> buildDownloadList() {
                MethodTracer.i(58484);
                List<AnimEffect> animEffects = new ArrayList<>();
                List<Long> effectIds = new ArrayList<>();
                //查询数据库中对应的表现 未就绪的加入下载列表
                AnimEffectStorage service = AnimEffectStorage.getInstance();
                for (int i = 0; i < liveGiftProducts.size(); i++) {
                    LiveGiftProduct product = liveGiftProducts.get(i);
                    long effectPackageId = product.effectPackageId;
                    // Skips non-positive package ids, and ids already in effectIds, which holds
                    // the effectId of each effect queued so far.
                    if (effectPackageId <= 0 || effectIds.contains(effectPackageId)) {
                        continue;
                    }
                    AnimEffect effect = service.getAnimEffect(product.effectPackageId);
                    // Queues only effects that exist in storage and are not yet ready.
                    if (!BasicEffectConfigManager.get().isEffectReady(effect) && effect != null) {
                        animEffects.add(effect);
                        effectIds.add(effect.effectId);
                    }
                }
                //直接触发下载
                if (animEffects.size() > 0&&isNewDownloadWay()) {
                    PPLogUtil.logTaggedArgs("LogGiftEffect", "animEffectsSize = %d", animEffects.size());
                    DownloadHelper.getInstance().downloadList(animEffects); //把缺的触发下载
                }
                MethodTracer.o(58484);
                return animEffects;
            }

            @Override
            public void onSucceed(Object async) {
                MethodTracer.i(58486);
                logList((List<AnimEffect>) async);
                MethodTracer.o(58486);
            }

            public void logList(List<AnimEffect> async) {
                MethodTracer.i(58485);
                Logz.d(async.toString());
                MethodTracer.o(58485);
            }

            @Override
            public void onFail() {
            }
        });
        MethodTracer.o(58499);
    }
}
