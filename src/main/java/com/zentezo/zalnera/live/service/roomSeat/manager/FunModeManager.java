/*
 * Holds one shared, in-memory record of fun-mode room state: per-room seat data in a map keyed by
 * live id, the waiting queue, the mode type and a set of play flags. New data comes in through
 * putLiveFunData and updateWaitingUsers. Most queries then scan that room's seat list, treating a
 * seat with state 3 or 4 as on the mic and a user id above 0 as occupied. Some queries take the
 * live id as an argument, and others read the current room from LivePlayerHelper. setVoiceOn
 * drives the voice timing that reportUserOpenEvent turns into an analytics event.
 */
package com.zentezo.zalnera.live.service.roomSeat.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.ktv.bean.KTVPlayStateBean;
import com.zentezo.ktv.bean.KTVSingUser;
import com.zentezo.zalnera.live.service.common.datastore.LiveUserCache;
import com.zentezo.zalnera.live.service.common.engine.LiveEngineManager;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunData;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunSeat;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveFunWaitingUsersBean;
import com.zentezo.zalnera.live.service.roomSeat.bean.LiveSpeakerStateBean;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveSeatChangeEvent;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveUserMicGuideChangeEvent;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callers reach the shared instance through getInstance. The static getActiveSeats and both voice
 * recorders also go through it, so their state is the holder's instance and not necessarily the
 * one they were called on.
 */
public class FunModeManager {


    /**
     * Does nothing beyond the field initializers; FunModeHolder builds the one instance that
     * getInstance hands out.
     */
    public FunModeManager() {
    }

    /**
     * Returns a new list on every call, never null, holding the seats whose userId is above 0, in
     * seat-list order. It filters by user id only, so an occupied seat counts whatever its state.
     * The list is empty when liveId is 0 or below, because getLiveFunData then returns null.
     */
    public static List getActiveSeats(long liveId) {
        MethodTracer.i(20825);
        List<LiveFunSeat> seats = new ArrayList<>();
        LiveFunData liveFunData = getInstance().getLiveFunData(liveId);
        if (liveFunData != null && liveFunData.seats != null) {
            for (LiveFunSeat liveFunSeat : liveFunData.seats) {
                if (liveFunSeat.userId > 0) {
                    seats.add(liveFunSeat);
                }
            }
        }
        MethodTracer.o(20825);
        return seats;
    }

    /**
     * Checks that the room has an entry and also that the stored value is non-null, because a
     * HashMap can map a present key to null.
     */
    private boolean hasFunData(long liveId) {
        MethodTracer.i(20865);
        boolean has = liveFunDataMap != null && liveFunDataMap.containsKey(liveId) && liveFunDataMap.get(liveId) != null;
        MethodTracer.o(20865);
        return has;
    }

    /**
     * The JVM initializes this nested class only on the first getInstance call, so INSTANCE is
     * created lazily and only once; class initialization handles concurrent first calls.
     */
    private abstract static class FunModeHolder {
        private static FunModeManager INSTANCE = new FunModeManager();

        static FunModeManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * Starts with a null value and is exposed only as the read-only StateFlow type.
     */
    private final MutableStateFlow stateFlow = StateFlowKt.MutableStateFlow(null);
    public StateFlow getStateFlow() {
        return stateFlow;
    }

    public static FunModeManager getInstance() {
        return FunModeHolder.getInstance();
    }

    private final String TAG = "FunModeMananger";
    /**
     * The room that the waiting queue belongs to. It is set by switchLive and also overwritten by
     * getSeatOfUser, and reportUserOpenEvent reports it.
     */
    private long liveId;
    private boolean funOpen = false;
    private Map<Long, LiveFunData> liveFunDataMap = new HashMap<>();
    /**
     * The cached result of the last isSelfInWaitingQueue scan; switchLive and exitFunMode reset it
     * to false.
     */
    private boolean selfInWaitingQueue = false;
    private boolean funModeOn = false;
    private long pendingTime = 0;
    private int audioMode = 0;
    private long lastStateTime;
    private long lastSwitchTime;
    private boolean carouselOn = false;
    private boolean voiceOn = false;
    private LiveFunWaitingUsersBean waitingUsers;
    private boolean locked = false;
    /**
     * Non-zero once voice has been switched on. setVoiceOn uses it so that repeated true calls
     * stamp the start only once, until onVoiceStopped or resetVoiceState sets it back to 0.
     */
    private long pendingVoiceTime = 0;
    /**
     * The fallback that getFunUniqueId returns when the room has no funSwitch data; that method
     * also refreshes it.
     */
    private long funUniqueId;
    /**
     * Wall-clock milliseconds; 0 means not stamped, and reportUserOpenEvent sends nothing unless
     * both values are set.
     */
    private long voiceStartTime;
    private long voiceEndTime;
    private long eventDuration = 0;
    /**
     * Starts at 0, and resetFunModeType sets it to -1; the isModeX checks compare against this
     * value.
     */
    private int funModeType = 0;
    /**
     * Starts at -1, so the first setMicGuideState call with 0 or 1 counts as a change and posts
     * the event.
     */
    private int micGuideState = -1;
    // The room entry state the room screens reset on a room switch: the listener room's chat joined
    // and guess-room flags, the host's join state (0: not joined).
    private boolean chatJoined;
    private boolean guessRoom;
    private int joinState;


    /**
     * -1 matches none of the isModeX checks, so each of them returns false after a reset.
     */
    private void resetFunModeType() {
        funModeType = -1;
    }


    /**
     * Clears the pending stamp so the next setVoiceOn(true) records a fresh start. Any exception
     * is caught and printed so that turning voice off cannot throw.
     */
    public void onVoiceStopped() {
        MethodTracer.i(20854);
        try {
            if (pendingVoiceTime > 0) {
                pendingVoiceTime = 0;
            }
            // Uses the liveId field rather than the player's current room. The end time is stamped
            // and reported only while self holds a seat in state 3 or 4 there.
            if (isUserOnMic(liveId)) {
                voiceEndTime = System.currentTimeMillis();
                reportUserOpenEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MethodTracer.o(20854);
    }

    public void setFunUniqueId(long funUniqueId) {
        this.funUniqueId = funUniqueId;
    }

    /**
     * Returns 0 when no queue is held or when the held queue belongs to another room.
     */
    public long getWaitingTimestamp(long liveId) {
        long timestamp = 0;
        if (waitingUsers != null && waitingUsers.liveId == liveId) {
            return waitingUsers.timestamp;
        }
        return timestamp;
    }

    /**
     * Counts only a queue tagged with the given room. A null id list counts as 0.
     */
    public int getWaitingUserCount(long liveId) {
        MethodTracer.i(20822);
        if (waitingUsers != null && waitingUsers.liveId == liveId && waitingUsers.userIds != null) {
            int size = waitingUsers.userIds.size();
            MethodTracer.o(20822);
            return size;
        }
        MethodTracer.o(20822);
        return 0;
    }

    public LiveFunWaitingUsersBean getWaitingUsers() {
        return waitingUsers;
    }

    /**
     * A self id of 0 gives false straight away. Otherwise the result rests only on the carousel
     * room reporting a user and isSelf().
     */
    public boolean isSelfInCarousel(long liveId) {
        MethodTracer.i(20834);
        boolean in = false;
        long selfId = LoginUserInfoUtil.getUserId();
        if (selfId == 0) {
            MethodTracer.o(20834);
            return false;
        }
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null
                && liveFunDataMap.get(liveId).liveCarouselRoom != null && liveFunDataMap.get(liveId).liveCarouselRoom.hasUser()
                && liveFunDataMap.get(liveId).liveCarouselRoom.isSelf() ) {
            in = true;
        }
        MethodTracer.o(20834);
        return in;
    }

    public boolean isModeTen() {
        return funModeType == 10;
    }

    public boolean isModeTwo() {
        return funModeType == 2;
    }

    public boolean isFunOpen() {
        return funOpen;
    }


    public boolean isFunModeOn() {
        return funModeOn;
    }

    public boolean isModeSix() {
        return funModeType == 6;
    }


    /**
     * Applies only in modes 9 and 10, and only for the room LivePlayerHelper reports. Returns true
     * as soon as self appears in the KTV sing list.
     */
    public boolean isCurrentUserSinging() {
        MethodTracer.i(20866);
        if (isModeNine() || isModeTen()) {
            LiveFunData liveFunData = liveFunDataMap.get(LivePlayerHelper.getInstance().getLiveId());
            if (liveFunData != null) {
                KTVPlayStateBean ktvInfos = liveFunData.ktvInfos;
                if (ktvInfos != null) {
                    for (KTVSingUser ktvSingUser : ktvInfos.getSingList()) {
                        if (ktvSingUser.getUserId() == LoginUserInfoUtil.getUserId()) {
                            MethodTracer.o(20866);
                            return true;
                        }
                    }
                }
            }
        }
        MethodTracer.o(20866);
        return false;
    }

    public boolean isLocked() {
        return locked;
    }


    /**
     * Looks only at userId above 0, so a seat in any state counts as occupied.
     */
    public boolean hasOccupiedSeat(long liveId) {
        MethodTracer.i(20845);
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null && liveFunDataMap.get(liveId).seats.size() > 0) {
            Iterator iterator = liveFunDataMap.get(liveId).seats.iterator();
            while (iterator.hasNext()) {
                LiveFunSeat liveFunSeat = (LiveFunSeat) iterator.next();
                if (liveFunSeat.userId > 0) {
                    MethodTracer.o(20845);
                    return true;
                }
            }
        }
        MethodTracer.o(20845);
        return false;
    }

    public boolean isModeEight() {
        return funModeType == 8;
    }


    /**
     * Self counts as on the mic only on a seat in state 3 or 4. Sitting on a seat in another state
     * gives false.
     */
    public boolean isUserOnMic(long liveId) {
        MethodTracer.i(20832);
        long selfId = LoginUserInfoUtil.getUserId();
        if (selfId == 0) {
            MethodTracer.o(20832);
            return false;
        }
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null) {
            Iterator iterator = liveFunDataMap.get(liveId).seats.iterator();
            while (iterator.hasNext()) {
                LiveFunSeat liveFunSeat = (LiveFunSeat) iterator.next();
                if ((liveFunSeat.state == 3 || liveFunSeat.state == 4) && selfId == liveFunSeat.userId) {
                    MethodTracer.o(20832);
                    return true;
                }
            }
        }
        MethodTracer.o(20832);
        return false;
    }

    /**
     * Only state 3 counts as speaking. If self is found on a seat in another state, the scan
     * continues over the remaining seats.
     */
    public boolean isSpeakingOnSeat(long liveId) {
        MethodTracer.i(20838);
        long selfId = LoginUserInfoUtil.getUserId();
        if (selfId == 0) {
            MethodTracer.o(20838);
            return false;
        }
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null) {
            Iterator iterator = liveFunDataMap.get(liveId).seats.iterator();
            while (iterator.hasNext()) {
                LiveFunSeat liveFunSeat = (LiveFunSeat) iterator.next();
                if (selfId == liveFunSeat.userId) {
                    // A side effect of this query: finding self on any seat drops the held waiting
                    // queue, so getWaitingUserCount returns 0 afterwards.
                    clearWaitingUsers();
                    if (liveFunSeat.state == 3) {
                        MethodTracer.o(20838);
                        return true;
                    }
                }
            }
        }
        MethodTracer.o(20838);
        return false;
    }

    /**
     * Resolves the room from LivePlayerHelper and then runs the same check as isSelfInSeats.
     */
    public boolean isSelfOnSeat() {
        MethodTracer.i(20840);
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        boolean result = isSelfInSeats(liveId);
        MethodTracer.o(20840);
        return result;
    }

    /**
     * Matches self on a seat in any state, unlike isUserOnMic. A hit also clears the waiting queue
     * before returning.
     */
    public boolean isSelfInSeats(long liveId) {
        MethodTracer.i(20839);
        long selfId = LoginUserInfoUtil.getUserId();
        if (selfId == 0) {
            MethodTracer.o(20839);
            return false;
        }
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null) {
            Iterator iterator = liveFunDataMap.get(liveId).seats.iterator();
            while (iterator.hasNext()) {
                LiveFunSeat liveFunSeat = (LiveFunSeat) iterator.next();
                if (selfId == liveFunSeat.userId) {
                    clearWaitingUsers();
                    MethodTracer.o(20839);
                    return true;
                }
            }
        }
        MethodTracer.o(20839);
        return false;
    }

    public boolean isMicGuideActive() {
        return micGuideState == 1;
    }

    /**
     * Takes any user id and does no logged-in check. Only seats in state 3 or 4 count.
     */
    public boolean isUserOnSeat(long liveId, long userId) {
        MethodTracer.i(20830);
        boolean result = false;
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null) {
            Iterator iterator = liveFunDataMap.get(liveId).seats.iterator();
            while (iterator.hasNext()) {
                LiveFunSeat liveFunSeat = (LiveFunSeat) iterator.next();
                if ((liveFunSeat.state == 3 || liveFunSeat.state == 4) && userId == liveFunSeat.userId) {
                    result = true;
                    break;
                }
            }
        }
        MethodTracer.o(20830);
        return result;
    }

    /**
     * Ignores the liveId parameter and the queue's own liveId, and scans whatever queue is held.
     * The cached flag is reset to false first, so a self id of 0, a missing queue or no match all
     * leave it false.
     */
    public boolean isSelfInWaitingQueue(long liveId) {
        MethodTracer.i(20841);
        selfInWaitingQueue = false;
        long selfId = LoginUserInfoUtil.getUserId();
        if (selfId == 0) {
            MethodTracer.o(20841);
            return false;
        }
        if (waitingUsers != null && waitingUsers.userIds != null) {
            Iterator iterator = waitingUsers.userIds.iterator();
            while (iterator.hasNext()) {
                Long userId = (Long) iterator.next();
                if (selfId == userId) {
                    selfInWaitingQueue = true;
                    break;
                } else {
                    selfInWaitingQueue = false;
                }
            }
        }
        boolean result = selfInWaitingQueue;
        MethodTracer.o(20841);
        return result;
    }

    public boolean isCarouselOn() {
        return carouselOn;
    }


    public boolean isModeSeven() {
        return funModeType == 7;
    }

    /**
     * Returns the same value as isFunModeOn.
     */
    public boolean isFunModeActive() {
        MethodTracer.i(20859);
        boolean funModeActive = isFunModeOn();
        MethodTracer.o(20859);
        return funModeActive;
    }

    /**
     * Returns false only when the relevant audioClient value equals 2. For example, a seat value
     * of 2 gives false, and 1 or 0 gives true. It also returns true when there is no logged-in id,
     * no data for the room, or no seat for self.
     */
    public boolean canUseAudio() {
        MethodTracer.i(20863);
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        long selfId = LoginUserInfoUtil.getUserId();
        if (selfId == 0) {
            MethodTracer.o(20863);
            return true;
        }
        if (hasFunData(liveId)) {
            LiveFunData liveFunData = liveFunDataMap.get(liveId);
            if (liveFunData != null) {
                // When LiveEngineManager reports an open live and host data is present, that data
                // decides the result, even if self also sits on a seat.
                if (LiveEngineManager.INSTANCE.isOpenLive() && liveFunData.liveFunNjData != null) {
                    boolean canUse =  liveFunData.liveFunNjData.getAudioClient() == 2 ? false : true;
                    MethodTracer.o(20863);
                    return canUse;
                }
                List<LiveFunSeat> seats = liveFunData.seats;
                if (seats != null) {
                    for (LiveFunSeat liveFunSeat : seats) {
                        if (selfId == liveFunSeat.userId) {
                            boolean canUse =  liveFunSeat.audioClient == 2 ? false : true;
                            MethodTracer.o(20863);
                            return canUse;
                        }
                    }
                }
            }
        }
        MethodTracer.o(20863);
        return true;
    }


    public boolean isModeSixToEight() {
        return funModeType == 6 || funModeType == 7 || funModeType == 8;
    }

    /**
     * Rejects null input, a queue for a room other than the liveId field, and any timestamp that
     * is not strictly newer. For example, with 500 held, an incoming 500 is refused and 501
     * replaces it. When no queue is held, any timestamp is accepted.
     */
    public boolean updateWaitingUsers(LiveFunWaitingUsersBean newWaitingUsers) {
        if (newWaitingUsers == null) {
            return false;
        }
        if (liveId != newWaitingUsers.liveId) {
            return false;
        }
        if (waitingUsers != null && newWaitingUsers.timestamp <= waitingUsers.timestamp) {
            return false;
        }
        waitingUsers = newWaitingUsers;
        return true;
    }


    public boolean isModeEleven() {
        return funModeType == 11;
    }

    /**
     * Clears the flags without calling onVoiceStopped, so no duration is reported and
     * voiceStartTime keeps its old value.
     */
    public void resetVoiceState() {
        voiceOn = false;
        pendingVoiceTime = 0;
    }


    public boolean isModeNine() {
        return funModeType == 9;
    }

    public void clearWaitingUsers() {
        waitingUsers = null;
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }

    /**
     * clearAllData empties the seat map, sets the mode type to -1 and sets the unique id to 0. The
     * queue and its cached flag are then dropped separately, because clearAllData leaves them
     * alone.
     */
    public void exitFunMode() {
        MethodTracer.i(20849);
        funModeOn = false;
        funOpen = false;
        clearAllData();
        clearWaitingUsers();
        selfInWaitingQueue = false;
        MethodTracer.o(20849);
    }


    /**
     * Uses the same precedence as canUseAudio: host data under an open live first, then self's
     * seat. Returns 0 when neither gives a value.
     */
    public int getAudioClient() {
        MethodTracer.i(20864);
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        long selfId = LoginUserInfoUtil.getUserId();
        if (selfId == 0) {
            MethodTracer.o(20864);
            return 0;
        }
        if (hasFunData(liveId)) {
            LiveFunData liveFunData = liveFunDataMap.get(liveId);
            if (liveFunData != null && liveFunData.liveFunNjData != null && LiveEngineManager.INSTANCE.isOpenLive()) {
                int client = liveFunData.liveFunNjData.getAudioClient();
                MethodTracer.o(20864);
                return client;
            } else if (liveFunData != null) {
                List<LiveFunSeat> seats = liveFunData.seats;
                if (seats != null) {
                    for (LiveFunSeat liveFunSeat : seats) {
                        if (selfId == liveFunSeat.userId) {
                            MethodTracer.o(20864);
                            return liveFunSeat.audioClient;
                        }
                    }
                }
            }
        }
        MethodTracer.o(20864);
        return 0;
    }


    /**
     * Stamps only while voice is on. setVoiceOn sets voiceOn before calling here, so that path
     * always stamps.
     */
    public void recordVoiceStart() {
        MethodTracer.i(20855);
        if (FunModeManager.getInstance().isVoiceOn()) {
            voiceStartTime = System.currentTimeMillis();
        }
        MethodTracer.o(20855);
    }

    public int getFunModeType() {
        return funModeType;
    }

    /**
     * Stamps the end and reports at once, but only while voice is on; reportUserOpenEvent then
     * zeroes both stamps.
     */
    public void recordVoiceEnd() {
        MethodTracer.i(20856);
        if (FunModeManager.getInstance().isVoiceOn()) {
            voiceEndTime = System.currentTimeMillis();
            reportUserOpenEvent();
        }
        MethodTracer.o(20856);
    }

    /**
     * Converts the gap to whole seconds with integer division. For example, a start of 1000 and an
     * end of 3500 reports 2, while an end of 1800 gives 0 and nothing is sent. All stamps are
     * zeroed afterwards whether or not an event went out, so each start and end pair reports at
     * most once.
     */
    public void reportUserOpenEvent() {
        MethodTracer.i(20857);
        if (voiceEndTime > 0 && voiceStartTime > 0) {
            eventDuration = (voiceEndTime - voiceStartTime) / 1000;
            if (eventDuration > 0) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("eventTime", eventDuration);
                    jsonObject.put("liveId", liveId);
                    // The event body is a JSON string with the duration in seconds under eventTime
                    // and the liveId field.
                    UmsAgent.onEvent(ApplicationContext.getAppContext(), "EVENT_GROUP_USER_OPEN", jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        voiceStartTime = 0;
        voiceEndTime = 0;
        eventDuration = 0;
        MethodTracer.o(20857);
    }

    /**
     * Refreshes the cached funUniqueId from the room's funSwitch when present. Without it, the
     * last cached value comes back, which may have come from setFunUniqueId or from another room.
     */
    public long getFunUniqueId(long liveId) {
        MethodTracer.i(20836);
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).funSwitch != null) {
            funUniqueId = liveFunDataMap.get(liveId).funSwitch.uniqueId;
        }
        long result = funUniqueId;
        MethodTracer.o(20836);
        return result;
    }

    public void setChatJoined(boolean chatJoined) {
        this.chatJoined = chatJoined;
    }

    public void setGuessRoom(boolean guessRoom) {
        this.guessRoom = guessRoom;
    }

    public void setJoinState(int joinState) {
        this.joinState = joinState;
    }

    public void resetJoinState() {
        joinState = 0;
    }

    /**
     * Leaves the waiting queue, the voice timing and the play flags untouched.
     */
    public void clearAllData() {
        MethodTracer.i(20852);
        if (liveFunDataMap != null) {
            liveFunDataMap.clear();
        }
        resetFunModeType();
        setFunUniqueId(0L);
        MethodTracer.o(20852);
    }

    /**
     * Unlike isCurrentUserSinging, this does no mode check and counts whatever sing list the
     * current room holds.
     */
    public int getKtvSingCount() {
        MethodTracer.i(20867);
        LiveFunData liveFunData = liveFunDataMap.get(LivePlayerHelper.getInstance().getLiveId());
        if (liveFunData != null) {
            KTVPlayStateBean ktvInfos = liveFunData.ktvInfos;
            if (ktvInfos != null) {
                int size = ktvInfos.getSingList().size();
                MethodTracer.o(20867);
                return size;
            }
        }
        MethodTracer.o(20867);
        return 0;
    }

    /**
     * A live id of 0 or below is ignored.
     */
    public void removeLiveFunData(long liveId) {
        MethodTracer.i(20851);
        if (liveFunDataMap != null && liveId > 0 && liveFunDataMap.containsKey(liveId)) {
            liveFunDataMap.remove(liveId);
        }
        MethodTracer.o(20851);
    }

    /**
     * Returns null for a live id of 0 or below, as well as for a room with no entry.
     */
    public LiveFunData getLiveFunData(long liveId) {
        MethodTracer.i(20823);
        if (liveId > 0 && liveFunDataMap.containsKey(liveId)) {
            LiveFunData liveFunData = liveFunDataMap.get(liveId);
            MethodTracer.o(20823);
            return liveFunData;
        }
        MethodTracer.o(20823);
        return null;
    }

    /**
     * Turning the mode off also resets the type to -1, so every isModeX check then fails. Turning
     * it on keeps the current type.
     */
    public void setFunModeOn(boolean b) {
        MethodTracer.i(20842);
        funModeOn = b;
        if (!funModeOn) {
            resetFunModeType();
        }
        MethodTracer.o(20842);
    }

    /**
     * Writes the player's current room into the liveId field as a side effect. Unlike switchLive,
     * it keeps the waiting queue, so later updateWaitingUsers calls compare against this room.
     * Matches a seat in any state.
     */
    public LiveFunSeat getSeatOfUser(long userId) {
        MethodTracer.i(20826);
        liveId = LivePlayerHelper.getInstance().getLiveId();
        if (liveId == 0) {
            MethodTracer.o(20826);
            return null;
        }
        LiveFunSeat userSeat;
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && (liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null)) {
            Iterator iterator2 = liveFunDataMap.get(liveId).seats.iterator();
            while (iterator2.hasNext()) {
                LiveFunSeat liveFunSeat = (LiveFunSeat) iterator2.next();
                if (userId == liveFunSeat.userId) {
                    userSeat = liveFunSeat;
                    MethodTracer.o(20826);
                    return userSeat;
                }
            }
        }
        userSeat = null;
        MethodTracer.o(20826);
        return userSeat;
    }


    public void setFunModeType(int funModeType) {
        MethodTracer.i(20858);
        this.funModeType = funModeType;
        Logz.tag(TAG).d("--->funModeType=" + funModeType);
        MethodTracer.o(20858);
    }

    public long getLiveId() {
        return liveId;
    }

    public void setFunOpen(boolean b) {
        funOpen = b;
    }

    /**
     * Derived from list size, not from seat numbers: nine seats give 8. Returns 7 when the current
     * room has no seats.
     */
    public int getMaxSeatIndex() {
        MethodTracer.i(20848);
        long liveId = LivePlayerHelper.getInstance().getLiveId();
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null && !liveFunDataMap.get(liveId).seats.isEmpty()) {
            int indexOf = liveFunDataMap.get(liveId).seats.size() - 1;
            MethodTracer.o(20848);
            return indexOf;
        }
        MethodTracer.o(20848);
        return 7;
    }


    public void setLocked(boolean value) {
        locked = value;
    }


    /**
     * The returned bean always carries speakerUniqueId. Its userId and seat keep their bean
     * defaults when nothing matches.
     */
    public LiveSpeakerStateBean buildSpeakerState(long liveId, long speakerUniqueId) {
        MethodTracer.i(20837);
        LiveSpeakerStateBean speakerState = new LiveSpeakerStateBean();
        speakerState.uniqueId = speakerUniqueId;
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null) {
            LiveFunData liveFunData = liveFunDataMap.get(liveId);
            // uniqueId is (userId & 0xFFFF) * 100 + seat index; the carousel user sits on seat 99
            boolean isCarouselUserSpeaker = liveFunData != null
                    && liveFunData.liveCarouselRoom != null
                    && liveFunData.liveCarouselRoom.hasUser()
                    && (speakerUniqueId - 99) / 100 == (liveFunData.liveCarouselRoom.userPlus.user.userId & 0xFFFF);
            // For example, userId 70000 masks to 4464, so a uniqueId of 446403 minus seat 3,
            // divided by 100, gives 4464 and matches. Integer division drops the remainder, so the
            // first seat in list order whose masked user matches wins.
            if (liveFunData != null && isCarouselUserSpeaker) {
                speakerState.userId = liveFunData.liveCarouselRoom.userPlus.user.userId;
                speakerState.seat = 99;
            } else if (liveFunData != null && liveFunData.seats != null) {
                for (LiveFunSeat seat : liveFunData.seats) {
                    if ((speakerUniqueId - seat.seat) / 100 == (seat.userId & 0xFFFF)) {
                        speakerState.userId = seat.userId;
                        speakerState.seat = seat.seat;
                        break;
                    }
                }
            }
        }
        MethodTracer.o(20837);
        return speakerState;
    }

    /**
     * The count check runs before the put so it compares the stored entry with the incoming one. A
     * first entry for a room never posts. A null liveFunData stores nothing, but it counts as 0
     * active seats, so an event still posts if the old entry had any. The event is posted after
     * 500 ms.
     */
    public void putLiveFunData(long liveId, LiveFunData liveFunData) {
        MethodTracer.i(20850);
        if (isSeatCountChanged(liveId, liveFunData) ) {
            MyTaskExecutor.INSTANCE.executeDelayed(LiveSeatChangeEvent::post, 500L);
        }
        if (liveFunDataMap != null && liveFunData != null ) {
             liveFunDataMap.put(liveId, liveFunData);
        }
        MethodTracer.o(20850);
    }

    public int getAudioMode() {
        return audioMode;
    }

    /**
     * Also drops the queue, so updateWaitingUsers then accepts the new room's first queue with any
     * timestamp. The seat map is kept.
     */
    public void switchLive(long liveId) {
        this.liveId = liveId;
        selfInWaitingQueue = false;
        waitingUsers = null;
    }


    /**
     * Returns self's seat uniqueId on a seat in any state, and 0 when there is no logged-in id, no
     * data or no seat.
     */
    public long getUniqueIdOfUser(long liveId) {
        MethodTracer.i(20835);
        long selfId = LoginUserInfoUtil.getUserId();
        if (selfId == 0) {
            MethodTracer.o(20835);
            return 0;
        }
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null) {
            Iterator iterator = liveFunDataMap.get(liveId).seats.iterator();
            while (iterator.hasNext()) {
                LiveFunSeat liveFunSeat = (LiveFunSeat) iterator.next();
                if (selfId == liveFunSeat.userId) {
                    long j = liveFunSeat.uniqueId;
                    MethodTracer.o(20835);
                    return j;
                }
            }
        }
        MethodTracer.o(20835);
        return 0;
    }


    public void setAudioMode(int mode) {
        audioMode = mode;
    }


    /**
     * Only seats in state 3 or 4 count, so a self seat in another state also returns the sentinel.
     */
    public int getSeatIndexOfUser(long liveId) {
        MethodTracer.i(20833);
        // -100086 means "not on a seat"
        int seatIndex = -100086;
        long selfId = LoginUserInfoUtil.getUserId();
        if (selfId == 0) {
            MethodTracer.o(20833);
            return -100086;
        }
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null) {
            Iterator iterator = liveFunDataMap.get(liveId).seats.iterator();
            while (iterator.hasNext()) {
                LiveFunSeat liveFunSeat = (LiveFunSeat) iterator.next();
                if ((liveFunSeat.state == 3 || liveFunSeat.state == 4) && selfId == liveFunSeat.userId) {
                    seatIndex = liveFunSeat.seat;
                    MethodTracer.o(20833);
                    return seatIndex;
                }
            }
        }
        MethodTracer.o(20833);
        return seatIndex;
    }


    /**
     * Posts LiveUserMicGuideChangeEvent only when the value actually changes, so setting the same
     * value again posts nothing.
     */
    public void setMicGuideState(int micGuideState) {
        MethodTracer.i(20824);
        if (this.micGuideState != micGuideState) {
            this.micGuideState = micGuideState;
            LiveUserMicGuideChangeEvent.post();
        }
        MethodTracer.o(20824);
    }

    /**
     * Ids come back boxed, in seat-list order, for every seat whose userId is above 0, whatever
     * its state.
     */
    public List<Long> getUserIdsOnSeats(long liveId) {
        MethodTracer.i(20829);
        List<Long> userIds = new ArrayList<>();
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null) {
            Iterator iterator = liveFunDataMap.get(liveId).seats.iterator();
            while (iterator.hasNext()) {
                LiveFunSeat liveFunSeat = (LiveFunSeat) iterator.next();
                if (liveFunSeat.userId > 0) {
                    userIds.add(Long.valueOf(liveFunSeat.userId));
                }
            }
        }
        MethodTracer.o(20829);
        return userIds;
    }

    public void setSelfInWaitingQueue(boolean in) {
        selfInWaitingQueue = in;
    }

    /**
     * Counts by state 3 or 4, unlike getActiveSeats and getUserIdsOnSeats, which filter by user
     * id.
     */
    public int countActiveSeats(long liveId) {
        MethodTracer.i(20828);
        int count = 0;
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null) {
            Iterator iterator = liveFunDataMap.get(liveId).seats.iterator();
            while (iterator.hasNext()) {
                LiveFunSeat liveFunSeat = (LiveFunSeat) iterator.next();
                if (liveFunSeat.state == 3 || liveFunSeat.state == 4) {
                    count++;
                }
            }
        }
        MethodTracer.o(20828);
        return count;
    }

    public void setCarouselOn(boolean carouselOn) {
        this.carouselOn = carouselOn;
    }

    /**
     * Returns false when no entry is stored for the room. Example: stored states [3, 4, 0] give 2
     * and incoming [3, 0, 0] give 1, so the result is true. Only counts are compared, so users
     * swapping seats with the same count give false.
     */
    public boolean isSeatCountChanged(long liveId, LiveFunData newData) {
        MethodTracer.i(20860);
        int oldCount = 0;
        int newCount = 0;
        if ((liveFunDataMap != null && liveFunDataMap.containsKey(liveId)) && liveFunDataMap.get(liveId) != null && liveFunDataMap.get(liveId).seats != null) {
            for (LiveFunSeat seat : liveFunDataMap.get(liveId).seats) {
                if (seat.state == 3 || seat.state == 4) {
                    oldCount++;
                }
            }
            if (newData != null && newData.seats != null) {
                for (LiveFunSeat seat : newData.seats) {
                    if (seat.state == 3 || seat.state == 4) {
                        newCount++;
                    }
                }
            }
            boolean changed = newCount != oldCount;
            MethodTracer.o(20860);
            return changed;
        }
        MethodTracer.o(20860);
        return false;
    }

    public void setLastStateTime(long stateTime) {
        lastStateTime = stateTime;
    }

    public long getLastStateTime() {
        return lastStateTime;
    }

    public void setLastSwitchTime(long stateTime) {
        lastSwitchTime = stateTime;
    }

    public long getLastSwitchTime() {
        return lastSwitchTime;
    }

    public void setPendingTime(long pendingTime) {
        this.pendingTime = pendingTime;
    }

    /**
     * Looks for seat number 0 among the current room's occupied seats. getActiveSeats keeps only
     * user ids above 0, so a seat 0 found here always ends the loop. Without one, it returns
     * LivePlayerHelper's getOnlineCount value.
     */
    public long getSpeakerUserId() {
        MethodTracer.i(20861);
        List<LiveFunSeat> list = getActiveSeats(LivePlayerHelper.getInstance().getLiveId());
        if (list != null && !list.isEmpty()) {
            long userId = 0;
            for (LiveFunSeat seat : list) {
                if (seat.seat == 0) {
                    userId = seat.userId;
                    if (userId > 0) {
                        break;
                    }
                }
            }
            if (userId == 0) {
                LivePlayerHelper hlper = LivePlayerHelper.getInstance();
                long onlineCount = hlper.getOnlineCount();
                MethodTracer.o(20861);
                return onlineCount;
            }
            MethodTracer.o(20861);
            return userId;
        }
        LivePlayerHelper hlper2 = LivePlayerHelper.getInstance();
        long onlineCount2 = hlper2.getOnlineCount();
        MethodTracer.o(20861);
        return onlineCount2;
    }

    /**
     * voiceOn is set before recordVoiceStart, which checks it. Repeated true calls keep the first
     * start stamp. Every false call runs onVoiceStopped, which reports only when self is on the
     * mic and the stamps allow it.
     */
    public void setVoiceOn(boolean value) {
        MethodTracer.i(20853);
        voiceOn = value;
        if (value && pendingVoiceTime == 0) {
            pendingVoiceTime = System.currentTimeMillis();
            recordVoiceStart();
        }
        if (!value) {
            onVoiceStopped();
        }
        MethodTracer.o(20853);
    }
    public String tipText = "";

    /**
     * Takes seat 0's name from its liveUser, else from LiveUserCache, else the host name. The host
     * name is also used when no seat is occupied.
     */
    public String getSpeakerName() {
        MethodTracer.i(20862);
        List<LiveFunSeat> list = getActiveSeats(LivePlayerHelper.getInstance().getLiveId());
        String name = "";
        if (list != null && !list.isEmpty()) {
            for (LiveFunSeat seat : list) {
                if (seat.seat == 0 && seat.userId > 0) {
                    if (seat.liveUser != null) {
                        name = seat.liveUser.name;
                    } else if (LiveUserCache.getInstance().getCachedUser(seat.userId) != null) {
                        name = LiveUserCache.getInstance().getCachedUser(seat.userId).name;
                    }
                    break;
                }
            }
            // Also covers a null name on liveUser and a seat 0 that was never found.
            if (TextUtils.isNullOrEmpty(name)) {
                name = LivePlayerHelper.getInstance().getHostName();
            }
            MethodTracer.o(20862);
            return name;
        }
        String hostName = LivePlayerHelper.getInstance().getHostName();
        MethodTracer.o(20862);
        return hostName;
    }

    public void onVoiceFlagChanged(boolean isOn) {
    }

    public long getPendingTime() {
        return pendingTime;
    }

    public void onPendingFlagChanged(boolean isOn) {
    }

    // The room's play states that the fun data sets and the seat, console and palace views read.
    private boolean teamWarRunning = false;
    private boolean likeMomentStarted = false;
    private boolean likeMomentShowing = false;
    private int likeMomentState = 0;
    private boolean likeMomentPublished = false;
    private int likeMomentEndTime = 0;
    private boolean showConnectTip = true;
    private boolean showPrepareTip = true;
    private long palaceGameId = 0;
    private long palaceGameEndTime = 0;

    public boolean isTeamWarRunning() {
        return teamWarRunning;
    }

    public void setTeamWarRunning(boolean teamWarRunning) {
        this.teamWarRunning = teamWarRunning;
    }

    public boolean isLikeMomentStarted() {
        return likeMomentStarted;
    }

    /**
     * Whether the like moment's play screen shows now; the fun data poll posts the like moment
     * event again only while it does not.
     */
    public boolean isLikeMomentShowing() {
        return likeMomentShowing;
    }

    /** Set by the room screen when it opens the like moment's play screen, cleared when it ends. */
    public void setLikeMomentShowing(boolean likeMomentShowing) {
        this.likeMomentShowing = likeMomentShowing;
    }

    /**
     * The like moment's state as the host's pages last set it (1 while one runs; the guest's pick
     * screen sets 0 when it opens).
     */
    public void setLikeMomentState(int likeMomentState) {
        this.likeMomentState = likeMomentState;
    }

    /** Set once the host has published a like moment's result. */
    public void setLikeMomentPublished(boolean likeMomentPublished) {
        this.likeMomentPublished = likeMomentPublished;
    }

    /**
     * Whether the host's like moment page offers a restart instead of a first start: a result was
     * published and no like moment runs now.
     */
    public boolean shouldShowLikeMomentRestart() {
        // For example, published with state 0 gives true, and published with state 1 gives false.
        return likeMomentPublished && likeMomentState != 1;
    }

    /** When the running like moment ends; a result turns it back to 0. */
    public void setLikeMomentEndTime(int likeMomentEndTime) {
        this.likeMomentEndTime = likeMomentEndTime;
    }

    /** Whether the seat's connect tip may show; taking a seat (states 3, 4) turns it off. */
    public void setShowConnectTip(boolean showConnectTip) {
        this.showConnectTip = showConnectTip;
    }

    /** Whether the seat's prepare tip may show; leaving the seat (states 0-2) turns it off. */
    public void setShowPrepareTip(boolean showPrepareTip) {
        this.showPrepareTip = showPrepareTip;
    }

    public void setLikeMomentStarted(boolean likeMomentStarted) {
        this.likeMomentStarted = likeMomentStarted;
    }

    public long getPalaceGameId() {
        return palaceGameId;
    }

    /**
     * The fun data sets a palace game id only while its game runs, and 0 otherwise.
     */
    public boolean isPalaceGameRunning() {
        return palaceGameId > 0;
    }

    /**
     * The guests on the room's seats: seats holding a user who is not the room's host.
     */
    public int getOnSeatGuestCount(long liveId) {
        // Returns 0 for a live id of 0 or below or a room with no data. Seats count by user id,
        // whatever their state.
        int count = 0;
        LiveFunData liveFunData = getLiveFunData(liveId);
        if (liveFunData != null && liveFunData.seats != null) {
            for (LiveFunSeat seat : liveFunData.seats) {
                if (seat.userId > 0 && !seat.roomHost) {
                    count++;
                }
            }
        }
        return count;
    }

    public void setPalaceGameId(long palaceGameId) {
        this.palaceGameId = palaceGameId;
    }

    public long getPalaceGameEndTime() {
        return palaceGameEndTime;
    }

    public void setPalaceGameEndTime(long palaceGameEndTime) {
        this.palaceGameEndTime = palaceGameEndTime;
    }
}
