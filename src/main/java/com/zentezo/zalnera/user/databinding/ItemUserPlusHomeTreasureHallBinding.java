/*
 * Binds the item_user_plus_home_treasure_hall layout, whose root is a ConstraintLayout, to typed
 * fields for three TreasureHallItemView tiles, two nested ConstraintLayouts, a background
 * ImageView and an IconFontTextView. Both inflate overloads funnel into bind, which looks up each
 * child by id in declaration order and throws a NullPointerException naming the first one absent.
 * When all are found, bind builds the instance through the private constructor, so no binding ever
 * holds a null field.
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

public final class ItemUserPlusHomeTreasureHallBinding implements ViewBinding {
    /**
     * bind casts the root to ConstraintLayout, so a layout whose root has another type fails with
     * ClassCastException even when every child is present.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TreasureHallItemView avatarFrameTreasureItem;
    @NonNull
    public final TreasureHallItemView bubbleTreasureItem;
    @NonNull
    public final TreasureHallItemView carTreasureItem;
    /**
     * Found by id like the other children. findViewById also checks the view it is called on, so
     * if the root itself carried this id, the root would be returned here.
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
     * The three TreasureHallItemView parameters share a type, so swapping their order in the call
     * from bind would compile and bind tiles to the wrong fields.
     */
    private ItemUserPlusHomeTreasureHallBinding(@NonNull ConstraintLayout rootView,
            @NonNull TreasureHallItemView avatarFrameTreasureItem,
            @NonNull TreasureHallItemView bubbleTreasureItem,
            @NonNull TreasureHallItemView carTreasureItem,
            @NonNull ConstraintLayout clTreasureHallContainer,
            @NonNull IconFontTextView iftMore,
            @NonNull ImageView ivTreasureHallBg,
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

    /**
     * Inflates without a parent, so the root gets no layout params from a container until it is
     * added to one.
     */
    @NonNull
    public static ItemUserPlusHomeTreasureHallBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(90265);
        ItemUserPlusHomeTreasureHallBinding result = inflate(inflater, null, false);
        MethodTracer.o(90265);
        return result;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        MethodTracer.i(90268);
        ConstraintLayout result = rootView;
        MethodTracer.o(90268);
        return result;
    }

    /**
     * The inflater returns the layout root because attachToRoot is false. Attaching happens
     * afterwards only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static ItemUserPlusHomeTreasureHallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(90266);
        View view = inflater.inflate(R.layout.item_user_plus_home_treasure_hall, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemUserPlusHomeTreasureHallBinding result = bind(view);
        MethodTracer.o(90266);
        return result;
    }

    @NonNull
    public static ItemUserPlusHomeTreasureHallBinding bind(@NonNull View rootView) {
        MethodTracer.i(90267);
        String missingId;
        // Each failed lookup records its id and leaves the block to throw.
        missing: {
        // Example: a layout lacking only bubbleTreasureItem passes this first lookup, then sets
        // missingId to "bubbleTreasureItem" and skips the remaining five lookups.
        TreasureHallItemView avatarFrameTreasureItem = rootView.findViewById(R.id.avatarFrameTreasureItem);
        if (avatarFrameTreasureItem == null) {
            missingId = "avatarFrameTreasureItem";
            break missing;
        }
        TreasureHallItemView bubbleTreasureItem = rootView.findViewById(R.id.bubbleTreasureItem);
        if (bubbleTreasureItem == null) {
            missingId = "bubbleTreasureItem";
            break missing;
        }
        TreasureHallItemView carTreasureItem = rootView.findViewById(R.id.carTreasureItem);
        if (carTreasureItem == null) {
            missingId = "carTreasureItem";
            break missing;
        }
        ConstraintLayout clTreasureHallContainer = rootView.findViewById(R.id.clTreasureHallContainer);
        if (clTreasureHallContainer == null) {
            missingId = "clTreasureHallContainer";
            break missing;
        }
        IconFontTextView iftMore = rootView.findViewById(R.id.iftMore);
        if (iftMore == null) {
            missingId = "iftMore";
            break missing;
        }
        ImageView ivTreasureHallBg = rootView.findViewById(R.id.ivTreasureHallBg);
        if (ivTreasureHallBg == null) {
            missingId = "ivTreasureHallBg";
            break missing;
        }
        ConstraintLayout moreTreasureCL = rootView.findViewById(R.id.moreTreasureCL);
        if (moreTreasureCL == null) {
            missingId = "moreTreasureCL";
            break missing;
        }
        ItemUserPlusHomeTreasureHallBinding result = new ItemUserPlusHomeTreasureHallBinding((ConstraintLayout) rootView,
                avatarFrameTreasureItem, bubbleTreasureItem, carTreasureItem,
                clTreasureHallContainer, iftMore, ivTreasureHallBg, moreTreasureCL);
        MethodTracer.o(90267);
        return result;
        }
        // Reached only through a break, so missingId is set and the message names the first child
        // that was not found.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(90267);
        throw e;
    }
}
