/*
 * Binds the background-setting confirmation layer: two PPButtons and three text views under a
 * ConstraintLayout root. Only bind creates an instance. It looks up the five children in order,
 * throws a NullPointerException naming the first missing id, and otherwise passes them to the
 * private constructor. getRoot returns the root through getRootLayout between MethodTracer calls.
 */
package com.zalnera.social.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.social.R;

/**
 * 背景设置 确认浮层
 */
public final class SocialChatBgSetConfirmBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final PPButton btnCancel;
    @NonNull
    public final PPButton btnConfirm;
    @NonNull
    public final AppCompatTextView tvBgName;
    @NonNull
    public final AppCompatTextView tvConfirmTitle;
    @NonNull
    public final AppCompatTextView tvTips;

    /**
     * The parameter btnConfirmg is stored in the btnConfirm field; bind supplies the view found
     * under R.id.btnConfrim.
     */
    private SocialChatBgSetConfirmBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull PPButton btnCancel,
        @NonNull PPButton btnConfirmg,
        @NonNull AppCompatTextView tvBgName,
        @NonNull AppCompatTextView tvConfirmTitle,
        @NonNull AppCompatTextView tvTips
    ) {
        this.rootLayout = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirmg;
        this.tvBgName = tvBgName;
        this.tvConfirmTitle = tvConfirmTitle;
        this.tvTips = tvTips;
    }

    /**
     * Returns the same ConstraintLayout as getRootLayout, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(27370);

        ConstraintLayout constraintLayout = getRootLayout();

        MethodTracer.o(27370);
        return constraintLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * rootView must be a ConstraintLayout; the cast in the constructor call runs only after all
     * five lookups succeed.
     */
    @NonNull
    public static SocialChatBgSetConfirmBinding bind(@NonNull View rootView) {
        MethodTracer.i(27369);
        // A missing child view leaves the block with its id still set.
        int id;
        missingId: {
            id = R.id.btnCancel;
            PPButton btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // The field is btnConfirm but the lookup id is R.id.btnConfrim; renaming the id in the
            // layout requires this line to change with it.
            id = R.id.btnConfrim;
            PPButton btnConfrim = ViewBindings.findChildViewById(rootView, id);
            if (btnConfrim == null) {
                break missingId;
            }

            id = R.id.tvBgName;
            AppCompatTextView tvBgName = ViewBindings.findChildViewById(rootView, id);
            if (tvBgName == null) {
                break missingId;
            }

            id = R.id.tvConfirmTitle;
            AppCompatTextView tvConfirmTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirmTitle == null) {
                break missingId;
            }

            id = R.id.tvTips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            // The two PPButtons and the three text views share types, so swapping arguments here
            // would still compile but bind fields to the wrong views.
            SocialChatBgSetConfirmBinding result = new SocialChatBgSetConfirmBinding((ConstraintLayout) rootView,
                btnCancel, btnConfrim, tvBgName, tvConfirmTitle, tvTips);
            MethodTracer.o(27369);
            return result;
        }
        // Resolves the id left by the failed lookup into its resource name for the message; the
        // exit trace runs before the throw.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(27369);
        throw e;
    }

}
