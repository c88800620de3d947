/*
 * Binds the views of the network-checker screen layout, whose root must be a LinearLayout. The
 * one-argument inflate delegates to the three-argument form with no parent. That form inflates
 * without attaching, optionally adds the result to the parent itself, and passes the new root to
 * bind. bind looks up seven required children in a fixed order, building the binding when all
 * exist and otherwise throwing a NullPointerException that names the first missing id. Each method
 * pairs MethodTracer.i and MethodTracer.o under its own id, closing it before returning or
 * throwing.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

/**
 * Every field is set once from bind's lookups and stays non-null for the binding's lifetime.
 */
public final class UserOtherActivityNetCheckerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView deviceStyle;

    @NonNull
    public final Header header;

    @NonNull
    public final Button netCheckerCheckBtn;

    @NonNull
    public final TextView netCheckerContent;

    @NonNull
    public final Button netCheckerEffectBtn;

    @NonNull
    public final Button netCheckerReportBtn;

    @NonNull
    public final Button netCheckerSpeedBtn;

    /**
     * Private, so instances exist only after bind has found all seven views.
     */
    private UserOtherActivityNetCheckerBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceStyle,
            @NonNull Header header, @NonNull Button netCheckerCheckBtn, @NonNull TextView netCheckerContent,
            @NonNull Button netCheckerEffectBtn, @NonNull Button netCheckerReportBtn,
            @NonNull Button netCheckerSpeedBtn) {
        this.rootView = rootView;
        this.deviceStyle = deviceStyle;
        this.header = header;
        this.netCheckerCheckBtn = netCheckerCheckBtn;
        this.netCheckerContent = netCheckerContent;
        this.netCheckerEffectBtn = netCheckerEffectBtn;
        this.netCheckerReportBtn = netCheckerReportBtn;
        this.netCheckerSpeedBtn = netCheckerSpeedBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Delegates to getRootLayout and widens its LinearLayout to the View type the ViewBinding
        // interface declares.
        MethodTracer.i(106355);
        LinearLayout root = getRootLayout();
        MethodTracer.o(106355);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static UserOtherActivityNetCheckerBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(106352);
        // A null parent and false mean the view is created detached, and placing it is left to the
        // caller.
        UserOtherActivityNetCheckerBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(106352);
        return inflate;
    }

    @NonNull
    public static UserOtherActivityNetCheckerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(106353);
        // Inflating with attach set to false still lets parent supply layout parameters, while
        // attaching is done by hand on the next line only when attachToParent is true.
        View root = inflater.inflate(R.layout.user_other_activity_net_checker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserOtherActivityNetCheckerBinding bind = bind(root);
        MethodTracer.o(106353);
        return bind;
    }

    @NonNull
    public static UserOtherActivityNetCheckerBinding bind(@NonNull View rootView) {
        MethodTracer.i(106354);
        int id;
        // Each lookup first stores its id so that a break leaves id pointing at the missing view;
        // for instance, if header is absent, id is R.id.header and the message below names that
        // resource.
        missingId: {
            id = R.id.device_style;
            TextView deviceStyle = ViewBindings.findChildViewById(rootView, id);
            if (deviceStyle == null) {
                break missingId;
            }
            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            id = R.id.net_checker_check_btn;
            Button netCheckerCheckBtn = ViewBindings.findChildViewById(rootView, id);
            if (netCheckerCheckBtn == null) {
                break missingId;
            }
            id = R.id.net_checker_content;
            TextView netCheckerContent = ViewBindings.findChildViewById(rootView, id);
            if (netCheckerContent == null) {
                break missingId;
            }
            id = R.id.net_checker_effect_btn;
            Button netCheckerEffectBtn = ViewBindings.findChildViewById(rootView, id);
            if (netCheckerEffectBtn == null) {
                break missingId;
            }
            id = R.id.net_checker_report_btn;
            Button netCheckerReportBtn = ViewBindings.findChildViewById(rootView, id);
            if (netCheckerReportBtn == null) {
                break missingId;
            }
            id = R.id.net_checker_speed_btn;
            Button netCheckerSpeedBtn = ViewBindings.findChildViewById(rootView, id);
            if (netCheckerSpeedBtn == null) {
                break missingId;
            }
            // The cast runs only after all seven lookups succeed, so a root that is not a
            // LinearLayout fails here with a ClassCastException rather than with the missing-view
            // error.
            UserOtherActivityNetCheckerBinding userOtherActivityNetCheckerBinding = new UserOtherActivityNetCheckerBinding((LinearLayout) rootView,
                    deviceStyle, header, netCheckerCheckBtn, netCheckerContent, netCheckerEffectBtn,
                    netCheckerReportBtn, netCheckerSpeedBtn);
            MethodTracer.o(106354);
            return userOtherActivityNetCheckerBinding;
        }
        // getResourceName turns the integer id into a readable "package:id/name" string for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(106354);
        throw exception;
    }
}
