/*
 * Builds a binding for a layout rooted at a ConstraintLayout by resolving eleven required child
 * views through the static bind method. Lookups run in a fixed order, each one recording its id
 * first. The first null result abandons the rest and raises a NullPointerException carrying that
 * id's resource name. Only when all eleven are present does bind call the private constructor,
 * which stores them in final fields alongside the root. Callers then read the public fields
 * directly and pass getRoot wherever a plain View is expected.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.zalnera.login.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class LoginUserPhoneRebindFindAccountFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText editInputPhone;
    @NonNull
    public final PPButton findAccountBtn;
    @NonNull
    public final TextView findAccountTipsTv;
    @NonNull
    public final TextView findAccountTv;
    @NonNull
    public final Header header;
    @NonNull
    public final LinearLayout llPhoneLayout;
    @NonNull
    public final RoundConstraintLayout rlFindAccountType;
    @NonNull
    public final ShapeTvTextView tvAccountIdType;
    @NonNull
    public final IconFontTextView tvDelete;
    @NonNull
    public final PPIconFontTextView tvLoginAreaNum;
    @NonNull
    public final ShapeTvTextView tvPhoneType;

    /**
     * The parameter order here must match the argument order in bind. The two ShapeTvTextView
     * parameters sit apart, so swapping tvAccountIdType and tvPhoneType would still compile but
     * bind each field to the other's view.
     */
    private LoginUserPhoneRebindFindAccountFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editInputPhone,
                                                           @NonNull PPButton findAccountBtn, @NonNull TextView findAccountTipsTv,
                                                           @NonNull TextView findAccountTv, @NonNull Header header,
                                                           @NonNull LinearLayout llPhoneLayout,
                                                           @NonNull RoundConstraintLayout rlFindAccountType,
                                                           @NonNull ShapeTvTextView tvAccountIdType,
                                                           @NonNull IconFontTextView tvDelete,
                                                           @NonNull PPIconFontTextView tvLoginAreaNum,
                                                           @NonNull ShapeTvTextView tvPhoneType) {
        this.rootView = rootView;
        this.editInputPhone = editInputPhone;
        this.findAccountBtn = findAccountBtn;
        this.findAccountTipsTv = findAccountTipsTv;
        this.findAccountTv = findAccountTv;
        this.header = header;
        this.llPhoneLayout = llPhoneLayout;
        this.rlFindAccountType = rlFindAccountType;
        this.tvAccountIdType = tvAccountIdType;
        this.tvDelete = tvDelete;
        this.tvLoginAreaNum = tvLoginAreaNum;
        this.tvPhoneType = tvPhoneType;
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
        // getRoot adds the tracer pair around getRootLayout; both return the same ConstraintLayout
        // object.
        MethodTracer.i(29182);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(29182);
        return root;
    }

    @NonNull
    public static LoginUserPhoneRebindFindAccountFragmentBinding bind(@NonNull View rootView) {
        // The closing MethodTracer.o call with this number appears once before the return and once
        // before the throw; a new exit path needs its own.
        MethodTracer.i(29181);
        int id;
        // This labeled block acts as a forward jump: any break skips straight to the error code
        // after it, with id still set to the view that was not found. If edit_input_phone resolves
        // but findAccountBtn does not, id equals R.id.findAccountBtn and the message names that
        // entry.
        missingId: {
            id = R.id.edit_input_phone;
            // Assigning the generic result to a typed local casts it. A view with this id but of
            // another class throws ClassCastException here rather than breaking out.
            EditText editInputPhone = ViewBindings.findChildViewById(rootView, id);
            if (editInputPhone == null) {
                break missingId;
            }

            id = R.id.findAccountBtn;
            PPButton findAccountBtn = ViewBindings.findChildViewById(rootView, id);
            if (findAccountBtn == null) {
                break missingId;
            }

            id = R.id.findAccountTipsTv;
            TextView findAccountTipsTv = ViewBindings.findChildViewById(rootView, id);
            if (findAccountTipsTv == null) {
                break missingId;
            }

            id = R.id.findAccountTv;
            TextView findAccountTv = ViewBindings.findChildViewById(rootView, id);
            if (findAccountTv == null) {
                break missingId;
            }

            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            // Resource ids mix snake_case and camelCase, while the Java fields are all camelCase,
            // so the field name alone does not give the R.id name.
            id = R.id.ll_phone_layout;
            LinearLayout llPhoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (llPhoneLayout == null) {
                break missingId;
            }

            id = R.id.rlFindAccountType;
            RoundConstraintLayout rlFindAccountType = ViewBindings.findChildViewById(rootView, id);
            if (rlFindAccountType == null) {
                break missingId;
            }

            id = R.id.tvAccountIdType;
            ShapeTvTextView tvAccountIdType = ViewBindings.findChildViewById(rootView, id);
            if (tvAccountIdType == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            IconFontTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            id = R.id.tv_login_area_num;
            PPIconFontTextView tvLoginAreaNum = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginAreaNum == null) {
                break missingId;
            }

            id = R.id.tvPhoneType;
            ShapeTvTextView tvPhoneType = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneType == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. The child lookups above do not
            // check this, so a different root type fails only here.
            LoginUserPhoneRebindFindAccountFragmentBinding bind = new LoginUserPhoneRebindFindAccountFragmentBinding((ConstraintLayout) rootView,
                    editInputPhone, findAccountBtn, findAccountTipsTv,
                    findAccountTv, header, llPhoneLayout,
                    rlFindAccountType, tvAccountIdType,
                    tvDelete, tvLoginAreaNum,
                    tvPhoneType);
            MethodTracer.o(29181);
            return bind;
        }
        // The message is the fixed prefix "Missing required view with ID: " followed by the full
        // resource name from getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(29181);
        throw nullPointerException;
    }
}
