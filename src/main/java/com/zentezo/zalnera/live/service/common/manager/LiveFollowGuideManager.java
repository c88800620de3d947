/*
 * Runs a once-a-minute check while a live room plays and posts a follow-guide chat event at
 * configured run counts, as long as the listener is not the room's host and does not follow them.
 * It also decides whether an exit guide applies and which text it shows. startGuide resets the
 * counters and queues a GuideTask in LiveJobManager, which holds this manager weakly and calls
 * checkAndShowGuide every 60 seconds on the timer's background thread. Each check adds one to
 * showCount and cancels the task after the last trigger. The flags callers set (enabled, paused,
 * lastShownTime) feed shouldShowExitGuide and getGuideText.
 */
package com.zentezo.zalnera.live.service.common.manager;

import android.text.TextUtils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomChat.event.LiveFollowGuideMessageEvent;
import com.zentezo.zalnera.live.service.common.datastore.LiveCache;
import com.zentezo.zalnera.live.service.common.utils.LivePlayerHelper;
import com.zalnera.base.utils.DeviceIdUtil;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.base.models.bean.UserPlus;
import com.dorvinia.cylavik.common.base.models.bean.live.ABTestConfigEntity;
import com.dorvinia.cylavik.common.base.models.bean.live.CommentGuideListenDurationEntity;
import com.dorvinia.cylavik.common.base.models.bean.live.Live;
import com.dorvinia.cylavik.common.base.models.bean.live.LiveSubscribeGuideEntity;
import com.dorvinia.cylavik.common.base.models.db.UserPlusStorage;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.commonbusiness.base.utils.UserUtil;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class LiveFollowGuideManager {
    /**
     * The two values triggerState takes; they are public and not final, so callers can reassign
     * them.
     */
    public static int DEFAULT_TRIGGER_STATE = 0;
    public static int SHOWN_TRIGGER_STATE = 1;
    /** The kind of guide shown as a line in the room's chat. */
    public static final int GUIDE_CHAT_MESSAGE = 1;
    private static volatile LiveFollowGuideManager instance;

    /**
     * When false, a due trigger is recorded in triggerState instead of being posted.
     */
    private boolean enabled = true;

    private int triggerState = DEFAULT_TRIGGER_STATE;
    /**
     * Stored for callers by startGuide and reset to 0 whenever the job is cancelled.
     */
    private long jobStartTime = 0L;
    /**
     * Number of check runs since startGuide, so run n sees the value n-1.
     */
    private int showCount = 0;
    /**
     * showCount values at which the guide is posted; the last entry also ends the job.
     */
    private List triggerTimes = new ArrayList();
    private List hints = new ArrayList();
    /**
     * Counts as meeting the listen-time condition for the exit guide.
     */
    private boolean paused = false;
    /**
     * Start point for the listen time measured in isListenDurationReached.
     */
    private long lastShownTime = 0L;
        private boolean showing = false;
    private boolean ended = false;

    /**
     * The most recently queued task; cancelJob finds tasks by type, not through this field.
     */
    private GuideTask guideTask;

    private LiveFollowGuideManager() {
        // The built-in triggers post on run counts 1, 3 and 5.
        triggerTimes.add(1);
        triggerTimes.add(3);
        triggerTimes.add(5);
        hints.add(ApplicationContext.getAppContext().getString(R.string.live_follow_guide_text));
        hints.add(ApplicationContext.getAppContext().getString(R.string.live_follow_guide_thank_listen_text));

        // When config has a comment guide, its lists replace both built-in lists completely.
        LiveSubscribeGuideEntity entity = ModuleServiceUtil.HostService.hostModuleService.getLiveSubscribeGuideEntity();
        if (entity != null) {
            if (entity.commentGuide != null) {
                CommentGuideListenDurationEntity durationEntity = entity.commentGuide.getListenDuration();
                triggerTimes = durationEntity.triggerTime;
                hints = durationEntity.hints;
            }
        }
    }

    /**
     * Double-checked locking on the volatile field, so the constructor runs at most once.
     */
    public static LiveFollowGuideManager getInstance() {
        MethodTracer.i(19808);
        if (instance == null) {
            synchronized (LiveFollowGuideManager.class) {
                if (instance == null) {
                    instance = new LiveFollowGuideManager();
                }
            }
        }
        MethodTracer.o(19808);
        return instance;
    }

    public boolean isInTestBucket() {
        MethodTracer.i(19819);
        ABTestConfigEntity abTestConfigEntity = ModuleServiceUtil.HostService.hostModuleService.getAbTestConfigEntity();
        if (abTestConfigEntity != null && abTestConfigEntity.liveEndGuide != null) {
            // hashCode() can be negative, so the remainder is made non-negative; the bucket
            // ranges from 0 to 99.
            int bucket = Math.abs(DeviceIdUtil.getDeviceId().hashCode() % 100);
            // For example, hash -257 gives bucket 57, which is outside the test group when
            // testBoundary is 30; buckets 0 to 29 would be in it.
            boolean result = bucket < abTestConfigEntity.liveEndGuide.testBoundary;
            MethodTracer.o(19819);
            return result;
        }
        MethodTracer.o(19819);
        return false;
    }

    public boolean isShowing() {
        return showing;
    }

    public boolean isEnded() {
        return ended;
    }

    public boolean isUserFollowed(long userId) {
        MethodTracer.i(19818);
        // Any exception during the lookup is swallowed, and the user then counts as not followed.
        try {
            UserPlus userPlus = UserPlusStorage.getInstance().getUserPlus(userId);
            if (userPlus != null && UserUtil.isFollowedUser(userPlus.user.userId)) {
                MethodTracer.o(19818);
                return true;
            }
        } catch (Exception e) {

        }
        MethodTracer.o(19818);
        return false;
    }

    public boolean shouldShowExitGuide() {
        MethodTracer.i(19815);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        if (live == null) {
            MethodTracer.o(19815);
            return false;
        }
        boolean isSelfAnchor = LoginUserInfoUtil.isCurrentUser(live.jockey);
        // Being paused replaces the listen-time condition, so a paused listener qualifies at once.
        boolean isEnterDuration = isListenDurationReached() || paused;
        boolean result = isEnterDuration && !isSelfAnchor && !isUserFollowed(live.jockey);
        MethodTracer.o(19815);
        return result;
    }

    public int getTriggerState() {
        return triggerState;
    }

    public boolean isPaused() {
        return paused;
    }

    public void stop() {
        MethodTracer.i(19820);
        cancelJob();
        MethodTracer.o(19820);
    }

    public void setShowing(boolean showing) {
        this.showing = showing;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    public void setLastShownTime(long lastShownTime) {
        this.lastShownTime = lastShownTime;
    }

    public void setTriggerState(int triggerState) {
        this.triggerState = triggerState;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * A guide of the given kind was shown: a trigger that was kept for it (SHOWN_TRIGGER_STATE)
     * is used up.
     */
    public void markGuideShown(int guide) {
        triggerState = DEFAULT_TRIGGER_STATE;
    }

    private boolean isListenDurationReached() {
        MethodTracer.i(19814);
        // The minimum listen time is in minutes and defaults to 10 when config gives none.
        int minTime = 10;
        LiveSubscribeGuideEntity liveSubscribeGuideEntity = ModuleServiceUtil.HostService.hostModuleService.getLiveSubscribeGuideEntity();
        if (liveSubscribeGuideEntity != null && liveSubscribeGuideEntity.exitGuide != null && liveSubscribeGuideEntity.exitGuide.listenDuration != null) {
            minTime = liveSubscribeGuideEntity.exitGuide.listenDuration.minTime;
        }
        // With minTime 10 the threshold is 600000 ms; while lastShownTime is still 0, any current
        // clock passes it.
        boolean result = System.currentTimeMillis() - lastShownTime >= minTime * 60 * 1000;
        MethodTracer.o(19814);
        return result;
    }

    public String getGuideText() {
        MethodTracer.i(19816);
        LiveSubscribeGuideEntity liveSubscribeGuideEntity = ModuleServiceUtil.HostService.hostModuleService.getLiveSubscribeGuideEntity();
        String defaultText;
        // Picks the built-in text first; later assignments override earlier ones.
        if (paused && shouldShowExitGuide()) {
            defaultText = ApplicationContext.getAppContext().getString(R.string.live_follow_guide_thank_gift_text);
        } else {
            defaultText = ApplicationContext.getAppContext().getString(R.string.live_exit_content);

        }
        // The listen-duration text overrides the after-pay text when both conditions hold.
        if (isListenDurationReached() && shouldShowExitGuide()) {
            defaultText = ApplicationContext.getAppContext().getString(R.string.live_exit_follow_guide);
        }
        // Config hints are used only when their first entry is non-empty, and they follow the same
        // order, so the listen-duration hint wins last.
        if (liveSubscribeGuideEntity != null && liveSubscribeGuideEntity.exitGuide != null) {
            if (paused && shouldShowExitGuide()) {
                if (liveSubscribeGuideEntity.exitGuide.afterPay != null && liveSubscribeGuideEntity.exitGuide.afterPay.hints != null
                        && !liveSubscribeGuideEntity.exitGuide.afterPay.hints.isEmpty()
                        && !TextUtils.isEmpty(liveSubscribeGuideEntity.exitGuide.afterPay.hints.get(0))) {
                    defaultText = liveSubscribeGuideEntity.exitGuide.afterPay.hints.get(0);
                }
            }
            if (isListenDurationReached() && shouldShowExitGuide()) {
                if (liveSubscribeGuideEntity.exitGuide.listenDuration != null && liveSubscribeGuideEntity.exitGuide.listenDuration.hints != null
                        && !liveSubscribeGuideEntity.exitGuide.listenDuration.hints.isEmpty()
                        && !TextUtils.isEmpty(liveSubscribeGuideEntity.exitGuide.listenDuration.hints.get(0))) {
                    defaultText = liveSubscribeGuideEntity.exitGuide.listenDuration.hints.get(0);
                }
            }
        }
        MethodTracer.o(19816);
        return defaultText;
    }

    public String getRandomHint() {
        MethodTracer.i(19813);
        Random random = new Random();
        // Falls back to the built-in hint when config supplies an empty list.
        if (hints.isEmpty()) {
            MethodTracer.o(19813);
            return ApplicationContext.getAppContext().getString(R.string.live_follow_guide_text);
        }
        // Each configured hint has an equal chance.
        int index = random.nextInt(hints.size());
        String hint = (String) hints.get(index);
        MethodTracer.o(19813);
        return hint;
    }

    public long getJobStartTime() {
        return jobStartTime;
    }

    private void cancelJob() {
        MethodTracer.i(19810);
        jobStartTime = 0L;

        // removeTasks stops at the first match, so only one GuideTask, from any manager, is
        // removed per call.
        LiveJobManager.getInstance().removeTasks(new LiveJobManager.RemoveTask() {
            @Override
            public boolean canRemove(LiveJobManager.RepeatTask task) {
                return task instanceof GuideTask;
            }
        });
        MethodTracer.o(19810);
    }

    private boolean isGuideFinished(boolean isSelfAnchor) {
        MethodTracer.i(19812);
        // With triggers [1,3,5] the guide counts as finished once showCount reaches 5; an empty
        // list counts as finished straight away.
        boolean result = !isSelfAnchor && triggerTimes.size() > 0 && showCount >= (int) triggerTimes.get(triggerTimes.size() - 1);
        MethodTracer.o(19812);
        return result || triggerTimes.size() == 0;
    }

    private void checkAndShowGuide() {
        MethodTracer.i(19811);
        Live live = LiveCache.getInstance().getLive(LivePlayerHelper.getInstance().getLiveId());
        // When the current user hosts the room, nothing is posted and showCount stays as it is, so
        // the task keeps ticking.
        if (live != null && !LoginUserInfoUtil.isCurrentUser(live.jockey)) {
            // With the defaults the guide is posted on the 2nd, 4th and 6th runs, about 2, 4 and 6
            // minutes after the task is added.
            if (triggerTimes.contains(showCount)) {
                if (enabled) {
                    if (!isUserFollowed(live.jockey)) {
                        EventBus.getDefault().post(new LiveFollowGuideMessageEvent(LiveFollowGuideMessageEvent.followGuideCount));
                    }
                } else {
                    // Keeps the trigger for later; markGuideShown puts triggerState back to the
                    // default.
                    triggerState = SHOWN_TRIGGER_STATE;
                }
            }
            // Checked before the increment, so with the defaults the job is cancelled on the 6th
            // run, right after the last post.
            if (isGuideFinished(false)) {
                cancelJob();
            }
            showCount++;
        }
        MethodTracer.o(19811);
    }

    public void startGuide(long startTime) {
        MethodTracer.i(19809);
        // Cancelling first removes an earlier GuideTask before the counters reset and a new one is
        // queued.
        cancelJob();

        jobStartTime = startTime;
        showCount = 0;
        paused = false;
        showing = false;
        ended = false;

        guideTask = new GuideTask(this);
        LiveJobManager.getInstance().addTask(guideTask);
        MethodTracer.o(19809);

    }

    private static class GuideTask extends LiveJobManager.WeakRepeatTask<LiveFollowGuideManager> {
        /**
         * Seconds between checks.
         */
        private static long intervalSeconds = 60L;

        private GuideTask(LiveFollowGuideManager target) {
            // Runs off the UI thread and not at add time, so the first check comes one full
            // interval after startGuide.
            super(target, intervalSeconds, false, false);
        }

        @Override
        public void onTargetRun(Object target) {
            MethodTracer.i(19807);
            checkGuide((LiveFollowGuideManager) target);
            MethodTracer.o(19807);
        }

        public void checkGuide(LiveFollowGuideManager liveFollowGuideManager) {
            MethodTracer.i(19806);
            liveFollowGuideManager.checkAndShowGuide();
            MethodTracer.o(19806);
        }
    }
}
