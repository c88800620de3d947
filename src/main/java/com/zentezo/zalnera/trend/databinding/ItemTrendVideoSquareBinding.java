/*
 * Binds the item_trend_video_square layout, rooted at a LinearLayout, to four typed child views.
 * Inflation always finishes in bind, which checks each lookup in turn and calls the private
 * constructor only when all four are present, so the public fields are never null.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.zentezo.zalnera.trend.ui.view.AutoImageView;

public final class ItemTrendVideoSquareBinding implements ViewBinding {
    /**
     * The view passed to bind, held privately and returned by getRoot and getRootLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final FrameLayout flTrendContent;
    @NonNull
    public final AutoImageView ivVideo;
    @NonNull
    public final TextView socialTrendCardImageAndTextContent;
    @NonNull
    public final TextView tvExpand;

    private ItemTrendVideoSquareBinding(@NonNull LinearLayout rootLayout,
                                       @NonNull FrameLayout flTrendContent,
                                       @NonNull AutoImageView ivVideo,
                                       @NonNull TextView socialTrendCardImageAndTextContent,
                                       @NonNull TextView tvExpand
    ) {
        this.rootLayout = rootLayout;
        this.flTrendContent = flTrendContent;
        this.ivVideo = ivVideo;
        this.socialTrendCardImageAndTextContent = socialTrendCardImageAndTextContent;
        this.tvExpand = tvExpand;
    }

    @NonNull
    public static ItemTrendVideoSquareBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(92095);
        // No parent and no attach: the root stays detached and gets no parent LayoutParams.
        ItemTrendVideoSquareBinding binding = inflate(inflater, null, false);
        MethodTracer.o(92095);
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(92098);
        LinearLayout root = getRootLayout();
        MethodTracer.o(92098);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ItemTrendVideoSquareBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(92096);
        // Attaching is never left to the inflater. When attachToParent is true the root is added
        // below, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_trend_video_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemTrendVideoSquareBinding binding = bind(root);
        MethodTracer.o(92096);
        return binding;
    }

    @NonNull
    public static ItemTrendVideoSquareBinding bind(@NonNull View rootView) {
        MethodTracer.i(92097);
        // Set to the field name of the first missing view for the exception message.
        String missingId;

        // Lookup order is flTrendContent, ivVideo, the text content, then tvExpand. If iv_video is
        // missing, missingId is "ivVideo" and the last two are never searched. A found view of the
        // wrong class throws ClassCastException at its cast.
        FrameLayout flTrendContent = (FrameLayout) rootView.findViewById(R.id.fl_trend_content);
        if (flTrendContent == null) {
            missingId = "flTrendContent";
        } else {
            // AutoImageView comes from this module's ui.view package, so the cast requires the
            // layout to create that class or a subclass.
            AutoImageView ivVideo = (AutoImageView) rootView.findViewById(R.id.iv_video);
            if (ivVideo == null) {
                missingId = "ivVideo";
            } else {
                TextView socialTrendCardImageAndTextContent = (TextView) rootView.findViewById(R.id.social_trend_card_image_and_text_content);
                if (socialTrendCardImageAndTextContent == null) {
                    missingId = "socialTrendCardImageAndTextContent";
                } else {
                    TextView tvExpand = (TextView) rootView.findViewById(R.id.tv_expand);
                    if (tvExpand == null) {
                        missingId = "tvExpand";
                    } else {
                        // rootView must be a LinearLayout for this cast to succeed.
                        ItemTrendVideoSquareBinding binding = new ItemTrendVideoSquareBinding((LinearLayout) rootView,
                                flTrendContent, ivVideo, socialTrendCardImageAndTextContent,
                                tvExpand);
                        MethodTracer.o(92097);
                        return binding;
                    }
                }
            }
        }
        // Only reached after some lookup returned null; the exit trace is logged before the throw.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(92097);
        throw exception;
    }
}
