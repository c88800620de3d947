/*
 * Uploads one task to the server chunk by chunk and reacts to each reply. startScene reads the
 * next chunk at offset, sized by changeChunkLength from how long the previous chunk took, hashes
 * it with MD5 and dispatches it. onResponse advances offset and flag from the reply, then queues
 * the next startScene on the executor, finishes, cancels or fails. Network errors and missing
 * replies retry after ten seconds through dispatchTrigger, and the fourth consecutive failure
 * fails the task. Finish, cancel and fail all go through endScene, which notifies the listener,
 * closes the file via cancelScene and calls the base class's end callback.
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
import com.dorvinia.cylavik.sdk.platformtools.IOUtils;
import com.dorvinia.cylavik.sdk.platformtools.Md5Util;
import com.dorvinia.cylavik.sdk.platformtools.Trigger;
import com.dorvinia.cylavik.sdk.platformtools.TriggerExecutor;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.uploadlibrary.listener.UploadAsyncRdsEvent;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;
import com.dorvinia.cylavik.uploadlibrary.network.scene.clientpackets.ITLauRequestAsyncUpload;
import com.dorvinia.cylavik.uploadlibrary.network.scene.reqresp.ITReqRespAsyncUpload;
import com.dorvinia.cylavik.uploadlibrary.network.scene.serverpackets.ITLauResponseAsyncUpload;
import com.dorvinia.cylavik.uploadlibrary.utils.MsgUtil;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

/**
 * 异步上传接口
 */

public class ITRequestAsyncUploadScene extends ITNetSceneBase implements ResponseHandle {

    /**
     * Shared task record; progress and status written here are persisted through its storage
     * methods, and listeners receive this same object.
     */
    public BaseUpload baseUpload;

    /**
     * Copied from baseUpload at construction; startScene sends nothing while it is 0 or negative.
     */
    public long uploadId;
    /**
     * Sent as the request's uploadStatus; a reply that carries a flag replaces it, and startScene
     * forces it to 1 once offset reaches the file size.
     */
    public int flag;
    /**
     * Next byte to send. It starts at the stored currentSize, so a resumed task continues
     * mid-file; after each reply it is the reply's offset plus length, capped at size.
     */
    public int offset;
    /**
     * Bytes read for the next chunk; retryUpload puts it back to the 2048 minimum.
     */
    public int chunkLength = DEFAULT_CHUNCK_LENGTH;//块大小自适应

    /**
     * Used only as the argument to the listener's onCancel.
     */
    private boolean deleteOnCancel; // 取消后是否删除

    /**
     * Milliseconds from the previous chunk's start to its reply, or 0 when no reply was recorded;
     * changeChunkLength decides from this.
     */
    private long chunckUploadTime;
    private long chunckStartTime;
    /**
     * Set by uploadProgress when a chunk is acknowledged and cleared at each chunk start, so a
     * retried chunk measures 0.
     */
    private long responseTime;

    /**
     * Makes onProgress fire at most once per second.
     */
    private long lastProgressTime;
    /**
     * Set by cancelScene and never cleared; it blocks file opening and makes onResponse ignore
     * replies.
     */
    private boolean isCancel;
    /**
     * Opened on the first chunk and reused; cancelScene closes it and sets it to null.
     */
    private RandomAccessFile uploadFile;
    /**
     * Consecutive failed attempts; only a reply with rCode 0 resets it.
     */
    private int retryTimes;

    //块大小调整的时间分界点
    private static int FAST_UPLOAD_TIME = 1000; //快上传响应时间
    /**
     * Limits in milliseconds for the previous chunk: up to 1000 doubles the chunk, up to 1300 adds
     * a step, up to 1500 removes a step, up to 2000 shrinks it to three quarters, and above that
     * resets it to the minimum.
     */
    private static int NORMAL_UPLOAD_TIME = 1300; // 上传时间变化的分界点
    private static int SLOW_UPLOAD_TIME = 1500; // 上传时间变化的分界点
    private static int VERY_SLOW_UPLOAD_TIME = 2000; // 上传时间变化的分界点

    /**
     * Bytes: 2048 minimum, 4096 step, 204800 cap.
     */
    private static int DEFAULT_CHUNCK_LENGTH = 2 * 1024; //最小块
    private static int CHUNCK_LENGTH_STEP = 4 * 1024;//最小块的步长
    private static int MAX_CHUNCK_LENGTH = 200 * 1024;//计算出块大小的最大值，但不能超过文件剩余大小

    /**
     * Every chunk after the first, including delayed retries, is started through this executor.
     */
    private final ExecutorService executor;

    /**
     * Used only for retries: retryUpload starts it with a 10 second delay, its execute hands
     * startScene to the executor, and cancelScene cancels it when the scene ends.
     */
    private Trigger dispatchTrigger = new Trigger(new TriggerExecutor() {
        @Override
        public boolean execute() {
            MethodTracer.i(58787);
            Logz.tag("AsyncUpload").e("AsyncUpload trigger execute");
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(58786);
                    Logz.tag("AsyncUpload").e("trigger dispatch at：" + Thread.currentThread().getName());
                    ITRequestAsyncUploadScene.this.startScene();
                    MethodTracer.o(58786);
                }
            });
            MethodTracer.o(58787);
            return true;
        }
    }, false);

    /**
     * uploadId and the starting offset are taken from the record here, so later changes to
     * baseUpload.uploadId do not reach this scene. setRequest must run first because startScene
     * and getCmdId read request.
     */
    public ITRequestAsyncUploadScene(BaseUpload baseUpload, int flag, boolean deleteOnCancel, ExecutorService executor) {
        setRequest(new ITReqRespAsyncUpload());
        this.executor = executor;
        this.baseUpload = baseUpload;
        this.uploadId = baseUpload.uploadId;
        this.offset = baseUpload.currentSize;
        this.flag = flag;
        this.deleteOnCancel = deleteOnCancel;
        Logz.tag("AsyncUpload")
                .i("AsyncUpload ITRequestAsyncUploadScene uploadId=%s,offset=%s,flag=%s,delete=%s，this=%s",
                        uploadId, offset, flag, deleteOnCancel, this);

    }

    /**
     * Example: 8192 bytes after a 900 ms chunk becomes 16384; after 1200 ms it becomes 12288;
     * after 1400 ms it becomes 4096, never below 2048; after 1800 ms it becomes 6144; after 2500
     * ms it becomes 2048. A time of 0, as on the first chunk or a retry, leaves the length
     * unchanged. The result is then capped at 204800 and at the bytes left: offset 10000, size
     * 11000 and 4096 computed give 1000.
     */
    private void changeChunkLength() {
        MethodTracer.i(58800);
        if (chunckUploadTime > 0 && chunckUploadTime <= FAST_UPLOAD_TIME) {//快，2倍增长
            chunkLength *= 2;
        } else if (chunckUploadTime > FAST_UPLOAD_TIME && chunckUploadTime <= NORMAL_UPLOAD_TIME) {//步长递增
            chunkLength += CHUNCK_LENGTH_STEP;
        } else if (chunckUploadTime > NORMAL_UPLOAD_TIME && chunckUploadTime <= SLOW_UPLOAD_TIME) {
            chunkLength = chunkLength - CHUNCK_LENGTH_STEP > DEFAULT_CHUNCK_LENGTH ? chunkLength - CHUNCK_LENGTH_STEP : DEFAULT_CHUNCK_LENGTH;//步长递减
        } else if (chunckUploadTime > SLOW_UPLOAD_TIME && chunckUploadTime <= VERY_SLOW_UPLOAD_TIME) {//慢
            chunkLength = chunkLength * 3 / 4;
        } else if (chunckUploadTime > VERY_SLOW_UPLOAD_TIME) {//很慢，重置为最小块
            chunkLength = DEFAULT_CHUNCK_LENGTH;
        }
        chunkLength = chunkLength > MAX_CHUNCK_LENGTH ? MAX_CHUNCK_LENGTH : chunkLength;
        // 只剩下小于最大块的大小
        chunkLength = offset + chunkLength > baseUpload.size ? baseUpload.size - offset : chunkLength;
        Logz.tag("AsyncUpload")
                .i("AsyncUpload changeChunckLength new length =%s,MAX_CHUNCK_LENGTH =%s",
                        chunkLength, MAX_CHUNCK_LENGTH);
        MethodTracer.o(58800);
    }

    /**
     * Order matters: the listener's onComplete runs first, then cancelScene closes the file and
     * stops any pending retry, then the base class's end callback receives this scene.
     */
    private void endScene(int errType, int errCode, String errMsg) {
        MethodTracer.i(58798);
        if (null != LzUploadManager.uploadStatusListener) {
            LzUploadManager.uploadStatusListener.onComplete(baseUpload);
        }
        cancelScene();
        end.end(errType, errCode, errMsg, this);
        MethodTracer.o(58798);
    }

    /**
     * Runs when a reply carries flag 2: the listener is told, then the stored record is removed,
     * then the scene ends.
     */
    private void cancelUpload(int errType, int errCode, String errMsg) {
        MethodTracer.i(58795);
        if (null != LzUploadManager.uploadStatusListener) {
            LzUploadManager.uploadStatusListener.onCancel(baseUpload, deleteOnCancel);
        }
        baseUpload.deleteUpload();
        endScene(errType, errCode, errMsg);
        Logz.tag("AsyncUpload").i("AsyncUpload uploadCancel, baseUpload=%s", baseUpload.toString());
        MethodTracer.o(58795);
    }

    /**
     * The listener gets the formatted error and whether it came from the network; the stored
     * record is deleted on failure just as on cancel.
     */
    private void failUpload(int errType, int errCode, String errMsg, BaseUpload baseUpload, boolean isNetError) {
        MethodTracer.i(58794);
        if (null != LzUploadManager.uploadStatusListener && null != baseUpload) {
            LzUploadManager.uploadStatusListener.onFailed(baseUpload, isNetError, MsgUtil.formatErrorMessage(errType, errCode, errMsg));
        }
        if (null != baseUpload) {
            baseUpload.deleteUpload();
        }
        endScene(errType, errCode, errMsg);
        Logz.tag("AsyncUpload")
                .e("AsyncUpload resp, task : baseUpload=%s, errType=%d, errCode=%d, errMsg=%s, baseUpload=%s, isNetErr=%b", baseUpload.toString(), errType, errCode, errMsg, baseUpload.toString(), isNetError);
        MethodTracer.o(58794);
    }

    /**
     * Resends from the unchanged offset after 10 s, at the minimum size. Because responseTime was
     * cleared when the failed chunk started, the retried chunk measures a time of 0 and keeps this
     * size. onRetry receives the current count, 1 to 3.
     */
    private void retryUpload() {
        MethodTracer.i(58793);
        //如果重试会回重新计算块大小
        chunkLength = DEFAULT_CHUNCK_LENGTH;

        //10秒之后执行network
        dispatchTrigger.start(10000);
        if (null != LzUploadManager.uploadStatusListener) {
            LzUploadManager.uploadStatusListener.onRetry(baseUpload, retryTimes, false);
        }
        Logz.tag("AsyncUpload").i("AsyncUpload uploadRetry ITRequestAsyncUploadScene onresponse net error mRetryTimes =%s", retryTimes);
        MethodTracer.o(58793);
    }

    /**
     * The record is marked successful before either onSuccess call; the second onSuccess also
     * receives the reply's extra bytes.
     */
    private void finishUpload(int errType, int errCode, String errMsg, ByteString content) {
        MethodTracer.i(58796);
        baseUpload.successUpload();
        if (null != LzUploadManager.uploadStatusListener) {
            LzUploadManager.uploadStatusListener.onSuccess(baseUpload);
            LzUploadManager.uploadStatusListener.onSuccess(baseUpload, content);
        }
        endScene(errType, errCode, errMsg);
        Logz.tag("AsyncUpload").i("AsyncUpload finish, task : baseUpload=%s", baseUpload.toString());
        MethodTracer.o(58796);
    }

    /**
     * Handles a flag 0 reply. A paused record is left alone and no next chunk is queued, so the
     * upload stops there. Otherwise it stores offset as currentSize, stamps responseTime, persists
     * the record and queues startScene for the next chunk.
     */
    private void uploadProgress(LauUpload.ResponseLauAsyncUpload lauAsyncUploadRsp) {
        MethodTracer.i(58797);
        if (baseUpload != null && baseUpload.uploadStatus != BaseUpload.STATUS_PAUSED) {
            baseUpload.uploadStatus = BaseUpload.STATUS_RUNNING;
            baseUpload.currentSize = offset;
            Logz.tag("AsyncUpload").i("AsyncUpload current size：" + baseUpload.currentSize);
            responseTime = System.currentTimeMillis();
            baseUpload.replaceUpload();
            // Only the callback is limited to once per second; persisting the record and queuing
            // the next chunk happen on every reply.
            if (System.currentTimeMillis() - lastProgressTime > 1000) {
                // Bytes per second, from the reply's length over the time since the chunk started:
                // 4096 bytes acknowledged after 800 ms give 4096 / 800 * 1000 = 5120.
                float speed = (lauAsyncUploadRsp.getLength() * 1.0f / (responseTime - chunckStartTime)) * 1000;
                // Fraction from 0 to 1, e.g. 5000 of 10000 bytes gives 0.5.
                float percent = (baseUpload.currentSize * 1.0f / baseUpload.size);
                if (LzUploadManager.uploadStatusListener != null) {
                    LzUploadManager.uploadStatusListener.onProgress(baseUpload, percent, speed);
                }
                lastProgressTime = System.currentTimeMillis();
            }

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(58788);
                    ITRequestAsyncUploadScene.this.startScene();
                    MethodTracer.o(58788);
                }
            });
            Logz.tag("AsyncUpload").i("AsyncUpload uploading, baseUpload=%s", baseUpload.toString());
        }
        MethodTracer.o(58797);
    }


    /**
     * Builds and dispatches one request. It returns -1 without sending when uploadId is not
     * positive or the scene was cancelled; otherwise it returns doDispatch's result. Each return
     * path pairs MethodTracer.o with the opening i call.
     */
    @Override
    public int startScene() {
        MethodTracer.i(58789);
        Logz.tag("AsyncUpload")
                .i("AsyncUpload ITRequestAsyncUploadScene dispatch threadId=%s， uploadId=%s",
                        Thread.currentThread().getName(), uploadId);
        //uploadId无效时不发送
        if (uploadId > 0) {
            String md5 = null;
            byte[] buffer = null;
            if (baseUpload != null && offset < baseUpload.size) {
                try {
                    // Checked under the lock shared with cancelScene, so a cancelled scene neither
                    // reopens the file nor sends.
                    if (!openUploadFileUnlessCancelled()) {
                        MethodTracer.o(58789);
                        return -1;
                    }

                    //计算上一块的上传耗时
                    chunckUploadTime = responseTime == 0 ? 0 : responseTime - chunckStartTime;
                    chunckStartTime = System.currentTimeMillis();
                    responseTime = 0;
                    Logz.tag("AsyncUpload")
                            .i("AsyncUpload start chunk, task : uploadid=%d, length=%s, chunckUploadTime=%s",
                                    baseUpload.uploadId, chunkLength, chunckUploadTime);
                    // Must run after the time above is computed and before the read, which uses
                    // the new length.
                    changeChunkLength();
                    buffer = IOUtils.readBytes(uploadFile, offset, chunkLength);

                    // A null or empty read leaves md5 null, so no hash or payload is attached
                    // below.
                    if (null != buffer && buffer.length != 0) {
                        Logz.tag("AsyncUpload")
                                .i("AsyncUpload start chunk, task : uploadid=%d,buffer.length=%s,length=%s",
                                        baseUpload.uploadId, buffer.length, chunkLength);
                        md5 = Md5Util.getBytesMd5(buffer);
                    }
                } catch (Exception e) {
                    Logz.tag("AsyncUpload")
                            .e("AsyncUpload occurs exception=%s", e.toString());
                    EventBus.getDefault().post(new UploadAsyncRdsEvent(uploadId, -99, e.getMessage()));
                }
            } else if (baseUpload != null) {
                //如果当前偏移不小于文件长度，直接到最后一步，只发送整个文件的md5
                flag = 1;
                // The length becomes the whole file, so this final request reads the entire file
                // into memory to hash it.
                chunkLength = baseUpload.size;
                try {
                    if (!openUploadFileUnlessCancelled()) {
                        MethodTracer.o(58789);
                        return -1;
                    }
                    md5 = Md5Util.getBytesMd5(IOUtils.readBytes(uploadFile, 0, chunkLength));
                    Logz.tag("AsyncUpload").i("AsyncUpload ITRequestAsyncUploadScene md5 = %s", md5);
                } catch (Exception e) {
                    Logz.tag("AsyncUpload")
                            .e("AsyncUpload ITRequestAsyncUploadScene exception=%s", e.toString());
                    EventBus.getDefault().post(new UploadAsyncRdsEvent(uploadId, -97, e.getMessage()));

                }
            }
            Logz.tag("AsyncUpload")
                    .i("AsyncUpload start chunk, task : upload offset=%s,length=%s,md5=%s,uploadId=%s,flag=%s,time = %s,scene=%s",
                            offset, chunkLength, md5, uploadId, flag, chunckUploadTime, this);
            // The request fields carry upload values under other names: platform holds the offset,
            // sourceType the chunk length, uploadToken the MD5 and uploadStatus the flag.
            ITLauRequestAsyncUpload itLauRequestAsyncUpload = (ITLauRequestAsyncUpload) request.getRequest();
            itLauRequestAsyncUpload.uploadId = uploadId;
            itLauRequestAsyncUpload.platform = offset;
            itLauRequestAsyncUpload.sourceType = chunkLength;
            if (null != baseUpload) {
                itLauRequestAsyncUpload.fileSize = baseUpload.size;
            }
            if (null != md5) {
                itLauRequestAsyncUpload.uploadToken = md5;
            }
            if (null != buffer && buffer.length > 0) {
                // copyFrom copies the bytes, so the buffer is not shared with the request.
                itLauRequestAsyncUpload.extraData = ByteString.copyFrom(buffer);
            }

            itLauRequestAsyncUpload.uploadStatus = flag;

            Logz.tag("AsyncUpload").e("AsyncUpload upload finish, wait for flag=1");
            //执行网络动作
            int dispatchAsyncUploadToNet = doDispatch(request, this);
            MethodTracer.o(58789);
            return dispatchAsyncUploadToNet;
        } else {
            Logz.tag("AsyncUpload").e("AsyncUpload resp dispatch return -1");
            MethodTracer.o(58789);
            return -1;
        }

    }


    @Override
    protected int getInitialLimit() {
        return Integer.MAX_VALUE;
    }

    @Override
    protected MultiDispatchState checkSecurity(ITReqResp itReqResp) {
        return MultiDispatchState.EOk;
    }

    @Override
    public int getCmdId() {
        MethodTracer.i(58790);
        int op = request.getOP();
        MethodTracer.o(58790);
        return op;
    }

    /**
     * Milliseconds left until the record's absolute timeout, e.g. a timeout 60000 ms ahead gives
     * 60000; once that moment has passed the value is negative.
     */
    @Override
    public long getTimeout() {
        MethodTracer.i(58791);
        if (baseUpload != null) {
            long timeOut = baseUpload.timeout - System.currentTimeMillis();
            MethodTracer.o(58791);
            return timeOut;
        }
        long j = super.getTimeout();
        MethodTracer.o(58791);
        return j;
    }

    /**
     * Synchronized with openUploadFileUnlessCancelled, so setting the flag and closing the file
     * cannot interleave with an open. A failed close is only logged. endScene calls this on every
     * terminal path, and the null check lets it run more than once.
     */
    public synchronized void cancelScene() {
        MethodTracer.i(58799);
        Logz.tag("AsyncUpload").i("cancelScene isCancel=true");
        isCancel = true;
        try {
            if (null != uploadFile) {
                uploadFile.close();
                uploadFile = null;
            }
        } catch (IOException e) {
            Logz.tag("AsyncUpload").e(e);
        }
        dispatchTrigger.cancel();
        MethodTracer.o(58799);
    }

    /**
     * Opens the file unless cancelScene() ran first; false means the scene is cancelled.
     */
    private synchronized boolean openUploadFileUnlessCancelled() throws FileNotFoundException {
        if (isCancel) {
            return false;
        }
        if (null == uploadFile) {
            uploadFile = new RandomAccessFile(baseUpload.uploadPath, "r");
        }
        return true;
    }


    /**
     * A reply is handled only when errType is 0 or 4, the reply exists and the scene is not
     * cancelled. Any other errType, or a missing reply, counts as a failed attempt, and cancelled
     * scenes ignore everything.
     */
    @Override
    public void onResponse(int netId, int errType, int errCode, String errMsg, ITReqResp reqResp) {
        MethodTracer.i(58792);
        Logz.tag("AsyncUpload")
                .i("AsyncUpload resp netId=%s,errType=%s,errCode=%s,errMsg=%s,threadId=%s,flag=%s,isCancel=%s",
                        netId, errType, errCode, errMsg, Thread.currentThread().getName(), flag, isCancel);
        //网络正常
        if (errType == 0 || errType == 4) {
            if (reqResp != null && !isCancel) {
                LauUpload.ResponseLauAsyncUpload lauAsyncUploadRsp = ((ITLauResponseAsyncUpload) reqResp.getResponse()).response;
                if (null != lauAsyncUploadRsp) {
                    int rCode = lauAsyncUploadRsp.getRcode();
                    Logz.tag("AsyncUpload").i("AsyncUpload resp rCode = " + rCode);
                    // rCode 0 and 4 both advance the upload; 1, 2 and 3 all end in failUpload;
                    // other codes do nothing.
                    switch (rCode) {
                        case 0://成功，进行下一块
                            Logz.tag("AsyncUpload").i("AsyncUpload finish, task : baseUpload=%s", baseUpload.toString());
                            // No break: falls through into case 4. Only rCode 0 resets the retry
                            // count.
                            retryTimes = 0;
                        case 4:
                            //下次开始的偏移
                            if (lauAsyncUploadRsp.hasOffset() && lauAsyncUploadRsp.hasLength()) {
                                // Example: reply offset 8192 and length 4096 give 12288; for a
                                // 12000-byte file this is capped to 12000, and the next startScene
                                // then sends the whole-file hash with flag 1.
                                offset = lauAsyncUploadRsp.getOffset() + lauAsyncUploadRsp.getLength();
                                offset = offset > baseUpload.size ? baseUpload.size : offset;
                            }
                            if (lauAsyncUploadRsp.hasFlag()) {
                                flag = lauAsyncUploadRsp.getFlag();
                            }
                            Logz.tag("AsyncUpload")
                                    .i("AsyncUpload flag switch case, task: baseUpload=%s,offset=%s,flag=%s",
                                            baseUpload.toString(), offset, flag);
                            // Flags other than 0, 1 and 2 do nothing, so no further chunk is sent.
                            switch (flag) {
                                case 0://0：上传
                                    uploadProgress(lauAsyncUploadRsp);
                                    break;
                                case 1://1：完成上传
                                    finishUpload(errType, errCode, errMsg, lauAsyncUploadRsp.getExtra());
                                    EventBus.getDefault()
                                            .post(new UploadAsyncRdsEvent(uploadId, errType, errCode, flag, rCode, lauAsyncUploadRsp.getCost(), errMsg, baseUpload.size));
                                    break;
                                case 2://2：取消上传
                                    cancelUpload(errType, errCode, errMsg);
                                    EventBus.getDefault()
                                            .post(new UploadAsyncRdsEvent(uploadId, errType, errCode, flag, rCode, 0, errMsg, baseUpload.size));
                                    break;
                            }

                            break;

                        // No breaks: rCode 1 logs all three messages and rCode 2 logs two before
                        // failing.
                        case 1://ID无效
                            Logz.tag("AsyncUpload").e("AsyncUpload resp 1 , task: baseUpload=%s , ID无效", baseUpload.toString());
                        case 2://超时
                            Logz.tag("AsyncUpload").e("AsyncUpload resp 2 , task: baseUpload=%s, 上传超时", baseUpload.toString());
                        case 3://校验错误
                            failUpload(errType, errCode, errMsg, baseUpload, false);
                            EventBus.getDefault().post(new UploadAsyncRdsEvent(uploadId, errType, errCode, -1, rCode, 0, errMsg, baseUpload.size));
                            Logz.tag("AsyncUpload").e("AsyncUpload resp 3 , task: baseUpload=%s, 校验错误", baseUpload.toString());
                            break;

                        default:
                            break;
                    }
                }
            } else if (!isCancel) {
                // A missing response counts as a retry here too.
                retryTimes++;
                Logz.tag("AsyncUpload").e("AsyncUpload retry or fail：" + retryTimes);
                // Attempts 1 to 3 are retried. The fourth consecutive failure posts a report event
                // and fails with isNetError true.
                if (retryTimes <= 3) {
                    retryUpload();
                } else {
                    EventBus.getDefault().post(new UploadAsyncRdsEvent(uploadId, errType, errCode, -1, -1, 0, errMsg, baseUpload.size));
                    failUpload(errType, errCode, errMsg, baseUpload, true);
                }
            }
        } else if (!isCancel) {
            retryTimes++;
            Logz.tag("AsyncUpload").e("AsyncUpload retry or fail：" + retryTimes);
            // Same three-retry rule, for errTypes other than 0 and 4.
            if (retryTimes <= 3) {
                retryUpload();
            } else {
                EventBus.getDefault().post(new UploadAsyncRdsEvent(uploadId, errType, errCode, -1, -1, 0, errMsg, baseUpload.size));
                failUpload(errType, errCode, errMsg, baseUpload, true);
            }
        }
        MethodTracer.o(58792);
    }
}
