/*
 * Binds the views of the view_play_tab_user_dynamic layout to typed final fields, so callers reach
 * them without their own id lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind resolves each required child by id in a fixed order. It constructs the binding only when
 * all of them are found; otherwise it throws a NullPointerException naming the first one that is
 * missing. Every method here except getRootLayout brackets its work in MethodTracer.i and
 * MethodTracer.o calls that share one id per method.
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
import com.opensource.svgaplayer.SVGAImageView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

/**
 * Holds one inflated instance of the layout: the root plus 15 child views, all fixed at
 * construction and never reassigned. Instances are only obtainable through bind, because the
 * constructor is private.
 */
public final class ViewPlayTabUserDynamicBinding implements ViewBinding {
    /**
     * The layout root, typed as LinearLayout because bind casts the root view to that class;
     * getRoot exposes it only as a plain View.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView city;

    /**
     * coin and tvVoiceTime are looked up as FontTextView, so the layout must declare those ids
     * with that widget type or the cast in bind fails.
     */
    @NonNull
    public final FontTextView coin;

    @NonNull
    public final ImageView ivBigAvatar;

    @NonNull
    public final LinearLayout onLineLayout;

    @NonNull
    public final ImageView playBtn;

    @NonNull
    public final LinearLayout playLayout;

    @NonNull
    public final TextView preTime;

    @NonNull
    public final TextView serviceCount;

    @NonNull
    public final ImageView skillImage;

    @NonNull
    public final TextView skillTag;

    @NonNull
    public final ImageView svgaImageBg;

    /**
     * svgaImageView is cast to SVGAImageView from the svgaplayer library, unlike svgaImageBg,
     * which is a plain ImageView.
     */
    @NonNull
    public final SVGAImageView svgaImageView;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final FontTextView tvVoiceTime;

    /**
     * viewOnline is kept as a plain View, and bind does not cast it, so any widget type under
     * R.id.view_online is accepted.
     */
    @NonNull
    public final View viewOnline;

    private ViewPlayTabUserDynamicBinding(@NonNull LinearLayout rootView, @NonNull TextView city, @NonNull FontTextView coin, @NonNull ImageView ivBigAvatar, @NonNull LinearLayout onLineLayout, @NonNull ImageView playBtn, @NonNull LinearLayout playLayout, @NonNull TextView preTime, @NonNull TextView serviceCount, @NonNull ImageView skillImage, @NonNull TextView skillTag, @NonNull ImageView svgaImageBg, @NonNull SVGAImageView svgaImageView, @NonNull TextView tvName, @NonNull FontTextView tvVoiceTime, @NonNull View viewOnline) {
        this.rootLayout = rootView;
        this.city = city;
        this.coin = coin;
        this.ivBigAvatar = ivBigAvatar;
        this.onLineLayout = onLineLayout;
        this.playBtn = playBtn;
        this.playLayout = playLayout;
        this.preTime = preTime;
        this.serviceCount = serviceCount;
        this.skillImage = skillImage;
        this.skillTag = skillTag;
        this.svgaImageBg = svgaImageBg;
        this.svgaImageView = svgaImageView;
        this.tvName = tvName;
        this.tvVoiceTime = tvVoiceTime;
        this.viewOnline = viewOnline;
    }

    /**
     * Satisfies the ViewBinding contract by delegating to getRootLayout, wrapped in tracer calls
     * for id 70345.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(70345);
        LinearLayout rootLayout2 = getRootLayout();
        MethodTracer.o(70345);
        return rootLayout2;
    }

    /**
     * Returns the same LinearLayout as getRoot, but with its concrete type, so callers can use
     * LinearLayout methods without casting; this method makes no tracer calls.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Convenience form with no parent: the inflated root gets no parent layout params and is
     * attached to nothing.
     */
    @NonNull
    public static ViewPlayTabUserDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(70342);
        ViewPlayTabUserDynamicBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(70342);
        return inflate;
    }

    /**
     * When attachToParent is true, parent must be non-null, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static ViewPlayTabUserDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(70343);
        // The inflater is always asked not to attach, even when attachToParent is true. A non-null
        // parent still supplies layout params, and attaching is then done by hand below.
        View root = inflater.inflate(R.layout.view_play_tab_user_dynamic, parent, false);
        // Attaching happens before bind, so if bind throws for a missing view, the root has
        // already been added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so the missing-view check applies to freshly inflated
        // layouts as well as to roots passed in directly.
        ViewPlayTabUserDynamicBinding bind = bind(root);
        MethodTracer.o(70343);
        return bind;
    }

    /**
     * Each lookup is nested inside the success branch of the one before it, so the first null
     * stops the search and later ids are never queried. For example, if city is found but coin is
     * not, missingId becomes "coin" and the message reads "Missing required view with ID: coin".
     */
    @NonNull
    public static ViewPlayTabUserDynamicBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(70344);
        // findViewById searches rootView and its descendants, so the ids may sit at any depth
        // under the root.
        TextView city = (TextView) rootView.findViewById(R.id.city);
        if (city == null) {
            missingId = "city";
        } else {
            FontTextView coin = (FontTextView) rootView.findViewById(R.id.coin);
            if (coin == null) {
                missingId = "coin";
            } else {
                ImageView ivBigAvatar = (ImageView) rootView.findViewById(R.id.iv_big_avatar);
                if (ivBigAvatar == null) {
                    missingId = "ivBigAvatar";
                } else {
                    LinearLayout onLineLayout = (LinearLayout) rootView.findViewById(R.id.onLine_layout);
                    if (onLineLayout == null) {
                        missingId = "onLineLayout";
                    } else {
                        ImageView playBtn = (ImageView) rootView.findViewById(R.id.play_btn);
                        if (playBtn == null) {
                            missingId = "playBtn";
                        } else {
                            LinearLayout playLayout = (LinearLayout) rootView.findViewById(R.id.play_layout);
                            if (playLayout == null) {
                                missingId = "playLayout";
                            } else {
                                TextView preTime = (TextView) rootView.findViewById(R.id.preTime);
                                if (preTime == null) {
                                    missingId = "preTime";
                                } else {
                                    TextView serviceCount = (TextView) rootView.findViewById(R.id.service_count);
                                    if (serviceCount == null) {
                                        missingId = "serviceCount";
                                    } else {
                                        ImageView skillImage = (ImageView) rootView.findViewById(R.id.skillImage);
                                        if (skillImage == null) {
                                            missingId = "skillImage";
                                        } else {
                                            TextView skillTag = (TextView) rootView.findViewById(R.id.skillTag);
                                            if (skillTag == null) {
                                                missingId = "skillTag";
                                            } else {
                                                ImageView svgaImageBg = (ImageView) rootView.findViewById(R.id.svgaImageBg);
                                                if (svgaImageBg == null) {
                                                    missingId = "svgaImageBg";
                                                } else {
                                                    SVGAImageView svgaImageView = (SVGAImageView) rootView.findViewById(R.id.svgaImageView);
                                                    if (svgaImageView == null) {
                                                        missingId = "svgaImageView";
                                                    } else {
                                                        TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
                                                        if (tvName == null) {
                                                            missingId = "tvName";
                                                        } else {
                                                            FontTextView tvVoiceTime = (FontTextView) rootView.findViewById(R.id.tv_voice_time);
                                                            if (tvVoiceTime == null) {
                                                                missingId = "tvVoiceTime";
                                                            } else {
                                                                View viewOnline = rootView.findViewById(R.id.view_online);
                                                                if (viewOnline == null) {
                                                                    missingId = "viewOnline";
                                                                } else {
                                                                    // Reached only when all 15 lookups succeeded. The
                                                                    // cast requires rootView itself to be a
                                                                    // LinearLayout; any other root type raises
                                                                    // ClassCastException here instead of the
                                                                    // missing-view error.
                                                                    ViewPlayTabUserDynamicBinding binding = new ViewPlayTabUserDynamicBinding((LinearLayout) rootView, city, coin, ivBigAvatar, onLineLayout, playBtn, playLayout, preTime, serviceCount, skillImage, skillTag, svgaImageBg, svgaImageView, tvName, tvVoiceTime, viewOnline);
                                                                    MethodTracer.o(70344);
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
                            }
                        }
                    }
                }
            }
        }
        // MethodTracer.o is called on both the success path and the failure path. This keeps
        // begin and end paired for tracer id 70344 before the exception leaves the method.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(70344);
        throw nullPointerException;
    }
}
