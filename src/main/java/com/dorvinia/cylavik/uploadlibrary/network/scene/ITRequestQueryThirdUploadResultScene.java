/*
 * Polls the server for the result of a third-party upload and turns each reply into upload-state
 * changes and listener callbacks. startScene copies the upload id, platform and query key from the
 * ThirdUploadQueryModel into the request packet and dispatches it. onResponse then finishes,
 * fails, reroutes or reschedules the query. A rescheduled query goes through mTrigger, whose
 * executor calls startScene again. mHaveScheduled marks that a timer is pending, so a
 * SyncQueryEvent on the main thread can cancel it and query at once.
 */
package com.dorvinia.cylavik.uploadlibrary.network.scene;

import com.google.protobuf.ByteString;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.cylavik.lkit.protocol.LauUpload;
import com.dorvinia.cylavik.itnet.network.ITReqResp;
import com.dorvinia.cylavik.itnet.network.MultiDispatchState;
import com.dorvinia.cylavik.itnet.network.ResponseHandle;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.Trigger;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.uploadlibrary.listener.OnUploadStatusListener;
import com.dorvinia.cylavik.uploadlibrary.listener.UploadResultCheckRdsEvent;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.ThirdUploadQueryModel;
import com.dorvinia.cylavik.uploadlibrary.network.scene.clientpackets.ITLauRequestLauQueryThirdUploadResult;
import com.dorvinia.cylavik.uploadlibrary.network.scene.reqresp.ITReqRespQueryThirdUploadResult;
import com.dorvinia.cylavik.uploadlibrary.network.scene.serverpackets.ITLauResponseQueryThirdUploadResult;
import com.dorvinia.cylavik.uploadlibrary.network.upload.SyncQueryEvent;
import com.dorvinia.cylavik.uploadlibrary.utils.MsgUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 查询上传的状态
 *
 */

public class ITRequestQueryThirdUploadResultScene extends ITNetSceneBase implements ResponseHandle {


    /**
     * Supplies the ids sent with each query and the BaseUpload that every outcome updates;
     * startScene sends nothing when it or its baseUpload is null.
     */
    private final ThirdUploadQueryModel queryModel;

    /**
     * Counts consecutive responses without a parsed reply; only an rcode 0 reply resets it, so
     * polling replies with rcode 1 do not clear earlier network failures.
     */
    private int mRetryTimes;
    /**
     * True from the moment a timer is started until startScene runs again; retryIfScheduled checks
     * it so a SyncQueryEvent only shortens a query that is actually waiting.
     */
    private boolean mHaveScheduled = false;

    private Trigger mTrigger = new Trigger(new TriggerExecutor() {
        @Override
        public boolean execute() {
            MethodTracer.i(58801);
            Ln.debug("QiniuQuery trigger");
            startScene();
            MethodTracer.o(58801);
            return true;
        }
    }, false);

    public ITRequestQueryThirdUploadResultScene(ThirdUploadQueryModel queryModel) {
        // Registers for SyncQueryEvent. Every terminal path in onResponse unregisters this scene.
        // The rcode 1 and unknown-rcode paths leave it registered.
        EventBus.getDefault().register(this);
        this.queryModel = queryModel;
        setRequest(new ITReqRespQueryThirdUploadResult());
    }


    @Override
    protected int getInitialLimit() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected MultiDispatchState checkSecurity(ITReqResp reqresp) {
        return MultiDispatchState.EOk;
    }

    /**
     * Reports the request's op, which for ITReqRespQueryThirdUploadResult is 323.
     */
    @Override
    public int getCmdId() {
        MethodTracer.i(58804);
        int op = request.getOP();
        MethodTracer.o(58804);
        return op;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SyncQueryEvent event) {
        MethodTracer.i(58802);
        // A null event is ignored, and the early return still closes the tracer span with the same
        // id so the i/o calls stay paired.
        if (event == null) {
            MethodTracer.o(58802);
            return;
        }
        Logz.i("QiniuQuery handleQuery");
        // Does nothing unless a timer is pending, so events that arrive while a query is in flight
        // or after polling stopped have no effect.
        retryIfScheduled();
        MethodTracer.o(58802);
    }

    @Override
    public int startScene() {
        MethodTracer.i(58803);
        Ln.debug("QiniuQuery dispatch");
        // Cleared first so that only the response to this dispatch decides whether another timer
        // is pending.
        mHaveScheduled = false;
        // ITReqRespQueryThirdUploadResult creates its request packet once, so the same object is
        // refilled here before every dispatch; the cast relies on that packet type.
        ITLauRequestLauQueryThirdUploadResult queryRequest = (ITLauRequestLauQueryThirdUploadResult) request.getRequest();
        if (queryModel != null && queryModel.baseUpload != null) {
            queryRequest.uploadId = queryModel.baseUpload.uploadId;
            queryRequest.platform = queryModel.baseUpload.platform;
            queryRequest.uploadToken = queryModel.queryKey;
            int i = doDispatch(request, this);
            MethodTracer.o(58803);
            return i;
        }
        MethodTracer.o(58803);
        return -1;
    }

    private void retryIfScheduled() {
        MethodTracer.i(58807);
        if (mHaveScheduled) {
            if (mTrigger != null) {
                // Cancelling first keeps the pending timer from firing a second query after this
                // immediate one.
                mTrigger.cancel();
                startScene();
            }
        }
        MethodTracer.o(58807);
    }

    @Override
    public void onResponse(int flag, final int errType, final int errCode, final String errMsg, final ITReqResp req) {
        MethodTracer.i(58805);
        Ln.error("QiniuQuery " + "errType=%s" + "," + "errCode=%s" + "," + "errMsg=%s",
                errType, errCode, errMsg);
        final BaseUpload baseUpload = queryModel.baseUpload;
        // errType 0 and 4 are treated as "a server reply arrived". Every other errType, or a reply
        // without a parsed response, goes to the network-retry branch.
        LauUpload.ResponseLauQueryThirdUploadResult response = (errType == 0 || errType == 4) && req != null
                ? ((ITLauResponseQueryThirdUploadResult) req.getResponse()).response : null;
        if (response != null) {
                int rcode = response.getRcode();

                // One check event is posted per reply, before any branch runs; a null baseUpload
                // is reported as id 0 and size 0.
                EventBus.getDefault()
                        .post(new UploadResultCheckRdsEvent(baseUpload == null ? 0:baseUpload.uploadId
                                , errType,
                                errCode, rcode, response.getCost(), errMsg,
                                baseUpload == null ? 0:baseUpload.size));
                Ln.error("QiniuQuery rcode=%s", rcode);
                switch (rcode) {
                    case 0: {
                        //success
                        ByteString extra = response.getExtra();
                        mRetryTimes = 0;
                        // Success callbacks run before unregistering and before onComplete, so
                        // listeners see onSuccess and then onComplete.
                        onUploadSuccess(baseUpload, extra);
                        EventBus.getDefault().unregister(ITRequestQueryThirdUploadResultScene.this);
                        if (LzUploadManager.uploadStatusListener != null) {
                            LzUploadManager.uploadStatusListener.onComplete(baseUpload);
                        }
                        Logz.tag("AsyncUpload").i((Object) ("QiniuQuery rcode = 0, onComplete upload = " + baseUpload));

                        break;
                    }
                    case 1: {
                        // 按服务端给的延迟再次查询
                        mHaveScheduled = true;
                        // The server's delay is multiplied by 1000, so a delay of 3 starts the
                        // trigger with 3000, the same unit as the 5000 used for network retries;
                        // the scene stays registered so a SyncQueryEvent can cut the wait short.
                        mTrigger.start(response.getDelay() * 1000);
                        baseUpload.checkUpload();
                        if (LzUploadManager.uploadStatusListener != null) {
                            LzUploadManager.uploadStatusListener.onCheck(baseUpload);
                        }

                        break;
                    }
                    case 2:
                    case 3:
                    case 4: {
                        // Listeners get onFailed with false, where the exhausted-retry branch
                        // passes network availability instead, then onComplete, and the stored
                        // upload is deleted.
                        if (LzUploadManager.uploadStatusListener != null && baseUpload != null) {
                            LzUploadManager.uploadStatusListener.onFailed(baseUpload, false, MsgUtil.formatErrorMessage(errType, errCode, errMsg));
                            LzUploadManager.uploadStatusListener.onComplete(baseUpload);
                        }
                        if (null != baseUpload) {
                            baseUpload.deleteUpload();
                        }
                        EventBus.getDefault().unregister(ITRequestQueryThirdUploadResultScene.this);

                        break;
                    }
                    case 5: {
                        // 切换到平台1重新上传
                        if (baseUpload.platform != 1) {
                            Logz.tag("AsyncUpload").i((Object) "QiniuQuery Change Northwind Upload");
                            baseUpload.platform=1;
                            baseUpload.uploadStatus =0;
                            baseUpload.currentSize =0;

                            baseUpload.replaceUpload();
                            LzUploadManager.getInstance().addUploadWithStorage(baseUpload, false, false, false);
                            if (LzUploadManager.uploadStatusListener != null) {
                                LzUploadManager.uploadStatusListener.onRetry(baseUpload, 1,true);
                            }
                        }
                        EventBus.getDefault().unregister(ITRequestQueryThirdUploadResultScene.this);

                        break;
                    }
                    // Any other rcode neither schedules nor unregisters, so polling stops while
                    // SyncQueryEvent still arrives and does nothing, because mHaveScheduled is
                    // false.
                    default:
                        break;
                }
        } else {
            // A reply without a parsed response is reported with rcode -1 and cost 0.
            EventBus.getDefault()
                    .post(new UploadResultCheckRdsEvent(baseUpload == null ? 0:baseUpload.uploadId, errType, errCode, -1, 0,
                            errMsg, baseUpload == null ? 0:baseUpload.size));
            mRetryTimes += 1;
            // 网络异常时最多重试3次
            if (mRetryTimes <= 3) {
                Ln.error("QiniuUploadManager ITRequestQueryThirdUploadResultScene onresponse net error mRetryTimes =%s", mRetryTimes);
                mHaveScheduled = true;
                mTrigger.start(5000L);
                if (LzUploadManager.uploadStatusListener != null) {
                    LzUploadManager.uploadStatusListener.onRetry(baseUpload, mRetryTimes, false);
                }
            } else {
                if (LzUploadManager.uploadStatusListener != null && baseUpload != null) {
                    // The failure callback reports whether the device has a network at this
                    // moment, followed by onComplete, before the stored upload is deleted.
                    LzUploadManager.uploadStatusListener.onFailed(baseUpload, ConnectivityUtils.isNetworkAvailable(ApplicationContext.getAppContext()), MsgUtil.formatErrorMessage(errType, errCode, errMsg));
                    LzUploadManager.uploadStatusListener.onComplete(baseUpload);
                }
                if (null != baseUpload) {
                    baseUpload.deleteUpload();
                }
                EventBus.getDefault().unregister(ITRequestQueryThirdUploadResultScene.this);
            }
        }
        // Runs after every response, including those that only scheduled another query, so the end
        // callback can be notified several times for one upload.
        end.end(errType, errCode, errMsg, this);
        MethodTracer.o(58805);
    }


    /**
     * Marks the upload successful, then calls both onSuccess overloads, the second carrying the
     * server's extra bytes.
     */
    private void onUploadSuccess(BaseUpload baseUpload, ByteString extra) {
        MethodTracer.i(58806);
        Ln.error("Qiniu UploadSuccess " + " UploadId =%s ", baseUpload.uploadId);
        baseUpload.successUpload();
        OnUploadStatusListener listener = LzUploadManager.uploadStatusListener;
        if (listener != null) {
            listener.onSuccess(baseUpload);
            LzUploadManager.uploadStatusListener.onSuccess(baseUpload, extra);
        }
        MethodTracer.o(58806);
    }


}
