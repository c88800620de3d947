/*
 * Tracks whether the app is in the foreground and shares that state across processes. When Android
 * creates ComponentContextProvider, its onCreate registers activity lifecycle callbacks that count
 * started activities and, on each 0↔1 transition, update isForeground, run the listeners and
 * notify the native proxy. In the main process the object's init adds watchers that broadcast each
 * transition to non-main processes and answer their state requests. Non-main processes apply those
 * broadcasts in id order and fire their own listeners.
 */
package com.zentezo.component.basetool.common

import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle

import com.zentezo.component.basetool.bridge.BaseToolNativeProxy
import com.zentezo.component.basetool.common.deviceidle.DeviceIdleModeWatcher
import com.zentezo.component.basetool.ipc.ContentProviderIPCInterface
import com.zentezo.component.basetool.ipc.IPCInterface
import com.zentezo.component.basetool.ipc.IPCInterface.ProcessType.MAIN
import com.zentezo.component.basetool.ipc.IPCInterface.ProcessType.NON_MAIN
import com.zentezo.component.basetool.startup.ComponentInitializer

import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.util.concurrent.CopyOnWriteArrayList

object AppStateWatcher {
    private const val TAG = "AppStateWatcher"
    private const val METHOD_IPC_IS_FOREGROUND = "isForeground"
    private const val METHOD_IPC_GET_IS_FOREGROUND = "getIsForeground"

    /**
     * Null until the first transition or received message; written by lifecycle callbacks and the
     * IPC listener, and read when the main process answers a request.
     */
    @JvmField
    var isForeground: Boolean? = null

    /**
     * Replaced on every resume; the weak reference can be cleared once the activity is collected,
     * so callers must handle null.
     */
    @JvmField
    var topActivityRef: WeakReference<Activity>? = null

    /**
     * Copy-on-write lists let a listener add or remove watchers during forEach without a
     * ConcurrentModificationException, because iteration runs over a snapshot.
     */
    private val backgroundListeners by lazy { CopyOnWriteArrayList<() -> Unit>() }
    private val foregroundListeners by lazy { CopyOnWriteArrayList<() -> Unit>() }

    /**
     * Runs on the object's first access, which includes the provider's call to
     * registerLifeCycleCallback, so the IPC listeners exist before any lifecycle event arrives.
     */
    init {
        addCrossProcessListeners()
        requestMainProcessForegroundState()
    }

    private fun addCrossProcessListeners() {
        val application = getApplication()
        if (ProcessUtil.isInMainProcess(application)) {
            // These watchers are added in init, before any outside caller can add one, so they run
            // first on each transition.
            addForegroundWatcher {
                isForeground = true
                ContentProviderIPCInterface.send(METHOD_IPC_IS_FOREGROUND, "true", NON_MAIN)
            }
            addBackgroundWatcher {
                isForeground = false
                ContentProviderIPCInterface.send(METHOD_IPC_IS_FOREGROUND, "false", NON_MAIN)
            }
            ContentProviderIPCInterface.addMessageListener(object : IPCInterface.IPCMessageListener {
                override fun onReceive(method: String, param: String?, id: Long) {
                    // The reply is sent as "$isForeground", so before the first transition the
                    // text is "null".
                    if (method == METHOD_IPC_GET_IS_FOREGROUND) {
                        ContentProviderIPCInterface.send(
                            METHOD_IPC_IS_FOREGROUND,
                            "$isForeground",
                            NON_MAIN
                        )
                    }
                }
            })
        } else {
            // A captured local shared by every call of this listener; starting at -1 lets the
            // first id of 0 or more through.
            var lastReceivedId: Long = -1
            ContentProviderIPCInterface.addMessageListener(object : IPCInterface.IPCMessageListener {
                override fun onReceive(method: String, param: String?, id: Long) {
                    if (method == METHOD_IPC_IS_FOREGROUND) {
                        // Ids must strictly increase, e.g. after id 5 has been applied, later
                        // messages with id 5 or 3 are dropped.
                        if (id <= lastReceivedId) {
                            Logger.out.log(3, TAG, "received outdated message(method: $method, param: $param, id: $id), ignore")
                            return
                        }
                        lastReceivedId = id
                        // toBoolean yields true only for "true" with case ignored, so any other
                        // text, "null" included, reads as false.
                        val receivedIsForeground = param?.toBoolean()
                        // Acting only on a change keeps repeated replies or broadcasts from firing
                        // the listeners twice.
                        if (receivedIsForeground != null && receivedIsForeground != isForeground) {
                            isForeground = receivedIsForeground
                            if (receivedIsForeground) {
                                foregroundListeners.forEach { it.invoke() }
                            } else {
                                backgroundListeners.forEach { it.invoke() }
                            }
                            BaseToolNativeProxy.appStatusChange(application, receivedIsForeground)
                        }
                    }
                }
            })
        }
    }

    @JvmStatic
    fun addBackgroundWatcher(onBackground: () -> Unit) {
        backgroundListeners.add(onBackground)
    }

    @JvmStatic
    fun removeBackgroundWatcher(onBackground: () -> Unit) {
        backgroundListeners.remove(onBackground)
    }

    @JvmStatic
    fun addForegroundWatcher(onForeground: () -> Unit) {
        foregroundListeners.add(onForeground)
    }

    @JvmStatic
    fun removeForegroundWatcher(onForeground: () -> Unit) {
        foregroundListeners.remove(onForeground)
    }

    private fun registerLifeCycleCallback(context: Context) {
        // Callbacks go to the unwrapped application, so they are registered on the real
        // application even when it is wrapped.
        getCompatTinkerApplication(context.applicationContext as Application)
            .registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                // Counts stops caused by configuration changes, so the matching restart is not counted again
                private var tmpCount = 0
                var frontActivityCount = 0

                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

                override fun onActivityStarted(activity: Activity) {
                    // The check runs before the increment, so only the first started activity
                    // raises the foreground event.
                    if (frontActivityCount == 0) {
                        isForeground = true
                        foregroundListeners.forEach { it.invoke() }
                        BaseToolNativeProxy.appStatusChange(context, true)
                    }
                    // Rotation trace: with one visible activity, the stop sets tmpCount to -1 and
                    // leaves the count at 1; the new instance's start sees count 1, fires nothing
                    // and returns tmpCount to 0.
                    if (tmpCount < 0) {
                        tmpCount++
                    } else {
                        frontActivityCount++
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    topActivityRef = WeakReference(activity)
                }

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityStopped(activity: Activity) {
                    // A stop caused by a configuration change is set aside in tmpCount, so the app
                    // does not briefly report background.
                    if (activity.isChangingConfigurations) {
                        tmpCount--
                    } else if (--frontActivityCount == 0) {
                        isForeground = false
                        backgroundListeners.forEach { it.invoke() }
                        BaseToolNativeProxy.appStatusChange(context, false)
                    }
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                override fun onActivityDestroyed(activity: Activity) {}
            })
    }

    // Unwraps the real application when it is hidden behind Tinker's reflect application
    fun getCompatTinkerApplication(application: Application): Application {
        with(application.javaClass) {
            // The class name must match exactly; subclasses of the wrapper are returned unchanged.
            if (name == "com.tencent.bugly.beta.tinker.TinkerPatchReflectApplication") {
                try {
                    // Reads the private realApplication field by reflection; any failure is
                    // swallowed and the passed application is returned.
                    val realAfterTinkerApplicationField: Field =
                        getDeclaredField("realApplication").apply {
                            isAccessible = true
                        }
                    return realAfterTinkerApplicationField.get(application) as Application
                } catch (ignored: Exception) {
                }
            }
        }
        return application
    }

    /**
     * Asynchronous: the answer arrives as an isForeground message handled by the non-main
     * listener.
     */
    fun requestMainProcessForegroundState() {
        ContentProviderIPCInterface.send(METHOD_IPC_GET_IS_FOREGROUND, null, MAIN)
    }

    /**
     * Open so that a subclass passes its own runtime class name to the component initializer
     * below.
     */
    open class ComponentContextProvider : ContentProvider() {

        override fun getType(uri: Uri): String? {
            return "COMPONENT"
        }

        override fun onCreate(): Boolean {
            // The lifecycle callbacks are registered first, so transitions are counted before the
            // component initializers run.
            context?.run {
                registerLifeCycleCallback(this)
                NetStateWatcher.registerNetWatcherInternal(this)
                ComponentInitializer.getInstance(this).discoverAndInitialize(this@ComponentContextProvider.javaClass.name)
                DeviceIdleModeWatcher.init(this)
            }
            return true
        }

        /**
         * The data methods are no-ops; the provider only serves to run onCreate.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            return null
        }

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            return 0
        }

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            return 0
        }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
            return null
        }
    }
}
