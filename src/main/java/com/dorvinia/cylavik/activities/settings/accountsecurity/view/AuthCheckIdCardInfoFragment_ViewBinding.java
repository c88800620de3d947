/*
 * Connects AuthCheckIdCardInfoFragment's fields to views in its inflated layout and sends clicks
 * on the three step buttons to onViewClicked. The constructor looks up each required view by id,
 * casts it into the fragment's field, and attaches a debouncing listener to the clickable ones.
 * unbind reverses this: it nulls the fragment's fields, detaches the listeners, and marks the
 * binding as cleared.
 */
package com.dorvinia.cylavik.activities.settings.accountsecurity.view;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.common.base.views.widget.InterpretEditLineItem;

public class AuthCheckIdCardInfoFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind and doubles as the cleared flag, which makes a second unbind fail
     * fast.
     */
    private AuthCheckIdCardInfoFragment target;
    /**
     * These three fields keep the views that received listeners, so unbind can detach them without
     * going through the target.
     */
    private View viewEditNextStep;
    private View viewEditNextStep2;
    private View viewEditNextEditNext;

    @UiThread
    public AuthCheckIdCardInfoFragment_ViewBinding(final AuthCheckIdCardInfoFragment target, View source) {
        this.target = target;

        View view;
        // The description string is used in the exception that ButterKnife raises when the id is
        // missing from the layout or has the wrong type.
        view = Utils.findRequiredView(source, R.id.edit_next_step, "field 'mEditNextStep' and method 'onViewClicked'");
        target.mEditNextStep = Utils.castView(view, R.id.edit_next_step, "field 'mEditNextStep'", TextView.class);
        viewEditNextStep = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
        // itself on the next posted frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The enter and exit calls bracket the handler so the NBS agent can time each
                // click.
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_next_step2, "field 'mEditNextStep2' and method 'onViewClicked'");
        target.mEditNextStep2 = Utils.castView(view, R.id.edit_next_step2, "field 'mEditNextStep2'", TextView.class);
        viewEditNextStep2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // These views have no click handler, so each is only looked up and cast in one step.
        target.mEditIdentityName = Utils.findRequiredViewAsType(source, R.id.edit_identity_name, "field 'mEditIdentityName'", InterpretEditLineItem.class);
        target.mEditIdentityIdCardNum = Utils.findRequiredViewAsType(source, R.id.edit_identity_id_card_num, "field 'mEditIdentityIdCardNum'", InterpretEditLineItem.class);
        target.mEditLayout = Utils.findRequiredViewAsType(source, R.id.edit_layout, "field 'mEditLayout'", LinearLayout.class);
        target.mButtonsLayout = Utils.findRequiredViewAsType(source, R.id.buttons_layout, "field 'mButtonsLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.edit_next_edit_next, "field 'mEditNextEditNext' and method 'onViewClicked'");
        target.mEditNextEditNext = Utils.castView(view, R.id.edit_next_edit_next, "field 'mEditNextEditNext'", TextView.class);
        viewEditNextEditNext = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                NBSActionInstrumentation.onClickEventEnter(p0, this);
                target.onViewClicked(p0);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying to a local first lets the field be nulled at once, while the fields below are
        // still cleared through the copy.
        AuthCheckIdCardInfoFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEditNextStep = null;
        target.mEditNextStep2 = null;
        target.mEditIdentityName = null;
        target.mEditIdentityIdCardNum = null;
        target.mEditLayout = null;
        target.mButtonsLayout = null;
        target.mEditNextEditNext = null;

        // Removing the listeners drops the anonymous classes' reference to the fragment, so a view
        // that outlives the binding no longer forwards clicks.
        viewEditNextStep.setOnClickListener(null);
        viewEditNextStep = null;
        viewEditNextStep2.setOnClickListener(null);
        viewEditNextStep2 = null;
        viewEditNextEditNext.setOnClickListener(null);
        viewEditNextEditNext = null;
    }
}
