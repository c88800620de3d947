/*
 * Reads the system clipboard when the app comes back to the foreground and gives the first clip
 * item to registered listeners whose isMatch accepts it. init records a start time, gets the
 * clipboard service, and registers one activity-lifecycle callback and one component callback.
 * These callbacks toggle a shared enabled flag, so a read happens only on the first activity
 * resume after the flag has been set again. On Android O and later the read is delayed and posted
 * to the top activity's decor view. The read itself runs on an io thread and dispatches to
 * listeners on the main thread, while clearClipboard and copyText write clips through the same
 * service.
 */
package com.dorvinia.cylavik.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.utils.CommonClipboardPermissionUtils;
import com.zalnera.base.utils.LoginUserInfoUtil;
import com.dorvinia.cylavik.common.managers.ActivityTaskManager;
import com.dorvinia.cylavik.commonbusiness.base.utils.PrivacyUtil;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;

import zalnera.kotlin.util.PrivacyMethodProcessor;

/**
 * 观察剪切板
 *
 */
public class LizhiClipboardManager{
    /**
     * Assigned in the static block below before any caller can reach getInstance, so getInstance
     * returns an instance without locking.
     */
    private static LizhiClipboardManager instance;


    private final String logTag = "SchemeJumpUtil";

    static {
        instance = new LizhiClipboardManager();
    }

    /**
     * Held both while the set changes and during dispatch, so listener callbacks run under it and
     * add or remove calls from other threads wait for a dispatch to finish.
     */
    private final Object lock = new Object();
    /**
     * A HashSet, so adding an equal listener twice keeps one entry, and removal depends on the
     * listener's equals and hashCode.
     */
    private Set<ClipboardListener> listeners;
    /**
     * Fetched lazily by initClipboard, which every method that reads or writes the clipboard calls
     * first, so those methods work even before init.
     */
    private ClipboardManager clipboardManager;


    /**
     * Compared with the current time in dispatchClipData; while it is still 0 the elapsed time is
     * very large and the short delay is chosen.
     */
    private long startTime = 0;

    private LizhiClipboardManager() {
        listeners =  new HashSet<>();
    }

    /**
     * 观察剪切板之前必须要初始化一下
     */
    public void init() {
        MethodTracer.i(1857);
        // Recorded first so that the delay choice in dispatchClipData measures time from this
        // call.
        startTime = System.currentTimeMillis();
        PPLogUtil.logFormatted("%s init", logTag);
        initClipboard();
        // init may run more than once, because addCallbacks unregisters each callback before
        // registering it again, so callbacks are not duplicated.
        addCallbacks();
        MethodTracer.o(1857);
    }

    private void addCallbacks() {
        MethodTracer.i(1859);
        Logz.tag(logTag).d("addCallback");
        // Lifecycle callbacks can only be registered on an Application; for any other context only
        // the memory callback is registered.
        if (ApplicationContext.getAppContext() instanceof Application) {
            Application application = (Application) ApplicationContext.getAppContext();
            // Unregistering the same singleton first means each lifecycle event reaches it once,
            // even after repeated init calls.
            application.unregisterActivityLifecycleCallbacks(ActivityCallbacks.getInstance());
            application.registerActivityLifecycleCallbacks(ActivityCallbacks.getInstance());
        }
        ApplicationContext.getAppContext().unregisterComponentCallbacks(ComponentMemoryCallbacks.getInstance());
        ApplicationContext.getAppContext().registerComponentCallbacks(ComponentMemoryCallbacks.getInstance());
        MethodTracer.o(1859);
    }

    private void initClipboard() {
        MethodTracer.i(1858);
        Logz.tag(logTag).d("checkInit");
        // Only the first call queries the system service; later calls reuse the cached manager.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) ApplicationContext.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        }
        MethodTracer.o(1858);
    }

    public static LizhiClipboardManager getInstance() {
        return instance;
    }

    /**
     * 清空剪切板
     */
    public void clearClipboard() {
        MethodTracer.i(1861);
        Logz.tag(logTag).d(" clearClipboard");
        // Needed because clearing may be called before init has fetched the manager.
        initClipboard();
        //清空剪切板
        PrivacyMethodProcessor.setPrimaryClip(clipboardManager, ClipData.newPlainText("", ""));
        MethodTracer.o(1861);
    }


    /**
     * 在O以上延时后在栈顶页面读取剪切板，否则直接读取
     */
    public void dispatchClipData() {
        MethodTracer.i(1866);
        Logz.tag(logTag).d(" dispatchClipData");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The delay is 1500 ms within 1.5 s of init and 500 ms after that; for example, a
            // resume 800 ms after init waits 1500 ms, and one 2 s after init waits 500 ms.
            long delayTime = 1500;
            if (System.currentTimeMillis() - startTime >= 1500) {
                delayTime = 500;
            }
            try {
                ApplicationUtils.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(1852);
                        // The top activity is looked up when the delay expires, not when the read
                        // is scheduled, so the read targets whichever page is on top at that time.
                        Activity activity = ActivityTaskManager.getInstance().getTopActivity();
                        dispatchForActivity(activity);
                        MethodTracer.o(1852);
                    }
                }, delayTime);
            } catch (Exception e) {
                // If posting throws, the exception is logged and no read is scheduled.
                Logz.e(e);
            }
        } else {
            checkClipboard();
        }
        MethodTracer.o(1866);
    }

    public void dispatchForActivity(Activity activity) {
        MethodTracer.i(1867);
        // Posting to the decor view runs the check on the UI thread after pending view work; a
        // null activity, window or decor view skips the read without any log.
        if (null != activity && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
            activity.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    MethodTracer.i(1853);
                    checkClipboard();
                    MethodTracer.o(1853);
                }
            });
        }
        MethodTracer.o(1867);
    }

    /**
     * 获取剪切板文本内容
     *
     * @return ClipData.Item
     */
    public ClipData.Item getClipData() {
        MethodTracer.i(1860);
        Logz.tag(logTag).d(" getClipData");
        try {
            initClipboard();
            // Reads only for a logged-in user; otherwise control falls through to the empty item.
            if (null != clipboardManager && LoginUserInfoUtil.isLoggedIn()) {
                ClipData clipData = PrivacyMethodProcessor.getPrimaryClip(clipboardManager);
                // Only the first item of a non-empty clip is returned.
                if (clipData != null && clipData.getItemCount() > 0) {
                    ClipData.Item item = clipData.getItemAt(0);
                    MethodTracer.o(1860);
                    return item;
                }
            }
        } catch (Exception e) {
            Logz.e(e);
        }
        // Covers the cases of a logged-out user, no clip, an empty clip or a caught exception, so
        // callers always get a non-null item with empty text.
        ClipData.Item item = new ClipData.Item("");
        MethodTracer.o(1860);
        return item;
    }

    private boolean isEnabled() {
        return enabled;
    }

    private void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Starts true so the first resume after startup reads the clipboard; onActivityResumed clears
     * it, and the stop and trim-memory callbacks set it again.
     */
    private boolean enabled = true;


    /**
     * 在后台线程读取剪切板，再在主线程分发给监听者
     */
    private void checkClipboard() {
        MethodTracer.i(1868);
        // The read is the first lambda given to the permission helper; the second lambda only
        // returns Unit.
        CommonClipboardPermissionUtils.runByClipboardPermission(() -> {
            MethodTracer.i(1869);
            // The emitted value is ignored; it only starts the chain so that getClipData runs on
            // an io thread and dispatchItem runs on the main thread.
            Observable.just("")
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .map((Function<String, ClipData.Item>) text -> {
                        MethodTracer.i(1871);
                        ClipData.Item item = getInstance().getClipData();
                        MethodTracer.o(1871);
                        return item;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Consumer<ClipData.Item>) item -> {
                        MethodTracer.i(1870);
                        getInstance().dispatchItem(item);
                        MethodTracer.o(1870);
                    });
            MethodTracer.o(1869);
            return Unit.INSTANCE;
        }, () -> Unit.INSTANCE);
        MethodTracer.o(1868);
    }

    private void dispatchItem(ClipData.Item item) {
        MethodTracer.i(1863);
        Logz.tag(logTag).d("onReceive, item %s", item);

        synchronized (lock) {
            for (ClipboardListener listener : listeners) {
                // Each listener decides through isMatch, and every matching listener gets onMatch,
                // in HashSet iteration order.
                if (listener.isMatch(item)) {
                    listener.onMatch(item);
                }
            }
        }
        MethodTracer.o(1863);
    }

    public void removeListener(ClipboardListener listener) {
        MethodTracer.i(1865);
        if (listener != null) {
            synchronized (lock) {
                listeners.remove(listener);
            }
        }
        MethodTracer.o(1865);
    }

    public void addListener(ClipboardListener listener) {
        MethodTracer.i(1864);
        if (listener != null) {
            synchronized (lock) {
                listeners.add(listener);
            }
        }
        MethodTracer.o(1864);
    }

    public void copyText(String msg) {
        MethodTracer.i(1862);
        initClipboard();
        // The label is fixed, and only msg becomes the copied text.
        ClipData clip = ClipData.newPlainText("Label", msg);
        // 将ClipData内容放到系统剪贴板里。
        PrivacyMethodProcessor.setPrimaryClip(clipboardManager, clip);
        MethodTracer.o(1862);
    }

    /**
     * isMatch is called first, and onMatch only when isMatch returns true, both on the main thread
     * while the manager's lock is held.
     */
    public interface ClipboardListener {
        public boolean isMatch(ClipData.Item item);

        public void onMatch(ClipData.Item item);
    }

    /**
     * activity 生命周期监听器
     */
    private static class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Counts starts against stops; the count is read only in onActivityStopped.
            startedCount++;
        }

        public int startedCount = 0;

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            MethodTracer.i(1855);
            startedCount--;
            // The count goes below zero only when more stops than starts have been counted, for
            // example stops of activities started before registration; reads are then re-enabled.
            if (startedCount < 0) {
                //如果小于0,那么表示可以取剪切板.
                LizhiClipboardManager.getInstance().setEnabled(true);
            }
            MethodTracer.o(1855);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            MethodTracer.i(1854);
            // A read needs both the enabled flag and privacy consent, and the flag is cleared
            // afterwards either way, so later resumes stay silent until a stop or trim-memory
            // callback sets it again.
            if (LizhiClipboardManager.getInstance().isEnabled()) {
                if (PrivacyUtil.isPrivacyAgreed()) {
                    LizhiClipboardManager.getInstance().dispatchClipData();
                }
            }
            LizhiClipboardManager.getInstance().setEnabled(false);

            MethodTracer.o(1854);

        }

        /**
         * 获取单例
         */
        private static ActivityCallbacks getInstance() {
            return instance;
        }

        /**
         * addCallbacks unregisters and registers this same object each time.
         */
        private static final ActivityCallbacks instance = new ActivityCallbacks();
    }

    private static class ComponentMemoryCallbacks implements ComponentCallbacks2 {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {

        }

        @Override
        public void onLowMemory() {

        }

        @Override
        public void onTrimMemory(int level) {
            // Only TRIM_MEMORY_UI_HIDDEN or level 40 re-enables reads; other levels leave the flag
            // unchanged.
            MethodTracer.i(1856);
            // app 退到后台时会回调此方法
            if (level == TRIM_MEMORY_UI_HIDDEN || level == 40) {
                LizhiClipboardManager.getInstance().setEnabled(true);
            }
            MethodTracer.o(1856);
        }

        private static ComponentMemoryCallbacks getInstance() {
            return instance;
        }

        private static final ComponentMemoryCallbacks instance = new ComponentMemoryCallbacks();
    }
}
