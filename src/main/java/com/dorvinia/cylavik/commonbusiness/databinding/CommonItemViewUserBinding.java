/*
 * Binds the views of the common_item_view_user layout: a chat button, a gender-and-age widget, an
 * avatar image, an online label and two more text views. inflate adds the layout straight into the
 * given parent and then binds against that parent, so the parent itself becomes the binding's
 * root. bind checks each required child in turn and throws on the first one that is absent. The
 * constructor only stores what bind found.
 */
package com.dorvinia.cylavik.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.standard.ui.widget.PPButton;
import com.dorvinia.cylavik.common.base.views.widget.stateview.ShapeTvTextView;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.base.views.GenderAndAgeLayout;

public final class CommonItemViewUserBinding implements ViewBinding {
    /**
     * Holds whatever view bind received. After inflate this is the caller's parent, not a view
     * created from the layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final PPButton btnChat;

    @NonNull
    public final GenderAndAgeLayout genderAndAgeLayout;

    @NonNull
    public final ShapeableImageView ivUserAvatar;

    @NonNull
    public final ShapeTvTextView tvOnline;

    @NonNull
    public final AppCompatTextView tvUserName;

    @NonNull
    public final AppCompatTextView tvUserWaveBand;

    /**
     * Private, so only bind builds instances, and only after every child lookup has succeeded.
     */
    private CommonItemViewUserBinding(@NonNull View rootView, @NonNull PPButton btnChat, @NonNull GenderAndAgeLayout genderAndAgeLayout, @NonNull ShapeableImageView ivUserAvatar, @NonNull ShapeTvTextView tvOnline, @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvUserWaveBand) {
        this.rootView = rootView;
        this.btnChat = btnChat;
        this.genderAndAgeLayout = genderAndAgeLayout;
        this.ivUserAvatar = ivUserAvatar;
        this.tvOnline = tvOnline;
        this.tvUserName = tvUserName;
        this.tvUserWaveBand = tvUserWaveBand;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CommonItemViewUserBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(51792);
        // The NonNull annotation does not stop Java callers from passing null, hence the explicit
        // check. A null parent ends in a NullPointerException with the message "parent".
        if (parent != null) {
            // Because parent is non-null here, the two-argument inflate attaches the inflated
            // views to it.
            inflater.inflate(R.layout.common_item_view_user, parent);
            // Binding against parent rather than the inflated result lets the lookups find the
            // views just added, and makes parent the root.
            CommonItemViewUserBinding commonItemViewUserBinding = bind(parent);
            MethodTracer.o(51792);
            return commonItemViewUserBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        MethodTracer.o(51792);
        throw nullPointerException;
    }

    @NonNull
    public static CommonItemViewUserBinding bind(@NonNull View rootView) {
        MethodTracer.i(51793);
        // The order of these lookups decides which missing id is reported when more than one is
        // absent.
        int id = R.id.btnChat;
        PPButton btnChat = ViewBindings.findChildViewById(rootView, id);
        if (btnChat == null) {
            int missingId =id;
            // getResourceName gives the readable package:type/name of the id. The o call runs
            // before each throw, so every i has a matching o.
            NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51793);
            throw nullPointerException;
        }
        id = R.id.genderAndAgeLayout;
        GenderAndAgeLayout genderAndAgeLayout = ViewBindings.findChildViewById(rootView, id);
        if (genderAndAgeLayout == null) {
            int missingId =id;
            NullPointerException nullPointerException2 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51793);
            throw nullPointerException2;
        }
        id = R.id.ivUserAvatar;
        ShapeableImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
        if (ivUserAvatar == null) {
            int missingId =id;
            NullPointerException nullPointerException3 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51793);
            throw nullPointerException3;
        }
        id = R.id.tvOnline;
        ShapeTvTextView tvOnline = ViewBindings.findChildViewById(rootView, id);
        if (tvOnline == null) {
            int missingId =id;
            NullPointerException nullPointerException4 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51793);
            throw nullPointerException4;
        }
        id = R.id.tvUserName;
        AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
        if (tvUserName == null) {
            int missingId =id;
            NullPointerException nullPointerException5 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51793);
            throw nullPointerException5;
        }
        id = R.id.tvUserWaveBand;
        AppCompatTextView tvUserWaveBand = ViewBindings.findChildViewById(rootView, id);
        if (tvUserWaveBand == null) {
            int missingId =id;
            NullPointerException nullPointerException6 = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
            MethodTracer.o(51793);
            throw nullPointerException6;
        }
        // The root is not cast, so any View works as root, unlike the ConstraintLayout-rooted
        // bindings.
        CommonItemViewUserBinding commonItemViewUserBinding = new CommonItemViewUserBinding(rootView, btnChat, genderAndAgeLayout, ivUserAvatar, tvOnline, tvUserName, tvUserWaveBand);
        MethodTracer.o(51793);
        return commonItemViewUserBinding;
    }
}
