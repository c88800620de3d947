/*
 * Binds the special topic image layout, a RelativeLayout root holding four avatar ImageViews, into
 * final fields for typed access. Both inflate overloads inflate without attaching, optionally add
 * the result to parent, and pass it to bind. bind looks up the avatars in number order and throws
 * a NullPointerException naming the first one missing. It then casts the root to RelativeLayout.
 * Every static method and getRoot open with MethodTracer.i and close with MethodTracer.o using the
 * same number.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;

public final class ViewMixPlayerSpecialTopicImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ImageView ivAvatar1;
    @NonNull
    public final ImageView ivAvatar2;
    @NonNull
    public final ImageView ivAvatar3;
    @NonNull
    public final ImageView ivAvatar4;

    /**
     * Private, so instances exist only once bind has found all four avatars. The fields are stored
     * in the same order as the lookups.
     */
    private ViewMixPlayerSpecialTopicImageBinding(@NonNull RelativeLayout rootView,
                                                  @NonNull ImageView ivAvatar1,
                                                  @NonNull ImageView ivAvatar2,
                                                  @NonNull ImageView ivAvatar3,
                                                  @NonNull ImageView ivAvatar4) {
        this.rootView = rootView;
        this.ivAvatar1 = ivAvatar1;
        this.ivAvatar2 = ivAvatar2;
        this.ivAvatar3 = ivAvatar3;
        this.ivAvatar4 = ivAvatar4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        MethodTracer.i(51816);
        RelativeLayout root = this.rootView;
        MethodTracer.o(51816);
        return root;
    }

    /**
     * Passes a null parent with no attaching, so the root gets no layout params from a parent and
     * is returned detached.
     */
    @NonNull
    public static ViewMixPlayerSpecialTopicImageBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(51808);
        ViewMixPlayerSpecialTopicImageBinding binding = inflate(inflater, null, false);
        MethodTracer.o(51808);
        return binding;
    }

    /**
     * Inflates with attachToRoot false and adds the view manually only when attachToParent is
     * true. In that case parent must be non-null, or addView throws.
     */
    @NonNull
    public static ViewMixPlayerSpecialTopicImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(51809);
        View root = inflater.inflate(R.layout.view_mix_player_special_topic_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        ViewMixPlayerSpecialTopicImageBinding binding = bind(root);
        MethodTracer.o(51809);
        return binding;
    }

    /**
     * Avatars are searched from 1 to 4 and the search stops at the first failure. Example: with
     * iv_avatar_2 and iv_avatar_4 both absent, missingId becomes "ivAvatar2", iv_avatar_3 and
     * iv_avatar_4 are never searched, and the message ends in "ivAvatar2".
     */
    @NonNull
    public static ViewMixPlayerSpecialTopicImageBinding bind(@NonNull View rootView) {
        MethodTracer.i(51812);
        String missingId;
        ImageView ivAvatar1 = rootView.findViewById(R.id.iv_avatar_1);
        if (ivAvatar1 == null) {
            missingId = "ivAvatar1";
        } else {
            ImageView ivAvatar2 = rootView.findViewById(R.id.iv_avatar_2);
            if (ivAvatar2 == null) {
                missingId = "ivAvatar2";
            } else {
                ImageView ivAvatar3 = rootView.findViewById(R.id.iv_avatar_3);
                if (ivAvatar3 == null) {
                    missingId = "ivAvatar3";
                } else {
                    ImageView ivAvatar4 = rootView.findViewById(R.id.iv_avatar_4);
                    if (ivAvatar4 == null) {
                        missingId = "ivAvatar4";
                    } else {
                        // The cast to RelativeLayout comes after all four lookups. A root of
                        // another type therefore gives a ClassCastException rather than a
                        // missing-view error.
                        ViewMixPlayerSpecialTopicImageBinding binding = new ViewMixPlayerSpecialTopicImageBinding((RelativeLayout)rootView, ivAvatar1, ivAvatar2, ivAvatar3, ivAvatar4);
                        MethodTracer.o(51812);
                        return binding;
                    }
                }
            }
        }

        // Only a failed lookup leads here. The trace is closed before the exception leaves.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(51812);
        throw exception;
    }
}
