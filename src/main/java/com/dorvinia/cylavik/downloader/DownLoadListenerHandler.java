/*
 * Receives download state callbacks through the IOnDownloadListener stub and turns each state code
 * into log lines, effect-state writes to AnimEffectStorage through PPRxDB, EffectRdsExecutor
 * reports and EventBus events. Both callbacks are reposted to the main thread before any of that
 * work runs. effectIds holds the effect ids registered with addEffectId. While an id is listed,
 * state reports also send the reimburse variants, and a state 4 completion posts
 * AnimResDownFinishEvent and then drops the id, so the event fires only once.
 */
package com.dorvinia.cylavik.downloader;

import android.os.Handler;
import android.os.Looper;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.dorvinia.cylavik.common.IOnDownloadListener;
import com.dorvinia.cylavik.common.base.events.AnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.events.live.LiveWebAnimResDownFinishEvent;
import com.dorvinia.cylavik.common.base.models.db.AnimEffectStorage;
import com.dorvinia.cylavik.common.base.utils.EffectPlayLog;
import com.dorvinia.cylavik.common.base.utils.PPRxDB;
import com.dorvinia.cylavik.common.rds.EffectRdsExecutor;
import com.dorvinia.cylavik.lzlogan.Logz;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownLoadListenerHandler extends IOnDownloadListener.Stub {
    /**
     * Created lazily by getInstance and shared by all callers.
     */
    private static DownLoadListenerHandler instance;
    /**
     * Holds boxed Long ids. contains and remove must be passed a long, which boxes to a Long; an
     * Integer never matches. The synchronized list is touched from the main thread and from PPRxDB
     * callbacks.
     */
    private List effectIds = Collections.synchronizedList(new ArrayList());
    /**
     * Bound to the main looper, so handleDownloadState and the EventBus post in onDownloadFinished
     * run there, whatever thread the stub method was called on.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownLoadListenerHandler() {
    }

    public static DownLoadListenerHandler getInstance() {
        MethodTracer.i(58469);
        if (instance == null) {
            // The second null check under the class lock lets only one of several racing first
            // callers create the instance.
            synchronized (DownLoadListenerHandler.class) {
                if (instance == null) {
                    instance = new DownLoadListenerHandler();
                }
            }
        }
        DownLoadListenerHandler lsnHandler = instance;
        MethodTracer.o(58469);
        return lsnHandler;
    }

    /**
     * 需要将要下载的id存于此，下载完成之后判断是否需要走通知
     */
    public void addEffectId(long id) {
        // The check keeps each id once, so a single remove in the state 4 handling clears it.
        MethodTracer.i(58470);
        if (!effectIds.contains(id)) {
            effectIds.add(id);
        }
        MethodTracer.o(58470);
    }

    public boolean shouldNotify(long id) {
        MethodTracer.i(58471);
        // Ids of zero or below never notify, even if they were added.
        if (id <= 0) {
            MethodTracer.o(58471);
            return false;
        }
        boolean ishould = effectIds.contains(id);
        MethodTracer.o(58471);
        return ishould;
    }

    /**
     * Returns at once, because the work is queued on the main thread; a failure to post, or any
     * exception while handling, is logged rather than thrown back to the caller.
     */
    @Override
    public void fireDownLoadStates(final int state, final String effectId) {
        MethodTracer.i(58472);
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(58459);
                    try {
                        handleDownloadState(state, effectId);
                    } catch (Exception e) {
                        Logz.e(e);
                    }
                    MethodTracer.o(58459);
                }
            });
        } catch (Exception e) {
            Logz.e(e);
        }
        MethodTracer.o(58472);
    }

    private void handleDownloadState(int state, final String effectId) {
        MethodTracer.i(58474);
        switch (state) {
            // Start: writes state 1 for the effect through PPRxDB, then reports the start, plus
            // the reimburse start report when the id is tracked.
            case 1:
                PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 特效下载开始", effectId);
                EffectPlayLog.logInfo("download onStart id:%s",effectId);
                PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
                    @Override
                    public Object loadData() {
                        MethodTracer.i(58461);
                        AnimEffectStorage animEffectStorage = AnimEffectStorage.getInstance();
                        if (animEffectStorage != null) {
                            animEffectStorage.updateEffectState(Long.parseLong(effectId), 1);
                        }
                        MethodTracer.o(58461);
                        return true;
                    }
                });
                // A non-numeric effectId makes parseLong throw here; the exception is logged and
                // both reports are skipped.
                try {
                    long longEffectId = Long.parseLong(effectId);
                    EffectRdsExecutor.Companion.getInstance().reportDownloadStart(longEffectId);
                    if (shouldNotify(longEffectId)) {
                        EffectRdsExecutor.Companion.getInstance().reportReimburseDownloadStart(longEffectId);
                    }
                } catch (Exception e) {
                    Logz.e(e);
                }
                break;
            // States 2 and 3 are only logged.
            case 2:
                PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 特效下载连接中", effectId);
                break;
            case 3:
                PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 特效下载已连接", effectId);
                break;
            case 4:
                PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 特效下载解压完成", effectId);
                // The unzip reports go out before the storage callback is handed to PPRxDB, so
                // shouldNotify sees the id before that callback can remove it.
                try {
                    long longEffectId = Long.parseLong(effectId);
                    EffectRdsExecutor.Companion.getInstance().reportUnzipSuccess(longEffectId);
                    if (shouldNotify(longEffectId)) {
                        EffectRdsExecutor.Companion.getInstance().reportReimburseUnzipSuccess(longEffectId);
                    }
                } catch (Exception e) {
                    Logz.e(e);
                }
                PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
                    @Override
                    public Object loadData() {
                        MethodTracer.i(58463);
                        AnimEffectStorage animEffectStorage = AnimEffectStorage.getInstance();
                        if (animEffectStorage != null) {
                            long lEffectId = Long.parseLong(effectId);
                            animEffectStorage.updateEffectState(lEffectId, 4);
                            // Read inside the storage callback, so it reflects the list at the
                            // moment PPRxDB runs the callback.
                            boolean needNotify = effectIds.contains(lEffectId);
                            EffectPlayLog.logInfo("download onCompleted id:%s, needNotify:%s",lEffectId,effectIds.contains(lEffectId));
                            PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 特效下载完成，needNotify = %s", effectId, needNotify);
                            // A tracked id gets the finish event once: the id and its
                            // DownloadDecisioner record are removed right after posting, so a
                            // repeated state 4 finds it absent.
                            if (needNotify) {
                                EventBus.getDefault().post(new AnimResDownFinishEvent(lEffectId));
                                effectIds.remove(lEffectId);//防止重复通知
                                DownloadDecisioner.getInstance().removeDownloadRecord(lEffectId);//移除下载记录
                            }
                        }
                        MethodTracer.o(58463);
                        return true;
                    }
                });
                break;
            // Failure stores state 3; the parseLong in the report call below is not inside any
            // try, so a non-numeric id throws out of handleDownloadState and is logged by the
            // Runnable's catch.
            case 5:
                PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 特效下载失败", effectId);
                PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
                    @Override
                    public Object loadData() {
                        MethodTracer.i(58468);
                        AnimEffectStorage animEffectStorage = AnimEffectStorage.getInstance();
                        if (animEffectStorage != null) {
                            animEffectStorage.updateEffectState(Long.parseLong(effectId), 3);
                        }
                        MethodTracer.o(58468);
                        return true;
                    }
                });
                EffectRdsExecutor.Companion.getInstance().reportDownloadFail(Long.parseLong(effectId), null);
                break;
            // Pause and cancel are handled alike: the effect is stored as state 2 and nothing is
            // reported.
            case 6://暂停的时候也要当成取消处理
            case 7:
                PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 特效下载%s", effectId, 7 == state ? "取消" : "暂停");
                PPRxDB.saveDbData(new PPRxDB.RxSetDBDataListener() {
                    @Override
                    public Object loadData() {
                        MethodTracer.i(58466);
                        AnimEffectStorage animEffectStorage = AnimEffectStorage.getInstance();
                        if (animEffectStorage != null) {
                            animEffectStorage.updateEffectState(Long.parseLong(effectId), 2);
                        }
                        MethodTracer.o(58466);
                        return true;
                    }
                });
                break;
            // Download success only sends reports and leaves the stored state as the other states
            // set it. If a state 4 callback has already removed the id, the reimburse success
            // report is skipped.
            case 8:
                PPLogUtil.INSTANCE.logGiftEffect("effectId = %s , 特效下载完成", effectId);
                try {
                    long longEffectId = Long.parseLong(effectId);
                    EffectRdsExecutor.Companion.getInstance().reportDownloadSuccess(longEffectId);
                    if (shouldNotify(longEffectId)) {
                        EffectRdsExecutor.Companion.getInstance().reportReimburseDownloadSuccess(longEffectId);
                    }
                } catch (Exception e) {
                    Logz.e(e);
                }

                break;
            // Any other state code is ignored.
            default:
                break;
        }
        MethodTracer.o(58474);
    }

    /**
     * Takes no id and touches neither effectIds nor storage; it only posts
     * LiveWebAnimResDownFinishEvent on the main thread.
     */
    @Override
    public void onDownloadFinished() {
        MethodTracer.i(58473);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(58460);
                try {
                    EventBus.getDefault().post(new LiveWebAnimResDownFinishEvent());
                } catch (Exception e) {
                    Logz.e(e);
                }
                MethodTracer.o(58460);
            }
        });
        MethodTracer.o(58473);
    }
}
