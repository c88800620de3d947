/*
 * Builds a typed holder for the bank-card form screen, whose fields point straight at the views of
 * the inflated activity_lzs_bank_card_info layout. Both inflate overloads end in bind, and only
 * bind calls the private constructor. bind looks up every required child view by ID and stops at
 * the first one it can't find. When a view is missing, it throws a NullPointerException naming
 * that resource instead of returning a partly filled binding. Each public method wraps its body in
 * MethodTracer.i/MethodTracer.o calls with a matching number, and the exit call also runs on the
 * throwing path.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.lizhi.lzsign.wight.OnCutOrPasteEditText;

/**
 * Every field is final and set once in the constructor, so a binding is fixed to one inflated view
 * tree. If the layout is inflated again, the caller needs a new binding.
 */
public final class ActivityLzsBankCardInfoBinding implements ViewBinding {
    /**
     * This is the same object bind received as rootView, cast to ConstraintLayout. getRoot hands
     * it out so the caller can pass it to setContentView or add it to a parent.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * bind resolves this view first, and its check is written as an enclosing if rather than an
     * early break. A missing background still reaches the same throw path.
     */
    @NonNull
    public final View background;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final OnCutOrPasteEditText etBankCardNo;

    @NonNull
    public final EditText etSubBankManual;

    @NonNull
    public final EditText etUsername;

    @NonNull
    public final IconFontTextView ivBack;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final View line4;

    @NonNull
    public final View line5;

    @NonNull
    public final View line6;

    @NonNull
    public final LinearLayout provinceSelectLayout;

    @NonNull
    public final ConstraintLayout selectBankLayout;

    @NonNull
    public final TextView titleBank;

    @NonNull
    public final TextView titleBankAccount;

    @NonNull
    public final TextView titleBankAddress;

    @NonNull
    public final TextView titleBankBrunchName;

    @NonNull
    public final TextView titleInputBankBrunchName;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView titleUsername;

    @NonNull
    public final TextView titlebarName;

    @NonNull
    public final TextView tvBank;

    @NonNull
    public final TextView tvCity;

    @NonNull
    public final TextView tvCurrentBankName;

    @NonNull
    public final TextView tvProvince;

    @NonNull
    public final TextView tvSubBankName;

    private ActivityLzsBankCardInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull View background,
                                           @NonNull TextView btnNext, @NonNull OnCutOrPasteEditText etBankCardNo,
                                           @NonNull EditText etSubBankManual, @NonNull EditText etUsername,
                                           @NonNull IconFontTextView ivBack, @NonNull View line1, @NonNull View line2,
                                           @NonNull View line3, @NonNull View line4, @NonNull View line5,
                                           @NonNull View line6, @NonNull LinearLayout provinceSelectLayout,
                                           @NonNull ConstraintLayout selectBankLayout, @NonNull TextView titleBank,
                                           @NonNull TextView titleBankAccount, @NonNull TextView titleBankAddress,
                                           @NonNull TextView titleBankBrunchName,
                                           @NonNull TextView titleInputBankBrunchName,
                                           @NonNull ConstraintLayout titleLayout, @NonNull TextView titleUsername,
                                           @NonNull TextView titlebarName, @NonNull TextView tvBank,
                                           @NonNull TextView tvCity, @NonNull TextView tvCurrentBankName,
                                           @NonNull TextView tvProvince, @NonNull TextView tvSubBankName) {
        this.rootLayout = rootLayout;
        this.background = background;
        this.btnNext = btnNext;
        this.etBankCardNo = etBankCardNo;
        this.etSubBankManual = etSubBankManual;
        this.etUsername = etUsername;
        this.ivBack = ivBack;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.line4 = line4;
        this.line5 = line5;
        this.line6 = line6;
        this.provinceSelectLayout = provinceSelectLayout;
        this.selectBankLayout = selectBankLayout;
        this.titleBank = titleBank;
        this.titleBankAccount = titleBankAccount;
        this.titleBankAddress = titleBankAddress;
        this.titleBankBrunchName = titleBankBrunchName;
        this.titleInputBankBrunchName = titleInputBankBrunchName;
        this.titleLayout = titleLayout;
        this.titleUsername = titleUsername;
        this.titlebarName = titlebarName;
        this.tvBank = tvBank;
        this.tvCity = tvCity;
        this.tvCurrentBankName = tvCurrentBankName;
        this.tvProvince = tvProvince;
        this.tvSubBankName = tvSubBankName;
    }

    /**
     * Returns the root stored at construction; no lookup happens here.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Delegates with a null parent and attachToParent false. The returned root is detached and has
     * no layout params from a parent, which suits a caller that will hand it to setContentView.
     */
    @NonNull
    public static ActivityLzsBankCardInfoBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(83092);
        ActivityLzsBankCardInfoBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(83092);
        return inflate;
    }

    /**
     * attachToParent is honoured by a manual addView rather than by the inflater. So when
     * attachToParent is true, parent must not be null, or parent.addView fails with a
     * NullPointerException. When it is false, parent may be null.
     */
    @NonNull
    public static ActivityLzsBankCardInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        MethodTracer.i(83093);
        // Passing parent with false lets the inflater build layout params from parent without
        // attaching the view. The attachment, if any, happens on the next step.
        View root = inflater.inflate(R.layout.activity_lzs_bank_card_info, parent, false);
        // The view is attached before bind runs, so if bind throws for a missing view, the root
        // has already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityLzsBankCardInfoBinding bind = bind(root);
        MethodTracer.o(83093);
        return bind;
    }

    /**
     * Resolves the views in a fixed order: background, then btn_next and so on down to
     * tv_sub_bank_name. The first null result leaves the labelled block. The message therefore
     * names only the first missing ID, even if several are absent.
     */
    @NonNull
    public static ActivityLzsBankCardInfoBinding bind(@NonNull View rootView) {
        MethodTracer.i(83094);
        // id is assigned before each lookup, so when the code breaks out of missingId, it still
        // holds the ID of the view that was just found missing. The code after the block relies on
        // that value.
        int id;
        missingId:
        {
            id = R.id.background;
            View background = ViewBindings.findChildViewById(rootView, id);
            // If background is null, this if is skipped and the block ends with id still set to
            // R.id.background. For example, a layout without it throws "Missing required view with
            // ID: " followed by that resource's name.
            if (background != null) {
                id = R.id.btn_next;
                TextView btnNext = ViewBindings.findChildViewById(rootView, id);
                if (btnNext == null) {
                    break missingId;
                }

                id = R.id.et_bank_card_no;
                OnCutOrPasteEditText etBankCardNo = ViewBindings.findChildViewById(rootView, id);
                if (etBankCardNo == null) {
                    break missingId;
                }

                id = R.id.et_sub_bank_manual;
                EditText etSubBankManual = ViewBindings.findChildViewById(rootView, id);
                if (etSubBankManual == null) {
                    break missingId;
                }

                id = R.id.et_username;
                EditText etUsername = ViewBindings.findChildViewById(rootView, id);
                if (etUsername == null) {
                    break missingId;
                }

                id = R.id.iv_back;
                IconFontTextView ivBack = ViewBindings.findChildViewById(rootView, id);
                if (ivBack == null) {
                    break missingId;
                }

                id = R.id.line1;
                View line1 = ViewBindings.findChildViewById(rootView, id);
                if (line1 == null) {
                    break missingId;
                }

                id = R.id.line2;
                View line2 = ViewBindings.findChildViewById(rootView, id);
                if (line2 == null) {
                    break missingId;
                }

                id = R.id.line3;
                View line3 = ViewBindings.findChildViewById(rootView, id);
                if (line3 == null) {
                    break missingId;
                }

                id = R.id.line4;
                View line4 = ViewBindings.findChildViewById(rootView, id);
                if (line4 == null) {
                    break missingId;
                }

                id = R.id.line5;
                View line5 = ViewBindings.findChildViewById(rootView, id);
                if (line5 == null) {
                    break missingId;
                }

                id = R.id.line6;
                View line6 = ViewBindings.findChildViewById(rootView, id);
                if (line6 == null) {
                    break missingId;
                }

                id = R.id.province_select_layout;
                LinearLayout provinceSelectLayout = ViewBindings.findChildViewById(rootView, id);
                if (provinceSelectLayout == null) {
                    break missingId;
                }

                id = R.id.select_bank_layout;
                ConstraintLayout selectBankLayout = ViewBindings.findChildViewById(rootView, id);
                if (selectBankLayout == null) {
                    break missingId;
                }

                id = R.id.title_bank;
                TextView titleBank = ViewBindings.findChildViewById(rootView, id);
                if (titleBank == null) {
                    break missingId;
                }

                id = R.id.title_bank_account;
                TextView titleBankAccount = ViewBindings.findChildViewById(rootView, id);
                if (titleBankAccount == null) {
                    break missingId;
                }

                id = R.id.title_bank_address;
                TextView titleBankAddress = ViewBindings.findChildViewById(rootView, id);
                if (titleBankAddress == null) {
                    break missingId;
                }

                id = R.id.title_bank_brunch_name;
                TextView titleBankBrunchName = ViewBindings.findChildViewById(rootView, id);
                if (titleBankBrunchName == null) {
                    break missingId;
                }

                id = R.id.title_input_bank_brunch_name;
                TextView titleInputBankBrunchName = ViewBindings.findChildViewById(rootView, id);
                if (titleInputBankBrunchName == null) {
                    break missingId;
                }

                id = R.id.title_layout;
                ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
                if (titleLayout == null) {
                    break missingId;
                }

                id = R.id.title_username;
                TextView titleUsername = ViewBindings.findChildViewById(rootView, id);
                if (titleUsername == null) {
                    break missingId;
                }

                id = R.id.titlebar_name;
                TextView titlebarName = ViewBindings.findChildViewById(rootView, id);
                if (titlebarName == null) {
                    break missingId;
                }

                id = R.id.tv_bank;
                TextView tvBank = ViewBindings.findChildViewById(rootView, id);
                if (tvBank == null) {
                    break missingId;
                }

                id = R.id.tv_city;
                TextView tvCity = ViewBindings.findChildViewById(rootView, id);
                if (tvCity == null) {
                    break missingId;
                }

                id = R.id.tv_current_bank_name;
                TextView tvCurrentBankName = ViewBindings.findChildViewById(rootView, id);
                if (tvCurrentBankName == null) {
                    break missingId;
                }

                id = R.id.tv_province;
                TextView tvProvince = ViewBindings.findChildViewById(rootView, id);
                if (tvProvince == null) {
                    break missingId;
                }

                id = R.id.tv_sub_bank_name;
                TextView tvSubBankName = ViewBindings.findChildViewById(rootView, id);
                if (tvSubBankName == null) {
                    break missingId;
                }

                // The cast assumes the layout's root element is a ConstraintLayout. Any other root
                // type makes bind fail here with a ClassCastException, not with the missing-view
                // exception.
                ActivityLzsBankCardInfoBinding bind = new ActivityLzsBankCardInfoBinding((ConstraintLayout) rootView,
                        background, btnNext, etBankCardNo, etSubBankManual, etUsername, ivBack, line1, line2, line3,
                        line4, line5, line6, provinceSelectLayout, selectBankLayout, titleBank, titleBankAccount,
                        titleBankAddress, titleBankBrunchName, titleInputBankBrunchName, titleLayout, titleUsername,
                        titlebarName, tvBank, tvCity, tvCurrentBankName, tvProvince, tvSubBankName);
                MethodTracer.o(83094);
                return bind;
            }
        }
        // getResourceName turns the numeric id into its resource name, so the message names the
        // view rather than showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The tracer exit is recorded before the throw, so the tracer's entry and exit calls stay
        // paired on the failure path too.
        MethodTracer.o(83094);
        throw nullPointerException;
    }
}
