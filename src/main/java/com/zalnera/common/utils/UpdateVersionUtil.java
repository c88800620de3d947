/*
 * Checks the server for a newer app version, prompts the user, downloads the package and hands it
 * to the system installer. checkVersion sends the request, and handleVersionResponse shows a
 * prompt built from an action JSON, then notifies the listener. startDownload picks a download
 * listener by update type: normal updates report through a notification under id 0x3004, and
 * forced updates through a progress dialog. Both listeners end by building an install intent from
 * the file path. Dialogs appear only when the constructor got a BaseActivity, and two nested
 * activities serve as targets for notification taps and install intents.
 */
package com.zalnera.common.utils;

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
import android.provider.Settings;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zentezo.zalnera.ZalneRaBusiness;
import com.zalnera.base.utils.PPDialogUtils;
import com.zalnera.base.utils.PPLogUtil;
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider;
import com.zalnera.common.disk.datastore.SharedPreferencesCommonUtils;
import com.zalnera.common.network.common.viewmodel.AppCheckVersionViewModel;
import com.wbtech.ums.UmsAgent;
import com.dorvinia.cylavik.common.R;
import com.dorvinia.cylavik.common.base.cobubs.CommCobubEventUtils;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;
import com.dorvinia.cylavik.common.base.models.bean.action.Action;
import com.dorvinia.cylavik.common.base.models.file.FileModel;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.ILzAppMgrService;
import com.dorvinia.cylavik.common.base.utils.FileProviderDelgate;
import com.dorvinia.cylavik.common.base.utils.NotificationChannelConfig;
import com.dorvinia.cylavik.common.base.utils.ShowUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.authentication.ui.dialogs.SafeDialog;
import com.dorvinia.cylavik.common.managers.download.FileDownloader;
import com.dorvinia.cylavik.common.managers.notification.NotificationCenter;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationContext;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import java.io.File;

import kotlin.Unit;

/**
 * 版本更新工具类
 */
public class UpdateVersionUtil {

    /**
     * Values compared against updateMode. Since updateMode keeps Java's default of 0 unless it is
     * assigned, DOWNLOAD_MODEL is the branch taken by default.
     */
    private static final int DOWNLOAD_MODEL = 0;

    private static final int DOWNLOAD_MODEL_NEW = 1;


    /**
     * Created lazily on the first checkVersion and reused after that, so cancelVersionCheck can
     * cancel the request that is in flight.
     */
    private AppCheckVersionViewModel viewModel;


    /**
     * 普通package
     */
    private static final int UPDATE_TYPE_NORMAL = 16;

    /**
     * 强制更新的package
     */
    private static final int UPDATE_TYPE_FORCING = 17;

    /**
     * Progress, completion and failure notifications all use id 0x3004, so each one replaces the
     * previous one instead of stacking.
     */
    private NotificationManager notificationManager;

    private Context context;
    /**
     * Non-null only when the constructor's context is a BaseActivity. Every dialog path checks it,
     * so a plain context gets notifications but no dialogs.
     */
    private BaseActivity activity;
    /**
     * When true, a finished notification-mode download launches the installer directly and skips
     * the install dialog and the direct intent.
     */
    private boolean installReady = false;
    private OnCheckVersionListener listener;
    /**
     * Bypasses the 3-day and 14-day throttle in showInstallDialog. DownloadNewVersionActivity
     * always passes true.
     */
    private boolean alwaysShow;
    private int updateMode;
    /**
     * Always 16 or 17 after construction.
     */
    private int updateType;



    /**
     * Any type other than 17 is normalised to normal (16). For example, passing 0 or 1 yields
     * UPDATE_TYPE_NORMAL, so only an exact 17 counts as forced.
     */
    public UpdateVersionUtil(Context context, int updateType, boolean alwaysShow, OnCheckVersionListener listener) {
        this.context = context;
        if(context instanceof BaseActivity){
            activity = (BaseActivity) context;
        }


        this.alwaysShow = alwaysShow;
        if (updateType != UPDATE_TYPE_FORCING) {
            this.updateType = UPDATE_TYPE_NORMAL;
        } else {
            this.updateType = updateType;
        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.listener = listener;
    }

    /**
     * Shows download progress in a non-cancelable dialog; used for forced updates. Download
     * callbacks arrive on the downloader's thread and are posted to the main handler before any
     * view is touched.
     */
    private class DownloadDialogListener implements FileDownloader.OnDownloadListener {

        private SafeDialog dialog;
        private ProgressBar progressBar;
        private TextView progressText;
        private TextView okButton;
        private TextView cancelButton;
        private String filePath;
        private String url;
        private String version;
        private String info;

        public DownloadDialogListener(String url, String filePath, String info, String version) {
            this.url = url;
            this.filePath = filePath;
            this.version = version;
            this.info = info;
            // Creation is posted to the main looper, so the dialog stays null until this runnable
            // runs. The callbacks post to the same handler and check for null, which keeps them
            // safe if the dialog is never built.
            ApplicationUtils.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dialog = createDialog();
                }
            });
        }

        /**
         * Returns null when there is no activity. Every callback then finds a null dialog and does
         * nothing visible.
         */
        private SafeDialog createDialog() {
            PPLogUtil.logFormatted("UpdateVersionUtil createDialog,mActivity=%s",activity);
            if (activity == null) {
                return null;
            }
            Dialog customDialog = new Dialog(activity, R.style.CommonDialog);
            customDialog.setContentView(R.layout.download_progress_dialog);
            TextView dialogTitle = (TextView) customDialog.findViewById(R.id.dialog_title);
            dialogTitle.setText(context.getString(R.string.notification_downloading_title, context.getString(R.string.app_name)));
            progressBar = (ProgressBar) customDialog.findViewById(R.id.dialog_progress);
            progressText = (TextView) customDialog.findViewById(R.id.dialog_progress_text);
            okButton = (TextView) customDialog.findViewById(R.id.dialog_ok);
            cancelButton = (TextView) customDialog.findViewById(R.id.dialog_cancel);
            // The user cannot dismiss the dialog while downloading. onDownloadFailed turns
            // cancelling back on.
            customDialog.setCancelable(false);
            customDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal, including the cancel button, asks the app manager service to
                    // mark the app for full exit.
                    ModuleServiceUtil.HostService.appMgrService.setAbsolutelyExit(context);
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set to true only when progress reaches 1, so a finished download
                    // installs. In any other state, such as the retry label after a failure, the
                    // button re-runs the download on a new thread with this same listener.
                    if (okButton.getTag() != null && ((Boolean) okButton.getTag())) {
                        context.startActivity(buildInstallIntent(filePath));
                    } else {
                        new Thread() {
                            @Override
                            public void run() {
                                FileDownloader.downloadFile(url, new File(filePath), DownloadDialogListener.this);
                            }
                        }.start();
                    }
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismissSafely();
                }
            });
            return new SafeDialog(activity, customDialog);
        }

        @Override
        public void onDownloadFailed(Exception e) {
            ApplicationUtils.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        PPLogUtil.logFormatted("UpdateVersionUtil onDownloadFailed mDialog=%s,isShowing=%s,mActivity=%s",dialog,dialog.isShowing(),activity);
                        boolean showing = dialog.isShowing();
                        // Re-shows a dialog that was hidden or not yet shown, but only while the
                        // activity is still alive.
                        if (!showing && activity != null && !activity.isFinishing()) {
                            dialog.showSafely();
                        }
                        progressText.setText(context.getString(R.string.notification_download_failed_msg));
                        dialog.setCancelable(true);
                        okButton.setEnabled(true);
                        okButton.setText(context.getString(R.string.retry));
                    }
                }
            });
        }

        @Override
        public void onProgressChanged(float progress) {
            ApplicationUtils.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null) {
                        PPLogUtil.logFormatted("UpdateVersionUtil onProgressChanged mDialog=%s,isShowing=%s,mActivity=%s,progress=%s,mMode=%s",dialog,dialog.isShowing(),activity,progress,updateMode);
                        boolean showing = dialog.isShowing();
                        if (!showing && activity != null && !activity.isFinishing()) {
                            dialog.showSafely();

                        }
                        // Progress is a fraction from 0 to 1 and the cast truncates. For example,
                        // 0.375 gives 37 on the bar and "37%" in the text.
                        progressBar.setProgress((int) (progress * 100));
                        progressText.setText(context.getString(R.string.notification_downloading_msg, (int) (progress * 100) + "%"));
                        // The button stays disabled while downloading, so it cannot start a second
                        // download mid-transfer.
                        okButton.setEnabled(false);
                        okButton.setText(context.getString(R.string.dialog_install));
                        // On completion the tag turns the button into an install action. In
                        // DOWNLOAD_MODEL the installer starts immediately; otherwise
                        // showDownloadDialog runs again, and its confirm finds the complete file
                        // and installs it.
                        if (progress >= 1f) {
                            okButton.setText(context.getString(R.string.dialog_install));
                            okButton.setTag(true);
                            okButton.setEnabled(true);
                            if (updateMode == DOWNLOAD_MODEL) {
                                context.startActivity(buildInstallIntent(filePath));
                            } else {
                                showDownloadDialog(url, info, version);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Reports download state through a single system notification. startDownload uses it for
     * normal updates; it also decides what happens when the download completes.
     */
    private class NotificationDownloadListener implements FileDownloader.OnDownloadListener {

        private String url;
        private String filePath;
        /**
         * When true, completion goes to the install-dialog path, and the guard at the end of
         * onProgressChanged skips posting the notification.
         */
        private boolean showInstallDialog;
        /**
         * Shadows the outer updateType. Only the six-argument constructor sets it; the
         * three-argument one leaves it at 0.
         */
        private int updateType;
        private String version;
        private String info;

        public NotificationDownloadListener(String url, String filePath, boolean showInstallDialog) {
            this.url = url;
            this.filePath = filePath;
            this.showInstallDialog = showInstallDialog;
        }

        public NotificationDownloadListener(String url, String filePath, boolean showInstallDialog, String version, String info, int updateType) {
            this.url = url;
            this.filePath = filePath;
            this.showInstallDialog = showInstallDialog;
            this.version = version;
            this.info = info;
            this.updateType = updateType;
        }

        @Override
        public void onDownloadFailed(Exception e) {
            PPLogUtil.logDebug("UpdateVersionUtil.onDownloadFailed");
            // Tapping the failure notification opens DownloadNewVersionActivity with the URL and
            // the outer update type, and that activity restarts the download.
            Intent intent = DownloadNewVersionActivity.intentFor(context, url, UpdateVersionUtil.this.updateType, version, info);

            // Request code 0 with FLAG_UPDATE_CURRENT makes repeated notifications share one
            // PendingIntent, whose extras are refreshed each time.
            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = NotificationChannelConfig.createNotificationBuilder(context)
                    .setSmallIcon(R.drawable.notify_icon)
                    .setContentTitle(context.getString(R.string.notification_downloading_title,context.getString(R.string.app_name)))
                    .setContentText(context.getString(R.string.notification_download_failed_msg))
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true);
            notificationManager.notify(0x3004, builder.getNotification());

        }

        @Override
        public void onProgressChanged(float progress) {
            PPLogUtil.logFormatted("UpdateVersionUtil.onProgressChanged progress = %s",progress);
            Notification notification = null;
            // Below 1 the notification is ongoing, so the user cannot swipe it away, and tapping
            // it opens the host's launch intent.
            if (progress < 1f) {
                Intent intent = ModuleServiceUtil.HostService.hostModuleService.getLauchIntent(context);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = NotificationChannelConfig.createNotificationBuilder(context)
                        .setSmallIcon(R.drawable.notify_icon)
                        .setContentTitle(context.getString(R.string.notification_downloading_title, context.getString(R.string.app_name)))
                        .setContentText(context.getString(R.string.notification_downloading_msg, (int) (progress * 100) + "%"))
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(contentIntent)
                        .setOngoing(true).getNotification();
            } else if(!ModuleServiceUtil.LiveService.livePlayerService.isLiving()){// 直播中不处理安装
                // Completion notification: auto-cancelling, and tapping it opens the installer for
                // the downloaded file.
                Intent intent = buildInstallIntent(filePath);
                PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                notification = NotificationChannelConfig.createNotificationBuilder(context)
                        .setSmallIcon(R.drawable.notify_icon)
                        .setContentTitle(context.getString(R.string.notification_downloading_title, context.getString(R.string.app_name)))
                        .setContentText(context.getString(R.string.notification_download_complement_msg))
                        .setWhen(System.currentTimeMillis())
                        .setContentIntent(contentIntent)
                        .setAutoCancel(true).getNotification();
                // Precedence on completion is installReady first, then the install dialog, then
                // launching the installer intent directly.
                if (installReady) {
                    startInstall(new File(filePath));
                } else if (showInstallDialog) {
                    ApplicationUtils.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            CommonDataStoreServiceProvider dataStoreServiceProvider = CommonDataStoreServiceProvider.INSTANCE;
                            // Defaults to 0 when nothing is stored, so the first completion always
                            // passes the 24-hour gap check.
                            long lastTime = dataStoreServiceProvider.getAlertNewVersionTime(0L);
                            ILzAppMgrService appMgrService = ModuleServiceUtil.HostService.appMgrService;
                            PPLogUtil.logFormatted("UpdateVersionUtil  download finish isActivated=%s,dialog=%s",appMgrService.isActivated(),updateType);
                            //每隔 24 小时显示一次升级通知。
                            if (!appMgrService.isActivated() && (System.currentTimeMillis() - lastTime) > 24 * 60 * 60 * 1000L && updateType == 1) {
                                // The time is stored before the notification is shown, so the next
                                // alert waits another 24 hours. Inside this runnable, updateType
                                // resolves to the listener's own field, not the outer one.
                                dataStoreServiceProvider.setAlertNewVersionTime(System.currentTimeMillis());
                                CommonNotificationUtils.showUpdateNotification(ApplicationContext.getAppContext(), 0);
                            } else if (updateType == 1) {
                                PPLogUtil.logDebug("UpdateVersionUtil  show install dialog");
                                showInstallDialog(new File(filePath), version, info);
                            }
                        }
                    });
                } else {
                    // With neither flag set, the installer opens straight away from the listener's
                    // context.
                    context.startActivity(intent);
                }
            } else {
                // While live playback is active, any current notification is cancelled. No new
                // notification is built, so nothing is posted below.
                notificationManager.cancel(0x3004);
            }
            // Skips posting when nothing was built, as in the live-playback case, or when the
            // install-dialog path handles completion.
            if (notification != null && !showInstallDialog) {
                notificationManager.notify(0x3004, notification);
            }
        }
    }

    /**
     * Trampoline activity that receives an install intent in the "update_intent" extra. On API 26
     * and above it makes sure the app may install unknown packages before forwarding the intent.
     */
    public static class HandleUpdateActivity extends BaseActivity{

        private Intent updateIntent;

        public static Intent intentFor(Context context, Intent installIntent){
            IntentBuilder intentBuilder = new IntentBuilder(context, HandleUpdateActivity.class);
            intentBuilder.withExtra("update_intent", installIntent);
            return intentBuilder.build();
        }

        @Override
        protected void initData() {

        }

        @Override
        protected void initView() {

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A missing extra or a null parcel finishes the activity without doing anything.
            if(getIntent() == null || !getIntent().hasExtra("update_intent")){
                finish();
                return;
            }
            updateIntent = getIntent().getParcelableExtra("update_intent");
            if(updateIntent == null){
                finish();
                return;
            }
            // Below API 26 there is no per-app unknown-sources permission, so the install intent
            // is forwarded at once.
            if(Build.VERSION.SDK_INT < 26){
                startActivity(updateIntent);
                finish();
                return;
            }
            // When permission is missing, checkInstallPermission has already opened the settings
            // screen. The activity stays open until onActivityResult finishes it.
            if(checkInstallPermission()){
                startActivity(updateIntent);
                finish();
            }
        }


        private boolean checkInstallPermission() {
            // canRequestPackageInstalls exists only from API 26, and the SDK check in onCreate
            // ensures this runs only there.
            boolean isUnKonw = getPackageManager().canRequestPackageInstalls();
            if (!isUnKonw) {
                Uri packageUri = Uri.parse("package:" + getPackageName());
                Intent intent = new Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                try {
                    // Request code 16 is matched in onActivityResult. If no settings screen
                    // exists, the activity finishes and no install happens.
                    startActivityForResult(intent, 16);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    finish();
                }
            }
            PPLogUtil.logFormatted("can install unknow source:%s", isUnKonw + "");
            return isUnKonw;
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Forwards the install intent only on RESULT_OK for request 16. In every case the
            // activity finishes afterwards.
            if (resultCode ==RESULT_OK && requestCode == 16) {
                startActivity(updateIntent);
            }
            finish();
        }
    }

    /**
     * 启动apk安装
     *
     * @param file 安装文件对象
     */
    private void startInstall(File file) {
        // Launches the installer for the file and reports an upgrade event whose value is 1 for
        // forced updates and 0 otherwise.
        Intent intent = buildInstallIntent(file.getAbsolutePath());
        context.startActivity(intent);
        CommCobubEventUtils.sendEvent(activity, "EVENT_FINDER_UPGRADE_YES", updateType == UPDATE_TYPE_FORCING ? 1 : 0, 1);
    }


    /**
     * 创建处理安装的Activity Intent
     *
     * @param context     上下文
     * @param installPath 安装包路径
     * @return Activity Intent
     */
    public static Intent createHandleUpdateIntent(Context context, String installPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProviderDelgate.getUriForFile(context, new File(installPath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(new File(installPath));
        }
        intent.setData(uri);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return HandleUpdateActivity.intentFor(context,intent);
    }

    /**
     * Builds a bare ACTION_VIEW intent with the APK MIME type, using a URI from
     * FileProviderDelgate.getUri. It sets no flags and uses no trampoline activity.
     */
    public static Intent buildInstallIntent(final String filePath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(FileProviderDelgate.getUri(new File(filePath)));
        intent.setDataAndType(FileProviderDelgate.getUri(new File(filePath)), "application/vnd.android.package-archive");
        return intent;
    }

    /**
     * 创建更新Activity Intent
     *
     * @param context    上下文
     * @param updateMode 弹窗模式
     * @return Activity Intent
     */
    public static Intent createUpdateIntent(Context context, int updateMode) {
        // Delegates to the host module service, which builds the update screen's intent for the
        // given mode.
        return ModuleServiceUtil.HostService.hostModuleService.createUpdateIntent(context, updateMode);
    }

    /**
     * Target of the failure notification: it reads the update details from extras and restarts the
     * download through a fresh UpdateVersionUtil.
     */
    public static class DownloadNewVersionActivity extends BaseActivity {

        public static Intent intentFor(Context context, String url, int updateType, String version, String info) {
            IntentBuilder intentBuilder = new IntentBuilder(context, DownloadNewVersionActivity.class);
            intentBuilder.withExtra("url", url);
            intentBuilder.withExtra("update_type", updateType);
            intentBuilder.withExtra("update_version", version);
            intentBuilder.withExtra("update_info", info);
            return intentBuilder.build();
        }

        @Override
        protected void initData() {

        }

        @Override
        protected void initView() {

        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String url = getIntent().getStringExtra("url");
            String version = getIntent().getStringExtra("update_version");
            // Falls back to a normal update when the extra is absent.
            int updateType = getIntent().getIntExtra("update_type", UPDATE_TYPE_NORMAL);
            String info = getIntent().getStringExtra("update_info");
            // Both values are required because the version also names the downloaded file.
            if (TextUtils.isNullOrEmpty(url) || TextUtils.isNullOrEmpty(version)) {
                finish();
                return;
            }
            // Passes this activity as the context, so dialogs can attach to it. It has alwaysShow
            // on and no check listener.
            new UpdateVersionUtil(this, updateType, true, null).startDownload(url, info, version);
            // A forced update keeps the activity open to host the progress dialog. A normal update
            // finishes at once while the download thread keeps reporting through notifications.
            if (updateType == UPDATE_TYPE_FORCING) {
                return;
            }
            finish();
        }
    }


    /**
     * 文件名
     *
     * @param version 版本号
     * @return 文件名
     */
    private String buildApkName(String version) {
        // Joins a fixed prefix, the version and ".apk", so the same version always maps to the
        // same file. That is what lets a finished download be found and reused.
        return "SampleApp" + version + ".apk";
    }

    /**
     * Acts only on rcode 0 with an update present. Type 0 shows the prompt and type 1 does
     * nothing. The listener is notified in every case, including a null or failed response. Unit
     * is returned because the view model takes a Kotlin function.
     */
    private Unit handleVersionResponse(ZalneRaBusiness.ResponsePPCheckVersion response) {
        if (response != null && response.getRcode() == 0) {
            if (response.hasUpdate()) {
                ZalneRaBusiness.ppVersionUpdate ppversion = response.getUpdate();
                if (ppversion.getType() == 0) { // 版本更新
                    showUpdatePrompt(ppversion.getAction(), ppversion.getUpdateContent(), ppversion.getForce());
                } else if (ppversion.getType() == 1) {

                }
            }
        }
        if (listener != null) {
            listener.onFinish();
        }

        return Unit.INSTANCE;
    }

    /**
     * Forced updates return at once, so this install prompt is only for normal updates. Otherwise
     * it throttles how often the prompt appears and records each showing in shared preferences.
     */
    private void showInstallDialog(File file, final String version, final String info) {
        if (updateType == UPDATE_TYPE_FORCING) {
            PPLogUtil.logDebug("showInstallDialog mUpdateType force");
            return;
        }
        String newestVersion = SharedPreferencesCommonUtils.getNewestVersion();
        if (version != null) {
            // A different version resets the counter, the timestamp and the stored version, so its
            // throttle starts fresh. A null version skips the reset.
            if (!version.equals(newestVersion)) {
                SharedPreferencesCommonUtils.setLastCheckVersionTime(0);
                SharedPreferencesCommonUtils.setCheckVersionTimes(0);
                SharedPreferencesCommonUtils.setNewestVersion("");
            }
        }
        long lastShowDialogTime = SharedPreferencesCommonUtils.getLastCheckVersionTime();
        int checkTimes = SharedPreferencesCommonUtils.getCheckVersionTimes();
        boolean showDialog = false;
        // The first three showings need a gap of more than 3 days, and later ones more than 14.
        // For example, a count of 2 last shown 4 days ago shows the prompt and raises the count to
        // 3, after which 14 days must pass. Both millisecond products (259,200,000 and
        // 1,209,600,000) fit in an int.
        if (checkTimes < 3) {
            if (System.currentTimeMillis() - lastShowDialogTime > 3 * 1000 * 60 * 60 * 24) {
                showDialog = true;
            }
        } else {
            if (System.currentTimeMillis() - lastShowDialogTime > 14 * 1000 * 60 * 60 * 24) {
                showDialog = true;
            }
        }
        if (alwaysShow) {
            showDialog = true;
        }
        PPLogUtil.logFormatted("UpdateVersionUtil showInstallDialog showDialog=%s,mActivity=%s,mUpdateType=%s",showDialog,activity,updateType);
        if (showDialog) {
            // Records the count, time and version whenever a showing is decided.
            SharedPreferencesCommonUtils.setCheckVersionTimes(checkTimes + 1);
            SharedPreferencesCommonUtils.setLastCheckVersionTime(System.currentTimeMillis());
            SharedPreferencesCommonUtils.setNewestVersion(version);
            final Dialog dialog = CommonDialog.createUpdateVersionDialog(context, context.getString(R.string.about_dialog_false_title),
                    String.format(context.getString(R.string.install_dialog_ticker), version), info, context.getString(R.string.cancel_update),
                    new Runnable() {
                        @Override
                        public void run() {
                            if (updateType == UPDATE_TYPE_FORCING) {
                                ModuleServiceUtil.HostService.appMgrService.setAbsolutelyExit(context);
                            }
                        }
                    },
                    context.getString(R.string.confirm_install), new Runnable() {
                        @Override
                        public void run() {
                            startInstall(file);
                        }
                    });
            // Dismissal also finishes the hosting screen when the dialog's context is a
            // BaseActivity, such as DownloadNewVersionActivity.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dialog.getContext() instanceof BaseActivity) {
                        ((BaseActivity) dialog.getContext()).finish();
                    }
                }
            });
            // Shown only with an activity, as a non-cancelable SafeDialog, followed by an exposure
            // event.
            if (activity != null) {
                SafeDialog safeDialog = new SafeDialog(activity, dialog);
                safeDialog.setCancelable(false);
                safeDialog.showSafely();
                CommCobubEventUtils.sendEvent(activity, "EVENT_FINDER_UPGRADE_EXPOSURE", updateType == UPDATE_TYPE_FORCING ? 1 : 0, 1);
            }
        }
    }

    private void showDownloadDialog(final String url, final String info, final String version) {
        // Offers to download the new version. Confirm installs a file that is already complete and
        // downloads otherwise; cancel exits the app only for forced updates.
        final Dialog dialog = CommonDialog.createUpdateVersionDialog(activity, context.getString(R.string.about_dialog_false_title),
                context.getString(R.string.about_dialog_false_msg_head) + version
                        + context.getString(R.string.about_dialog_false_msg_bottom), info, context.getString(R.string.cancel_update), new Runnable() {
                    @Override
                    public void run() {
                        if (updateType == UPDATE_TYPE_FORCING) {
                            ModuleServiceUtil.HostService.appMgrService.setAbsolutelyExit(context);
                        }
                    }
                },
                context.getString(R.string.confirm_update), new Runnable() {
                    @Override
                    public void run() {
                        // Same path as startDownload, so a completed earlier download goes
                        // straight to install.
                        File file = new File(FileModel.getInstance().getDownloadPath(), buildApkName(version));
                        if (FileDownloader.isDownloadComplete(file)) {
                            startInstall(file);
                        } else {
                            startDownload(url, info, version);
                        }
                        UmsAgent.d(activity, "EVENT_SETTING_UPGRADE_YES");
                    }
                });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Exact class match: only DownloadNewVersionActivity is finished on dismissal, not
                // other BaseActivity hosts.
                if (dialog.getContext().getClass() == DownloadNewVersionActivity.class) {
                    ((DownloadNewVersionActivity) dialog.getContext()).finish();
                }
            }
        });
        if (activity != null) {
            SafeDialog safeDialog = new SafeDialog(activity, dialog);
            safeDialog.setCancelable(false);
            safeDialog.showSafely();
            // The exposure event that is logged depends on the download mode.
            if (updateMode == DOWNLOAD_MODEL) {
                UmsAgent.d(activity, "EVENT_SETTING_UPGRADE_EXPOSURE");
            } else if (updateMode == DOWNLOAD_MODEL_NEW) {
                CommCobubEventUtils.sendEvent(activity, "EVENT_FINDER_UPGRADE_EXPOSURE", updateType == UPDATE_TYPE_FORCING ? 1 : 0, 1);
            }
        }
    }

    /**
     * A complete file skips downloading and shows the download dialog, whose confirm installs it.
     * Otherwise a background thread picks a listener by update type and either starts the download
     * or joins one already running for the same URL.
     */
    private void startDownload(final String url, final String info, final String version) {
        File file = new File(FileModel.getInstance().getDownloadPath(), buildApkName(version));
        if (FileDownloader.isDownloadComplete(file)) {
            showDownloadDialog(url, info, version);
            PPLogUtil.logFormatted("jdoe startInstallIntent url = %s version = %s ", url, version);
        } else {
            new Thread() {
                @Override
                public void run() {
                    try {
                        FileDownloader.OnDownloadListener listener;
                        if (updateType == UPDATE_TYPE_NORMAL) {
                            // For normal updates it stores type 0 and posts "newAppVersionChanged"
                            // to NotificationCenter observers. With showInstallDialog false,
                            // completion launches the installer unless installReady is set.
                            CommonDataStoreServiceProvider.INSTANCE.setUpdateNewVersionType(0);
                            NotificationCenter.getInstance().postNotification("newAppVersionChanged");
                            listener = new NotificationDownloadListener(url, file.getAbsolutePath(), false, version, info, updateType);
                        } else {
                            listener = new DownloadDialogListener(url, file.getAbsolutePath(), info, version);
                        }
                        // 未在下载时才开始下载，否则只追加监听
                        if (!FileDownloader.isDownloading(url)) {
                            PPLogUtil.logFormatted("UpdateVersionUtil startDownloadNewVersion url=%s",url);
                            // Removes a partial file before a fresh download so the new data does
                            // not mix with old bytes.
                            if (file.exists()) {
                                file.delete();
                            }
                            FileDownloader.downloadFile(url, file, listener);
                        } else {
                            PPLogUtil.logFormatted("UpdateVersionUtil startDownloadNewVersion is downloading url=%s",url);
                            // Attaches this listener to the download already running, so both
                            // callers receive progress.
                            FileDownloader.addListener(url, listener);
                        }
                    } catch (Exception e) {
                        // Any exception on the worker thread is logged here instead of crashing
                        // the thread.
                        Logz.e(e);
                    }
                }
            }.start();
            // The toast confirming the download start appears only in DOWNLOAD_MODEL.
            if (updateMode == DOWNLOAD_MODEL) {
                ShowUtils.showToastIfNotEmpty(context, context.getString(R.string.notification_downloading_title,
                        context.getString(R.string.app_name)));
            }
        }
    }


    /**
     * Does nothing if checkVersion was never called.
     */
    public void cancelVersionCheck() {
        if (viewModel != null) {
            viewModel.cancel();
        }
    }

    public void checkVersion() {
        if(viewModel == null){
            viewModel = new AppCheckVersionViewModel();
        }
        // Each call sends a new request. The response goes to handleVersionResponse, which always
        // ends by calling the listener.
        viewModel.requestAppCheckVersion(response -> UpdateVersionUtil.this.handleVersionResponse(response));
    }

    /**
     * Takes effect only if it is set before the notification listener sees progress reach 1.
     */
    public void setInstallReady(boolean installReady) {
        this.installReady = installReady;
    }

    public void setListener(OnCheckVersionListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing without a non-empty action JSON and a live activity. The JSON is parsed by Gson
     * into an Action that the action service runs when the user confirms.
     */
    public void showUpdatePrompt(String actionJson, String content, boolean force) {


        if (!TextUtils.isNullOrEmpty(actionJson) && activity != null && context != null && !activity.isFinishing()) {

            final Action action = new Gson().fromJson(actionJson, Action.class);

            // Forced: a single-button dialog is built with an empty runnable, and its OK view's
            // click listener is then replaced, so each tap runs the action.
            if (force) {
                SafeDialog dialog = PPDialogUtils.createOkDialog(activity, "新版本更新", content, "确定", new Runnable() {
                    @Override
                    public void run() {

                    }
                },false);

                dialog.getDialog().findViewById(R.id.dialog_ok).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ModuleServiceUtil.HostService.actionService.action(action,context);
                    }
                });
            } else {

                // Optional: cancel does nothing extra, and confirm runs the parsed action.
                PPDialogUtils.createDialog(activity, "新版本提示", content, "取消", "确定", new Runnable() {
                    @Override
                    public void run() {
                        ModuleServiceUtil.HostService.actionService.action(action, context);
                    }
                }, null,false);
            }
        }
    }

    /**
     * Called once at the end of each handled version response, whether or not an update was found.
     */
    public interface OnCheckVersionListener {
        /**
         * 版本检查完成
         */
        void onFinish();
    }
}
