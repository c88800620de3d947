/*
 * Holds typed references to the views of the phone rebind form: the header, the phone and
 * verification code rows with their inputs and delete icons, the area number text, two labels and
 * the bind button. bind is the only way to build it. It looks up the twelve child views by
 * resource id in field order and passes them, with the root, to the private constructor only when
 * none is missing. The first lookup that yields null stops the search and becomes a
 * NullPointerException naming that resource. getRoot and getRootLayout then return the root that
 * was given to bind.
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

/**
 * Instances come only from bind, since the constructor is private, and every view field is final,
 * so the references never change after binding.
 */
public final class LoginUserPhoneRebindPhoneFragmentBinding implements ViewBinding {
    /**
     * This is the view passed to bind itself, not one found by id; getRoot returns it as a View
     * and getRootLayout returns it as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * 绑定的按钮
     */
    @NonNull
    public final PPButton bindPhoneButton;

    /**
     * 验证码输入框
     */
    @NonNull
    public final EditText inputCodeEdit;

    /**
     * 手机号输入框
     */
    @NonNull
    public final EditText inputPhoneEdit;

    /**
     * 头部
     */
    @NonNull
    public final Header header;

    /**
     * 手机号提示文字
     */
    @NonNull
    public final TextView phoneNumTipsText;

    /**
     * 输入手机号的文字
     */
    @NonNull
    public final TextView inputPhoneText;

    /**
     * 手机区的布局
     */
    @NonNull
    public final LinearLayout phoneLayout;

    /**
     * 验证码的布局
     */
    @NonNull
    public final LinearLayout verifyCodeLayout;

    /**
     * 删除手机号
     */
    @NonNull
    public final IconFontTextView deleteIcon;

    /**
     * 删除验证码
     */
    @NonNull
    public final IconFontTextView deleteCodeIcon;

    /**
     * 地区号
     */
    @NonNull
    public final PPIconFontTextView loginAreaNumText;

    /**
     * 验证码文字
     */
    @NonNull
    public final TextView verificationCodeText;

    /**
     * Runs only after bind has found every child, so it performs no checks and just stores the
     * arguments.
     */
    private LoginUserPhoneRebindPhoneFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull PPButton bindPhoneButton,
            @NonNull EditText inputCodeEdit,
            @NonNull EditText inputPhoneEdit,
            @NonNull Header header,
            @NonNull TextView phoneNumTipsText,
            @NonNull TextView inputPhoneText,
            @NonNull LinearLayout phoneLayout,
            @NonNull LinearLayout verifyCodeLayout,
            @NonNull IconFontTextView deleteIcon,
            @NonNull IconFontTextView deleteCodeIcon,
            @NonNull PPIconFontTextView loginAreaNumText,
            @NonNull TextView verificationCodeText) {
        this.rootLayout = rootView;
        this.bindPhoneButton = bindPhoneButton;
        this.inputCodeEdit = inputCodeEdit;
        this.inputPhoneEdit = inputPhoneEdit;
        this.header = header;
        this.phoneNumTipsText = phoneNumTipsText;
        this.inputPhoneText = inputPhoneText;
        this.phoneLayout = phoneLayout;
        this.verifyCodeLayout = verifyCodeLayout;
        this.deleteIcon = deleteIcon;
        this.deleteCodeIcon = deleteCodeIcon;
        this.loginAreaNumText = loginAreaNumText;
        this.verificationCodeText = verificationCodeText;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Paired with the o call below through the shared number 29196, so the two enclose only
        // the getRootLayout read.
        MethodTracer.i(29196);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(29196);
        return rootLayout;
    }

    /**
     * rootView must be this layout's inflated root: children are resolved under it, and once they
     * are all found it is cast to ConstraintLayout, which throws ClassCastException for any other
     * root type.
     */
    @NonNull
    public static LoginUserPhoneRebindPhoneFragmentBinding bind(@NonNull View rootView) {
        // Both exits below, the return and the throw, call o with this same number 29195 before
        // leaving.
        MethodTracer.i(29195);
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // Example: with no view for R.id.edit_input_phone, the first two lookups succeed and
            // id is set to that id; the third lookup returns null, and the break skips to the
            // error path with id unchanged.
            id = R.id.bindPhone;
            // The lookup result is assigned straight to the declared type, so a view of a
            // different class under this id fails with ClassCastException rather than with the
            // missing-view error.
            PPButton bindPhoneButton = ViewBindings.findChildViewById(rootView, id);
            if (bindPhoneButton == null) {
                break missingId;
            }

            id = R.id.edit_input_code;
            EditText inputCodeEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputCodeEdit == null) {
                break missingId;
            }

            id = R.id.edit_input_phone;
            EditText inputPhoneEdit = ViewBindings.findChildViewById(rootView, id);
            if (inputPhoneEdit == null) {
                break missingId;
            }

            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.inputPhoneNumTipsTv;
            TextView phoneNumTipsText = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumTipsText == null) {
                break missingId;
            }

            id = R.id.inputPhoneTv;
            TextView inputPhoneText = ViewBindings.findChildViewById(rootView, id);
            if (inputPhoneText == null) {
                break missingId;
            }

            id = R.id.ll_phone_layout;
            LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
            if (phoneLayout == null) {
                break missingId;
            }

            id = R.id.ll_verifyCode;
            LinearLayout verifyCodeLayout = ViewBindings.findChildViewById(rootView, id);
            if (verifyCodeLayout == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            IconFontTextView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.tv_delete_code;
            IconFontTextView deleteCodeIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteCodeIcon == null) {
                break missingId;
            }

            id = R.id.tv_login_area_num;
            PPIconFontTextView loginAreaNumText = ViewBindings.findChildViewById(rootView, id);
            if (loginAreaNumText == null) {
                break missingId;
            }

            id = R.id.tv_verification_code;
            TextView verificationCodeText = ViewBindings.findChildViewById(rootView, id);
            if (verificationCodeText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned views. Several constructor parameters
            // share a type, so arguments given in the wrong order would still compile and bind
            // fields to the wrong views.
            LoginUserPhoneRebindPhoneFragmentBinding binding = new LoginUserPhoneRebindPhoneFragmentBinding((ConstraintLayout) rootView, bindPhoneButton,
                    inputCodeEdit, inputPhoneEdit, header, phoneNumTipsText, inputPhoneText,
                    phoneLayout, verifyCodeLayout, deleteIcon, deleteCodeIcon,
                    loginAreaNumText, verificationCodeText);
            MethodTracer.o(29195);
            return binding;
        }
        // Converts the integer id to its resource name, so the message says which view is absent
        // rather than giving a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Created first and thrown after the o call, so the 29195 pair is closed on this path as
        // well as on success.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(29195);
        throw e;

    }
}
