/*
 * Checks a server for a newer app version, offers it in dialogs, downloads the APK on a background
 * thread and hands it to the system installer. checkVersion sends a request through
 * AppCheckVersionViewModel, and onCheckVersionResponse passes a type-0 update to showUpdateAction,
 * which parses an Action from JSON and runs it on confirm. The download path runs startDownload
 * into FileDownloader with one of two listeners. For a normal update (0x10)
 * NotificationDownloadListener shows progress in the status bar; for a forced update (0x11)
 * DownloadProgressListener shows it in a dialog. DownloadNewVersionActivity restarts a download
 * from a notification tap, and HandleUpdateActivity obtains the unknown-sources install permission
 * before forwarding an install intent. Shared preferences record when and how often the install
 * prompt was shown, which throttles it.
 */
package com.dorvinia.cylavik.common.base.utils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.PPDialogUtils;
import com.zalnera.base.utils.PPLogUtil;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.cobubs.CommCobubEventUtils;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.zalnera.common.utils.CommonNotificationUtils;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.managers.download.FileDownloader;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.common.netwoker.mvvm.viewmodel.AppCheckVersionViewModel;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;
import com.dorvinia.cylavik.sdk.platformtools.db.storage.session.LzSession;

import java.io.File;

import kotlin.Unit;

/**
 * 用于检查版本更新，下载并且安装新的apk
 */
public class UpdateVersionUtil {

    /**
     * Fetched once in the constructor and used by NotificationDownloadListener to post, replace
     * and cancel the notification with the fixed id 12292.
     */
    private NotificationManager notificationManager;
    /**
     * 默认更新方式为非强制更新
     */
    private int updateType;
    /**
     * Source for every string and every startActivity call in this class, including the inner
     * listeners.
     */
    private Context context;
    /**
     * Set only when the constructor's context is a BaseActivity and null otherwise; every path
     * that shows a dialog checks it first and shows nothing when it is null.
     */
    private BaseActivity activity;
    /**
     * When true, showInstallDialog ignores the time and count throttle and always prompts.
     */
    private boolean forceShow;
    /**
     * 版本校验更新接口Model
     */
    private AppCheckVersionViewModel viewModel;
    /**
     * When true, NotificationDownloadListener starts the installer as soon as the download
     * completes instead of following its useDialog branch.
     */
    private boolean silentInstall = false;        //安静安装
    /**
     * Chooses the analytics event and what happens after a dialog-tracked download completes: 0
     * installs at once and shows the downloading toast, 1 reopens the download dialog.
     */
    private int updateSource;//0 版本更新提示、1领动活动弹窗更新
    /**
     * Called once after every version-check response, whether or not an update was found.
     */
    private OnCheckVersionListener checkListener;

    /**
     * Requires a non-null context because getSystemService is called on it. Any updateType other
     * than 0x11 (17, forced) becomes 0x10 (16, normal), so the rest of the class sees only these
     * two values; passing 0 or 0x01, for example, yields 0x10.
     */
    public UpdateVersionUtil(Context context, int updateType, boolean forceShow, OnCheckVersionListener onCheckListener) {
        this.context = context;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }

        this.forceShow = forceShow;
        if (updateType != 0x11) {//非0x11就是普通升级
            this.updateType = 0x10;
        } else {
            this.updateType = updateType;
        }
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.checkListener = onCheckListener;
    }

    /**
     * 使操作系统从标准安装程序启动给定软件包的安装程序.
     */
    private void launchInstall(File file) {
        // Uses buildInstallIntent, so the installer is started directly and not through
        // HandleUpdateActivity's permission check.
        Intent intent = buildInstallIntent(file.getAbsolutePath());
        context.startActivity(intent);
        // The third argument is 1 for a forced update (17 equals 0x11) and 0 for a normal one.
        CommCobubEventUtils.sendEvent(activity, "EVENT_FINDER_UPGRADE_YES"
                , updateType == 17 ? 1 : 0, 1);
    }

    /**
     * 创建安装Intent
     *
     * @param context
     * @param path
     * @return
     */
    public static Intent createInstallIntent(Context context, String path) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0以上直接用uri访问
            uri = FileProviderDelgate.getUriForFile(context, new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // setDataAndType on the next line replaces this data, so the intent ends up with the same
        // URI plus the APK MIME type.
        intent.setData(uri); //封装File刚才获取的APk文件的Path,apk的存放路径
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The ACTION_VIEW intent is wrapped as an extra of HandleUpdateActivity, which checks the
        // install-unknown-apps permission on API 26+ before starting it.
        return HandleUpdateActivity.intentFor(context, intent);
    }

    /**
     * 创建安装Intent
     *
     * @param path
     * @return
     */
    private static Intent buildInstallIntent(String path) {
        // Returns the bare ACTION_VIEW intent with the APK MIME type. It adds neither the
        // HandleUpdateActivity wrapper nor the read-permission flag that createInstallIntent sets.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(FileProviderDelgate.getUri(new File(path)));
        intent.setDataAndType(FileProviderDelgate.getUri(new File(path)),
                "application/vnd.android.package-archive");
        return intent;
    }


    /**
     * 构建版本更新的Intent
     *
     * @param context
     * @param type
     * @return
     */
    public static Intent getUpdateIntent(Context context, int type) {
        // Delegates to the host module service, so the meaning of type is defined there.
        return ModuleServiceUtil.HostService.hostModuleService.createUpdateIntent(context, type);
    }

    /**
     * 构建应用的APK名称
     *
     * @param version
     * @return
     */
    private String buildApkName(String version) {
        // Fixed prefix plus version plus ".apk", so each version maps to one file in the download
        // directory. showDownloadDialog and startDownload rebuild the same name to detect a
        // download that is already complete.
        String apkName = "CylaVik" + version + ".apk";
        return apkName;
    }

    /**
     * 弹出升级提示框
     *
     * @param file
     * @param version
     */
    private void showInstallDialog(final File file, final String version, String updateInfo) {
        // Forced updates get no install prompt here and return at once.
        if (updateType == 0x11) {
            PPLogUtil.logFormatted("showInstallDialog mUpdateType force");
            return;
        }
        // A version that differs from the stored newest version resets the time to 0 and the count
        // to 0. The elapsed-time check below then passes, and the new release is prompted right
        // away. A null version skips the reset.
        String mNewVersion = SharedPreferencesCommonUtils.getNewestVersion();
        if (version != null && !version.equals(mNewVersion)) { //两次升级的apk版本号不一致时  更新提示时间 与次数
            long t = 0;
            SharedPreferencesCommonUtils.setLastCheckVersionTime(t);
            SharedPreferencesCommonUtils.setCheckVersionTimes(0);
            SharedPreferencesCommonUtils.setNewestVersion("");
        }
        long updatePromptTimes = SharedPreferencesCommonUtils.getLastCheckVersionTime();
        int count = SharedPreferencesCommonUtils.getCheckVersionTimes();
        boolean showDialog;
        // The first three prompts for one version need more than 259,200,000 ms (72 hours) since
        // the last one, and later prompts need more than 1,209,600,000 ms (14 days). For example,
        // count 2 shown 50 hours ago gives false, and count 3 shown 5 days ago also gives false.
        if (count < 3) {
            showDialog = (System.currentTimeMillis() - updatePromptTimes) > 259200000L;
        } else {
            showDialog = (System.currentTimeMillis() - updatePromptTimes) > 1209600000L;
        }
        if (forceShow) {
            showDialog = true;
        }
        PPLogUtil.logFormatted("UpdateVersionUtil showInstallDialog showDialog=%s,mActivity=%s,mUpdateType=%s",
                showDialog, activity, updateType);
        if (showDialog) {
            // The counter, time and version are stored as soon as showDialog is true, before the
            // dialog is built and whether or not an activity is available to show it.
            SharedPreferencesCommonUtils.setCheckVersionTimes(count + 1);
            SharedPreferencesCommonUtils.setLastCheckVersionTime(System.currentTimeMillis());
            SharedPreferencesCommonUtils.setNewestVersion(version);
            final Dialog dialog = CommonDialog.createUpdateVersionDialog(context,
                    context.getString(R.string.about_dialog_false_title),
                    String.format(context.getString(R.string.install_dialog_ticker), version),
                    updateInfo, context.getString(R.string.cancel_update), new Runnable() {
                        @Override
                        public void run() {
                            if (updateType == 0x11) {
                                ModuleServiceUtil.HostService.appMgrService.setAbsolutelyExit(context);
                            }
                        }

                    }, context.getString(R.string.confirm_install), new Runnable() {
                        @Override
                        public void run() {
                            // Confirm hands the existing file to launchInstall, which also sends
                            // the upgrade-yes event.
                            launchInstall(file);
                        }

                    });
            // Dismissing the prompt also finishes the hosting BaseActivity, so the screen that
            // showed it closes with it.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface arg0) {
                    if (dialog.getContext() instanceof BaseActivity) {
                        ((BaseActivity) dialog.getContext()).finish();
                    }
                }
            });
            // Shown only with a live activity. Non-cancelable, so back or an outside tap won't
            // dismiss it and one of the two buttons must be pressed.
            if (activity != null) {
                SafeDialog sd = new SafeDialog(activity, dialog);
                sd.setCancelable(false);
                sd.showSafely();
                CommCobubEventUtils.sendEvent(activity, "EVENT_FINDER_UPGRADE_EXPOSURE"
                        , updateType == 17 ? 1 : 0, 1);
            }
        }
    }

    /**
     * 弹出升级提示框
     *
     * @param url
     * @param updateInfo
     * @param version
     */
    private void showDownloadDialog(final String url, final String updateInfo, final String version) {
        final Dialog dialog = CommonDialog.createUpdateVersionDialog(activity,
                context.getString(R.string.about_dialog_false_title),
                context.getString(R.string.about_dialog_false_msg_head) +
                        version +
                        context.getString(R.string.about_dialog_false_msg_bottom),
                updateInfo,
                context.getString(R.string.cancel_update),
                new Runnable() {

                    @Override
                    public void run() {
                        // For a forced update, cancel calls setAbsolutelyExit on the context.
                        if (updateType == 0x11) {//强制升级
                            ModuleServiceUtil.HostService.appMgrService.setAbsolutelyExit(context);
                        }
                    }

                },
                context.getString(R.string.confirm_update),
                new Runnable() {
                    @Override
                    public void run() {
                        // Confirm reuses a complete file of the same version name instead of
                        // downloading it again; otherwise it starts the download.
                        File file = new File(FileModel.getInstance().getDownloadPath(), buildApkName(version));
                        if (FileDownloader.isDownloadComplete(file)) {
                            launchInstall(file);
                        } else {
                            startDownload(url, updateInfo, version);
                        }
                        UmsAgent.d(activity, "EVENT_SETTING_UPGRADE_YES");
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                // Exact class comparison, so only a DownloadNewVersionActivity host is finished on
                // dismiss and subclasses are not.
                if (dialog.getContext().getClass() == DownloadNewVersionActivity.class) {
                    ((DownloadNewVersionActivity) (dialog.getContext())).finish();
                }
            }
        });
        if (activity != null) {
            SafeDialog sd = new SafeDialog(activity, dialog);
            sd.setCancelable(false);
            sd.showSafely();
            // updateSource picks the exposure event: 0 sends the settings event, 1 sends the
            // finder event with the forced flag.
            if (updateSource == 0) {
                UmsAgent.d(activity, "EVENT_SETTING_UPGRADE_EXPOSURE");
            } else if (updateSource == 1) {
                CommCobubEventUtils.sendEvent(activity, "EVENT_FINDER_UPGRADE_EXPOSURE"
                        , updateType == 17 ? 1 : 0, 1);
            }
        }

    }

    /**
     * 开始下载
     *
     * @param url
     * @param updateInfo
     * @param version
     */
    private void startDownload(final String url, final String updateInfo, final String version) {
        final File file = new File(FileModel.getInstance().getDownloadPath(), buildApkName(version));
        // An already complete APK leads to the download dialog instead of a new download; its
        // confirm button then installs the file.
        if (FileDownloader.isDownloadComplete(file)) {
            showDownloadDialog(url, updateInfo, version);
            PPLogUtil.logFormatted("yks startInstallIntent url = %s version = %s ", url, version);
            return;
        }

        // Listener setup and the download run on a new thread so that network work stays off the
        // caller's thread. Any exception is only logged and nothing else reports it.
        new Thread() {
            public void run() {
                try {
                    FileDownloader.OnDownloadListener listener = null;
                    // Normal update: config key 26 is set to 0 and "newAppVersionChanged" is
                    // posted. Progress then goes to the status bar with useDialog false, and
                    // version and info are set on the listener afterwards.
                    if (updateType == 0x10) {
                        LzSession.getConfigHelper().setValueAsync(26, 0);//正在下载中...
                        NotificationCenter.getInstance().postNotification("newAppVersionChanged");//显式发送通知，提示更新消息红点
                        NotificationDownloadListener notificationListener = new NotificationDownloadListener(url, file.getAbsolutePath(), false);
                        notificationListener.version = version;
                        notificationListener.updateInfo = updateInfo;
                        listener = notificationListener;
                    } else {
                        // Forced update: progress is shown in a dialog, whose constructor posts
                        // its own creation to the main thread.
                        listener = new DownloadProgressListener(url, file.getAbsolutePath(), updateInfo, version);
                    }

                    // If this URL is already downloading, the new listener joins the running
                    // download rather than starting a second one. Otherwise any old or partial
                    // file is deleted, so the download writes from empty.
                    if (!FileDownloader.isDownloading(url)) {
                        PPLogUtil.logFormatted("UpdateVersionUtil startDownloadNewVersion url=%s", url);
                        if (file.exists()) {
                            file.delete();
                        }
                        FileDownloader.downloadFile(url, file, listener);
                    } else {
                        PPLogUtil.logFormatted("UpdateVersionUtil startDownloadNewVersion is downloading url=%s", url);
                        FileDownloader.addListener(url, listener);
                    }

                } catch (Exception e) {
                    Logz.e(e);
                }
            }
        }.start();

        // Runs right after the thread starts, without waiting for the download, and only when
        // updateSource is 0.
        if (updateSource == 0) {
            //只有普通升级提示新版本下载中
            ShowUtils.showToastIfNotEmpty(context, context.getResources().getString(R.string.notification_downloading_title,
                    context.getString(R.string.app_name)));
        }
    }


    /**
     * 升级下载的OnDownloadListener，用于通知栏显示下载更新的进度
     */
    private class NotificationDownloadListener implements FileDownloader.OnDownloadListener {

        /**
         * Kept so onDownloadFailed can build a retry intent for the same URL.
         */
        private String url;
        /**
         * Absolute path of the target APK, used to build install intents when the download
         * completes.
         */
        private String filePath;
        /**
         * Selects between posting an install prompt on the main thread and starting the installer
         * directly. It also suppresses the status-bar notification when true.
         */
        private boolean useDialog;
        /**
         * Shadows the outer updateType. Code in this class reads this field, while
         * onDownloadFailed names UpdateVersionUtil.this.updateType explicitly.
         */
        private int updateType;
        /**
         * Assigned by startDownload after construction and used for the install dialog and the
         * retry intent.
         */
        private String version;
        private String updateInfo;

        public NotificationDownloadListener(String url, String filePath, boolean useDialog) {
            this.url = url;
            this.filePath = filePath;
            this.useDialog = useDialog;
        }

        @Override
        public void onProgressChanged(float progress) {
            PPLogUtil.logFormatted("UpdateVersionUtil.onProgressChanged progress = %s", progress);
            Notification notification = null;
            // progress is a fraction from 0 to 1. Below 1 an ongoing notification shows the
            // percent; for example, 0.456 becomes (int) 45.6 = 45, shown as "45%". Tapping it
            // opens the app's launch intent.
            if (progress < 1) {
                Intent intent = ModuleServiceUtil.HostService.hostModuleService.getLauchIntent(context);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                        intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = NotificationChannelConfig.createNotificationBuilder(context).setSmallIcon(R.drawable.notify_icon)
                        .setContentTitle(context.getResources().getString(R.string.notification_downloading_title, context.getString(R.string.app_name)))
                        .setContentText(context.getString(R.string.notification_downloading_msg, String.valueOf(((int) (progress * 100)) + "%")))
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pendingIntent).setOngoing(true).getNotification();
            } else if (!ModuleServiceUtil.LiveService.livePlayerService.isLiving()) {
                // At completion, when no live session is playing, the notification becomes a
                // tappable, auto-cancelling shortcut to the installer.
                Intent installIntent = buildInstallIntent(filePath);
                PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, installIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                notification = NotificationChannelConfig.createNotificationBuilder(context).setSmallIcon(R.drawable.notify_icon)
                        .setContentTitle(context.getResources().getString(R.string.notification_downloading_title, context.getString(R.string.app_name)))
                        .setContentText(context.getString(R.string.notification_download_complement_msg))
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(pendingIntent).setAutoCancel(true).getNotification();
                if (silentInstall) {//静默安装
                    // A silent install starts the installer immediately through launchInstall,
                    // skipping both the dialog and the direct start below.
                    launchInstall(new File(filePath));
                } else {
                    if (useDialog) {
                        // Posted to the main handler because this callback may run on the
                        // downloader's thread and showInstallDialog touches the UI.
                        ApplicationUtils.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reads config key 27 as the time of the last reminder
                                // notification, defaulting to 0L.
                                long time = (Long) LzSession.getConfigHelper().getValueOrDefault(27, 0L);
                                PPLogUtil.logFormatted("UpdateVersionUtil  download finish isActivated=%s,dialog=%s", ModuleServiceUtil.HostService.appMgrService.isActivated(), updateType);
                                // Both branches require updateType 0x01. If the app isn't
                                // activated and more than 86,400,000 ms (one day) have passed, a
                                // system update notification is shown and its time stored;
                                // otherwise the install dialog is shown.
                                if (!ModuleServiceUtil.HostService.appMgrService.isActivated()
                                        && System.currentTimeMillis() - time > (24 * 60 * 60 * 1000L)
                                        && updateType == 0x01) {
                                    //如果已经弹窗提示，则缓存下提示弹窗时间,间隔时间为一天
                                    LzSession.getConfigHelper().setValueAsync(27, System.currentTimeMillis());
                                    CommonNotificationUtils.showUpdateNotification(ApplicationContext.getAppContext(), 0);
                                } else if (updateType == 0x01) {
                                    PPLogUtil.logFormatted("UpdateVersionUtil  show install dialog");
                                    showInstallDialog(new File(filePath), version, updateInfo);
                                }
                            }
                        });
                    } else {
                        // Without a dialog, the installer is opened directly from the context.
                        context.startActivity(installIntent);
                    }

                }
            } else {
                // While a live session is playing, completion posts nothing new and cancels the
                // progress notification, so no install prompt interrupts playback.
                notificationManager.cancel(12292);
            }
            // One fixed id means each update replaces the previous notification. Nothing is posted
            // when useDialog is true.
            if (null != notification && !useDialog) {
                notificationManager.notify(12292, notification);
            }
        }


        @Override
        public void onDownloadFailed(Exception e) {
            PPLogUtil.logFormatted("UpdateVersionUtil.onDownloadFailed");
            // Tapping the failure notification opens DownloadNewVersionActivity with the same URL,
            // type, version and info, which restarts the download.
            Intent intent = DownloadNewVersionActivity.intentFor(context, url, UpdateVersionUtil.this.updateType, version, updateInfo);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder mBuilder = NotificationChannelConfig.createNotificationBuilder(context).setSmallIcon(R.drawable.notify_icon)
                    .setContentTitle(context.getResources().getString(R.string.notification_downloading_title, context.getString(R.string.app_name)))
                    .setContentText(context.getString(R.string.notification_download_failed_msg)).setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent).setAutoCancel(true);
            Notification notificcation = mBuilder.getNotification();
            // Same id as the progress notification, so the failure message replaces it.
            notificationManager.notify(12292, notificcation);
        }
    }


    /**
     * Started from the failure notification. It reads the download parameters from extras,
     * restarts the download and closes unless the update is forced.
     */
    public static class DownloadNewVersionActivity extends BaseActivity {

        /**
         * 构建下载新版本的Intent
         *
         * @param context
         * @param url
         * @param updateType
         * @return
         */
        public static Intent intentFor(Context context, String url, int updateType, String version, String updateInfo) {
            // The extra keys here must match those read in onCreate.
            IntentBuilder i = new IntentBuilder(context, DownloadNewVersionActivity.class);
            i.withExtra("url", url);
            i.withExtra("update_type", updateType);
            i.withExtra("update_version", version);
            i.withExtra("update_info", updateInfo);
            return i.build();
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }

        /**
         * Overrides Activity.onCreate even without the annotation.
         */
        protected void onCreate(Bundle paramBundle) {
            super.onCreate(paramBundle);

            String url = getIntent().getStringExtra("url");
            String version = getIntent().getStringExtra("update_version");
            // Falls back to 0x10 (normal) when the extra is missing.
            int updateType = getIntent().getIntExtra("update_type", 0x10);
            String updateInfo = getIntent().getStringExtra("update_info");
            // URL and version are both required; the version also builds the APK file name.
            if (TextUtils.isNullOrEmpty(url) || TextUtils.isNullOrEmpty(version)) {
                finish();
                return;
            }

            // This activity is the context, so the util's activity field is set and dialogs can
            // attach to it. forceShow is true.
            UpdateVersionUtil util = new UpdateVersionUtil(this, updateType, true, null);
            util.startDownload(url, updateInfo, version);
            // A forced update keeps this activity alive because the progress dialog is attached to
            // it. A normal update reports progress in the status bar, so the activity finishes at
            // once.
            if (updateType == 0x11) {//如果是强制更新
                return;
            }
            finish();
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            CobraClickReport.reportOnBackPressed();
        }
    }

    /**
     * Trampoline activity that holds a wrapped install intent and starts it only once installing
     * unknown apps is allowed.
     */
    public static class HandleUpdateActivity extends BaseActivity {

        /**
         * Kept as a field so onActivityResult can launch it after the user returns from settings.
         */
        private Intent updateIntent;

        public static Intent intentFor(Context context, Intent updateIntent) {
            IntentBuilder i = new IntentBuilder(context, HandleUpdateActivity.class);
            i.withExtra("update_intent", updateIntent);
            return i.build();
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // A missing extra or a null parcel means there is nothing to install, so the activity
            // closes at once.
            if (getIntent() == null || !getIntent().hasExtra("update_intent")) {
                finish();
                return;
            }

            updateIntent = getIntent().getParcelableExtra("update_intent");
            if (updateIntent == null) {
                finish();
                return;
            }

            // O以下的版本不需要做此权限判断，因为这时候还没有禁止安装未知应用的权限定义
            if (Build.VERSION.SDK_INT < 26) {
                // Below API 26 no per-app permission exists, so the installer starts at once.
                startActivity(updateIntent);
                finish();
                return;
            }

            // On false, ensureInstallPermission has already opened settings, and the activity
            // waits for onActivityResult.
            if (ensureInstallPermission()) {
                startActivity(updateIntent);
                finish();
            }
        }

        @TargetApi(26)
        private boolean ensureInstallPermission() {
            // Whether this app may currently request package installs.
            boolean flag = getPackageManager().canRequestPackageInstalls();
            if (!flag) {
                // A "package:" URI opens the settings page for this app specifically.
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        packageUri);
                try {
                    startActivityForResult(intent, 0x10);
                } catch (ActivityNotFoundException e) {
                    // With no settings screen available, the activity closes without installing.
                    e.printStackTrace();
                    finish();
                }
            }
            PPLogUtil.logFormatted("can install unknow source:%s", flag + "");
            return flag;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // The installer starts only when settings returns RESULT_OK for request 0x10. The
            // activity finishes in every case.
            if (resultCode == RESULT_OK && requestCode == 0x10) {
                startActivity(updateIntent);
            }
            finish();
        }

        @Override
        public void onBackPressed() {
            super.onBackPressed();
            CobraClickReport.reportOnBackPressed();
        }
    }

    /**
     * 升级下载的OnDownloadListener，用于弹出dialog显示下载更新的进度
     */
    private class DownloadProgressListener implements FileDownloader.OnDownloadListener {

        /**
         * Assigned later on the main thread, and null until then or when no activity exists. Every
         * callback skips UI work while it is null.
         */
        private SafeDialog dialog;
        private ProgressBar progressBar;
        private TextView progressText;
        private TextView cancelButton;
        private TextView okButton;
        private String url;
        private String filePath;

        private String updateInfo;
        private String version;

        public DownloadProgressListener(String url, String filePath, String updateInfo, String version) {
            this.url = url;
            this.filePath = filePath;
            this.updateInfo = updateInfo;
            this.version = version;

            // The constructor runs on startDownload's worker thread, and views must be created on
            // the main thread. Progress callbacks post to the same handler later, so they run
            // after this in queue order.
            ApplicationUtils.mainHandler.post(new Runnable() {

                @Override
                public void run() {
                    dialog = createDialog();
                }
            });

        }

        private SafeDialog createDialog() {
            PPLogUtil.logFormatted("UpdateVersionUtil createDialog,mActivity=%s", activity);
            // Without an activity no dialog is created, and every progress and failure callback
            // then does nothing.
            if (activity == null) {
                return null;
            }
            final Dialog dialog = new Dialog(activity, R.style.CommonDialog);
            dialog.setContentView(R.layout.download_progress_dialog);

            TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
            titleView.setText(context.getString(R.string.notification_downloading_title, context.getString(R.string.app_name)));

            progressBar = (ProgressBar) dialog.findViewById(R.id.dialog_progress);
            progressText = (TextView) dialog.findViewById(R.id.dialog_progress_text);
            okButton = (TextView) dialog.findViewById(R.id.dialog_ok);
            cancelButton = (TextView) dialog.findViewById(R.id.dialog_cancel);

            // Not cancelable during download; onDownloadFailed makes it cancelable.
            dialog.setCancelable(false);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface arg0) {
                    // Dismissing the progress dialog, whether by the cancel button or otherwise,
                    // calls setAbsolutelyExit.
                    ModuleServiceUtil.HostService.appMgrService.setAbsolutelyExit(context);
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CobraClickReport.startTrace(v);
                    // The tag becomes true only at completion, and then the button installs.
                    // Otherwise the button retries on a new thread, downloading into the same file
                    // with this same listener.
                    if ((okButton.getTag() != null)
                            && (Boolean) okButton.getTag()) {
                        context.startActivity(buildInstallIntent(filePath));
                    } else {  //retry
                        new Thread() {
                            public void run() {
                                FileDownloader.downloadFile(url,
                                        new File(filePath), DownloadProgressListener.this);
                            }

                        }.start();
                    }

                    CobraClickReport.reportSafely(0);
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CobraClickReport.startTrace(v);
                    // Dismissing here triggers the exit handler registered above.
                    DownloadProgressListener.this.dialog.dismissSafely();
                    CobraClickReport.reportSafely(0);
                }
            });
            SafeDialog sd = new SafeDialog(activity, dialog);
            return sd;
        }

        @Override
        public void onProgressChanged(float progress) {
            ApplicationUtils.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        PPLogUtil.logFormatted("UpdateVersionUtil onProgressChanged mDialog=%s,isShowing=%s,mActivity=%s,progress=%s,mMode=%s"
                                , dialog, dialog.isShowing(), activity, progress, updateSource);
                        // Shown lazily on the first callback, and only while the activity is alive
                        // and not finishing.
                        if (!dialog.isShowing()) {
                            if (activity != null && !activity.isFinishing()) {
                                dialog.showSafely();
                            }
                        }

                        // The fraction is scaled to 0–100; for example, 0.73 becomes 73 on the bar
                        // and in the text.
                        progressBar.setProgress((int) (progress * 100));
                        progressText.setText(context.getString(R.string.notification_downloading_msg, ((int) (progress * 100)) + "%"));
                        // The button stays disabled while bytes are still arriving. Its label is
                        // already set to install.
                        okButton.setEnabled(false);
                        okButton.setText(context.getString(R.string.dialog_install));
                        // At completion the button is enabled as install. updateSource 0 launches
                        // the installer directly; otherwise the download dialog is reopened, finds
                        // the complete file and installs on confirm.
                        if (progress >= 1) {
                            okButton.setText(context.getString(R.string.dialog_install));
                            okButton.setTag(true);
                            okButton.setEnabled(true);
                            if (updateSource == 0) {
                                context.startActivity(buildInstallIntent(filePath));
                            } else {
                                showDownloadDialog(url, updateInfo, version);
                            }
                        }
                    }
                }
            });
        }


        @Override
        public void onDownloadFailed(Exception e) {
            ApplicationUtils.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        PPLogUtil.logFormatted("UpdateVersionUtil onDownloadFailed mDialog=%s,isShowing=%s,mActivity=%s"
                                , dialog, dialog.isShowing(), activity);
                        if (!dialog.isShowing()) {
                            if (activity != null && !activity.isFinishing()) {
                                dialog.showSafely();
                            }
                        }

                        progressText.setText(context.getString(R.string.notification_download_failed_msg));
                        // After a failure the dialog becomes cancelable and the button becomes
                        // retry. The tag stays unset, so a click reruns the download.
                        dialog.setCancelable(true);
                        okButton.setEnabled(true);
                        okButton.setText(context.getString(R.string.retry));
                    }
                }
            });
        }

    }

    /**
     * Notified once per check response; it carries no result.
     */
    public interface OnCheckVersionListener {
        void onFinish();
    }

    /**
     * 取消版本检查请求
     */
    public void cancelCheckVersion() {
        // No effect before checkVersion has created the model.
        if (viewModel != null) {
            viewModel.cancelRequest();
        }
    }

    /**
     * 检查版本更新
     */
    public void checkVersion() {
        // The model is created lazily and reused, and each call sends a new request.
        if (viewModel == null) {
            viewModel = new AppCheckVersionViewModel();
        }
        viewModel.requestAppCheckVersion(response -> onCheckVersionResponse(response));
    }

    /**
     * Returns Unit because the request callback is a Kotlin function type.
     */
    private Unit onCheckVersionResponse(ZalneRaBusiness.ResponsePPCheckVersion responsePPCheckVersion) {
        // Only rcode 0 with an update is handled, and only type 0 shows anything. Other responses
        // are ignored, but the listener still fires.
        if (null != responsePPCheckVersion && responsePPCheckVersion.getRcode() == 0 && responsePPCheckVersion.hasUpdate()) {
            ZalneRaBusiness.ppVersionUpdate update = responsePPCheckVersion.getUpdate();
            int type = update.getType();
            if (type == 0) { //普通类型
                boolean needForce = update.getForce();
                showUpdateAction(update.getAction(), update.getUpdateContent(), needForce);
            }
        }
        if (checkListener != null) {
            checkListener.onFinish();
        }
        return Unit.INSTANCE;
    }

    /**
     * 弹出版本更新信息
     *
     * @param actionStr
     * @param content
     * @param needForce
     */
    public void showUpdateAction(String actionStr, String content, boolean needForce) {
        // Needs a non-empty action string and a live activity, otherwise nothing is shown.
        if (!TextUtils.isNullOrEmpty(actionStr) && activity != null &&
                context != null && !activity.isFinishing()) {
            // A malformed JSON string makes Gson throw here, before any dialog is shown.
            Action action = new Gson().fromJson(actionStr, Action.class);
            // Forced: the OK dialog gets an empty runnable, and its button's click listener is
            // replaced. Clicking runs the action and leaves the dialog open.
            if (needForce) {//强制更新，点击确认，执行Action，不关闭弹出框
                PPDialogUtils.createOkDialog(activity, "新版本更新", content, "确定", new Runnable() {
                    @Override
                    public void run() {
                    }
                }, false).getDialog().findViewById(R.id.dialog_ok).setOnClickListener(v -> {
                    CobraClickReport.startTrace(v);
                    ModuleServiceUtil.HostService.actionService.action(action, context);
                    CobraClickReport.reportSafely(0);
                });

            } else {
                // Normal: confirm runs the action, and cancel does nothing.
                PPDialogUtils.createDialog(activity, "新版本提示", content, "取消", "确定", new Runnable() {
                    @Override
                    public void run() {
                        ModuleServiceUtil.HostService.actionService.action(action, context);
                    }
                }, null, false);
            }
        }
    }

    /**
     * Read when the notification listener sees completion, so it must be set before the download
     * finishes.
     */
    public void setSilentInstall(boolean silentInstall) {
        this.silentInstall = silentInstall;
    }

    /**
     * Replaces any listener given to the constructor.
     */
    public void setCheckVersionListener(OnCheckVersionListener listener) {
        this.checkListener = listener;
    }
}
