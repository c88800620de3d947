/*
 * Hosts the home search screen, whose content comes from a single ZalneRaHomeSearchFragment
 * returned by createFragment. The screen opens and closes with a vertical slide:
 * toZalneRaHomeSearch starts it with a bottom-to-top enter animation, and finish plays a
 * top-to-bottom exit. The activity returns 0 for its layout id and null for its presenter and
 * toolbar. The status bar is made translucent before the base onCreate runs.
 */
package com.zentezo.zalnera.search.ui.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.R;
import com.zentezo.zalnera.search.ui.home.fragment.ZalneRaHomeSearchFragment;
import com.dorvinia.cylavik.common.base.utils.CommonStatusBarUtil;
import com.zentezo.zalnera.component.AbstractComponent;
import com.dorvinia.cylavik.commonbusiness.base.views.ToolBarBuilder;
import com.dorvinia.cylavik.commonbusiness.base.views.activitys.AbstractZalneRaActivity;

public class ZalneRaHomeSearchActivity extends AbstractZalneRaActivity {

    private void setupStatusBar() {
        MethodTracer.i(36020);
        CommonStatusBarUtil.setTranslucentStatusBarDefault(this);
        CommonStatusBarUtil.setTranslucentStatusBar(ZalneRaHomeSearchActivity.this, true);
        MethodTracer.o(36020);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    public static void toZalneRaHomeSearch(Activity activity) {
        MethodTracer.i(36016);
        activity.startActivity(new Intent(activity, ZalneRaHomeSearchActivity.class));
        // Must follow startActivity to replace the default transition for this launch; no_anim
        // keeps the caller still while the search screen slides up.
        activity.overridePendingTransition(R.anim.enter_bottomtotop, R.anim.no_anim);
        MethodTracer.o(36016);
    }

    @Nullable
    @Override
    protected AbstractComponent.IPresenter createPresenter() {
        return null;
    }

    @Nullable
    @Override
    protected ToolBarBuilder buildToolBar(ToolBarBuilder.Builder builder) {
        return null;
    }

    @NonNull
    @Override
    protected Fragment createFragment() {
        MethodTracer.i(36021);
        ZalneRaHomeSearchFragment fragment = ZalneRaHomeSearchFragment.newInstance();
        MethodTracer.o(36021);
        return fragment;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        MethodTracer.i(36017);
        // Runs before super.onCreate, so the status bar style is applied before the base
        // activity's own creation work.
        setupStatusBar();
        super.onCreate(savedInstanceState);
        MethodTracer.o(36017);
    }


    @Override
    public void onBackPressed() {
        MethodTracer.i(36018);
        super.onBackPressed();
        MethodTracer.o(36018);
    }

    @Override
    public void finish() {
        MethodTracer.i(36019);
        super.finish();
        // Called after super.finish so the slide-down exit replaces the default closing
        // transition.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_toptobottom);
        MethodTracer.o(36019);
    }
}
