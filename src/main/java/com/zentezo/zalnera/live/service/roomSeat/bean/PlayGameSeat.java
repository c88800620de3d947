/*
 * Seat model for fun mode type 4, extending LiveFunSeat. It can fill itself from another
 * LiveFunSeat or from a protobuf seat, build a separate copy, and turn back into a plain
 * LiveFunSeat. The ITypeModel overrides only pass through to copyFromSeat, copyFromProto and
 * createDefault. The protobuf path also stores each user's join state in PlayGameJoinManager,
 * which LiveFunPlayGameSeat.isRealJoin reads when its own isJoin is null.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.dorvinia.cylavik.livebusiness.funmode.manager.PlayGameJoinManager;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

public class PlayGameSeat extends LiveFunSeat implements ITypeModel {

    /**
     * This field and getFunModeType are separate, because getFunModeType returns a literal 4 that
     * does not change if this field is changed.
     */
    public int funModeType = 4;

    /**
     * Overwrites this instance and returns it, and does nothing when from is null. playGameSeat is
     * shared by reference, so a change to it shows up in both seats.
     */
    public PlayGameSeat copyFromSeat(LiveFunSeat from) {
        MethodTracer.i(106813);
        if (from != null) {
            seat = from.seat;
            state = from.state;
            charm = from.charm;
            speakState = from.speakState;
            userId = from.userId;
            uniqueId = from.uniqueId;
            roomHost = from.roomHost;
            teamWarMvp = from.teamWarMvp;
            callClient = from.callClient;
            // liveUser is looked up again from the cache by user id instead of being copied from
            // the source seat.
            liveUser = LiveUserCache.getInstance().getUser(from.userId);
            playGameSeat = from.playGameSeat;
        }
        MethodTracer.o(106813);
        return this;
    }

    /**
     * The fields before the has checks are always overwritten, but each optional field keeps its
     * old value when it is absent. An instance reused for another seat can therefore carry over
     * teamWarMvp, callClient, liveUser or playGameSeat.
     */
    public PlayGameSeat copyFromProto(LZModelsPtlbuf.liveFunSeat seat) {
        MethodTracer.i(106814);
        if (seat != null) {
            this.seat = seat.getSeat();
            this.state = seat.getState();
            this.charm = seat.getCharm();
            this.speakState = seat.getSpeakState();
            this.userId = seat.getUserId();
            this.uniqueId = seat.getUniqueId();
            this.roomHost = seat.getRoomHost();
            if (seat.hasTeamWarMvp()) {
                this.teamWarMvp = seat.getTeamWarMvp();
            }
            if (seat.hasCallClient()) {
                callClient = seat.getCallClient();
            }
            if (seat.hasUserId()) {
                this.liveUser = LiveUserCache.getInstance().getUser(seat.getUserId());
            }
            if (seat.hasPlayGameSeat()) {
                // A new sub-seat is built each time; any optional part that is absent keeps its
                // default, so isJoin stays null, and joinNum and validTime stay 0.
                playGameSeat = new LiveFunPlayGameSeat();
                playGameSeat.userId = seat.getUserId();
                if (seat.getPlayGameSeat().hasGameName()) {
                    playGameSeat.gameName = seat.getPlayGameSeat().getGameName();
                }
                if (seat.getPlayGameSeat().hasGameArea())
                    playGameSeat.gameArea = seat.getPlayGameSeat().getGameArea();
                if (seat.getPlayGameSeat().hasIsJoin()) {
                    playGameSeat.isJoin = seat.getPlayGameSeat().getIsJoin();
                    // Stores the join state by user id, so a seat whose isJoin is null can get it
                    // later through isRealJoin.
                    PlayGameJoinManager.getInstance().setJoinState(playGameSeat.userId, playGameSeat.isJoin);
                }
                if (seat.getPlayGameSeat().hasValidTime()) {
                    playGameSeat.validTime = seat.getPlayGameSeat().getValidTime();
                }
                if (seat.getPlayGameSeat().hasJoinNum()) {
                    playGameSeat.joinNum = seat.getPlayGameSeat().getJoinNum();
                }
            }
        }
        MethodTracer.o(106814);
        return this;
    }

    @Override
    public LiveFunSeat fromLiveFunSeat(LiveFunSeat from) {
        MethodTracer.i(106818);
        // Returns this same instance after filling it, not a new seat.
        PlayGameSeat playGameSeat = copyFromSeat(from);
        MethodTracer.o(106818);
        return playGameSeat;
    }

    @Override
    public LiveFunSeat fromLiveFunSeat(LZModelsPtlbuf.liveFunSeat from) {
        MethodTracer.i(106817);
        PlayGameSeat playGameSeat = copyFromProto(from);
        MethodTracer.o(106817);
        return playGameSeat;
    }

    /**
     * 创建默认（空座）值
     */
    public PlayGameSeat createDefault(LiveFunSeat from) {
        // Unlike copyFromSeat, this builds a new PlayGameSeat and leaves this one unchanged; with
        // a null source, every field keeps its default value.
        MethodTracer.i(106815);
        PlayGameSeat liveFunSeat = new PlayGameSeat();
        if (from != null) {
            liveFunSeat.seat = from.seat;
            liveFunSeat.state = from.state;
            liveFunSeat.charm = from.charm;
            liveFunSeat.speakState = from.speakState;
            liveFunSeat.userId = from.userId;
            liveFunSeat.uniqueId = from.uniqueId;
            liveFunSeat.roomHost = from.roomHost;
            liveFunSeat.teamWarMvp = from.teamWarMvp;
            liveFunSeat.callClient = from.callClient;
            liveFunSeat.liveUser = LiveUserCache.getInstance().getUser(from.userId);
            liveFunSeat.playGameSeat = from.playGameSeat;
        }
        MethodTracer.o(106815);
        return liveFunSeat;
    }

    @Override
    public LiveFunSeat makeDefalut(LiveFunSeat from) {
        MethodTracer.i(106816);
        PlayGameSeat playGameSeat = createDefault(from);
        MethodTracer.o(106816);
        return playGameSeat;
    }

    /**
     * Builds a plain LiveFunSeat from this seat's fields, looking up liveUser again from the cache
     * and sharing the same playGameSeat object.
     */
    @Override
    public LiveFunSeat makeLiveFunSeat() {
        MethodTracer.i(106812);
        LiveFunSeat liveFunSeat = new LiveFunSeat();
        liveFunSeat.seat = seat;
        liveFunSeat.state = state;
        liveFunSeat.charm = charm;
        liveFunSeat.speakState = speakState;
        liveFunSeat.userId = userId;
        liveFunSeat.uniqueId = uniqueId;
        liveFunSeat.roomHost = roomHost;
        liveFunSeat.teamWarMvp = teamWarMvp;
        liveFunSeat.callClient = callClient;
        liveFunSeat.liveUser = LiveUserCache.getInstance().getUser(userId);
        liveFunSeat.playGameSeat = playGameSeat;
        MethodTracer.o(106812);
        return liveFunSeat;
    }


    /**
     * 获取模块类型
     */
    @Override
    public int getFunModeType() {
        return 4;
    }
}
