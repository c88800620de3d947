/*
 * Binds the layout_user_profile_follow layout, whose root is a LinearLayout, to three final
 * fields: a name TextView, a plain ImageView and a RoundImageView. The inflate overloads create
 * the view and pass it to bind, which looks up the three IDs in order and throws
 * NullPointerException naming the first one missing. Each method except the constructor is
 * bracketed by MethodTracer.i and MethodTracer.o.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.dorvinia.cylavik.common.base.views.widget.RoundImageView;

public final class LayoutUserProfileFollowBinding implements ViewBinding {
    /**
     * Root view, returned by getRoot; bind requires it to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView followUserName;

    @NonNull
    public final ImageView rectImg;

    @NonNull
    public final RoundImageView roundImg;

    /**
     * Private so that only bind, after its null checks, creates instances; rectImg and roundImg
     * are separate types, so they cannot be swapped silently.
     */
    private LayoutUserProfileFollowBinding(@NonNull LinearLayout rootView, @NonNull TextView followUserName,
            @NonNull ImageView rectImg, @NonNull RoundImageView roundImg) {
        this.rootView = rootView;
        this.followUserName = followUserName;
        this.rectImg = rectImg;
        this.roundImg = roundImg;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        MethodTracer.i(88503);
        LinearLayout linearLayout = this.rootView;
        MethodTracer.o(88503);
        return linearLayout;
    }

    @NonNull
    public static LayoutUserProfileFollowBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(88500);
        LayoutUserProfileFollowBinding layoutUserProfileFollowBinding = inflate(inflater, null, false);
        MethodTracer.o(88500);
        return layoutUserProfileFollowBinding;
    }

    /**
     * attachToRoot stays false so that inflate returns the layout root for bind. The parent is
     * added to manually and must be non-null when attachToParent is true.
     */
    @NonNull
    public static LayoutUserProfileFollowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(88501);
        View root = inflater.inflate(R.layout.layout_user_profile_follow, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutUserProfileFollowBinding layoutUserProfileFollowBinding = bind(root);
        MethodTracer.o(88501);
        return layoutUserProfileFollowBinding;
    }

    @NonNull
    public static LayoutUserProfileFollowBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(88502);
        // The message names the field, not the underscored ID: if R.id.round_img is absent, after
        // the other two are found, the text is "Missing required view with ID: roundImg".
        TextView followUserName = (TextView) rootView.findViewById(R.id.follow_user_name);
        if (followUserName != null) {
            ImageView rectImg = (ImageView) rootView.findViewById(R.id.rect_img);
            if (rectImg != null) {
                RoundImageView roundImg = (RoundImageView) rootView.findViewById(R.id.round_img);
                if (roundImg != null) {
                    // The root is cast here, so a root that is not a LinearLayout throws
                    // ClassCastException after all three lookups succeed.
                    LayoutUserProfileFollowBinding layoutUserProfileFollowBinding = new LayoutUserProfileFollowBinding((LinearLayout) rootView, followUserName, rectImg, roundImg);
                    MethodTracer.o(88502);
                    return layoutUserProfileFollowBinding;
                }
                missingId = "roundImg";
            } else {
                missingId = "rectImg";
            }
        } else {
            missingId = "followUserName";
        }
        // The one throw for every failure branch, after the tracer exit call.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(88502);
        throw nullPointerException;
    }
}
