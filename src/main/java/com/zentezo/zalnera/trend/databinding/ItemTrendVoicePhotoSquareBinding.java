/*
 * Binds the item_trend_voice_photo_square layout to typed public fields: a LinearLayout root with
 * nine required child views, including a single RoundedImageView and an SVGAImageView. Both
 * inflate overloads route through bind, which performs the lookups in a fixed nested order. It
 * builds the instance through the private constructor only when every lookup succeeds. A missing
 * view ends the chain early and surfaces as a NullPointerException naming that view's field.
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
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemTrendVoicePhotoSquareBinding implements ViewBinding {
    /**
     * Root passed to bind; getRoot returns it as a View and getRootLayout as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView ivControl;
    @NonNull
    public final RoundedImageView ivPic;
    @NonNull
    public final SVGAImageView ivSvga;
    @NonNull
    public final LinearLayout llTrendContent;
    @NonNull
    public final LinearLayout llVoice;
    @NonNull
    public final TextView socialTrendCardImageAndTextContent;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvExpand;
    /**
     * Typed as plain View, so its lookup needs no cast and accepts any view class with that id.
     */
    @NonNull
    public final View viewSvgaIndicator;

    /**
     * Private so bind is the only way to build an instance, which keeps every field non-null.
     */
    private ItemTrendVoicePhotoSquareBinding(@NonNull LinearLayout rootLayout,
                                            @NonNull ImageView ivControl,
                                            @NonNull RoundedImageView ivPic,
                                            @NonNull SVGAImageView ivSvga,
                                            @NonNull LinearLayout llTrendContent,
                                            @NonNull LinearLayout llVoice,
                                            @NonNull TextView socialTrendCardImageAndTextContent,
                                            @NonNull TextView tvDuration,
                                            @NonNull TextView tvExpand,
                                            @NonNull View viewSvgaIndicator
    ) {
        this.rootLayout = rootLayout;
        this.ivControl = ivControl;
        this.ivPic = ivPic;
        this.ivSvga = ivSvga;
        this.llTrendContent = llTrendContent;
        this.llVoice = llVoice;
        this.socialTrendCardImageAndTextContent = socialTrendCardImageAndTextContent;
        this.tvDuration = tvDuration;
        this.tvExpand = tvExpand;
        this.viewSvgaIndicator = viewSvgaIndicator;
    }

    @NonNull
    public static ItemTrendVoicePhotoSquareBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(92189);
        // Delegates with a null parent and attach false, so the returned root is detached until
        // the caller adds it.
        ItemTrendVoicePhotoSquareBinding binding = inflate(inflater, null, false);
        MethodTracer.o(92189);
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(92192);
        LinearLayout root = getRootLayout();
        MethodTracer.o(92192);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ItemTrendVoicePhotoSquareBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(92190);
        // false is always passed to the inflater. Attaching, when requested, uses addView below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_trend_voice_photo_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // If a required view is missing, bind throws after the root has already been added to
        // parent.
        ItemTrendVoicePhotoSquareBinding binding = bind(root);
        MethodTracer.o(92190);
        return binding;
    }

    @NonNull
    public static ItemTrendVoicePhotoSquareBinding bind(@NonNull View rootView) {
        MethodTracer.i(92191);
        // Written by whichever null check fails first and read only when building the exception
        // message.
        String missingId;

        // Each lookup runs only after the previous one succeeded. With ll_voice and tv_duration
        // both absent, four views are found, the fifth check sets missingId to "llVoice", and
        // tv_duration is never looked up. Casts throw ClassCastException if an id resolves to a
        // view of a different class.
        ImageView ivControl = (ImageView) rootView.findViewById(R.id.iv_control);
        if (ivControl == null) {
            missingId = "ivControl";
        } else {
            RoundedImageView ivPic = (RoundedImageView) rootView.findViewById(R.id.iv_pic);
            if (ivPic == null) {
                missingId = "ivPic";
            } else {
                SVGAImageView ivSvga = (SVGAImageView) rootView.findViewById(R.id.iv_svga);
                if (ivSvga == null) {
                    missingId = "ivSvga";
                } else {
                    LinearLayout llTrendContent = (LinearLayout) rootView.findViewById(R.id.ll_trend_content);
                    if (llTrendContent == null) {
                        missingId = "llTrendContent";
                    } else {
                        LinearLayout llVoice = (LinearLayout) rootView.findViewById(R.id.ll_voice);
                        if (llVoice == null) {
                            missingId = "llVoice";
                        } else {
                            TextView socialTrendCardImageAndTextContent = (TextView) rootView.findViewById(R.id.social_trend_card_image_and_text_content);
                            if (socialTrendCardImageAndTextContent == null) {
                                missingId = "socialTrendCardImageAndTextContent";
                            } else {
                                TextView tvDuration = (TextView) rootView.findViewById(R.id.tv_duration);
                                if (tvDuration == null) {
                                    missingId = "tvDuration";
                                } else {
                                    TextView tvExpand = (TextView) rootView.findViewById(R.id.tv_expand);
                                    if (tvExpand == null) {
                                        missingId = "tvExpand";
                                    } else {
                                        View viewSvgaIndicator = rootView.findViewById(R.id.view_svga_indicator);
                                        if (viewSvgaIndicator == null) {
                                            missingId = "viewSvgaIndicator";
                                        } else {
                                            // Only reached when all nine views exist; the root
                                            // cast requires rootView to be a LinearLayout.
                                            ItemTrendVoicePhotoSquareBinding binding = new ItemTrendVoicePhotoSquareBinding((LinearLayout) rootView,
                                                    ivControl, ivPic, ivSvga, llTrendContent,
                                                    llVoice, socialTrendCardImageAndTextContent,
                                                    tvDuration, tvExpand, viewSvgaIndicator);
                                            MethodTracer.o(92191);
                                            return binding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exit trace is recorded before the throw so entry and exit stay paired when binding
        // fails.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(92191);
        throw exception;
    }
}
