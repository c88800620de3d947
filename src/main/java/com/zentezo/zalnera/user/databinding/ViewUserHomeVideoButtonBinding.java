/*
 * Binds the two child views of the video button layout: a play icon from R.id.iv_video_play and a
 * tips text from R.id.tv_video_tips. inflate adds the layout straight into a parent and binds
 * against that parent, which then becomes the root. bind throws a NullPointerException that names
 * the first of the two views it cannot find.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;

public final class ViewUserHomeVideoButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final TextView tipsText;

    private ViewUserHomeVideoButtonBinding(@NonNull View rootView, @NonNull ImageView playIcon,
            @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.playIcon = playIcon;
        this.tipsText = tipsText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent null check runs before anything is inflated. Because the layout is attached to
     * parent and parent becomes the root, a binding from this method never describes a detached
     * view.
     */
    @NonNull
    public static ViewUserHomeVideoButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        MethodTracer.i(92603);
        if (parent == null) {
            NullPointerException nullPointerException = new NullPointerException("parent");
            MethodTracer.o(92603);
            throw nullPointerException;
        }

        inflater.inflate(R.layout.view_user_home_video_button, parent);
        ViewUserHomeVideoButtonBinding bind = bind(parent);
        MethodTracer.o(92603);
        return bind;
    }

    /**
     * Looks up the icon first and then the text. If the icon is absent, the message names
     * ivVideoPlay and the text is never searched. If only the text is absent, the message names
     * tvVideoTips.
     */
    @NonNull
    public static ViewUserHomeVideoButtonBinding bind(@NonNull View rootView) {
        MethodTracer.i(92604);
        String missingId;
        missingId = "ivVideoPlay";
        final ImageView ivVideoPlay = rootView.findViewById(R.id.iv_video_play);
        if (ivVideoPlay != null) {
            missingId = "tvVideoTips";
            final TextView tvVideoTips = rootView.findViewById(R.id.tv_video_tips);
            if (tvVideoTips != null) {
                MethodTracer.o(92604);
                return new ViewUserHomeVideoButtonBinding (rootView, ivVideoPlay, tvVideoTips);
            }
        }
        NullPointerException nullPointerException =
                new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(92604);
        throw nullPointerException;
    }
}
