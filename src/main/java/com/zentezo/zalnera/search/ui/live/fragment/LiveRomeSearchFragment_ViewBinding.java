/*
 * Binds the live search screen's history panel, search text field, history delete button and view
 * pager into its fragment. A click on the delete button is sent through a debounced listener to
 * onClearButtonClick. unbind clears the four fragment fields, removes that listener and releases
 * the delete view. Calling unbind again throws.
 */
package com.zentezo.zalnera.search.ui.live.fragment;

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
import com.dorvinia.cylavik.commonbusiness.base.views.SearchHistoryView;

public class LiveRomeSearchFragment_ViewBinding implements Unbinder {
    private LiveRomeSearchFragment target;

    /**
     * Holds the delete view so its listener can be removed in unbind. It is null after a
     * successful unbind.
     */
    private View viewSource;

    @UiThread
    public LiveRomeSearchFragment_ViewBinding(final LiveRomeSearchFragment target, View source) {
        this.target = target;

        // Each required lookup throws IllegalStateException, quoting this field text, when the id
        // is absent or the view's type does not match.
        target.mSearchHistoryView = Utils.findRequiredViewAsType(source, R.id.search_history_view, "field 'mSearchHistoryView'", SearchHistoryView.class);
        target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_history_edittext, "field 'mSearchEdit'", EditText.class);
        // The description names both the field and the method because this one view serves as the
        // button field and as the click source.
        viewSource = Utils.findRequiredView(source, R.id.search_history_delete, "field 'historyDeleteBtn' and method 'onClearButtonClick'");
        target.historyDeleteBtn = Utils.castView(viewSource, R.id.search_history_delete, "field 'historyDeleteBtn'", IconFontTextView.class);
        // The listener keeps a reference to the final target, so it has to be detached on unbind.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MethodTracer.i(89481);
                target.onClearButtonClick();
                MethodTracer.o(89481);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.search_viewpager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(89532);
        LiveRomeSearchFragment target = this.target;
        // This guard makes unbind a one-time call. It also protects the viewSource access below,
        // which is null after the first run.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(89532);
            throw illegalStateException;
        }
        this.target = null;

        target.mSearchHistoryView = null;
        target.mSearchEdit = null;
        target.historyDeleteBtn = null;
        target.mViewPager = null;

        // The delete view may outlive the fragment's binding. Clearing its listener removes the
        // path back to the fragment.
        viewSource.setOnClickListener(null);
        viewSource = null;
        MethodTracer.o(89532);
    }
}
