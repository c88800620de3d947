/*
 * Uploads local files to Qiniu storage through a resumable UploadManager, then queues a server
 * query (network command 323) for each finished upload. upload() either sends the file through
 * startUpload or, for uploadStatus 64, goes straight to addQuery. The completion handler queues a
 * query on success, marks the upload paused on cancellation, and otherwise hands the upload back
 * to LzUploadManager on platform 1; in every case it then restarts LzUploadManager's upload queue.
 * Queries run one at a time: runQuery sends the head of queryQueue, and end() clears the in-flight
 * mark and sends the next. The paused flag is shared by pause(), startUpload and the progress and
 * cancellation callbacks.
 */
package com.dorvinia.cylavik.uploadlibrary.model;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;
import com.qiniu.android.utils.UrlSafeBase64;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.FileTools;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.Md5Util;
import com.dorvinia.cylavik.uploadlibrary.LzUploadManager;
import com.dorvinia.cylavik.uploadlibrary.R;
import com.dorvinia.cylavik.uploadlibrary.listener.UploadCompleteRdsEvent;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.ThirdUploadQueryModel;
import com.dorvinia.cylavik.uploadlibrary.network.scene.ITRequestQueryThirdUploadResultScene;
import com.dorvinia.cylavik.uploadlibrary.network.upload.SyncQueryEvent;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QiniuUploadEngine extends AbsUploadEngine implements ITNetSceneEnd {

    /**
     * FIFO of uploads awaiting a result query; it is changed only inside the synchronized methods
     * addQuery, runQuery and pollQueryModel.
     */
    private LinkedList<ThirdUploadQueryModel> queryQueue=new LinkedList<ThirdUploadQueryModel>();

    /**
     * Set on the first startUpload so the command-323 end listener is registered once per engine.
     */
    private boolean started;
    /**
     * Read by the progress handler and the cancellation signal; startUpload sets it false and
     * pause() sets it true.
     */
    private boolean paused;
    /**
     * Model whose query is in flight; its queryStatus of 1 makes runQuery return early until end()
     * resets it to 0.
     */
    private ThirdUploadQueryModel currentQueryModel;//current sceneModel
    private UploadManager uploadManager;
    private UpCompletionHandler completionHandler;
    /**
     * Reused for every upload and cleared each time in createUploadOptions, so it only holds the
     * latest upload's params.
     */
    private Map<String,String> uploadParams = new HashMap<>();

    private void setPaused(boolean paused) {
        this.paused = paused;
    }

    public QiniuUploadEngine()
    {
        initUploadManager();
    }

    private ThirdUploadQueryModel createQueryModel(BaseUpload baseUpload)
    {
        // Returns null for a null upload or one whose uploadId is already queued.
        // If the file is missing or hashing throws, a model is still returned with queryKey left unset.
        if (baseUpload == null || containsUpload(baseUpload))   return null;

        File file = new File(baseUpload.uploadPath);

        ThirdUploadQueryModel model = null;

        try {
            model = new ThirdUploadQueryModel();
            model.baseUpload = baseUpload;
            if (file.exists()) model.queryKey = Md5Util.getFileMd5ByMap(file);

            Ln.error("queryItem Id  " + model.baseUpload.uploadId);
        } catch (Exception e)
        {
            e.printStackTrace();
        }

        return model;
    }

    private UpCompletionHandler createCompletionHandler(final BaseUpload baseUpload)
    {
        // Each call replaces the stored field; the returned handler is bound to this one upload
        // through the captured baseUpload.
        completionHandler = new UpCompletionHandler() {

            public void complete(String key, ResponseInfo info,
                    JSONObject response) {
                Logz.tag("AsyncUpload").i("QiniuUploadEngine complete ResponseInfo resp=%s", info.toString());

                // Posted for every outcome, success or failure, before the result is inspected.
                EventBus.getDefault().post(new UploadCompleteRdsEvent(baseUpload.uploadId, info.toString(),
                        baseUpload.createTime, baseUpload.size));

                if (info.isOK()){
                    try{
                        //上传成功后查询状态
                        addQuery(baseUpload);
                        Ln.debug("QiniuUploadManager uploadComplete");
                    } catch (Exception e) {
                        e.printStackTrace();
                        Ln.error("QiniuUploadManager Exception: %s", e.getMessage());
                    }
                } else {
                    Ln.error("QiniuUploadManager error: %s", info.error);
                    // A cancelled result is produced when the cancellation signal returned true,
                    // so a paused transfer is kept as paused rather than treated as a failure.
                    if (info.isCancelled()) {
                        baseUpload.pauseUpload();
                    } else {
                        Ln.error("QiniuUploadManager switch to LzUpload");
                        // Fallback path: the upload is switched to platform 1 with status and
                        // progress zeroed, then put at the head of LzUploadManager's list so it
                        // runs next; listeners get onRetry.
                        baseUpload.platform = 1L;
                        baseUpload.uploadStatus = 0;
                        baseUpload.currentSize = 0;
                        baseUpload.replaceUpload();
                        LzUploadManager.getInstance().getUploadList().addFirst(baseUpload);
                        if (LzUploadManager.uploadStatusListener != null)
                            LzUploadManager.uploadStatusListener.onRetry(baseUpload, 1, true);
                    }
                }

                // Runs after every outcome so the upload queue keeps advancing.
                LzUploadManager.getInstance().runUploadQueue();
            }

        };

        return completionHandler;
    }

    private UploadManager getUploadManager() {
        if (uploadManager == null) {
            initUploadManager();
        }
        return uploadManager;
    }

    private UploadOptions createUploadOptions(final BaseUpload baseUpload)
    {
        try {
            // If hashing throws, the map stays empty after this clear and the upload goes out
            // without the x:md5 param.
            uploadParams.clear();
            String md5 = Md5Util.getFileMd5ByMap(new File(baseUpload.uploadPath));
            uploadParams.put("x:md5", md5);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        // Arguments are custom params, no MIME type, CRC checking on, a progress handler and a
        // cancellation signal.
        UploadOptions opt = new UploadOptions(uploadParams, null,
                true,
                new UpProgressHandler() {

                    // Captured when the options are built, so speed is averaged over the whole
                    // transfer so far.
                    long startTime = System.currentTimeMillis();
                    public void progress(String key, double percent) {

                        if (LzUploadManager.uploadStatusListener != null && !paused) {
                            Ln.debug("percent " + percent);
                            // Bytes sent are estimated from the fraction, e.g. size 1000000 at
                            // percent 0.25 gives 250000.
                            baseUpload.currentSize = (int)(baseUpload.size * percent);
                            // Bytes per second: 250000 bytes after 500 ms gives 250000 / 500 *
                            // 1000 = 500000; a zero elapsed time yields an infinite or NaN float.
                            float speed = baseUpload.currentSize * 1.0f / (System.currentTimeMillis() - startTime) * 1000;
                            LzUploadManager.uploadStatusListener.onProgress(baseUpload, (float) percent, speed);
                        }
                    }
                }, new UpCancellationSignal() {

            // Polled by the SDK during the transfer; once pause() sets paused, it returns true and
            // the SDK ends the upload as cancelled.
            public boolean isCancelled() {
                Ln.debug("LzUploadManager UpCancellationSignal cancelled:" + paused);
                return paused;
            }
        });

        return opt;
    }

    private void initUploadManager()
    {
        // Uses 128 KB chunks; a put threshold of 0 sends any file larger than zero bytes through
        // chunked, resumable upload.
        Configuration.Builder builder = new Configuration.Builder().
                chunkSize(128 * 1024)
                .putThreshhold(0);
        try {
            FileTools.getFilesPath();
            FileRecorder fileRecorder = null;
            KeyGenerator keyGen = null;

            // If creating the recorder throws IOException, the builder gets no recorder and
            // uploads cannot resume from saved progress.
            fileRecorder = new FileRecorder(FileTools.getUploadPath());

            // progress record file name derived from key, path and modification time
            keyGen = new KeyGenerator() {

                // The record name hashes key, absolute path and modification time, so a modified
                // file gets a new record and restarts from zero; if hashing throws, a timestamp
                // name is used.
                public String gen(String key, File file) {
                    String result = System.currentTimeMillis() + ".progress";
                    try {
                        result = UrlSafeBase64.encodeToString(FileTools.sha1(key + ":" + file.getAbsolutePath() + ":" + file.lastModified())) + ".progress";
                    } catch (NoSuchAlgorithmException e) {
                        Ln.error("QiniuUploadManager", e.getMessage());
                    } catch (UnsupportedEncodingException e) {
                        Ln.error("QiniuUploadManager", e.getMessage());
                    }
                    return result;
                }
            };

            builder.recorder(fileRecorder, keyGen);
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadManager = new UploadManager(builder.build());
    }

    /**
     * Matches queued models by uploadId only; createQueryModel uses this to reject an upload
     * already waiting for a query.
     */
    private boolean containsUpload(final BaseUpload baseUpload)
    {
        if(queryQueue != null)
        {
            for(ThirdUploadQueryModel model : queryQueue)
            {
                if(model.baseUpload.uploadId == baseUpload.uploadId)
                {
                    Ln.error(baseUpload.uploadId+" Contain");
                    return true;
                }
            }
        }
        return false;
    }

    private synchronized ThirdUploadQueryModel pollQueryModel() {
        ThirdUploadQueryModel model = queryQueue.poll();

        // Fires the UI refresh when the queue is empty after polling, i.e. the last query was just
        // taken or there was none.
        if (model == null || queryQueue.size() <= 0) {
            // 提供给界面刷新 最后一个上传完成 刷新界面用的
            if (LzUploadManager.getNotificationListener() != null) {
                LzUploadManager.getNotificationListener().refresh();
            }
        }

        return model;
    }

    private void sendQueryScene(ThirdUploadQueryModel model)
    {
        Logz.d("QiniuQuery sendQueryScene");

        try {
            ITRequestQueryThirdUploadResultScene queryScene = new ITRequestQueryThirdUploadResultScene(model);
            LZNetCore.getQueue().send(queryScene);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public static void postSyncQuery()
    {
        EventBus.getDefault().post(new SyncQueryEvent());
    }
    /**
     * 取消上传
     *
     * @param baseUpload
     * @param deleteFile
     */
    @Override
    public void cancel(BaseUpload baseUpload, boolean deleteFile) {
        // The deleteFile flag is not used; the upload is only removed from the engine.
        removeUpload(baseUpload);
    }

    /**
     * Registered in startUpload for command 323; any error type or code still ends the current
     * query.
     */
    @Override
    public void end(int errType, int errCode, String errMsg, ITNetSceneBase scene) {
        Ln.error("QiniuUploadManager errType=%s,errCode=%s", errType, errCode);

        if (scene == null)                                                                                  return;

        // An error code of -1 only adds a more detailed log line; handling is otherwise the same.
        if (errCode == -1) {
            Ln.error("QiniuUploadManager end errType=%s,errCode=%s,errMsg=%s,scene=%s,ThreadId=%s", errType, errCode,
                    errMsg, scene, Thread.currentThread().getName());
        }

        if (scene.getCmdId() == 323) {
            if (currentQueryModel != null)
            {
                // Clearing the in-flight mark is what lets the runQuery call below send the next
                // queued model.
                currentQueryModel.queryStatus = 0;
            }

            runQuery();
        }
    }

    /**
     * 添加queryQueue
     */
    public synchronized void addQuery(final BaseUpload baseUpload) {
        Logz.tag("AsyncUpload").i((Object) ("QiniuUploadEngine addQuery = " + baseUpload));

        // Null here means a null upload or one already queued, so repeated completions do not
        // queue duplicates.
        ThirdUploadQueryModel model = createQueryModel(baseUpload);
        if(model != null && !queryQueue.contains(model))
        {
            // A vanished file is reported as failed and complete, then deleted from the records
            // instead of being queried.
            if (!new File(baseUpload.uploadPath).exists()) {
                Ln.error("LzUploadManager addUpload: file not exist " + baseUpload.uploadPath);
                if(LzUploadManager.uploadStatusListener != null){
                    LzUploadManager.uploadStatusListener.onFailed(baseUpload, false, ApplicationContext.getAppContext().getString(R.string.error_file_not_exist));
                    LzUploadManager.uploadStatusListener.onComplete(baseUpload);
                }
                baseUpload.deleteUpload();
                return;
            }

            baseUpload.checkUpload();

            if(LzUploadManager.uploadStatusListener != null)   LzUploadManager.uploadStatusListener.onCheck(baseUpload);

            // Queued after checkUpload and onCheck, so listeners see the check state before the
            // query is sent.
            queryQueue.add(model);

            runQuery();

            if (LzUploadManager.getNotificationListener() != null)
                LzUploadManager.getNotificationListener().removeFailedUpload(baseUpload);
        }
    }

    public synchronized void runQuery()
    {
        Ln.error("LzUploadManager runQuery threadId=%s", Thread.currentThread().getName());
        try {
            // Keeps at most one query in flight; further queued models wait for end().
            if (currentQueryModel != null && currentQueryModel.queryStatus == 1) {
                Ln.error("LzUploadManager runQuery return! id=%s", currentQueryModel.baseUpload.localId);
                return;
            }

            currentQueryModel = pollQueryModel();

            if (currentQueryModel == null) {
                Ln.error("LzUploadManager runQuery return mBaseUpload null!");
                return;
            }

            // Marked before sending so any runQuery reached before end() returns early instead of
            // sending a second query.
            currentQueryModel.queryStatus = 1;
            sendQueryScene(currentQueryModel);
        } catch (Exception e) {

            Ln.errorThrowable(e);
        }
    }

    /**
     * 开始上传文件
     *
     * @param baseUpload
     */
    public void startUpload(final BaseUpload baseUpload) {
        Logz.tag("AsyncUpload").i((Object) ("QiniuUploadEngine runUpload upload = " + baseUpload));
        // started is never reset, so the listener is added only on the first call.
        if (!started)
        {
            started = true;
            LZNetCore.getQueue().addNetSceneEndListener(323, this);
        }

        if (baseUpload != null)
        {
            Logz.tag("AsyncUpload").i("QiniuUploadManager uploadId=%d uploadPath=%s", baseUpload.uploadId, baseUpload.uploadPath);
        }

        File file = new File(baseUpload.uploadPath);
        // A missing file is reported as failed and complete, and its record is deleted, before any
        // transfer starts.
        if (!file.exists()) {
            Ln.error("QiniuUploadManager uploadFile not exist");
            if (LzUploadManager.uploadStatusListener != null) {
                LzUploadManager.uploadStatusListener.onFailed(baseUpload, false,
                        ApplicationContext.getAppContext().getString(R.string.error_file_not_exist));
                LzUploadManager.uploadStatusListener.onComplete(baseUpload);
            }
            baseUpload.deleteUpload();

            return;
        }

        // Must be cleared before put, since the cancellation signal reads it at once and a stale
        // true would cancel the new upload.
        paused = false;

        Logz.tag("AsyncUpload").i("QiniuUploadManager key=%s token=%s", baseUpload.key, baseUpload.token);

        baseUpload.runUpload();

        UpCompletionHandler handler  = createCompletionHandler(baseUpload);
        UploadOptions options = createUploadOptions(baseUpload);

        // Returns at once; the result arrives later through the completion handler.
        getUploadManager().put(file, baseUpload.key,
                baseUpload.token, handler, options);
    }

    /**
     * 暂停上传
     *
     * @param baseUpload
     */
    @Override
    public void pause(BaseUpload baseUpload) {
        // Only pauses when the given upload is the engine's currentUpload; a request for any other
        // upload is ignored.
        if (baseUpload != null && currentUpload != null && baseUpload.uploadId == currentUpload.uploadId) {

            setPaused(true);
            baseUpload.pauseUpload();
        }
    }

    /**
     * 停止上传(暂停所有任务)
     *
     * @param baseUpload
     */
    @Override
    public void stop(BaseUpload baseUpload) {
        removeAll();
        removeUpload(baseUpload);
    }

    @Override
    public void upload(BaseUpload baseUpload) {
        Logz.tag("AsyncUpload").i((Object) ("QiniuUploadEngine upload upload = " + baseUpload));
        // Uploads with uploadStatus 64 skip the transfer and go straight to the result query.
        if(baseUpload.uploadStatus == 64)
        {
            addQuery(baseUpload);
        }else {
            startUpload(baseUpload);
        }

    }

}
