/*
 * Binds the item_trend_voice_photos_square layout to typed fields. It uses the same ids as the
 * single-photo voice item for its shared views but has a RecyclerView in place of the picture
 * view. Inflation always ends in bind, which looks up nine children in a nested chain and calls
 * the private constructor only after every lookup succeeds, so an instance either has all its
 * views or is never created. The root is held as a LinearLayout, and each traced method calls
 * MethodTracer on entry and before each return or throw.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.trend.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class ItemTrendVoicePhotosSquareBinding implements ViewBinding {
    /**
     * The view handed to bind, cast to LinearLayout; getRoot exposes it as a View.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView ivControl;
    @NonNull
    public final SVGAImageView ivSvga;
    @NonNull
    public final LinearLayout llTrendContent;
    @NonNull
    public final LinearLayout llVoice;
    /**
     * Found by the recyclerview id; binding only stores the reference and configures nothing on
     * it.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView socialTrendCardImageAndTextContent;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvExpand;
    /**
     * Kept as a plain View, the one field whose lookup has no cast.
     */
    @NonNull
    public final View viewSvgaIndicator;

    private ItemTrendVoicePhotosSquareBinding(@NonNull LinearLayout rootLayout,
                                             @NonNull ImageView ivControl,
                                             @NonNull SVGAImageView ivSvga,
                                             @NonNull LinearLayout llTrendContent,
                                             @NonNull LinearLayout llVoice,
                                             @NonNull RecyclerView recyclerView,
                                             @NonNull TextView socialTrendCardImageAndTextContent,
                                             @NonNull TextView tvDuration,
                                             @NonNull TextView tvExpand,
                                             @NonNull View viewSvgaIndicator
    ) {
        this.rootLayout = rootLayout;
        this.ivControl = ivControl;
        this.ivSvga = ivSvga;
        this.llTrendContent = llTrendContent;
        this.llVoice = llVoice;
        this.recyclerView = recyclerView;
        this.socialTrendCardImageAndTextContent = socialTrendCardImageAndTextContent;
        this.tvDuration = tvDuration;
        this.tvExpand = tvExpand;
        this.viewSvgaIndicator = viewSvgaIndicator;
    }

    @NonNull
    public static ItemTrendVoicePhotosSquareBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(91107);
        // Null parent, no attach: the root is returned detached and without parent LayoutParams.
        ItemTrendVoicePhotosSquareBinding binding = inflate(inflater, null, false);
        MethodTracer.o(91107);
        return binding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(91110);
        LinearLayout root = getRootLayout();
        MethodTracer.o(91110);
        return root;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static ItemTrendVoicePhotosSquareBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(91108);
        // The inflater is never asked to attach, so parent only informs LayoutParams. addView
        // below requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_trend_voice_photos_square, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so a missing view throws while the root is
        // already inside parent.
        ItemTrendVoicePhotosSquareBinding binding = bind(root);
        MethodTracer.o(91108);
        return binding;
    }

    @NonNull
    public static ItemTrendVoicePhotosSquareBinding bind(@NonNull View rootView) {
        MethodTracer.i(91109);
        // Holds the name reported for the first lookup that returned null.
        String missingId;

        // Nested checks stop at the first miss: with all views present except tv_expand, eight
        // succeed and missingId becomes "tvExpand", so view_svga_indicator is never searched. A
        // view of the wrong class under one of these ids throws ClassCastException at its cast
        // instead.
        ImageView ivControl = (ImageView) rootView.findViewById(R.id.iv_control);
        if (ivControl == null) {
            missingId = "ivControl";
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
                        // Its failure message uses the id spelling "recyclerview" rather than the
                        // field name recyclerView.
                        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
                        if (recyclerView == null) {
                            missingId = "recyclerview";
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
                                            // Constructed only once all nine lookups pass; a root
                                            // that is not a LinearLayout still throws
                                            // ClassCastException here.
                                            ItemTrendVoicePhotosSquareBinding binding = new ItemTrendVoicePhotosSquareBinding((LinearLayout) rootView,
                                                    ivControl, ivSvga, llTrendContent, llVoice, recyclerView,
                                                    socialTrendCardImageAndTextContent, tvDuration, tvExpand,
                                                    viewSvgaIndicator);
                                            MethodTracer.o(91109);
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
        // The exit trace precedes the throw so every entry call has a matching exit on this path
        // too.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(91109);
        throw exception;
    }
}
