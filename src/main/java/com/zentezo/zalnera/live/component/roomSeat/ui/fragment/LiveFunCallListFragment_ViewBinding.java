/*
 * Binds the views of a LiveFunCallListFragment layout into the fragment's fields and wires the
 * call button to the fragment's onCallMicroClick handler. unbind reverses both steps. The
 * constructor looks up every view under the given source root, so that root must already be
 * inflated, and the fragment must not read a bound field before this runs. The binder holds the
 * target and the button view between the two calls. unbind nulls the fragment fields, detaches the
 * listener and can succeed only once per binder.
 */
package com.zentezo.zalnera.live.component.roomSeat.ui.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunCallListFragment_ViewBinding implements Unbinder {
    private LiveFunCallListFragment target;

    /**
     * Holds the same view the listener was set on, so unbind can detach that listener after the
     * fragment's field has been cleared.
     */
    private View callMicroButtonView;

    @UiThread
    public LiveFunCallListFragment_ViewBinding(final LiveFunCallListFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the field if the id is missing
        // from the layout or the view has another type, so a layout change fails here and not
        // later on use.
        target.mLoadRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.client_call_micro_recycler_view, "field 'mLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.live_call_list_loading, "field 'mLoadingView'", AVLoadingIndicatorView.class);
        // One lookup serves both the field and the click handler, which is why the description
        // string names both for the error message.
        view = Utils.findRequiredView(source, R.id.client_call_micro_btn, "field 'mCallBtn' and method 'onCallMicroClick'");
        target.mCallBtn = Utils.castView(view, R.id.client_call_micro_btn, "field 'mCallBtn'", ShapeTvTextView.class);
        callMicroButtonView = view;
        // The debouncing listener ignores clicks that arrive before it has re-enabled itself, so a
        // fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                MethodTracer.i(67777);
                // castParam casts the clicked view to TextView because onCallMicroClick takes that
                // type; a wrong type throws IllegalStateException that names both methods.
                target.onCallMicroClick(Utils.castParam(clickedView, "doClick", 0, "onCallMicroClick", 0, TextView.class));
                MethodTracer.o(67777);
            }
        });
        target.mCallTip = Utils.findRequiredViewAsType(source, R.id.client_call_micro_tip, "field 'mCallTip'", TextView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(92763);
        LiveFunCallListFragment target = this.target;
        // A second unbind finds target already null and throws, so each binder is released exactly
        // once.
        if (target == null) {
            IllegalStateException e = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(92763);
            throw e;
        }
        // The target is cleared before the fields are touched, so any later unbind call fails the
        // check above.
        this.target = null;

        target.mLoadRecyclerLayout = null;
        target.mLoadingView = null;
        target.mCallBtn = null;
        target.mCallTip = null;
        target.mEmptyLayout = null;

        callMicroButtonView.setOnClickListener(null);
        callMicroButtonView = null;

        MethodTracer.o(92763);
    }
}
