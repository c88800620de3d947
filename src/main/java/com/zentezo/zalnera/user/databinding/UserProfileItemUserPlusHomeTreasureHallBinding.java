/*
 * Binds the treasure-hall item layout, whose ConstraintLayout root contains three
 * TreasureHallItemView entries, a more-button area and a background image. inflate loads
 * user_profile_item_user_plus_home_treasure_hall, optionally adds it to a parent, then calls bind.
 * bind looks up each child by ID in order and throws a NullPointerException naming the first ID it
 * cannot find. The root itself fills both rootView and clTreasureHallContainer. Tracer entry and
 * exit calls sharing one number bracket getRoot, bind and both inflate methods on every return or
 * throw path.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.TreasureHallItemView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * All fields are final and set once by the private constructor, which bind calls only after every
 * lookup has succeeded.
 */
public final class UserProfileItemUserPlusHomeTreasureHallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TreasureHallItemView avatarFrameTreasureItem;
    @NonNull
    public final TreasureHallItemView bubbleTreasureItem;
    @NonNull
    public final TreasureHallItemView carTreasureItem;
    /**
     * Not found by ID: it is the root view itself, so it is the same object as rootView.
     */
    @NonNull
    public final ConstraintLayout clTreasureHallContainer;
    @NonNull
    public final IconFontTextView iftMore;
    @NonNull
    public final ImageView ivTreasureHallBg;
    @NonNull
    public final ConstraintLayout moreTreasureCL;

    /**
     * Plain field assignment with no checks. bind passes the root as both the first and the fifth
     * argument.
     */
    private UserProfileItemUserPlusHomeTreasureHallBinding(@NonNull ConstraintLayout rootView,
                                                           @NonNull TreasureHallItemView avatarFrameTreasureItem,
                                                           @NonNull TreasureHallItemView bubbleTreasureItem,
                                                           @NonNull TreasureHallItemView carTreasureItem,
                                                           @NonNull ConstraintLayout clTreasureHallContainer,
                                                           @NonNull IconFontTextView iftMore, @NonNull ImageView ivTreasureHallBg,
                                                           @NonNull ConstraintLayout moreTreasureCL) {
        this.rootView = rootView;
        this.avatarFrameTreasureItem = avatarFrameTreasureItem;
        this.bubbleTreasureItem = bubbleTreasureItem;
        this.carTreasureItem = carTreasureItem;
        this.clTreasureHallContainer = clTreasureHallContainer;
        this.iftMore = iftMore;
        this.ivTreasureHallBg = ivTreasureHallBg;
        this.moreTreasureCL = moreTreasureCL;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(36555);
        ConstraintLayout root = getRootView();
        MethodTracer.o(36555);
        return root;
    }

    /**
     * Nested null checks stop at the first missing view. id is updated before each lookup, so
     * after a failure it still names the view that was not found.
     */
    @NonNull
    public static UserProfileItemUserPlusHomeTreasureHallBinding bind(@NonNull View rootView) {
        MethodTracer.i(36554);
        int id = R.id.avatarFrameTreasureItem;
        TreasureHallItemView avatarFrameTreasureItem = (TreasureHallItemView) rootView.findViewById(id);
        if (avatarFrameTreasureItem != null) {
            id = R.id.bubbleTreasureItem;
            TreasureHallItemView bubbleTreasureItem = (TreasureHallItemView) rootView.findViewById(id);
            if (bubbleTreasureItem != null) {
                id = R.id.carTreasureItem;
                TreasureHallItemView carTreasureItem = (TreasureHallItemView) rootView.findViewById(id);
                if (carTreasureItem != null) {
                    // The root is cast rather than searched, and id keeps carTreasureItem's value,
                    // so this step never appears as a missing ID. A root that is not a
                    // ConstraintLayout throws ClassCastException here.
                    ConstraintLayout clTreasureHallContainer = (ConstraintLayout) rootView;
                    id = R.id.iftMore;
                    IconFontTextView iftMore = (IconFontTextView) rootView.findViewById(id);
                    if (iftMore != null) {
                        id = R.id.ivTreasureHallBg;
                        ImageView ivTreasureHallBg = (ImageView) rootView.findViewById(id);
                        if (ivTreasureHallBg != null) {
                            id = R.id.moreTreasureCL;
                            ConstraintLayout moreTreasureCL = (ConstraintLayout) rootView.findViewById(id);
                            if (moreTreasureCL != null) {
                                // Reached only after all six lookups returned non-null views. The
                                // root fills both the rootView and clTreasureHallContainer slots.
                                UserProfileItemUserPlusHomeTreasureHallBinding binding = new UserProfileItemUserPlusHomeTreasureHallBinding(
                                        clTreasureHallContainer, avatarFrameTreasureItem, bubbleTreasureItem, carTreasureItem,
                                        clTreasureHallContainer, iftMore, ivTreasureHallBg, moreTreasureCL);
                                MethodTracer.o(36554);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // Example: if the three item views and iftMore are found but ivTreasureHallBg is not, id
        // equals R.id.ivTreasureHallBg. The message then ends with that ID's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(36554);
        throw nullPointerException;
    }

    @NonNull
    public static UserProfileItemUserPlusHomeTreasureHallBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(36552);
        UserProfileItemUserPlusHomeTreasureHallBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(36552);
        return inflate;
    }

    @NonNull
    public static UserProfileItemUserPlusHomeTreasureHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(36553);
        // attachToRoot is false, so the inflated root is returned and passed to bind. If
        // attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.user_profile_item_user_plus_home_treasure_hall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileItemUserPlusHomeTreasureHallBinding bind = bind(root);
        MethodTracer.o(36553);
        return bind;
    }
}
