/*
 * Maps the social_layout_customer_manager_item layout onto a typed holder: a ConstraintLayout root
 * plus nine required child views, namely five TextViews, an avatar ImageView, a
 * GenderAndAgeLayout, a nested ConstraintLayout and a LinearLayout. The inflate overloads create
 * the view tree and hand its root to bind. bind resolves each child by resource ID in a fixed
 * order, stops at the first missing one and throws a NullPointerException naming it; otherwise it
 * passes all the views to the private constructor. Each static method pairs MethodTracer.i with
 * MethodTracer.o under its own number, calling o before returning or throwing.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;

public final class SocialLayoutCustomerManagerItemBinding implements ViewBinding {
    /**
     * Root passed to bind and cast to ConstraintLayout, so the top of the inflated layout must be
     * a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cmItemDesc1;

    @NonNull
    public final TextView cmItemDesc2;

    @NonNull
    public final TextView cmItemDesc3;

    @NonNull
    public final TextView cmItemFind;

    /**
     * Found with findViewById, which also checks rootView itself, so this may be the same object
     * as the root if the root carries the mCMItemLayout ID.
     */
    @NonNull
    public final ConstraintLayout cmItemLayout;

    @NonNull
    public final ImageView cmItemUserAvatar;

    @NonNull
    public final GenderAndAgeLayout cmItemUserGenderAndAge;

    @NonNull
    public final TextView cmItemUserName;

    @NonNull
    public final LinearLayout cmLlytItemOnLine;

    private SocialLayoutCustomerManagerItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView cmItemDesc1, @NonNull TextView cmItemDesc2,
            @NonNull TextView cmItemDesc3, @NonNull TextView cmItemFind,
            @NonNull ConstraintLayout cmItemLayout, @NonNull ImageView cmItemUserAvatar,
            @NonNull GenderAndAgeLayout cmItemUserGenderAndAge, @NonNull TextView cmItemUserName,
            @NonNull LinearLayout cmLlytItemOnLine) {
        this.rootView = rootView;
        this.cmItemDesc1 = cmItemDesc1;
        this.cmItemDesc2 = cmItemDesc2;
        this.cmItemDesc3 = cmItemDesc3;
        this.cmItemFind = cmItemFind;
        this.cmItemLayout = cmItemLayout;
        this.cmItemUserAvatar = cmItemUserAvatar;
        this.cmItemUserGenderAndAge = cmItemUserGenderAndAge;
        this.cmItemUserName = cmItemUserName;
        this.cmLlytItemOnLine = cmLlytItemOnLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SocialLayoutCustomerManagerItemBinding inflate(
            @NonNull LayoutInflater inflater) {
        MethodTracer.i(68742);
        // Builds the item with no parent and unattached; the caller places getRoot() in a view
        // group.
        SocialLayoutCustomerManagerItemBinding socialLayoutCustomerManagerItem = inflate(inflater, null, false);
        MethodTracer.o(68742);
        return socialLayoutCustomerManagerItem;
    }

    @NonNull
    public static SocialLayoutCustomerManagerItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(68743);
        // Here parent only supplies layout params. The flag given to the inflater is always false,
        // so the root is added once, by the addView below, and only when attachToParent is true;
        // in that case parent must be non-null.
        View root = inflater.inflate(R.layout.social_layout_customer_manager_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SocialLayoutCustomerManagerItemBinding binding = bind(root);
        MethodTracer.o(68743);
        return binding;
    }

    @NonNull
    public static SocialLayoutCustomerManagerItemBinding bind(@NonNull View rootView) {
        MethodTracer.i(68744);
        // Records the ID of the first required view that is missing.
        String missingId;
        missingId:
        {
            // Each lookup is tried in the order the fields are declared. The first one that
            // returns null sets missingId and leaves the block, skipping the constructor and the
            // return.
            TextView cmItemDesc1 = rootView.findViewById(R.id.mCMItemDesc1);
            if (cmItemDesc1 == null) {
                missingId = "mCMItemDesc1";
                break missingId;
            }
            TextView cmItemDesc2 = rootView.findViewById(R.id.mCMItemDesc2);
            if (cmItemDesc2 == null) {
                missingId = "mCMItemDesc2";
                break missingId;
            }
            TextView cmItemDesc3 = rootView.findViewById(R.id.mCMItemDesc3);
            if (cmItemDesc3 == null) {
                missingId = "mCMItemDesc3";
                break missingId;
            }
            TextView cmItemFind = rootView.findViewById(R.id.mCMItemFind);
            if (cmItemFind == null) {
                missingId = "mCMItemFind";
                break missingId;
            }
            ConstraintLayout cmItemLayout = rootView.findViewById(R.id.mCMItemLayout);
            if (cmItemLayout == null) {
                missingId = "mCMItemLayout";
                break missingId;
            }
            ImageView cmItemUserAvatar = rootView.findViewById(R.id.mCMItemUserAvatar);
            if (cmItemUserAvatar == null) {
                missingId = "mCMItemUserAvatar";
                break missingId;
            }
            // The target type is GenderAndAgeLayout, so a view of any other type under this ID
            // fails the assignment with ClassCastException.
            GenderAndAgeLayout cmItemUserGenderAndAge = rootView
                    .findViewById(R.id.mCMItemUserGenderAndAge);
            if (cmItemUserGenderAndAge == null) {
                missingId = "mCMItemUserGenderAndAge";
                break missingId;
            }
            TextView cmItemUserName = rootView.findViewById(R.id.mCMItemUserName);
            if (cmItemUserName == null) {
                missingId = "mCMItemUserName";
                break missingId;
            }
            LinearLayout cmLlytItemOnLine = rootView.findViewById(R.id.mCMLlytItemOnLine);
            if (cmLlytItemOnLine == null) {
                missingId = "mCMLlytItemOnLine";
                break missingId;
            }
            // Reached only when all nine lookups succeeded, so every constructor argument is
            // non-null, as its @NonNull annotation states.
            SocialLayoutCustomerManagerItemBinding binding = new SocialLayoutCustomerManagerItemBinding((ConstraintLayout) rootView, cmItemDesc1,
                    cmItemDesc2, cmItemDesc3, cmItemFind, cmItemLayout, cmItemUserAvatar, cmItemUserGenderAndAge, cmItemUserName, cmLlytItemOnLine);
            MethodTracer.o(68744);
            return binding;
        }
        // concat appends the recorded ID. For example, the message is "Missing required view with
        // ID: mCMItemFind" when the three description views exist but that view does not.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(68744);
        throw exception;
    }
}
