/*
 * Binds SoundCardError's three TextViews from a source view and wires the try-again view's click
 * to onTryAgainClick through a debouncing listener, bracketed by click instrumentation calls.
 * unbind clears the fields and the listener. It can run only once, because target is nulled first
 * and a second call throws IllegalStateException.
 */
package com.dorvinia.cylavik.activebusiness.common.views.widget;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;

public class SoundCardError_ViewBinding implements Unbinder {
    private SoundCardError target;

    private View tryAgainView;

    @UiThread
    public SoundCardError_ViewBinding(SoundCardError target, View source) {
        this.target = target;

        target.tvErrorTitle = Utils.findRequiredViewAsType(source, R.id.tv_error_title, "field 'tvErrorTitle'", TextView.class);
        target.tvErrorIcon = Utils.findRequiredViewAsType(source, R.id.tv_error_icon, "field 'tvErrorIcon'", TextView.class);
        View view;
        // A single lookup serves both the field and the click handler, and the description names
        // both in the error raised when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_try_again, "field 'tvText' and method 'onTryAgainClick'");
        target.tvText = Utils.castView(view, R.id.tv_try_again, "field 'tvText'", TextView.class);
        // The reference is kept so that unbind can remove the click listener.
        tryAgainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The enter and exit calls surround the handler, so time spent in onTryAgainClick
                // falls inside the instrumented click.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onTryAgainClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SoundCardError target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvErrorTitle = null;
        target.tvErrorIcon = null;
        target.tvText = null;

        tryAgainView.setOnClickListener(null);
        tryAgainView = null;
    }
}
