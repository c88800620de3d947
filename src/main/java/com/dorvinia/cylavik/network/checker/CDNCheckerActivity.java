/*
 * Shows a dimmed full-screen overlay while a CDN check runs and closes itself with a toast when
 * the check ends. intentFor puts a URL extra in the start intent. onCreate finishes at once if
 * that extra is empty; otherwise it builds a CDNChecker with this activity as callback and
 * requests the host list from cdnUrl. The checker then drives the screen through callbacks: a
 * cancellable progress dialog when the request starts, dialog text updated at each checking step,
 * and dismissal plus finish on a host-list error or a final result. onDestroy cancels the checker.
 */
package com.dorvinia.cylavik.network.checker;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.cdn.CDNChecker;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.sdk.platformtools.config.AppConfig;
import com.dorvinia.cylavik.sdk.platformtools.http.PlatformHttpUtils;
import com.dorvinia.cylavik.sdk.platformtools.TextUtils;
import com.dorvinia.cylavik.common.base.models.bean.IntentBuilder;

import java.util.List;

import cdncheck.CdnCheckStrategy;

public class CDNCheckerActivity extends BaseActivity implements CDNChecker.CDNCheckerCallback {

    private static final String EXTRA_URL = "url";

    private CDNChecker cdnChecker;

    /**
     * Computed once per activity instance from the configured server URL. This value, not the URL
     * extra, is what the host-list request uses.
     */
    private String cdnUrl = PlatformHttpUtils.resolveUrl(false,
            AppConfig.getInstance().serverUrl).url;

    /**
     * Passed as the cancel action of every progress dialog, so cancelling the dialog closes the
     * activity.
     */
    private Runnable finishAction = new Runnable() {
        @Override
        public void run() {
            MethodTracer.i(423);
            CDNCheckerActivity.this.finish();
            MethodTracer.o(423);
        }
    };

    @TargetApi(11)
    private void showProgress(String message, boolean cancleable, Runnable cancelAction) {
        MethodTracer.i(773);
        showProgressDialog(message, cancleable, cancelAction);
        MethodTracer.o(773);
    }

    public static Intent intentFor(Context context, String url) {
        MethodTracer.i(770);
        IntentBuilder builder = new IntentBuilder(context, CDNCheckerActivity.class);
        builder.withExtra(EXTRA_URL, url);
        Intent intent = builder.build();
        MethodTracer.o(770);
        return intent;
    }

    @Override
    public void onGetAudioCheckSpeedCdns(String testAudioUrl, List<String> checkCdns) {
    }

    @Override
    public void onGetPictureCheckSpeedCdns(String testPictureUrl, List<String> checkCdns) {
    }


    /**
     * This two-result variant does nothing; outcomes are handled by the single-result onChecked.
     */
    @Override
    public void onChecked(boolean picResult, boolean audioResult) {
    }

    @Override
    public void onChecked(boolean checkResult) {
        MethodTracer.i(777);
        // Both branches dismiss the dialog and finish; only the toast text differs.
        if (checkResult) {
            dismissProgressDialog();
            ToastUtils.show(this, getString(R.string.cdn_check_success));
            finish();
        } else {
            dismissProgressDialog();
            ToastUtils.show(this, getString(R.string.cdn_check_failed));
            finish();
        }
        MethodTracer.o(777);
    }

    @Override
    public void onChecking(int type, int index) {
        MethodTracer.i(776);
        // Shows progress as type over index. For example, type 2 and index 5 fill the string's
        // argument with "2/5".
        showProgressDialog(getString(R.string.check_cdn_address, type + "/" + index), true,
                finishAction);
        MethodTracer.o(776);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(771);
        super.onCreate(savedInstanceState);
        View maskView = new View(this);
        maskView.setBackgroundColor(getResources().getColor(R.color.color_bb000000));
        // -1 is MATCH_PARENT in both directions, so the mask covers the whole window.
        setContentView(maskView, new ViewGroup.LayoutParams(-1, -1));

        String url = getIntent().getStringExtra(EXTRA_URL);
        // An empty or missing URL closes the screen before any checker is created, which leaves
        // cdnChecker null.
        if (TextUtils.isEmpty(url)) {
            finish();
            MethodTracer.o(771);
            return;
        }

        cdnChecker = new CDNChecker(this);
        // Picture checks are switched off before the request starts.
        cdnChecker.setPictureEnabled(false);
        cdnChecker.setCheckStrategy(new CdnCheckStrategy());
        cdnChecker.requestCdnHostList(cdnUrl);
        MethodTracer.o(771);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(772);
        // The checker is null when onCreate finished early, hence the guard.
        if (cdnChecker != null) {
            cdnChecker.cancel();
        }
        super.onDestroy();
        MethodTracer.o(772);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onRequestCDNHostListError() {
        MethodTracer.i(775);
        // On a host-list error the toast is shown first, then the dialog is dismissed and the
        // screen closes.
        ToastUtils.show(this, getString(R.string.request_cdn_list_err));
        dismissProgressDialog();
        finish();
        MethodTracer.o(775);
    }

    @Override
    public void onStartRequestCDNHostList() {
        MethodTracer.i(774);
        showProgress(getString(R.string.request_cdn_list), true, finishAction);
        MethodTracer.o(774);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(778);
        super.onBackPressed();
        MethodTracer.o(778);
    }
}
