package com.zentezo.zalnera.live.service.roomChat.mvp.presenter;

import android.content.Context;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.service.common.bean.ResponseLiveCommentsData;
import com.zentezo.zalnera.live.service.common.bean.ResponseLiveCommentsWrapper;
import com.zentezo.zalnera.live.service.common.contract.BaseCallback;
import com.zentezo.zalnera.live.service.common.contract.BaseWeakCallback;
import com.zentezo.zalnera.live.service.common.log.LiveChatLogProvider;
import com.zentezo.zalnera.live.service.common.log.LiveRoomLogServiceProvider;
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager;
import com.zentezo.zalnera.live.service.roomChat.bean.LiveComment;
import com.zentezo.zalnera.live.service.roomFloat.bean.EnterLiveRoomNotice;
import com.zentezo.zalnera.live.service.roomChat.mvp.contract.LiveMainCommentContract;
import com.zentezo.zalnera.live.service.roomChat.mvp.model.LiveMainCommentModel;
import com.zentezo.zalnera.live.service.roomFloat.LiveFloatScreenComponent;
import com.zentezo.zalnera.live.service.roomGift.event.LiveChatUpdateEvent;
import com.zentezo.zalnera.live.service.roomSeat.bean.UserRelationPatRecord;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.bean.LiveUser;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IHostModuleService;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveMainCommentPresenter extends BasePresenter implements LiveMainCommentContract.IPresenter {

    /**
     * Any comment whose content contains this keyword is also written to the comment log service
     * in handleCommentsData.
     */
    private static String specialCommentKeyword = "「天降红包雨";

    private long liveId;
    private boolean isFirstRequest;
    private LiveMainCommentContract.IModel model;
    private LiveMainCommentContract.IView view;
    private long lastPollTime;

    private CommentPollTask pollTask;
    private BaseCallback intervalCallback;

    /**
     * Set by the view through setUnReadCount. After the first fetch, a value above 100 stops new
     * requests.
     */
    private int unReadCount;

    public LiveMainCommentPresenter(LiveMainCommentContract.IView view) {
        this.view = view;
        // Starts with an interval of 10. IntervalCallback later replaces it with the server value,
        // or with 10 when the server value is not positive.
        this.pollTask = new CommentPollTask(this,10);
        // The model reports interval changes to this callback, which forwards them to
        // onIntervalUpdate with this presenter as target.
        this.intervalCallback = new IntervalCallback(this);
    }

    @Override
    public void init(Context context) {
        MethodTracer.i(20468);
        PPLogUtil.logFormatted("%s init %s","LiveMainCommentPresenter",this);
        // A fresh init makes the next handled batch count as the first, so it gets the enter-room
        // comment.
        isFirstRequest = true;
        // The model exists only from here on. updateLiveId dereferences it without a check, so it
        // needs init to have run.
        model = new LiveMainCommentModel();
        model.observeIntervalUpdate(intervalCallback);
        model.setLifeCycleDestroy(false);
        // Registers for onLiveChatUpdate; onDestroy unregisters.
        EventBus.getDefault().register(this);
        MethodTracer.o(20468);
    }

    @Override
    public void updateLiveId(long liveId) {
        MethodTracer.i(20469);
        this.liveId = liveId;
        model.updateLiveId(liveId);
        MethodTracer.o(20469);
    }

    @Override
    public void onDestroy() {
        MethodTracer.i(20470);
        super.onDestroy();
        PPLogUtil.logFormatted("%s onDestroy %s","LiveMainCommentPresenter",this);
        // Takes the task out of the job manager so it stops calling requestComments.
        LiveJobManager.getInstance().removeTask(pollTask);
        if (model != null) {
            model.onDestroy();
        }
        EventBus.getDefault().unregister(this);
        MethodTracer.o(20470);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveChatUpdate(LiveChatUpdateEvent event) {
        MethodTracer.i(20480);
        LiveChatLogProvider.get().getChatLog().i("from push onLiveChatUpdate type = " + event.getType()
                + ", liveId = " + event.getLiveId() + ", mLiveId = " + liveId);
        // Only a type 1 push for this room re-adds the task. This is how polling restarts after a
        // -1 interval removed it.
        if (event.getLiveId() == liveId && event.getType() == 1 && null != pollTask) {
            LiveJobManager.getInstance().addOrReplaceTask(pollTask, true);
        }
        MethodTracer.o(20480);

    }

    @Override
    public void onResume() {
        MethodTracer.i(20471);
        // A paused task is not added by startPoll.
        setPollPaused(false);
        MethodTracer.o(20471);
    }

    @Override
    public void onStop() {
        MethodTracer.i(20472);
        setPollPaused(true);
        MethodTracer.o(20472);
    }

    @Override
    public void reset() {
        MethodTracer.i(20473);
        if (model != null) {
            model.reset();
            // reset marks the model lifecycle as destroyed, and startPoll clears that mark again.
            model.setLifeCycleDestroy(true);
        }
        // These resets make the next session start over: enter-room comment again, and requests
        // not limited by old unread counts.
        isFirstRequest = true;
        unReadCount = 0;
        lastPollTime = 0;
        if (null != pollTask) {
            LiveJobManager.getInstance().removeTask(pollTask);
        }
        MethodTracer.o(20473);
    }

    @Override
    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    @Override
    public void startPoll() {
        MethodTracer.i(20475);
        // A paused task is not scheduled here. onResume clears the pause, but it does not add the
        // task itself.
        if (pollTask != null && !pollTask.isPaused()) {
            LiveJobManager.getInstance().addTask(pollTask);
        }
        if (model != null) {
            model.setLifeCycleDestroy(false);
        }
        MethodTracer.o(20475);
    }

    private void requestComments() {
        MethodTracer.i(20476);
        Logz.d("%s  isFirstRequest=%b", "LiveMainCommentPresenter", isFirstRequest);
        // After the first fetch, polling stops sending requests once unread comments exceed 100.
        // The task still runs, without setting skipping, and checks again on its next turn.
        if (isFirstRequest || isUnreadWithinLimit()) {
            // Asks for 25 comments. The next, error and complete handlers run on the main thread,
            // and each of them clears skipping.
            model.requestLatestCommentsNew(25)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<LZLiveBusinessPtlbuf.ResponseLiveLatestComments>) comments -> handleLatestComments(comments),
                            e -> onRequestError(e),
                            () -> onRequestComplete());
        }
        MethodTracer.o(20476);
    }

    private boolean isUnreadWithinLimit() {
        // For example, 100 unread still allows a request, while 101 does not.
        return unReadCount <= 100;
    }

    private void handleLatestComments(LZLiveBusinessPtlbuf.ResponseLiveLatestComments result) {
        MethodTracer.i(20485);
        if (null != pollTask) {
            // A value of -1 removes the task and leaves polling to push events. Any other value
            // re-adds the task; the value itself is not applied here, because only
            // IntervalCallback changes the task interval.
            int interval = result.getRequestInterval();
            if (interval == -1) {
                LiveChatLogProvider.get().getChatLog().i(
                        "服务器返回-1, 表示不需要轮询，由推送通知公屏更新");
                LiveJobManager.getInstance().removeTask(pollTask);
                pollTask.setRunAtInit(true);
            } else {
                LiveChatLogProvider.get().getChatLog().i("rCode = " + result.getRcode() + ", 需要轮询");
                LiveJobManager.getInstance().addTask(pollTask);
            }
        }

        // With no wrapper, no comments are handled and isFirstRequest stays true, so the
        // enter-room comment waits for a later batch.
        if (null == result || !result.hasWrapper()) {
            MethodTracer.o(20485);
            return;
        }

        ResponseLiveCommentsWrapper wrapper = new ResponseLiveCommentsWrapper(result.getWrapper());
        // The wrapper is converted into the data for this presenter's current liveId.
        ResponseLiveCommentsData data = wrapper.getResponseLiveCommentsData(liveId);
        handleCommentsData(data);
        MethodTracer.o(20485);
    }

    private void onRequestError(Throwable throwable) {
        MethodTracer.i(20484);
        if (null != pollTask) {
            // Clearing skipping lets isDue fire again after a failed request.
            pollTask.setSkipping(false);
        }
        MethodTracer.o(20484);
    }

    private void onRequestComplete() {
        MethodTracer.i(20483);
        if (null != pollTask) {
            pollTask.setSkipping(false);
        }
        MethodTracer.o(20483);
    }

    private void handleCommentsData(ResponseLiveCommentsData data) {
        MethodTracer.i(20477);
        pollTask.setSkipping(false);
        // Only the first handled batch is rearranged. Later batches pass through unchanged.
        if (isFirstRequest) {
            LiveComment enterRoomComment = createEnterRoomComment();
            if (null != enterRoomComment) {
                // the room bulletin is moved behind the enter-room text
                LiveComment roomBulletinComment = null;
                if (null != data.liveComments) {
                    for (LiveComment liveComment : data.liveComments) {
                        if (liveComment.isRoomBulletin()) {
                            // The break right after remove stops the loop from touching the list
                            // again after the change, and it also means only the first bulletin is
                            // moved.
                            data.liveComments.remove(liveComment);
                            roomBulletinComment = liveComment;
                            break;
                        }
                    }
                } else {
                    data.liveComments = new ArrayList<>();
                }
                // For example, [a, bulletin, b] becomes [a, b, enter, bulletin]. A null list
                // becomes [enter].
                data.liveComments.add(enterRoomComment);
                if (null != roomBulletinComment) {
                    data.liveComments.add(roomBulletinComment);
                }
            }
        }

        if (null != data.liveComments) {
            // The whole list goes to the view first. Type 68 records are then collected and sent
            // as one batch, and only when there is at least one.
            view.onReceiveComments(data.liveComments);

            List<UserRelationPatRecord> shots = new ArrayList<>();
            for (LiveComment liveComment : data.liveComments) {
                if (liveComment.type == 68) {
                    if (null != liveComment.relationPatRecords) {
                        shots.add(liveComment.relationPatRecords);
                    }
                }

                if (liveComment.content != null && liveComment.content.contains(specialCommentKeyword)) {
                    LiveRoomLogServiceProvider.getComment().ir("getLastCommon", liveComment.content);
                }
            }
            if (!shots.isEmpty()) {
                view.onUserRelationShotComments(shots);
            }
        }

        // Notices go to the float-screen component. It calls back with notices to show, which
        // become local enter-notice comments, and separately asks for the user-relation layout to
        // be checked.
        LiveFloatScreenComponent.INSTANCE.handleEnterRoomNotices(data.notices, liveId, (notices) -> onNoticesReceived(toNoticeComments(notices)), () -> refreshUserRelation());
        // This flag is cleared only after a batch with a wrapper has reached this point.
        isFirstRequest = false;
        MethodTracer.o(20477);
    }

    private LiveComment createEnterRoomComment() {
        MethodTracer.i(20478);
        LiveComment liveComment = new LiveComment();
        IHostModuleService hostModuleService = ModuleServiceUtil.HostService.hostModuleService;
        // The enter text comes from the host's business group config. Without that config, or with
        // empty text, no enter comment is made.
        if (hostModuleService.getBusinessGroupEntity() != null && hostModuleService.getBusinessGroupEntity().live != null) {
            liveComment.content = hostModuleService.getBusinessGroupEntity().live.enterRoomText;

        }
        if (TextUtils.isEmptyOrNull(liveComment.content)) {
            MethodTracer.o(20478);
            return null;
        }
        // The local comment uses type 8 and a user built with id 0.
        liveComment.type = 8;
        liveComment.user = new LiveUser(0);
        MethodTracer.o(20478);
        return liveComment;
    }

    /** Each enter notice as the chat list shows it: a local enter-notice comment of this room. */
    private List<LiveComment> toNoticeComments(List<EnterLiveRoomNotice> notices) {
        List<LiveComment> comments = new ArrayList<>();
        for (EnterLiveRoomNotice notice : notices) {
            LiveComment comment = new LiveComment();
            comment.liveId = liveId;
            comment.localType = LiveComment.LocalType.enterNotice;
            comment.enterLiveRoomNotice = notice;
            comments.add(comment);
        }
        return comments;
    }

    private Unit onNoticesReceived(List<LiveComment> notices) {
        MethodTracer.i(20482);
        if (null != notices && !notices.isEmpty()) {
            view.onReceivesNotices(notices);
        }
        MethodTracer.o(20482);
        // Returns null because the Kotlin callback expects Unit.
        return null;
    }

    private Unit refreshUserRelation() {
        MethodTracer.i(20481);
        view.checkUserRelationLayout();
        MethodTracer.o(20481);
        return null;
    }

    private void onIntervalUpdate(Integer interval) {
        MethodTracer.i(20479);
        PPLogUtil.logFormatted("%s onIntervalUpdate from=%d, to=%d", "LiveMainCommentPresenter", pollTask.getInterval(), interval);
        // Values of zero or less are ignored here. IntervalCallback already turns them into 10
        // before calling.
        if (interval > 0) {
            pollTask.setInterval(interval);
        }
        MethodTracer.o(20479);
    }

    private void setPollPaused(boolean paused) {
        MethodTracer.i(20474);
        if (null != pollTask) {
            pollTask.setPaused(paused);
        }
        MethodTracer.o(20474);
    }

    private static class CommentPollTask extends LiveJobManager.WeakRepeatTask {

        /**
         * Written by the request handlers and read by isDue. volatile makes each write visible to
         * whichever thread checks isDue.
         */
        private volatile boolean skipping = false;

        CommentPollTask(LiveMainCommentPresenter target, long interval) {
            super(target, interval, false, true);
        }

        @Override
        protected boolean isDue(long now) {
            MethodTracer.i(20466);
            // The task is due only when the base schedule says so and no request it started is
            // still in flight.
            boolean isDue = super.isDue(now) && !skipping;
            MethodTracer.o(20466);
            return isDue;
        }

        @Override
        public void onTargetRun(Object target) {
            MethodTracer.i(20467);
            runTask((LiveMainCommentPresenter) target);
            MethodTracer.o(20467);
        }

        public void runTask(LiveMainCommentPresenter presenter) {
            MethodTracer.i(20465);
            // Set before the request starts, and only when requestComments will send one.
            // onRequestError, onRequestComplete or handleCommentsData clears it.
            setSkipping(presenter.isFirstRequest || presenter.isUnreadWithinLimit());
            presenter.requestComments();
            MethodTracer.o(20465);
        }

        void setSkipping(boolean skipping) {
            this.skipping = skipping;
        }

    }

    private static class IntervalCallback extends BaseWeakCallback {

        IntervalCallback(LiveMainCommentPresenter target) {
            super(target);
        }

        @Override
        public void handleResponse(Object target, Object response) {
            MethodTracer.i(20464);
            handleIntervalChange((LiveMainCommentPresenter) target, (Integer) response);
            MethodTracer.o(20464);
        }

        /**
         * For example, an interval of 0 or -5 becomes 10, while 15 stays 15.
         */
        public void handleIntervalChange(LiveMainCommentPresenter target, Integer interval) {
            MethodTracer.i(20463);
            if (interval <= 0) {
                // 如果从服务器获取的push间隔不符合预期，则使用默认值
                target.onIntervalUpdate(10);
            } else {
                target.onIntervalUpdate(interval);
            }
            MethodTracer.o(20463);
        }
    }

}
