/*
 * Binds the view_play_user_card layout, whose root is a ClipFrameLayout, to 19 typed child fields
 * covering avatar images, voice playback widgets, skill and service text, and an online indicator.
 * A caller either inflates the layout through one of the inflate overloads, both of which finish
 * in bind, or binds an existing root directly. bind looks up every child id in a fixed order and
 * builds the binding only when all are present. Otherwise it throws a NullPointerException whose
 * message names the first missing view. Tracer calls with a separate id per method bracket every
 * method except getRootLayout.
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
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.socialbusiness.message.views.widget.ClipFrameLayout;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Immutable holder for one inflated card; all fields are final and set once by the private
 * constructor that bind calls.
 */
public final class ViewPlayUserCardBinding implements ViewBinding {
    /**
     * Typed as ClipFrameLayout because bind casts the root to that class, so the layout's root
     * element must be that widget or a subclass.
     */
    @NonNull
    private final ClipFrameLayout rootLayout;

    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final FrameLayout flIcon;

    @NonNull
    public final FrameLayout flVoiceContainer;

    /**
     * ivAvatar must be a CircleImageView from the circleimageview library, while ivBigAvatar and
     * ivMaskBg are plain ImageViews; the casts in bind enforce these types.
     */
    @NonNull
    public final CircleImageView ivAvatar;

    @NonNull
    public final ImageView ivBigAvatar;

    @NonNull
    public final ImageView ivMaskBg;

    /**
     * ivVoiceWave and svgaPlay are both SVGAImageView, so each can host an svgaplayer animation
     * independently.
     */
    @NonNull
    public final SVGAImageView ivVoiceWave;

    @NonNull
    public final LinearLayout llSkills;

    @NonNull
    public final LinearLayout llVoice;

    @NonNull
    public final SVGAImageView svgaPlay;

    /**
     * svgaPlayIcon, tvArrow and tvGender are IconFontTextView, while tvAge, tvName,
     * tvServiceCount, tvSkills and tvVoiceTime are plain TextView. Changing a widget type in the
     * layout requires the matching cast in bind to change too.
     */
    @NonNull
    public final IconFontTextView svgaPlayIcon;

    @NonNull
    public final TextView tvAge;

    @NonNull
    public final IconFontTextView tvArrow;

    @NonNull
    public final IconFontTextView tvGender;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvServiceCount;

    @NonNull
    public final TextView tvSkills;

    @NonNull
    public final TextView tvVoiceTime;

    @NonNull
    public final View viewOnline;

    /**
     * Parameters are stored in the same order bind passes them, so the call in bind and this
     * signature must be kept in step when views are added or removed.
     */
    private ViewPlayUserCardBinding(@NonNull ClipFrameLayout rootView, @NonNull FrameLayout flContainer2, @NonNull FrameLayout flIcon2, @NonNull FrameLayout flVoiceContainer2, @NonNull CircleImageView ivAvatar2, @NonNull ImageView ivBigAvatar2, @NonNull ImageView ivMaskBg2, @NonNull SVGAImageView ivVoiceWave2, @NonNull LinearLayout llSkills2, @NonNull LinearLayout llVoice2, @NonNull SVGAImageView svgaPlay2, @NonNull IconFontTextView svgaPlayIcon2, @NonNull TextView tvAge2, @NonNull IconFontTextView tvArrow2, @NonNull IconFontTextView tvGender2, @NonNull TextView tvName2, @NonNull TextView tvServiceCount2, @NonNull TextView tvSkills2, @NonNull TextView tvVoiceTime2, @NonNull View viewOnline2) {
        this.rootLayout = rootView;
        this.flContainer = flContainer2;
        this.flIcon = flIcon2;
        this.flVoiceContainer = flVoiceContainer2;
        this.ivAvatar = ivAvatar2;
        this.ivBigAvatar = ivBigAvatar2;
        this.ivMaskBg = ivMaskBg2;
        this.ivVoiceWave = ivVoiceWave2;
        this.llSkills = llSkills2;
        this.llVoice = llVoice2;
        this.svgaPlay = svgaPlay2;
        this.svgaPlayIcon = svgaPlayIcon2;
        this.tvAge = tvAge2;
        this.tvArrow = tvArrow2;
        this.tvGender = tvGender2;
        this.tvName = tvName2;
        this.tvServiceCount = tvServiceCount2;
        this.tvSkills = tvSkills2;
        this.tvVoiceTime = tvVoiceTime2;
        this.viewOnline = viewOnline2;
    }

    /**
     * Returns the root through getRootLayout inside tracer calls for id 69936, satisfying
     * ViewBinding with a plain View type.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        MethodTracer.i(69936);
        ClipFrameLayout rootLayout2 = getRootLayout();
        MethodTracer.o(69936);
        return rootLayout2;
    }

    /**
     * Gives callers the root as a ClipFrameLayout without a cast; no tracer calls are made here.
     */
    @NonNull
    public ClipFrameLayout getRootLayout() {
        return this.rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the card's root receives no parent-derived
     * layout params.
     */
    @NonNull
    public static ViewPlayUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(69933);
        ViewPlayUserCardBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(69933);
        return inflate;
    }

    /**
     * Precondition: if attachToParent is true, parent must not be null, because addView is called
     * on it.
     */
    @NonNull
    public static ViewPlayUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(69934);
        // Passing false here keeps the inflater from attaching, while a non-null parent still
        // shapes the layout params; the explicit addView below performs the attach when requested.
        View root = inflater.inflate(R.layout.view_play_user_card, parent, false);
        // The root is added to parent before bind runs, so a failed bind still leaves the view
        // attached.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPlayUserCardBinding bind = bind(root);
        MethodTracer.o(69934);
        return bind;
    }

    /**
     * Each findViewById result is checked before the next lookup, so the 19 ids are resolved
     * strictly in field order and a failure stops at the first gap.
     */
    @NonNull
    public static ViewPlayUserCardBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(69935);
        // A missing fl_container, the first lookup, makes the exception read "Missing required
        // view with ID: flContainer" without querying any other id.
        FrameLayout flContainer2 = (FrameLayout) rootView.findViewById(R.id.fl_container);
        if (flContainer2 == null) {
            missingId = "flContainer";
        } else {
            FrameLayout flIcon2 = (FrameLayout) rootView.findViewById(R.id.fl_icon);
            if (flIcon2 == null) {
                missingId = "flIcon";
            } else {
                FrameLayout flVoiceContainer2 = (FrameLayout) rootView.findViewById(R.id.fl_voice_container);
                if (flVoiceContainer2 == null) {
                    missingId = "flVoiceContainer";
                } else {
                    // Failing lookups yield null, but a view that exists with the wrong class
                    // passes the null check and fails at this cast with ClassCastException
                    // instead.
                    CircleImageView ivAvatar2 = (CircleImageView) rootView.findViewById(R.id.iv_avatar);
                    if (ivAvatar2 == null) {
                        missingId = "ivAvatar";
                    } else {
                        ImageView ivBigAvatar2 = (ImageView) rootView.findViewById(R.id.iv_big_avatar);
                        if (ivBigAvatar2 == null) {
                            missingId = "ivBigAvatar";
                        } else {
                            ImageView ivMaskBg2 = (ImageView) rootView.findViewById(R.id.iv_mask_bg);
                            if (ivMaskBg2 == null) {
                                missingId = "ivMaskBg";
                            } else {
                                // ivVoiceWave is the seventh lookup; it is only reached once
                                // flContainer through ivMaskBg have all been found.
                                SVGAImageView ivVoiceWave2 = (SVGAImageView) rootView.findViewById(R.id.iv_voice_wave);
                                if (ivVoiceWave2 == null) {
                                    missingId = "ivVoiceWave";
                                } else {
                                    LinearLayout llSkills2 = (LinearLayout) rootView.findViewById(R.id.ll_skills);
                                    if (llSkills2 == null) {
                                        missingId = "llSkills";
                                    } else {
                                        LinearLayout llVoice2 = (LinearLayout) rootView.findViewById(R.id.ll_voice);
                                        if (llVoice2 == null) {
                                            missingId = "llVoice";
                                        } else {
                                            SVGAImageView svgaPlay2 = (SVGAImageView) rootView.findViewById(R.id.svgaPlay);
                                            if (svgaPlay2 == null) {
                                                missingId = "svgaPlay";
                                            } else {
                                                IconFontTextView svgaPlayIcon2 = (IconFontTextView) rootView.findViewById(R.id.svgaPlayIcon);
                                                if (svgaPlayIcon2 == null) {
                                                    missingId = "svgaPlayIcon";
                                                } else {
                                                    TextView tvAge2 = (TextView) rootView.findViewById(R.id.tv_age);
                                                    if (tvAge2 == null) {
                                                        missingId = "tvAge";
                                                    } else {
                                                        IconFontTextView tvArrow2 = (IconFontTextView) rootView.findViewById(R.id.tv_arrow);
                                                        if (tvArrow2 == null) {
                                                            missingId = "tvArrow";
                                                        } else {
                                                            IconFontTextView tvGender2 = (IconFontTextView) rootView.findViewById(R.id.tv_gender);
                                                            if (tvGender2 == null) {
                                                                missingId = "tvGender";
                                                            } else {
                                                                TextView tvName2 = (TextView) rootView.findViewById(R.id.tv_name);
                                                                if (tvName2 == null) {
                                                                    missingId = "tvName";
                                                                } else {
                                                                    TextView tvServiceCount2 = (TextView) rootView.findViewById(R.id.tv_service_count);
                                                                    if (tvServiceCount2 == null) {
                                                                        missingId = "tvServiceCount";
                                                                    } else {
                                                                        TextView tvSkills2 = (TextView) rootView.findViewById(R.id.tv_skills);
                                                                        if (tvSkills2 == null) {
                                                                            missingId = "tvSkills";
                                                                        } else {
                                                                            TextView tvVoiceTime2 = (TextView) rootView.findViewById(R.id.tv_voice_time);
                                                                            if (tvVoiceTime2 == null) {
                                                                                missingId = "tvVoiceTime";
                                                                            } else {
                                                                                // viewOnline is taken as a plain View without a
                                                                                // cast, so its widget type in the layout can change
                                                                                // freely.
                                                                                View viewOnline2 = rootView.findViewById(R.id.view_online);
                                                                                if (viewOnline2 == null) {
                                                                                    missingId = "viewOnline";
                                                                                } else {
                                                                                    // Reached only with every child non-null. The final
                                                                                    // cast requires rootView to be a ClipFrameLayout,
                                                                                    // which is the type of the rootLayout field.
                                                                                    ViewPlayUserCardBinding binding = new ViewPlayUserCardBinding((ClipFrameLayout) rootView, flContainer2, flIcon2, flVoiceContainer2, ivAvatar2, ivBigAvatar2, ivMaskBg2, ivVoiceWave2, llSkills2, llVoice2, svgaPlay2, svgaPlayIcon2, tvAge2, tvArrow2, tvGender2, tvName2, tvServiceCount2, tvSkills2, tvVoiceTime2, viewOnline2);
                                                                                    MethodTracer.o(69935);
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
                    }
                }
            }
        }
        // The NullPointerException is created first and MethodTracer.o is called before throwing,
        // so the tracer id 69935 opened at entry is closed on the failure path as well.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(69935);
        throw nullPointerException;
    }
}
