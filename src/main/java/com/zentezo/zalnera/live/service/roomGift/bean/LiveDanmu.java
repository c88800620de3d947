/*
 * Display model for one gift barrage, built only by from out of a LiveGiftEffect. Besides sender,
 * receiver text and cover, it carries a combo counter: curPropSum starts from what has been
 * counted so far for the transaction and climbs by propStep toward mPropCount. getFirstDelay and
 * getNextDelay tell the caller how long to wait before the next count step, and getNextDelay also
 * advances the counter, so each call is one step. A shared recorder named DANMU_SUM, keyed by
 * transaction id, carries the highest sum across successive effects of the same combo.
 */
package com.zentezo.zalnera.live.service.roomGift.bean;

import android.content.res.Resources;
import android.util.SparseBooleanArray;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.danmu.LiveDanmuLayout;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomGift.utils.CacheRecordsKt;
import com.zentezo.zalnera.live.service.roomGift.utils.IRecorder;
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskMicInfoBean;
import com.zentezo.zalnera.live.service.roomMask.manager.LiveMaskPlayWayManager;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.models.bean.BadgeImage;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserLevel;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveGiftRepeatEffect;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.List;

public class LiveDanmu {

    public static final int LIVE_DANMU_TYPE_OTHER = 0;
    public static final int LIVE_DANMU_TYPE_SELF = 1;

    public static final int LIVE_DANMU_DELAY_FIRST = 1500;
    public static final int LIVE_DANMU_DELAY_HIT = 500;
    public static final int LIVE_DANMU_DELAY_NORMAL = 6000;
    public LiveDanmuLayout mLiveDanmuLayout;
    public LiveUser mLiveUser;
    @Deprecated
    public SimpleUser mSimpleUser;

    public int mType;
    public int mPropCount;
    public String receiverName;
    public String mPropCover;
    public String mContent;

    public List<UserLevel> mUserNoZeroLevelList;
    /**
     * Remembers, per index, which fireworks this barrage has already shown; read and set by
     * hasShowedFireWorkBoolean.
     */
    public SparseBooleanArray mSparseBooleanArray = new SparseBooleanArray();
    public long transactionId;

    public long offset;
    public long realTransactionId;
    public int propBase;
    public int propStep;
    public int propSum;
    public int propHitNum;
    public int curPropSum;//当前值
    public boolean isStart;
    public int mPropType;
    public boolean hasHit; // 是否连击
    public boolean canShowInDanmu;

    /**
     * Private, so every instance is built by the from factory.
     */
    private LiveDanmu() {
    }

    public static LiveDanmu from(LiveGiftEffect liveGiftEffect) {
        MethodTracer.i(20528);
        LiveDanmu liveDanmu = new LiveDanmu();
        liveDanmu.transactionId = liveGiftEffect.getTransactionId();
        // A positive transaction id marks the gift as part of a combo, which switches on the
        // counting delays below.
        liveDanmu.hasHit = liveGiftEffect.getTransactionId() > 0L;
        liveDanmu.mLiveUser = new LiveUser(liveGiftEffect.getSenderId());
        liveDanmu.offset = liveGiftEffect.getOffset();
        liveDanmu.realTransactionId = liveGiftEffect.getRealTransactionId();

        if (liveGiftEffect.getLiveGiftEffectResource() != null) {
            LZModelsPtlbuf.liveGiftEffectResource liveGiftEffectResource = liveGiftEffect.getLiveGiftEffectResource();
            liveDanmu.mPropCover = liveGiftEffectResource.getImage();

            // The receiver counts as the anchor when its id equals the value returned by
            // getOnlineCount.
            final boolean isReceiverAnchor = liveGiftEffect.getReceiverId() == LivePlayerHelper.getInstance().getOnlineCount();
            Resources resources = ApplicationContext.getAppContext().getResources();
            String receiverName = liveGiftEffectResource.getReceiverName();
            // A nickname from the mask play-way manager for this receiver replaces the resource's
            // receiver name, including in the content text.
            LiveMaskMicInfoBean liveMaskMicInfoBean = LiveMaskPlayWayManager.INSTANCE.getNormalMicInfo(liveGiftEffect.getReceiverId());
            if (liveMaskMicInfoBean != null && !TextUtils.isEmptyOrNull(liveMaskMicInfoBean.getNickname())) {
                receiverName = liveMaskMicInfoBean.getNickname();
            }
            liveDanmu.receiverName = isReceiverAnchor ? "主播" : receiverName;
            liveDanmu.mContent = isReceiverAnchor ? resources.getString(R.string.live_danmu_content) :
                    resources.getString(R.string.live_danmu_gift_content, receiverName);
            liveDanmu.mLiveUser.name = liveGiftEffectResource.getSenderName();
            liveDanmu.mLiveUser.portrait = liveGiftEffectResource.getSenderCover();

            // With no sender icons, the list is set to null rather than left empty.
            if (liveGiftEffectResource.getSenderIconsCount() > 0
                    && liveGiftEffectResource.getSenderIconsList() != null) {
                liveDanmu.mLiveUser.icons = new ArrayList();
                for (LZModelsPtlbuf.badgeImage image : liveGiftEffectResource.getSenderIconsList()) {
                    liveDanmu.mLiveUser.icons.add(new BadgeImage(image));
                }
            } else {
                liveDanmu.mLiveUser.icons = null;
            }
            if (liveGiftEffect.getLiveGiftRepeatEffect() != null) {
                LiveGiftRepeatEffect liveGiftRepeatEffect = liveGiftEffect.getLiveGiftRepeatEffect();
                liveDanmu.propBase = liveGiftRepeatEffect.getBase();
                liveDanmu.propStep = liveGiftRepeatEffect.getStep();
                liveDanmu.propSum = liveGiftRepeatEffect.getSum();
                // Number of combo hits: for example, count 30 and step 10 give 3, while a step of
                // 0 gives 0 instead of dividing by zero.
                liveDanmu.propHitNum = liveGiftRepeatEffect.getStep() > 0 ? liveGiftRepeatEffect.getCount() / liveGiftRepeatEffect.getStep() : 0;
                int sum = 0;
                IRecorder recorder = CacheRecordsKt.get("DANMU_SUM");
                // A 0 from the recorder means nothing has been counted yet for this transaction,
                // so counting starts at this effect's sum; otherwise it resumes one step above the
                // recorded value. Example: recorded 20, step 10 and sum 40 give curPropSum 30 and
                // mPropCount 40.
                if ((sum = (int) recorder.get(liveGiftEffect.getTransactionId())) == 0) {
                    liveDanmu.curPropSum = liveGiftRepeatEffect.getSum();
                } else {
                    liveDanmu.curPropSum = sum + liveGiftRepeatEffect.getStep();
                }
                liveDanmu.mPropCount = liveGiftRepeatEffect.getSum();
                // Stores this sum for the transaction through compareAndSetMax, so a later effect
                // of the same combo resumes from it.
                recorder.compareAndSetMax(liveGiftEffect.getTransactionId(), liveGiftRepeatEffect.getSum());
            }
        }
        MethodTracer.o(20528);
        return liveDanmu;
    }

    /**
     * A non-combo gift waits LIVE_DANMU_DELAY_FIRST; a combo waits the short hit delay while the
     * counter is below the target and the long normal delay once it has reached it.
     */
    public int getFirstDelay() {
        if (hasHit) {
            // 如果首次没有达到最大，下次取值为HIT
            if (curPropSum < mPropCount) {
                return LIVE_DANMU_DELAY_HIT;
            } else {
                return LIVE_DANMU_DELAY_NORMAL;
            }
        } else {
            return LIVE_DANMU_DELAY_FIRST;
        }
    }

    public boolean isNoLessThan8888() {
        return mPropCount>=8888;
    }

    /**
     * Returns 0 for a non-combo gift or a finished count. Otherwise it adds propStep, or 10 when
     * the step is not positive, then picks the delay. Example: curPropSum 30, mPropCount 40 and
     * step 10 give 40, which reaches the target, so the delay is 6000; the next call returns 0.
     */
    public int getNextDelay() {
        int delay = 0;
        if (hasHit) {
            if (curPropSum >= mPropCount) {
                return delay;
            }
            curPropSum += propStep > 0 ? propStep : 10;
            if (curPropSum >= mPropCount) {
                delay = LIVE_DANMU_DELAY_NORMAL;
            } else {
                delay = LIVE_DANMU_DELAY_HIT;
            }
        }
        return delay;
    }

    public int getCurPropSum() {
        return curPropSum;
    }

    /**
     * Returns false the first time an index is asked and marks it, so each index's firework is
     * shown once; later calls for that index return true.
     */
    public boolean hasShowedFireWorkBoolean(int index) {
        MethodTracer.i(20529);
        if (!mSparseBooleanArray.get(index, false)) {
            // true就是已经展示过了
            mSparseBooleanArray.put(index, true);
            MethodTracer.o(20529);
            return false;
        } else {
            MethodTracer.o(20529);
            return true;
        }
    }


}
