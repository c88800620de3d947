/*
 * Binds a user card layout of seven required children: an icon, two views typed only as View, a
 * ShadowLayout, a CircleImageView avatar, a GenderAndAgeLayout and a name text. inflate needs a
 * non-null parent. It inflates the layout into that parent and binds on the parent, so getRoot
 * returns the caller's view. bind checks ids in a fixed order and throws a NullPointerException
 * that names the first one missing. Each traced method closes its MethodTracer id before returning
 * or throwing.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;
import com.dorvinia.cylavik.common.base.views.widget.ShadowLayout;
import com.dorvinia.cylavik.livebusiness.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewMatchAutoUserLayoutBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView autoCallIcon;

    /**
     * Typed only as View, so the layout may use any view class for this id. Callers must cast to
     * reach subtype methods.
     */
    @NonNull
    public final View autoCallWave;

    @NonNull
    public final View autoCallWave1;

    @NonNull
    public final ShadowLayout autoLayout;

    @NonNull
    public final CircleImageView autoAvatar;

    @NonNull
    public final GenderAndAgeLayout autoGender;

    @NonNull
    public final TextView autoName;

    private ViewMatchAutoUserLayoutBinding(@NonNull View rootView,
            @NonNull ImageView autoCallIcon, @NonNull View autoCallWave, @NonNull View autoCallWave1,
            @NonNull ShadowLayout autoLayout, @NonNull CircleImageView autoAvatar,
            @NonNull GenderAndAgeLayout autoGender, @NonNull TextView autoName) {
        this.rootView = rootView;
        this.autoCallIcon = autoCallIcon;
        this.autoCallWave = autoCallWave;
        this.autoCallWave1 = autoCallWave1;
        this.autoLayout = autoLayout;
        this.autoAvatar = autoAvatar;
        this.autoGender = autoGender;
        this.autoName = autoName;
    }

    @NonNull
    public static ViewMatchAutoUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        MethodTracer.i(105151);
        // Rejects a null parent with NullPointerException("parent") after closing the trace id.
        if (parent == null) { MethodTracer.o(105151); throw new NullPointerException("parent"); }
        // Attaches the inflated views to parent immediately; the return value is ignored and
        // parent is bound in its place.
        inflater.inflate(R.layout.view_match_auto_user_layout, parent);
        ViewMatchAutoUserLayoutBinding viewMatchAutoUserLayoutBinding = bind(parent);
        MethodTracer.o(105151);
        return viewMatchAutoUserLayoutBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewMatchAutoUserLayoutBinding bind(@NonNull View rootView) {
        MethodTracer.i(105152);
        String missingId;
        // Checks the seven ids from ivMatchAutoCall to matchAutoName and stops at the first null.
        // A missing avatar is reported as matchAutoAvatar even if later views are also absent.
        missingId: {
            ImageView autoCallIcon = rootView.findViewById(R.id.ivMatchAutoCall);
            if (autoCallIcon == null) {
                missingId = "ivMatchAutoCall";
                break missingId;
            }
            View autoCallWave = rootView.findViewById(R.id.ivMatchAutoCallWave);
            if (autoCallWave == null) {
                missingId = "ivMatchAutoCallWave";
                break missingId;
            }
            View autoCallWave1 = rootView.findViewById(R.id.ivMatchAutoCallWave1);
            if (autoCallWave1 == null) {
                missingId = "ivMatchAutoCallWave1";
                break missingId;
            }
            // The id matchAudoLayout is used exactly as it appears in R.id and in the error text.
            ShadowLayout autoLayout = rootView.findViewById(R.id.matchAudoLayout);
            if (autoLayout == null) {
                missingId = "matchAudoLayout";
                break missingId;
            }
            CircleImageView autoAvatar = rootView.findViewById(R.id.matchAutoAvatar);
            if (autoAvatar == null) {
                missingId = "matchAutoAvatar";
                break missingId;
            }
            GenderAndAgeLayout autoGender = rootView.findViewById(R.id.matchAutoGender);
            if (autoGender == null) {
                missingId = "matchAutoGender";
                break missingId;
            }
            TextView autoName = rootView.findViewById(R.id.matchAutoName);
            if (autoName == null) {
                missingId = "matchAutoName";
                break missingId;
            }
            // Reached only when all seven lookups succeed. The root is stored as given, with no
            // type check.
            ViewMatchAutoUserLayoutBinding viewMatchAutoUserLayoutBinding = new ViewMatchAutoUserLayoutBinding(rootView, autoCallIcon, autoCallWave, autoCallWave1, autoLayout, autoAvatar, autoGender, autoName);
            MethodTracer.o(105152);
            return viewMatchAutoUserLayoutBinding;
        }
        // For example, a missing name view gives "Missing required view with ID: matchAutoName".
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(105152);
        throw nullPointerException;
    }
}
