/*
 * Binds the views of an already inflated ConstraintLayout tree. The static bind method looks up
 * eight required children by resource id in a fixed order. Only when all are found does it pass
 * them with the root to the private constructor, so every public field of a returned binding
 * refers to a found view. If any lookup fails, bind throws a NullPointerException naming the first
 * missing id instead of returning a partial binding. getRoot and getRootLayout both hand back the
 * same root, the first typed as View for the ViewBinding contract and the second as
 * ConstraintLayout.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.login.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;

public final class LoginUserPhoneRebindFaceVerifyFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final PPButton faceVerifyBtn;
    @NonNull
    public final ImageView faceVerifyIv;
    @NonNull
    public final TextView faceVerifyTipsTv;
    @NonNull
    public final TextView faceVerifyTv;
    @NonNull
    public final Header header;
    @NonNull
    public final LinearLayout llPrivacy;
    @NonNull
    public final CheckBox privacyCb;
    @NonNull
    public final TextView tvBottomProtocol;

    /**
     * Only bind calls this constructor, after it has checked each argument against null, so the
     * fields need no further checks.
     */
    private LoginUserPhoneRebindFaceVerifyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull PPButton faceVerifyBtn,
                                                          @NonNull ImageView faceVerifyIv, @NonNull TextView faceVerifyTipsTv,
                                                          @NonNull TextView faceVerifyTv, @NonNull Header header,
                                                          @NonNull LinearLayout llPrivacy, @NonNull CheckBox privacyCb,
                                                          @NonNull TextView tvBottomProtocol) {
        this.rootView = rootView;
        this.faceVerifyBtn = faceVerifyBtn;
        this.faceVerifyIv = faceVerifyIv;
        this.faceVerifyTipsTv = faceVerifyTipsTv;
        this.faceVerifyTv = faceVerifyTv;
        this.header = header;
        this.llPrivacy = llPrivacy;
        this.privacyCb = privacyCb;
        this.tvBottomProtocol = tvBottomProtocol;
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
        // These entry and exit tracer calls share the number 29178, which differs from the 29177
        // used by bind.
        MethodTracer.i(29178);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(29178);
        return root;
    }

    @NonNull
    public static LoginUserPhoneRebindFaceVerifyFragmentBinding bind(@NonNull View rootView) {
        // Every path out of bind, the return and the throw, first calls MethodTracer.o with this
        // same number.
        MethodTracer.i(29177);
        int id;
        // Each step stores the id before looking it up, so after a break the id variable still
        // holds the id that failed. With faceVerifyIv and header both absent, the lookups stop at
        // faceVerifyIv and the message names it.
        missingId: {
            id = R.id.faceVerifyBtn;
            // findChildViewById searches only beneath rootView, not rootView itself, and returns
            // null when nothing matches.
            PPButton faceVerifyBtn = ViewBindings.findChildViewById(rootView, id);
            if (faceVerifyBtn == null) {
                break missingId;
            }

            id = R.id.faceVerifyIv;
            ImageView faceVerifyIv = ViewBindings.findChildViewById(rootView, id);
            if (faceVerifyIv == null) {
                break missingId;
            }

            id = R.id.faceVerifyTipsTv;
            TextView faceVerifyTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (faceVerifyTipsTv == null) {
                break missingId;
            }

            id = R.id.faceVerifyTv;
            TextView faceVerifyTv = ViewBindings.findChildViewById(rootView, id);
            if (faceVerifyTv == null) {
                break missingId;
            }

            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.llPrivacy;
            LinearLayout llPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (llPrivacy == null) {
                break missingId;
            }

            id = R.id.privacyCb;
            CheckBox privacyCb = ViewBindings.findChildViewById(rootView, id);
            if (privacyCb == null) {
                break missingId;
            }

            id = R.id.tv_bottom_protocol;
            TextView tvBottomProtocol = ViewBindings.findChildViewById(rootView, id);
            if (tvBottomProtocol == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; any other view type makes this cast throw
            // ClassCastException, even after all the lookups have succeeded.
            LoginUserPhoneRebindFaceVerifyFragmentBinding bind = new LoginUserPhoneRebindFaceVerifyFragmentBinding((ConstraintLayout) rootView,
                    faceVerifyBtn, faceVerifyIv, faceVerifyTipsTv,
                    faceVerifyTv, header, llPrivacy,
                    privacyCb, tvBottomProtocol);
            MethodTracer.o(29177);
            return bind;
        }
        // Reached only through a break; getResourceName turns the numeric id into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(29177);
        throw nullPointerException;
    }
}
