/*
 * Mutable per-seat model for a live room's seat list, filled field by field by callers and read by
 * views. It implements Item and ItemBean, so instances can sit in multitype adapter lists.
 * makeEmptySeat builds a vacant placeholder, and the mode-specific seat classes in this package
 * extend it. showGrowRelationIntimacy checks whether the signed-in user appears among the seat's
 * relation user ids, and caches that user id in the instance.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomSeat.seatStyle.SeatStyle;
import com.zentezo.zalnera.live.service.roomGame.bean.LiveInteracterSeatGameData;
import com.zentezo.zalnera.live.service.roomGift.mvp.bean.LiveMagicGiftFunSeatData;
import com.zalnera.common.bean.LiveUser;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.CommonEffectInfo;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftEffect;
import com.dorvinia.cylavik.common.base.views.multiadapter.ItemBean;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Item;

public class LiveFunSeat implements Item, ItemBean {
    public int charm;
    public int state;
    public int seat;
    public int disApearAnim = 0;
    public String interactiveStatus;
    /**
     * Starts at -1, so a seat whose callClient nobody has set still passes isValidCallClient.
     */
    public int callClient = -1;
    public int userState;
    public int speakState;
    public long userId;
    public long uniqueId;

    public boolean roomHost;
    public boolean hostCertification;
    public boolean teamWarMvp;
    public boolean isMyLive;
    public int seatAccompanyType;
    public long coinNum;
    public int audioClient;
    public boolean showContributionBox;
    public boolean isOnEmotion = false;
    public int wishCharm;
    public LiveUser liveUser;

    /**
     * May be null, and showGrowRelationIntimacy then returns false.
     */
    public List<Long> allRelationsUserIds;
    public LiveFunGuestLikeMoment likeMoment;
    public @Nullable LiveMagicGiftFunSeatData magicGiftData;
    public @Nullable LiveInteracterSeatGameData seatGameData;
    /**
     * The getter hands out this same list, so changes made by callers show up here; setGiftEffects
     * swaps the reference and may leave it null.
     */
    private List<LiveGiftEffect> giftEffects = new ArrayList<LiveGiftEffect>();
    public long homeImmersiveLiveId;
    public int funModeType = 0;
    /**
     * Zero means the id is not resolved yet; showGrowRelationIntimacy fills it on first use while
     * logged in and reuses it afterwards.
     */
    private long loginUserId = 0;
    public @Nullable VoiceGiftData voiceGiftData = null;
    public SeatStyle seatStyle = SeatStyle.NORMAL;

    public boolean isTeamWar;
    @Nullable
    public CommonEffectInfo relationPatEffectInfo;
    @Deprecated
    public String relationPatAnimation;

    /**
     * Only state is set, to 1; every other field keeps its declaration default, for example
     * callClient -1, seatStyle NORMAL and an empty giftEffects list.
     */
    public static LiveFunSeat makeEmptySeat() {
        MethodTracer.i(20805);
        LiveFunSeat liveFunSeat = new LiveFunSeat();
        liveFunSeat.state = 1;
        MethodTracer.o(20805);
        return liveFunSeat;
    }

    public List<LiveGiftEffect> getGiftEffects() {
        return giftEffects;
    }

    public long getHomeImmersiveLiveId() {
        return homeImmersiveLiveId;
    }

    public int getSeatState() {
        return state;
    }

    /**
    * callClient 为 0 或默认值 -1 时有效
    */
    public boolean isValidCallClient() {
        return callClient == 0 || callClient == -1;
    }

    public void setGiftEffects(List<LiveGiftEffect> giftEffects) {
        this.giftEffects = giftEffects;
    }

    public void setHomeImmersiveLiveId(long homeImmersiveLiveId) {
        this.homeImmersiveLiveId = homeImmersiveLiveId;
    }

    public boolean showGrowRelationIntimacy() {
        MethodTracer.i(20806);
        // While loginUserId is still 0 the login check runs on each call; once an id is stored,
        // later calls keep using it without asking LoginUserInfoUtil again.
        if (loginUserId == 0) {
            if (!LoginUserInfoUtil.isLoggedIn()) {
                //未登录则不显示
                MethodTracer.o(20806);
                return false;
            }
            loginUserId = LoginUserInfoUtil.getUserId();
        }
        // contains compares boxed Long values with equals, so user 42 matches a list holding 42L;
        // each return path calls MethodTracer.o to pair with the entry call.
        if (allRelationsUserIds != null && allRelationsUserIds.contains(loginUserId)) {
            MethodTracer.o(20806);
            return true;
        }
        MethodTracer.o(20806);
        return false;
    }
}
