/*
 * Binds view_play_special_topic_dynamic to its root RelativeLayout and eight children: an avatar,
 * a rounded background image, a PlaySpecialTopicMixImageView, an inner RelativeLayout, and four
 * text views, three of them FontTextView. The inflate overloads build the tree and pass its root
 * to bind. bind resolves the children in a fixed order and throws a NullPointerException naming
 * the first one that is missing. Unlike the other bindings here, the root and getRoot use
 * RelativeLayout.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zentezo.zalnera.player.ui.widget.PlaySpecialTopicMixImageView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

public final class ViewPlaySpecialTopicDynamicBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final RoundedImageView ivBg;

    @NonNull
    public final PlaySpecialTopicMixImageView mixImage;

    /**
     * Looked up by id apart from rootView; it is a different view unless the root itself carries
     * the play_special_topic id, because findViewById also checks the view it is called on.
     */
    @NonNull
    public final RelativeLayout playSpecialTopic;

    @NonNull
    public final FontTextView topicTag;

    @NonNull
    public final FontTextView tvContent;

    /**
     * Unlike the other three text views, this one is a plain TextView, so the layout may declare
     * tv_order as any TextView type.
     */
    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final FontTextView tvTitle;

    /**
     * Private, so only bind, after every lookup has succeeded, can build a binding.
     */
    private ViewPlaySpecialTopicDynamicBinding(@NonNull RelativeLayout rootView,
        @NonNull ImageView ivAvatar, @NonNull RoundedImageView ivBg,
        @NonNull PlaySpecialTopicMixImageView mixImage, @NonNull RelativeLayout playSpecialTopic,
        @NonNull FontTextView topicTag, @NonNull FontTextView tvContent, @NonNull TextView tvOrder,
        @NonNull FontTextView tvTitle) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.mixImage = mixImage;
        this.playSpecialTopic = playSpecialTopic;
        this.topicTag = topicTag;
        this.tvContent = tvContent;
        this.tvOrder = tvOrder;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root is not attached and gets no container layout
     * params.
     */
    @NonNull
    public static ViewPlaySpecialTopicDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(71048);
        ViewPlaySpecialTopicDynamicBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(71048);
        return inflate;
    }

    /**
     * parent is used only for layout params during inflation; addView then attaches when
     * requested, which needs a non-null parent.
     */
    @NonNull
    public static ViewPlaySpecialTopicDynamicBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The same number goes to i here and to o before the return, so the trace pair always
        // closes.
        MethodTracer.i(71049);
        View root = inflater.inflate(R.layout.view_play_special_topic_dynamic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPlaySpecialTopicDynamicBinding inflate = bind(root);
        MethodTracer.o(71049);
        return inflate;
    }

    @NonNull
    public static ViewPlaySpecialTopicDynamicBinding bind(@NonNull View rootView) {
        MethodTracer.i(71050);
        // Each lookup records its view name first, so a missing view is reported by name.
        String missingId;
        // Each failed lookup exits this block with missingId set. For example, if mix_image is
        // absent, ivAvatar and ivBg pass, and the message reads "Missing required view with ID:
        // mixImage".
        missingId: {
            missingId = "ivAvatar";
            ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
            if (ivAvatar == null) {
                break missingId;
            }

            missingId = "ivBg";
            RoundedImageView ivBg = rootView.findViewById(R.id.iv_bg);
            if (ivBg == null) {
                break missingId;
            }

            missingId = "mixImage";
            // The layout must declare this id with the PlaySpecialTopicMixImageView class for the
            // typed result to hold.
            PlaySpecialTopicMixImageView mixImage = rootView.findViewById(R.id.mixImage);
            if (mixImage == null) {
                break missingId;
            }

            missingId = "playSpecialTopic";
            RelativeLayout playSpecialTopic = rootView.findViewById(R.id.play_special_topic);
            if (playSpecialTopic == null) {
                break missingId;
            }

            missingId = "topicTag";
            FontTextView topicTag = rootView.findViewById(R.id.topicTag);
            if (topicTag == null) {
                break missingId;
            }

            missingId = "tvContent";
            FontTextView tvContent = rootView.findViewById(R.id.tv_content);
            if (tvContent == null) {
                break missingId;
            }

            missingId = "tvOrder";
            TextView tvOrder = rootView.findViewById(R.id.tv_order);
            if (tvOrder == null) {
                break missingId;
            }

            missingId = "tvTitle";
            FontTextView tvTitle = rootView.findViewById(R.id.tv_title);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; the children can lie at
            // any depth below it.
            ViewPlaySpecialTopicDynamicBinding result = new ViewPlaySpecialTopicDynamicBinding(
                (RelativeLayout) rootView, ivAvatar, ivBg, mixImage, playSpecialTopic, topicTag,
                tvContent, tvOrder, tvTitle);
            MethodTracer.o(71050);
            return result;
        }

        // The trace is closed before the throw so the failure exit matches the success exit.
        RuntimeException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(71050);
        throw exception;
    }
}
