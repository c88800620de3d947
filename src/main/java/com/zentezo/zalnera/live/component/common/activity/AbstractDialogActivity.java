/*
 * Shows subclass content as a panel pinned to the screen bottom over a dimmed black mask, and
 * closes the screen when the area outside the panel is tapped. Subclasses supply the content
 * either through getLayoutId, which wins when positive, or through getContentFragment. The
 * "showType" intent extra sets both the panel height ratio and the mask darkness. onCreate makes
 * the window draw edge to edge behind transparent bars, then calls onCreated and onIntentData.
 * initView builds the panel, finish hides the mask before the pop-out transition, and onDestroy
 * dismisses any progress dialog before onDestroyed.
 */
package com.zentezo.zalnera.live.component.common.activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * 以对话框形式展示在屏幕底部, 包含一个content,额外提供一个mask
 */
public abstract class AbstractDialogActivity extends BaseActivity {

    /**
     * Root frame of the screen. Tapping it finishes the activity, and both the inflated content
     * and the mask are inserted at child index 0.
     */
    private FrameLayout parentLayout;
    /**
     * Holds either the inflated layout or the fragment container. It stays null when a subclass
     * supplies neither, and then no click shield, height, mask or fade is set up.
     */
    private View contentView;
    /**
     * At most one progress dialog is tracked, because showProgressDialog dismisses the previous
     * one first.
     */
    private Dialog progressDialog;
    /**
     * Key of the bundle extra handed to onIntentData. getBundleExtra yields null when the extra is
     * absent, so subclasses must accept a null bundle.
     */
    public static final String KEY_DATA = "KEY_DATA";
    /**
     * Key of the string extra that picks the layout variant. "normal", "big" and "normal1" are
     * recognised, and any other value, or no value, falls back to the defaults.
     */
    public static final String KEY_SHOW_TYPE = "showType";


    /**
     * Created only when contentView exists, so every use checks it for null.
     */
    private View maskView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(16603);
        // Suppresses the system window animation so that only the content's own push animation is
        // seen on entry.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // Removes translucent bar flags and lets the layout extend under the status and navigation
        // bars, so the mask can cover the whole screen.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // When isStatusBarTransparent returns true, FLAG_FULLSCREEN is also set, which hides the
        // status bar.
        window.addFlags(isStatusBarTransparent()
                ? WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_FULLSCREEN
                : WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        onCreated();
        // Runs after onCreated, so subclass setup done in onCreated is already in place when the
        // intent data arrives.
        onIntentData(getIntent().getBundleExtra(KEY_DATA));
        MethodTracer.o(16603);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView() {
        MethodTracer.i(16604);
        // The layout must contain both live_abstract_parent_layout and fl_fragment_container,
        // because both ids are looked up below.
        setContentView(R.layout.view_live_abstract_dialog_activity);
        parentLayout = findViewById(R.id.live_abstract_parent_layout);
        // Tapping outside the panel closes the screen. Taps on the panel itself are consumed by
        // the content's own listener set further down.
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MethodTracer.i(16601);
                CobraClickReport.startTrace(view);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(16601);
            }
        });

        if (getLayoutId() > 0) { // 子类实现的layoutId优先于fragment二选一
            Logz.d("%s", "contentView by layoutId");
            // Inflated without a parent, so it has no layout params until updateContentHeight
            // assigns bottom-gravity params.
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            animateContentIn();
            onBindViewAction(contentView); // 绑定view 与 view的 action
        } else {
            Logz.d("%s", "contentView by fragment");
            Fragment fragment = getContentFragment();
            // A null fragment leaves contentView null, so none of the panel setup below runs.
            if (fragment != null && contentView == null) {
                int contentViewId = R.id.fl_fragment_container;
                contentView = findViewById(contentViewId);
                contentView.setVisibility(View.VISIBLE);
                // The fragment is added to the existing container with the push animation on enter
                // and no animation on exit.
                getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.enter_dialog_push, R.anim.no_anim)
                        .add(contentViewId, fragment)
                        .commit();
            }
        }

        if (contentView != null) {
            Logz.d("%s", "childview set clickable!!");
            // A do-nothing listener makes the panel clickable, so it consumes touches that would
            // otherwise reach parentLayout and close the screen.
            contentView.setOnClickListener( // 避免事件穿透
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MethodTracer.i(16602);
                            CobraClickReport.startTrace(v);
                            CobraClickReport.reportSafely(0);
                            MethodTracer.o(16602);
                        }
                    });
            // Order matters here. The height is set first, then the mask is inserted at index 0,
            // which places it behind the content, and only then does it fade in.
            updateContentHeight();
            createMask();
            animateMaskAlpha();
        }
        MethodTracer.o(16604);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 对view绑定动作
     *
     * @param view 由getLayoutId()inflate出来的view
     */
    public abstract void onBindViewAction(View view);

    /**
     * onCreate完成后回调
     */
    public abstract void onCreated();

    public abstract void onIntentData(Bundle bundle);

    /**
     * Override to return true when the status bar should also be hidden via FLAG_FULLSCREEN.
     */
    protected boolean isStatusBarTransparent() {
        return false;
    }

    /**
     * 页面销毁前回调
     */
    public abstract void onDestroyed();

    @Override
    protected void onDestroy() {
        MethodTracer.i(16610);
        // The progress dialog is dismissed before subclass teardown, so a dialog still showing is
        // not left attached to a window that is being destroyed.
        dismissProgressDialog();
        onDestroyed();
        super.onDestroy();
        MethodTracer.o(16610);
    }

    /**
     * content的layout
     *
     * @return -1
     */
    protected int getLayoutId() {
        // -1 means "no layout". A positive id selects the inflation path instead of
        // getContentFragment.
        return -1;
    }

    /**
     * 以fragment的形式展示contentView
     *
     * @return null
     */
    protected Fragment getContentFragment() {
        // Consulted only when getLayoutId is not positive. A null result means no content is
        // shown.
        return null;
    }

    private void animateContentIn() {
        MethodTracer.i(16605);
        if (contentView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_dialog_push);
            contentView.setAnimation(animation);
            // The view is added at index 0, so anything added to parentLayout later at index 0,
            // such as the mask, is drawn beneath it.
            animation.start();
            parentLayout.addView(contentView, 0);
        }
        MethodTracer.o(16605);
    }

    private void animateMaskAlpha() {
        MethodTracer.i(16607);
        if (maskView != null) {
            float finalAlpha = 0;
            float normalAlpha = 0.2f;
            float normalAlpha1 = 0.3f;
            float bigAlpha = 0.8f;
            // "big" gives 0.8 and "normal1" gives 0.3. Anything else, including "normal" or a
            // missing extra, gives 0.2. The animator then fades the mask from 0 to that alpha.
            String showField = getIntent().getStringExtra(KEY_SHOW_TYPE);
            if ("big".equals(showField)) {
                finalAlpha = bigAlpha;
            } else {
                finalAlpha = normalAlpha;
            }
            if ("normal1".equals(showField)) {
                finalAlpha = normalAlpha1;
            }
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0f, finalAlpha);
            alphaAnimator.start();
        }
        MethodTracer.o(16607);
    }

    private void hideMask() {
        MethodTracer.i(16608);
        if (maskView != null) {
            // The mask is removed at once rather than faded, so no dimming remains while the exit
            // transition plays.
            maskView.setVisibility(View.GONE);
        }
        MethodTracer.o(16608);
    }

    private void createMask() {
        MethodTracer.i(16606);
        if (parentLayout != null) {
            maskView = new View(this);
            // The mask is a full-size black view that starts at alpha 0 and is invisible until
            // animateMaskAlpha raises it.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            maskView.setLayoutParams(params);
            maskView.setBackgroundColor(Color.BLACK);
            maskView.setAlpha(0f);
            parentLayout.addView(maskView, 0);
        }
        MethodTracer.o(16606);
    }


    private void updateContentHeight() {
        MethodTracer.i(16609);
        String normalType = "normal";
        String bigType = "big";
        float bigShowHeightRatio = 0.9f;
        String normalType1 = "normal1";
        float normalShowHeightRatio = 0.7f;
        float standardShowHeightRatio = 0.6f;
        Intent intent = getIntent();
        // "normal" and unknown or missing values give 0.6, "big" gives 0.9 and "normal1" gives
        // 0.7. For example, on a 2000 px screen "big" gives a panel 1800 px tall.
        String showType = intent.getStringExtra(KEY_SHOW_TYPE);
        float showTypeHeightRatio = standardShowHeightRatio;
        if (normalType.equals(showType)) {
            showTypeHeightRatio = standardShowHeightRatio;
        } else if (bigType.equals(showType)) {
            showTypeHeightRatio = bigShowHeightRatio;
        } else if (normalType1.equals(showType)) {
            showTypeHeightRatio = normalShowHeightRatio;
        }

        // If reading the screen height or setting the params throws, the error is logged and the
        // content keeps its previous layout params.
        try {
            // 获取当前屏幕高度
            int screenHeight = ViewUtils.getScreenHeight(this);

            // 按展示类型设置 content 高度
            if (contentView != null) {
                // New params replace any from the inflated layout: full width, the ratio-derived
                // height, and anchored to the bottom of the frame.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        (int) (screenHeight * showTypeHeightRatio)
                );
                // 在底部
                params.gravity = Gravity.BOTTOM;
                contentView.setLayoutParams(params);
            }
        } catch (Exception e) {
            Logz.e(e);
        }

        MethodTracer.o(16609);
    }

    /**
     * 展示进度弹窗
     */
    public void showProgressDialog(String text, boolean cancelable) {
        MethodTracer.i(16612);
        // Dismisses any earlier dialog first, so repeated calls never stack dialogs.
        dismissProgressDialog();
        String message = text;
        progressDialog = CommonDialog.createProgressDialogWithDefaults(this, com.dorvinia.cylavik.common.R.style.CommonDialog,
                message,
                cancelable, null);
        progressDialog.show();
        MethodTracer.o(16612);
    }

    @Override
    public void dismissProgressDialog() {
        MethodTracer.i(16613);
        if (progressDialog != null && progressDialog.isShowing()) {
            // Does nothing when no dialog was created or the dialog is already hidden.
            progressDialog.dismiss();
        }
        MethodTracer.o(16613);
    }

    @Override
    public void finish() {
        MethodTracer.i(16611);
        // The mask is hidden before finishing, and the pop animation is applied after
        // super.finish, where it sets the exit transition.
        hideMask();
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop);
        MethodTracer.o(16611);
    }

}
