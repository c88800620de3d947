/*
 * Binds the relation-declaration editing layout to typed references. bind takes a root the caller
 * has already inflated, finds nine children by id and gives them to the private constructor. The
 * children are the cancel and confirm buttons, the edit container, the declaration edit field, the
 * back icon, the tip, title and word-count texts, and the top background. Lookups run in a fixed
 * order and stop at the first missing view, which is reported by resource name in a
 * NullPointerException. The class only binds, so callers inflate the layout themselves and pass
 * its root.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class UserProfileDialogRelationEditDeclarationBinding implements ViewBinding {
    @NonNull
    public final IconFontTextView backButton;

    @NonNull
    public final PPButton cancelButton;

    @NonNull
    public final PPButton confirmButton;

    @NonNull
    public final AppCompatEditText declarationEditText;

    @NonNull
    public final ConstraintLayout editContainer;

    @NonNull
    public final TextView editDeclarationTipText;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View topBgView;

    @NonNull
    public final TextView wordCountText;

    /**
     * Private, so every instance comes from bind with all ten references checked as non-null. The
     * parameter order matters: cancelButton and confirmButton are both PPButton, and titleText,
     * wordCountText and editDeclarationTipText are all TextView. Swapping positions here or in the
     * call from bind would compile yet bind the wrong views.
     */
    private UserProfileDialogRelationEditDeclarationBinding(@NonNull ConstraintLayout rootLayout, @NonNull PPButton cancelButton, @NonNull PPButton confirmButton, @NonNull ConstraintLayout editContainer, @NonNull AppCompatEditText declarationEditText, @NonNull IconFontTextView backButton, @NonNull TextView editDeclarationTipText, @NonNull TextView titleText, @NonNull TextView wordCountText, @NonNull View topBgView) {
        this.rootLayout = rootLayout;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.editContainer = editContainer;
        this.declarationEditText = declarationEditText;
        this.backButton = backButton;
        this.editDeclarationTipText = editDeclarationTipText;
        this.titleText = titleText;
        this.wordCountText = wordCountText;
        this.topBgView = topBgView;
    }

    /**
     * Each failed null check drops straight to the throw at the end, with id still set to the view
     * that was not found. If btnCancel and btnConfirm exist but clEditContainer does not, the
     * message names clEditContainer, and no later lookups run.
     */
    @NonNull
    public static UserProfileDialogRelationEditDeclarationBinding bind(@NonNull View rootView) {
        MethodTracer.i(34244);
        // id is declared outside the nested checks so that the throw after them can read whichever
        // id was tried last.
        int id = R.id.btnCancel;
        PPButton cancelButton = ViewBindings.findChildViewById(rootView, id);
        if (cancelButton != null) {
            id = R.id.btnConfirm;
            PPButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton != null) {
                id = R.id.clEditContainer;
                ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
                if (editContainer != null) {
                    id = R.id.etDeclaration;
                    AppCompatEditText declarationEditText = ViewBindings.findChildViewById(rootView, id);
                    if (declarationEditText != null) {
                        id = R.id.iftvBack;
                        IconFontTextView backButton = ViewBindings.findChildViewById(rootView, id);
                        if (backButton != null) {
                            id = R.id.tvEditDeclarationTip;
                            TextView editDeclarationTipText = ViewBindings.findChildViewById(rootView, id);
                            if (editDeclarationTipText != null) {
                                id = R.id.tvTitle;
                                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                if (titleText != null) {
                                    id = R.id.tvWordCount;
                                    TextView wordCountText = ViewBindings.findChildViewById(rootView, id);
                                    if (wordCountText != null) {
                                        id = R.id.viewTopBg;
                                        View topBgView = ViewBindings.findChildViewById(rootView, id);
                                        if (topBgView != null) {
                                            // The root cast to ConstraintLayout happens only once
                                            // all nine children are found. A root of another type
                                            // then fails with ClassCastException rather than the
                                            // missing-view exception.
                                            UserProfileDialogRelationEditDeclarationBinding binding = new UserProfileDialogRelationEditDeclarationBinding((ConstraintLayout) rootView, cancelButton, confirmButton, editContainer, declarationEditText, backButton, editDeclarationTipText, titleText, wordCountText, topBgView);
                                            MethodTracer.o(34244);
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Built only when a lookup returned null. The resource name, not the raw integer, goes
        // into the message.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        // Called before the throw, so MethodTracer.o follows the MethodTracer.i at the start of
        // bind on the failure path as well as on success.
        MethodTracer.o(34244);
        throw e;
    }

    /**
     * The value is the rootView passed to bind, typed as ConstraintLayout.
     */
    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same object as getRootLayout, but as a plain View to satisfy ViewBinding.
        MethodTracer.i(34245);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(34245);
        return root;
    }

}
