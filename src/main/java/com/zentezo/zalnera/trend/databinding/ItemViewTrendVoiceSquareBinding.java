/*
 * Binds the item_view_trend_voice_square layout to typed references for its LinearLayout root and
 * nine child views. Either inflate method builds the view tree from the layout resource and passes
 * its root to bind. bind looks up each child by ID in a fixed order and constructs the binding
 * only if all nine are found; otherwise it throws a NullPointerException naming the first absent
 * one. Each public method except getRootLayout is bracketed by MethodTracer entry and exit calls
 * that share one number per method.
 */
package com.zentezo.zalnera.trend.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * 广场item中的 语音卡片的 view
 */
public final class ItemViewTrendVoiceSquareBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout trendContentLayout;

    @NonNull
    public final ImageView controlImage;

    @NonNull
    public final SVGAImageView svgaImage;

    @NonNull
    public final LinearLayout bubbleLayout;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView durationText;

    @NonNull
    public final TextView expandText;

    @NonNull
    public final TextView tagText;

    @NonNull
    public final View svgaIndicatorView;

    /**
     * Only bind calls this, after every argument has passed its null check, so no field of an
     * instance is ever null.
     */
    private ItemViewTrendVoiceSquareBinding(@NonNull LinearLayout rootView,
                                            @NonNull ConstraintLayout trendContentLayout,
                                            @NonNull ImageView controlImage,
                                            @NonNull SVGAImageView svgaImage,
                                            @NonNull LinearLayout bubbleLayout,
                                            @NonNull TextView contentText,
                                            @NonNull TextView durationText,
                                            @NonNull TextView expandText,
                                            @NonNull TextView tagText,
                                            @NonNull View svgaIndicatorView) {
        this.rootView = rootView;
        this.trendContentLayout = trendContentLayout;
        this.controlImage = controlImage;
        this.svgaImage = svgaImage;
        this.bubbleLayout = bubbleLayout;
        this.contentText = contentText;
        this.durationText = durationText;
        this.expandText = expandText;
        this.tagText = tagText;
        this.svgaIndicatorView = svgaIndicatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(90639);
        // Delegates so that getRoot and getRootLayout always return the same object, widened here
        // to View for the interface.
        LinearLayout root = getRootLayout();
        MethodTracer.o(90639);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ItemViewTrendVoiceSquareBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(90634);
        // A null parent with false yields a detached root whose layout parameters are not resolved
        // against any container.
        ItemViewTrendVoiceSquareBinding binding = inflate(inflater, null, false);
        MethodTracer.o(90634);
        return binding;
    }

    @NonNull
    public static ItemViewTrendVoiceSquareBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(90635);
        // attachToRoot is fixed at false, while the parent is still passed so that layout
        // parameters fitting its type are generated for the root.
        View root = inflater.inflate(R.layout.item_view_trend_voice_square, parent, false);
        // Manual attachment requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a bind failure leaves the root already attached to parent.
        ItemViewTrendVoiceSquareBinding binding = bind(root);
        MethodTracer.o(90635);
        return binding;
    }

    @NonNull
    public static ItemViewTrendVoiceSquareBinding bind(@NonNull View rootView) {
        MethodTracer.i(90637);
        // Each lookup records the name of its view so a missing one can be reported
        String missingName;
        // A break from any null check skips construction and lands on the throw after this block.
        missingId:
        {
            // Set before each lookup, so the message names the first missing view in this order.
            // If both iv_svga and tv_tag are absent, the message reads "Missing required view with
            // ID: ivSvga".
            missingName = "flTrendContent";
            // The found view is cast to ConstraintLayout on assignment, so a different widget
            // class under fl_trend_content fails with ClassCastException instead of reaching the
            // null check.
            ConstraintLayout trendContentLayout = rootView.findViewById(R.id.fl_trend_content);
            if (trendContentLayout == null) {
                break missingId;
            }

            missingName = "ivControl";
            ImageView controlImage = rootView.findViewById(R.id.iv_control);
            if (controlImage == null) {
                break missingId;
            }

            missingName = "ivSvga";
            SVGAImageView svgaImage = rootView.findViewById(R.id.iv_svga);
            if (svgaImage == null) {
                break missingId;
            }

            missingName = "llBubble";
            LinearLayout bubbleLayout = rootView.findViewById(R.id.ll_bubble);
            if (bubbleLayout == null) {
                break missingId;
            }

            // The reported name is a camel-case form of
            // R.id.social_trend_card_image_and_text_content, not the ID itself.
            missingName = "socialTrendCardImageAndTextContent";
            TextView contentText = rootView.findViewById(R.id.social_trend_card_image_and_text_content);
            if (contentText == null) {
                break missingId;
            }

            missingName = "tvDuration";
            TextView durationText = rootView.findViewById(R.id.tv_duration);
            if (durationText == null) {
                break missingId;
            }

            missingName = "tvExpand";
            TextView expandText = rootView.findViewById(R.id.tv_expand);
            if (expandText == null) {
                break missingId;
            }

            missingName = "tvTag";
            TextView tagText = rootView.findViewById(R.id.tv_tag);
            if (tagText == null) {
                break missingId;
            }

            missingName = "viewSvgaIndicator";
            View svgaIndicatorView = rootView.findViewById(R.id.view_svga_indicator);
            if (svgaIndicatorView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout unchecked, so a root of another type throws
            // ClassCastException only after all nine lookups succeed.
            ItemViewTrendVoiceSquareBinding binding = new ItemViewTrendVoiceSquareBinding((LinearLayout) rootView,
                    trendContentLayout, controlImage, svgaImage, bubbleLayout, contentText, durationText, expandText,
                    tagText, svgaIndicatorView);
            MethodTracer.o(90637);
            return binding;
        }
        // Concatenates the last recorded name onto the fixed prefix; for example, a missing
        // tv_duration gives "Missing required view with ID: tvDuration".
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingName));
        // The exit trace runs before the throw so a failed bind still closes its entry call.
        MethodTracer.o(90637);
        throw exception;
    }
}
