/*
 * Downloads animation effect packages one at a time through the shared DownloadManager and reports
 * each stage either on the live-room path or to a registered OnDownloadListener. downloadList
 * fills the pendingEffects queue, and onStartNext takes its head into download2, which requests
 * "<effectId>.zip" with the anim resource folder named by the id. The DownloadCallback for that
 * request calls onStartNext again on completion or failure, so the queue drains one item at a time
 * until onAllDownloadsFinished fires. The liveDownload flag picks the path: AnimEffectStorage,
 * EffectRdsExecutor and EventBus when set, otherwise the listener.
 */
package com.dorvinia.cylavik.common.base.utils;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPFilePathHelper;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.base.events.AnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveWebAnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.models.bean.live.AnimEffect;
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage;
import com.dorvinia.cylavik.common.base.utils.taskexecutor.MyTaskExecutor;
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor;
import com.dorvinia.cylavik.download.DownloadConfiguration;
import com.dorvinia.cylavik.download.DownloadException;
import com.dorvinia.cylavik.download.DownloadListener;
import com.dorvinia.cylavik.download.DownloadManager;
import com.dorvinia.cylavik.download.DownloadRequest;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 直播动画的下载方式
 */
public class LiveWebAnimResDown implements DownLoadNextListener {

    /**
     * 使用者的监听器
     */
    public interface OnDownloadListener {
        /**
         * The callbacks pass 1 on start, 2 on connecting, 3 on connected, 8 when progress reaches
         * 100, 4 on completion, 5 on failure, 6 on pause and 7 on cancel; videoTaskId is the tag,
         * the effect id as text. It is called only for non-live downloads.
         */
        void onDownloadState(int state, String videoTaskId);

        /**
         * 列表下载完毕的回调
         */
        void onListDownloadFinished();
    }

    /**
     * Shared by every run: download2 and downloadList overwrite it, and onStartNext and
     * onAllDownloadsFinished read the latest value.
     */
    private boolean liveDownload;//标记为直播下载用

    /**
     * Set once in the constructor and never reassigned; it holds the AnimEffect items not yet
     * started, taken from the head by onStartNext.
     */
    private LinkedList pendingEffects; // 待下载任务队列

    /**
     * Copied into each DownloadCallback when its request is made, so setListener only reaches
     * downloads started afterwards.
     */
    private OnDownloadListener listener;

    /**
     * 删除zip文件
     */
    public static void deleteZipFile(long giftId) {
        MethodTracer.i(55545);
        // Ids of zero or below are ignored; the path matches the temp folder and file name
        // download2 sets, and a deletion error is only logged.
        if (giftId > 0) {
            File oldVideoZipFile = new File(PPFilePathHelper.INSTANCE.getAnimZipDir() + getZipFileName(giftId));
            try {
                FileUtils.deleteFile(oldVideoZipFile);
            } catch (Exception e) {
                Logz.e(e);
            }

        }
        MethodTracer.o(55545);
    }


    /**
     * 删除解压缩的目录
     */
    public static void deleteResDir(long giftId) {
        MethodTracer.i(55546);
        if (giftId > 0) {
            // Same folder download2 sets for the request; e.g. id 123 gives animResDir + "123",
            // deleted with all its contents.
            File oldVideoDir = new File(PPFilePathHelper.INSTANCE.getAnimResDir() + String.valueOf(giftId));
            try {
                FileUtils.deleteRecursively(oldVideoDir);
            } catch (Exception e) {
                Logz.e(e);
            }

        }
        MethodTracer.o(55546);
    }

    /**
     * Drops the effect from the waiting queue and cancels its download if one is running; the
     * download's tag is the effect id.
     */
    public static void cancelEffectDownload(long effectId) {
        // getInstance here creates the singleton, and so the DownloadManager setup, if it does not
        // exist yet. The iterator lets every matching entry be removed while walking the list.
        LinkedList pending = getInstance().pendingEffects;
        if (pending != null) {
            Iterator iterator = pending.iterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                if (item instanceof AnimEffect && ((AnimEffect) item).effectId == effectId) {
                    iterator.remove();
                }
            }
        }
        // Runs even if the effect was only queued; the tag matches the String.valueOf(effectId)
        // tag download2 registers.
        DownloadManager.getInstance().delete(String.valueOf(effectId));
    }

    /**
     * 获取zip的文件名
     */
    public static String getZipFileName(long giftId) {
        MethodTracer.i(55547);
        // e.g. id 123 gives "123.zip".
        String zipFileName = String.valueOf(giftId) + ".zip";
        MethodTracer.o(55547);
        return zipFileName;
    }

    /**
     * Holds the effect and mode flags captured by download2 for one request. In live mode it
     * writes the effect's state to AnimEffectStorage (1 on start, 4 on completion, 3 on failure, 2
     * on pause or cancel) and reports to EffectRdsExecutor, adding the reimburse reports only when
     * playAfterDownload is set.
     */
    private static class DownloadCallback implements DownloadListener {

        /**
         * Null when download2 ran with isContinue false; then nothing advances the queue after
         * this download.
         */
        private DownLoadNextListener nextListener;

        private OnDownloadListener listener;

        private boolean liveDownload;

        private AnimEffect effect;

        private boolean playAfterDownload;

        public DownloadCallback(AnimEffect effect, DownLoadNextListener nextListener, boolean playAfterDownload, OnDownloadListener listener, boolean liveDownload) {
            this.effect = effect;
            this.nextListener = nextListener;
            this.listener = listener;
            this.liveDownload = liveDownload;
            this.playAfterDownload = playAfterDownload;
        }

        private boolean isProgressComplete(int progress) {
            return progress == 100;
        }

        @Override
        public void onConnecting(String tag) {
            MethodTracer.i(55538);
            Logz.d("gift download onConnecting effectId = %s", tag);
            if (!liveDownload && listener != null) {
                listener.onDownloadState(2, tag);
            }
            MethodTracer.o(55538);
        }

        @Override
        public void onConnected(String tag, long total, boolean isRangeSupport) {
            MethodTracer.i(55539);
            Logz.d("gift download onConnected effectId = %s", tag);
            if (!liveDownload && listener != null) {
                listener.onDownloadState(3, tag);
            }
            MethodTracer.o(55539);
        }

        @Override
        public void onProgress(String tag, long finished, long total, int progress) {
            MethodTracer.i(55540);
            Logz.d("localPlayEffectLog gift download onProgress effectId = %s,total = %s,progress = %s , finished = %s", tag, total, progress, finished);
            // A progress of exactly 100 counts as the download being done, so download success is
            // reported here, before onCompleted reports unzip success.
            if (isProgressComplete(progress)) {
                if (liveDownload) {
                    if (this.effect != null) {
                        EffectRdsExecutor.Companion.getInstance().reportDownloadSuccess(effect.effectId);
                        if (playAfterDownload) {
                            EffectRdsExecutor.Companion.getInstance().reportReimburseDownloadSuccess(effect.effectId);
                        }
                    }
                } else {
                    if (listener != null) {
                        listener.onDownloadState(8, tag);
                    }
                }
            }
            MethodTracer.o(55540);
        }

        @Override
        public void onCompleted(String tag) {
            MethodTracer.i(55541);
            Logz.d("gift download onCompleted effectId = %s", tag);
            if (liveDownload) {
                // Unlike the other callbacks, the completion state is written on MyTaskExecutor
                // instead of the callback thread.
                MyTaskExecutor.INSTANCE.execute(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(55536);
                        AnimEffectStorage animEffectStorage = AnimEffectStorage.getInstance();
                        if (animEffectStorage != null) {
                            animEffectStorage.updateEffectState(effect.effectId, 4);
                        }
                        MethodTracer.o(55536);
                    }
                });
                try {
                    if (playAfterDownload) {
                        // The tag is the effect id in decimal, so parsing restores it; a parse
                        // error is logged and skips only the event. onStartNext always passes
                        // playAfterDownload false, so only direct download2 calls post this event.
                        long effectId = Long.parseLong(tag);
                        PPLogUtil.INSTANCE.logGiftEffect("effectId = %s ,LiveWebAnimResDownload  onDownloadFinish 通知下载完成", effectId);
                        EventBus.getDefault().post(new AnimResDownFinishEvent(effectId));
                    }
                } catch (Exception e) {
                    Logz.e(e);
                }
                if (this.effect != null) {
                    EffectRdsExecutor.Companion.getInstance().reportUnzipSuccess(effect.effectId);
                    if (playAfterDownload) {
                        EffectRdsExecutor.Companion.getInstance().reportReimburseUnzipSuccess(effect.effectId);
                    }
                }

            } else {
                if (listener != null) {
                    listener.onDownloadState(4, tag);
                }
            }

            // Completion and failure both advance the queue, failure passing null instead of the
            // tag; pause and cancel do not call onStartNext.
            if (nextListener != null) {
                nextListener.onStartNext(tag);
            }
            MethodTracer.o(55541);
        }


        @Override
        public void onFailed(String tag, DownloadException error) {
            MethodTracer.i(55544);
            Logz.d("gift download onFailed effectId = %s", tag);
            Logz.e(error);
            if (liveDownload) {
                AnimEffectStorage animEffectStorage = AnimEffectStorage.getInstance();
                if (animEffectStorage != null) {
                    animEffectStorage.updateEffectState(effect.effectId, 3);
                }

                EffectRdsExecutor.Companion.getInstance().reportDownloadFail(effect.effectId, error);
            } else {
                if (listener != null) {
                    listener.onDownloadState(5, tag);
                }
            }

            if (nextListener != null) {
                nextListener.onStartNext(null);
            }
            MethodTracer.o(55544);

        }

        @Override
        public void onDownloadCanceled(String tag) {
            MethodTracer.i(55543);
            Logz.d("gift download onDownloadCanceled effectId = %s", tag);
            if (liveDownload) {
                AnimEffectStorage animEffectStorage = AnimEffectStorage.getInstance();
                if (animEffectStorage != null) {
                    animEffectStorage.updateEffectState(effect.effectId, 2);
                }
            } else {
                if (listener != null) {
                    listener.onDownloadState(7, tag);
                }
            }
            MethodTracer.o(55543);

        }

        @Override
        public void onDownloadPaused(String tag) {
            MethodTracer.i(55542);
            Logz.d("gift download onDownloadPaused effectId = %s", tag);
            if (liveDownload) {
                AnimEffectStorage animEffectStorage = AnimEffectStorage.getInstance();
                if (animEffectStorage != null) {
                    animEffectStorage.updateEffectState(effect.effectId, 2);
                }
            } else {
                if (listener != null) {
                    listener.onDownloadState(6, tag);
                }
            }
            MethodTracer.o(55542);
        }

        @Override
        public void onStarted(String tag) {
            MethodTracer.i(55537);
            Logz.d("gift download onStarted effectId = %s", tag);
            if (liveDownload) {
                AnimEffectStorage animEffectStorage = AnimEffectStorage.getInstance();
                if (animEffectStorage != null) {
                    animEffectStorage.updateEffectState(effect.effectId, 1);
                }
                if (this.effect != null) {
                    EffectRdsExecutor.Companion.getInstance().reportDownloadStart(effect.effectId);
                    if (playAfterDownload) {
                        EffectRdsExecutor.Companion.getInstance().reportReimburseDownloadStart(effect.effectId);
                    }
                }

            } else {
                if (listener != null) {
                    listener.onDownloadState(1, tag);
                }
            }
            MethodTracer.o(55537);
        }

    }


    /**
     * Holder idiom: the instance is built when this class first loads on getInstance, and class
     * initialization runs once even across threads.
     */
    private static abstract class SingletonHolder {
        private static LiveWebAnimResDown instance = new LiveWebAnimResDown();

        static LiveWebAnimResDown getInstance() {
            return instance;
        }
    }


    public static LiveWebAnimResDown getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Live runs announce the end on EventBus; other runs call the listener, and nothing happens
     * when none is set.
     */
    private void onAllDownloadsFinished() {
        MethodTracer.i(55552);
        if (liveDownload) {
            EventBus.getDefault().post(new LiveWebAnimResDownFinishEvent());
        } else {
            if (listener != null) {
                listener.onListDownloadFinished();
                Logz.i("onDownloadFinish.....");

            }
        }
        MethodTracer.o(55552);
    }

    /**
     * @param liveDownload    是否是直播间下载的
     * @param playAfterDownload 是否直播间下载完毕后播放
     * @param isContinue      是否下载完毕之后回调到监听器 继续下一个任务
     */
    public void download2(AnimEffect effect, boolean liveDownload, boolean playAfterDownload, boolean isContinue) {
        MethodTracer.i(55549);
        // A missing effect or url reports the whole run finished without downloading; reached from
        // onStartNext, this ends the run even with items still queued.
        if (effect == null || TextUtils.isEmptyOrNull(effect.url)) {
            Logz.d("download finish....%s", pendingEffects.size());
            onAllDownloadsFinished();
        } else {
            this.liveDownload = liveDownload;
            // e.g. effectId 123 gives tag "123", file "123.zip" and folder animResDir + "123"; the
            // tag comes back in every callback.
            final String tag = String.valueOf(effect.effectId);

            DownloadRequest request = new DownloadRequest.Builder()
                    .setRetry(false)
                    .setName(getZipFileName(effect.effectId))
                    .setUri(effect.url)
                    .setMd5(effect.md5)
                    .setReplaceEnable(true)
                    .setFolder(new File(PPFilePathHelper.INSTANCE.getAnimResDir() + tag))
                    .setTempFolder(new File(PPFilePathHelper.INSTANCE.getAnimZipDir()))
                    .build();
            // Passing this as the next listener only when isContinue is set is what chains queue
            // items.
            DownloadManager.getInstance().download(request, tag, new DownloadCallback(effect, isContinue ? this : null, playAfterDownload, listener,
                    liveDownload));
        }
        MethodTracer.o(55549);
    }


    public void downloadList(List list, boolean liveDownload) {
        MethodTracer.i(55548);
        // A null or empty list returns without touching the queue or mode; otherwise the queue is
        // replaced, and every item must be an AnimEffect because onStartNext casts it.
        if (list == null || list.isEmpty()) {
            MethodTracer.o(55548);
            return;
        }
        this.liveDownload = liveDownload;
        pendingEffects.clear();
        pendingEffects.addAll(list);
        Logz.d("gift download size = %s", pendingEffects.size());
        onStartNext(null);
        MethodTracer.o(55548);
    }

    /**
     * 直播端立即判断是否优先下载，如果列表当前有下载置顶上去，不这样的话会有特效问题
     *
     * @param effect 下载任务
     */
    public void downloadToTop(AnimEffect effect) {
        MethodTracer.i(55550);
        if (effect == null || TextUtils.isEmptyOrNull(effect.url)) {
            Logz.d("download finish....%s", pendingEffects.size());
            onAllDownloadsFinished();
            MethodTracer.o(55550);
            return;
        }
        // With items queued, the effect goes to the head so the next onStartNext takes it before
        // the rest.
        if (pendingEffects != null && pendingEffects.size() > 0) {
            EffectPlayLog.logInfo("downloadToTop mAnimEffects size > 0, top added ! %s", effect.effectId);
            pendingEffects.addFirst(effect);
        } else {
            EffectPlayLog.logInfo("downloadToTop mAnimEffects is empty, download normal start!");
            // With an empty queue it downloads at once in non-live mode without continuation,
            // which also sets the shared liveDownload flag to false.
            this.download2(effect, false, false, false);
        }
        MethodTracer.o(55550);

    }

    public void cancelAll() {
        MethodTracer.i(55553);
        if (pendingEffects != null) {
            // Only the queue is emptied; a download already handed to DownloadManager keeps
            // running, and its onStartNext then finds nothing and reports the run finished.
            pendingEffects.clear();
        }
        MethodTracer.o(55553);

    }

    public void setListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStartNext(String sid) {
        MethodTracer.i(55551);
        // 如果待下载任务队列不为空，则继续下载下一个下载项
        if (pendingEffects.size() > 0) {
            // Items leave the queue before their download starts; each continues in the current
            // liveDownload mode with playAfterDownload false.
            AnimEffect info = (AnimEffect) pendingEffects.removeFirst();
            download2(info, this.liveDownload, false, true);
        } else {
            // 否则，所有下载项下载完毕
            onAllDownloadsFinished();
        }
        MethodTracer.o(55551);

    }

    private LiveWebAnimResDown() {
        // DownloadManager is set up once, here, limited to one task and three threads.
        DownloadConfiguration options = new DownloadConfiguration.Builder()
                .setMaxTaskNum(1)
                .setThreadNum(3).build();
        DownloadManager.getInstance().init(ApplicationContext.getAppContext(), options);

        pendingEffects = new LinkedList<>();
    }
}
