/*
 * Older gift-effect presenter that fills the inherited effect queue from three EventBus sources:
 * server effect batches, enter-room notices and locally sent gifts. Server batches are grouped by
 * multi-mic transaction id, with pre-package magic effects also routed through
 * LiveMagicGiftManager, then queued unless their live id differs from lastAnimTime. Local gifts
 * either become queued web animations or go to a LocalEffectDispatcher, which hands them back
 * through onReDispather. packageIds records the packages sent down the dispatcher route.
 */
package com.zentezo.zalnera.live.service.roomGift.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.event.LiveEnterRoomNoticeEvent;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.common.utils.LiveUtils;
import com.zentezo.zalnera.live.service.roomGift.event.BigLiveGiftEffectsEvent;
import com.zentezo.zalnera.live.service.roomGift.event.LiveLocalGiftEffectEvent;
import com.zentezo.zalnera.live.service.roomGift.manager.LiveMagicGiftManager;
import com.zentezo.zalnera.live.service.roomGift.manager.LocalEffectDispatcher;
import com.zentezo.zalnera.live.service.roomGift.utils.LiveGiftUtil;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.listeners.WebAnimEffect;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveWebAnimEffect;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动画控制器 直播页面礼物飘屏
 * 旧版本
 */
@Deprecated
public class LiveAnimEffectOldPresenter extends LiveAnimEffectPresenter implements LocalEffectDispatcher.OnDispatcherListener {

    /**
     * Holds boxed Long ids from addPackageId; zero is never stored, and the whole list is cleared
     * when a type-3 event arrives for a tracked package.
     */
    private List packageIds = new ArrayList(); // 已交给本地分发器处理的礼物包 id

    /**
     * The constructor registers this presenter as the listener, so dispatched effects come back
     * through onReDispather.
     */
    private final LocalEffectDispatcher localEffectDispatcher = new LocalEffectDispatcher();

    public LiveAnimEffectOldPresenter(WebAnimEffect webAnimEffect, Context context) {
        super(webAnimEffect, context);
        localEffectDispatcher.setListener(this);
    }

    /**
     * Reorders effects so those sharing a transaction id sit together, with in-group input order
     * kept; the order between groups follows ConcurrentHashMap iteration. Example: A1, B1, A2
     * yields A1, A2 and B1, with the groups in either order. A magic effect with a positive
     * pre-package id always goes to LiveMagicGiftManager. It joins the result only when the
     * manager had no cache for its transaction and no group exists yet.
     */
    private List groupEffectsByTransaction(List<LZModelsPtlbuf.liveGiftEffect> giftEffects) {
        MethodTracer.i(20616);
        List liveGiftEffectList = new ArrayList();
        Map<Object, List<LZModelsPtlbuf.liveGiftEffect>> giftEffectMap = new ConcurrentHashMap();
        // 按照流水号进行分组
        for (LZModelsPtlbuf.liveGiftEffect effect : giftEffects) {
            if (effect.hasLiveGiftEffectResource() && effect.getLiveGiftEffectResource().hasMagicGiftEffectInfo() &&
                    effect.getLiveGiftEffectResource().getMagicGiftEffectInfo().getMagicPrePackageId() > 0) {
                // 有前置礼物的特效交给魔法礼物管理器处理；流水号已有缓存时不再参与分组
                LiveMagicGiftManager magicGiftManager = LiveMagicGiftManager.INSTANCE;
                if (magicGiftManager.hasCachedEffects(effect.getTransactionIdMultiMic())) {
                    magicGiftManager.handleGiftEffectData(effect);
                } else {
                    magicGiftManager.handleGiftEffectData(effect);
                    if (!giftEffectMap.containsKey(effect.getTransactionIdMultiMic())) {
                        List list = new ArrayList();
                        list.add(effect);
                        giftEffectMap.put(effect.getTransactionIdMultiMic(), list);
                    }
                }
            } else {
                if (giftEffectMap.containsKey(effect.getTransactionIdMultiMic())) {
                    giftEffectMap.get(effect.getTransactionIdMultiMic()).add(effect);
                } else {
                    List list = new ArrayList();
                    list.add(effect);
                    giftEffectMap.put(effect.getTransactionIdMultiMic(), list);
                }
            }
        }
        // 合并集合，用于后续特效排序等操作
        for (List effectList : giftEffectMap.values()) {
            liveGiftEffectList.addAll(effectList);
        }
        MethodTracer.o(20616);
        return liveGiftEffectList;
    }

    /**
     * The long argument is boxed to Long, so it matches the Long values stored by addPackageId
     * through equals.
     */
    private boolean containsPackageId(long id) {
        MethodTracer.i(20609);
        if (packageIds.contains(id)) {
            MethodTracer.o(20609);
            return true;
        }
        MethodTracer.o(20609);
        return false;
    }

    private void addPackageId(long packageId) {
        MethodTracer.i(20610);
        // Zero counts as no package and is not recorded.
        if (packageId == 0) {
            MethodTracer.o(20610);
            return;
        }
        packageIds.add(packageId);
        MethodTracer.o(20610);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigLiveGiftEffectsEvent(final BigLiveGiftEffectsEvent event) {
        MethodTracer.i(20614);
        List<LZModelsPtlbuf.liveGiftEffect> giftEffectList = event.value;
        receiveGiftEffects(groupEffectsByTransaction(giftEffectList));
        MethodTracer.o(20614);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEnterNoticeAnimEvent(final LiveEnterRoomNoticeEvent event) {
        MethodTracer.i(20611);
        PPLogUtil.logDebug("LiveEnterRoomNoticeEvent called ");
        if (event == null) {
            MethodTracer.o(20611);
            return;
        }
        // Only notices whose liveId equals lastAnimTime are queued; all others are dropped.
        if (event.liveId != lastAnimTime) {
            MethodTracer.o(20611);
            return;
        }
        final LiveWebAnimEffect liveWebAnimEffect = event.value;
        enqueueTopPriorityEffect(liveWebAnimEffect);
        MethodTracer.o(20611);
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.POSTING)
    public void onLiveLocalGiftEffectEvent(LiveLocalGiftEffectEvent event) {
        MethodTracer.i(20608);
        Logz.tag("tag_live_anim").d("LiveHitLayout-onLiveLocalGiftEffectEvent() LiveLocalGiftEffectEvent = %s", event.toString());
        // A null value skips this check; the paths below only read event.value when it is set.
        if (event.value != null && event.value.getLiveId() != lastAnimTime) {
            // 不属于当前直播间的特效直接忽略
            MethodTracer.o(20608);
            return;
        }
        // The preference check uses the player's current live id, not the event's; while it is
        // set, or while active is true, the event is ignored.
        boolean isOff = LiveUtils.isLivePreferenceSet(LivePlayerHelper.getInstance().getLiveId());
        if (isOff) {
            Logz.tag("tag_live_anim").d("LiveHitLayout-\u7981\u8a00\u6a21\u5f0f\uff0c\u4e0d\u8d70H5\u5927\u793c\u7269\u7279\u6548");
            MethodTracer.o(20608);
            return;
        }

        if (active) {
            MethodTracer.o(20608);
            return;
        }

        // A null result here, together with packageIds, selects one of three paths. A tracked
        // package always goes to the dispatcher. An untracked one is recorded and dispatched only
        // when isUserNewDownloadWay() holds. Otherwise the animation is queued locally.
        LiveWebAnimEffect animEffect = LiveWebAnimEffect.from(event.value);
        if (event.value != null && containsPackageId(event.value.getPackageId())) {
            // A type-3 event clears every tracked id before dispatching, and the dispatcher
            // receives the type-3 flag as its second argument.
            if (event.type == 3) {
                packageIds.clear();
            }
            localEffectDispatcher.dispatchLocalEffect(event.value,
                    event.type == 3);
        } else if (animEffect == null) {
            if (LiveGiftUtil.isUserNewDownloadWay() && event.value != null) {
                addPackageId(event.value.getPackageId());
                localEffectDispatcher.dispatchLocalEffect(event.value,
                        event.type == 3);
            }
        } else {
            animEffect.isSpecialGift = event.isSpecialRepeat;
            animEffect.isLocalSend = true;
            animEffect.specialHitCount = event.giftSumCount;
            // Type-3 events are not queued on this path; for other types, a successful
            // addLocalEffect stops delivery to lower-priority subscribers.
            if (event.type != 3) {
                boolean animEffectTag = addLocalEffect(animEffect);
                Logz.tag("tag_live_anim").d("LiveHitLayout- animEffect = [" + animEffectTag + "]");
                if (animEffectTag) {
                    EventBus.getDefault().cancelEventDelivery(event);
                }
            }
        }
        MethodTracer.o(20608);
    }

    @Override
    public void onReDispather(LiveGiftEffect giftEffect) {
        MethodTracer.i(20617);
        LiveWebAnimEffect animEffect = LiveWebAnimEffect.from(giftEffect);
        if (animEffect != null) {
            animEffect.isSpecialGift = giftEffect.isSpecialRepeat;
            animEffect.isLocalSend = true;
            animEffect.specialHitCount = giftEffect.giftSumCount;
            addLocalEffect(animEffect);
            PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , \u91cd\u65b0\u5206\u53d1\u52a0\u5165\u961f\u5217", animEffect.id + "");
        }
        MethodTracer.o(20617);
    }

    public void enqueueTopPriorityEffect(LiveWebAnimEffect liveWebAnimEffect) {
        MethodTracer.i(20612);
        // Integer.MAX_VALUE is the largest int, so no other effect can outweigh this one.
        liveWebAnimEffect.weight = Integer.MAX_VALUE;
        effectQueue.add(liveWebAnimEffect);
        final int queueSize = effectQueue.size();
        if (queueSize > 0) {
            showNextEffect();
        }
        MethodTracer.o(20612);
    }

    /**
     * 接收礼物特效请求
     *
     * @param giftEffectList 礼物特效
     */
    public void receiveGiftEffects(List<LZModelsPtlbuf.liveGiftEffect> giftEffectList) {
        MethodTracer.i(20615);
        for (LZModelsPtlbuf.liveGiftEffect giftEffect : giftEffectList) {
            // 丢弃不属于当前直播间的特效
            if (giftEffect.hasLiveId() && giftEffect.getLiveId() != lastAnimTime) {
                continue;
            }
            // The conversion runs protobuf, then LiveGiftEffect, then LiveWebAnimEffect; a null
            // from the second step is only logged, and tryShowNext runs once after the whole
            // batch.
            LiveGiftEffect liveGiftEffect = LiveGiftEffect.from(giftEffect);
            LiveWebAnimEffect animEffect = LiveWebAnimEffect.from(liveGiftEffect);
            if (animEffect != null) {
                Logz.d("onReceiveGiftEffects animEffect = %s", animEffect.toString());
                effectQueue.add(animEffect);
            } else {
                Logz.d("onReceiveGiftEffects animEffect = null");
            }
        }
        tryShowNext();
        MethodTracer.o(20615);
    }
}
