/*
 * Collects the fifteen required child views of a ConstraintLayout-rooted layout into one binding,
 * including two EditTexts, a Header, a PPButton, a CheckBox and two IconFontTextViews. The static
 * bind method is the only path to an instance. It resolves the ids one at a time, and the first
 * missing one ends the search with a NullPointerException naming that id. After all fifteen
 * succeed, the private constructor stores them with the root in final fields, and getRoot or
 * getRootLayout return that root.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class LoginUserPhoneRebindIdentityVerifyFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText editInputId;
    @NonNull
    public final EditText editInputName;
    @NonNull
    public final Header header;
    @NonNull
    public final PPButton identityVerifyBtn;
    @NonNull
    public final TextView identityVerifyTipsTv;
    @NonNull
    public final TextView identityVerifyTv;
    @NonNull
    public final LinearLayout llIdLayout;
    @NonNull
    public final LinearLayout llNameLayout;
    @NonNull
    public final LinearLayout llPrivacy;
    @NonNull
    public final CheckBox privacyCb;
    @NonNull
    public final TextView tvBottomProtocol;
    @NonNull
    public final IconFontTextView tvDeleteId;
    @NonNull
    public final IconFontTextView tvDeleteName;
    @NonNull
    public final TextView tvIdLabel;
    @NonNull
    public final TextView tvNameLabel;

    /**
     * The constructor takes sixteen arguments, the root plus fifteen views, and several share a
     * type: three LinearLayouts, two EditTexts, two IconFontTextViews and five TextViews. Matching
     * positions with the call in bind is the only thing tying each view to its field.
     */
    private LoginUserPhoneRebindIdentityVerifyFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editInputId,
                                                              @NonNull EditText editInputName, @NonNull Header header,
                                                              @NonNull PPButton identityVerifyBtn, @NonNull TextView identityVerifyTipsTv,
                                                              @NonNull TextView identityVerifyTv, @NonNull LinearLayout llIdLayout,
                                                              @NonNull LinearLayout llNameLayout, @NonNull LinearLayout llPrivacy,
                                                              @NonNull CheckBox privacyCb, @NonNull TextView tvBottomProtocol,
                                                              @NonNull IconFontTextView tvDeleteId, @NonNull IconFontTextView tvDeleteName,
                                                              @NonNull TextView tvIdLabel, @NonNull TextView tvNameLabel) {
        this.rootView = rootView;
        this.editInputId = editInputId;
        this.editInputName = editInputName;
        this.header = header;
        this.identityVerifyBtn = identityVerifyBtn;
        this.identityVerifyTipsTv = identityVerifyTipsTv;
        this.identityVerifyTv = identityVerifyTv;
        this.llIdLayout = llIdLayout;
        this.llNameLayout = llNameLayout;
        this.llPrivacy = llPrivacy;
        this.privacyCb = privacyCb;
        this.tvBottomProtocol = tvBottomProtocol;
        this.tvDeleteId = tvDeleteId;
        this.tvDeleteName = tvDeleteName;
        this.tvIdLabel = tvIdLabel;
        this.tvNameLabel = tvNameLabel;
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
        // This follows the same tracer pattern as bind but with number 29192; the root is returned
        // unchanged.
        MethodTracer.i(29192);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(29192);
        return root;
    }

    @NonNull
    public static LoginUserPhoneRebindIdentityVerifyFragmentBinding bind(@NonNull View rootView) {
        // Both the successful return and the thrown exception are preceded by MethodTracer.o with
        // 29191.
        MethodTracer.i(29191);
        int id;
        // The label lets any failed lookup jump past the constructor call, and because id is
        // assigned before every lookup, it names the failed view on exit. With header missing, the
        // first two lookups succeed, id is R.id.header when the break runs, and the message names
        // that resource.
        missingId: {
            id = R.id.edit_input_id;
            // findChildViewById searches the descendants of rootView, not rootView itself. It
            // returns null when rootView is not a ViewGroup, which makes this first check fail.
            EditText editInputId = ViewBindings.findChildViewById(rootView, id);
            if (editInputId == null) {
                break missingId;
            }

            id = R.id.edit_input_name;
            EditText editInputName = ViewBindings.findChildViewById(rootView, id);
            if (editInputName == null) {
                break missingId;
            }

            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.identityVerifyBtn;
            PPButton identityVerifyBtn = ViewBindings.findChildViewById(rootView, id);
            if (identityVerifyBtn == null) {
                break missingId;
            }

            id = R.id.identityVerifyTipsTv;
            TextView identityVerifyTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (identityVerifyTipsTv == null) {
                break missingId;
            }

            id = R.id.identityVerifyTv;
            TextView identityVerifyTv = ViewBindings.findChildViewById(rootView, id);
            if (identityVerifyTv == null) {
                break missingId;
            }

            // R.id names here mix snake_case such as ll_id_layout with camelCase such as
            // llPrivacy, so search for the exact id form when renaming a view in the layout.
            id = R.id.ll_id_layout;
            LinearLayout llIdLayout = ViewBindings.findChildViewById(rootView, id);
            if (llIdLayout == null) {
                break missingId;
            }

            id = R.id.ll_name_layout;
            LinearLayout llNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (llNameLayout == null) {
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

            // tv_delete_id and tv_delete_name are both IconFontTextViews. A view of a different
            // class under either id throws ClassCastException on assignment instead of taking the
            // null branch.
            id = R.id.tv_delete_id;
            IconFontTextView tvDeleteId = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteId == null) {
                break missingId;
            }

            id = R.id.tv_delete_name;
            IconFontTextView tvDeleteName = ViewBindings.findChildViewById(rootView, id);
            if (tvDeleteName == null) {
                break missingId;
            }

            id = R.id.tv_id_label;
            TextView tvIdLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvIdLabel == null) {
                break missingId;
            }

            // This is the last lookup; once tv_name_label resolves, nothing else can break out of
            // the block.
            id = R.id.tv_name_label;
            TextView tvNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvNameLabel == null) {
                break missingId;
            }

            // The cast to ConstraintLayout runs only after all fifteen lookups pass, so a root of
            // another type fails here with ClassCastException, not with the missing-view message.
            LoginUserPhoneRebindIdentityVerifyFragmentBinding bind =  new LoginUserPhoneRebindIdentityVerifyFragmentBinding((ConstraintLayout) rootView,
                    editInputId, editInputName, header,
                    identityVerifyBtn, identityVerifyTipsTv,
                    identityVerifyTv, llIdLayout,
                    llNameLayout, llPrivacy,
                    privacyCb, tvBottomProtocol,
                    tvDeleteId, tvDeleteName,
                    tvIdLabel, tvNameLabel);
            MethodTracer.o(29191);
            return bind;
        }
        // getResourceName yields the full name (package, type and entry), which is appended to the
        // fixed prefix to form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(29191);
        throw nullPointerException;
    }

}
