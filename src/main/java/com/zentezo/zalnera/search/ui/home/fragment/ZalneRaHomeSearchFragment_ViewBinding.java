/*
 * Connects the home search screen's views and two click handlers to its fragment. The constructor
 * finds the search text field, a ViewStub, the history delete button and the history list under
 * the given root, and stores each in the fragment. It adds debounced listeners that pass clicks on
 * the delete and cancel views to the fragment's handler methods. The two clicked views stay in
 * fields so that unbind can detach their listeners after clearing the fragment's fields. unbind
 * works only once.
 */
package com.zentezo.zalnera.search.ui.home.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class ZalneRaHomeSearchFragment_ViewBinding implements Unbinder {
    private ZalneRaHomeSearchFragment target;

    /**
     * The delete view, kept so unbind can remove its click listener.
     */
    private View viewSource;

    /**
     * The cancel view is not stored in the fragment, so unbind detaches its listener through this
     * field alone.
     */
    private View viewSource1;

    @UiThread
    public ZalneRaHomeSearchFragment_ViewBinding(final ZalneRaHomeSearchFragment target, View source) {
        this.target = target;

        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_history_edittext, "field 'mSearchEdit'", EditText.class);
        target.mSearchContentStub = Utils.findRequiredViewAsType(source, R.id.viewstub_search_layout, "field 'mSearchContentStub'", ViewStub.class);
        // The view is fetched untyped first because it is used both as a field and as a click
        // source. castView then checks that it is an IconFontTextView.
        viewSource = Utils.findRequiredView(source, R.id.search_history_delete, "field 'historyDeleteBtn' and method 'onClearButtonClick'");
        target.historyDeleteBtn = Utils.castView(viewSource, R.id.search_history_delete, "field 'historyDeleteBtn'", IconFontTextView.class);
        // ButterKnife's debouncing listener ignores quick repeat clicks, so a double tap calls
        // onClearButtonClick once.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MethodTracer.i(90015);
                target.onClearButtonClick();
                MethodTracer.o(90015);
            }
        });
        target.mHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'mHistoryRv'", RecyclerView.class);
        // Only the cancel click handler needs this view, so it gets no typed cast and no fragment
        // field.
        viewSource1 = Utils.findRequiredView(source, R.id.tv_live_search_cancel_button, "method 'onCancelButtonClick'");
        viewSource1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MethodTracer.i(89891);
                target.onCancelButtonClick();
                MethodTracer.o(89891);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(89906);
        ZalneRaHomeSearchFragment target = this.target;
        // Reaching this point a second time would otherwise fail later on the null viewSource. The
        // check throws a clear "already cleared" error first.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(89906);
            throw illegalStateException;
        }
        this.target = null;

        target.mSearchEdit = null;
        target.mSearchContentStub = null;
        target.historyDeleteBtn = null;
        target.mHistoryRv = null;

        // Removing the listeners drops their captured reference to the fragment, so the views no
        // longer keep it reachable.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        MethodTracer.o(89906);
    }
}
