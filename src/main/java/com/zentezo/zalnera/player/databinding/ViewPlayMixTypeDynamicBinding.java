/*
 * Binds view_play_mix_type_dynamic to its root LinearLayout, an icon ImageView and a title
 * TextView. The inflate overloads build the tree and pass its root to bind, which looks up both
 * children by id and throws a NullPointerException naming whichever one it cannot find first.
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

public final class ViewPlayMixTypeDynamicBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so instances exist only after bind has found both children.
     */
    private ViewPlayMixTypeDynamicBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attach, so the caller must place getRoot() in a container.
     */
    @NonNull
    public static ViewPlayMixTypeDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(47072);
        ViewPlayMixTypeDynamicBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(47072);
        return inflate;
    }

    /**
     * Attaching is done by addView rather than by the inflater, so parent must be non-null
     * whenever attachToParent is true.
     */
    @NonNull
    public static ViewPlayMixTypeDynamicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(47074);
        View root = inflater.inflate(R.layout.view_play_mix_type_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPlayMixTypeDynamicBinding inflate = bind(root);
        MethodTracer.o(47074);
        return inflate;
    }

    @NonNull
    public static ViewPlayMixTypeDynamicBinding bind(@NonNull View rootView) {
        MethodTracer.i(47077);
        // Each lookup records its view name first, so a missing view is reported by name.
        String missingId;
        // If iv_icon is missing, the message ends in "ivIcon" and tv_title is never looked up.
        missingId: {
            missingId = "ivIcon";
            ImageView ivIcon = rootView.findViewById(R.id.iv_icon);
            if (ivIcon == null) {
                break missingId;
            }

            missingId = "tvTitle";
            TextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // Requires the layout's root to be a LinearLayout; the icon and title can be nested
            // anywhere under it.
            ViewPlayMixTypeDynamicBinding result = new ViewPlayMixTypeDynamicBinding(
                (LinearLayout) rootView, ivIcon, tvTitle);
            MethodTracer.o(47077);
            return result;
        }

        // Closes the trace pair before the throw so the failure exit pairs with the entry call.
        RuntimeException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(47077);
        throw exception;
    }
}
