/*
 * Binds the home search fragment's views and click handlers in Butter Knife style. The constructor
 * finds the search history view, the text field, the content stub and the delete button in the
 * source view, stores them on the fragment, and wires the delete and cancel buttons to
 * onClearButtonClick and onCancelButtonClick through debouncing listeners. The two clickable views
 * are also kept here so unbind can detach their listeners. The constructor must run on the UI
 * thread before the fragment reads those fields, and unbind clears every reference and may be
 * called only once.
 */
package com.zentezo.zalnera.ui.home.fragments;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.zalnera.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.AddFriendsSearchHistoryView;

public class ZalneRaHomeSearchFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value is how unbind detects that the bindings were already
     * cleared.
     */
    private ZalneRaHomeSearchFragment target;
    private View cancelButtonView;
    private View historyDeleteView;

    @UiThread
    public ZalneRaHomeSearchFragment_ViewBinding(final ZalneRaHomeSearchFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.mSearchHistoryView = (AddFriendsSearchHistoryView) Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'mSearchHistoryView'", AddFriendsSearchHistoryView.class);
        target.mSearchEdit = (EditText) Utils.findRequiredViewAsType(source, R.id.search_history_edittext, "field 'mSearchEdit'", EditText.class);
        target.mSearchContentStub = (ViewStub) Utils.findRequiredViewAsType(source, R.id.viewstub_search_layout, "field 'mSearchContentStub'", ViewStub.class);
        // The delete button is looked up once and serves both the field and the click binding, so
        // the error text names both.
        View view = Utils.findRequiredView(source, R.id.search_history_delete, "field 'historyDeleteBtn' and method 'onClearButtonClick'");
        target.historyDeleteBtn = (IconFontTextView) Utils.castView(view, R.id.search_history_delete, "field 'historyDeleteBtn'", IconFontTextView.class);
        this.historyDeleteView = view;
        // Each tap runs the fragment callback between the instrumentation enter and exit calls,
        // and the debouncing base drops repeat taps that arrive before it re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onClearButtonClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_live_search_cancel_button, "method 'onCancelButtonClick'");
        this.cancelButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onCancelButtonClick();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZalneRaHomeSearchFragment target = this.target;
        // A second unbind fails here instead of reaching the view fields below, which the first
        // call already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mSearchHistoryView = null;
        target.mSearchEdit = null;
        target.mSearchContentStub = null;
        target.historyDeleteBtn = null;
        // Removing the listener lets the view drop the anonymous listener, which holds the
        // fragment through the captured target.
        this.historyDeleteView.setOnClickListener(null);
        this.historyDeleteView = null;
        this.cancelButtonView.setOnClickListener(null);
        this.cancelButtonView = null;
    }
}
