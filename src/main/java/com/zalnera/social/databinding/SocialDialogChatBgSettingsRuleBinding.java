/*
 * Binds the background settings rule dialog: one PPButton and six TextViews under a
 * ConstraintLayout root. Only bind builds an instance. It looks up all seven children by id in a
 * fixed order, stops at the first missing one and throws a NullPointerException with that id's
 * resource name, and otherwise passes them to the private constructor. getRoot returns the root
 * through getRootLayout, between MethodTracer enter and exit calls sharing one number.
 */
package com.zalnera.social.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.social.R;

/**
 * 背景设置 显示 规则说明弹窗
 */
public final class SocialDialogChatBgSettingsRuleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final PPButton btnKnown;
    @NonNull
    public final TextView tvBgSettingsRule;
    @NonNull
    public final TextView tvBgSettingsRuleDesc;
    @NonNull
    public final TextView tvGetRule;
    @NonNull
    public final TextView tvGetRuleDesc;
    @NonNull
    public final TextView tvPriorityRule;
    @NonNull
    public final TextView tvPriorityRuleDesc;

    /**
     * Six parameters share the TextView type, so bind must pass them in exactly this order; a swap
     * would compile and leave fields pointing at the wrong views.
     */
    private SocialDialogChatBgSettingsRuleBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull PPButton btnKnown,
        @NonNull TextView tvBgSettingsRule,
        @NonNull TextView tvBgSettingsRuleDesc,
        @NonNull TextView tvGetRule,
        @NonNull TextView tvGetRuleDesc,
        @NonNull TextView tvPriorityRule,
        @NonNull TextView tvPriorityRuleDesc
    ) {
        this.rootLayout = rootView;
        this.btnKnown = btnKnown;
        this.tvBgSettingsRule = tvBgSettingsRule;
        this.tvBgSettingsRuleDesc = tvBgSettingsRuleDesc;
        this.tvGetRule = tvGetRule;
        this.tvGetRuleDesc = tvGetRuleDesc;
        this.tvPriorityRule = tvPriorityRule;
        this.tvPriorityRuleDesc = tvPriorityRuleDesc;
    }

    /**
     * Plain accessor with no tracing; getRoot wraps it.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * rootView must be a ConstraintLayout; the cast in the constructor call runs only after all
     * seven lookups succeed, so a wrong root class surfaces as ClassCastException, not as a
     * missing view.
     */
    @NonNull
    public static SocialDialogChatBgSettingsRuleBinding bind(@NonNull View rootView) {
        MethodTracer.i(27389);

        // A missing child view leaves the block with its id still set.
        int id;
        // Order of lookup: btnKnown, then the six text views. For example, if only tvGetRule is
        // absent, id holds R.id.tvGetRule at the throw.
        missingId: {
            id = R.id.btnKnown;
            PPButton btnKnown = ViewBindings.findChildViewById(rootView, id);
            if (btnKnown == null) {
                break missingId;
            }

            id = R.id.tvBgSettingsRule;
            TextView tvBgSettingsRule = ViewBindings.findChildViewById(rootView, id);
            if (tvBgSettingsRule == null) {
                break missingId;
            }

            id = R.id.tvBgSettingsRuleDesc;
            TextView tvBgSettingsRuleDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvBgSettingsRuleDesc == null) {
                break missingId;
            }

            id = R.id.tvGetRule;
            TextView tvGetRule = ViewBindings.findChildViewById(rootView, id);
            if (tvGetRule == null) {
                break missingId;
            }

            id = R.id.tvGetRuleDesc;
            TextView tvGetRuleDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGetRuleDesc == null) {
                break missingId;
            }

            id = R.id.tvPriorityRule;
            TextView tvPriorityRule = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityRule == null) {
                break missingId;
            }

            id = R.id.tvPriorityRuleDesc;
            TextView tvPriorityRuleDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvPriorityRuleDesc == null) {
                break missingId;
            }

            // Reached only when no lookup broke out of the block; arguments follow the
            // constructor's parameter order.
            SocialDialogChatBgSettingsRuleBinding result = new SocialDialogChatBgSettingsRuleBinding((ConstraintLayout) rootView,
                btnKnown, tvBgSettingsRule, tvBgSettingsRuleDesc, tvGetRule, tvGetRuleDesc,
                tvPriorityRule, tvPriorityRuleDesc);
            MethodTracer.o(27389);
            return result;
        }
        // Converts the id left by the failed lookup into its full resource name; an id unknown to
        // these resources would make getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace before throwing so the failure path pairs with the MethodTracer.i call
        // at entry.
        MethodTracer.o(27389);
        throw e;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same object as getRootLayout, widened to View.
        MethodTracer.i(27390);

        ConstraintLayout rootLayout = getRootLayout();

        MethodTracer.o(27390);
        return rootLayout;
    }
}
