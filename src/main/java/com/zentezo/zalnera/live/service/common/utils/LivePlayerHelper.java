/*
 * Holds the state of the live room the user is in, such as room and host ids, counts, flags and
 * display text, in one process-wide instance reached through getInstance(). Room screens write it
 * through the setters and read it back elsewhere, and most members are plain field access with no
 * checks. setLiveId ties the instance to a room: it issues a fresh session id and subscribes the
 * instance to the default EventBus while the id is non-zero. resetLiveData clears the per-room
 * ids, counts and text and drops that subscription, so prompt events stop reaching this instance.
 */
package com.zentezo.zalnera.live.service.common.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;
import com.zentezo.zalnera.live.service.common.bean.LiveReturnRoomData;
import com.zentezo.zalnera.live.service.common.event.LivePromptEvent;
import com.zentezo.zalnera.live.service.common.manager.GuestGuideHelper;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p>描述：
 * 直播间主播信息，是否开始直播帮助类
 * </p>
 */
public class LivePlayerHelper {
    private boolean guideVisible = false;
    private boolean guestMode = false;
    /** Whether the room is in the mini game mode; the fun data clears it when the room leaves that mode. */
    private boolean miniGameMode = false;
    /**
     * Lazily created by getInstance(). It is volatile, so the double-checked lock makes
     * the construction visible to other threads.
     */
    private static volatile LivePlayerHelper instance;
    private String promptText = "";
    private boolean liveStarted;
    private boolean inRoom;
    /**
     * 当前直播间Id
     */
    private long liveId;
    private long hostId;
    private LiveReturnRoomData roomData;
    private UserPlus hostUser;
    private long likeCount;
    private long watchCount;
    private long onlineCount;
    private boolean micEnabled;
    private boolean fullScreen = false;
    private long liveDuration;
    private long startTime;
    private String roomCover;
    private String roomTitle;
    private long joinTime;
    private int seatCount;
    private String lastNotice;
    private long maxSeats;
    /**
     * A random UUID string renewed on every setLiveId call, including repeats of the same id and
     * zero; resetLiveData leaves it unchanged.
     */
    public String liveSessionId;
    /**
     * The room's category text that the room's play reports carry; nothing sets it yet, so they
     * send it empty.
     */
    public String categoryDesc = "";

    public void setPromptText(String promptText) {
        this.promptText = promptText;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setMicEnabled(boolean b) {
        this.micEnabled = b;
    }

    public void setSeatCount(int seatCount) {
        this.seatCount = seatCount;
    }

    public void setGuideVisible(boolean visible) {
        guideVisible = visible;
    }

    public void setMiniGameMode(boolean miniGameMode) {
        this.miniGameMode = miniGameMode;
    }

    public boolean isMiniGameMode() {
        return miniGameMode;
    }

    public void setGuestMode(boolean guestMode) {
        this.guestMode = guestMode;
    }


    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setMaxSeats(long maxSeats) {
        this.maxSeats = maxSeats;
    }

    /**
     * Synchronized so that the session id and the EventBus subscription change together. A
     * non-zero id registers the instance, and the isRegistered check stops a second registration,
     * which EventBus rejects with an exception; zero unregisters it, which stops onLivePromptEvent
     * from firing. Example: setLiveId(1001) registers and sets a new session id, and a later
     * setLiveId(0) unregisters and still sets another new one.
     */
    public synchronized void setLiveId(long liveId) {
        MethodTracer.i(20196);
        PPLogUtil.logFormatted("LivePlayerHelper.getInstance() setLiveId call with liveId = %s", liveId);
        this.liveId = liveId;
        liveSessionId = UUID.randomUUID().toString();
        if (liveId != 0) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        MethodTracer.o(20196);
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public void setLiveStarted(boolean liveStarted) {
        this.liveStarted = liveStarted;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setRoomData(LiveReturnRoomData roomData) {
        this.roomData = roomData;
    }

    public void setLiveDuration(long liveDuration) {
        this.liveDuration = liveDuration;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public void setWatchCount(long watchCount) {
        this.watchCount = watchCount;
    }

    public void setOnlineCount(long onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setHostUser(UserPlus hostUser) {
        this.hostUser = hostUser;
    }

    public String getRoomCover() {
        return roomCover;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getPromptText() {
        return promptText;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public int getSeatCount() {
        return seatCount;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public long getLiveId() {
        return liveId;
    }

    public long getHostId() {
        return hostId;
    }

    public LiveReturnRoomData getRoomData() {
        return roomData;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public long getWatchCount() {
        return watchCount;
    }

    public long getOnlineCount() {
        return onlineCount;
    }

    /**
     * Returns an empty string when the host user or its nested user is unset; otherwise it returns
     * the nested user's name as stored.
     */
    public String getHostName() {
        if (hostUser != null && hostUser.user != null) {
            return hostUser.user.name;
        }
        return "";
    }

    /**
     * The first check runs without the lock so later calls skip locking once the instance exists;
     * the second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static LivePlayerHelper getInstance() {
        MethodTracer.i(20194);
        if (instance == null) {
            synchronized (LivePlayerHelper.class) {
                if (instance == null) {
                    instance = new LivePlayerHelper();
                }
            }
        }
        LivePlayerHelper livePlayerHelper = instance;
        MethodTracer.o(20194);
        return livePlayerHelper;
    }

    /**
     * Private, so getInstance() is the only way to obtain one.
     */
    private LivePlayerHelper() {
        PPLogUtil.logFormatted(" LivePlayerHelper init");
    }

    /**
     * Runs on the main thread, and only while a non-zero setLiveId has registered the instance; it
     * hands the event the current live id through showPromptForLive.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePromptEvent(LivePromptEvent livePromptEvent) {
        MethodTracer.i(20197);
        livePromptEvent.showPromptForLive(this.liveId);
        MethodTracer.o(20197);
    }

    public UserPlus getHostUser() {
        return hostUser;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public Boolean getGuideVisible() {
        MethodTracer.i(20199);
        Boolean bool = guideVisible;
        MethodTracer.o(20199);
        return bool;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isMicEnabled() {
        return micEnabled;
    }

    /**
     * Asks the activity task manager whether either of the two studio activity classes is running;
     * no room state held here is consulted.
     */
    public boolean isLiveActivityOnTop() {
        MethodTracer.i(20195);
        boolean isRunning = ActivityTaskManager.getInstance().isActivityRunning(LiveStudioActivity.class, MyLiveStudioActivity.class);
        MethodTracer.o(20195);
        return isRunning;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public boolean isLiveStarted() {
        return liveStarted;
    }

    /**
     * Clears the host id, live id, online and like counts, duration, prompt text, last notice and
     * started flag, resets the guest guide helper and unsubscribes from EventBus. It writes liveId
     * directly rather than through setLiveId, so no new session id is made. inRoom, room data,
     * host user, watch count, seats, cover and title keep their values and must be set separately.
     */
    public void resetLiveData() {
        MethodTracer.i(20198);
        PPLogUtil.logFormatted("reset live data");
        GuestGuideHelper.getInstance().reset();
        hostId = 0;
        lastNotice = "";
        promptText = "";
        liveStarted = false;
        liveId = 0;
        onlineCount = 0;
        likeCount = 0;
        liveDuration = 0;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(20198);
    }

    public void setRoomCover(String roomCover) {
        this.roomCover = roomCover;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }
}
