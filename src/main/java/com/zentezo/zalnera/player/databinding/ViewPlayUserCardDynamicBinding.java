/*
 * Wraps the view tree of layout view_play_user_card_dynamic in an object that holds twenty of its
 * child views as typed final fields, plus the LinearLayout root. Either inflate overload builds
 * the tree and passes it to bind. bind looks up every child by id in a fixed order. It then either
 * creates the binding through the private constructor or throws on the first view it cannot find.
 * getRoot and getRootLayout return the same root object. Every reference is set once in the
 * constructor, so a binding stays tied to the one tree it was built from.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.zalnera.common.widget.SkillCouponView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

/**
 * Implementing ViewBinding obliges the class to expose the tree's root through getRoot; the other
 * members are static factories and the public view fields.
 */
public final class ViewPlayUserCardDynamicBinding implements ViewBinding {
    /**
     * The root is kept private and reached only through getRoot or getRootLayout. It is the view
     * handed to bind rather than the result of a lookup, so it has no id entry or error name in
     * bind.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final FrameLayout avatarFrame;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final SVGAImageView voiceWaveView;
    @NonNull
    public final LinearLayout userCardLayout;
    @NonNull
    public final LinearLayout voiceLayout;
    @NonNull
    public final ImageView playButton;
    /**
     * Holds the RecyclerView found under R.id.recyclerView. This class sets no adapter or layout
     * manager on it; it only keeps the reference.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SkillCouponView skillCouponView;
    @NonNull
    public final ImageView svgaBackground;
    /**
     * svgaView and voiceWaveView are both SVGAImageView instances, found under different ids,
     * svgaImageView and iv_voice_wave.
     */
    @NonNull
    public final SVGAImageView svgaView;
    @NonNull
    public final FontTextView ageText;
    @NonNull
    public final FontTextView ageDescText;
    @NonNull
    public final TextView cardLabelText;
    @NonNull
    public final TextView commentText;
    @NonNull
    public final IconFontTextView evaluateArrowText;
    @NonNull
    public final TextView nickText;
    @NonNull
    public final FontTextView personaText;
    @NonNull
    public final TextView purchaseText;
    @NonNull
    public final FontTextView timbreText;
    @NonNull
    public final FontTextView voiceTimeText;

    private ViewPlayUserCardDynamicBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout avatarFrame, @NonNull ImageView avatarImage, @NonNull SVGAImageView voiceWaveView, @NonNull LinearLayout userCardLayout, @NonNull LinearLayout voiceLayout, @NonNull ImageView playButton, @NonNull RecyclerView recyclerView, @NonNull SkillCouponView skillCouponView, @NonNull ImageView svgaBackground, @NonNull SVGAImageView svgaView, @NonNull FontTextView ageText, @NonNull FontTextView ageDescText, @NonNull TextView cardLabelText, @NonNull TextView commentText, @NonNull IconFontTextView evaluateArrowText, @NonNull TextView nickText, @NonNull FontTextView personaText, @NonNull TextView purchaseText, @NonNull FontTextView timbreText, @NonNull FontTextView voiceTimeText) {
        this.rootView = rootView;
        this.avatarFrame = avatarFrame;
        this.avatarImage = avatarImage;
        this.voiceWaveView = voiceWaveView;
        this.userCardLayout = userCardLayout;
        this.voiceLayout = voiceLayout;
        this.playButton = playButton;
        this.recyclerView = recyclerView;
        this.skillCouponView = skillCouponView;
        this.svgaBackground = svgaBackground;
        this.svgaView = svgaView;
        this.ageText = ageText;
        this.ageDescText = ageDescText;
        this.cardLabelText = cardLabelText;
        this.commentText = commentText;
        this.evaluateArrowText = evaluateArrowText;
        this.nickText = nickText;
        this.personaText = personaText;
        this.purchaseText = purchaseText;
        this.timbreText = timbreText;
        this.voiceTimeText = voiceTimeText;
    }

    /**
     * Delegates with a null parent and attachToParent false. The returned root is therefore
     * detached, and because the inflater gets no parent, the root's own layout_ attributes are not
     * turned into LayoutParams.
     */
    @NonNull
    public static ViewPlayUserCardDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(62076);
        ViewPlayUserCardDynamicBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(62076);
        return inflate;
    }

    /**
     * Meets the ViewBinding contract by returning the same LinearLayout that getRootLayout
     * returns, widened to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(62079);
        LinearLayout rootLayout = getRootLayout();
        MethodTracer.o(62079);
        return rootLayout;
    }

    /**
     * The parent goes to the inflater, but attachment is always false there. This lets the
     * inflater build LayoutParams suited to the parent while still returning the inflated root
     * rather than the parent. The manual addView below does the attaching instead. When
     * attachToParent is true, parent must be non-null, or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static ViewPlayUserCardDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(62077);
        View inflate = inflater.inflate(R.layout.view_play_user_card_dynamic, parent, false);
        // Attaching happens before bind runs. If bind then throws for a missing view, the inflated
        // tree has already been added to parent.
        if (attachToParent) {
            parent.addView(inflate);
        }
        ViewPlayUserCardDynamicBinding bind = bind(inflate);
        MethodTracer.o(62077);
        return bind;
    }

    /**
     * Typed accessor for the root. Unlike getRoot, it keeps the LinearLayout type, so callers can
     * use LinearLayout methods without a cast.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Searches the given view and its descendants with findViewById, one id per nesting level, in
     * the order the constructor takes them. Every view must be present and of the class it is cast
     * to. A view found with the wrong class throws ClassCastException at its cast rather than the
     * NullPointerException at the end.
     */
    @NonNull
    public static ViewPlayUserCardDynamicBinding bind(@NonNull View rootView2) {
        // Holds the name reported for the first missing view. Each failing branch assigns it
        // exactly once, so it is definitely set when control reaches the throw.
        String str;
        MethodTracer.i(62078);
        // This is the first lookup. If fl_avatar is absent, none of the later ids are checked and
        // the message names flAvatar.
        FrameLayout frameLayout = (FrameLayout) rootView2.findViewById(R.id.fl_avatar);
        if (frameLayout != null) {
            ImageView imageView = (ImageView) rootView2.findViewById(R.id.iv_avatar);
            if (imageView != null) {
                // iv_voice_wave must be an SVGAImageView in the layout; a plain ImageView there
                // would fail this cast.
                SVGAImageView sVGAImageView = (SVGAImageView) rootView2.findViewById(R.id.iv_voice_wave);
                if (sVGAImageView != null) {
                    LinearLayout linearLayout = (LinearLayout) rootView2.findViewById(R.id.ll_user_card_dynamic);
                    if (linearLayout != null) {
                        LinearLayout linearLayout2 = (LinearLayout) rootView2.findViewById(R.id.ll_voice);
                        if (linearLayout2 != null) {
                            ImageView imageView2 = (ImageView) rootView2.findViewById(R.id.play_btn);
                            if (imageView2 != null) {
                                RecyclerView recyclerView2 = (RecyclerView) rootView2.findViewById(R.id.recyclerView);
                                if (recyclerView2 != null) {
                                    SkillCouponView skillCouponView2 = (SkillCouponView) rootView2.findViewById(R.id.skill_coupon_view);
                                    if (skillCouponView2 != null) {
                                        // svgaImageBg is cast to a plain ImageView, while the
                                        // lookup right after it casts svgaImageView to
                                        // SVGAImageView. Each id must be declared with a matching
                                        // class for its cast to succeed.
                                        ImageView imageView3 = (ImageView) rootView2.findViewById(R.id.svgaImageBg);
                                        if (imageView3 != null) {
                                            SVGAImageView sVGAImageView2 = (SVGAImageView) rootView2.findViewById(R.id.svgaImageView);
                                            if (sVGAImageView2 != null) {
                                                FontTextView fontTextView = (FontTextView) rootView2.findViewById(R.id.tv_age);
                                                if (fontTextView != null) {
                                                    FontTextView fontTextView2 = (FontTextView) rootView2.findViewById(R.id.tv_age_desc);
                                                    if (fontTextView2 != null) {
                                                        TextView textView = (TextView) rootView2.findViewById(R.id.tv_card_label);
                                                        if (textView != null) {
                                                            TextView textView2 = (TextView) rootView2.findViewById(R.id.tv_comment);
                                                            if (textView2 != null) {
                                                                // tv_evaluate_arrow is the only lookup cast to
                                                                // IconFontTextView; the other text views are cast to
                                                                // TextView or FontTextView.
                                                                IconFontTextView iconFontTextView = (IconFontTextView) rootView2.findViewById(R.id.tv_evaluate_arrow);
                                                                if (iconFontTextView != null) {
                                                                    TextView textView3 = (TextView) rootView2.findViewById(R.id.tv_nick);
                                                                    if (textView3 != null) {
                                                                        FontTextView fontTextView3 = (FontTextView) rootView2.findViewById(R.id.tv_persona);
                                                                        if (fontTextView3 != null) {
                                                                            TextView textView4 = (TextView) rootView2.findViewById(R.id.tv_purchase);
                                                                            if (textView4 != null) {
                                                                                FontTextView fontTextView4 = (FontTextView) rootView2.findViewById(R.id.tv_timbre);
                                                                                if (fontTextView4 != null) {
                                                                                    FontTextView fontTextView5 = (FontTextView) rootView2.findViewById(R.id.tv_voice_time);
                                                                                    if (fontTextView5 != null) {
                                                                                        // Reached only when all twenty lookups have
                                                                                        // succeeded. rootView2 is cast to LinearLayout here,
                                                                                        // after the lookups. So a root of another class that
                                                                                        // also lacks a child fails with the
                                                                                        // NullPointerException below, and a root of another
                                                                                        // class with all children present fails here with
                                                                                        // ClassCastException.
                                                                                        ViewPlayUserCardDynamicBinding viewPlayUserCardDynamicBinding = new ViewPlayUserCardDynamicBinding((LinearLayout) rootView2, frameLayout, imageView, sVGAImageView, linearLayout, linearLayout2, imageView2, recyclerView2, skillCouponView2, imageView3, sVGAImageView2, fontTextView, fontTextView2, textView, textView2, iconFontTextView, textView3, fontTextView3, textView4, fontTextView4, fontTextView5);
                                                                                        MethodTracer.o(62078);
                                                                                        return viewPlayUserCardDynamicBinding;
                                                                                    }
                                                                                    // No else is needed here because the branch above
                                                                                    // returns. The reported names are camel-cased forms
                                                                                    // of the ids, not the field names. For example, a
                                                                                    // missing R.id.tv_voice_time reports tvVoiceTime,
                                                                                    // although the field is voiceTimeText.
                                                                                    str = "tvVoiceTime";
                                                                                } else {
                                                                                    str = "tvTimbre";
                                                                                }
                                                                            } else {
                                                                                str = "tvPurchase";
                                                                            }
                                                                        } else {
                                                                            str = "tvPersona";
                                                                        }
                                                                    } else {
                                                                        str = "tvNick";
                                                                    }
                                                                } else {
                                                                    str = "tvEvaluateArrow";
                                                                }
                                                            } else {
                                                                str = "tvComment";
                                                            }
                                                        } else {
                                                            str = "tvCardLabel";
                                                        }
                                                    } else {
                                                        str = "tvAgeDesc";
                                                    }
                                                } else {
                                                    // Example: if fl_avatar through svgaImageView are
                                                    // all found but tv_age is absent, control falls to
                                                    // this branch. The thrown message then reads Missing
                                                    // required view with ID: tvAge, and tv_age_desc and
                                                    // every later id go unchecked.
                                                    str = "tvAge";
                                                }
                                            } else {
                                                str = "svgaImageView";
                                            }
                                        } else {
                                            str = "svgaImageBg";
                                        }
                                    } else {
                                        str = "skillCouponView";
                                    }
                                } else {
                                    str = "recyclerView";
                                }
                            } else {
                                str = "playBtn";
                            }
                        } else {
                            str = "llVoice";
                        }
                    } else {
                        str = "llUserCardDynamic";
                    }
                } else {
                    str = "ivVoiceWave";
                }
            } else {
                str = "ivAvatar";
            }
        } else {
            // Only a failure of the outermost lookup, fl_avatar, lands here.
            str = "flAvatar";
        }
        // The exception is built before MethodTracer.o is called and thrown after it. So the exit
        // call, with the same constant as the entry call, happens on this failure path as well as
        // on the successful return above.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(62078);
        throw nullPointerException;
    }
}
