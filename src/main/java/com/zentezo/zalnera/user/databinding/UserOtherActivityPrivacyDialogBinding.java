/*
 * Inflates the user_other_activity_privacy_dialog layout and binds its five required views: a
 * scroll view, its tip text, a button and two text views, under a FrameLayout root. The calls
 * chain inflate, then inflateAndAttach, then bind, so every creation path ends in the same ID
 * lookups. bind throws a NullPointerException naming the first ID it cannot find. Each traced
 * method closes its MethodTracer.i call with MethodTracer.o before it returns or throws.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zentezo.zalnera.user.R;

public final class UserOtherActivityPrivacyDialogBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final ScrollView tipScrollView;

    public final TextView tipText;

    public final PPButton knowButton;

    public final TextView noAgreeExitText;

    public final TextView privacyTitleText;

    private UserOtherActivityPrivacyDialogBinding(
        FrameLayout rootView,
        ScrollView tipScrollView,
        TextView tipText,
        PPButton knowButton,
        TextView noAgreeExitText,
        TextView privacyTitleText
    ) {
        this.rootView = rootView;
        this.tipScrollView = tipScrollView;
        this.tipText = tipText;
        this.knowButton = knowButton;
        this.noAgreeExitText = noAgreeExitText;
        this.privacyTitleText = privacyTitleText;
    }

    /**
     * Shortcut for standalone inflation: it passes no parent and no attachment to
     * inflateAndAttach.
     */
    public static UserOtherActivityPrivacyDialogBinding inflate(LayoutInflater inflater) {
        MethodTracer.i(34136);
        UserOtherActivityPrivacyDialogBinding binding = inflateAndAttach(inflater, null, false);
        MethodTracer.o(34136);
        return binding;
    }

    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    public static UserOtherActivityPrivacyDialogBinding inflateAndAttach(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(34137);
        // Inflating with attachToRoot false returns the layout's own root. With true, the inflater
        // would return the parent, and bind would search the wrong view. The parent is still
        // passed so the inflater can build layout params for it.
        View root = inflater.inflate(R.layout.user_other_activity_privacy_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserOtherActivityPrivacyDialogBinding binding = bind(root);
        MethodTracer.o(34137);
        return binding;
    }

    /**
     * rootView must be a FrameLayout, since the success path casts it after all five lookups.
     */
    public static UserOtherActivityPrivacyDialogBinding bind(View rootView) {
        MethodTracer.i(34138);
        // id is overwritten before every lookup, so a failure leaves it on the missing view. For
        // example, an absent tv_know leaves id at R.id.tv_know.
        int id = R.id.sv_tip;
        ScrollView tipScrollView = ViewBindings.findChildViewById(rootView, id);
        if (tipScrollView != null) {
            id = R.id.tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText != null) {
                id = R.id.tv_know;
                PPButton knowButton = ViewBindings.findChildViewById(rootView, id);
                if (knowButton != null) {
                    id = R.id.tv_no_agree_exit;
                    TextView noAgreeExitText = ViewBindings.findChildViewById(rootView, id);
                    if (noAgreeExitText != null) {
                        id = R.id.tvPrivacyTitle;
                        TextView privacyTitleText = ViewBindings.findChildViewById(rootView, id);
                        if (privacyTitleText != null) {
                          UserOtherActivityPrivacyDialogBinding binding = new UserOtherActivityPrivacyDialogBinding((FrameLayout) rootView, tipScrollView, tipText, knowButton, noAgreeExitText, privacyTitleText);
                          MethodTracer.o(34138);
                          return binding;
                        }
                    }
                }
            }
        }
        // Runs only after a null lookup. The exception message carries the full resource name of
        // that ID.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace is written before throwing so the entry call stays matched on this path.
        MethodTracer.o(34138);
        throw nullPointerException;
    }

    public FrameLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34139);
        FrameLayout root = getRootLayout();
        MethodTracer.o(34139);
        return root;
    }
}
