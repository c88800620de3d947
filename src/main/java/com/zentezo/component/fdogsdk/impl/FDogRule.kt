/*
 * Decides whether a fetched update applies to this app and device, whether its prompt may be shown
 * now, and downloads the APK with progress sent to listeners, a notification or a dialog. The
 * single instance from `instance` must get `init` first: it stores the context and config and
 * opens the "fdog" SharedPreferences that the companion's show-count and show-time helpers read
 * and write. A network result enters through `onResponse`, which asks the registered
 * IUpdateRuleListener whether to go on. It then calls `runUpdateRule`, which checks the dialog
 * frequency rule and the version code before it starts FDogHandleUpdateDialogActivity. The
 * download methods pass each event to every callback in `mDownLoadListener`, not only to the one
 * passed in, and the background path checks the file's MD5 against `apkInfo.md5` before it starts
 * the installer.
 */
package com.zentezo.component.fdogsdk.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RemoteViews
import android.widget.TextView

import androidx.core.app.NotificationCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.zentezo.component.basetool.algorithm.Md5Util
import com.zentezo.component.basetool.network.ConnectivityUtils
import com.zentezo.component.fdogsdk.BuildConfig
import com.zentezo.component.fdogsdk.R
import com.zentezo.component.fdogsdk.activity.FDogHandleUpdateDialogActivity
import com.zentezo.component.fdogsdk.config.FDogConfig
import com.zentezo.component.fdogsdk.config.FDogUpdateBean
import com.zentezo.component.fdogsdk.interfaces.IDownLoadCallback
import com.zentezo.component.push.lzpushsdk.listeners.INetWrokCallback
import com.zentezo.component.fdogsdk.interfaces.IUpdateRuleListener
import com.zentezo.component.fdogsdk.network.FDogFileDownloader
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil
import com.zentezo.component.fdogsdk.utils.DateUtils
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil.logD
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil.logE
import com.zentezo.component.fdogsdk.utils.FDogLogzUtil.logW
import com.zentezo.component.fdogsdk.utils.PushMobileType
import com.zentezo.component.fdogsdk.utils.SystemUtil
import com.zentezo.component.tekiapm.tracer.block.MethodTracer
import com.lxj.xpopup.XPopup

import java.io.File
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Response

/**
 * Receives update-check results through the INetWrokCallback `onResponse`/`onFailure` pair and
 * drives the rule check and download flows from there.
 */
class FDogRule : INetWrokCallback {

    /**
     * Set only by `init`; `onResponse` dereferences it with `!!`, so a response that arrives
     * before `init` fails inside its try block and is only logged.
     */
    private var mContext: Context? = null
    private var mFDogConfig: FDogConfig? = null
    /**
     * Holds the last bean from `onResponse` or `runUpdateRule`; `downLoadFileInBackground` reads
     * `config.apkInfo.md5` from it when the download completes, so it must describe the APK being
     * downloaded.
     */
    var mFDogUpdateBean: FDogUpdateBean? = null
    /**
     * Shared by every download call: events from any download go to all registered callbacks.
     * CopyOnWriteArrayList iterates over a snapshot, so a callback can be added or removed while
     * another thread is iterating without a ConcurrentModificationException.
     */
    private var mDownLoadListener: MutableList<IDownLoadCallback>? = CopyOnWriteArrayList()
    /**
     * Supplies the interception, dialog-display and install decisions; when it is null,
     * `onResponse` treats the update as one to show and the background download installs by
     * default.
     */
    private var mUpdateRuleListener: IUpdateRuleListener? = null
    /**
     * Bound to the main looper, so posted blocks can touch views and start activities after the
     * download thread reports.
     */
    private var mHandle = Handler(Looper.getMainLooper())

    companion object {

        private const val TAG = "FDogRule"
        // Static and assigned only in `init`; until then the show-count and show-time getters
        // return 0 and the setters do nothing.
        private var sharedPreferences: SharedPreferences? = null

        /**
         * 单例
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FDogRule() }

        // The lazy is SYNCHRONIZED, so concurrent first calls still create exactly one FDogRule.
        val instance: FDogRule
            get() {
                MethodTracer.i(70747)
                val value = instanceLazy.value
                MethodTracer.o(70747)
                return value
            }

        // The context argument is not used; the value comes from the preferences opened in `init`,
        // with 0 when the key is absent or `init` has not run.
        fun getShowCount(context: Context?): Int {
            MethodTracer.i(70750)
            sharedPreferences?.let {
                return it.getInt("showCount", 0).apply {
                    MethodTracer.o(70750)
                }
            }
            MethodTracer.o(70750)
            return 0
        }

        // Returns the stored "showTime" as epoch milliseconds (it is wrapped in `Date` below), or
        // 0 when nothing was stored or `init` has not run; `isMatchDialogRule` treats 0 as "no
        // earlier show" in its first branch.
        fun getShowTime(context: Context?): Long {
            MethodTracer.i(70748)
            sharedPreferences?.let {
                return it.getLong("showTime", 0).apply {
                    MethodTracer.o(70748)
                }
            }
            MethodTracer.o(70748)
            return 0
        }

        /**
         * 是否匹配了对话框规则
         * @param dialogRule FDogUpdateBean.DialogRule?
         * @return Boolean
         */
        fun isMatchDialogRule(context: Context?, dialogRule: FDogUpdateBean.DialogRule?): Boolean {
            // A true result means the prompt must be suppressed now, because the show count is
            // used up or the last show is too recent. False means the prompt may appear.
            MethodTracer.i(70752)
            // A missing rule imposes no limit, so the prompt is allowed.
            dialogRule ?: let {
                MethodTracer.o(70752)
                return false
            };
            val showTime = getShowTime(context)
            val showCount = getShowCount(context)
            dialogRule.let {
                with(dialogRule) {
                    // Branches are checked in order and only the first match runs. With `day > 0`
                    // but no stored show time, none of them matches, because the later branches
                    // all require `day <= 0`, and the result is false.
                    when {
                        ((day > 0 && showTime > 0)) -> {
                            // Window expired: for example, with day=3 and the last show 4 days
                            // ago, the count resets to 0 and the method falls through to false, so
                            // the prompt shows and a new window starts.
                            if (DateUtils.spaceDay(Date(), Date(showTime)) > day) {
                                setShowCount(context, 0)
                            } else if ((showCount >= count)) {
                                logD(TAG, "showCount:$showCount > count:$count")
                                MethodTracer.o(70752)
                                return true
                            } else {
                                val spaceMin = DateUtils.spaceMin(Date(), Date(showTime))
                                // Under the count limit, the prompt is still held back while the
                                // minutes since the last show are at most intervalTime, e.g. 20
                                // minutes elapsed with intervalTime=30 gives true.
                                if ((intervalTime > 0 && spaceMin <= intervalTime)) {
                                    logD(TAG, "spaceMin:$spaceMin <= intervalTime:$intervalTime")
                                    MethodTracer.o(70752)
                                    return true
                                }
                            }
                        }
                        (day <= 0 && (count > 0 && intervalTime > 0)) -> {
                            // No day window: the count is cumulative and never resets here, so
                            // once showCount reaches count the prompt stays suppressed until
                            // something else lowers the stored count.
                            if ((showCount >= count)) {
                                logD(TAG, "showCount:$showCount > count:$count")
                                MethodTracer.o(70752)
                                return true
                            } else {
                                // When showTime is 0 the gap is measured from Date(0), the epoch.
                                val spaceMin = DateUtils.spaceMin(Date(), Date(showTime))
                                if ((spaceMin <= intervalTime)) {
                                    logD(TAG, "spaceMin:$spaceMin <= intervalTime:$intervalTime")
                                    MethodTracer.o(70752)
                                    return true
                                }
                            }
                        }
                        (day <= 0 && (count > 0 && intervalTime <= 0)) -> {
                            // Count-only rule: suppress once the stored count reaches the limit,
                            // with no time gap considered.
                            if ((showCount >= count)) {
                                logD(TAG, "showCount:$showCount > count:$count")
                                MethodTracer.o(70752)
                                return true
                            }
                        }
                        (day <= 0 && (count <= 0 && intervalTime > 0)) -> {
                            // Interval-only rule: suppress while the last show lies within
                            // intervalTime minutes.
                            val spaceMin = DateUtils.spaceMin(Date(), Date(showTime))
                            if ((spaceMin <= intervalTime)) {
                                logD(TAG, "spaceMin:$spaceMin <= intervalTime:$intervalTime")
                                MethodTracer.o(70752)
                                return true
                            }
                        }
                    }
                }
            }

            // Reached when no branch matched or a matched branch found no limit hit, e.g. a rule
            // with day, count and intervalTime all at or below 0.
            MethodTracer.o(70752)
            return false
        }

        /**
         * 是否匹配了更新规则
         * @param context Context
         * @param fDogUpdateBean FDogUpdateBean?
         */
        @Throws(UnsupportedEncodingException::class)
        fun isMatchUpdateRule(
            context: Context,
            fDogUpdateBean: FDogUpdateBean?,
            config: FDogConfig?
        ): Boolean {
            // Each device property passes unless both the rule field and the device value are
            // non-empty and the rule text does not contain the device value. Containment is plain
            // substring matching: rule "1.2.0,1.3.0" accepts versionName "1.3.0", and also "1.2"
            // because it is a substring.
            MethodTracer.i(70754)
            val appVersionName = SystemUtil.getVersionName(context)
            // Despite its name, `brand` holds `systemModel` and is compared with `updateModel`.
            val brand = SystemUtil.systemModel
            val systemVersion = SystemUtil.systemVersion
            val netWrokType = ConnectivityUtils.getCurrentNetworkType(context)
            // A null config leaves channel null, which skips the channel check.
            val channel = config?.channel
            val cpu = SystemUtil.getSupportAbiList()

            val tags = config?.tags.toString()
            // All flags start true, so a rule field left empty, or a device value that cannot be
            // read, never rejects the update.
            var versionOk = true
            var modelOk = true
            var systemOK = true
            var netOk = true
            var channelOk = true
            var cpuOk = true
            var tagsOk = true
            fDogUpdateBean?.let {
                fDogUpdateBean.config?.updateRule?.let {
                    with(it) {
                        // Rejects when the rule lists versions and the installed versionName is
                        // not a substring of that list.
                        if (!this?.updateVersion.isNullOrEmpty() && !appVersionName.isNullOrEmpty() && !this?.updateVersion!!.contains(
                                appVersionName
                            )
                        ) {
                            //版本一致
                            logW(
                                TAG, "runUpdateRule error: updateVersion=${this.updateVersion}" +
                                        ",versionName=${appVersionName}" + " no same"
                            )
                            versionOk = false;
                        }
                        // Same substring test for the device model against `updateModel`.
                        if (!this?.updateModel.isNullOrEmpty() && !brand.isNullOrEmpty() && !this?.updateModel!!.contains(
                                brand
                            )
                        ) {
                            //品牌一致
                            logW(
                                TAG, "runUpdateRule error: updateModel=${this.updateModel}" +
                                        ",model=${brand}" + " no same"
                            )
                            modelOk = false;
                        }
                        // Same substring test for the OS version string against `updateSystem`.
                        if (!this?.updateSystem.isNullOrEmpty() && !systemVersion.isNullOrEmpty() && !this?.updateSystem!!.contains(
                                systemVersion
                            )
                        ) {
                            //系统版本一致
                            logW(
                                TAG,
                                "runUpdateRule error: updateSystem=${this.updateSystem}" +
                                        ",systemVersion=${systemVersion}" + " no same"
                            )
                            systemOK = false;
                        }

                        // The network type string from ConnectivityUtils must appear inside
                        // `updateNet`.
                        if (!this?.updateNet.isNullOrEmpty() && !netWrokType.isNullOrEmpty() && !this?.updateNet!!.contains(
                                netWrokType
                            )
                        ) {
                            //网络一致
                            logW(
                                TAG,
                                "runUpdateRule error: updateNet=${this.updateNet}" +
                                        ",net=${netWrokType}" + " no same"
                            )
                            netOk = false;
                        }
                        // `channel!!` cannot fail here because `isNullOrEmpty` was checked just
                        // before on the same line.
                        if (!this?.updateChannel.isNullOrEmpty() && !channel.isNullOrEmpty() && !this?.updateChannel!!.contains(
                                channel!!
                            )
                        ) {
                            //渠道
                            logW(
                                TAG,
                                "runUpdateRule error: channel=${this.updateChannel}" +
                                        ",channel=${channel}" + " no same"
                            )
                            channelOk = false;
                        }
                        // The CPU check accepts containment either way, so the rule may hold one
                        // ABI while the device lists several, or the reverse.
                        if (!this?.updateCpu.isNullOrEmpty() && !cpu.isNullOrEmpty()
                            && !(this?.updateCpu!!.contains(cpu) || cpu.contains(
                                this?.updateCpu!!
                            ))
                        ) {
                            //cpu
                            logW(
                                TAG,
                                "runUpdateRule error: cpu=${this.updateCpu}" +
                                        ",cpu=${cpu}" + " no same"
                            )
                            cpuOk = false;
                        }
                        // User tags are URL-decoded as UTF-8 before a two-way containment test,
                        // e.g. "vip%2Cnew" decodes to "vip,new", which contains the tag "vip".
                        // `decode` is the source of the declared UnsupportedEncodingException.
                        if (!this?.updateUserTags.isNullOrEmpty() && tags!!.isNotEmpty()) {
                            val decode = URLDecoder.decode(this?.updateUserTags, "UTF-8")
                            if (!(decode.contains(tags!!) ||
                                tags!!.contains(
                                    decode
                                ))
                            ) {
                                //用户标签
                                logW(
                                    TAG,
                                    "runUpdateRule error: userTags=${this.updateUserTags}" +
                                            ",userTags=${tags}" + " no same"
                                )
                                tagsOk = false;
                            }
                        }
                        // Every check runs before this return, so each failing dimension is
                        // logged, not just the first; the update applies only when all seven flags
                        // stay true.
                        return (versionOk && systemOK && netOk && modelOk && channelOk && cpuOk && tagsOk).apply {
                            MethodTracer.o(70754)
                        }
                    }
                }
            }

            // Reached only when the bean, its config or its updateRule is null.
            MethodTracer.o(70754)
            return false
        }

        // `apply()` commits to disk asynchronously while updating the in-memory value at once, so
        // a read right after sees the new count.
        fun setShowCount(context: Context?, showCount: Int) {
            MethodTracer.i(70751)
            sharedPreferences
                ?.edit()
                ?.putInt("showCount", showCount)
                ?.apply()
            MethodTracer.o(70751)
        }

        // Stores the time the caller passes, normally epoch milliseconds, which
        // `isMatchDialogRule` later compares with the current time.
        fun setShowTime(context: Context?, showTime: Long) {
            MethodTracer.i(70749)
            sharedPreferences
                ?.edit()
                ?.putLong("showTime", showTime)
                ?.apply()
            MethodTracer.o(70749)
        }
    }

    /**
     * Must run before any response arrives and before the show-count helpers are used. It replaces
     * the earlier context and config on every call, and the preferences file "fdog" is private to
     * the app.
     */
    fun init(context: Context, fFDogConfig: FDogConfig?) {
        MethodTracer.i(73416)
        this.mContext = context
        this.mFDogConfig = fFDogConfig
        sharedPreferences = context?.getSharedPreferences("fdog", Context.MODE_PRIVATE)
        MethodTracer.o(73416)
    }

    /**
     * 设置规则变化监听
     * @param iUpdateRuleListener IUpdateRuleListener
     */
    fun setUpdateRuleListener(iUpdateRuleListener: IUpdateRuleListener?) {
        // Passing null keeps the current listener; there is no way to clear it through this
        // method.
        iUpdateRuleListener?.let {
            mUpdateRuleListener = iUpdateRuleListener
        }
    }

    /**
     * Duplicates are not filtered, so adding the same callback twice delivers each event to it
     * twice.
     */
    fun addDownLoadListener(iDownLoadCallback: IDownLoadCallback?) {
        MethodTracer.i(73424)
        if (mDownLoadListener == null) {
            mDownLoadListener = CopyOnWriteArrayList()
        }
        iDownLoadCallback?.let {
            mDownLoadListener?.add(it)
        }
        MethodTracer.o(73424)
    }

    /**
     * Runs on Dispatchers.IO in GlobalScope, so the work is not tied to any screen's lifecycle.
     * The callback passed in is registered in the shared list, and every event is then broadcast
     * to all registered callbacks, including those from other downloads still in progress.
     */
    fun downLoadFile(context: Context, url: String, filePath: String, iDownLoadCallback: IDownLoadCallback?) {
        MethodTracer.i(73420)
        GlobalScope.launch(Dispatchers.IO) {
            addDownLoadListener(iDownLoadCallback)
            FDogDownloadTask(url, filePath, object : FDogDownloadTask.FileDownLoadCallback {

                override fun onProgress(progress: Float) {
                    MethodTracer.i(70312)
                    mDownLoadListener?.let {
                        it.forEach {
                            it.onProgress(progress)
                        }
                    }
                    MethodTracer.o(70312)
                }

                override fun onFailure(exception: Exception?) {
                    MethodTracer.i(70313)
                    mDownLoadListener?.let {
                        it.forEach {
                            it.onFailure(exception)
                        }
                    }
                    // Only this call's callback is removed, after all listeners are told of the
                    // failure; callbacks from other calls stay registered.
                    iDownLoadCallback?.let { mDownLoadListener?.remove(it) }
                    MethodTracer.o(70313)
                }

                // Start and progress events do not change the list; removal happens only on
                // failure or completion.
                override fun onStart() {
                    mDownLoadListener?.forEach {
                        it.onStart()
                    }
                }

                override fun onCompleted(file: File?) {
                    mDownLoadListener?.forEach {
                        it.onCompleted(file)
                    }
                    // Removing after completion keeps this callback from receiving events from
                    // later downloads.
                    iDownLoadCallback?.let { mDownLoadListener?.remove(it) }
                }
            })
        }
        MethodTracer.o(73420)
    }

    /**
     * Downloads through the FDogFileDownloader singleton with the application context, then posts
     * every result to the main thread. The `listener` argument is notified directly and is not
     * added to `mDownLoadListener`, so it hears each event once unless it was also registered.
     */
    internal fun downLoadFileInBackground(
        context: Context,
        url: String,
        filePath: String,
        listener: IDownLoadCallback?
    ) {
        MethodTracer.i(72750)
        try {
            FDogFileDownloader.getInstance()
                .downloadFile(
                    context.applicationContext,
                    url,
                    File(filePath),
                    object : FDogFileDownloader.OnDownloadListener {
                        // Failures are logged on the calling thread, then passed to the direct
                        // listener and to every registered callback on the main thread.
                        override fun onDownloadFailed(e: Exception?) {
                            MethodTracer.i(72442)
                            FDogLogzUtil.logE("FDogRule", e)
                            mHandle.post {
                                MethodTracer.i(72149)
                                listener?.onDownloadFailed(url, e)
                                mDownLoadListener?.forEach {
                                    it.onDownloadFailed(url, e)
                                }
                                MethodTracer.o(72149)
                            }
                            MethodTracer.o(72442)
                        }

                        override fun onProgressChanged(progress: Float) {
                            MethodTracer.i(72441)
                            var fileMd5: String? = null
                            // A progress of 1 or more counts as completion; the file is hashed
                            // here, off the main thread, before anything is posted.
                            if (progress >= 1) {
                                try {
                                    val md5 = mFDogUpdateBean?.config?.apkInfo?.md5
                                    fileMd5 = Md5Util.getFileMD5String(File(filePath))
                                    FDogLogzUtil.logD("fileMd5 = $fileMd5, md5 = $md5, file = $filePath")
                                    // a file whose md5 does not match the expected one is dropped from the cache
                                    if (fileMd5 != md5) {
                                        FDogLogzUtil.logW("fileMd5 id diff apkInfo md5 delete cache")
                                        SystemUtil.delFile(File(filePath))
                                        FDogFileDownloader.getInstance()
                                            .deleteDownloadingUrl(url)
                                    }
                                } catch (e: Exception) {
                                    // When hashing throws, `fileMd5` stays null, so the success
                                    // check below fails whenever an expected MD5 exists; the
                                    // listener may then hear both a failure and a finish.
                                    listener?.onDownloadFailed(url, e)
                                }
                            }
                            // Runs on the main thread, so listeners can update views and the
                            // install intent is started from the UI thread.
                            mHandle.post {
                                MethodTracer.i(72355)
                                listener?.onProgressChanged(url, progress)
                                mDownLoadListener?.forEach {
                                    it.onProgressChanged(url, progress)
                                }
                                if (progress >= 1) {
                                    // Success is computed again against the bean's current MD5, so
                                    // success is true only when the computed hash equals that
                                    // value.
                                    val success = fileMd5 == mFDogUpdateBean?.config?.apkInfo?.md5
                                    listener?.onDownloadFinish(url, filePath, success)
                                    mDownLoadListener?.forEach {
                                        it.onDownloadFinish(url, filePath, success)
                                    }
                                    val install = mUpdateRuleListener?.isInstall()
                                    // Installs when the download verified and either no rule
                                    // listener exists (`install` is null) or it returns true; a
                                    // false answer or a mismatch only logs.
                                    if (success && (install == true || install == null)) {
                                        try {
                                            val installApkIntent =
                                                SystemUtil.createInstallApkIntent(
                                                    context,
                                                    filePath
                                                )
                                            // Errors from building or starting the install intent
                                            // are logged and not passed to listeners.
                                            context.startActivity(installApkIntent)
                                        } catch (e: Exception) {
                                            FDogLogzUtil.logE("FDogRule", e)
                                        }
                                    } else {
                                        FDogLogzUtil.logW(
                                            "FDogRule",
                                            "install error:install=$install,success=$success"
                                        )
                                    }
                                }
                                MethodTracer.o(72355)
                            }
                            MethodTracer.o(72441)
                        }
                    })
        } catch (e: Exception) {
            FDogLogzUtil.logE("FDogRule", e)
            mHandle.post {
                MethodTracer.i(72733)
                listener?.onDownloadFailed(url, e)
                mDownLoadListener?.forEach {
                    it.onDownloadFailed(url, e)
                }
                MethodTracer.o(72733)
            }
        }
        MethodTracer.o(72750)
    }

    /**
     * Disabled notifications are only logged; the download still runs and `notify` calls go
     * nowhere visible.
     */
    fun downLoadFileWithNotification(context: Context, url: String, filePath: String) {
        MethodTracer.i(73421)
        if (!SystemUtil.isNotificationEnabled(context)) {
            logW(TAG, "downLoadFileWithNotification: warn!! notification is close")
        }
        val manager = context
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The install intent is built up front for `filePath`, so tapping the finished
        // notification opens the installer for the file at that path.
        val contentIntent = SystemUtil.createInstallApkIntent(context, filePath)
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching existing PendingIntent is reused
        // with its extras replaced by this intent's.
        val pendingIntent = PendingIntent
            .getActivity(
                context,
                0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT
            )
        val appName = SystemUtil.getAppName(context)
        val smallIconId = SystemUtil.getAppIcon(context)
        // One notification id is shared by the start, progress and completion notifications, so
        // each `notify` replaces the last one and `cancel` removes it.
        val id = 12292
        downLoadFile(context, url, filePath,
            object : IDownLoadCallback {
                val CHANNEL_ID = "channelId"
                val CHANNEL_NAME = "channelName"
                override fun onStart() {
                    MethodTracer.i(72257)
                    // Channels exist only from Android O; creating one whose id already exists
                    // leaves it in place, so repeated downloads are harmless here.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val mChannel =
                            NotificationChannel(
                                CHANNEL_ID,
                                CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW
                            )
                        manager.createNotificationChannel(mChannel)
                    }
                    // The start notification shows an indeterminate bar until the first progress
                    // event.
                    val builder = getBuilder(context)

                    builder.setTicker(context.getString(R.string.lz_fdog_notification_download_start_msg))
                    manager.notify(id, builder.build())
                    MethodTracer.o(72257)
                }

                // Builds a fresh builder on each call, so each progress update starts from the
                // same title, icon and flags before its own progress is applied.
                private fun getBuilder(context: Context): NotificationCompat.Builder {
                    MethodTracer.i(72259)
                    val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationCompat.Builder(
                            context,
                            CHANNEL_ID
                        )
                    } else {
                        NotificationCompat.Builder(
                            context
                        )
                    }
                    builder.setSmallIcon(smallIconId)
                        .setProgress(100, 0, true)
                        .setContentTitle(
                            context.getString(
                                R.string.lz_fdog_notification_downloading_title,
                                appName
                            )
                        )
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(false)
                        .setAutoCancel(true)
                        .setContentText(context.getString(R.string.lz_fdog_notification_downloading_msg, ""))
                    MethodTracer.o(72259)
                    return builder
                }

                override fun onProgress(progress: Float) {
                    MethodTracer.i(72256)
                    val builder = getBuilder(context)
                    // Progress here is treated as a 0–100 percentage: 42.7 sets the bar to 42 and
                    // shows "42.7%".
                    builder.setProgress(100, progress.toInt(), false)
                    builder.setContentText(
                        context.getString(
                            R.string.lz_fdog_notification_downloading_msg,
                            progress.toString().plus("%")
                        )
                    )
                    manager.notify(id, builder.build())
                    MethodTracer.o(72256)
                }

                override fun onCompleted(file: File?) {
                    MethodTracer.i(72255)
                    // The progress notification is removed before the completion notification is
                    // posted under the same id.
                    manager.cancel(id)
                    // The inflated view is used only as a holder for the texts copied into
                    // RemoteViews below; it is never shown itself.
                    val mView = View.inflate(context, R.layout.notification, null)
                    mView.findViewById<TextView>(R.id.title)
                        .text = context.getString(
                        R.string.lz_fdog_notification_downloaded_title,
                        appName
                    )
                    mView.findViewById<TextView>(R.id.content)
                        .text = context.getString(R.string.lz_fdog_notification_downloaded_msg)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        mView.setBackgroundResource(R.drawable.shape_notification_bg)
                    } else {
                        mView.setBackgroundColor(Color.WHITE)
                    }

                    mView.findViewById<ImageView>(R.id.icon).setImageDrawable(context.resources.getDrawable(smallIconId))

                    // This builder passes CHANNEL_ID on every API level; NotificationCompat
                    // ignores the channel id below Android O.
                    val builder = NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(smallIconId)
                        .setContentTitle(
                            context.getString(
                                R.string.lz_fdog_notification_downloaded_title,
                                appName
                            )
                        )
                        .setWhen(System.currentTimeMillis())
                        .setOngoing(false)
                        .setOnlyAlertOnce(true)
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent)
                        .setStyle(
                            NotificationCompat
                                .DecoratedCustomViewStyle()
                        )
                        .setCustomBigContentView(
                            RemoteViews(context.packageName, R.layout.notification).apply {
                                setTextViewText(R.id.title, mView.findViewById<TextView>(R.id.title).text)
                                setTextViewText(R.id.content, mView.findViewById<TextView>(R.id.content).text)
                                setImageViewResource(R.id.icon, smallIconId)
                            }
                        )
                        .setContentText(context.getString(R.string.lz_fdog_notification_downloaded_msg))
                    manager.notify(id, builder.build())
                    MethodTracer.o(72255)
                }

                // The popup is built on the main thread; both buttons only close it, and in debug
                // builds it cannot be dismissed with back or an outside touch.
                override fun onFailure(exception: Exception?) {
                    MethodTracer.i(72258)
                    exception?.let {
                        logD(TAG, "downLoad file fail:", exception)
                    }
                    Handler(Looper.getMainLooper()).post {
                        var msg = ""
                        if (!TextUtils.isEmpty(exception.toString())) {
                            msg += exception.toString();
                        }
                        val builder = XPopup
                            .Builder(context)
                            .dismissOnBackPressed(!BuildConfig.DEBUG)
                            .dismissOnTouchOutside(!BuildConfig.DEBUG)
                            .asConfirm(
                                context.getString(R.string.lz_fdog_download_fail_title),
                                msg,
                                context.getString(R.string.lz_fdog_cancel),
                                context.getString(R.string.lz_fdog_comfire),
                                {},
                                {
                                }, true
                            )
                        // When no Activity can be found from the context, the comparison `null !=
                        // true` holds and the popup is still shown.
                        if (SystemUtil.findActivity(context)?.isFinishing != true) {
                            builder?.show()
                        }
                    }
                    MethodTracer.o(72258)
                }
            })
        MethodTracer.o(73421)
    }

    /**
     * Shows a progress dialog on the given Activity and installs the APK at `filePath`. With
     * `isForce`, a missing file is downloaded at once with the buttons hidden; otherwise the user
     * starts the download or installs with the OK button and may cancel.
     */
    @SuppressLint("WrongConstant")
    fun downLoadFileWithDialog(context: Context, url: String, filePath: String, isForce: Boolean) {
        MethodTracer.i(73422)
        // A Dialog and `finish()` both need an Activity; any other context is rejected before any
        // view is created.
        if (context !is Activity) {
            MethodTracer.o(73422)
            throw IllegalArgumentException("context is must activity")
        }
        val mDialog = Dialog(context, R.style.FDogCommonDialog)
        mDialog.setContentView(R.layout.lz_fdog_dialog_download_progress)
        val titleText = mDialog.findViewById<View>(R.id.dialog_title) as TextView
        titleText.text = context.getString(
            R.string.lz_fdog_notification_downloading_title,
            context.getString(R.string.app_name)
        )
        val mProgressBar = mDialog.findViewById<View>(R.id.dialog_progress) as ProgressBar
        val mProgressText = mDialog.findViewById<View>(R.id.dialog_progress_text) as TextView
        val mBtnOk = mDialog.findViewById<View>(R.id.dialog_ok) as TextView
        val mBtnCancel = mDialog.findViewById<View>(R.id.dialog_cancel) as TextView
        mDialog.setCancelable(false)
        // The dialog cannot be cancelled by the user, and every dismissal, whether after install,
        // on cancel or on destroy, also finishes the hosting Activity.
        mDialog.setOnDismissListener { dialog -> context.finish() }
        mBtnOk.isEnabled = false
        mBtnOk.text = context.getString(R.string.lz_fdog_dialog_install)
        // Dismisses the dialog when the Activity is destroyed, so it does not stay attached to a
        // dead window.
        if (context is LifecycleOwner) {
            context.lifecycle.addObserver(
                object : DefaultLifecycleObserver {
                    override fun onDestroy(owner: LifecycleOwner) {
                        mDialog?.let { if (it.isShowing()) it.dismiss() }
                    }
                }
            )
        }
        // Any existing file at the path counts as fully downloaded; this path does no MD5 check
        // before offering install.
        if (File(filePath).exists()) {
            mProgressBar.progress = 100
            mBtnOk.text = context.getText(R.string.lz_fdog_dialog_install)
            mProgressText.text = context.getString(
                R.string.lz_fdog_notification_downloading_msg,
                "100%"
            )
        } else {
            mBtnOk.text = context.getText(R.string.lz_fdog_update)
        }
        if (isForce) {
            if (!File(filePath).exists()) {
                // Hiding the control layout removes both buttons, so a forced download cannot be
                // cancelled or skipped.
                mDialog.findViewById<View>(R.id.dialog_layout_control).visibility = View.GONE
                downLoadFile(
                    context, url, filePath,
                    object : IDownLoadCallback {
                        override fun onStart() {
                            MethodTracer.i(72387)
                            MethodTracer.o(72387)
                        }

                        // Assigns the bar and text straight from the download callback, on
                        // whatever thread `downLoadFile` delivers progress.
                        override fun onProgress(progress: Float) {
                            MethodTracer.i(72389)
                            mProgressBar.progress = progress.toInt()
                            mProgressText.text =
                                context.getString(
                                    R.string.lz_fdog_notification_downloading_msg,
                                    progress.toString().plus("%")
                                )
                            MethodTracer.o(72389)
                        }

                        // Starting the installer and dismissing the dialog also finishes the
                        // Activity through the dismiss listener set above; a null file leaves the
                        // dialog open.
                        override fun onCompleted(file: File?) {
                            MethodTracer.i(72390)
                            file?.let {
                                val intent =
                                    SystemUtil.createInstallApkIntent(context, it.absolutePath)
                                context.startActivity(intent)
                                mDialog.dismiss()
                            }
                            MethodTracer.o(72390)
                        }

                        override fun onFailure(exception: Exception?) {
                            MethodTracer.i(72391)
                            exception?.let {
                                logD(TAG, "downLoad file fail:", exception)
                                // The failure callback can arrive off the main thread, so the
                                // popup is built on the UI thread.
                                context.runOnUiThread {
                                    var msg = ""
                                    if (!TextUtils.isEmpty(exception.toString())) {
                                        msg += exception.toString();
                                    }
                                    val builder = XPopup
                                        .Builder(context)
                                        .dismissOnBackPressed(!BuildConfig.DEBUG)
                                        .dismissOnTouchOutside(!BuildConfig.DEBUG)
                                        .asConfirm(
                                            context.getString(R.string.lz_fdog_download_fail_title),
                                            msg,
                                            context.getString(R.string.lz_fdog_cancel),
                                            context.getString(R.string.lz_fdog_comfire),
                                            {
                                            },
                                            {
                                            }, true
                                        )
                                    if (context?.isFinishing == false) {
                                        builder?.show()
                                    }
                                }
                            }
                            MethodTracer.o(72391)
                        }
                    })
            } else {
                // Forced with the file present: only the install button works, and Cancel gets no
                // click listener in this branch.
                mBtnOk.isEnabled = true
                mBtnOk.setOnClickListener {
                    val intent = SystemUtil.createInstallApkIntent(context, filePath)
                    context.startActivity(intent)
                }
            }
        } else {
            mBtnOk.isEnabled = true
            // The file is checked at click time, so a file removed after the dialog opened leads
            // to a new download instead of an install attempt.
            mBtnOk.setOnClickListener {
                if (File(filePath).exists()) {
                    val intent = SystemUtil.createInstallApkIntent(context, filePath)
                    context.startActivity(intent)
                } else {
                    // Disabling the button keeps repeated taps from starting parallel downloads
                    // into the same path.
                    mBtnOk.isEnabled = false
                    mBtnOk.text = context.getString(R.string.lz_fdog_downloading)
                    downLoadFile(
                        context, url, filePath,
                        object : IDownLoadCallback {
                            override fun onStart() {
                                MethodTracer.i(72393)
                                MethodTracer.o(72393)
                            }

                            override fun onProgress(progress: Float) {
                                MethodTracer.i(72394)
                                mProgressBar.progress = progress.toInt()
                                mProgressText.text = context.getString(
                                    R.string.lz_fdog_notification_downloading_msg,
                                    progress.toString().plus("%")
                                )
                                MethodTracer.o(72394)
                            }

                            override fun onCompleted(file: File?) {
                                MethodTracer.i(72395)
                                // On completion the button turns back into an enabled install
                                // button, tinted with a green SCREEN filter, and the installer
                                // starts at once for `filePath`.
                                mBtnOk.text = context.getString(R.string.lz_fdog_dialog_install)
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                                    mBtnOk.background.setColorFilter(
                                        Color.GREEN,
                                        PorterDuff.Mode.SCREEN
                                    ) //添加颜色
                                }
                                mBtnOk.isEnabled = true
                                file?.let {
                                    val intent =
                                        SystemUtil.createInstallApkIntent(context, filePath)
                                    context.startActivity(intent)
                                }
                                MethodTracer.o(72395)
                            }

                            override fun onFailure(exception: Exception?) {
                                MethodTracer.i(72396)
                                exception?.let {
                                    logD(TAG, "downLoad file fail:", exception)
                                    // Re-enabling the button lets the user retry; the popup is
                                    // posted to the main thread through `mHandle`.
                                    mBtnOk.isEnabled = true
                                    mHandle.post {
                                        var msg = ""
                                        if (!TextUtils.isEmpty(exception.toString())) {
                                            msg += exception.toString();
                                        }

                                        val builder = XPopup
                                            .Builder(context)
                                            .dismissOnBackPressed(!BuildConfig.DEBUG)
                                            .dismissOnTouchOutside(!BuildConfig.DEBUG)
                                            .asConfirm(
                                                context.getString(R.string.lz_fdog_download_fail_title),
                                                msg,
                                                context.getString(R.string.lz_fdog_cancel),
                                                context.getString(R.string.lz_fdog_comfire),
                                                {
                                                },
                                                {
                                                }, true
                                            )
                                        if (context?.isFinishing == false) {
                                            builder?.show()
                                        }
                                    }
                                }
                                MethodTracer.o(72396)
                            }
                        })
                }
            }
            mBtnCancel.setOnClickListener {
                mDialog.dismiss()
            }
        }
        // A dialog shown on a finishing or destroyed Activity would fail with a bad window token,
        // so it is shown only while the Activity is alive.
        if (!context.isFinishing && !context.isDestroyed) {
            if (!mDialog.isShowing) {
                mDialog.show()
            }
        }
        MethodTracer.o(73422)
    }

    /**
     * Handles only type 0 with an FDogUpdateBean payload; the bean is stored first, even when no
     * prompt follows. Local status 1 means "do nothing" and 2 means "run the rules".
     */
    override fun onResponse(type: Int, call: Call, response: Response?, data: Any?) {
        MethodTracer.i(73417)
        if (type == 0 && (data is FDogUpdateBean)) {
            data.let {
                mFDogUpdateBean = data
                var status = 1
                if (data.status == 1) {
                    var isInterceptUpdate = false
                    // `isIntercept` is asked first; `isUpdateDialogShow` is asked only when the
                    // update was not intercepted.
                    mUpdateRuleListener?.let {
                        isInterceptUpdate = it.isIntercept()
                    }
                    var isUpdateDialogShow = false
                    mUpdateRuleListener?.let {
                        if (!isInterceptUpdate) {
                            isUpdateDialogShow = it.isUpdateDialogShow(data)
                        }
                    }

                    // Status table: a listener that intercepts leaves 1, a non-intercepting
                    // listener that returns true from `isUpdateDialogShow` gives 2, and no
                    // listener at all gives 2.
                    if (!isInterceptUpdate && isUpdateDialogShow) {
                        status = 2
                    }
                    if (mUpdateRuleListener == null) {
                        logE(TAG, "mUpdateRuleListener=$mUpdateRuleListener")
                        status = 2
                    }
                    logE(TAG, "status=$status")
                    //需要弹窗
                    if (status == 2) {
                        // Exceptions from the rule run, including a null `mContext` before `init`,
                        // are caught and logged so the network callback does not fail.
                        try {
                            runUpdateRule(mContext!!, data)
                        } catch (e: Exception) {
                            logE(TAG, e)
                        }
                    }
                }
            }
        }
        MethodTracer.o(73417)
    }

    /**
     * Network failures are ignored apart from tracing; no listener is told.
     */
    override fun onFailure(type: Int, call: Call, e: IOException?, data: Any?) {
        MethodTracer.i(73418)
        MethodTracer.o(73418)
    }

    /**
     * Overwrites the stored bean with `updateBean`, so a later background download verifies
     * against this bean's MD5.
     */
    @Throws(UnsupportedEncodingException::class)
    fun runUpdateRule(context: Context, updateBean: FDogUpdateBean?) {
        MethodTracer.i(73419)
        logD(TAG, "runUpdateRule:updateBean=$updateBean")
        this.mFDogUpdateBean = updateBean
        isMatchUpdateRule(context, updateBean, mFDogConfig)
        mFDogUpdateBean?.let {
            val appVersionName = SystemUtil.getVersionName(context)
            val appVersionCode = SystemUtil.getVersionCode(context)
            SystemUtil.systemModel
            SystemUtil.systemVersion
            ConnectivityUtils.getCurrentNetworkType(context)

            //已匹配弹窗次数规则时不再弹窗
            if (isMatchDialogRule(
                    context,
                    updateBean?.config?.dialogRule
                )
            ) {
                // The dialog frequency rule says to hold back, so no update activity is launched.
                MethodTracer.o(73419)
                return
            }

            val newestVersionName = it.config?.apkInfo?.versionName
            val newestVersionCode = it.config?.apkInfo?.versionCode

            // Version codes are compared as strings, so any difference, higher or lower, triggers
            // the prompt: app code 120 against "121" launches it, while "120" only logs a warning.
            if (1 == it.status && appVersionCode.toString() != newestVersionCode) {
                // Layout id and dialog width come from the config and are null when no config was
                // given in `init`.
                FDogHandleUpdateDialogActivity.startIntent(
                    context,
                    updateBean,
                    mFDogConfig?.layoutResID,
                    mFDogConfig?.dialogWidth
                )
            } else {
                logW(
                    TAG, "runUpdateRule error:status = ${it.status},apkVersionName=$newestVersionName" +
                            ",version=$appVersionName,versionCode=$appVersionCode,apkVersionCode=$newestVersionCode"
                )
            }
        }
        MethodTracer.o(73419)
    }

    /**
     * Tries the app store only when `PushMobileType.getMobileType()` returns 7, targeting the
     * fixed store package with the URL as data. Returns true when `startActivity` did not throw;
     * in every other case, including a missing store app, it returns false so the caller can fall
     * back.
     */
    fun jumpToAppStoreDetailUpdate(context: Context, url: String?): Boolean {
        MethodTracer.i(73423)
        try {
            if (PushMobileType.getMobileType() == 7) {
                val intent = Intent()
                // `Uri.parse` does not check the URL; a null or malformed value surfaces as an
                // exception from `startActivity`, which is caught below.
                val uri = Uri.parse(url) //parse将字符串转换Uri
                intent.data = uri
                intent.setPackage("com.bbk.appstore")
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the store, and
                // CLEAR_TOP brings back an existing instance instead of stacking another.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
                MethodTracer.o(73423)
                return true
            }
        } catch (e: Exception) {
            logE(TAG, e)
        }
        MethodTracer.o(73423)
        return false
    }
}
