/*
 * Collects helpers that read facts about the host app and the device: package name, icon, label,
 * version code and name, launcher activity, Build fields, supported ABIs and the current process
 * name parsed from /proc. Package metadata is fetched through
 * PrivacyMethodProcessor.getPackageInfo rather than PackageManager directly, and getAppIcon reuses
 * getPackageName for its own lookup. The methods that query PackageManager, ActivityManager or the
 * process file catch exceptions and fall back to 0, null, an empty string or false instead of
 * throwing. The @Synchronized methods all lock the SystemUtil object itself, so only one of them
 * runs at a time. The install helpers turn an APK file into a view intent and pass it to
 * FDogHandleUpdateActivity.intentFor.
 */
package com.zentezo.component.fdogsdk.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationManagerCompat

import com.zentezo.component.fdogsdk.activity.FDogHandleUpdateActivity
import com.zentezo.component.fdogsdk.provider.LzFDogProvider
import com.zentezo.component.tekiapm.tracer.block.MethodTracer

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.JvmStatic

import zalnera.kotlin.util.PrivacyMethodProcessor

object SystemUtil {

    const val TAG = "SystemUtil"

    @JvmStatic
    fun getAppIcon(context: Context): Int {
        // Traced methods open and close with MethodTracer calls that share one id; each return
        // path here calls MethodTracer.o first, so any new early exit must do the same.
        MethodTracer.i(77713)
        var iconRes = 0
        try {

            // getPackageName is @Synchronized, so this call takes the SystemUtil lock; any
            // exception from the lookup is logged and leaves iconRes at 0.
            val packageName = getPackageName(context)
            val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
            iconRes = applicationInfo.icon

        } catch (e: Exception) {
            FDogLogzUtil.logE(TAG, e)
        }
        MethodTracer.o(77713)
        return iconRes
    }

    /**
     * 获取应用名称
     *
     */
    @JvmStatic
    fun getAppName(context: Context?): String? {
        MethodTracer.i(77706)
        var applicationName: String? = null
        context?.let {
            try {
                val packageManager = context.packageManager
                // The !! turns a null package info into an exception that the catch below absorbs,
                // leaving the result null.
                val packageInfo = PrivacyMethodProcessor.getPackageInfo(
                    packageManager,
                    context.packageName,
                    0
                )!!
                // labelRes is 0 when the label is a literal string, in which case the
                // non-localized label is returned.
                val stringId = packageInfo.applicationInfo.labelRes
                applicationName = if (stringId == 0) packageInfo.applicationInfo.nonLocalizedLabel?.toString() else context.resources.getString(stringId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        MethodTracer.o(77706)
        return applicationName
    }

    /**
     * 获取设备品牌
     */
    @JvmStatic
    val deviceBrand: String
        get() {
            MethodTracer.i(77704)
            val brand = Build.BRAND
            MethodTracer.o(77704)
            return brand
        }

    @JvmStatic
    fun getLaunchActivityName(context: Context?): String? {
        MethodTracer.i(77711)
        val packageManager = context?.packageManager
        // Every MAIN/LAUNCHER activity visible to the query is scanned, and the first one whose
        // owning package equals this context's package, ignoring case, gives the class name; a
        // null context, no match or a failed query all yield null.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        try {
            val infos = packageManager?.let {
                PrivacyMethodProcessor.queryIntentActivities(it, intent, 0)
            }
            val iterator = infos?.iterator()
            if (iterator != null) {
                while (iterator.hasNext()) {
                    val info = iterator.next()
                    if (info.activityInfo.applicationInfo.packageName.equals(
                            context?.packageName,
                            ignoreCase = true
                        )
                    ) {
                        MethodTracer.o(77711)
                        return info.activityInfo.name
                    }
                }
            }
        } catch (e: Exception) {
            MethodTracer.o(77711)
            return null
        }
        MethodTracer.o(77711)
        return null
    }

    @JvmStatic
    @Synchronized
    fun getPackageName(context: Context?): String {
        MethodTracer.i(77710)
        // Stays empty when context is null or the lookup fails, so callers must treat an empty
        // result as unknown.
        var packageName = ""
        context?.let {
            try {
                val packageManager: PackageManager = context.packageManager
                val packageInfo: PackageInfo = PrivacyMethodProcessor.getPackageInfo(
                    packageManager,
                    context.packageName,
                    0
                )!!
                packageName = packageInfo.packageName
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        MethodTracer.o(77710)
        return packageName
    }

    /**
     * 获取进程名字
     *
     */
    @JvmStatic
    val processName: String?
        get() {
            MethodTracer.i(77705)
            var processName: String? = null
            var reader: BufferedReader? = null
            try {
                // The kernel exposes the process command line here; readLine returns null on an
                // empty file, which throws below and leaves processName null.
                reader = BufferedReader(FileReader("/proc/" + android.os.Process.myPid() + "/cmdline"))
                var processName_v = reader.readLine()
                var start = 0
                var end = processName_v.length - 1
                var trimming = false
                // 去掉首尾空白字符
                while (start <= end) {
                    // Phase one walks start forward over chars at or below space, which includes
                    // NUL padding; the first other char flips trimming, and phase two walks end
                    // backward. Example: "  com.x\0\0" gives start 2 and end 6, so the result is
                    // "com.x".
                    val firstChar = if (!trimming) processName_v[start] else processName_v[end]
                    val trim = firstChar <= ' '
                    if (!trimming) {
                        if (!trim) {
                            trimming = true
                        } else {
                            start++
                        }
                    } else {
                        if (!trim) {
                            break
                        }
                        end--
                    }
                }
                // When every char is trimmed, start ends at end + 1 and the result is an empty
                // string rather than null.
                processName = processName_v.subSequence(start, end + 1).toString()
                reader!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            MethodTracer.o(77705)
            return processName
        }

    private fun getSimpleDate(): String {
        MethodTracer.i(77698)
        // A new formatter is built on each call, giving month-day and time for the current moment.
        val format = SimpleDateFormat("MM-dd hh:mm:ss")
        MethodTracer.o(77698)
        return format.format(Date())
    }


    /**
     * These getters read the Build field at each call and do no exception handling.
     */
    @JvmStatic
    val systemBoard: String
        get() {
            MethodTracer.i(77701)
            val board: String = Build.BOARD
            MethodTracer.o(77701)
            return board
        }

    @JvmStatic
    val systemManufacturer: String
        get() {
            MethodTracer.i(77699)
            val manufacturer: String = Build.MANUFACTURER
            MethodTracer.o(77699)
            return manufacturer
        }

    @JvmStatic
    val systemModel: String
        get() {
            MethodTracer.i(77703)
            val model: String = Build.MODEL
            MethodTracer.o(77703)
            return model
        }

    @JvmStatic
    val systemProduct: String
        get() {
            MethodTracer.i(77700)
            val product: String = Build.PRODUCT
            MethodTracer.o(77700)
            return product
        }

    @JvmStatic
    val systemVersion: String
        get() {
            MethodTracer.i(77702)
            val version = Build.VERSION.RELEASE
            MethodTracer.o(77702)
            return version
        }

    @JvmStatic
    @Synchronized
    fun getVersionCode(context: Context?): Int {
        MethodTracer.i(77708)
        // Stays 0 when context or its package manager is null or the lookup throws.
        var versionCode = 0
        try {
            val packageManager: PackageManager? = context?.packageManager
            if (packageManager != null) {
                val packageInfo: PackageInfo = PrivacyMethodProcessor.getPackageInfo(
                    packageManager,
                    context!!.packageName, 0
                )!!
                packageInfo?.let {
                    versionCode = packageInfo.versionCode
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(77708)
        return versionCode
    }

    @JvmStatic
    @Synchronized
    fun getVersionCode(context: Context?, packageName: String): Int {
        MethodTracer.i(77709)
        var versionCode = 0
        try {
            val packageManager: PackageManager? = context?.packageManager
            if (packageManager != null) {
                // Works for any package name; when the lookup fails the exception is caught and 0
                // is returned, so 0 cannot be told apart from a real failure.
                val packageInfo = PrivacyMethodProcessor.getPackageInfo(packageManager!!, packageName, 0)!!
                val versionCodeTemp: Int? = packageInfo?.versionCode
                versionCodeTemp?.let {
                    versionCode = versionCodeTemp
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(77709)
        return versionCode
    }

    @JvmStatic
    @Synchronized
    fun getVersionName(context: Context): String? {
        MethodTracer.i(77707)
        // Null when the lookup fails or the package declares no version name.
        var name: String? = null
        try {
            val packageManager = context.packageManager
            val packageInfo = PrivacyMethodProcessor.getPackageInfo(
                packageManager,
                context.packageName,
                0
            )!!
            name = packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(77707)
        return name
    }

    /**
     * 应用是否正在运行
     *
     */
    @JvmStatic
    fun isAppRunning(context: Context, packageName: String?): Boolean {
        MethodTracer.i(77714)
        try {
            if (packageName.isNullOrBlank()) {
                MethodTracer.o(77714)
                return false
            }
            val activtyManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // At most 100 tasks are inspected; a task counts only when both its top and base
            // activity belong to packageName.
            val runningTaskInfos = activtyManager.getRunningTasks(100)
            if (runningTaskInfos == null || runningTaskInfos.size == 0) {
                MethodTracer.o(77714)
                return false
            }
            for (taskInfo in runningTaskInfos) {
                if (taskInfo.topActivity?.packageName == packageName && taskInfo.baseActivity?.packageName == packageName) {
                    MethodTracer.o(77714)
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MethodTracer.o(77714)
        return false
    }

    /**
     * 是否开启推送权限
     */
    @JvmStatic
    fun isNotificationEnabled(context: Context?): Boolean {
        MethodTracer.i(77712)
        context?.let {
            // Reads the app-wide notification switch; a null context skips this and returns false.
            val mNotificationManagerCompat = NotificationManagerCompat.from(it)
            val bool = mNotificationManagerCompat.areNotificationsEnabled()
            MethodTracer.o(77712)
            return bool
        }
        MethodTracer.o(77712)
        return false
    }

    /**
     * 安装 apk
     */
    fun createInstallApkIntent(context: Context, file: String): Intent? {
        MethodTracer.i(77715)
        // Only converts the path to a File; all intent building happens in the File overload.
        var intent: Intent? = createInstallApkIntent(context, File(file))
        MethodTracer.o(77715)
        return intent
    }


    /**
     * 安装 apk
     */
    fun createInstallApkIntent(context: Context, file: File): Intent? {
        MethodTracer.i(77716)
        val intent = Intent(Intent.ACTION_VIEW)
        // From API 24 a content Uri from LzFDogProvider is used with a read grant, since file Uris
        // passed to other apps are rejected there; older versions use a plain file Uri.
        val uri: Uri = if (Build.VERSION.SDK_INT >= 24) {
            val provideUri = LzFDogProvider.getUri(context, file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            provideUri
        } else {
            Uri.fromFile(file)
        }
        // NEW_TASK lets the intent start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.data = uri
        intent.setDataAndType(
            uri,
            "application/vnd.android.package-archive"
        )
        // The caller gets the intent built by FDogHandleUpdateActivity.intentFor from this view
        // intent, not the view intent itself.
        val resultIntent = FDogHandleUpdateActivity.intentFor(context, intent)
        MethodTracer.o(77716)
        return resultIntent
    }

    fun delFile(file: File?) {
        MethodTracer.i(77717)
        // 删除文件
        if (file != null) {
            // Directories and missing paths are ignored, and the result of delete is not checked.
            if (file.exists() && file.isFile) {
                file.delete()
            }
        }
        MethodTracer.o(77717)
    }

    /** The activity behind context, unwrapping ContextWrappers; null when there is none. */
    fun findActivity(context: Context?): Activity? {
        var current = context
        // Activity is itself a ContextWrapper, so the Activity check must sit inside the loop; a
        // base context that is no wrapper ends the walk with null.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    fun getSupportAbiList(): String? {
        MethodTracer.i(77718)
        // Joins the ABIs with "/", for example ["arm64-v8a","armeabi-v7a"] becomes
        // "arm64-v8a/armeabi-v7a"; an empty array gives an empty string, never null.
        val supported_ABIS = Build.SUPPORTED_ABIS
        val stringBuilder = StringBuilder()
        val length = supported_ABIS.size
        if (length > 0) {
            for (i in 0 until length) {
                stringBuilder.append(supported_ABIS[i])
                if (i != length - 1) {
                    stringBuilder.append("/")
                }
            }
        }
        MethodTracer.o(77718)
        return stringBuilder.toString()
    }

}
