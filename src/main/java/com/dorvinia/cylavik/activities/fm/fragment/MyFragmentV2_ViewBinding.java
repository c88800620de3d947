/*
 * Looks up five views of a MyFragmentV2 inside the given root and stores them in the fragment's
 * fields, then nulls them all in unbind. Only one constructor exists, so the caller always
 * supplies the root view. This is usually the fragment's inflated layout. A second unbind throws
 * because the stored fragment reference has already been cleared.
 */
package com.dorvinia.cylavik.activities.fm.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import zalnera.kotlin.my.weiget.MyMenuListView;

/**
 * 我的
 */

public class MyFragmentV2_ViewBinding implements Unbinder {
    private MyFragmentV2 fragment;

    /**
     * Every lookup is required, so a root that lacks any of these ids fails here rather than
     * leaving a field null.
     */
    @UiThread
    public MyFragmentV2_ViewBinding(MyFragmentV2 fragment, View source) {
        this.fragment = fragment;

        fragment.rvMenuList = Utils.findRequiredViewAsType(source, R.id.rvMenuList, "field 'rvMenuList'", MyMenuListView.class);
        // This view and the status background panel are fetched without a type check, so their
        // fields only need to accept a plain View.
        fragment.settingView = Utils.findRequiredView(source, R.id.header_setting, "field 'settingView'");
        fragment.iconScale = Utils.findRequiredViewAsType(source, R.id.icon_scale, "field 'iconScale'", IconFontTextView.class);
        fragment.rlStatusBar = Utils.findRequiredViewAsType(source, R.id.rl_status_bar, "field 'rlStatusBar'", RelativeLayout.class);
        fragment.statusBgPanel = Utils.findRequiredView(source, R.id.status_bg_panel, "field 'statusBgPanel'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(1482);
        MyFragmentV2 fragment = this.fragment;
        // A null reference means unbind already ran once; the tracer is closed before throwing so
        // entry and exit stay paired.
        if (fragment == null)
        {
            MethodTracer.o(1482);
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.fragment = null;

        fragment.rvMenuList =null;
        fragment.settingView =null;
        fragment.iconScale =null;
        fragment.rlStatusBar =null;
        fragment.statusBgPanel = null;
        MethodTracer.o(1482);
    }
}
