/*
 * Client-side snapshot of a room's fun-mode state, built from the protobuf liveFunData message.
 * The factory copies each optional section only when the message reports it present and converts
 * nested messages with their own translators. It then uses the parsed mode type to decide which
 * game payload to read. Sections absent from the message stay null or zero, and getMySeat finds
 * the logged-in user's seat in the parsed list, which isValidCallClient builds on.
 */
package com.zentezo.zalnera.live.service.roomSeat.bean;

import androidx.annotation.Nullable;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.ktv.bean.KTVPlayStateBean;
import com.zentezo.zalnera.live.service.common.bean.LiveCarouselRoom;
import com.zentezo.zalnera.live.service.roomGame.bean.ILiveRoomGameData;
import com.zentezo.zalnera.live.service.roomGame.translator.LiveRoomGameDataTranslate;
import com.zentezo.zalnera.live.service.roomMask.bean.LiveMaskInfoBean;
import com.zentezo.zalnera.live.service.roomSeat.translator.LiveFunSeatDataTranslate;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import java.util.ArrayList;
import java.util.List;

public class LiveFunData {

    public LiveFunSwitch funSwitch;       //趣味开关

    public long liveId;            //liveId

    public int liveModelId;
    
    public long timestamp;         //时间

    public LiveFunLikeMomentBean likeMoment; // like

    /**
     * Null, not empty, when the message has no seats.
     */
    public List<LiveFunSeat> seats;

    @Nullable
    public KTVPlayStateBean ktvInfos;

    public LiveMaskInfoBean maskInfoBean;

    public LiveFunTeamWar liveFunTeamWar;//团战数据

    public ILiveRoomGameData gameData; //小游戏数据

    /**
     * Filled only in mode 8, and only when the small-game info carries player info.
     */
    public List<Long> miniGamePlayerList;//小游戏当前桌的麦位上的人

    public long playerListModifyTime;//桌上人的更新时间戳

    public int gameStatusByServer;//小游戏状态

    public LiveCarouselRoom liveCarouselRoom;    // 直投房间

    public LiveFunNjData liveFunNjData;


    public static LiveFunData from(LZModelsPtlbuf.liveFunData liveFunData) {
        MethodTracer.i(20793);
        LiveFunData liveFunBean = new LiveFunData();
        // A null message yields null rather than an empty object.
        if (liveFunData == null) {
            MethodTracer.o(20793);
            return null;
        }
        if (liveFunData.hasFunSwitch()) {
            liveFunBean.funSwitch = LiveFunSwitch.from(liveFunData.getFunSwitch());
        }
        if(liveFunData.hasLiveId()){
            liveFunBean.liveId = liveFunData.getLiveId();
        }

        if(liveFunData.hasLiveModelId()){
            liveFunBean.liveModelId = liveFunData.getLiveModelId();
        }

        if(liveFunData.hasTimestamp()){
            liveFunBean.timestamp = liveFunData.getTimestamp();
        }

        if(liveFunData.hasLikeMoment()){
            liveFunBean.likeMoment = LiveFunLikeMomentBean.from(liveFunData.getLikeMoment());
        }

        if (liveFunData.getSeatsCount() > 0) {
            liveFunBean.seats = new ArrayList<>();
            for (LZModelsPtlbuf.liveFunSeat seat : liveFunData.getSeatsList()) {
                LiveFunSeat liveFunSeat = LiveFunSeatDataTranslate.fromProto(seat);
                // Seats the translator returns as null are dropped, so this list can be shorter
                // than the message's seat list.
                if(liveFunSeat!=null){
                    liveFunBean.seats.add(liveFunSeat);
                }
            }
        }
        if(liveFunData.hasTeamWar()){
            liveFunBean.liveFunTeamWar = LiveFunTeamWar.from(liveFunData.getTeamWar());
        }
        if (liveFunData.hasCarouselRoom()) {
            liveFunBean.liveCarouselRoom = LiveCarouselRoom.parse(liveFunData.getCarouselRoom());
        }

        if(liveFunData.hasMaskInfo()){
            liveFunBean.maskInfoBean = LiveMaskInfoBean.Companion.from(liveFunData.getMaskInfo());
        }

        if (liveFunData.hasNjData()) {
            liveFunBean.liveFunNjData = LiveFunNjData.Companion.from(liveFunData.getNjData());
        }

        // This runs after liveId is parsed because the KTV state is built with liveId; moved above
        // that block, it would receive 0.
        if (liveFunData.hasKtvInfo()) {
            liveFunBean.ktvInfos = KTVPlayStateBean.Companion.from(liveFunData.getKtvInfo(),liveFunBean.liveId);
        }

        // The switch gets the room's liveId copied in. When fun mode is on, funModeType picks the
        // game payload to parse, and a missing payload resets the type to 0. For example, type 6
        // without interact-game data ends as type 0 with gameData null.
        if (liveFunBean.funSwitch != null) {
            liveFunBean.funSwitch.liveId = liveFunBean.liveId;
            if(liveFunBean.funSwitch.isFunMode){
                // Mode types other than 6, 7 and 8 leave gameData null and the type unchanged.
                switch (liveFunBean.funSwitch.funModeType){
                    case 8:// smart 模式
                        // Mode 8 is the only branch that also fills miniGamePlayerList,
                        // playerListModifyTime and gameStatusByServer.
                        if(liveFunData.hasSmallGameInfo()){
                            LZModelsPtlbuf.structPPSmallGameInfo structPPSmallGameInfo = liveFunData.getSmallGameInfo();
                            liveFunBean.gameData = LiveRoomGameDataTranslate.INSTANCE.parseSmallGame(structPPSmallGameInfo);
                            if (structPPSmallGameInfo.hasPlayerInfo()) {
                                LZModelsPtlbuf.structPPSmallGamePlayerList playerInfo = structPPSmallGameInfo.getPlayerInfo();
                                // The list comes straight from the immutable protobuf message, so
                                // callers should copy it before adding or removing players.
                                liveFunBean.miniGamePlayerList = playerInfo.getPlayerListList();
                                liveFunBean.playerListModifyTime = playerInfo.getModifyTime();
                            }
                            if (structPPSmallGameInfo.hasGameStatus()) {
                                liveFunBean.gameStatusByServer = structPPSmallGameInfo.getGameStatus();
                            }
                        }else {
                            liveFunBean.funSwitch.funModeType = 0;
                        }
                        break;
                    case 6:// 互动小游戏
                        if(liveFunData.hasInteractGameData()){
                            liveFunBean.gameData = LiveRoomGameDataTranslate.INSTANCE.parseInteractGame(liveFunData.getInteractGameData());
                        }else {
                            liveFunBean.funSwitch.funModeType = 0;
                        }
                    break;
                    case 7:
                        if (liveFunData.hasPalaceIntrigue()) {
                            liveFunBean.gameData = LiveRoomGameDataTranslate.INSTANCE.parsePalaceIntrigue(liveFunData.getPalaceIntrigue());
                        }else {
                            liveFunBean.funSwitch.funModeType = 0;
                        }
                    default: break;
                }
            }
        }
        MethodTracer.o(20793);
        return liveFunBean;
    }

    /**
     * False when the user has no seat in this snapshot; otherwise the seat's own check decides.
     */
    public boolean isValidCallClient() {
        MethodTracer.i(20794);
        LiveFunSeat mySeat = getMySeat();
        boolean isvalid = false;
        if (mySeat != null) {
            isvalid = mySeat.isValidCallClient();
        }
        MethodTracer.o(20794);
        return isvalid;
    }

    @Nullable
    public LiveFunSeat getMySeat() {
        // Returns null when the login user id is 0, when seats is null or empty, or when no seat
        // holds that id; if several seats held it, the first in list order would win.
        MethodTracer.i(20795);
        long userId = LoginUserInfoUtil.getUserId();
        if (userId == 0) {
            MethodTracer.o(20795);
            return null;
        }
        if (seats == null || seats.isEmpty()) {
            MethodTracer.o(20795);
            return null;
        }
        for (LiveFunSeat liveFunSeat : seats) {
            if (userId == liveFunSeat.userId) {
                MethodTracer.o(20795);
                return liveFunSeat;
            }
        }
        MethodTracer.o(20795);
        return null;
    }


}
