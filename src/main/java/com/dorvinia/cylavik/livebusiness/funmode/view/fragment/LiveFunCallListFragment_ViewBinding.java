/*
 * Binds the call-list fragment's views and its call button click by id, and undoes that in unbind.
 * The constructor fills the fragment's four view fields and keeps the button view so that unbind
 * can remove its listener.
 */
package com.dorvinia.cylavik.livebusiness.funmode.view.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.views.widget.lodingview.AVLoadingIndicatorView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.common.base.views.widget.swipeviews.RefreshLoadRecyclerLayout;
import com.dorvinia.cylavik.livebusiness.R;

public class LiveFunCallListFragment_ViewBinding implements Unbinder {
    private LiveFunCallListFragment target;

    private View callBtnView;

    @UiThread
    public LiveFunCallListFragment_ViewBinding(final LiveFunCallListFragment target, View source) {
        this.target = target;

        View view;
        target.mLoadRecyclerLayout = Utils.findRequiredViewAsType(source, R.id.client_call_micro_recycler_view, "field 'mLoadRecyclerLayout'", RefreshLoadRecyclerLayout.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.live_call_list_loading, "field 'mLoadingView'", AVLoadingIndicatorView.class);
        view = Utils.findRequiredView(source, R.id.client_call_micro_btn, "field 'mCallBtn' and method 'onCallMicroClick'");
        target.mCallBtn = Utils.castView(view, R.id.client_call_micro_btn, "field 'mCallBtn'", ShapeTvTextView.class);
        callBtnView = view;
        // The debouncing listener drops rapid repeat clicks, and instrumentation enter and exit
        // calls wrap the fragment's onCallMicroClick, which gets the clicked view cast to
        // TextView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onCallMicroClick(Utils.castParam(v, "doClick", 0, "onCallMicroClick", 0, TextView.class));
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.ll_empty_layout, "field 'mEmptyLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveFunCallListFragment target = this.target;
        // Clearing target before nulling the fields makes a second unbind throw instead of
        // silently running again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLoadRecyclerLayout = null;
        target.mLoadingView = null;
        target.mCallBtn = null;
        target.mEmptyLayout = null;

        // Removing the listener releases the anonymous class that still holds the fragment.
        callBtnView.setOnClickListener(null);
        callBtnView = null;
    }
}
