/*
 * Binds the twelve child views of the my_fragment_radio_item_view_2 layout. inflate puts the
 * layout's views straight into a caller-supplied parent and then binds that parent. The binding's
 * root is therefore the parent itself, typed only as View. bind checks the twelve ids in turn and
 * either builds a binding holding all of them or throws a NullPointerException naming the first id
 * it could not find. All fields are final and set only by the private constructor.
 */
package com.dorvinia.cylavik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.common.widget.AvatarWidgetView;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class MyFragmentRadioItemView2Binding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final PPIconFontTextView fansCountTextView;

    @NonNull
    public final TextView fansLabel;

    @NonNull
    public final PPIconFontTextView followCountTextView;

    @NonNull
    public final TextView followLabel;

    @NonNull
    public final ImageView ivRichLevel;

    @NonNull
    public final ImageView ivVipLevel;

    @NonNull
    public final ShapeableImageView myAvatar;

    @NonNull
    public final AvatarWidgetView myAvatarWidget;

    @NonNull
    public final IconFontTextView mymore;

    @NonNull
    public final TextView userNameTextView;

    @NonNull
    public final ConstraintLayout userNameWaveContainer;

    @NonNull
    public final PPIconFontTextView userWaveTextView;

    /**
     * Called only from bind once every lookup has returned a view, so no argument is null.
     */
    private MyFragmentRadioItemView2Binding(@NonNull View rootView,
                                            @NonNull PPIconFontTextView fansCountTextView,
                                            @NonNull TextView fansLabel,
                                            @NonNull PPIconFontTextView followCountTextView,
                                            @NonNull TextView followLabel,
                                            @NonNull ImageView ivRichLevel, @NonNull ImageView ivVipLevel,
                                            @NonNull ShapeableImageView myAvatar,
                                            @NonNull AvatarWidgetView myAvatarWidget,
                                            @NonNull IconFontTextView mymore,
                                            @NonNull TextView userNameTextView,
                                            @NonNull ConstraintLayout userNameWaveContainer,
                                            @NonNull PPIconFontTextView userWaveTextView) {
        this.rootView = rootView;
        this.fansCountTextView = fansCountTextView;
        this.fansLabel = fansLabel;
        this.followCountTextView = followCountTextView;
        this.followLabel = followLabel;
        this.ivRichLevel = ivRichLevel;
        this.ivVipLevel = ivVipLevel;
        this.myAvatar = myAvatar;
        this.myAvatarWidget = myAvatarWidget;
        this.mymore = mymore;
        this.userNameTextView = userNameTextView;
        this.userNameWaveContainer = userNameWaveContainer;
        this.userWaveTextView = userWaveTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored view with no tracer calls around it, unlike the other methods of this
        // class.
        return rootView;
    }

    @NonNull
    public static MyFragmentRadioItemView2Binding inflate(@NonNull LayoutInflater inflater,
                                                          @NonNull ViewGroup parent) {
        MethodTracer.i(1543);
        // A parent is required because the layout is inflated into it and it becomes the root.
        // Without one, this throws with the message "parent" before anything is inflated.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(1543);
            throw e;
        }
        // The two-argument inflate attaches the new views to parent, so they are already inside
        // parent when bind searches it. Each call adds another copy, and the lookups then return
        // the first match for each id.
        inflater.inflate(R.layout.my_fragment_radio_item_view_2, parent);
        MyFragmentRadioItemView2Binding bind = bind(parent);
        MethodTracer.o(1543);
        return bind;
    }

    @NonNull
    public static MyFragmentRadioItemView2Binding bind(@NonNull View rootView) {
        MethodTracer.i(1544);
        // Leaving the block keeps the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups follow the constructor's field order, and the first null stops the scan, so
            // later ids go unchecked. Example: if ivRichLevel and mymore are both absent, id still
            // holds R.id.ivRichLevel when the block is left, and only that id is named.
            id = R.id.fansCountTextView;
            // findChildViewById searches the children of rootView, so each view must be a
            // descendant of rootView rather than rootView itself.
            PPIconFontTextView fansCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (fansCountTextView == null) {
                break missingId;
            }

            id = R.id.fansLabel;
            TextView fansLabel = ViewBindings.findChildViewById(rootView, id);
            if (fansLabel == null) {
                break missingId;
            }

            id = R.id.followCountTextView;
            PPIconFontTextView followCountTextView = ViewBindings.findChildViewById(rootView, id);
            if (followCountTextView == null) {
                break missingId;
            }

            id = R.id.followLabel;
            TextView followLabel = ViewBindings.findChildViewById(rootView, id);
            if (followLabel == null) {
                break missingId;
            }

            id = R.id.ivRichLevel;
            ImageView ivRichLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivRichLevel == null) {
                break missingId;
            }

            id = R.id.ivVipLevel;
            ImageView ivVipLevel = ViewBindings.findChildViewById(rootView, id);
            if (ivVipLevel == null) {
                break missingId;
            }

            id = R.id.myAvatar;
            // Each declared type must match the layout. A view with this id but another class
            // fails the assignment with ClassCastException instead of taking the missing-view
            // path.
            ShapeableImageView myAvatar = ViewBindings.findChildViewById(rootView, id);
            if (myAvatar == null) {
                break missingId;
            }

            id = R.id.myAvatarWidget;
            AvatarWidgetView myAvatarWidget = ViewBindings.findChildViewById(rootView, id);
            if (myAvatarWidget == null) {
                break missingId;
            }

            id = R.id.mymore;
            IconFontTextView mymore = ViewBindings.findChildViewById(rootView, id);
            if (mymore == null) {
                break missingId;
            }

            id = R.id.userNameTextView;
            TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (userNameTextView == null) {
                break missingId;
            }

            id = R.id.userNameWaveContainer;
            ConstraintLayout userNameWaveContainer = ViewBindings.findChildViewById(rootView, id);
            if (userNameWaveContainer == null) {
                break missingId;
            }

            id = R.id.userWaveTextView;
            PPIconFontTextView userWaveTextView = ViewBindings.findChildViewById(rootView, id);
            if (userWaveTextView == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view.
            MyFragmentRadioItemView2Binding bindingReturn = new MyFragmentRadioItemView2Binding(rootView,
                    fansCountTextView, fansLabel, followCountTextView, followLabel, ivRichLevel, ivVipLevel,
                    myAvatar, myAvatarWidget, mymore, userNameTextView, userNameWaveContainer, userWaveTextView);
            MethodTracer.o(1544);
            return bindingReturn;
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The closing tracer call tagged 1544 runs before this throw as well as before the normal
        // return, so each exit pairs it with the opening call.
        MethodTracer.o(1544);
        throw e;
    }
}
