/*
 * Builds a typed holder for the company-information form screen, mapping the views of the inflated
 * activity_lzs_company_info layout to final public fields. Both inflate overloads go through bind,
 * which finds each required child by ID in a fixed order. bind throws a NullPointerException
 * naming the first ID it can't find. Three included sub-layouts are not stored as plain views:
 * their root views are passed to ItemLzsHintBinding.bind, and the nested bindings are kept
 * instead. MethodTracer.i/MethodTracer.o calls with matching numbers bracket each public method,
 * and the exit call also runs before the throw.
 */
package com.dorvinia.lizhi.lzsign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.lizhi.lzsign.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.lizhi.lzsign.wight.roundimageview.RoundedCornerImageView;

/**
 * Instances are only produced by bind, once every required view and nested binding exists. Fields
 * are final, so a binding stays tied to the view tree it was built from.
 */
public final class ActivityLzsCompanyInfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView btnNext;

    @NonNull
    public final ConstraintLayout businessLicenseLayout;

    /**
     * Holds a nested binding, not a view. Its own fields are reached through clClear rather than
     * through this class, and the same holds for clCompleted and clLight.
     */
    @NonNull
    public final ItemLzsHintBinding clClear;

    @NonNull
    public final ItemLzsHintBinding clCompleted;

    @NonNull
    public final ItemLzsHintBinding clLight;

    @NonNull
    public final EditText etCommonCreditCode;

    @NonNull
    public final EditText etCompanyName;

    @NonNull
    public final EditText etLegalpersonName;

    @NonNull
    public final IconFontTextView icftAlbum;

    @NonNull
    public final IconFontTextView ivBack;

    @NonNull
    public final RoundedCornerImageView ivLicense;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    @NonNull
    public final View line3;

    @NonNull
    public final TextView titleCommonCreditCode;

    @NonNull
    public final TextView titleCompany;

    @NonNull
    public final ConstraintLayout titleLayout;

    @NonNull
    public final TextView titleLicense;

    @NonNull
    public final TextView titleUnion;

    @NonNull
    public final TextView titlebarName;

    @NonNull
    public final TextView tvClickAlbum;

    /**
     * Private so that the only way to get an instance is through bind, which has already checked
     * each argument for null.
     */
    private ActivityLzsCompanyInfoBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView btnNext,
                                          @NonNull ConstraintLayout businessLicenseLayout,
                                          @NonNull ItemLzsHintBinding clClear,
                                          @NonNull ItemLzsHintBinding clCompleted,
                                          @NonNull ItemLzsHintBinding clLight,
                                          @NonNull EditText etCommonCreditCode,
                                          @NonNull EditText etCompanyName,
                                          @NonNull EditText etLegalpersonName,
                                          @NonNull IconFontTextView icftAlbum,
                                          @NonNull IconFontTextView ivBack,
                                          @NonNull RoundedCornerImageView ivLicense,
                                          @NonNull View line1, @NonNull View line2,
                                          @NonNull View line3,
                                          @NonNull TextView titleCommonCreditCode,
                                          @NonNull TextView titleCompany,
                                          @NonNull ConstraintLayout titleLayout,
                                          @NonNull TextView titleLicense,
                                          @NonNull TextView titleUnion,
                                          @NonNull TextView titlebarName,
                                          @NonNull TextView tvClickAlbum) {
        this.rootLayout = rootLayout;
        this.btnNext = btnNext;
        this.businessLicenseLayout = businessLicenseLayout;
        this.clClear = clClear;
        this.clCompleted = clCompleted;
        this.clLight = clLight;
        this.etCommonCreditCode = etCommonCreditCode;
        this.etCompanyName = etCompanyName;
        this.etLegalpersonName = etLegalpersonName;
        this.icftAlbum = icftAlbum;
        this.ivBack = ivBack;
        this.ivLicense = ivLicense;
        this.line1 = line1;
        this.line2 = line2;
        this.line3 = line3;
        this.titleCommonCreditCode = titleCommonCreditCode;
        this.titleCompany = titleCompany;
        this.titleLayout = titleLayout;
        this.titleLicense = titleLicense;
        this.titleUnion = titleUnion;
        this.titlebarName = titlebarName;
        this.tvClickAlbum = tvClickAlbum;
    }

    /**
     * Returns the ConstraintLayout that bind received as rootView.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Uses no parent and no attachment, giving a detached root suited to setContentView.
     */
    @NonNull
    public static ActivityLzsCompanyInfoBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(83308);
        ActivityLzsCompanyInfoBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(83308);
        return inflate;
    }

    /**
     * Attachment is done by addView after inflating with false. So attachToParent true with a null
     * parent ends in a NullPointerException from parent.addView.
     */
    @NonNull
    public static ActivityLzsCompanyInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        MethodTracer.i(83310);
        View root = inflater.inflate(R.layout.activity_lzs_company_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityLzsCompanyInfoBinding bind = bind(root);
        MethodTracer.o(83310);
        return bind;
    }

    @NonNull
    public static ActivityLzsCompanyInfoBinding bind(@NonNull View rootView) {
        MethodTracer.i(83312);
        // Each lookup first stores its ID here. After a break out of missingId, this names the
        // view that was absent, and the throw path uses it for the message.
        int id;
        missingId:
        {
            // Here every check is a flat early break, including the first. The bank-card binding
            // instead nests its remaining checks inside the background check.
            id = R.id.btn_next;
            TextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.business_license_layout;
            ConstraintLayout businessLicenseLayout = ViewBindings.findChildViewById(rootView, id);
            if (businessLicenseLayout == null) {
                break missingId;
            }

            // An included layout is first found as a plain View under the include's ID. Only after
            // the null check is it handed to ItemLzsHintBinding.bind. That way, a missing include
            // is reported with this screen's cl_clear ID before the nested binding is built.
            id = R.id.cl_clear;
            View clClear = ViewBindings.findChildViewById(rootView, id);
            if (clClear == null) {
                break missingId;
            }
            ItemLzsHintBinding binding_clClear = ItemLzsHintBinding.bind(clClear);

            id = R.id.cl_completed;
            View clCompleted = ViewBindings.findChildViewById(rootView, id);
            if (clCompleted == null) {
                break missingId;
            }
            ItemLzsHintBinding binding_clCompleted = ItemLzsHintBinding.bind(clCompleted);

            id = R.id.cl_light;
            View clLight = ViewBindings.findChildViewById(rootView, id);
            if (clLight == null) {
                break missingId;
            }
            ItemLzsHintBinding binding_clLight = ItemLzsHintBinding.bind(clLight);

            id = R.id.et_common_credit_code;
            EditText etCommonCreditCode = ViewBindings.findChildViewById(rootView, id);
            if (etCommonCreditCode == null) {
                break missingId;
            }

            id = R.id.et_company_name;
            EditText etCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (etCompanyName == null) {
                break missingId;
            }

            id = R.id.et_legalperson_name;
            EditText etLegalpersonName = ViewBindings.findChildViewById(rootView, id);
            if (etLegalpersonName == null) {
                break missingId;
            }

            id = R.id.icft_album;
            IconFontTextView icftAlbum = ViewBindings.findChildViewById(rootView, id);
            if (icftAlbum == null) {
                break missingId;
            }

            id = R.id.iv_back;
            IconFontTextView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_license;
            RoundedCornerImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
            if (ivLicense == null) {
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

            id = R.id.title_common_credit_code;
            TextView titleCommonCreditCode = ViewBindings.findChildViewById(rootView, id);
            if (titleCommonCreditCode == null) {
                break missingId;
            }

            id = R.id.title_company;
            TextView titleCompany = ViewBindings.findChildViewById(rootView, id);
            if (titleCompany == null) {
                break missingId;
            }

            id = R.id.title_layout;
            ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_license;
            TextView titleLicense = ViewBindings.findChildViewById(rootView, id);
            if (titleLicense == null) {
                break missingId;
            }

            id = R.id.title_union;
            TextView titleUnion = ViewBindings.findChildViewById(rootView, id);
            if (titleUnion == null) {
                break missingId;
            }

            id = R.id.titlebar_name;
            TextView titlebarName = ViewBindings.findChildViewById(rootView, id);
            if (titlebarName == null) {
                break missingId;
            }

            id = R.id.tv_click_album;
            TextView tvClickAlbum = ViewBindings.findChildViewById(rootView, id);
            if (tvClickAlbum == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout. Any other root type
            // fails here with a ClassCastException after all the lookups have succeeded.
            ActivityLzsCompanyInfoBinding bind = new ActivityLzsCompanyInfoBinding((ConstraintLayout) rootView,
                    btnNext, businessLicenseLayout, binding_clClear, binding_clCompleted, binding_clLight,
                    etCommonCreditCode, etCompanyName, etLegalpersonName, icftAlbum, ivBack, ivLicense, line1, line2,
                    line3, titleCommonCreditCode, titleCompany, titleLayout, titleLicense, titleUnion, titlebarName,
                    tvClickAlbum);
            MethodTracer.o(83312);
            return bind;
        }
        // Converts the stored numeric ID to its resource name. For example, a missing title_union
        // is reported as "Missing required view with ID: " plus that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call comes before the throw so that the entry and exit calls still pair up when
        // binding fails.
        MethodTracer.o(83312);
        throw nullPointerException;
    }
}
