/*
 * Turns upload lifecycle events delivered through EventBus into analytics events posted through
 * the RDS agent. Each @Subscribe handler returns at once and builds its JSON on a background
 * executor. All handlers share two sparse arrays: getTransactionId lazily gives each upload id one
 * transaction id and records when that id was first seen. The async handler, and the result-check
 * handler for some error codes, then pass an UploadEndEvent to postUploadEnd, which posts a second
 * event from another background task. A failure while building or posting is reported again
 * through postErrorEvent.
 */
package com.dorvinia.cylavik.uploadlibrary.utils;

import androidx.collection.LongSparseArray;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.rds.RdsAgentFactory;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.UniqId;
import com.dorvinia.cylavik.sdk.platformtools.executor.ThreadExecutor;
import com.dorvinia.cylavik.uploadlibrary.listener.UploadAsyncRdsEvent;
import com.dorvinia.cylavik.uploadlibrary.listener.UploadCompleteRdsEvent;
import com.dorvinia.cylavik.uploadlibrary.listener.UploadEndEvent;
import com.dorvinia.cylavik.uploadlibrary.listener.UploadResultCheckRdsEvent;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class UploadRds {
    /**
     * Eagerly created single instance. The handlers receive events only after this instance is
     * registered with an EventBus.
     */
    private static UploadRds instance = new UploadRds();
    /**
     * Maps each upload id to its transaction id as a boxed Long. A missing entry reads as 0, which
     * getTransactionId treats as unassigned.
     */
    private LongSparseArray transactionIds = new LongSparseArray();
    /**
     * Maps each upload id to the wall-clock milliseconds of the first getTransactionId call for
     * it; every cost field is measured from this value.
     */
    private LongSparseArray startTimes = new LongSparseArray();

    private UploadRds() {
    }

    public static UploadRds getInstance() {
        return instance;
    }

    /**
     * Fallback report used by every catch block: it sends the failing event's name and the
     * exception message under a separate error event. An exception here is only logged, so error
     * reporting never recurses.
     */
    private void postErrorEvent(String eventId, String errMsg) {
        MethodTracer.i(58821);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventId", eventId);
            jsonObject.put("errMsg", errMsg);
            RdsAgentFactory.getRdsAgent().postEvent(ApplicationContext.getAppContext(), "EVENT_ERROR_EVENT_EXPECTION", jsonObject.toString(), 0);
        } catch (Exception e) {
            Ln.debugThrowable(e);
        }
        MethodTracer.o(58821);
    }

    /**
     * Posts the end-of-upload event on a further background task, so the calling handler's task
     * does not wait for it.
     */
    private void postUploadEnd(final UploadEndEvent event) {
        MethodTracer.i(58820);
        ThreadExecutor.BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(58816);
                JSONObject jsonObject = new JSONObject();

                try {
                    // This call also stores a start time when the id is new, so the containsKey
                    // check below holds and cost runs from the first event seen for this upload.
                    jsonObject.put("transactionId", getTransactionId(event.getUploadId()));
                    jsonObject.put("uploadId", String.valueOf(event.getUploadId()));
                    jsonObject.put("type", event.getStatus());
                    jsonObject.put("errType", event.getCostTime());
                    jsonObject.put("errCode", event.getNetType());
                    jsonObject.put("rCode", event.getRetryCount());
                    if (startTimes.containsKey(event.getUploadId())) {
                        long costTime = System.currentTimeMillis() - (Long) startTimes.get(event.getUploadId());
                        jsonObject.put("cost", costTime);
                        // Skips the speed when the cost is zero or negative, which avoids dividing
                        // by zero; for example, a duration of 10000 over a cost of 2000 ms gives a
                        // speed of 5.
                        if (costTime > 0L) {
                            jsonObject.put("speed", event.getDuration() / costTime);
                        }
                    }
                    RdsAgentFactory.getRdsAgent().postEvent(ApplicationContext.getAppContext(), "EVENT_SUPPORT_UPLOAD_END", jsonObject.toString(), 0);
                } catch (Exception e) {
                    Ln.debugThrowable(e);
                    postErrorEvent("EVENT_SUPPORT_UPLOAD_END", e.getMessage());
                }
                MethodTracer.o(58816);
            }
        });
        MethodTracer.o(58820);
    }

    /**
     * Returns the transaction id for an upload. On the first call for an id it creates one from
     * UniqId and stamps startTimes at the same moment; later calls return the stored id unchanged.
     * Every handler calls this first, so whichever event for an upload arrives first starts its
     * timer.
     */
    public long getTransactionId(long uploadId) {
        MethodTracer.i(58822);
        long transactionId = (Long) transactionIds.get(uploadId, Long.valueOf(0L));
        if (transactionId == 0L) {
            transactionId = UniqId.nextId();
            transactionIds.put(uploadId, transactionId);
            startTimes.put(uploadId, System.currentTimeMillis());
        }
        MethodTracer.o(58822);
        return transactionId;
    }

    /**
     * Reports a result-check event. ASCost is added only when the net type value is positive, and
     * rCode only when the error code is non-negative.
     */
    @Subscribe
    public void receiveUpliadResultCheck(final UploadResultCheckRdsEvent resultCheckEvent) {
        MethodTracer.i(58819);
        ThreadExecutor.BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(58815);
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("transactionId", getTransactionId(resultCheckEvent.getUploadId()));
                    jsonObject.put("uploadId", String.valueOf(resultCheckEvent.getUploadId()));
                    jsonObject.put("errType", resultCheckEvent.getFileType());
                    jsonObject.put("errCode", resultCheckEvent.getRetryCount());
                    jsonObject.put("errMsg", resultCheckEvent.getResultMessage());
                    if (resultCheckEvent.getNetType() > 0L) {
                        jsonObject.put("ASCost", resultCheckEvent.getNetType());
                    }
                    if (resultCheckEvent.getErrorCode() >= 0) {
                        jsonObject.put("rCode", resultCheckEvent.getErrorCode());
                    }
                    RdsAgentFactory.getRdsAgent().postEvent(ApplicationContext.getAppContext(), "EVENT_SUPPORT_UPLOAD_RESULT_CHECK", jsonObject.toString(), 0);
                    // Error codes 1 and 5 stop here without an end event. Any other code,
                    // including a negative one, also emits an UploadEndEvent with 1 as its third
                    // constructor argument.
                    if (resultCheckEvent.getErrorCode() != 1 && resultCheckEvent.getErrorCode() != 5) {
                        UploadEndEvent event = new UploadEndEvent(resultCheckEvent.getUploadId(), getTransactionId(resultCheckEvent.getUploadId()), 1, resultCheckEvent.getFileType(), resultCheckEvent.getRetryCount(), resultCheckEvent.getErrorCode(), resultCheckEvent.getDuration());
                        postUploadEnd(event);
                    }
                } catch (Exception e) {
                    Ln.debugThrowable(e);
                    postErrorEvent("EVENT_SUPPORT_UPLOAD_RESULT_CHECK", e.getMessage());
                }
                MethodTracer.o(58815);
            }
        });
        MethodTracer.o(58819);
    }

    /**
     * Reports an async-upload event and, whenever posting succeeds, follows it with an
     * UploadEndEvent whose third constructor argument is 0.
     */
    @Subscribe
    public void receiveUploadAsync(final UploadAsyncRdsEvent asyncEvent) {
        MethodTracer.i(58817);
        ThreadExecutor.BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(58813);
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("transactionId", getTransactionId(asyncEvent.getUploadId()));
                    jsonObject.put("uploadId", String.valueOf(asyncEvent.getUploadId()));
                    jsonObject.put("eTime", System.currentTimeMillis());
                    if (asyncEvent.getSceneId() > 0L) {
                        jsonObject.put("ASCost", asyncEvent.getSceneId());
                    }
                    // A null remote URL selects the detailed branch: file type, retry count, file
                    // path, plus the optional flag and rCode fields. Otherwise only the URL is
                    // sent, under exceptionMsg.
                    if (asyncEvent.getRemoteUrl() == null) {
                        jsonObject.put("errType", asyncEvent.getFileType());
                        jsonObject.put("errCode", asyncEvent.getRetryCount());
                        jsonObject.put("errMsg", asyncEvent.getFilePath());
                        if (asyncEvent.getErrorCode() >= 0) {
                            jsonObject.put("flag", asyncEvent.getErrorCode());
                        }
                        if (asyncEvent.getNetType() >= 0) {
                            jsonObject.put("rCode", asyncEvent.getNetType());
                        }
                    } else {
                        jsonObject.put("exceptionMsg", asyncEvent.getRemoteUrl());
                    }
                    // Cost is the milliseconds elapsed since the upload was first seen; for
                    // example, first seen at 1000 and now 4500 gives 3500.
                    if (startTimes.containsKey(asyncEvent.getUploadId())) {
                        jsonObject.put("cost", System.currentTimeMillis() - (Long) startTimes.get(asyncEvent.getUploadId()));
                    }

                    RdsAgentFactory.getRdsAgent().postEvent(ApplicationContext.getAppContext(), "EVENT_SUPPORT_UPLOAD_ASYNC", jsonObject.toString(), 0);
                    UploadEndEvent event = new UploadEndEvent(asyncEvent.getUploadId(), getTransactionId(asyncEvent.getUploadId()), 0, asyncEvent.getFileType(), asyncEvent.getRetryCount(), asyncEvent.getNetType(), asyncEvent.getFileSize());
                    postUploadEnd(event);
                } catch (Exception e) {
                    Ln.debugThrowable(e);
                    postErrorEvent("EVENT_SUPPORT_UPLOAD_ASYNC", e.getMessage());
                }
                MethodTracer.o(58813);
            }
        });
        MethodTracer.o(58817);
    }

    /**
     * Reports the upload callback with its error message, elapsed cost and speed. Unlike the other
     * handlers, it emits no end event.
     */
    @Subscribe
    public void receiveUploadComplete(final UploadCompleteRdsEvent completeEvent) {
        MethodTracer.i(58818);
        ThreadExecutor.BACKGROUND.execute(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(58814);
                JSONObject jsonObject = new JSONObject();

                try {
                    jsonObject.put("transactionId", getTransactionId(completeEvent.getUploadId()));
                    jsonObject.put("uploadId", String.valueOf(completeEvent.getUploadId()));
                    jsonObject.put("eTime", System.currentTimeMillis());
                    jsonObject.put("errMsg", completeEvent.getErrMsg());
                    if (startTimes.containsKey(completeEvent.getUploadId())) {
                        long costTime = System.currentTimeMillis() - (Long) startTimes.get(completeEvent.getUploadId());
                        jsonObject.put("cost", costTime);
                        // Speed is the file size divided by the elapsed milliseconds and is
                        // skipped when the cost is zero; for example, a file size of 2048000 over
                        // 1000 ms gives 2048.
                        if (costTime > 0L) {
                            jsonObject.put("speed", completeEvent.getFileSize() / costTime);
                        }
                    }
                    RdsAgentFactory.getRdsAgent().postEvent(ApplicationContext.getAppContext(), "EVENT_SUPPORT_UPLOAD_CALLBACK", jsonObject.toString(), 0);
                } catch (Exception e) {
                    Ln.debugThrowable(e);
                    postErrorEvent("EVENT_SUPPORT_UPLOAD_CALLBACK", e.getMessage());
                }
                MethodTracer.o(58814);
            }
        });
        MethodTracer.o(58818);
    }
}
