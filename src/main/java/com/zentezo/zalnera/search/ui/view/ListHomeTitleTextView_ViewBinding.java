/*
 * Binds a title row's content text, right-side icon, right-side text and right click area into the
 * row view. A debounced click on that area calls onViewClicked. unbind clears the fields and
 * detaches the listener, and only one call succeeds. The single-argument constructor looks up
 * children inside the row itself.
 */
package com.zentezo.zalnera.search.ui.view;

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
import com.zentezo.zalnera.search.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public class ListHomeTitleTextView_ViewBinding implements Unbinder {
    private ListHomeTitleTextView target;

    /**
     * The clickable right-side layout, kept so unbind can remove its listener.
     */
    private View viewSource;

    @UiThread
    public ListHomeTitleTextView_ViewBinding(ListHomeTitleTextView target) {
        this(target, target);
    }

    @UiThread
    public ListHomeTitleTextView_ViewBinding(final ListHomeTitleTextView target, View source) {
        this.target = target;

        target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
        target.txvRightIcon = Utils.findRequiredViewAsType(source, R.id.txv_right_icon, "field 'txvRightIcon'", IconFontTextView.class);
        target.txvRightText = Utils.findRequiredViewAsType(source, R.id.txv_right_text, "field 'txvRightText'", TextView.class);
        // The same view is the viewRightClickLayout field and the click source. It is looked up
        // untyped and then cast to LinearLayout.
        viewSource = Utils.findRequiredView(source, R.id.view_right_click_layout, "field 'viewRightClickLayout' and method 'onViewClicked'");
        target.viewRightClickLayout = Utils.castView(viewSource, R.id.view_right_click_layout, "field 'viewRightClickLayout'", LinearLayout.class);
        // The anonymous listener captures the final target, and repeat clicks in quick succession
        // are suppressed.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MethodTracer.i(90079);
                target.onViewClicked();
                MethodTracer.o(90079);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(87268);
        ListHomeTitleTextView target = this.target;
        // Guards against a second unbind. The first run nulls both target and viewSource.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(87268);
            throw illegalStateException;
        }
        this.target = null;

        target.txvContent = null;
        target.txvRightIcon = null;
        target.txvRightText = null;
        target.viewRightClickLayout = null;

        // Clearing the listener stops the click area from keeping the row reachable through the
        // captured target.
        viewSource.setOnClickListener(null);
        viewSource = null;
        MethodTracer.o(87268);
    }
}
