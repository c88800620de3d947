package com.dorvinia.cylavik.network.checker;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public class NetConnToServerFailActivity_ViewBinding implements Unbinder {
    private NetConnToServerFailActivity activity;
    private View startCheckView;

    @UiThread
    public NetConnToServerFailActivity_ViewBinding(NetConnToServerFailActivity activity) {
        // Binds against the window's decor view, so the views must already be in the activity's
        // content hierarchy.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NetConnToServerFailActivity_ViewBinding(final NetConnToServerFailActivity activity, View source) {
        this.activity = activity;
        // findRequiredView fails with an exception naming the field if the id is missing from the
        // layout.
        activity.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", Header.class);
        View view = Utils.findRequiredView(source, R.id.tv_start_check, "field 'tvStartCheck' and method 'onClick'");
        activity.tvStartCheck = Utils.castView(view, R.id.tv_start_check, "field 'tvStartCheck'", TextView.class);
        // Kept so unbind can detach the click listener from the same view.
        startCheckView = view;
        // The debouncing listener drops rapid repeat clicks before they reach activity.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                MethodTracer.i(129);
                activity.onClick(v);
                MethodTracer.o(129);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(1064);
        NetConnToServerFailActivity mActivity = activity;
        // A second unbind throws; the tracer block is closed first so begin and end stay paired.
        if (activity == null) {
            MethodTracer.o(1064);
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views, so any later call sees the bindings as already released.
        activity = null;
        mActivity.mHeader = null;
        mActivity.tvStartCheck = null;
        startCheckView.setOnClickListener(null);
        startCheckView = null;
        MethodTracer.o(1064);
    }
}
