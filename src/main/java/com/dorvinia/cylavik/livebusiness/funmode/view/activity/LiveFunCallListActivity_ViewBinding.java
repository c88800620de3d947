/*
 * Connects LiveFunCallListActivity to its layout: it looks up the panel, tab title view, pager and
 * container by id, stores them in the activity's fields, and makes a click on the container call
 * onClose. unbind reverses this and may be called only once.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.funmode.view.widget.LiveFunDialogTabTitleView;

public class LiveFunCallListActivity_ViewBinding implements Unbinder {
    private LiveFunCallListActivity target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View containerView;

    @UiThread
    public LiveFunCallListActivity_ViewBinding(
            final LiveFunCallListActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when a view is missing or has another type, so a layout
        // without these ids fails at bind time.
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_live_fun_dialog_layout, "field 'mContentLayout'", LinearLayout.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.live_entmode_tablayout, "field 'mTabLayout'", LiveFunDialogTabTitleView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.fun_container, "field 'viewContainer' and method 'onClose'");
        target.viewContainer = Utils.castView(view, R.id.fun_container, "field 'viewContainer'", FrameLayout.class);
        containerView = view;
        // The debouncing listener ignores repeated clicks in quick succession, so a double tap
        // calls onClose once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClose();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFunCallListActivity target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentLayout = null;
        target.mTabLayout = null;
        target.mViewPager = null;
        target.viewContainer = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}
