/*
 * Binds view_play_mix_type_child_dynamic to its root LinearLayout plus an icon, a title and an
 * inner LinearLayout. Inflation always goes through bind. bind finds the three children by id and
 * throws a NullPointerException naming the first one that is missing.
 */
package com.zentezo.zalnera.player.databinding;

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
import com.zentezo.zalnera.player.R;

public final class ViewPlayMixTypeChildDynamicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Found by its own id, separately from rootView; because findViewById also matches the view it
     * is called on, this field would be the root itself if the root carried that id.
     */
    @NonNull
    public final LinearLayout playerMixTypeChild;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only route to an instance and every argument has already been
     * checked non-null.
     */
    private ViewPlayMixTypeChildDynamicBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivIcon, @NonNull LinearLayout playerMixTypeChild,
        @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.playerMixTypeChild = playerMixTypeChild;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root is not attached and gets no layout params from a container.
     */
    @NonNull
    public static ViewPlayMixTypeChildDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(34129);
        ViewPlayMixTypeChildDynamicBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(34129);
        return inflate;
    }

    /**
     * parent is used by the inflater for layout params only; attaching is done here by addView and
     * needs a non-null parent.
     */
    @NonNull
    public static ViewPlayMixTypeChildDynamicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(34131);
        View root = inflater.inflate(R.layout.view_play_mix_type_child_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPlayMixTypeChildDynamicBinding inflate = bind(root);
        MethodTracer.o(34131);
        return inflate;
    }

    @NonNull
    public static ViewPlayMixTypeChildDynamicBinding bind(@NonNull View rootView) {
        MethodTracer.i(34133);
        // Each lookup records its view name first, so a missing view is reported by name.
        String missingId;
        // Lookups run in order and stop at the first failure. For example, if iv_icon exists but
        // player_mix_type_child does not, the second check breaks out with missingId
        // "playerMixTypeChild".
        missingId: {
            missingId = "ivIcon";
            ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            missingId = "playerMixTypeChild";
            LinearLayout playerMixTypeChild = rootView.findViewById(R.id.player_mix_type_child);
            if (playerMixTypeChild == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast; the three children can lie at any
            // depth below it.
            ViewPlayMixTypeChildDynamicBinding result = new ViewPlayMixTypeChildDynamicBinding(
                (LinearLayout) rootView, ivIcon, playerMixTypeChild, tvTitle);
            MethodTracer.o(34133);
            return result;
        }

        // The trace is closed before the throw, matching the success exit.
        RuntimeException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34133);
        throw exception;
    }
}
