/*
 * Binds user_profile_item_gift_wall_more, a ConstraintLayout root with an icon child and a text
 * child, to the fields icMore, itemBg and tvMore. bind first finds ic_more, then takes the root
 * itself as itemBg, then finds tv_more. It throws a NullPointerException naming the first missing
 * id. The inflate overloads create the view, attach it to a parent on request and call bind.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class UserProfileItemGiftWallMoreBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IconFontTextView icMore;

    /**
     * This is the root view, not a child, so the same object backs both getRootView and itemBg.
     */
    @NonNull
    public final ConstraintLayout itemBg;

    @NonNull
    public final TextView tvMore;

    /**
     * rootView and itemBg receive the same argument from bind.
     */
    private UserProfileItemGiftWallMoreBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull IconFontTextView icMore,
                                               @NonNull ConstraintLayout itemBg,
                                               @NonNull TextView tvMore) {
        this.rootView = rootView;
        this.icMore = icMore;
        this.itemBg = itemBg;
        this.tvMore = tvMore;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(46776);
        ConstraintLayout root = getRootView();
        MethodTracer.o(46776);
        return root;
    }

    @NonNull
    public static UserProfileItemGiftWallMoreBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(46771);
        UserProfileItemGiftWallMoreBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(46771);
        return inflate;
    }

    @NonNull
    public static UserProfileItemGiftWallMoreBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent,
                                                             boolean attachToParent) {
        MethodTracer.i(46772);
        // The parent supplies layout params only; the inflated view is returned, so bind receives
        // the ConstraintLayout root.
        View root = inflater.inflate(R.layout.user_profile_item_gift_wall_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        UserProfileItemGiftWallMoreBinding bind = bind(root);
        MethodTracer.o(46772);
        return bind;
    }

    @NonNull
    public static UserProfileItemGiftWallMoreBinding bind(@NonNull View rootView) {
        MethodTracer.i(46774);
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId:
        {
            // The first lookup, so a layout missing both children reports ic_more.
            id = R.id.ic_more;
            IconFontTextView icMore = (IconFontTextView) rootView.findViewById(id);
            if (icMore == null) {
                break missingId;
            }

            // The root is cast between the two lookups, so a root of the wrong type throws
            // ClassCastException only after ic_more is found and before tv_more is checked.
            ConstraintLayout itemBg = (ConstraintLayout) rootView;

            // id changes here, so a missing tv_more is reported under its own name even though
            // ic_more was found.
            id = R.id.tv_more;
            TextView tvMore = (TextView) rootView.findViewById(id);
            if (tvMore == null) {
                break missingId;
            }

            // itemBg is passed for both the root parameter and the itemBg parameter, which is why
            // the two fields are one object.
            UserProfileItemGiftWallMoreBinding userProfileItemGiftWallMoreBinding = new UserProfileItemGiftWallMoreBinding(itemBg, icMore, itemBg, tvMore);
            MethodTracer.o(46774);
            return userProfileItemGiftWallMoreBinding;
        }
        // For example, a layout lacking ic_more stops at the first check: id is R.id.ic_more, the
        // message names it, and tv_more is never searched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        MethodTracer.o(46774);
        throw nullPointerException;
    }
}
