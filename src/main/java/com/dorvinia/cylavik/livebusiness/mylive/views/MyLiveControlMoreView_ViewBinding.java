/*
 * Copies two grid views from the inflated layout into the fields of a MyLiveControlMoreView when
 * constructed, and nulls those fields again in unbind.
 */
package com.dorvinia.cylavik.livebusiness.mylive.views;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvinia.cylavik.common.base.views.widget.ControlMoreGridView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * 直播 更多操作布局绑定
 */
public class MyLiveControlMoreView_ViewBinding implements Unbinder {

    private MyLiveControlMoreView target;

    /**
     * Runs the lookups right away, so the layout must already hold both ids;
     * findRequiredViewAsType throws if either view is missing or is not a ControlMoreGridView.
     */
    @UiThread
    public MyLiveControlMoreView_ViewBinding(MyLiveControlMoreView target, View source) {
        this.target = target;

        target.mGridView = Utils.findRequiredViewAsType(source, R.id.ive_control_more_grid_view, "field 'mGridView'", ControlMoreGridView.class);
        target.mOprationTwoGridView = Utils.findRequiredViewAsType(source, R.id.opration_two_grid_view, "field 'mOprationTwoGridView'", ControlMoreGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLiveControlMoreView target = this.target;
        // The target is cleared before the fields, so a second unbind finds null here and throws
        // instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mGridView = null;
        target.mOprationTwoGridView = null;
    }
}
