/*
 * Singleton that persists BaseUpload records through UploadStorage and feeds them to a
 * MultipleUploadPlatformEngine, one current upload at a time. addUploadWithStorage, enqueueUpload,
 * addUploadFirst and the reload path put uploads in the engine's queue and call runUploadQueue.
 * runUploadQueue polls the next upload into the shared static AbsUploadEngine.currentUpload and
 * starts it through startNextUpload. The manager registers itself for network command 320; when
 * such a request ends, end() reports failures, deletes the failed upload and runs the queue again,
 * so each finished request pulls the next one. getInstance must run before the instance methods,
 * because it creates the static engine they use.
 */
package com.dorvinia.cylavik.uploadlibrary;

import android.content.Context;
import android.widget.Toast;

import com.dorvinia.cylavik.base.services.coreservices.IOnNetworkChange;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.network.LZNetCore;
import com.dorvinia.cylavik.network.basecore.ITNetSceneBase;
import com.dorvinia.cylavik.network.basecore.ITNetSceneEnd;
import com.dorvinia.cylavik.sdk.platformtools.ActivityUtils;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.ConnectivityUtils;
import com.dorvinia.cylavik.sdk.platformtools.Ln;
import com.dorvinia.cylavik.sdk.platformtools.db.SqliteDB;
import com.dorvinia.cylavik.sdk.platformtools.db.util.RxDB;
import com.dorvinia.cylavik.uploadlibrary.db.AbsUploadStorage;
import com.dorvinia.cylavik.uploadlibrary.db.UploadStorage;
import com.dorvinia.cylavik.uploadlibrary.listener.OnNotificationUploadListener;
import com.dorvinia.cylavik.uploadlibrary.listener.OnUploadStatusListener;
import com.dorvinia.cylavik.uploadlibrary.listener.UploadAsyncRdsEvent;
import com.dorvinia.cylavik.uploadlibrary.model.AbsUploadEngine;
import com.dorvinia.cylavik.uploadlibrary.model.MultipleUploadPlatformEngine;
import com.dorvinia.cylavik.uploadlibrary.model.datamodel.BaseUpload;
import com.dorvinia.cylavik.uploadlibrary.network.scene.clientpackets.ITLauRequestAsyncUpload;
import com.dorvinia.cylavik.uploadlibrary.network.scene.serverpackets.ITLauResponseAsyncUpload;
import com.dorvinia.cylavik.uploadlibrary.utils.MsgUtil;
import com.dorvinia.cylavik.uploadlibrary.utils.UploadRds;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传管理器类
 */
public class LzUploadManager extends IOnNetworkChange.Stub implements ITNetSceneEnd {
    /**
     * Read without a lock in getInstance and written inside its synchronized block (double-checked
     * locking), which is why it is volatile.
     */
    private static volatile LzUploadManager instance;
    private static volatile Context appContext;
    private static volatile UploadStorage uploadStorage;
    public static OnUploadStatusListener uploadStatusListener;
    /**
     * These four strings are read once from app resources in the constructor and only used by
     * startUploadActivity for the confirmation dialog.
     */
    private String uploadAlertTitle;
    private String uploadAlertMsg;
    private String confirmText;
    private String cancelText;
    /**
     * Set on the first runUploadQueue call so this manager is added to the LZNetCore queue as a
     * command-320 listener only once.
     */
    private boolean networkRegistered;
    private static OnNotificationUploadListener notificationListener;//通知监听器
    private static MultipleUploadPlatformEngine uploadEngine;

    /**
     * Last nonzero id given to reloadUploads. While it is still 0, a reload from fireState returns
     * at once.
     */
    private static long reloadUploadId = 0;

    private LzUploadManager() {
        uploadAlertTitle = ApplicationContext.getAppContext().getString(R.string.upload_alert_title);
        uploadAlertMsg = ApplicationContext.getAppContext().getString(R.string.upload_alert_msg);
        confirmText = ApplicationContext.getAppContext().getString(R.string.confirm);
        cancelText = ApplicationContext.getAppContext().getString(R.string.cancel);
    }

    /**
     * 添加上传
     *
     * @param upload       上传文件实体
     * @param needShowDlg  非WiFi时是否需要显示流量弹窗
     * @param justResetPos 是否重置上传
     */
    public synchronized void addUpload(BaseUpload upload, boolean needShowDlg, boolean justResetPos) {
        // Always stores the upload before queuing it (needAddStorage is true).
        addUploadWithStorage(upload, needShowDlg, justResetPos, true);
    }

    /**
     * 添加上传实体到本地数据库中的同时，启动上传
     *
     * @param upload
     * @param needShowDlg
     * @param justResetPos
     * @param needAddStorage
     */
    public synchronized void addUploadWithStorage(BaseUpload upload, boolean needShowDlg, boolean justResetPos,
                                                    boolean needAddStorage) {
        if (upload != null) {
            Logz.tag("AsyncUpload")
                    .i("LzUploadManager add  checkNetwork=%s,reset=%s,upload=%s,isAddStorage=%b", needShowDlg,
                            justResetPos, upload.toString(), needAddStorage);
        }
        if (needAddStorage) {
            // insertUpload's return is used as the local id to read the row back, so what gets
            // queued is the stored object, not the caller's instance.
            long uploadId = getUploadStorage().insertUpload(upload);
            upload = getUploadStorage().getUploadByLocalId(uploadId);
        }
        // The dialog path runs only when the caller asks for it and Wi-Fi is off. For example,
        // needShowDlg=true on mobile data goes to startUploadWhenNetworkReady, while
        // needShowDlg=false on mobile data is queued at once.
        if (needShowDlg && !ConnectivityUtils.isWifiConnected(ApplicationContext.getAppContext())) {
            startUploadWhenNetworkReady(upload, justResetPos);
        } else {
            enqueueUpload(upload);
        }
    }

    /**
     * 获取上传上下文
     */
    public Context getContext() {
        // Fills the context lazily in case getInstance has not set it.
        if (appContext == null) {
            appContext = ApplicationContext.getAppContext();
        }
        return appContext;
    }

    /**
     * 获取正在上传的文件
     */
    public BaseUpload getCurrentUpload() {
        // Reads the engine's static field, so every caller sees the same current upload.
        return AbsUploadEngine.currentUpload;
    }

    /**
     * 获取LzUploadManager实例
     */
    public static LzUploadManager getInstance() {
        if (instance == null) {
            synchronized (LzUploadManager.class) {
                if (instance == null) {
                    // These statics are assigned before instance is written, so a thread that
                    // reads a non-null instance through the volatile field also sees the engine.
                    appContext = ApplicationContext.getAppContext();
                    uploadEngine = new MultipleUploadPlatformEngine();
                    // The isRegistered check avoids registering UploadRds twice, which EventBus
                    // rejects with an exception.
                    if (!EventBus.getDefault().isRegistered(UploadRds.getInstance())) {
                        EventBus.getDefault().register(UploadRds.getInstance());
                    }
                    instance = new LzUploadManager();
                }
            }
        }

        return instance;
    }

    public static AbsUploadStorage.UploadStorageBuildTable newBuildTable() {
        return new AbsUploadStorage.UploadStorageBuildTable();
    }

    public static OnNotificationUploadListener getNotificationListener() {
        return notificationListener;
    }

    public static long getReloadUploadId() {
        return reloadUploadId;
    }

    /**
     * 设置UploadStatusListener上传状态监听器
     */
    public static void setUploadStatusListener(OnUploadStatusListener onUploadStatusListener) {
        uploadStatusListener = onUploadStatusListener;
    }

    /**
     * 网络可用时延迟弹出上传提示弹窗，否则提示网络错误
     *
     * @param upload       上传文件实体
     * @param justResetPos 是否重置上传
     */
    private void startUploadWhenNetworkReady(final BaseUpload upload, final boolean justResetPos) {
        // With no network at all, the upload is not queued or shown; only a toast appears, and the
        // upload stays only in storage if it was stored.
        if (ConnectivityUtils.isNetworkAvailable(ApplicationContext.getAppContext())) {
            // Posted to the main handler with a 500 ms delay, so startUploadActivity runs later on
            // that handler's thread.
            ApplicationUtils.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startUploadActivity(upload, justResetPos);
                }
            }, 500);
        } else {
            Toast.makeText(getContext(), getContext().getString(R.string.upload_network_error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 启动一个Activity提示用户上传
     *
     * @param upload       上传文件实体
     * @param justResetPos 是否重置上传
     */
    private void startUploadActivity(BaseUpload upload, boolean justResetPos) {
        // The upload and the reset flag travel to the dialog activity in this map under the keys
        // "upload" and "reset".
        HashMap<String, Object> map = new HashMap<>();
        map.put("upload", upload);
        map.put("reset", justResetPos);
        ApplicationContext.getAppContext().startActivity(
                ActivityUtils.createAlertDialogIntent(ApplicationContext.getAppContext(), 5,
                        map, uploadAlertTitle, uploadAlertMsg, confirmText, cancelText));
    }

    /**
     * 开始上传
     */
    private void startNextUpload() {
        // Starts only if a current upload exists whose uploadStatus is not 4 and whose type is not
        // 1; otherwise nothing happens and no listener is called.
        if (AbsUploadEngine.currentUpload != null
                && AbsUploadEngine.currentUpload.uploadStatus != 4
                && AbsUploadEngine.currentUpload.type != 1) {
            Logz.tag("AsyncUpload").i("LzUploadManager startUpload mBaseUpload=%s", AbsUploadEngine.currentUpload);
            // An upload with uploadId 0 is not sent to the engine; resetUpload(true) is called on
            // it instead, and onStart is not fired.
            if (AbsUploadEngine.currentUpload.uploadId != 0) {
                if (uploadStatusListener != null) {
                    uploadStatusListener.onStart(AbsUploadEngine.currentUpload);
                }
                uploadEngine.upload(AbsUploadEngine.currentUpload);
            } else {
                AbsUploadEngine.currentUpload.resetUpload(true);
            }
        }
    }

    /**
     * 上传实体添加到上传队列中
     *
     * @param upload
     */
    public synchronized void enqueueUpload(BaseUpload upload) {
        Logz.tag("AsyncUpload").i("LzUploadManager add upload = " + upload);
        // When the engine does not accept the upload (false), no listener is notified and the
        // queue is not run.
        boolean isAdded = uploadEngine.addUpload(upload);
        if (isAdded) {
            if (uploadStatusListener != null) {
                uploadStatusListener.onPending(upload);
            }
            if (notificationListener != null) {
                notificationListener.removeFailedUpload(upload);
            }
            runUploadQueue();
        }
    }

    /**
     * 往上传队列头添加数据，优先上传
     *
     * @param upload
     * @param needClearList
     */
    public synchronized void addUploadFirst(BaseUpload upload, boolean needClearList) {

        // Does nothing for a null upload or one the engine already holds.
        if (upload != null && uploadEngine.findUpload(upload) == null) {
            Logz.tag("AsyncUpload").i("LzUploadManager addFirst, uploadId=%d", upload.uploadId);

            if (needClearList) {
                // Clears every queued upload before this one is placed, so it ends up alone in the
                // queue.
                uploadEngine.removeAll();
            }
            // The status is set to 1 and persisted through replaceUpload. The upload then goes
            // straight onto the engine's list, bypassing engine.addUpload, so onPending is not
            // fired here.
            upload.uploadStatus = 1;
            upload.replaceUpload();
            getUploadList().addFirst(upload);
            runUploadQueue();
            if (notificationListener != null) {
                notificationListener.removeFailedUpload(upload);
            }
        }

    }

    /**
     * 获取上传队列
     */
    public LinkedList getUploadList() {
        return uploadEngine.getUploadQueue();
    }

    /**
     * 获取上传数据库存储
     */
    public UploadStorage getUploadStorage() {
        if (uploadStorage == null) {
            uploadStorage = new UploadStorage(SqliteDB.getInstance());
        }
        return uploadStorage;
    }

    /**
     * 当前正在上传的文件取消上传
     */
    public synchronized void stop() {
        // Only the current upload is stopped; queued uploads remain.
        Logz.tag("AsyncUpload").i("LzUploadManager stop");
        uploadEngine.stop(AbsUploadEngine.currentUpload);
        if (notificationListener != null) {
            notificationListener.refresh();
        }
    }

    /**
     * 重新遍历Upload表，上传符合条件的数据
     *
     * @param currentId
     */
    public synchronized void reloadUploads(long currentId) {
        // An id of 0 is ignored and leaves reloadUploadId unchanged.
        if (currentId == 0) {
            return;
        }
        reloadUploadId = currentId;
        Logz.tag("AsyncUpload").i("LzUploadManager reloadUploads");
        // Stops the current upload first, so it can be picked up again from storage with the rest.
        stop();
        // getData builds the list and its result is handed to onSucceed; onFail does nothing.
        RxDB.load(new RxDB.RxGetDBDataListener() {
            @Override
            public Object getData() {
                List<BaseUpload> baseUploads = loadUploads();
                return baseUploads;
            }

            @Override
            public void onSucceed(Object data) {
                List<BaseUpload> uploads = (List) data;
                refreshUploads(uploads);
            }

            @Override
            public void onFail() {

            }

            public List<BaseUpload> loadUploads() {

                // Reloads only on Wi-Fi. Returning null here, as for an empty list, makes
                // refreshUploads add nothing.
                if (!ConnectivityUtils.isWifiConnected(ApplicationContext.getAppContext())) {
                    Ln.debug("LzUploadManager reloadUploads return");
                    return null;
                }
                // initPauseStatus is called on the storage before the rows for currentId are read.
                getUploadStorage().initPauseStatus();
                List<BaseUpload> list = getUploadStorage().getUploadsByJockey(currentId);
                //按priority和createTime排序
                if (list.isEmpty()) {
                    Ln.debug("LzUploadManager list empty!");
                    return null;
                }
                // Sorts by lower priority value first, then earlier createTime; Collections.sort
                // is stable, so full ties keep their stored order. Example: (p2,t5), (p1,t9),
                // (p1,t3) becomes (p1,t3), (p1,t9), (p2,t5).
                Collections.sort(list, new Comparator<BaseUpload>() {

                    @Override
                    public int compare(BaseUpload lhs, BaseUpload rhs) {
                        return comparePriority(lhs, rhs);
                    }

                    // Orders by lower priority first, then by earlier createTime. Pairs equal in
                    // both compare as 0.
                    private int comparePriority(BaseUpload lhs, BaseUpload rhs) {
                        if (lhs.priority < rhs.priority) {
                            return -1;
                        }
                        if (lhs.priority > rhs.priority) {
                            return 1;
                        }
                        if (lhs.createTime < rhs.createTime) {
                            return -1;
                        }
                        if (lhs.createTime > rhs.createTime) {
                            return 1;
                        }
                        return 0;
                    }
                });
                for (BaseUpload baseUpload : list) {
                    Ln.debug("LzUploadManager sort list=%s", baseUpload.toString());
                }
                return list;
            }

            public void refreshUploads(List<BaseUpload> uploads) {
                if (uploads != null) {
                    for (BaseUpload baseUpload : uploads) {
                        // Each upload is already stored, so it is re-added without inserting again
                        // and without the dialog, reaching enqueueUpload in sorted order.
                        addUploadWithStorage(baseUpload, false, false, false);
                    }
                }
            }
        });
    }

    /**
     * 移除上传
     *
     * @param upload 将要移除的上传文件
     */
    public synchronized void removeUpload(BaseUpload upload) {
        Logz.tag("AsyncUpload").i("LzUploadManager remove");
        uploadEngine.removeUpload(upload);

    }

    /**
     * 开始进入下一个上传
     */
    public synchronized void runUploadQueue() {
        // Any exception below becomes a failure report for the current upload in the catch block.
        try {
            if (!networkRegistered) {
                networkRegistered = true;
                // The end-listener registration happens here, lazily, rather than in the
                // constructor.
                LZNetCore.getQueue().addNetSceneEndListener(320, this);//UPLOAD_ASYNC
            }
            Logz.tag("AsyncUpload").i("LzUploadManager run threadId=%s", Thread.currentThread().getName());
            // Polls only when there is no current upload or its uploadStatus is not 2. With status
            // 2, it logs and returns, leaving the current upload in place.
            if (AbsUploadEngine.currentUpload == null
                    || AbsUploadEngine.currentUpload.uploadStatus != 2) {
                uploadEngine.pollUpload();
                // currentUpload is read again after pollUpload to see what, if anything, was
                // taken; if it is null, the finish notification is shown.
                if (AbsUploadEngine.currentUpload == null) {
                    Logz.tag("AsyncUpload").e("LzUploadManager run return mBaseUpload null!");
                    //没有正在上传的文件时显示完成通知
                    if (notificationListener != null) {
                        notificationListener.showFinishNotification(getUploadList());
                    }
                } else {
                    Logz.tag("AsyncUpload").i("LzUploadManager run fetchNextUpload upload = " + uploadEngine);
                    //刷新上传中的通知
                    if (notificationListener != null) {
                        notificationListener.refreshUploadingNotification(getUploadList(), AbsUploadEngine
                                .currentUpload, true, 0);
                    }
                    startNextUpload();

                }
            } else {
                Logz.tag("AsyncUpload").e("LzUploadManager run return! id=%s", AbsUploadEngine.currentUpload.localId);
            }
        } catch (Exception e) {
            Logz.tag("AsyncUpload").e(e);
            if (getCurrentUpload() != null) {
                // Posts an event with code -98, reports failure with false as the second argument,
                // calls onComplete, then deletes the current upload. The queue is not run again
                // from here.
                EventBus.getDefault().post(new UploadAsyncRdsEvent(getCurrentUpload().uploadId, -98, e.getMessage()));
                if (uploadStatusListener != null && AbsUploadEngine.currentUpload != null) {
                    uploadStatusListener.onFailed(AbsUploadEngine.currentUpload, false, e.getMessage());
                    uploadStatusListener.onComplete(AbsUploadEngine.currentUpload);
                }
                if(AbsUploadEngine.currentUpload!=null){
                    AbsUploadEngine.currentUpload.deleteUpload();
                }
            }
        }
    }

    /**
     * 网络状态监听回调，更新上传。
     *
     * @param i 网络状态
     */
    @Override
    public void fireState(int i) {
        Logz.tag("AsyncUpload").i("LzUploadManager fireState state=%s,isWifi=%s", i,
                ConnectivityUtils.isWifiConnected(ApplicationContext.getAppContext()));
        // Only state 5 triggers a reload, and it reuses the id from the last reloadUploads call.
        if (i == 5) {
            reloadUploads(reloadUploadId);
        }
    }

    /**
     * 异步上传请求结束回调，失败时通知并删除当前上传，然后继续下一个上传
     *
     * @param errType
     * @param errCode
     * @param errMsg
     * @param scene
     */
    @Override
    public void end(final int errType, final int errCode, final String errMsg, ITNetSceneBase scene) {
        Logz.tag("AsyncUpload")
                .i("LzUploadManager end errType=%s,errCode=%s,errMsg=%s,scene=%s，mAsyncUploadScene=%s," +
                                "" + "mCancelAsyncUploadScene=%s,ThreadId=%s", errType, errCode,
                        errMsg, scene, scene,
                        scene, Thread.currentThread().getName());
        // A null scene is ignored before any cmd id is read.
        if (scene == null) {
            return;
        }
        if (errCode == -1) {
            Ln.debug("LzUploadManager end errType=%s,errCode=%s,errMsg=%s,scene=%s，mAsyncUploadScene=%s," +
                            "mCancelAsyncUploadScene=%s,ThreadId=%s", errType, errCode,
                    errMsg, scene, scene,
                    scene, Thread.currentThread().getName());
        }
        switch (scene.getCmdId()) {
            case 320:
                // Failure is when errType is neither 0 nor 4, or errCode is at least 246. For
                // example, errType 0 with errCode 0 succeeds, errType 0 with errCode 246 fails,
                // and errType 3 with errCode 0 fails.
                if ((errType != 0 && errType != 4) || errCode >= 246) {
                    // Exceptions from the cast or the event post are swallowed, so the listener
                    // calls and the deletion below still run.
                    try {
                        ITLauRequestAsyncUpload request = (ITLauRequestAsyncUpload) scene.request.getRequest();
                        EventBus.getDefault().post(new UploadAsyncRdsEvent(request.uploadId, errType, errCode, -1, -1, 0, errMsg
                                , request.fileSize));
                    } catch (Exception e) {

                    }
                    //其他错误
                    if (uploadStatusListener != null && AbsUploadEngine.currentUpload != null) {
                        // Here the second argument is true, whereas the exception path in
                        // runUploadQueue passes false.
                        uploadStatusListener.onFailed(AbsUploadEngine.currentUpload, true, MsgUtil.formatErrorMessage(errType, errCode, errMsg));
                        uploadStatusListener.onComplete(AbsUploadEngine.currentUpload);

                    }
                    if (AbsUploadEngine.currentUpload != null) {
                        AbsUploadEngine.currentUpload.deleteUpload();
                    }

                } else {
                    ((ITLauResponseAsyncUpload) scene.request.getResponse()).response.getRcode();
                }
                // Runs after both branches, so every ended command-320 request moves the queue to
                // the next upload.
                runUploadQueue();
                break;
            default:
                break;
        }
    }
}
