/*
 * Decides when to prompt the logged-in user in a live room to join a seat, and announces it on the
 * EventBus. start stores the room id and schedules a SeatGuideTask on LiveJobManager, stop clears
 * the room id and removes the task, and each run of the task calls checkJoinGuide. The guide is
 * allowed only for a logged-in user who is not already on a seat or waiting. The user must also
 * have been shown it fewer than 3 times, with more than 24 minutes since the last time. Both
 * limits come from LiveSharePreferencesUtil and are kept per user id.
 */
package com.zentezo.zalnera.live.service.roomSeat.manager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.roomSeat.event.LiveJoinSeatGuideEvent;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.livebusiness.common.managers.LiveJobManager;
import com.zentezo.zalnera.live.service.common.utils.LiveSharePreferencesUtil;
import com.dorvinia.cylavik.lzlogan.Logz;

import org.greenrobot.eventbus.EventBus;

public class JoinSeatGuideManager {

    private static final JoinSeatGuideManager instance = new JoinSeatGuideManager();

    /**
     * 0 means stopped: stop sets it, and checkJoinGuide then posts nothing.
     */
    private long roomId;

    private SeatGuideTask guideTask;

    private boolean shouldShowGuide(){
        MethodTracer.i(116364);
        if (!LoginUserInfoUtil.isLoggedIn()) {
            MethodTracer.o(116364);
            return false;
        }
        if (FunModeManager.getInstance().isUserOnSeat(roomId, LoginUserInfoUtil.getUserId())) {
            Logz.i("guide invaild,read seated");
            MethodTracer.o(116364);
            return false;
        }
        if (FunModeManager.getInstance().isWaiting(roomId)) {
            Logz.i("guide invaild,read isWating");
            MethodTracer.o(116364);
            return false;
        }
        long userId = LoginUserInfoUtil.getUserId();

        // The per-user count allows at most three guides. A count of 2 passes, and a count of 3
        // stops here.
        if (3 <= LiveSharePreferencesUtil.getJoinSeatGuideCount(userId)) {
            MethodTracer.o(116364);
            return false;
        }
        Logz.i("guide count vaild");
        long lastShownTime = LiveSharePreferencesUtil.getJoinSeatGuideTime(userId);
        // minimum gap since the last guide: 1,440,000 ms (24 minutes)
        if (System.currentTimeMillis() - lastShownTime > 1440000L){
            Logz.i("guide time vaild");
            MethodTracer.o(116364);
            return true;
        }
        MethodTracer.o(116364);
        return false;
    }

    private void checkJoinGuide(){
        MethodTracer.i(116363);
        // The task is marked finished before any check, whatever the outcome of this run.
        guideTask.setFinished(true);
        Logz.i("checkJoinGuide now");
        if (roomId > 0) {
            Logz.i("checkJoinGuide true");
            if (this.shouldShowGuide()) {
                // Records the showing before posting, so the count and time limits in
                // shouldShowGuide apply to the next check.
                LiveSharePreferencesUtil.saveJoinSeatGuideShown(LoginUserInfoUtil.getUserId());
                EventBus.getDefault().post(new LiveJoinSeatGuideEvent(roomId));
            }
        }
        MethodTracer.o(116363);
    }

    public void start(long roomId){
        MethodTracer.i(116361);
        this.roomId = roomId;
        // One task object is made and kept, and stop does not clear it, so a later start schedules
        // the same task again.
        if (guideTask == null) {
            guideTask = new SeatGuideTask(this);
        }
        LiveJobManager.getInstance().addJob(guideTask);
        MethodTracer.o(116361);
    }

    public void stop(){
        MethodTracer.i(116362);
        roomId = 0;
        if (guideTask != null){
            // Removes every scheduled SeatGuideTask, matched by type rather than by this instance.
            LiveJobManager.getInstance().removeJobs(runnable->{
                return isGuideTask(runnable);
            });
        }
        MethodTracer.o(116362);
    }

    private static class SeatGuideTask extends LiveJobManager.WeakRepeatTask<JoinSeatGuideManager> {
        private static long intervalSeconds = 30;

        private SeatGuideTask(JoinSeatGuideManager manager) {
            // 30 is passed as the interval argument, together with the manager.
            super(manager, intervalSeconds, false, false);
        }

        @Override
        public void runWithManager(JoinSeatGuideManager manager) {
            MethodTracer.i(116359);
            if (manager != null) {
                manager.checkJoinGuide();
            }
            MethodTracer.o(116359);
        }
    }

    private static boolean isGuideTask(LiveJobManager.RepeatTask runnable) {
        return runnable instanceof JoinSeatGuideManager.SeatGuideTask;
    }

    public static JoinSeatGuideManager getInstance(){
        return instance;
    }

}
