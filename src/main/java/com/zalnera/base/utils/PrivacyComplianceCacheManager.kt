/*
 * Holds in-memory caches in this process for the data that PrivacyCacheUtil reads and writes:
 * package and application lists, running processes, intent resolutions keyed by KeyIntent, package
 * infos keyed by a string, and lists keyed by an integer type. Save methods mostly ignore a null
 * list, and list saves clear the stored list and copy the new contents into it. Getters hand back
 * the stored objects themselves. Nothing is persisted, so each process starts empty.
 */
package com.zalnera.base.utils

import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import zalnera.kotlin.util.PrivacyMethodProcessor
import java.util.ArrayList
import java.util.Hashtable
import java.util.LinkedHashMap

object PrivacyComplianceCacheManager {

    //静态变量
    private var installedPackages: MutableList<PackageInfo> = ArrayList<PackageInfo>()
    private var installedApplications: MutableList<ApplicationInfo> = ArrayList<ApplicationInfo>()
    /**
     * Keyed by KeyIntent, so intents that differ only in data, component or extras share one
     * entry.
     */
    private var intentActivityCache: MutableMap<KeyIntent, List<ResolveInfo>?> =
        LinkedHashMap<KeyIntent, List<ResolveInfo>?>()
    /**
     * Allows null values, so a saved "no package info" is kept as a real entry.
     */
    private val packageInfoCache: MutableMap<String?, PackageInfo?> = LinkedHashMap()
    private var runningProcesses: MutableList<RunningAppProcessInfo> = ArrayList()
    /**
     * A Hashtable cannot hold null values, which is why saveListByType drops null lists rather
     * than storing them.
     */
    private var listsByType: Hashtable<Int, List<*>?> = Hashtable<Int, List<*>?>()

    /**
     * A cache key that reduces an Intent to its action, its categories as text and the flags. A
     * null intent or action becomes an empty string.
     */
    class KeyIntent(intent: Intent?, flags: Int) {
        private val action: String
        private val categories: String
        private val flags: Int

        init {
            action = intent?.action ?: ""
            // Uses the category set's toString, so two equal sets whose iteration order differs
            // would produce different keys.
            categories = intent?.categories?.toString() ?: ""
            this.flags = flags
        }

        override fun equals(other: Any?): Boolean {
            MethodTracer.i(53245)
            if (other == null) {
                MethodTracer.o(53245)
                return false
            }
            if (other is KeyIntent) {
                if (this.action != other.action) {
                    MethodTracer.o(53245)
                    return false
                }

                if (this.categories != other.categories) {
                    MethodTracer.o(53245)
                    return false
                }

                if (this.flags != other.flags) {
                    MethodTracer.o(53245)
                    return false
                }
            } else {
                MethodTracer.o(53245)
                return false
            }

            MethodTracer.o(53245)
            return true
        }

        override fun hashCode(): Int {
            // The constant hash keeps the contract with equals, because equal keys always share
            // the hash 0.
            return 0
        }
    }

    /**
     * 保存去哪安装的程序列表
     */
    fun saveInstalledPackages(list: List<PackageInfo>?) {
        MethodTracer.i(53246)
        //如果传入的list为空则直接返回，不再进行缓存覆盖
        list?.let {
            installedPackages.clear()
            installedPackages.addAll(it)
        }
        MethodTracer.o(53246)
    }

    fun saveInstalledApplications(list: List<ApplicationInfo>?) {
        MethodTracer.i(53247)
        list?.let {
            installedApplications.clear()
            installedApplications.addAll(it)
        }
        MethodTracer.o(53247)
    }


    /**
     * 缓存所以安装程序
     */
    fun queryInstalledPackages(context: Context, flag: Int): List<PackageInfo>? {
        MethodTracer.i(53248)
        // An empty cache triggers a direct query, and the result is not stored. Calls keep
        // querying until saveInstalledPackages supplies a non-empty list. A null from the
        // processor becomes an empty list.
        if (installedPackages.isEmpty()) {
            val installedPackages: List<PackageInfo> =
                PrivacyMethodProcessor.getInstalledPackages(context.getPackageManager(), flag) ?: emptyList()
            MethodTracer.o(53248)
            return installedPackages
        }
        // Returns the cached list itself, not a copy.
        val cached = installedPackages
        MethodTracer.o(53248)
        return cached
    }

    fun getInstalledPackages2(): List<PackageInfo> {
        // Never null: this is an empty list until the first save.
        val packages = installedPackages
        return packages
    }

    fun getInstalledApplications(): List<ApplicationInfo> {
        val applications = installedApplications
        return applications
    }

    fun saveIntentActivities(intent: Intent?, flags: Int, list: List<ResolveInfo>?) {
        MethodTracer.i(53249)
        // Like the other saves, a null list leaves any earlier entry for the same key untouched.
        if (list != null) {
            val key = KeyIntent(intent, flags)
            intentActivityCache[key] = list
        }
        MethodTracer.o(53249)
    }

    fun getIntentActivities(intent: Intent?, flags: Int): List<ResolveInfo>? {
        MethodTracer.i(53251)
        val activities: List<ResolveInfo>? = intentActivityCache[KeyIntent(intent, flags)]
        MethodTracer.o(53251)
        return activities
    }

    fun saveRunningProcesses(list: List<RunningAppProcessInfo>) {
        MethodTracer.i(53252)
        // The list parameter is non-null, so every call replaces the stored processes, even with
        // an empty list.
        runningProcesses.clear()
        runningProcesses.addAll(list)
        MethodTracer.o(53252)
    }

    fun getRunningProcesses(): List<RunningAppProcessInfo> {
        val processes = runningProcesses
        return processes
    }

    fun saveListByType(type: Int, list: List<*>?) {
        MethodTracer.i(53255)
        // Saving null for a type keeps the list already stored for that type rather than removing
        // it.
        if (list != null) {
            listsByType.put(type, list)
        }
        MethodTracer.o(53255)
    }

    fun getListByType(type: Int): List<*>? {
        MethodTracer.i(53254)
        val list: List<*>?
        if (listsByType.containsKey(type)) {
            list = listsByType[type]
        } else {
            list = null
        }
        MethodTracer.o(53254)
        return list
    }

    fun savePackageInfo(mPackageFlag: String, mPackageInfo: PackageInfo?) {
        MethodTracer.i(53257)
        // Saving again under the same flag replaces the earlier PackageInfo.
        packageInfoCache.put(mPackageFlag, mPackageInfo)
        MethodTracer.o(53257)
    }

    fun getPackageInfo(flag: String): PackageInfo? {
        MethodTracer.i(53256)
        val info: PackageInfo? = this.packageInfoCache.get(flag)
        MethodTracer.o(53256)
        return info
    }
}
