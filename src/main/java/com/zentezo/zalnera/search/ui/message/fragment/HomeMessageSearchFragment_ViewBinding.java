/*
 * Wires the message search screen's add-friends history view, search text field, history delete
 * button and view pager into the fragment. The constructor also sends delete-button clicks through
 * a debounced listener to onClearButtonClick. unbind then nulls the fragment's fields, detaches
 * that listener and forgets the delete view. It can do this only once.
 */
package com.zentezo.zalnera.search.ui.message.fragment;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.AddFriendsSearchHistoryView;

public class HomeMessageSearchFragment_ViewBinding implements Unbinder {
    private HomeMessageSearchFragment target;

    /**
     * The delete button view, kept for detaching its listener during unbind.
     */
    private View viewSource;

    @UiThread
    public HomeMessageSearchFragment_ViewBinding(final HomeMessageSearchFragment target, View source) {
        this.target = target;

        // The history view must be an AddFriendsSearchHistoryView. A different view type or a
        // missing id makes construction throw.
        target.mSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'mSearchHistoryView'", AddFriendsSearchHistoryView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_history_edittext, "field 'mSearchEdit'", EditText.class);
        // This is an untyped lookup shared by the button field and the click handler. The castView
        // call on the next line enforces the IconFontTextView type.
        viewSource = Utils.findRequiredView(source, R.id.search_history_delete, "field 'historyDeleteBtn' and method 'onClearButtonClick'");
        target.historyDeleteBtn = Utils.castView(viewSource, R.id.search_history_delete, "field 'historyDeleteBtn'", IconFontTextView.class);
        // Debouncing stops a fast double tap from clearing the history twice in a row.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MethodTracer.i(88709);
                target.onClearButtonClick();
                MethodTracer.o(88709);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(87031);
        HomeMessageSearchFragment target = this.target;
        // A repeated unbind lands here and throws. Without this check it would reach the null
        // viewSource below.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(87031);
            throw illegalStateException;
        }
        this.target = null;

        target.mSearchHistoryView = null;
        target.mSearchEdit = null;
        target.historyDeleteBtn = null;
        target.mViewPager = null;

        // Detaching the listener releases its captured fragment reference.
        viewSource.setOnClickListener(null);
        viewSource = null;
        MethodTracer.o(87031);
    }
}
