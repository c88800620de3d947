/*
 * Polls the server for broadcast comments, removes ones already seen and plays the rest one at a
 * time through the view. A repeating CommentPollTask in LiveJobManager calls
 * requestLiveBroadcastComments, which lets only one request run at a time through canRequest. The
 * response can reset the poll interval and carries a payload that may be GZIP-compressed; it is
 * parsed into comments and passed to receiveBagMsg. New comment ids are recorded in an LRU cache
 * of 100 so that repeated polls do not replay them, and showNextComment reports its outcome by
 * posting LuckBagMsgHandleEvent with codes 1, 2 or 3. setLiveId must supply a nonzero id, and
 * startLiveBroadcastPolling must create pollTask, before responses can update the interval.
 */
package com.zentezo.zalnera.live.service.roomFloat.presenter;

import android.util.LruCache;

import com.google.protobuf.ByteString;
import com.zentezo.component.basetool.io.ZipUtils;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.roomFloat.event.LuckBagMsgHandleEvent;
import com.zentezo.zalnera.live.service.common.bean.ResponseLiveBroadcastCommentsData;
import com.zentezo.zalnera.live.service.common.manager.LiveJobManager;
import com.zentezo.zalnera.live.service.roomFloat.bean.BroadcastComment;
import com.zentezo.zalnera.live.service.roomFloat.contract.LuckBagMsgNoticeComponent;
import com.zentezo.zalnera.live.service.roomFloat.newwork.LuckyBagMsgModel;
import com.zalnera.common.log.PPCommonLogServiceProvider;
import com.zalnera.dolphin.manager.PPDolphinManager;
import com.dorvinia.cylavik.common.base.mvp.BasePresenter;
import com.dorvinia.cylavik.common.base.mvp.MvpBaseObserver;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.protocol.LZLiveBusinessPtlbuf;
import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LuckBagMsgNoticePresenter extends BasePresenter implements LuckBagMsgNoticeComponent.IPresenter {

    /**
     * Comments waiting to play, in arrival order; the head is played next.
     */
    private ArrayDeque pendingComments = new ArrayDeque();
    private static final int LIMIT = 30;

    private LuckBagMsgNoticeComponent.IView view;
    private final LuckyBagMsgModel model;
    private LiveJobManager.RepeatTask pollTask;
    /**
     * False while a request is in flight; it is reset in the response's finally block, in onError
     * and in onComplete, so a failed call does not block later polls.
     */
    private boolean canRequest = true;
    /**
     * Taken from the last response and sent with the next request.
     */
    private String performanceId;
    /**
     * Starting poll interval for the task; a nonzero interval from the server replaces it.
     */
    private int requestInterval = 30;
    private long liveId;
    private boolean stopped;
    /**
     * Keys are comment ids boxed as Long; once 100 ids are stored the least recently used one is
     * evicted, so a very old id could pass the filter again.
     */
    private final LruCache shownCommentCache = new LruCache(100);

    public LuckBagMsgNoticePresenter(LuckBagMsgNoticeComponent.IView view) {
        this.view = view;
        model = new LuckyBagMsgModel();
    }

    /**
     * Keeps comments whose id is not in the cache, in their input order; it does not add ids
     * itself, receiveBagMsg does that when it queues them.
     */
    private List filterNewComments(List comments) {
        MethodTracer.i(20512);
        List result = new ArrayList();
        for (BroadcastComment comment : (List<BroadcastComment>) comments) {
            long id = comment.id;

            if (shownCommentCache.get(id) == null) {
                result.add(comment);
            }
        }
        MethodTracer.o(20512);
        return result;
    }

    /**
     * Does nothing while pollTask is still null, before polling has started.
     */
    private void pausePolling(boolean pause) {
        MethodTracer.i(20518);
        LiveJobManager.RepeatTask task = pollTask;
        if (null != task) {
            task.setPaused(pause);
        }
        MethodTracer.o(20518);
    }

    /**
     * The task holds the presenter it was built with and, on each run, calls
     * requestLiveBroadcastComments on that presenter.
     */
    private static class CommentPollTask extends LiveJobManager.WeakRepeatTask {

        CommentPollTask(LuckBagMsgNoticeComponent.IPresenter presenter, long interval) {
            // The interval passed here is requestInterval as it stood when
            // startLiveBroadcastPolling first created the task.
            super(presenter, interval, false, true);
        }

        @Override
        public void onTargetRun(Object presenter) {
            MethodTracer.i(20507);
            requestComments((LuckBagMsgNoticeComponent.IPresenter) presenter);
            MethodTracer.o(20507);
        }

        public void requestComments(LuckBagMsgNoticeComponent.IPresenter presenter) {
            MethodTracer.i(20506);
            Logz.tag("ContentValues").d("requestLiveBroadcastComments==========run");
            presenter.requestLiveBroadcastComments();
            MethodTracer.o(20506);
        }
    }

    @Override
    public void receiveBagMsg(List comments) {
        MethodTracer.i(20511);
        if (comments == null || comments.size() == 0) {
            MethodTracer.o(20511);
            return;
        }
        List newComments = filterNewComments(comments);
        if (newComments.isEmpty()) {
            MethodTracer.o(20511);
            return;
        }
        for (BroadcastComment comment : (List<BroadcastComment>) newComments) {
            // Once the deque holds LIMIT or more, size minus LIMIT comments are polled from the
            // head before the new one is appended.
            if (pendingComments.size() >= LIMIT) {
                int removeSize = pendingComments.size() - LIMIT;
                for (int i = 0; i < removeSize; i++) {
                    pendingComments.poll();
                }
            }
            pendingComments.offer(comment);
            // The id is recorded as soon as the comment is queued, so it is filtered out of later
            // polls even if it has not played yet.
            shownCommentCache.put(comment.id, comment.id);
        }
        showNextComment();
        MethodTracer.o(20511);
    }

    /**
     * The checks run in order: stopped, no view, enter-room animation running (event 1), own
     * animation running, empty queue (event 3), then the dolphin state. Only when all of them pass
     * is event 2 posted and the head comment played.
     */
    private void showNextComment() {
        MethodTracer.i(20513);
        if (stopped) {
            MethodTracer.o(20513);
            return;
        }
        if (view == null) {
            MethodTracer.o(20513);
            return;
        }
        if (view.getEnterRoomStatus() == 1) {
            PPCommonLogServiceProvider.get().getFloatScreen().i("RoomStatus 进房公告正在动画中");
            EventBus.getDefault().post(new LuckBagMsgHandleEvent(1, liveId));
            MethodTracer.o(20513);
            return;
        }
        if (view.isAnimating()) {
            PPCommonLogServiceProvider.get().getFloatScreen().i("正在播放中");
            MethodTracer.o(20513);
            return;
        }
        if (pendingComments.size() == 0) {
            EventBus.getDefault().post(new LuckBagMsgHandleEvent(3, liveId));
            MethodTracer.o(20513);
            return;
        }
        // When that manager is active, waiting comments are discarded rather than kept for later.
        if (PPDolphinManager.INSTANCE.isActive()) {
            PPCommonLogServiceProvider.get().getFloatScreen().i("轮唱PK中不播放");
            pendingComments.clear();
            MethodTracer.o(20513);
            return;
        }
        EventBus.getDefault().post(new LuckBagMsgHandleEvent(2, liveId));
        BroadcastComment comment = (BroadcastComment) pendingComments.pollFirst();
        view.startAnim(comment);
        MethodTracer.o(20513);
    }

    /**
     * Resumes polling and clears stopped before calling showNextComment, which would otherwise
     * return at once.
     */
    @Override
    public void onResumAnim() {
        MethodTracer.i(20514);
        pausePolling(false);
        stopped = false;
        showNextComment();
        MethodTracer.o(20514);
    }

    @Override
    public void stopAnim() {
        // Pauses polling and blocks later plays; a running animation is left alone.
        MethodTracer.i(20515);
        pausePolling(true);
        stopped = true;
        MethodTracer.o(20515);
    }

    @Override
    public void clear() {
        MethodTracer.i(20516);
        pendingComments.clear();
        // Clearing the id cache means comments shown before clear() can be shown again after
        // polling restarts.
        shownCommentCache.evictAll();
        stopLiveBroadcastPolling();
        MethodTracer.o(20516);
    }

    /**
     * Called by the view to move on to the next queued comment.
     */
    @Override
    public void onStepNext() {
        MethodTracer.i(20517);
        showNextComment();
        MethodTracer.o(20517);
    }

    @Override
    public void requestLiveBroadcastComments() {
        MethodTracer.i(20508);
        // Skips the call while a request is in flight or before setLiveId has supplied an id.
        if (!canRequest || liveId == 0) {
            MethodTracer.o(20508);
            return;
        }

        canRequest = false;
        MvpBaseObserver observer = new MvpBaseObserver(this) {

            public void handleResponse(LZLiveBusinessPtlbuf.ResponseLiveBroadcastComments response) {
                MethodTracer.i(20502);
                try {
                    // On rcode 0 the interval is read even if the response carries none; a value
                    // of 0 leaves the task's interval unchanged.
                    if (response.getRcode() == 0) {
                        if (response.hasPerformanceId()) {
                            performanceId = response.getPerformanceId();
                            Logz.d("[live cgp notice] success performaceid is:%s", performanceId);
                        }
                        requestInterval = response.getRequestInterval();
                        if (requestInterval != 0) {
                            pollTask.setInterval(requestInterval);
                        }
                        // Without a zipFormat field the payload is treated as uncompressed.
                        int zipFormat = 0;
                        if (response.hasZipFormat()) {
                            zipFormat = response.getZipFormat();
                        }
                        if (response.hasRawData()) {
                            ByteString byteString = response.getRawData();
                            // 1 表示数据经过 GZIP 压缩
                            if (zipFormat == 1) {
                                byte[] bytesV = byteString != null ? ZipUtils.unGZip(byteString.toByteArray()) : null;
                                // If unzipping yields null, the original bytes are parsed
                                // unchanged.
                                if (bytesV != null) {
                                    byteString = ByteString.copyFrom(bytesV);
                                }
                            }

                            LZModelsPtlbuf.responseLiveBroadcastCommentsData content = LZModelsPtlbuf.responseLiveBroadcastCommentsData.parseFrom(byteString);
                            ResponseLiveBroadcastCommentsData data = ResponseLiveBroadcastCommentsData.copyFrom(content);
                            Iterator it = data.broadcastComments.iterator();
                            while (it.hasNext()) {
                                Logz.d("[jdoe comment] comment is %s", (BroadcastComment) it.next());
                            }
                            // Passed through receiveBagMsg, so the id filter and queue limit apply
                            // to every polled comment.
                            receiveBagMsg(data.broadcastComments);
                        }
                    } else if (response.getRcode() == 1) {
                        // On rcode 1 the interval changes only when the response includes one, and
                        // no comments are parsed.
                        if (response.hasPerformanceId()) {
                            performanceId = response.getPerformanceId();
                            Logz.d("[live cgp notice] failed performaceid is:%s", performanceId);
                        }
                        if (response.hasRequestInterval()) {
                            requestInterval = response.getRequestInterval();
                            if (requestInterval != 0) {
                                pollTask.setInterval(requestInterval);
                            }
                        }
                    }
                    // Runs for every rcode, so a response with no new comments still triggers a
                    // check of the queue.
                    showNextComment();
                } catch (Exception e) {
                    // A parse or unzip failure is printed and swallowed; the finally block still
                    // re-enables requests.
                    e.printStackTrace();
                } finally {
                    canRequest = true;
                    MethodTracer.o(20502);
                }

            }

            @Override
            public void onSuccess(Object response) {
                MethodTracer.i(20505);
                handleResponse((LZLiveBusinessPtlbuf.ResponseLiveBroadcastComments) response);
                MethodTracer.o(20505);
            }

            @Override
            public void onError(Throwable e) {
                MethodTracer.i(20503);
                canRequest = true;
                super.onError(e);
                MethodTracer.o(20503);
            }

            @Override
            public void onComplete() {
                MethodTracer.i(20504);
                super.onComplete();
                canRequest = true;
                MethodTracer.o(20504);
            }

        };

        // observeOn moves the callbacks onto the Android main thread, where the queue and flags
        // are updated.
        model.requestLiveBroadcastComments(liveId, performanceId).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        MethodTracer.o(20508);
    }


    @Override
    public void startLiveBroadcastPolling() {
        MethodTracer.i(20509);
        if (pollTask == null) {
            // The task is built once and reused, so later calls keep the interval it already
            // carries.
            pollTask = new CommentPollTask(this, requestInterval);
        }
        // Every CommentPollTask registered with the job manager is removed, whichever presenter
        // built it, before this presenter's task is added.
        LiveJobManager.getInstance().removeTasks(new LiveJobManager.RemoveTask() {
            @Override
            public boolean canRemove(LiveJobManager.RepeatTask task) {
                return task instanceof CommentPollTask;
            }
        });
        LiveJobManager.getInstance().addOrReplaceTask(pollTask, true);
        MethodTracer.o(20509);
    }

    @Override
    public void stopLiveBroadcastPolling() {
        MethodTracer.i(20510);
        // Removes only this presenter's task; pollTask itself is kept for a later restart.
        LiveJobManager.getInstance().removeTask(pollTask);
        MethodTracer.o(20510);
    }

    /**
     * Must be called with a nonzero id before polling can send any request.
     */
    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

}
