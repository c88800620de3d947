/*
 * Shows how much cache the app holds and lets the user clear it. On creation it registers with
 * ClearCacheManager, sets the button to a loading text, and starts a worker thread that totals
 * several cache folders and posts the formatted size back to the button. A confirmed clear runs
 * ClearCacheManager.clearAllCache behind a progress dialog; the clearImageCacheFinish callback
 * then hides the dialog, shows "0.0KB" and sets cacheCleared so a late size result cannot
 * overwrite it. The callback is unregistered in onDestroy.
 */
package com.zentezo.zalnera.user.ui.setting.activtity;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.manager.ClearCacheManager;
import com.zalnera.webview.WebviewComponentHelper;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.router.provider.host.IConnectBridgeService;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.common.base.views.widget.SettingsButton;
import com.dorvinia.cylavik.sdk.platformtools.AppConfig2;
import com.dorvinia.cylavik.sdk.platformtools.FileUtils;
import com.dorvinia.cylavik.sdk.platformtools.StringUtils2;

public class ClearCacheActivity extends BaseActivity implements ClearCacheManager.ClearCacheCallBack {
    private static final String TAG = "ClearCacheActivity";
    private SettingsButton cacheButton;
    /**
     * Set once a clear has finished; from then on the size posted by refreshCacheSize is ignored,
     * so it cannot replace "0.0KB".
     */
    private boolean cacheCleared;
    /**
     * Read once when the activity is constructed; the size thread uses it for every cache path it
     * measures.
     */
    private IConnectBridgeService connectBridgeService = ModuleServiceUtil.HostService.connectBridgeService;
    private Header header;

    public static Intent intentFor(Context context) {
        MethodTracer.i(91951);
        Intent intent = new Intent(context, ClearCacheActivity.class);
        MethodTracer.o(91951);
        return intent;
    }

    /**
     * Called by ClearCacheManager when a clear finishes; it closes the progress dialog that the
     * confirm action opened.
     */
    @Override
    public void clearImageCacheFinish() {
        MethodTracer.i(91956);
        dismissProgressDialog();
        this.cacheCleared = true;
        this.cacheButton.setButtonText("0.0KB");
        MethodTracer.o(91956);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        MethodTracer.i(91952);
        super.onCreate(bundle);
        setContentView(R.layout.activity_clear_cache, false);
        // Registering comes before the size refresh starts, so a finished clear is always reported
        // to this screen while it is alive.
        ClearCacheManager.addClearCacheCallBack(this);
        initViews();
        refreshCacheSize();
        MethodTracer.o(91952);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(91957);
        // Unregistering before super.onDestroy means the manager no longer holds or calls this
        // destroyed activity.
        ClearCacheManager.removeClearCacheCallBack(this);
        super.onDestroy();
        MethodTracer.o(91957);
    }

    /**
     * After the user confirms, the given runnable runs on a new thread and the button then shows
     * "0.0KB"; this path does not set cacheCleared.
     */
    public void showClearCacheDialog(SettingsButton settingsButton, String str, Runnable runnable) {
        MethodTracer.i(91955);
        final SettingsButton settingsButton2 = settingsButton;
        final Runnable runnable2 = runnable;
        showPosiNaviDialog(getString(R.string.settings_clear_cache), str, new Runnable() {
            @Override
            public void run() {
                MethodTracer.i(90930);
                new Thread() {
                    @Override
                    public void run() {
                        MethodTracer.i(86929);
                        // The runnable runs off the main thread, so it must not touch views; only
                        // the posted block below updates the UI.
                        runnable2.run();
                        AppConfig2.mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                MethodTracer.i(84162);
                                ClearCacheActivity.this.dismissProgressDialog();
                                settingsButton2.setButtonText("0.0KB");
                                MethodTracer.o(84162);
                            }
                        });
                        MethodTracer.o(86929);
                    }
                }.start();
                // The progress dialog opens right after the worker thread starts and closes when
                // the worker's posted block runs.
                ClearCacheActivity.this.showProgressDialog(ClearCacheActivity.this.getString(R.string.settings_clear_cache_doing), false, null);
                MethodTracer.o(90930);
            }
        });
        MethodTracer.o(91955);
    }

    private void initViews() {
        MethodTracer.i(91953);
        this.header = (Header) findViewById(R.id.header);
        this.cacheButton = SettingsButton.findSettingsButton(this, R.id.settings_clear_program_cache, SettingsButton.SettingsBtnType.NORMAL_TEXT);
        this.header.setTitle(R.string.settings_clear_cache);
        this.cacheButton.setButtonTitle(R.string.settings_clear_cache);
        // The button shows the loading text until the size thread posts its result.
        this.cacheButton.setButtonText(R.string.loading);
        this.header.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(90453);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ClearCacheActivity.this.finish();
                CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                MethodTracer.o(90453);
            }
        });
        this.cacheButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(91368);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                ClearCacheActivity.this.showPosiNaviDialog(ClearCacheActivity.this.getString(R.string.settings_clear_cache), ClearCacheActivity.this.getString(R.string.settings_clear_program_cache_msg), new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(90553);
                        // clearAllCache does not report back here; the finish arrives through
                        // clearImageCacheFinish, which closes the progress dialog shown on the
                        // next line.
                        ClearCacheManager.clearAllCache();
                        ClearCacheActivity.this.showProgressDialog(ClearCacheActivity.this.getString(R.string.settings_clear_cache_doing), false, null);
                        MethodTracer.o(90553);
                    }
                });
                CobraClickReport.reportSafely(view, SystemClock.elapsedRealtime() - elapsedRealtime, 0);
                MethodTracer.o(91368);
            }
        });
        MethodTracer.o(91953);
    }

    /**
     * Measuring folders can take a while, so it runs on a new thread, and only the final text goes
     * back to the button through the main handler.
     */
    private void refreshCacheSize() {
        MethodTracer.i(91954);
        new Thread() {
            @Override
            public void run() {
                MethodTracer.i(85528);
                long imageSize = FileUtils.getFolderSize(ClearCacheActivity.this.connectBridgeService.getImagePath()) + FileUtils.getFolderSize(ClearCacheActivity.this.connectBridgeService.getAdMediaSplashPath());
                // The total adds the image folder, the ad splash folder, onlineTmp under the cache
                // path, the temp folder and the web view cache size. The cache path is joined to
                // "onlineTmp/" with no separator, so it must end in one to name the subfolder.
                final String sizeText = StringUtils2.formatFileSize(FileUtils.getFolderSize(ClearCacheActivity.this.connectBridgeService.getCachePath() + "onlineTmp/") + FileUtils.getFolderSize(ClearCacheActivity.this.connectBridgeService.getTempPath()) + imageSize + WebviewComponentHelper.getCacheSize(ClearCacheActivity.this.getApplicationContext()));
                AppConfig2.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MethodTracer.i(86928);
                        // If a clear finished while the folders were being measured, the old size
                        // is dropped and "0.0KB" stays.
                        if (!ClearCacheActivity.this.cacheCleared) {
                            ClearCacheActivity.this.cacheButton.setButtonText(sizeText);
                        }
                        MethodTracer.o(86928);
                    }
                });
                MethodTracer.o(85528);
            }
        }.start();
        MethodTracer.o(91954);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(91958);
        super.onBackPressed();
        // The back press is reported after the default handling has run.
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(91958);
    }
}
