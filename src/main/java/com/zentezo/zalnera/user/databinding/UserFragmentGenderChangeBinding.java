/*
 * Binds the six required child views of a ConstraintLayout-rooted layout by resource ID and
 * exposes them as final public fields. bind looks the views up in a fixed order, one nested check
 * per view, and builds the binding only when every lookup succeeds. The first view that is not
 * found makes it throw a NullPointerException naming that ID. getRoot returns the root through
 * getRootLayout, and each traced method pairs MethodTracer.i with MethodTracer.o under the same
 * number on every exit path.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zentezo.zalnera.user.R;
import com.zalnera.component.ui.widget.PPIconFontTextView;

public final class UserFragmentGenderChangeBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final PPIconFontTextView closeButton;

    public final PPButton confirmButton;

    public final PPButton femaleButton;

    public final PPButton maleButton;

    public final AppCompatTextView hintText;

    public final AppCompatTextView titleText;

    private UserFragmentGenderChangeBinding(
        ConstraintLayout rootView,
        PPIconFontTextView closeButton,
        PPButton confirmButton,
        PPButton femaleButton,
        PPButton maleButton,
        AppCompatTextView hintText,
        AppCompatTextView titleText
    ) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.femaleButton = femaleButton;
        this.maleButton = maleButton;
        this.hintText = hintText;
        this.titleText = titleText;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, because the success path casts it.
     * Another root type finds all six children and then fails with ClassCastException instead of
     * the missing-view error.
     */
    public static UserFragmentGenderChangeBinding bind(View rootView) {
        MethodTracer.i(34118);
        // id is reassigned before each lookup so that, when a check fails, it still holds the ID
        // of the view that was not found. For example, a missing btnFemale leaves id at
        // R.id.btnFemale, so the message below names that view and not btnClose.
        int id = R.id.btnClose;
        PPIconFontTextView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton != null) {
            id = R.id.btnConfirm;
            PPButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = R.id.btnFemale;
                PPButton femaleButton = ViewBindings.findChildViewById(rootView, id);
                if (femaleButton != null) {
                    id = R.id.btnMale;
                    PPButton maleButton = ViewBindings.findChildViewById(rootView, id);
                    if (maleButton != null) {
                        id = R.id.tvHint;
                        AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
                        if (hintText != null) {
                            id = R.id.tvTitle;
                            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                            if (titleText != null) {
                              UserFragmentGenderChangeBinding binding = new UserFragmentGenderChangeBinding((ConstraintLayout) rootView, closeButton, confirmButton, femaleButton, maleButton, hintText, titleText);
                              MethodTracer.o(34118);
                              return binding;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the stored integer ID
        // into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit trace is recorded before throwing, so the entry call at the top stays matched
        // on the failure path as well.
        MethodTracer.o(34118);
        throw nullPointerException;
    }

    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34119);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(34119);
        return root;
    }
}
