/*
 * Binds the treasure-hall item whose root is a RoundConstraintLayout, keeping the count, icon and
 * title views. inflate builds the layout with attachToRoot false, adds it to the parent by hand
 * when asked, then passes it to bind. bind uses the root itself as the container and looks up
 * three children, throwing a NullPointerException for the first one that is missing. bind and
 * getRoot each close their MethodTracer pair before returning, and bind also closes it before
 * throwing.
 */
package com.zentezo.zalnera.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

/**
 * 小锦册 tile
 */
public final class UserProfileItemTreasureHallBinding implements ViewBinding {

    private final RoundConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the one root for both.
     */
    public final RoundConstraintLayout treasureContainer;       // RoundConstraint作为容器

    public final TextView treasureCountText;                    // 小锦册个数

    public final ImageView treasureIcon;                        // 小锦册图标

    public final TextView treasureTitleText;                    // 标题小锦册

    private UserProfileItemTreasureHallBinding(
            RoundConstraintLayout rootView,
            RoundConstraintLayout treasureContainer,
            TextView treasureCountText,
            ImageView treasureIcon,
            TextView treasureTitleText
    ) {
        this.rootView = rootView;
        this.treasureContainer = treasureContainer;
        this.treasureCountText = treasureCountText;
        this.treasureIcon = treasureIcon;
        this.treasureTitleText = treasureTitleText;
    }

    @NonNull
    public static UserProfileItemTreasureHallBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        MethodTracer.i(34331);
        // Inflating with false still lets a non-null parent supply layout params; the addView
        // below does the attaching, so parent must be non-null when attachToParent is true, as
        // addView is called on it.
        View root = inflater.inflate(R.layout.user_profile_item_treasure_hall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileItemTreasureHallBinding binding = bind(root);
        MethodTracer.o(34331);
        return binding;
    }

    @NonNull
    public static UserProfileItemTreasureHallBinding bind(@NonNull View rootView) {
        MethodTracer.i(34332);
        // This cast runs before any lookup, so a root that is not a RoundConstraintLayout throws
        // ClassCastException even if all the children exist.
        RoundConstraintLayout treasureContainer = (RoundConstraintLayout) rootView;
        // id tracks the current lookup; if treasureIcon is absent, id stays R.id.treasureIcon and
        // the message names it.
        int id = R.id.treasureCount;
        TextView treasureCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (treasureCountText != null) {
            id = R.id.treasureIcon;
            ImageView treasureIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (treasureIcon != null) {
                id = R.id.treasureTitle;
                TextView treasureTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (treasureTitleText != null) {
                    UserProfileItemTreasureHallBinding binding = new UserProfileItemTreasureHallBinding(
                            (RoundConstraintLayout) rootView,
                            treasureContainer,
                            treasureCountText,
                            treasureIcon,
                            treasureTitleText
                    );
                    MethodTracer.o(34332);
                    return binding;
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
        MethodTracer.o(34332);
        throw e;
    }

    @NonNull
    public RoundConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(34333);
        RoundConstraintLayout root = getRootView();
        MethodTracer.o(34333);
        return root;
    }
}
