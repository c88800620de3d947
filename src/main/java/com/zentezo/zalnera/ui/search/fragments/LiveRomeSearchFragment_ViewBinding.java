/*
 * Wires LiveRomeSearchFragment's annotated fields to views in an inflated layout and routes clicks
 * on the delete view to onClearButtonClick. The constructor does every lookup in one pass and
 * unbind reverses it; unbind may run only once per binding. Each lookup uses ButterKnife's
 * required-view helpers, which throw if the id is absent or the view has the wrong type.
 */
package com.zentezo.zalnera.ui.search.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.zalnera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.SearchHistoryView;

public class LiveRomeSearchFragment_ViewBinding implements Unbinder {
    private LiveRomeSearchFragment target;

    /**
     * Kept so unbind can detach the click listener after the fragment's own field has been nulled.
     */
    private View searchHistoryDeleteView;

    @UiThread
    public LiveRomeSearchFragment_ViewBinding(final LiveRomeSearchFragment target, View source) {
        this.target = target;

        View view;
        target.mSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'mSearchHistoryView'", SearchHistoryView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_history_edittext, "field 'mSearchEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.search_history_delete, "field 'historyDeleteBtn' and method 'onClearButtonClick'");
        target.historyDeleteBtn = Utils.castView(view, R.id.search_history_delete, "field 'historyDeleteBtn'", IconFontTextView.class);
        searchHistoryDeleteView = view;
        // DebouncingOnClickListener filters rapid repeat clicks; the instrumentation enter and
        // exit calls bracket the handler so the click is measured around onClearButtonClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                NBSActionInstrumentation.onClickEventEnter(clickedView, this);
                target.onClearButtonClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveRomeSearchFragment target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no views, which is why setDeleteButtonVisible checks its
        // field for null.
        target.mSearchHistoryView = null;
        target.mSearchEdit = null;
        target.historyDeleteBtn = null;
        target.mViewPager = null;

        searchHistoryDeleteView.setOnClickListener(null);
        searchHistoryDeleteView = null;
    }
}
