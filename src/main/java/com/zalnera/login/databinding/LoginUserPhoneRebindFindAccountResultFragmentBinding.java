/*
 * Resolves seven required views under a ConstraintLayout root into a binding, among them two
 * PPButtons, a ShapeableImageView and three TextViews. The static bind method tries each id in
 * sequence and stops at the first null. It then throws a NullPointerException that carries the
 * resource name of the id it stopped on. A complete set goes to the private constructor, whose
 * final fields then stay fixed for the binding's life. getRoot returns the root through
 * getRootLayout.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.login.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class LoginUserPhoneRebindFindAccountResultFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final PPButton findAccountBackBtn;
    @NonNull
    public final PPButton findAccountResultNextBtn;
    @NonNull
    public final TextView findAccountResultTipsTv;
    @NonNull
    public final TextView findAccountResultTv;
    @NonNull
    public final Header header;
    @NonNull
    public final ShapeableImageView ivAccountAvatar;
    @NonNull
    public final TextView tvAccountName;

    /**
     * The two PPButton parameters come first and share a type, so their order here and in bind is
     * the only thing keeping findAccountBackBtn and findAccountResultNextBtn from being swapped.
     */
    private LoginUserPhoneRebindFindAccountResultFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull PPButton findAccountBackBtn,
                                                                 @NonNull PPButton findAccountResultNextBtn,
                                                                 @NonNull TextView findAccountResultTipsTv,
                                                                 @NonNull TextView findAccountResultTv, @NonNull Header header,
                                                                 @NonNull ShapeableImageView ivAccountAvatar,
                                                                 @NonNull TextView tvAccountName) {
        this.rootView = rootView;
        this.findAccountBackBtn = findAccountBackBtn;
        this.findAccountResultNextBtn = findAccountResultNextBtn;
        this.findAccountResultTipsTv = findAccountResultTipsTv;
        this.findAccountResultTv = findAccountResultTv;
        this.header = header;
        this.ivAccountAvatar = ivAccountAvatar;
        this.tvAccountName = tvAccountName;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        ConstraintLayout root;
        root = this.rootView;
        return root;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot and getRootLayout return the same ConstraintLayout object. The only differences
        // are the static return type and the tracer pair with number 29186.
        MethodTracer.i(29186);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(29186);
        return root;
    }

    @NonNull
    public static LoginUserPhoneRebindFindAccountResultFragmentBinding bind(@NonNull View rootView) {
        // Number 29185 is passed again to MethodTracer.o on both the success exit and the failure
        // exit.
        MethodTracer.i(29185);
        int id;
        // id is assigned before each lookup, so leaving the block leaves the failing id behind.
        // For a root missing only tvAccountName, the first six lookups pass and the message names
        // tvAccountName.
        missingId: {
            id = R.id.findAccountBackBtn;
            PPButton findAccountBackBtn = ViewBindings.findChildViewById(rootView, id);
            if (findAccountBackBtn == null) {
                break missingId;
            }

            id = R.id.findAccountResultNextBtn;
            PPButton findAccountResultNextBtn = ViewBindings.findChildViewById(rootView, id);
            if (findAccountResultNextBtn == null) {
                break missingId;
            }

            id = R.id.findAccountResultTipsTv;
            TextView findAccountResultTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (findAccountResultTipsTv == null) {
                break missingId;
            }

            id = R.id.findAccountResultTv;
            TextView findAccountResultTv = ViewBindings.findChildViewById(rootView, id);
            if (findAccountResultTv == null) {
                break missingId;
            }

            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ivAccountAvatar;
            // ShapeableImageView comes from the Material library. The lookup yields it as that
            // type only if the view under this id is one; otherwise the assignment throws
            // ClassCastException.
            ShapeableImageView ivAccountAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAccountAvatar == null) {
                break missingId;
            }

            id = R.id.tvAccountName;
            TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountName == null) {
                break missingId;
            }

            LoginUserPhoneRebindFindAccountResultFragmentBinding bind = new LoginUserPhoneRebindFindAccountResultFragmentBinding(
                    (ConstraintLayout) rootView, findAccountBackBtn, findAccountResultNextBtn,
                    findAccountResultTipsTv, findAccountResultTv, header,
                    ivAccountAvatar, tvAccountName);
            MethodTracer.o(29185);
            return bind;
        }
        // Only a break reaches here, so id is always one of the seven lookup ids, and
        // getResourceName resolves it to a full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(29185);
        throw nullPointerException;
    }
}
