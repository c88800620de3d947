/*
 * Keeps, in one process-wide instance, the state of the live room being watched: room id, host and
 * guest ids and user, play and push URLs, timing values, room-opening options and mode flags.
 * Several setters also push their value into the live module's own helper of the same name, so
 * both helpers hold the same room id, host id and user. setLiveId starts a new session id and ties
 * this helper's EventBus registration to the room: a nonzero id registers it, and zero unregisters
 * it. resetLiveData zeroes the room fields and unregisters. While registered, the helper answers
 * each LivePromptEvent with the current room id.
 */
package com.dorvinia.cylavik.livebusiness.liveplayer;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.livebusiness.common.base.events.LivePromptEvent;
import com.zentezo.zalnera.live.service.common.bean.LiveReturnRoomData;
import com.dorvinia.cylavik.livebusiness.live.views.activitys.LiveStudioActivity;
import com.dorvinia.cylavik.livebusiness.livehome.utils.GuestGuideHelper;
import com.zentezo.zalnera.live.component.common.activity.MyLiveStudioActivity;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LivePlayerHelper {
    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully built
     * helper, not a partly constructed one.
     */
    private static volatile LivePlayerHelper instance;
    private boolean isGuestMode;
    private UserPlus guestUser;
    private long guestId;
    private long startTime;
    private long liveId;
    private long lastPosition;
    private int playMode;
    private boolean isPlaying;
    private boolean isSwitching;
    private long hostId;
    private LiveReturnRoomData roomData;
    private String pendingText;
    private boolean guestEnabled = false;
    private boolean isOpening = false;
    private long heartbeatTime;
    /**
     * Replaced by a fresh random UUID on every setLiveId call, even setLiveId(0); resetLiveData
     * leaves it as it was.
     */
    public String sessionId;
    public String categoryDesc = "";
    private long connectTime;
    private boolean isLinking;
    private long joinTime;
    private String notice = "";
    private String playUrl;
    private String pushUrl;
    // The room entry the room screen sets: cleared on each room switch.
    private boolean joined;
    private boolean entered;
    private boolean pageCreated;
    private boolean homeTopMatch;
    private long followTargetUserId;
    private long targetGuestUid;
    private long prevLiveId;
    private int fromType;
    private String applySeatBeforeText;
    private String applySeatAfterText;

    private LivePlayerHelper() {
        PPLogUtil.logFormatted(" LivePlayerHelper init");
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the helper exists, and the
     * inner check stops two threads that both saw null from each building one.
     */
    public static LivePlayerHelper getInstance() {
        MethodTracer.i(114883);
        if (null == instance) {
            synchronized (LivePlayerHelper.class) {
                if (null == instance) {
                    instance = new LivePlayerHelper();
                }
            }
        }
        MethodTracer.o(114883);
        return instance;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public void setSwitching(boolean isSwitching) {
        this.isSwitching = isSwitching;
    }

    public void setPlayMode(int mode) {
        this.playMode = mode;
    }

    public void setGuestEnabled(boolean enabled) {
        this.guestEnabled = enabled;
    }

    public void setOpening(boolean opening) {
        isOpening = opening;
    }

    public void setHeartbeatTime(long heartbeatTime) {
        this.heartbeatTime = heartbeatTime;
    }

    /**
     * Synchronized on the helper, unlike the other setters, so two room changes do not interleave
     * their store, mirror, session and registration steps.
     */
    public synchronized void setLiveId(long liveId) {
        MethodTracer.i(114885);
        PPLogUtil.logFormatted("LivePlayerHelper.getInstance() setLiveId call with liveId = %s", liveId);
        this.liveId = liveId;
        // the live module's components (gift panel, seats, chat) read the room from its helper
        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().setLiveId(liveId);
        sessionId = UUID.randomUUID().toString();
        // Any nonzero id registers, negative ones too, while isInLive counts only ids above 0. The
        // isRegistered check matters because EventBus throws when the same subscriber registers
        // twice, which a room switch from 5 to 6 would otherwise do.
        if (liveId != 0) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        MethodTracer.o(114885);
    }

    public void setLinking(boolean linking) {
        isLinking = linking;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    /**
     * Mirrors the id into the live module's helper; resetLiveData zeroes both.
     */
    public void setHostId(long hostId) {
        this.hostId = hostId;
        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().setHostId(hostId);
    }

    public void setRoomData(LiveReturnRoomData roomData) {
        this.roomData = roomData;
    }

    public void setLastPosition(long lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    public void setGuestId(long guestId) {
        this.guestId = guestId;
        // the room's host user; the live module's helper keeps it as onlineCount and hostUser
        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().setOnlineCount(guestId);
    }

    /**
     * Also hands the same object to the live module's helper as its host user; getGuestName reads
     * from the user set here.
     */
    public void setGuestUser(UserPlus guestUser) {
        this.guestUser = guestUser;
        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().setHostUser(guestUser);
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String getNotice() {
        return notice;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public long getLastPosition() {
        return lastPosition;
    }

    public int getPlayMode() {
        return playMode;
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

    public long getStartTime() {
        return startTime;
    }

    public long getConnectTime() {
        return connectTime;
    }

    public long getGuestId() {
        return guestId;
    }

    /**
     * Returns the empty string, not null, when there is no guest user or it has no user object;
     * otherwise the name is returned as stored.
     */
    public String getGuestName() {
        if (null != guestUser && null != guestUser.user) {
            return guestUser.user.name;
        }
        return "";
    }

    public UserPlus getGuestUser() {
        return guestUser;
    }

    /**
     * Runs on the main thread, and only between a nonzero setLiveId and the next setLiveId(0) or
     * resetLiveData, since only then is the helper registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLivePromptEvent(LivePromptEvent event) {
        MethodTracer.i(114886);
        event.showPromptForLive(liveId);
        MethodTracer.o(114886);
    }

    /**
     * Boxes the primitive flag, so the result is never null; it is false until
     * setGuestEnabled(true).
     */
    public Boolean getGuestEnabled() {
        MethodTracer.i(114888);
        Boolean enabled = guestEnabled;
        MethodTracer.o(114888);
        return enabled;
    }

    public boolean isGuestMode() {
        return isGuestMode;
    }

    public boolean isSwitching() {
        return isSwitching;
    }

    /**
     * True when the activity task manager reports either of the two studio activity classes
     * running.
     */
    public boolean isLiveStudioShowing() {
        MethodTracer.i(114884);
        boolean isShowing = ActivityTaskManager.getInstance().isActivityRunning(LiveStudioActivity.class, MyLiveStudioActivity.class);
        MethodTracer.o(114884);
        return isShowing;
    }

    public boolean isLinking() {
        return isLinking;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * Zeroes the room, host, guest and timing values and empties the notice and pending text. It
     * leaves the guest user, URLs, room data, session id and the other flags as they were. Calls
     * on the live module's helper and through setGuestId keep that helper in step; setGuestId(0)
     * also hands 0 to its setOnlineCount.
     */
    public void resetLiveData() {
        MethodTracer.i(114887);
        PPLogUtil.logFormatted("reset live data");
        GuestGuideHelper.getInstance().reset();
        this.hostId = 0;
        pendingText = "";
        notice = "";
        setPlaying(false);
        // Assigned directly instead of through setLiveId, so no new session id is drawn;
        // registration is handled by the unregister step below.
        liveId = 0;
        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().setLiveId(0);
        com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper.getInstance().setHostId(0);
        setGuestId(0);
        setStartTime(0);
        setLastPosition(0);
        // Unregistering stops prompt events for the old room; the check skips the call when the
        // helper was not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        MethodTracer.o(114887);
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setGuestMode(boolean guestMode) {
        isGuestMode = guestMode;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
    }

    public void setEntered(boolean entered) {
        this.entered = entered;
    }

    public void setPageCreated(boolean pageCreated) {
        this.pageCreated = pageCreated;
    }

    public void setHomeTopMatch(boolean homeTopMatch) {
        this.homeTopMatch = homeTopMatch;
    }

    /** The user the room was opened for (followed from the home, or preselected in the gift panel). */
    public void setFollowTargetUserId(long followTargetUserId) {
        this.followTargetUserId = followTargetUserId;
    }

    /**
     * The gift receiver preselected when the room opens with one: the user the room was opened
     * for (the starter's receiver mode puts no other user in the intent).
     */
    public long getReceiverId() {
        return followTargetUserId;
    }

    /** The guest the room was dispatched to (the room's apply-seat guide names it). */
    public void setTargetGuestUid(long targetGuestUid) {
        this.targetGuestUid = targetGuestUid;
    }

    public void setPrevLiveId(long prevLiveId) {
        this.prevLiveId = prevLiveId;
    }

    /** How the room was opened ({@code LiveFromType}); 0 when not said. */
    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public int getFromType() {
        return fromType;
    }

    /** The apply-seat guide's texts the room was opened with. */
    public void setApplySeatBeforeText(String applySeatBeforeText) {
        this.applySeatBeforeText = applySeatBeforeText;
    }

    public void setApplySeatAfterText(String applySeatAfterText) {
        this.applySeatAfterText = applySeatAfterText;
    }

    /** Whether the helper holds a room (its live id is set). */
    public boolean isInLive() {
        return liveId > 0;
    }

    /** The current room's start and end time, as the cached live holds them (0 when unknown). */
    public long getLiveStartTime() {
        Live live = LiveCache.getInstance().getLive(liveId);
        return live != null ? live.startTime : 0L;
    }

    /**
     * Same lookup as getLiveStartTime, made afresh each call against the current liveId; returns 0
     * when the cache holds no live for it.
     */
    public long getLiveEndTime() {
        Live live = LiveCache.getInstance().getLive(liveId);
        return live != null ? live.endTime : 0L;
    }
}
