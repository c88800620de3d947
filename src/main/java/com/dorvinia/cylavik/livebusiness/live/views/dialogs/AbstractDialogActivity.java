/*
 * Hosts a bottom sheet as a full Activity. onCreate makes the window transparent and edge to edge,
 * sets a fixed container layout, calls onCreated and then onIntentData, and then builds the
 * dialog. The content comes from getLayoutId when it is positive, or else from createFragment
 * placed in a container view. The KEY_SHOW_TYPE extra sets both the content height and how dark
 * the black mask fades in behind it. Tapping outside the content calls finish, which hides the
 * mask and plays the pop exit animation.
 */
package com.dorvinia.cylavik.livebusiness.live.views.dialogs;

import android.animation.ObjectAnimator;
import android.app.Dialog;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.common.base.views.activitys.BaseActivity;
import com.dorvinia.cylavik.common.base.views.dialogs.CommonDialog;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.lzlogan.Logz;

/**
 * 以 Activity 形式从底部弹出的 Dialog 基类
 */
public abstract class AbstractDialogActivity extends BaseActivity {
    /**
     * Read by updateContentLayoutParams and startMaskAnimation; recognised values are "normal",
     * "big" and "normal1", and any other value or a missing one falls back to 0.6 height and 0.2
     * mask alpha.
     */
    public static final String KEY_SHOW_TYPE  = "showType";
    /**
     * Bundle extra handed to onIntentData; getBundleExtra yields null when the launcher did not
     * put one.
     */
    public static final String KEY_DATA       = "KEY_DATA";

    private FrameLayout parentLayout;
    /**
     * Either the inflated layout or the fragment container; stays null when neither hook supplies
     * content, and then no sizing, mask or click interception happens.
     */
    private View         contentView;
    private View         maskView;
    private Dialog       progressDialog;

    /**
     * 是否全屏显示（隐藏状态栏），默认不全屏
     *
     * @return true 添加全屏标记<br/>
     *         false 不添加全屏标记
     */
    protected boolean isStatusBarTransparent(){
        // Returning true adds FLAG_FULLSCREEN next to the system bar background flag in onCreate.
        return false;
    }

    /**
     * initView之前的回调
     */
    public abstract void onCreated();

    public abstract void onDestroyed();

    /** 初始化数据 */
    public abstract void onIntentData(Bundle bundle);

    /**
     * 创建fragment
     *
     * @return
     */
    protected Fragment createFragment() {
        return null;
    }

    /**
     * 获取布局Id
     *
     * @return
     */
    protected int getLayoutId() {
        // Any value of zero or below sends initDialogView down the createFragment path.
        return -1;
    }

    /**
     * 对view进行操作
     *
     * @param view
     */
    public abstract void onBindViewAction(View view);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(114243);
        // Suppresses the window transition; the visible entry motion comes from the
        // enter_dialog_push animation on the content instead.
        overridePendingTransition(R.anim.no_anim, R.anim.no_anim);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // 去掉半透明的状态栏和导航栏，内容延伸到系统栏下方
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS|WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION|View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        int flag = isStatusBarTransparent()? WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS|WindowManager.LayoutParams.FLAG_FULLSCREEN : WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
        window.addFlags(flag);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setNavigationBarColor(Color.TRANSPARENT);
        // Order matters: onCreated runs after the container exists but before intent data is read
        // and before contentView is built.
        setContentView(R.layout.view_live_abstract_dialog_activity);
        onCreated();
        onIntentData(getIntent().getBundleExtra(KEY_DATA));
        initDialogView();
        MethodTracer.o(114243);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(114250);
        // Dismissed before onDestroyed and super.onDestroy, so the progress dialog does not
        // outlive this window.
        dismissProgressDialog();
        onDestroyed();
        super.onDestroy();
        MethodTracer.o(114250);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    private void initDialogView() {
        MethodTracer.i(114244);
        parentLayout = findViewById(R.id.live_abstract_parent_layout);
        parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(114241);
                CobraClickReport.startTrace(v);
                finish();
                CobraClickReport.reportSafely(0);
                MethodTracer.o(114241);
            }
        });
        // The layout path wins whenever getLayoutId is positive, and createFragment is then never
        // called.
        if (getLayoutId() > 0) {
            Logz.d("%s", "contentView by layoutId");
            //通过layoutid 显示dialog 的view
            contentView = LayoutInflater.from(this).inflate(getLayoutId(), null);
            showContentView();
            onBindViewAction(contentView);
        } else {
            Logz.d("%s", "contentView by fragment");
            Fragment fragment = createFragment();
            // The fragment manager check keeps a fragment restored after recreation from getting
            // a second one added on top.
            if (fragment != null && contentView == null) {
                int contentRes = R.id.fl_fragment_container;
                contentView = findViewById(contentRes);
                contentView.setVisibility(View.VISIBLE);
                if (getSupportFragmentManager().findFragmentById(contentRes) == null) {
                    // The fragment gets the same push-in animation through the transaction;
                    // no_anim is its exit animation.
                    getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.enter_dialog_push, R.anim.no_anim).add(contentRes, fragment).commit();
                }
            }
        }
        // With no content at all, only the empty parent layout shows, and tapping it still
        // finishes the activity.
        if (contentView != null) {
            Logz.d("%s", "childview set clickable!!");
            //拦截内容区域的点击，避免触发外层的关闭
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodTracer.i(114242);
                    CobraClickReport.startTrace(v);
                    CobraClickReport.reportSafely(0);
                    MethodTracer.o(114242);
                }
            });
            //根据不同的状态改变view的大小
            updateContentLayoutParams();
            //添加背景渐变的蒙层
            addMaskView();
            //开始渐变的动画
            startMaskAnimation();
        }
        MethodTracer.o(114244);
    }

    /**
     * 开启一个蒙层的渐变动画
     */
    private void startMaskAnimation() {
        MethodTracer.i(114247);
        if (maskView != null) {
            String showType = getIntent().getStringExtra(KEY_SHOW_TYPE);
            // Example: "big" ends at alpha 0.8, "normal1" at 0.3, and "normal" or anything else at
            // 0.2.
            float endValue = 0.2f;
            if ("big".equals(showType)) {
                endValue = 0.8f;
            }
            if ("normal1".equals(showType)) {
                endValue = 0.3f;
            }
            ObjectAnimator.ofFloat(maskView, "alpha", 0f, endValue).start();
        }
        MethodTracer.o(114247);
    }

    /**
     * Called from finish; the mask disappears at once instead of fading out.
     */
    private void hideMaskView() {
        MethodTracer.i(114248);
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
        MethodTracer.o(114248);
    }

    /**
     * 添加一个背景渐变的view
     */
    private void addMaskView() {
        MethodTracer.i(114246);
        if (parentLayout != null) {
            maskView = new View(this);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            maskView.setLayoutParams(lp);
            maskView.setBackgroundColor(Color.BLACK);
            maskView.setAlpha(0f);
            parentLayout.addView(maskView, 0);
        }
        MethodTracer.o(114246);
    }

    /**
     * 显示内容view并播放进入动画
     */

    private void showContentView() {
        MethodTracer.i(114245);
        if (contentView != null) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.enter_dialog_push);
            contentView.setAnimation(animation);
            animation.start();
            // parentLayout is used without a null check here; it is assigned in initDialogView
            // before this is called.
            parentLayout.addView(contentView, 0);
        }
        MethodTracer.o(114245);
    }

    private void updateContentLayoutParams() {
        MethodTracer.i(114249);
        String showType = getIntent().getStringExtra(KEY_SHOW_TYPE);
        // Example: with a screen height of 2000 px, "big" gives 1800 px, "normal1" gives 1400 px,
        // and "normal" or an unknown type gives 1200 px; the int cast truncates.
        float percent = 0.6f;
        if ("normal".equals(showType)) {
            percent = 0.6f;
        } else if ("big".equals(showType)) {
            percent = 0.9f;
        }else if("normal1".equals(showType)){
            percent = 0.7f;
        }
        try {
            int height = (int) (ViewUtils.getScreenHeight(this) * percent);
            if(contentView != null){
                // Full width with bottom gravity anchors the sheet to the screen bottom, replacing
                // any layout params the view had.
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
                lp.gravity = Gravity.BOTTOM;
                contentView.setLayoutParams(lp);
            }
        } catch (Exception e) {
            // Any exception from the screen height lookup is only logged, and the content keeps
            // its earlier layout params.
            Logz.e(e);
        }
        MethodTracer.o(114249);
    }

    @Override
    public void onBackPressed() {
        MethodTracer.i(114254);
        super.onBackPressed();
        CobraClickReport.reportOnBackPressed();
        MethodTracer.o(114254);
    }

    /**
     * 显示进度dialog
     *
     * @param message      提示信息
     * @param isCancelable 是否可以取消
     */
    public void showProgressDialog(String message, boolean isCancelable) {
        MethodTracer.i(114252);
        // Any earlier dialog is dismissed before the field is overwritten, so at most one dialog
        // is tracked.
        dismissProgressDialog();
        progressDialog = CommonDialog.createProgressDialogWithDefaults(this, com.dorvinia.cylavik.common.R.style.CommonDialog, message, isCancelable, null);
        progressDialog.show();
        MethodTracer.o(114252);
    }

    @Override
    public void dismissProgressDialog() {
        MethodTracer.i(114253);
        // The showing check turns repeat calls, such as onDestroy after an explicit dismiss, into
        // no-ops.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        MethodTracer.o(114253);
    }

    @Override
    public void finish() {
        MethodTracer.i(114251);
        hideMaskView();
        super.finish();
        // Called after super.finish so the exit uses the pop animation, while the entry stays on
        // no_anim.
        overridePendingTransition(R.anim.no_anim, R.anim.enter_dialog_pop);
        MethodTracer.o(114251);
    }
}
