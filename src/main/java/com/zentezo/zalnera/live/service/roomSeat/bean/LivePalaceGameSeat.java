/*
 * Seat variant that reports mode type 7; makeDefalut rebuilds it from any LiveFunSeat by
 * delegating to makeDefalut_2, which returns the typed result.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.roomGame.bean.LivePalaceIntrigueUser;

public class LivePalaceGameSeat extends LiveFunSeat implements ITypeModel {
    /**
     * Hides LiveFunSeat.funModeType instead of setting it: code holding the object as a
     * LiveFunSeat reads the inherited field, which stays 0, while getFunModeType returns 7.
     */
    public int funModeType = 7;
    public @Nullable
    LivePalaceIntrigueUser palaceIntrigueUser;
    @Override
    public int getFunModeType() {
        return 7;
    }

    @Override
    public LiveFunSeat makeDefalut(LiveFunSeat data) {
        MethodTracer.i(20816);
        LiveFunSeat copy = makeDefalut_2(data);
        MethodTracer.o(20816);
        return copy;
    }

    public LivePalaceGameSeat makeDefalut_2(LiveFunSeat data) {
        MethodTracer.i(20815);
        LivePalaceGameSeat liveFunSeat = new LivePalaceGameSeat();
        // A null source yields a fresh seat with defaults. Only the fields below are carried over;
        // palaceIntrigueUser, gift effects and relation ids start empty, and liveUser is looked up
        // in LiveUserCache by userId.
        if (data != null) {
            liveFunSeat.seat = data.seat;
            liveFunSeat.state = data.state;
            liveFunSeat.charm = data.charm;
            liveFunSeat.speakState = data.speakState;
            liveFunSeat.userId = data.userId;
            liveFunSeat.uniqueId = data.uniqueId;
            liveFunSeat.roomHost = data.roomHost;
            liveFunSeat.teamWarMvp = data.teamWarMvp;
            liveFunSeat.callClient = data.callClient;
            liveFunSeat.seatGameData = data.seatGameData;
            liveFunSeat.voiceGiftData = data.voiceGiftData;
            liveFunSeat.liveUser = LiveUserCache.getInstance().getCachedUser(data.userId);
        }
        MethodTracer.o(20815);
        return liveFunSeat;
    }
}
