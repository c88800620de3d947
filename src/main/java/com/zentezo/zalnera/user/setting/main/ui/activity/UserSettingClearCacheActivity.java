/*
 * Drives the clear-cache screen. It has two entries, each behind a confirmation dialog: one clears
 * the program cache, and the other calls ClearCacheManager.openAppSettings. On open, a background
 * thread adds up the sizes of several cache locations and the web-view cache, then posts the
 * formatted total to the main thread. The activity registers itself as ClearCacheManager's
 * callback in initView and removes itself in onDestroy. clearImageCacheFinish hides the progress
 * dialog and shows zero.
 */
package com.zentezo.zalnera.user.setting.main.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.setting.main.manager.ClearCacheManager;
import com.zalnera.common.disk.datastore.CommonDataStoreServiceProvider;
import com.zalnera.common.emotion.manager.EmojiCacheManager;
import com.zalnera.component.ui.dialog.DialogExtKt;
import com.zalnera.webview.WebviewComponentHelper;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IConnectBridgeService;
import com.dorvinia.cylavik.common.base.router.provider.live.ILiveModuleService;
import com.dorvinia.cylavik.common.base.utils.FileUtils;
import com.dorvinia.cylavik.common.base.utils.TextUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.lzlogan.Logz;
import com.dorvinia.cylavik.sdk.platformtools.ApplicationUtils;

import kotlin.Unit;

public class UserSettingClearCacheActivity extends BaseActivity implements ClearCacheManager.ClearCacheCallBack {
    private Header header;
    private SettingsButton clearProgramCacheButton;
    private SettingsButton clearDataCacheButton;
    /**
     * Set once clearing finishes, so a size result that arrives late cannot overwrite the zero
     * shown after clearing.
     */
    private boolean cacheCleared;
    /**
     * The bridge service is read once, when the activity is constructed, and reused for every path
     * lookup in initData.
     */
    private IConnectBridgeService connectBridgeService = ModuleServiceUtil.HostService.connectBridgeService;

    public static Intent intentFor(Context context) {
        MethodTracer.i(34853);
        Intent intent = new Intent(context, UserSettingClearCacheActivity.class);
        MethodTracer.o(34853);
        return intent;
    }

    @Override
    protected void initView() {
        MethodTracer.i(34854);
        // Registered before any clearing can start, so clearImageCacheFinish can reach this
        // activity. It is paired with unregisterCallBack in onDestroy.
        ClearCacheManager.registerCallBack(this);

        setContentView(R.layout.user_setting_activity_clear_cache);
        header = findViewById(R.id.header);
        clearProgramCacheButton = SettingsButton.findSettingsButton(this, R.id.settings_clear_program_cache, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        clearDataCacheButton = SettingsButton.findSettingsButton(this, R.id.settings_clear_data_cache, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        clearDataCacheButton.setIconTextStyle(R.string.ic_more_arrow_right, 18, R.color.black_20);
        header.setTitle(R.string.settings_clear_cache);
        clearProgramCacheButton.setButtonTitle(R.string.settings_clear_cache);
        // This placeholder stays until the size thread posts a result. It stays for good if that
        // thread throws.
        clearProgramCacheButton.setButtonText(R.string.loading);
        clearDataCacheButton.setButtonTitle(R.string.settings_clear_data);
        header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34848);
                CobraClickReport.startTrace(v);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34848);
            }
        });
        clearProgramCacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(34849);
                CobraClickReport.startTrace(v);
                DialogExtKt.showCommonConfirmDialog(
                        UserSettingClearCacheActivity.this,
                        getString(R.string.settings_clear_cache),
                        getString(R.string.settings_clear_program_cache_msg),
                        () -> clearProgramCache()
                );
                CobraClickReport.reportSafely(0);
                MethodTracer.o(34849);
            }

            // Returns Unit because it runs as the confirm action of a Kotlin dialog helper. The
            // live gift cache is cleared only when the live module service is available.
            private Unit clearProgramCache() {
                MethodTracer.i(34850);
                ILiveModuleService liveModuleService = ModuleServiceUtil.LiveService.liveModuleService;
                if (liveModuleService != null) {
                    liveModuleService.clearGiftGroupPerformance();
                }
                ClearCacheManager.clearCache();
                EmojiCacheManager.instance.clearFavEmojiCache();
                EmojiCacheManager.instance.clearLatelyEmojiCache();
                CommonDataStoreServiceProvider.INSTANCE.setUserNoteUpdateTime(0L);
                // This progress dialog stays up until clearImageCacheFinish dismisses it.
                showProgressDialog(getString(R.string.settings_clear_cache_doing), false, null);
                MethodTracer.o(34850);
                return Unit.INSTANCE;
            }
        });
        clearDataCacheButton.setOnClickListener(UserSettingClearCacheActivity.this::showClearDataDialog);
        MethodTracer.o(34854);
    }

    /**
     * Only opens the app settings after the user confirms; this screen deletes no data itself.
     */
    private void showClearDataDialog(View view) {
        MethodTracer.i(34858);
        CobraClickReport.startTrace(view);
        DialogExtKt.showCommonConfirmDialog(
                UserSettingClearCacheActivity.this,
                getString(R.string.settings_clear_data),
                getString(R.string.settings_clear_data_cache_msg),
                () -> {
                    MethodTracer.i(34859);
                    ClearCacheManager.openAppSettings();
                    MethodTracer.o(34859);
                    return Unit.INSTANCE;
                }
        );
        CobraClickReport.reportSafely(0);
        MethodTracer.o(34858);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(34857);
        ClearCacheManager.unregisterCallBack(this);
        super.onDestroy();
        MethodTracer.o(34857);
    }

    @Override
    public void clearImageCacheFinish() {
        MethodTracer.i(34856);
        dismissProgressDialog();
        cacheCleared = true;
        // A fixed zero label is shown here instead of measuring the directories again.
        clearProgramCacheButton.setButtonText("0.0KB");
        MethodTracer.o(34856);
    }

    @Override
    protected void initData() {
        MethodTracer.i(34855);
        // File sizes are computed on a separate thread. The result goes back to the main handler
        // because only the main thread may update the button.
        new Thread() {
            @Override
            public void run() {
                MethodTracer.i(34852);
                try {
                    //图片和缓存
                    long dirSize = FileUtils.getPathSize(connectBridgeService.getImagePath()) +
                            FileUtils.getPathSize(connectBridgeService.getAdMediaSplashPath());

                    //视频媒体缓存
                    String txPath = ModuleServiceUtil.TrendService.trendModuleService.getTxMediaCachePath();
                    // A null or empty media cache path is skipped, so it adds nothing to the
                    // total.
                    if (!TextUtils.isEmptyOrNull(txPath)) {
                        dirSize += FileUtils.getPathSize(txPath);
                    }

                    // The "onlineTmp/" folder under the cache path, the temp path and the web-view
                    // cache size are all added to the running total of bytes.
                    dirSize += FileUtils.getPathSize(connectBridgeService.getCachePath() + "onlineTmp/")
                            + FileUtils.getPathSize(connectBridgeService.getTempPath()) + WebviewComponentHelper.getCacheSize(getApplicationContext());
                    final String size = TextUtils.formatFileSize(dirSize);
                    ApplicationUtils.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            MethodTracer.i(34851);
                            // If clearing has already finished, the "0.0KB" label is kept and the
                            // older measured size is dropped.
                            if (!cacheCleared) {
                                clearProgramCacheButton.setButtonText(size);
                            }
                            MethodTracer.o(34851);
                        }
                    });
                } catch (Exception e) {
                    Logz.tag("ClearCacheActivity").e(e);
                }
                MethodTracer.o(34852);
            }
        }.start();
        MethodTracer.o(34855);

    }

}
