/*
 * Base activity that places every screen inside a shared root layout with a configurable toolbar
 * and a content container. onCreate sets the root layout, optionally makes the status bar
 * transparent, lets the subclass load data, and builds the toolbar from the TitleBarOptions the
 * subclass returns. It then fills the content container either from a layout id or, when none is
 * given, from a fragment. A null TitleBarOptions hides the toolbar and stretches the content. The
 * original layout params of the content container are kept so a later call can bring the toolbar
 * back. Also provides a double-press-to-exit back handler and ButterKnife binding that is released
 * in onDestroy.
 */
package com.zentezo.zalnera.ui.base;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.login.R;
import com.dorvinia.cylavik.common.base.router.ModuleServiceUtil;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.dorvinia.cylavik.common.base.utils.ToastUtils;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.MarqueeControlTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.lzlogan.Logz;

public abstract class AbstractZalneRaActivity extends AbstractActivity {
    /**
     * Tag under which the fragment from createFragment is added to the content container.
     */
    private static final String FRAGMENT_TAG = "real_content";

    private Fragment fragment;
    private Unbinder unbinder;
    private Toolbar toolbar;
    private MarqueeControlTextView titleView;
    private IconFontTextView headerLeftButtonTv;
    private FrameLayout headerLeftButton;
    private IconFontTextView headerRightIcon;
    private ImageView headerRightIconImg;
    private ShapeTvTextView headerRightShapeTv;
    private FrameLayout contentRoot;
    /**
     * Captured the first time the toolbar is hidden, so that showing the toolbar again restores
     * the content container's original placement instead of the full-screen params.
     */
    private ViewGroup.LayoutParams originalContentLayoutParams;


    /**
     * Starts at 0, so the first back press is always more than 2000 ms after it and only shows the
     * hint.
     */
    protected long lastBackPressTime;

    /**
     * Consulted only when getLayoutId returns 0 or less; returning null leaves the content
     * container empty.
     */
    protected Fragment createFragment() {
        return null;
    }

    protected boolean isStatusBarTransparent() {
        return false;
    }

    /**
     * A positive id is inflated into the content container and takes precedence over
     * createFragment.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Returning null hides the toolbar and makes the content fill the screen.
     */
    protected abstract TitleBarOptions buildTitleBar(TitleBarOptions.Builder builder);

    /**
     * Header views are looked up only on the non-null path. Until options have been applied once,
     * headerLeftButton stays null, which keeps postInvalidateToolBar and hideLeftNavBtnView as
     * no-ops.
     */
    private void updateTitleBar(TitleBarOptions titleBarOptions) {
        MethodTracer.i(1283);
        toolbar = findViewById(R.id.toolbar);

        if (titleBarOptions == null) {
            toolbar.setVisibility(View.GONE);
            // Saved only once, before the first replacement, so repeated hides never overwrite the
            // original params with the MATCH_PARENT ones.
            if (originalContentLayoutParams == null) {
                originalContentLayoutParams = findViewById(R.id.fl_content_root).getLayoutParams();
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.topMargin = 0;
            setContentLayoutParams(layoutParams);
            MethodTracer.o(1283);
            return;
        }

        headerLeftButton = findViewById(R.id.header_left_button);
        headerRightIcon = findViewById(R.id.header_right_icon);
        titleView = findViewById(R.id.header_title);
        headerLeftButtonTv = findViewById(R.id.header_left_button_tv);
        headerRightIconImg = findViewById(R.id.header_right_icon_img);
        headerRightShapeTv = findViewById(R.id.header_right_shape_tv);

        toolbar.setVisibility(View.VISIBLE);
        // Puts back the params saved on an earlier hide. On first display, nothing has been saved
        // and the XML params stay.
        if (originalContentLayoutParams != null) {
            findViewById(R.id.fl_content_root).setLayoutParams(originalContentLayoutParams);
        }


        headerLeftButtonTv.setText(titleBarOptions.leftText);
        headerLeftButtonTv.setTextColor(titleBarOptions.leftTextColor);
        // Without a custom listener, the left button acts as back and reports the click and its
        // handling time to CobraClickReport.
        headerLeftButton.setOnClickListener(titleBarOptions.leftClickListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(1461);
                long proxyStartMs = SystemClock.elapsedRealtime();
                onBackPressed();
                CobraClickReport.report(v, SystemClock.elapsedRealtime() - proxyStartMs, 0);
                MethodTracer.o(1461);
            }
        } : titleBarOptions.leftClickListener);
        if (!TextUtils.isEmpty(titleBarOptions.rightIconText)) {
            headerRightIcon.setText(titleBarOptions.rightIconText);
            // One rightClickListener is shared by the icon text, the image and the shape text, and
            // each is shown independently, so more than one right-side control can appear at once.
            headerRightIcon.setOnClickListener(titleBarOptions.rightClickListener);
            headerRightIcon.setVisibility(View.VISIBLE);
        } else {
            headerRightIcon.setVisibility(View.GONE);
        }

        if (titleBarOptions.rightImageRes != 0) {
            headerRightIconImg.setVisibility(View.VISIBLE);
            headerRightIconImg.setImageResource(titleBarOptions.rightImageRes);
            headerRightIconImg.setOnClickListener(titleBarOptions.rightClickListener);
        } else {
            headerRightIconImg.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(titleBarOptions.rightShapeText)) {
            headerRightShapeTv.setVisibility(View.VISIBLE);
            headerRightShapeTv.setText(titleBarOptions.rightShapeText);

            // With no listener given, the shape text keeps whatever listener it already had, while
            // the icon and image above take the null directly.
            if (titleBarOptions.rightClickListener != null) {
                headerRightShapeTv.setOnClickListener(titleBarOptions.rightClickListener);
            }
        } else {
            headerRightShapeTv.setVisibility(View.GONE);
        }

        titleView.setText(titleBarOptions.title);
        titleView.setTextColor(titleBarOptions.titleColor);

        toolbar.setBackgroundColor(titleBarOptions.backgroundColor);
        setSupportActionBar(toolbar);
        // The toolbar's built-in title is turned off so only the custom header_title view shows
        // text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        MethodTracer.o(1283);
    }

    /**
     * 第二次按返回键（两秒内）才退出，否则只提示
     */
    protected void handleDoubleBackExit() {
        MethodTracer.i(1294);
        // Example: a press at time t shows the hint and records t. A press at t+1500 gives 1500,
        // which is not above 2000, so the activity exits. A press at t+2500 shows the hint again
        // and records the new time. A gap of exactly 2000 ms also exits.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.showToast(this, getResources().getString(R.string.exit_tost));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // The host's finish entry activity is started before the normal back handling. Any
            // exception from super.onBackPressed is logged, not rethrown.
            canFinish();
            try {
                super.onBackPressed();
            } catch (Exception e) {
                Logz.e(e);
            }
        }
        MethodTracer.o(1294);
    }

    protected void canFinish() {
        MethodTracer.i(1297);
        // The intent comes from the host module service, which must be registered by this point or
        // this call fails.
        startActivity(ModuleServiceUtil.HostService.hostModuleService.getFinishEntryPointActivity(this));
        MethodTracer.o(1297);
    }

    public void hideLeftNavBtnView() {
        MethodTracer.i(1291);
        // Null until updateTitleBar has run with non-null options.
        if (headerLeftButton != null) {
            headerLeftButton.setVisibility(View.GONE);
        }
        MethodTracer.o(1291);
    }

    /**
     * 上下文信息传递
     */
    protected void initData(Bundle savedInstanceState){}

    /** This screen builds its views and data in its own onCreate steps. */
    @Override
    protected void initView() {}

    /**
     * Empty; subclasses load their data through the Bundle overload, which onCreate calls.
     */
    @Override
    protected void initData() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MethodTracer.i(1276);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pp_root);
        if (isStatusBarTransparent()) {
            CommonStatusBarUtil.setStatusBarTransparent(this);
        }
        // Data is loaded before buildTitleBar, so the title bar can depend on it.
        initData(savedInstanceState);
        updateTitleBar(buildTitleBar(TitleBarOptions.Builder.create()));
        // A positive layout id wins; the fragment path runs only when getLayoutId returns 0 or
        // less.
        if (getLayoutId() > 0) {
            ViewGroup container = findViewById(R.id.fl_content_root);
            getLayoutInflater().inflate(getLayoutId(), container, true);
        } else {
            fragment = createFragment();
            if (fragment != null) {
                // The transaction is only scheduled. commitAllowingStateLoss does not throw if
                // state was already saved, so the fragment's views are not yet in place when
                // ButterKnife binds below.
                getSupportFragmentManager().beginTransaction().add(R.id.fl_content_root, fragment, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        }
        // Binding comes last so it sees the toolbar and any layout inflated into the content
        // container.
        unbinder = ButterKnife.bind(this);
        MethodTracer.o(1276);
    }

    @Override
    protected void onDestroy() {
        MethodTracer.i(1280);
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
        MethodTracer.o(1280);
    }

    /**
     * Updates only the left button, title and background; does nothing until updateTitleBar has
     * run with options.
     */
    public void postInvalidateToolBar(TitleBarOptions titleBarOptions) {
        MethodTracer.i(1290);
        // Both fields are set only after updateTitleBar has run with options. Unlike
        // updateTitleBar, the right-side controls and toolbar visibility are left unchanged.
        if (toolbar == null || headerLeftButton == null) {
            MethodTracer.o(1290);
            return;
        }

        headerLeftButtonTv.setText(titleBarOptions.leftText);
        headerLeftButtonTv.setTextColor(titleBarOptions.leftTextColor);
        headerLeftButton.setOnClickListener(titleBarOptions.leftClickListener == null ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(1573);
                long proxyStartMs = SystemClock.elapsedRealtime();
                onBackPressed();
                CobraClickReport.report(v, SystemClock.elapsedRealtime() - proxyStartMs, 0);
                MethodTracer.o(1573);
            }
        } : titleBarOptions.leftClickListener);

        titleView.setText(titleBarOptions.title);
        titleView.setTextColor(titleBarOptions.titleColor);

        toolbar.setBackgroundColor(titleBarOptions.backgroundColor);
        MethodTracer.o(1290);
    }

    /**
     * Rebuilds the whole title bar. Passing null hides the toolbar and expands the content, and
     * passing options later shows it again.
     */
    public void reloadTitleBar(TitleBarOptions titleBarOptions) {
        MethodTracer.i(1289);
        updateTitleBar(titleBarOptions);
        MethodTracer.o(1289);
    }

    protected void setContentLayoutParams(FrameLayout.LayoutParams layoutParams) {
        MethodTracer.i(1292);
        // A null argument is ignored and the current params stay.
        if (layoutParams == null) {
            MethodTracer.o(1292);
            return;
        }

        // The content container is looked up once and then reused.
        if (contentRoot == null) {
            contentRoot = (FrameLayout) findViewById(R.id.fl_content_root);
        }

        contentRoot.setLayoutParams(layoutParams);
        MethodTracer.o(1292);
    }

    protected void setContentBackgroundColor(int color) {
        MethodTracer.i(1300);
        // Looked up on every call rather than reusing contentRoot, and skipped if the view is not
        // present.
        ViewGroup contentGroup = (ViewGroup) findViewById(R.id.fl_content_root);
        if (contentGroup != null) {
            contentGroup.setBackgroundColor(color);
        }
        MethodTracer.o(1300);
    }
}
