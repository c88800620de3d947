/*
 * Queues incoming seat gift effects and hands them one at a time to the view for animation.
 * addEffect filters each effect through two per-transaction caches, "SEAT_TIMESTAMP" and
 * "SEAT_SUM". It then merges the effect with any queued one of the same transaction and sets its
 * count to the increase over the cached sum. showNextGiftEffect polls the queue and only animates
 * effects for which compareAndSetMax on the SEAT_SUM cache returns true. clearDatas writes queued
 * sums back to that cache before emptying the queue, so later counts are measured from them.
 */
package com.zentezo.zalnera.live.service.roomSeat.mvp.presenter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.utils.LiveEffectQueue;
import com.zentezo.zalnera.live.service.roomGift.utils.CacheRecordsKt;
import com.zentezo.zalnera.live.service.roomSeat.mvp.contract.FunModeReceiveComponent;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class FunModeReceiveGiftPresenter implements FunModeReceiveComponent.IPresenter {

    private FunModeReceiveComponent.IView mView;
    /**
     * Built with ComparatorUtil, which orders heavier effects first and, at equal weight, newer
     * ones first.
     */
    private final LiveEffectQueue<LiveGiftEffect> mEffectQueue = new LiveEffectQueue<>(new ComparatorUtil());

    public FunModeReceiveGiftPresenter() {
    }

    public FunModeReceiveGiftPresenter(FunModeReceiveComponent.IView view) {
        mView = view;
    }


    /**
     * Records each queued effect's sum as its transaction's SEAT_SUM maximum, so effects discarded
     * by clearDatas still count as shown.
     */
    private void updateSeatSums() {
        MethodTracer.i(20923);
        for (LiveGiftEffect effect : mEffectQueue) {
            if (effect.getLiveGiftRepeatEffect() != null) {
                CacheRecordsKt.get("SEAT_SUM").compareAndSetMax(effect.getTransactionId(), effect.getLiveGiftRepeatEffect().getSum());
            }
        }
        MethodTracer.o(20923);
    }

    @Override
    public void addEffect(LiveGiftEffect effect) {
        MethodTracer.i(20922);
        // An effect is ignored entirely unless compareAndSetMax on its timestamp returns true for
        // its transaction.
        boolean canShow = CacheRecordsKt.get("SEAT_TIMESTAMP")
                .compareAndSetMax(effect.getTransactionId(), effect.getTimestamp());
        if (canShow) {
            // Effects without a repeat effect are not queued.
            if (effect.getLiveGiftRepeatEffect() == null) {
                MethodTracer.o(20922);
                return;
            }
            //这里头用迭代器的原因是因为当前位置可以删除
            Iterator<LiveGiftEffect> iterator = mEffectQueue.iterator();
            while (iterator.hasNext()) {
                //通过TransactionId去找之前有没有插入到缓存的数据
                LiveGiftEffect maxEffect = iterator.next();
                if (maxEffect.getTransactionId() == effect.getTransactionId()) {
                    int lastSum = effect.getLiveGiftRepeatEffect().getSum();
                    boolean compareMax = CacheRecordsKt.get("SEAT_SUM").compareMax(effect.getTransactionId(), lastSum);
                    //大于缓存中最大数量，或者权重大于之前头部的权重
                    if (compareMax || effect.getWeight() > maxEffect.getWeight()) {
                        // The incoming effect keeps the queued one's merged-start flag and, if the
                        // queued one is type 1, that type, then replaces it; only the first match
                        // is examined.
                        effect.setHadMergedStartType(maxEffect.isHadMergedStartType());
                        int type = maxEffect.getLiveGiftRepeatEffect().getType();
                        if (type == 1) {
                            effect.getLiveGiftRepeatEffect().setType(type);
                        }
                        iterator.remove();
                        break;
                    } else {
                        // An incoming effect that neither passes compareMax on its sum nor
                        // outweighs the queued one is dropped, and the queued one stays.
                        MethodTracer.o(20922);
                        return;
                    }
                }
            }
            // A type 1 effect is marked as a merged start.
            if (effect.getLiveGiftRepeatEffect().getType() == 1) {
                effect.setHadMergedStartType(true);
            }
            // count is the increase over the last sum cached for the transaction; a cached sum of
            // 3 and a new sum of 10 give count 7.
            int lastSum = (int) CacheRecordsKt.get("SEAT_SUM").get(effect.getTransactionId());
            int count = effect.getLiveGiftRepeatEffect().getSum() - lastSum;
            Logz.d("maxEffect.getLiveGiftRepeatEffect().getSum()-lastSum====" + count);
            effect.getLiveGiftRepeatEffect().setCount(count);
            mEffectQueue.add(effect);
            Logz.d("排序后===" + mEffectQueue);
            boolean isLiveGiftCenterShow = mView.isVisable();
            boolean isUserSendAnimPlaying = mView.isAnimPlaying();
            // Playback only starts here when the view is neither visible nor animating; otherwise
            // the effect waits for a later showNextGiftEffect call.
            if (!isLiveGiftCenterShow && !isUserSendAnimPlaying) {
                showNextGiftEffect();
            }
        }
        MethodTracer.o(20922);
    }

    @Override
    public void addEffectList(List effectList) {
        MethodTracer.i(20918);
        for (Object object : effectList) {
            // Each element must be a LiveGiftEffect, or the cast throws ClassCastException.
            LiveGiftEffect effect = (LiveGiftEffect) object;
            addEffect(effect);
        }
        MethodTracer.o(20918);
    }

    @Override
    public void showNextGiftEffect() {
        MethodTracer.i(20920);
        if (mEffectQueue.size() > 0) {
            LiveGiftEffect effect = mEffectQueue.poll();
            // A null effect or one without a repeat effect ends the chain without showing
            // anything.
            if (effect != null && effect.getLiveGiftRepeatEffect() != null) {
                // If compareAndSetMax on this sum returns false, the effect is discarded and the
                // next one is tried recursively, so one call can drain several entries.
                boolean canShow = CacheRecordsKt.get("SEAT_SUM").compareAndSetMax(effect.getTransactionId(), effect.getLiveGiftRepeatEffect().getSum());
                if (canShow) {
                    mView.startAnim(effect);
                } else {
                    showNextGiftEffect();
                }
            }
        }
        MethodTracer.o(20920);
    }

    @Override
    public void clearDatas() {
        MethodTracer.i(20919);
        stopTimer();
        // Sums are saved before clearing because updateSeatSums iterates the queue.
        updateSeatSums();
        mEffectQueue.clear();
        MethodTracer.o(20919);
    }

    @Override
    public void startTimer() {

    }

    @Override
    public void stopTimer() {

    }

    @Override
    public void startUserSendAnim() {

    }

    @Override
    public LiveGiftEffect getNextEffect() {
        MethodTracer.i(20921);
        if (mEffectQueue.size() > 0) {
            // Returns the head without polling it, unlike showNextGiftEffect.
            LiveGiftEffect effect = mEffectQueue.peek();
            MethodTracer.o(20921);
            return effect;
        }
        MethodTracer.o(20921);
        return null;
    }

    public class ComparatorUtil implements Comparator {
        public int compareEffects(LiveGiftEffect lLiveGiftEffect, LiveGiftEffect rLiveGiftEffect) {
            MethodTracer.i(20916);
            double lWeight = lLiveGiftEffect.getWeight();
            double rWeight = rLiveGiftEffect.getWeight();
            // A negative result puts the left effect first: higher weight wins, and on a tie the
            // later timestamp; equal weights with timestamps 200 and 100 give Long.compare(100,
            // 200) = -1, so the 200 effect leads.
            if (lWeight > rWeight) {
                MethodTracer.o(20916);
                return -1;
            } else if (lWeight < rWeight) {
                MethodTracer.o(20916);
                return 1;
            } else {
                int compare = Long.compare(rLiveGiftEffect.getTimestamp(), lLiveGiftEffect.getTimestamp());
                MethodTracer.o(20916);
                return compare;
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            MethodTracer.i(20917);
            int compare = compareEffects((LiveGiftEffect) o1, (LiveGiftEffect) o2);
            MethodTracer.o(20917);
            return compare;
        }
    }
}
