/*
 * Connects a small text row's content text, right icon, right text and right click layout to the
 * row's fields. A debounced listener on that layout calls onViewClicked. unbind nulls the four
 * fields and removes the listener, and calling it again throws. With the one-argument constructor,
 * views are searched within the row itself.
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

public class ListSmallTextView_ViewBinding implements Unbinder {
    private ListSmallTextView target;

    /**
     * The right click layout's view, needed later to detach its listener.
     */
    private View viewSource;

    @UiThread
    public ListSmallTextView_ViewBinding(ListSmallTextView target) {
        this(target, target);
    }

    @UiThread
    public ListSmallTextView_ViewBinding(final ListSmallTextView target, View source) {
        this.target = target;

        target.txvContent = Utils.findRequiredViewAsType(source, R.id.txv_content, "field 'txvContent'", TextView.class);
        target.txvRightIcon = Utils.findRequiredViewAsType(source, R.id.txv_right_icon, "field 'txvRightIcon'", IconFontTextView.class);
        target.txvRightText = Utils.findRequiredViewAsType(source, R.id.txv_right_text, "field 'txvRightText'", TextView.class);
        // The view is found untyped because it doubles as a field and a click source. castView
        // then demands a LinearLayout.
        viewSource = Utils.findRequiredView(source, R.id.view_right_click_layout, "field 'viewRightClickLayout' and method 'onViewClicked'");
        target.viewRightClickLayout = Utils.castView(viewSource, R.id.view_right_click_layout, "field 'viewRightClickLayout'", LinearLayout.class);
        // A debounced listener, so a rapid second tap does not call onViewClicked again.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                MethodTracer.i(89602);
                target.onViewClicked();
                MethodTracer.o(89602);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MethodTracer.i(87894);
        ListSmallTextView target = this.target;
        // The null target is the released state. Repeating unbind throws here instead of failing
        // on the nulled viewSource.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            MethodTracer.o(87894);
            throw illegalStateException;
        }
        this.target = null;

        target.txvContent = null;
        target.txvRightIcon = null;
        target.txvRightText = null;
        target.viewRightClickLayout = null;

        // Removing the listener drops the click area's hold on the row.
        viewSource.setOnClickListener(null);
        viewSource = null;
        MethodTracer.o(87894);
    }
}
