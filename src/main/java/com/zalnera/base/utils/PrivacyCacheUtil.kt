/*
 * Serves cached app data (installed packages and applications, resolved intent activities, running
 * processes, single package infos and lists keyed by an integer type) so that callers read and
 * write one cache per app rather than one per process. When useProviderCache is false, each call
 * first asks getRemoteCache for an IPrivacyCache binder, fetched through a ContentResolver query,
 * and runs the read or write on it. If that binder cannot be obtained, or the call throws, the
 * same operation runs on PrivacyComplianceCacheManager in the current process. getListByType and
 * saveListByType always use the local manager.
 */
package com.zalnera.base.utils

import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.dorvinia.cylavik.common.IPrivacyCache
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext

object PrivacyCacheUtil {

    /**
     * getRemoteCache builds its content Uri from this authority, so the remote cache is addressed
     * by the app's package name plus a fixed suffix.
     */
    private val authority: String =
        ApplicationContext.getPackageName() + ":privacy_cache"

    //是否直接使用本地cache
    private var useProviderCache: Boolean? = ApplicationContext.isMainProcess()

    //通过ContentResolver获取跨进程cache
    private fun getRemoteCache(): IPrivacyCache? {
        MethodTracer.i(53228)
        // With no live main process it returns null, and each caller then falls back to the local
        // manager.
        if (!MainProcessAliveDetector.isMainProcessAlive()) {
            MethodTracer.o(53228)
            return null
        }
        // Null comes back if there is no app context, the query returns no cursor, or the cursor
        // extras carry no "cache" binder. use closes the cursor once the binder has been read, and
        // asInterface wraps that binder as an IPrivacyCache.
        val cache: IPrivacyCache? = ApplicationContext.getAppContext()?.contentResolver?.let {
            it.query(Uri.parse("content://${authority}"), arrayOf("cache"), null, null, null)
                ?.use { cursor ->
                    cursor.extras.getBinder("cache")?.let { token ->
                        IPrivacyCache.Stub.asInterface(token)
                    }
                }
        }
        MethodTracer.o(53228)
        return cache
    }

    fun isBackground(): Boolean {
        MethodTracer.i(53230)
        try {
            // Each public method follows the same pattern: a remote attempt inside try/catch, then
            // a local fallback. Every return path calls MethodTracer.o with the same id that was
            // passed to MethodTracer.i.
            if (useProviderCache == false) {
                getRemoteCache()?.let {
                    val isBackGround = it.isBackGround
                    MethodTracer.o(53230)
                    return isBackGround
                }
            }
        } catch (_: Throwable) {

        }
        // Reached when the remote path is skipped, yields no cache, or throws. Any Throwable from
        // the binder call, such as a RemoteException, is discarded here.
        val enabled = SystemUtils.enabled
        MethodTracer.o(53230)
        return enabled
    }

    /**
     * 获得当前系统已经安装的所有程序
     */
    fun getInstalledPackages(): List<PackageInfo>? {
        MethodTracer.i(53231)
        try {
            if (useProviderCache == false) {
                // Once a remote cache is obtained, its list is returned as is, even if it is
                // empty. The local list is used only when no binder is available or the call
                // throws.
                getRemoteCache()?.let {
                    val installedPackageListCache: List<PackageInfo> =
                        it.installedPackageListCache
                    MethodTracer.o(53231)
                    return installedPackageListCache
                }
            }
        } catch (_: Throwable) {
        }
        // Returns the manager's own mutable list, so later saves in this process change what the
        // caller holds.
        val packages: List<PackageInfo> = PrivacyComplianceCacheManager.getInstalledPackages2()
        MethodTracer.o(53231)
        return packages
    }

    /**
     * 保存去哪安装的程序列表
     */
    fun saveInstalledPackages(list: List<PackageInfo>?) {
        MethodTracer.i(53232)
        try {
            if (useProviderCache == false) {
                getRemoteCache()?.let {
                    it.saveInstalledPackages(list)
                    MethodTracer.o(53232)
                    return
                }
            }
        } catch (_: Throwable) {
        }
        // In the main process, writes reach only this process's manager.
        PrivacyComplianceCacheManager.saveInstalledPackages(list)
        MethodTracer.o(53232)
    }


    fun getIntentActivities(intent: Intent, flags: Int): List<ResolveInfo>? {
        MethodTracer.i(53233)
        try {
            if (useProviderCache == false) {
                // A null from the remote cache is returned directly and does not fall through to
                // the local lookup.
                getRemoteCache()?.let {
                    val intentActivityListCache: List<ResolveInfo>? =
                        it.getIntentActivityListCache(intent, flags)
                    MethodTracer.o(53233)
                    return intentActivityListCache
                }
            }
        } catch (_: Throwable) {
        }
        // The local lookup matches only on the intent's action, categories and flags, as KeyIntent
        // defines.
        val activities: List<ResolveInfo>? =
            PrivacyComplianceCacheManager.getIntentActivities(intent, flags)
        MethodTracer.o(53233)
        return activities
    }

    fun saveIntentActivities(intent: Intent, flags: Int, list: List<ResolveInfo>?) {
        MethodTracer.i(53234)
        try {
            if (useProviderCache == false) {
                getRemoteCache()?.let {
                    it.saveIntentActivityList(intent, flags, list)
                    MethodTracer.o(53234)
                    return
                }
            }
        } catch (_: Throwable) {
        }
        PrivacyComplianceCacheManager.saveIntentActivities(intent, flags, list)
        MethodTracer.o(53234)
    }

    fun getRunningProcesses(): List<RunningAppProcessInfo>? {
        MethodTracer.i(53235)
        try {
            if (useProviderCache == false) {
                getRemoteCache()?.let {
                    val runningProcessListCache: List<RunningAppProcessInfo> =
                        it.runningProcessListCache
                    MethodTracer.o(53235)
                    return runningProcessListCache
                }
            }
        } catch (_: Throwable) {
        }
        // This can be an empty list, but never null, when nothing has been saved locally.
        val runningProcesses: List<RunningAppProcessInfo>? =
            PrivacyComplianceCacheManager.getRunningProcesses()
        MethodTracer.o(53235)
        return runningProcesses
    }

    fun saveRunningProcesses(list: List<RunningAppProcessInfo>) {
        MethodTracer.i(53236)
        try {
            if (useProviderCache == false) {
                getRemoteCache()?.let {
                    it.saveRunningProcessList(list)
                    MethodTracer.o(53236)
                    return
                }
            }
        } catch (_: Throwable) {
        }
        // The list is non-null, so this always replaces the local running-process list.
        PrivacyComplianceCacheManager.saveRunningProcesses(list)
        MethodTracer.o(53236)
    }

    fun getInstalledApplications(): List<ApplicationInfo>? {
        MethodTracer.i(53237)
        try {
            if (useProviderCache == false) {
                getRemoteCache()?.let {
                    val installedApplicationListCache: List<ApplicationInfo> =
                        it.installedApplicationListCache
                    MethodTracer.o(53237)
                    return installedApplicationListCache
                }
            }
        } catch (_: Throwable) {
        }
        val applications: List<ApplicationInfo>? =
            PrivacyComplianceCacheManager.getInstalledApplications()
        MethodTracer.o(53237)
        return applications
    }

    fun saveInstalledApplications(list: List<ApplicationInfo>?) {
        MethodTracer.i(53238)
        try {
            if (useProviderCache == false) {
                getRemoteCache()?.let {
                    it.saveInstalledApplicationPackages(list)
                    MethodTracer.o(53238)
                    return
                }
            }
        } catch (_: Throwable) {
        }
        // A null list leaves the local application list unchanged.
        PrivacyComplianceCacheManager.saveInstalledApplications(list)
        MethodTracer.o(53238)
    }

    fun getPackageInfo(flag: String): PackageInfo? {
        MethodTracer.i(53239)
        try {
            if (useProviderCache == false) {
                getRemoteCache()?.let {
                    val packageInfo: PackageInfo? = it.getPackageInfo(flag)
                    MethodTracer.o(53239)
                    return packageInfo
                }
            }
        } catch (_: Throwable) {

        }
        // Null here means either that nothing was saved under this key or that null itself was
        // saved.
        val packageInfo2: PackageInfo? = PrivacyComplianceCacheManager.getPackageInfo(flag)
        MethodTracer.o(53239)
        return packageInfo2
    }

    fun savePackageInfo(mPackageFlag: String, mPackageInfo: PackageInfo?) {
        MethodTracer.i(53240)
        try {
            if (useProviderCache == false) {
                getRemoteCache()?.let {
                    it.savePackageInfo(mPackageFlag, mPackageInfo)
                    MethodTracer.o(53240)
                    return
                }
            }
        } catch (_: Throwable) {
        }
        // A null PackageInfo is stored as an entry, not skipped.
        PrivacyComplianceCacheManager.savePackageInfo(mPackageFlag, mPackageInfo)
        MethodTracer.o(53240)
    }

    fun getListByType(type: Int): List<*>? {
        MethodTracer.i(53241)
        // Type-indexed lists never take the remote path and are always kept per process.
        val listByType: List<*>? = PrivacyComplianceCacheManager.getListByType(type)
        MethodTracer.o(53241)
        return listByType
    }

    fun saveListByType(type: Int, list: List<*>?) {
        MethodTracer.i(53242)
        PrivacyComplianceCacheManager.saveListByType(type, list)
        MethodTracer.o(53242)
    }
}
