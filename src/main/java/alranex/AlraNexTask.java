/*
 * Runs one package download and fans its events out to every registered listener. download()
 * enqueues the FileDownload with a fresh TaskListener and starts a TimeoutTimer. The listener
 * turns downloader callbacks into status, size and progress changes on the task, and setStatus
 * refreshes statusTime, which the timer reads. When the transfer ends, taskEnd either starts an
 * MD5 check, sorts a cancel by cancelReason, or fails the task. finish() releases the timer, the
 * owner and the listeners, and the weak references keep callbacks from keeping a task alive.
 */
package alranex;

import assist.SpeedAssist;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;

import device.DeviceInfo;
import device.FileLogs;
import device.HeaderValues;
import endcause.FinishCause;
import errors.ErrorCodes;
import extra.DownloadExtra;
import logging.ErrorLogs;
import logtag.LogTags;
import pkg.CancelCause;
import pkg.LoadType;
import pkg.PkgConfig;
import progress.ListenerState;
import progress.SpeedListener;
import referer.RefererUtils;
import resume.ResumeInfo;
import support.IntEnums;
import support.Texts;
import transfer.FileDownload;
import transfer.SpeedMeter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import tech.renlefen.base.utils.SudCustomCountdownTimer;
import tech.renlefen.gip.core.AlraNexStatus;
import tech.renlefen.gip.logger.SudLogger;
import tech.renlefen.logger.LogUtils;

public class AlraNexTask {
    public static final String TAG = LogTags.create(AlraNexTask.class, Texts.builder("SudGIP "));
    public final long taskId;
    public final String parentPath;
    public final String fileName;
    public final WeakReference<OwnerCallback> ownerRef;
    public final long mgId;
    /**
     * Set to 1 on every download() and to 2 by cancelDownload; taskEnd maps it through
     * IntEnums.ordinal to decide how a CANCELED end is handled.
     */
    public int cancelReason = 1;
    public final FileDownload downloader;
    public AlraNexStatus status = AlraNexStatus.PKG_DOWNLOAD_WAITING;
    /**
     * Only cleared here, by finish().
     */
    public ListenerState infoHolder;
    /**
     * Starts with the config's load type, and addListener appends one entry per listener, so
     * repeats are possible; needsPreparation and hasPackageLoadTask scan it.
     */
    public final List<LoadType> sources = new ArrayList<>();
    public long totalSize = 0;
    public long downloadedSize = 0;
    public TaskListener listener;
    public TimeoutTimer timeoutTimer;
    public DownloadExtra attachment;
    public final ArrayList<AlraNexManager.Listener> listeners = new ArrayList<>();
    /**
     * Counts CANCELED ends whose reason maps to 0; download() does not reset it, so it accumulates
     * over every run of this task.
     */
    public int unknownCancelCount;
    public int maxUnknownCancels = 3;
    /**
     * Wall-clock time of the last setStatus call; TimeoutTimer measures inactivity from it.
     */
    public long statusTime;
    public final PkgConfig config;
    public interface OwnerCallback {

        void onTaskFinished(AlraNexTask task);

        void onTaskEnd();
    }

    /**
     * Builds the downloader from the config URL and target path, with one connection and callbacks
     * off the UI thread; passIfCompleted is set so an existing complete file can count as done.
     * The same DownloadExtra object is attached to the downloader and handed to listeners on
     * success and failure.
     */
    public AlraNexTask(PkgConfig config, long taskId, String parentPath, String fileName, OwnerCallback callback) {
        this.config = config;
        FileDownload.Builder builder = new FileDownload.Builder(config.url, parentPath, fileName);

        builder.setCallbackInterval(300);

        builder.setPriority(10);

        builder.setReadBufferSize(8192);

        builder.setFlushBufferSize(32768);

        builder.setSyncBufferSize(64 * 1024);

        builder.setSyncBufferInterval(2000);

        builder.setConnectionCount(1);

        builder.setPassIfCompleted(true);

        builder.setCallbackOnUiThread(false);

        // Request headers carry the referer and device brand, OS version and device id.
        builder.addHeader("Referer", RefererUtils.toReferer(RefererUtils.source()));

        builder.addHeader("sud-device-brand", HeaderValues.sanitize(DeviceInfo.brand()));

        builder.addHeader("sud-os-version", DeviceInfo.osVersion());

        builder.addHeader("sud-device-id", DeviceInfo.deviceId());

        attachment = new DownloadExtra();
        builder.putExtra(DownloadExtra.class, attachment);

        downloader = builder.build();

        sources.add(config.loadType);
        mgId = config.mgId;
        this.taskId = taskId;
        this.parentPath = parentPath;
        this.fileName = fileName;
        this.ownerRef = new WeakReference<>(callback);
    }

    /**
     * Listeners receive the current totalSize; finish() then empties the list, so each listener
     * hears success at most once.
     */
    public static void notifySuccess(AlraNexTask task, String path, Object data) {
        MethodTracer.i(118037);
        for (AlraNexManager.Listener listener : task.listeners) {
            listener.onSuccess(path, task.totalSize, data, task.attachment);
        }
        task.finish();
        MethodTracer.o(118037);
    }

    /**
     * Covers started, downloading and file-check states. It guards download() against a second
     * enqueue, gates the timeout, and decides whether cancelDownload stops the downloader.
     */
    public boolean isActive() {
        return status == AlraNexStatus.PKG_DOWNLOAD_STARTED || status == AlraNexStatus.PKG_DOWNLOAD_DOWNLOADING || status == AlraNexStatus.PKG_DOWNLOAD_CHECK_FILE;
    }

    /**
     * Ends the task's life. The timer is stopped, the owner is told if it is still reachable, and
     * the listener list is emptied, so later notifications reach no one.
     */
    public final void finish() {
        MethodTracer.i(118040);
        cancelTimeout();
        OwnerCallback callback = (OwnerCallback) ownerRef.get();
        if (callback != null) {
            callback.onTaskFinished(this);
        }
        infoHolder = null;
        listeners.clear();
        MethodTracer.o(118040);
    }

    public final void failDownload(int code, String reason) {
        MethodTracer.i(118038);
        LogUtils.file("SudDownloadTask", "onDownloadFailure mgId:" + mgId + " listenerSize:" + listeners.size());
        SudLogger.d(TAG, "onDownloadFailure mgId:" + mgId + " listenerSize:" + listeners.size());
        for (AlraNexManager.Listener listener : listeners) {
            listener.onFailure(code, reason, attachment);
        }
        finish();
        MethodTracer.o(118038);
    }

    /**
     * Null and already registered listeners are ignored. A listener that joins while downloading
     * or checking the file gets onStart, the current status and progress replayed at once. One
     * that joins in STARTED gets onStart later from taskStart.
     */
    public void addListener(AlraNexManager.Listener listener) {
        MethodTracer.i(118042);
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            sources.add(listener.getLoadType());
            // In STARTED the sizes are not known yet, so there is nothing to replay.
            if (status == AlraNexStatus.PKG_DOWNLOAD_DOWNLOADING || status == AlraNexStatus.PKG_DOWNLOAD_CHECK_FILE) {
                listener.onStart();
                listener.onStatusChanged(downloadedSize, totalSize, status);
                listener.onProgress(downloadedSize, totalSize);
            }
        }
        MethodTracer.o(118042);
    }


    public boolean needsPreparation() {
        MethodTracer.i(118043);
        for (LoadType source : sources) {
            if (LoadType.needsPreparation(source)) {
                MethodTracer.o(118043);
                return true;
            }
        }
        MethodTracer.o(118043);
        return false;
    }


    public boolean hasPackageLoadTask() {
        MethodTracer.i(118044);
        for (LoadType source : sources) {
            if (source == LoadType.LoadMGPackageGamePackage || source == LoadType.PreloadPackageGamePackage) {
                MethodTracer.o(118044);
                return true;
            }

        }
        MethodTracer.o(118044);
        return false;
    }



    /**
     * Sends the given status with the sizes as they are now, but does not store it; setStatus is
     * the call that also updates status and statusTime.
     */
    public final void notifyStatus(AlraNexStatus status) {
        MethodTracer.i(118039);
        long current = downloadedSize;
        long total = totalSize;
        for (AlraNexManager.Listener listener : listeners) {
            listener.onStatusChanged(current, total, status);
        }
        MethodTracer.o(118039);
    }

    public final void cancelTimeout() {
        MethodTracer.i(118041);
        if (timeoutTimer != null) {
            // The reference is cleared before cancelling, so a tick already under way finds no
            // task.
            timeoutTimer.taskRef.clear();
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        MethodTracer.o(118041);
    }





    public void setStatus(AlraNexStatus status) {
        MethodTracer.i(118047);
        this.status = status;
        statusTime = System.currentTimeMillis();
        // Every progress callback goes through here, so statusTime marks the last sign of life for
        // the timeout check.
        notifyStatus(status);
        MethodTracer.o(118047);
    }

    public void download() {
        MethodTracer.i(118045);
        if (isActive()) {
            MethodTracer.o(118045);
            return;
        }
        LogUtils.file("SudDownloadTask", "download:" + status + "  mgId:" + mgId + "  url:" + config.url + "  parentPath:" + parentPath + "  fileName:" + fileName);
        SudLogger.d(TAG, "download:" + status + "  mgId:" + mgId);
        // Reset so a later cancel is judged by this run's reason, not a leftover one.
        cancelReason = 1;
        setStatus(AlraNexStatus.PKG_DOWNLOAD_STARTED);
        if (listener != null) {
            // Detaches the previous TaskListener, so late callbacks from an earlier enqueue find
            // no task and are dropped.
            listener.task.clear();
        }
        listener = new TaskListener(this);
        downloader.enqueue(listener);
        cancelTimeout();
        // Replaces any running timer, so at most one watches the task.
        timeoutTimer = new TimeoutTimer(this, 60);
        timeoutTimer.start();
        MethodTracer.o(118045);
    }

    public static class TimeoutTimer extends SudCustomCountdownTimer {

        public final WeakReference<AlraNexTask> taskRef;

        public TimeoutTimer(AlraNexTask task, int countDownInterval) {
            super(countDownInterval);
            this.taskRef = new WeakReference<>(task);
        }

        /**
         * Fails the task only if it is still active and its status has not changed for over 60 000
         * ms. Math.abs counts a clock that has moved backwards by the size of the jump. Example:
         * last status 75 s ago gives failure -10302; 10 s ago gives a new timer and another check
         * later.
         */
        @Override
        public void onFinish() {
            MethodTracer.i(117963);
            AlraNexTask task = (AlraNexTask) taskRef.get();
            if (task != null && task.isActive()) {
                long tt = System.currentTimeMillis() - task.statusTime;
                if (Math.abs(tt) > 60 * 1000) {
                    LogUtils.file("SudDownloadTask", "download timeout");
                    SudLogger.d(TAG, "download timeout");
                    task.failDownload(-10302, "download timeout");
                    // The listener is detached before the downloader is cancelled, so the
                    // resulting taskEnd is ignored instead of being handled as a second end.
                    if (task.listener != null) {
                        task.listener.task.clear();
                    }
                    task.downloader.cancel();
                } else {
                    // status changed recently, keep watching
                    task.cancelTimeout();
                    task.timeoutTimer = new TimeoutTimer(task, 60);
                    task.timeoutTimer.start();
                }
            }
            MethodTracer.o(117963);
        }

        @Override
        public void onTick(int second) {

        }
    }

    /**
     * Holds the task weakly; after download() or the timeout clears the reference, each callback
     * does nothing.
     */
    public static class TaskListener extends SpeedListener {
        public final WeakReference<AlraNexTask> task;

        public TaskListener(AlraNexTask owner) {
            this.task = new WeakReference<>(owner);
        }

        @Override
        public void taskStart(FileDownload task) {
            MethodTracer.i(117835);
            AlraNexTask owner = getTask();
            if (owner != null) {
                ArrayList<AlraNexManager.Listener> listeners = owner.listeners;
                for (AlraNexManager.Listener listener : listeners) {
                    listener.onStart();
                }
                FileLogs.append(Texts.builder("taskStart mgId:"), owner.mgId, "SudDownloadTask");
            }
            MethodTracer.o(117835);
        }

        public final AlraNexTask getTask() {
            MethodTracer.i(117839);
            AlraNexTask owner = (AlraNexTask) task.get();
            MethodTracer.o(117839);
            return owner;
        }

        @Override
        public void infoReady(FileDownload task, ResumeInfo info, boolean restored, SpeedAssist.SpeedModel model) {
            MethodTracer.i(117836);
            long dataTotal = info.getTotalLength();
            AlraNexTask owner = getTask();
            if (owner != null) {
                owner.totalSize = dataTotal;
                long offset = info.getTotalOffset();
                owner.downloadedSize = offset;
                owner.setStatus(AlraNexStatus.PKG_DOWNLOAD_DOWNLOADING);
                FileLogs.append(new StringBuilder().append("infoReady mgId:"), owner.mgId, "SudDownloadTask");
            }
            MethodTracer.o(117836);
        }





        @Override
        public void progress(FileDownload task, long currentOffset, SpeedMeter speed) {
            MethodTracer.i(117837);
            AlraNexTask owner = getTask();
            if (owner != null) {
                owner.downloadedSize = currentOffset;
                long total = owner.totalSize;
                for (AlraNexManager.Listener l : owner.listeners) {
                    l.onProgress(currentOffset, total);
                }
                // Called on each progress callback, mainly to refresh statusTime and keep the
                // timeout from firing.
                owner.setStatus(AlraNexStatus.PKG_DOWNLOAD_DOWNLOADING);
                SudLogger.d(TAG, "progress mgId:" + owner.mgId + " 进度：" + currentOffset + "/" + owner.totalSize);
                FileLogs.append(new StringBuilder().append("progress mgId:").append(owner.mgId).append(" 进度：").append(currentOffset).append("/"), owner.totalSize, "SudDownloadTask");
            }
            MethodTracer.o(117837);
        }




        @Override
        public void taskEnd(FileDownload task, FinishCause cause, Exception realCause, SpeedMeter speed) {
            MethodTracer.i(117838);
            final AlraNexTask owner = getTask();
            if (owner != null) {
                ErrorLogs.append(realCause, Texts.builder("taskEnd:").append(owner.status).append("  :mgId:").append(owner.mgId).append("  cause:").append(cause).append("  cancelCause:").append(CancelCause.describe(owner.cancelReason)).append("  realCause:"), "SudDownloadTask");

                SudLogger.d(TAG, "taskEnd:" + owner.status + "  :mgId:" + owner.mgId + "  cause:" + cause + "  cancelCause:" + CancelCause.describe(owner.cancelReason));
                if (realCause != null) {
                    realCause.printStackTrace();
                }
                // The exception text wins; otherwise the fallback names the end cause. The failure
                // branch passes it on.
                String reason = realCause != null ? realCause.toString() : null;
                if (reason == null) {
                    reason = cause == FinishCause.CANCELED ? "user cancel" : "EndCause:" + cause;
                }
                String finalReason = reason;
                // A finished transfer is not yet success: the status moves to CHECK_FILE and
                // CheckFileCallback handles the MD5 result.
                if (cause == FinishCause.COMPLETED) {
                    owner.setStatus(AlraNexStatus.PKG_DOWNLOAD_CHECK_FILE);
                    LogUtils.file("SudDownloadTask", "checkMd5:" + owner.status + "  :mgId:" + owner.mgId);
                    SudLogger.d(TAG, "checkMd5:" + owner.status + "  :mgId:" + owner.mgId);
                    Md5Checker.check(task.getFile(), owner.config.md5, new CheckFileCallback(owner));
                } else if (cause == FinishCause.CANCELED) {
                    // 0: unknown cause, 2: pause, 3: waiting, anything else: cancel
                    int cancelReason = IntEnums.ordinal(owner.cancelReason);
                    if (cancelReason == 0) {
                        owner.unknownCancelCount++;
                        LogUtils.file("SudDownloadTask", "unknown cancel:" + owner.unknownCancelCount);
                        SudLogger.d(TAG, "unknown cancel:" + owner.unknownCancelCount);
                        // With the default limit of 3, the first and second unknown cancels leave
                        // the task WAITING; the third fails it with -10101.
                        if (owner.unknownCancelCount >= owner.maxUnknownCancels) {
                            LogUtils.file("SudDownloadTask", "unknown cancel callback fail");
                            SudLogger.d(TAG, "unknown cancel callback fail");
                            owner.failDownload(-10101, "retry download fail. unknown cancel");
                        } else {
                            LogUtils.file("SudDownloadTask", "unknown cancel retry download");
                            SudLogger.d(TAG, "unknown cancel retry download");
                            owner.setStatus(AlraNexStatus.PKG_DOWNLOAD_WAITING);
                        }
                    } else if (cancelReason == 2) {
                        owner.setStatus(AlraNexStatus.PKG_DOWNLOAD_PAUSE);
                    } else if (cancelReason == 3) {
                        owner.setStatus(AlraNexStatus.PKG_DOWNLOAD_WAITING);
                    } else {
                        owner.setStatus(AlraNexStatus.PKG_DOWNLOAD_CANCELED);
                        owner.finish();
                    }
                } else {

                    // Every end cause other than completed or canceled is a failure, and its code
                    // comes from the exception.
                    owner.failDownload(ErrorCodes.fromException(realCause), finalReason);
                }
                // Runs after every branch whenever the task still exists, including the MD5 check
                // still running and the waiting or paused states.
                OwnerCallback ownerCallback = (OwnerCallback) owner.ownerRef.get();
                if (ownerCallback != null) {
                    ownerCallback.onTaskEnd();
                }
            }
            MethodTracer.o(117838);
        }
    }


    /**
     * Identity is taskId alone, matching hashCode, so two tasks with the same id are treated as
     * one in collections.
     */
    @Override
    public boolean equals(Object o) {
        MethodTracer.i(118048);
        if (this == o) {
            MethodTracer.o(118048);
            return true;
        }
        if (o == null || AlraNexTask.class != o.getClass()) {
            MethodTracer.o(118048);
            return false;
        }
        AlraNexTask sudAlraNexTask = (AlraNexTask) o;
        boolean isEquals = taskId == sudAlraNexTask.taskId;
        MethodTracer.o(118048);
        return isEquals;
    }

    @Override
    public int hashCode() {
        MethodTracer.i(118049);
        int hashCode = Objects.hash(taskId);
        MethodTracer.o(118049);
        return hashCode;
    }

    public void cancelDownload() {
        MethodTracer.i(118046);
        LogUtils.file("SudDownloadTask", "cancelDownload mgId:" + mgId + "  status:" + status);
        SudLogger.d(TAG, "cancelDownload mgId:" + mgId + "  status:" + status);
        // During the file check, listeners get a CANCELED status and are then dropped. The task
        // keeps CHECK_FILE and is not finished here.
        if (status == AlraNexStatus.PKG_DOWNLOAD_CHECK_FILE) {

            cancelReason = 2;
            downloader.cancel();
            notifyStatus(AlraNexStatus.PKG_DOWNLOAD_CANCELED);
            listeners.clear();
        } else {
            // The downloader is stopped only when active; the task is marked canceled and finished
            // either way.
            if (isActive()) {
                cancelReason = 2;
                downloader.cancel();
            }
            setStatus(AlraNexStatus.PKG_DOWNLOAD_CANCELED);
            finish();
        }
        MethodTracer.o(118046);
    }


}
