/*
 * Tracks whether the app is in the foreground by counting activities that have been started but
 * not yet stopped, using lifecycle callbacks that are attached only once registerActivityCallbacks
 * runs. When that count goes from 0 to 1 it clears SystemUtils.enabled and calls onAppForeground
 * on every listener. When the count falls back to 0 it sets SystemUtils.enabled, clears Glide's
 * memory cache on Android 9 and below, and calls onAppBackground on every listener. It then shows
 * a toast if the top activity's class name is in names. The same callbacks also keep
 * ActivityTaskManager's activity list current on create and destroy.
 */
package com.zalnera.base.utils

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import com.bumptech.glide.Glide
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.R
import com.dorvinia.cylavik.common.base.utils.PPResUtil
import com.dorvinia.cylavik.common.base.utils.ShowUtils
import com.dorvinia.cylavik.common.base.utils.TextUtils
import com.dorvinia.cylavik.common.managers.ActivityTaskManager
import com.dorvinia.cylavik.lzlogan.Logz
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext
import java.util.concurrent.CopyOnWriteArrayList

@StabilityInferred(parameters = 0)
class AppRunStatusListenerDelegate private constructor() {

    companion object {

        /**
         * Created eagerly when the companion loads; the getter returns the same object on every
         * access, so all callers share one listener list and one name list.
         */
        var instance: AppRunStatusListenerDelegate = AppRunStatusListenerDelegate()
            get() {
                MethodTracer.i(53022)
                val instance1 =
                    field
                MethodTracer.o(53022)
                return instance1
            }
    }

    interface OnRunStatusListener {
        fun onAppForeground()
        fun onAppBackground()
    }

    /**
     * Guards listener add/remove and the notify loops, so the contains-then-add check cannot let
     * the same listener in twice from two threads.
     */
    private val lock = Any()

    /**
     * Number of started-but-not-stopped activities; it is changed only inside the lifecycle
     * callbacks below, and no lock covers it.
     */
    private var startedCount = 0

    //注册前台后台切换状态监听器
    private val listeners: CopyOnWriteArrayList<OnRunStatusListener>

    //退到后台时若栈顶页面在此列表中，则弹出安全提示
    private val names: CopyOnWriteArrayList<String>

    init {
        listeners = CopyOnWriteArrayList<OnRunStatusListener>()
        names = CopyOnWriteArrayList()
    }

    /**
     * Duplicates are ignored, so each name is stored once and one removeName call is enough to
     * drop it.
     */
    fun addName(name: String) {
        MethodTracer.i(53035)
        if (names.contains(name)) {
            MethodTracer.o(53035)
            return
        }

        names.add(name)
        MethodTracer.o(53035)
    }

    fun addListener(listener: OnRunStatusListener) {
        MethodTracer.i(53032)
        synchronized(
            lock
        ) {
            if (!listeners.contains(listener)) {
                listeners.add(listener)
            }
        }
        MethodTracer.o(53032)
    }

    /**
     * Called after the background listeners have run; it does nothing when names is empty or the
     * top activity name is null or empty.
     */
    fun showLoginSafetyTips() {
        MethodTracer.i(53034)
        if (names.isEmpty()) {
            MethodTracer.o(53034)
            return
        }

        val runningName: String? =
            ActivityTaskManager.instance.getTopActivityClassName()
        if (!TextUtils.isNullOrEmpty(runningName) && names.contains(runningName)) {
            ShowUtils.showToastIfNotEmpty(
                ApplicationContext.getAppContext(),
                PPResUtil.getString4(R.string.login_bg_runtime_safety_tips)
            )
        }
        MethodTracer.o(53034)
    }

    fun registerActivityCallbacks() {
        MethodTracer.i(53031)
        // If no Application is available, nothing is registered and no foreground or background
        // events are ever delivered.
        val application: Application? = ApplicationContext.getApplication()
        if (application != null) {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    MethodTracer.i(53030)
                    ActivityTaskManager.instance.addActivity(activity)
                    MethodTracer.o(53030)
                }

                override fun onActivityDestroyed(activity: Activity) {
                    MethodTracer.i(53027)
                    ActivityTaskManager.instance.removeActivity(activity)
                    MethodTracer.o(53027)
                }

                override fun onActivityPaused(activity: Activity) {
                    MethodTracer.i(53024)
                    MethodTracer.o(53024)
                }

                override fun onActivityResumed(activity: Activity) {
                    MethodTracer.i(53025)
                    // On every resume, memory is released when
                    // EmulatorDetectUtil.getLdmnqDetected() reports true.
                    if (EmulatorDetectUtil.getLdmnqDetected()) {
                        PPMemoryUtils.checkAndReleaseMemory()
                    }
                    MethodTracer.o(53025)
                }

                override fun onActivitySaveInstanceState(
                    activity: Activity,
                    outState: Bundle
                ) {
                    MethodTracer.i(53028)
                    MethodTracer.o(53028)
                }

                override fun onActivityStarted(activity: Activity) {
                    MethodTracer.i(53026)
                    // Switching screens does not fire events: A started gives 1 (foreground), B
                    // started gives 2, A stopped gives 1, so only the first start counts.
                    startedCount = startedCount + 1
                    if (startedCount == 1) {
                        Logz.Companion.tag("AppRunStatusListenerDelegate")
                            .d("AppRuntimeStatusListenerHelper in foreground")
                        synchronized(lock) {
                            SystemUtils.enabled = false
                            for (listener in listeners) {
                                listener.onAppForeground()
                            }
                        }
                    }
                    MethodTracer.o(53026)
                }

                override fun onActivityStopped(activity: Activity) {
                    MethodTracer.i(53029)
                    startedCount = startedCount - 1
                    // Only the last stop reaches 0; with two started activities, the first stop
                    // leaves 1 and nothing is sent.
                    if (startedCount == 0) {
                        Logz.Companion.tag("AppRunStatusListenerDelegate")
                            .d("AppRuntimeStatusListenerHelper in background")
                        synchronized(lock) {
                            SystemUtils.enabled = true
                            //Android 9 及以下退到后台时清理 Glide 内存缓存
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                Glide.get(ApplicationContext.getAppContext()).clearMemory()
                            }
                            for (listener in listeners) {
                                listener.onAppBackground()
                            }
                        }
                        // Runs outside the lock, after every listener has been told about the
                        // background change.
                        showLoginSafetyTips()
                    }
                    MethodTracer.o(53029)
                }
            })
        }
        MethodTracer.o(53031)
    }

    /**
     * Names not in the list are ignored, so removing an unknown name is a no-op.
     */
    fun removeName(name: String) {
        MethodTracer.i(53036)
        if (!names.contains(name)) {
            MethodTracer.o(53036)
            return
        }

        names.remove(name)
        MethodTracer.o(53036)
    }

    fun clearNames() {
        MethodTracer.i(53037)
        this.names.clear()
        MethodTracer.o(53037)
    }

    /**
     * Under the same lock as addListener and the notify loops, so removal waits for any
     * notification in progress.
     */
    fun removeListener(listener: OnRunStatusListener) {
        MethodTracer.i(53033)
        synchronized(
            lock
        ) {
            if (listeners.contains(listener)) {
                listeners.remove(listener)
            }
        }
        MethodTracer.o(53033)
    }
}
