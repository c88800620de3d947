/*
 * Binds the edit-profile screen's inflated layout to typed fields so callers can reach each widget
 * without repeated view lookups. A binding is obtained from inflate, which creates the layout and
 * passes its root to bind, or from bind directly on an existing view. bind looks up seventeen
 * child views by id in a fixed order and builds the binding only if every one is found; otherwise
 * it throws naming the first missing id. After construction the fields never change, and getRoot
 * hands back the FrameLayout root. Each static entry point and getRoot brackets its work with
 * MethodTracer.i and MethodTracer.o calls that carry the same number.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.InfoChangeMoreItemView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.Header;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * 编辑资料
 */
public final class UserProfileActivityEditProfileBinding implements ViewBinding {
    /**
     * Top view of the layout, returned by getRoot; bind fills it by casting the view it was given,
     * so that view must be a FrameLayout.
     */
    private final FrameLayout rootView;

    public final Header header;

    public final AppCompatImageView ivPersonalBg;

    public final RoundConstraintLayout rclChangeBg;

    public final ShapeableImageView sivAvatar;

    public final AppCompatTextView tvChangeAvatar;

    public final AppCompatTextView tvChangeBg;

    public final PPIconFontTextView tvChangeIcon;

    public final InfoChangeMoreItemView userBirth;

    public final InfoChangeMoreItemView userGender;

    public final InfoChangeMoreItemView userLocation;

    /**
     * The nine InfoChangeMoreItemView fields are the editable profile rows, each found under its
     * own id, some in snake_case and some in camelCase, as listed in bind.
     */
    public final InfoChangeMoreItemView userName;

    public final InfoChangeMoreItemView userPersonalTag;

    public final InfoChangeMoreItemView userShowRegisterDays;

    public final InfoChangeMoreItemView userSignature;

    public final InfoChangeMoreItemView userStar;

    public final InfoChangeMoreItemView userVoice;

    public final View viewAvatarBg;

    /**
     * Private, and called only from bind after every lookup has returned non-null, so none of the
     * public fields is ever null on a binding built here.
     */
    private UserProfileActivityEditProfileBinding(FrameLayout rootView, Header header,
                                                  AppCompatImageView ivPersonalBg,
                                                  RoundConstraintLayout rclChangeBg,
                                                  ShapeableImageView sivAvatar,
                                                  AppCompatTextView tvChangeAvatar,
                                                  AppCompatTextView tvChangeBg,
                                                  PPIconFontTextView tvChangeIcon,
                                                  InfoChangeMoreItemView userBirth,
                                                  InfoChangeMoreItemView userGender,
                                                  InfoChangeMoreItemView userLocation,
                                                  InfoChangeMoreItemView userName,
                                                  InfoChangeMoreItemView userPersonalTag,
                                                  InfoChangeMoreItemView userShowRegisterDays,
                                                  InfoChangeMoreItemView userSignature,
                                                  InfoChangeMoreItemView userStar,
                                                  InfoChangeMoreItemView userVoice,
                                                  View viewAvatarBg) {
        this.rootView = rootView;
        this.header = header;
        this.ivPersonalBg = ivPersonalBg;
        this.rclChangeBg = rclChangeBg;
        this.sivAvatar = sivAvatar;
        this.tvChangeAvatar = tvChangeAvatar;
        this.tvChangeBg = tvChangeBg;
        this.tvChangeIcon = tvChangeIcon;
        this.userBirth = userBirth;
        this.userGender = userGender;
        this.userLocation = userLocation;
        this.userName = userName;
        this.userPersonalTag = userPersonalTag;
        this.userShowRegisterDays = userShowRegisterDays;
        this.userSignature = userSignature;
        this.userStar = userStar;
        this.userVoice = userVoice;
        this.viewAvatarBg = viewAvatarBg;
    }

    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        // The MethodTracer.o call runs before the return, so each entry is paired with an exit on
        // this path.
        MethodTracer.i(34199);
        FrameLayout value = getRootView();
        MethodTracer.o(34199);
        return value;
    }

    public static UserProfileActivityEditProfileBinding inflate(LayoutInflater inflater) {
        MethodTracer.i(34196);
        // Passing a null parent and false means the root gets no layout params from a container
        // and stays unattached until the caller adds it somewhere.
        UserProfileActivityEditProfileBinding binding = inflate(inflater, null, false);
        MethodTracer.o(34196);
        return binding;
    }

    public static UserProfileActivityEditProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(34197);
        // The layout is always inflated with attachToRoot false and then added by hand only when
        // asked; this keeps root as the layout's own FrameLayout rather than the parent, which
        // bind needs for its cast. attachToParent true requires a non-null parent, since addView
        // is called on it.
        View root = inflater.inflate(R.layout.user_profile_activity_edit_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileActivityEditProfileBinding binding = bind(root);
        MethodTracer.o(34197);
        return binding;
    }

    public static UserProfileActivityEditProfileBinding bind(View rootView) {
        MethodTracer.i(34198);
        int id;
        // Each step stores the id before searching, so when a lookup returns null and breaks out,
        // id still holds that view's id. Lookups run in order, so only the first missing view is
        // reported: with header present but ivPersonalBg absent, id is R.id.ivPersonalBg when
        // control leaves the block.
        missingId:
        {
            id = R.id.header;
            Header header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.ivPersonalBg;
            AppCompatImageView ivPersonalBg = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonalBg == null) {
                break missingId;
            }

            id = R.id.rclChangeBg;
            RoundConstraintLayout rclChangeBg = ViewBindings.findChildViewById(rootView, id);
            if (rclChangeBg == null) {
                break missingId;
            }

            id = R.id.sivAvatar;
            ShapeableImageView sivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (sivAvatar == null) {
                break missingId;
            }

            id = R.id.tvChangeAvatar;
            AppCompatTextView tvChangeAvatar = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeAvatar == null) {
                break missingId;
            }

            id = R.id.tvChangeBg;
            AppCompatTextView tvChangeBg = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeBg == null) {
                break missingId;
            }

            id = R.id.tvChangeIcon;
            PPIconFontTextView tvChangeIcon = ViewBindings.findChildViewById(rootView, id);
            if (tvChangeIcon == null) {
                break missingId;
            }

            id = R.id.user_birth;
            InfoChangeMoreItemView userBirth = ViewBindings.findChildViewById(rootView, id);
            if (userBirth == null) {
                break missingId;
            }

            id = R.id.user_gender;
            InfoChangeMoreItemView userGender = ViewBindings.findChildViewById(rootView, id);
            if (userGender == null) {
                break missingId;
            }

            id = R.id.user_location;
            InfoChangeMoreItemView userLocation = ViewBindings.findChildViewById(rootView, id);
            if (userLocation == null) {
                break missingId;
            }

            id = R.id.user_name;
            InfoChangeMoreItemView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.userPersonalTag;
            InfoChangeMoreItemView userPersonalTag = ViewBindings.findChildViewById(rootView, id);
            if (userPersonalTag == null) {
                break missingId;
            }

            id = R.id.userShowRegisterDays;
            InfoChangeMoreItemView userShowRegisterDays = ViewBindings.findChildViewById(rootView, id);
            if (userShowRegisterDays == null) {
                break missingId;
            }

            id = R.id.user_signature;
            InfoChangeMoreItemView userSignature = ViewBindings.findChildViewById(rootView, id);
            if (userSignature == null) {
                break missingId;
            }

            id = R.id.user_star;
            InfoChangeMoreItemView userStar = ViewBindings.findChildViewById(rootView, id);
            if (userStar == null) {
                break missingId;
            }

            id = R.id.user_voice;
            InfoChangeMoreItemView userVoice = ViewBindings.findChildViewById(rootView, id);
            if (userVoice == null) {
                break missingId;
            }

            id = R.id.viewAvatarBg;
            View viewAvatarBg = ViewBindings.findChildViewById(rootView, id);
            if (viewAvatarBg == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly; nine of them
            // share the type InfoChangeMoreItemView, so swapping two would still compile but wire
            // the wrong rows. The cast throws ClassCastException if rootView is not a FrameLayout.
            UserProfileActivityEditProfileBinding binding = new UserProfileActivityEditProfileBinding((FrameLayout) rootView, header, ivPersonalBg, rclChangeBg, sivAvatar, tvChangeAvatar, tvChangeBg, tvChangeIcon, userBirth, userGender, userLocation, userName, userPersonalTag, userShowRegisterDays, userSignature, userStar, userVoice, viewAvatarBg);
            MethodTracer.o(34198);
            return binding;
        }
        // getResourceName turns the saved id into its package:type/entry form for the message, so
        // the error names the missing view rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit call is made before the throw, so the failure path records a matching exit for
        // the entry at the top of bind.
        MethodTracer.o(34198);
        throw e;
    }
}
