/*
 * Connects the tv_start_check view of NetConnToServerFailActivity to the activity's onClick method
 * and later disconnects it. The one-argument constructor binds against the activity window's decor
 * view; the two-argument one looks up the view, keeps it and installs a debouncing click listener.
 * unbind may run only once: it clears the listener and both references, and a second call throws
 * IllegalStateException.
 */
package com.dorvinia.cylavik.network.checker;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;

public class NetConnToServerFailActivity_ViewBinding implements Unbinder {
    private NetConnToServerFailActivity activity;
    private View startCheckView;

    @UiThread
    public NetConnToServerFailActivity_ViewBinding(NetConnToServerFailActivity activity) {
        // The decor view is the search root, so the layout must already be in the window when this
        // runs.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public NetConnToServerFailActivity_ViewBinding(final NetConnToServerFailActivity activity, View source) {
        this.activity = activity;
        // findRequiredView fails with an exception naming the method if the id is missing from the
        // layout.
        View view = Utils.findRequiredView(source, R.id.tv_start_check, "method 'onClick'");
        startCheckView = view;
        // Butter Knife's debouncing listener drops clicks that arrive in quick succession, so a
        // rapid double tap reaches onClick once.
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
        // A null activity marks bindings that were already released.
        if (activity == null) {
            MethodTracer.o(1064);
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;
        // Removing the listener drops the view's hold on the anonymous listener, which references
        // the activity.
        startCheckView.setOnClickListener(null);
        startCheckView = null;
        MethodTracer.o(1064);
    }
}
