/*
 * Holds typed references to the recharge order verify screen: the header, the submit button, the
 * bottom and tips containers, the order list, a record label and two tip labels. bind resolves
 * these eight children by resource id in field order and hands them to the private constructor
 * only when all are present. The first absent one is reported by its resource name in a
 * NullPointerException. Afterwards the root passed to bind is available as a View from getRoot and
 * as a ConstraintLayout from getRootLayout.
 */
package com.zalnera.login.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.zalnera.login.R;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * Built only by bind; all child references are final and fixed once the binding exists.
 */
public final class LoginUserPhoneRebindRechargeOrderVerifyFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * 头部
     */
    @NonNull
    public final Header header;

    /**
     * 提交
     */
    @NonNull
    public final PPButton submitButton;

    /**
     * 底部布局
     */
    @NonNull
    public final RoundConstraintLayout bottomLayout;

    /**
     * 提示容器
     */
    @NonNull
    public final RoundConstraintLayout containerTipsLayout;

    /**
     * 充值订单校验列表
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * 充值订单记录
     */
    @NonNull
    public final TextView rechargeOrderRecordText;

    /**
     * 校验提示 1
     */
    @NonNull
    public final TextView verifyTips1Text;

    /**
     * 校验提示 2
     */
    @NonNull
    public final TextView verifyTips2Text;

    /**
     * Called only by bind once every lookup has succeeded, so each argument is a found view and
     * nothing is checked here.
     */
    private LoginUserPhoneRebindRechargeOrderVerifyFragmentBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Header header,
            @NonNull PPButton submitButton,
            @NonNull RoundConstraintLayout bottomLayout,
            @NonNull RoundConstraintLayout containerTipsLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull TextView rechargeOrderRecordText,
            @NonNull TextView verifyTips1Text,
            @NonNull TextView verifyTips2Text) {
        this.rootLayout = rootView;
        this.header = header;
        this.submitButton = submitButton;
        this.bottomLayout = bottomLayout;
        this.containerTipsLayout = containerTipsLayout;
        this.recyclerView = recyclerView;
        this.rechargeOrderRecordText = rechargeOrderRecordText;
        this.verifyTips1Text = verifyTips1Text;
        this.verifyTips2Text = verifyTips2Text;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The number 29200 matches the o call two lines down and differs from the 29199 used by
        // bind.
        MethodTracer.i(29200);
        ConstraintLayout rootLayout = getRootLayout();
        MethodTracer.o(29200);
        return rootLayout;
    }

    /**
     * rootView must be the root of this layout; a root that is not a ConstraintLayout throws
     * ClassCastException at the constructor call, after all lookups have passed.
     */
    @NonNull
    public static LoginUserPhoneRebindRechargeOrderVerifyFragmentBinding bind(@NonNull View rootView) {
        // Each exit, the return after construction and the throw after the missing-view check,
        // calls o with 29199 before leaving.
        MethodTracer.i(29199);
        // Leaves the block at the first missing view; id then holds its resource id.
        int id;
        missingId: {
            // Example: if rlContainerTips is missing, the header, submit button and rlBottom
            // lookups succeed and id becomes R.id.rlContainerTips; the fourth lookup then returns
            // null and the break leaves the block.
            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.rechargeOrderVerifySubmitBtn;
            PPButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.rlBottom;
            RoundConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.rlContainerTips;
            RoundConstraintLayout containerTipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (containerTipsLayout == null) {
                break missingId;
            }

            id = R.id.rvRechargeOrderVerify;
            // bind only locates the list; it sets no adapter or layout manager on it.
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvRechargeOrderRecord;
            TextView rechargeOrderRecordText = ViewBindings.findChildViewById(rootView, id);
            if (rechargeOrderRecordText == null) {
                break missingId;
            }

            id = R.id.tvRechargeOrderVerifyTips1;
            TextView verifyTips1Text = ViewBindings.findChildViewById(rootView, id);
            if (verifyTips1Text == null) {
                break missingId;
            }

            id = R.id.tvRechargeOrderVerifyTips2;
            TextView verifyTips2Text = ViewBindings.findChildViewById(rootView, id);
            if (verifyTips2Text == null) {
                break missingId;
            }

            // Reached only when all eight children were found. The two RoundConstraintLayout
            // arguments share a type, as do the three TextView arguments, so the compiler does not
            // check their order against the constructor.
            LoginUserPhoneRebindRechargeOrderVerifyFragmentBinding binding = new LoginUserPhoneRebindRechargeOrderVerifyFragmentBinding((ConstraintLayout) rootView, header,
                    submitButton, bottomLayout, containerTipsLayout, recyclerView,
                    rechargeOrderRecordText, verifyTips1Text, verifyTips2Text);
            MethodTracer.o(29199);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown only after o closes the 29199 pair, so callers receive a plain
        // NullPointerException whose message names the view.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(29199);
        throw e;

    }
}
