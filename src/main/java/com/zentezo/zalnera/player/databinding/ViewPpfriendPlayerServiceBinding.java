/*
 * Holds typed references to the views of the view_ppfriend_player_service layout, whose root is a
 * LinearLayout, so callers can reach the play button, wave image and animation, skill texts, tags
 * and voice time without their own lookups. Callers get an instance from one of the static inflate
 * methods, which inflate the layout and pass its root to bind, or by calling bind on a view
 * already inflated from that layout. bind finds each required child by id and builds the instance
 * through the private constructor; if a child is missing it throws a NullPointerException that
 * names the first one it could not find. Each public method except getRootLayout opens with a
 * MethodTracer.i call and closes with a MethodTracer.o call using the same number, and the closing
 * call also runs before bind throws.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

/**
 * All fields are final and are set once by the constructor, and nothing reassigns them, so a new
 * inflation of the layout needs a new bind call to get matching references.
 */
public final class ViewPpfriendPlayerServiceBinding implements ViewBinding {
    /**
     * Kept private and typed as LinearLayout; getRoot returns it as a View and getRootLayout
     * returns it as a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout baseSkill;
    @NonNull
    public final LinearLayout mPlayTipView;
    @NonNull
    public final FontTextView playBtn;
    @NonNull
    public final RelativeLayout playBtnLayout;
    @NonNull
    public final LinearLayout playCardView;
    @NonNull
    public final ImageView playWavePic;
    /**
     * Typed as SVGAImageView from the SVGA player library, so callers can drive the animation
     * directly; bind rejects a view with this id if it has another class.
     */
    @NonNull
    public final SVGAImageView playWaveSvga;
    @NonNull
    public final LinearLayout serviceBg;
    @NonNull
    public final RelativeLayout serviceCard;
    @NonNull
    public final TextView skillContent;
    @NonNull
    public final ImageView skillIcon;
    @NonNull
    public final FontTextView skillNameText;
    @NonNull
    public final TextView skillOriginalValue;
    @NonNull
    public final TextView skillTag1;
    @NonNull
    public final TextView skillTag2;
    @NonNull
    public final TextView skillTag3;
    @NonNull
    public final LinearLayout skillTagLayout;
    @NonNull
    public final TextView skillValue;
    @NonNull
    public final TextView tryListenerTip;
    @NonNull
    public final ImageView voiceServiceBg;
    @NonNull
    public final FontTextView voiceTime;

    /**
     * Private, so bind is the only way to get an instance, and bind passes only views it has
     * already checked for null; the NonNull annotations depend on those checks, because the
     * constructor stores its arguments unchecked.
     */
    private ViewPpfriendPlayerServiceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout baseSkill,
                                             @NonNull LinearLayout mPlayTipView, @NonNull FontTextView playBtn,
                                             @NonNull RelativeLayout playBtnLayout, @NonNull LinearLayout playCardView,
                                             @NonNull ImageView playWavePic, @NonNull SVGAImageView playWaveSvga,
                                             @NonNull LinearLayout serviceBg, @NonNull RelativeLayout serviceCard,
                                             @NonNull TextView skillContent, @NonNull ImageView skillIcon,
                                             @NonNull FontTextView skillNameText, @NonNull TextView skillOriginalValue,
                                             @NonNull TextView skillTag1, @NonNull TextView skillTag2,
                                             @NonNull TextView skillTag3, @NonNull LinearLayout skillTagLayout,
                                             @NonNull TextView skillValue, @NonNull TextView tryListenerTip,
                                             @NonNull ImageView voiceServiceBg, @NonNull FontTextView voiceTime) {
        this.rootView = rootView;
        this.baseSkill = baseSkill;
        this.mPlayTipView = mPlayTipView;
        this.playBtn = playBtn;
        this.playBtnLayout = playBtnLayout;
        this.playCardView = playCardView;
        this.playWavePic = playWavePic;
        this.playWaveSvga = playWaveSvga;
        this.serviceBg = serviceBg;
        this.serviceCard = serviceCard;
        this.skillContent = skillContent;
        this.skillIcon = skillIcon;
        this.skillNameText = skillNameText;
        this.skillOriginalValue = skillOriginalValue;
        this.skillTag1 = skillTag1;
        this.skillTag2 = skillTag2;
        this.skillTag3 = skillTag3;
        this.skillTagLayout = skillTagLayout;
        this.skillValue = skillValue;
        this.tryListenerTip = tryListenerTip;
        this.voiceServiceBg = voiceServiceBg;
        this.voiceTime = voiceTime;
    }

    /**
     * Delegates to the three-argument inflate with a null parent and attachToParent false, so the
     * returned root is in no hierarchy yet and the caller must add it to a container.
     */
    @NonNull
    public static ViewPpfriendPlayerServiceBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(72588);
        ViewPpfriendPlayerServiceBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(72588);
        return inflate;
    }

    /**
     * Meets the ViewBinding contract by returning the same LinearLayout as getRootLayout, widened
     * to View.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(72591);
        LinearLayout rootView = getRootLayout();
        MethodTracer.o(72591);
        return rootView;
    }

    /**
     * Inflates against parent with attachToRoot fixed at false, so parent only supplies layout
     * parameters, adds the root to parent only when attachToParent is true, and then binds the new
     * root.
     */
    @NonNull
    public static ViewPpfriendPlayerServiceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        MethodTracer.i(72589);
        // Passing false here rather than attachToParent matters: with true the inflater would
        // return parent instead of the new root, and bind would then cast parent to LinearLayout
        // and search parent's whole tree.
        View root = inflater.inflate(R.layout.view_ppfriend_player_service, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // without a check; a null parent then fails with a NullPointerException before any
        // binding.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so if the layout lacks a required id, the root can
        // already be attached to parent when bind throws.
        ViewPpfriendPlayerServiceBinding bind = bind(root);
        MethodTracer.o(72589);
        return bind;
    }

    /**
     * Typed accessor for the root, with no tracer calls around it, unlike getRoot.
     */
    @NonNull
    public LinearLayout getRootLayout() {
        return rootView;
    }

    /**
     * Looks up each required child under rootView in the order of the nested checks and stops at
     * the first lookup that returns null. findViewById also matches rootView itself and searches
     * all its descendants, so an id may sit at any depth of the layout. Each result goes into a
     * typed local, so a view with the right id but the wrong class fails with a ClassCastException
     * instead of the missing-view error.
     */
    @NonNull
    public static ViewPpfriendPlayerServiceBinding bind(@NonNull View rootView) {
        MethodTracer.i(72590);
        // Name of the first required view that is absent
        String missingId;
        // The order of the checks decides which name is reported: if both baseSkill and voiceTime
        // are absent, only baseSkill is named, because its else branch runs before any later
        // lookup.
        LinearLayout baseSkill = rootView.findViewById(R.id.baseSkill);
        if (baseSkill != null) {
            LinearLayout mPlayTipView = rootView.findViewById(R.id.mPlayTipView);
            if (mPlayTipView != null) {
                FontTextView playBtn = rootView.findViewById(R.id.playBtn);
                if (playBtn != null) {
                    RelativeLayout playBtnLayout = rootView.findViewById(R.id.playBtnLayout);
                    if (playBtnLayout != null) {
                        LinearLayout playCardView = rootView.findViewById(R.id.playCardView);
                        if (playCardView != null) {
                            ImageView playWavePic = rootView.findViewById(R.id.playWavePic);
                            if (playWavePic != null) {
                                SVGAImageView playWaveSvga = rootView.findViewById(R.id.playWaveSvga);
                                if (playWaveSvga != null) {
                                    LinearLayout serviceBg = rootView.findViewById(R.id.serviceBg);
                                    if (serviceBg != null) {
                                        RelativeLayout serviceCard = rootView.findViewById(R.id.serviceCard);
                                        if (serviceCard != null) {
                                            TextView skillContent = rootView.findViewById(R.id.skillContent);
                                            if (skillContent != null) {
                                                ImageView skillIcon = rootView.findViewById(R.id.skillIcon);
                                                if (skillIcon != null) {
                                                    FontTextView skillNameText = rootView.findViewById(R.id.skillNameText);
                                                    if (skillNameText != null) {
                                                        TextView skillOriginalValue = rootView.findViewById(R.id.skillOriginalValue);
                                                        if (skillOriginalValue != null) {
                                                            TextView skillTag1 = rootView.findViewById(R.id.skillTag1);
                                                            if (skillTag1 != null) {
                                                                TextView skillTag2 = rootView.findViewById(R.id.skillTag2);
                                                                if (skillTag2 != null) {
                                                                    TextView skillTag3 = rootView.findViewById(R.id.skillTag3);
                                                                    if (skillTag3 != null) {
                                                                        LinearLayout skillTagLayout = rootView.findViewById(R.id.skillTagLayout);
                                                                        if (skillTagLayout != null) {
                                                                            TextView skillValue = rootView.findViewById(R.id.skillValue);
                                                                            if (skillValue != null) {
                                                                                TextView tryListenerTip = rootView.findViewById(R.id.tryListenerTip);
                                                                                if (tryListenerTip != null) {
                                                                                    ImageView voiceServiceBg = rootView.findViewById(R.id.voiceServiceBg);
                                                                                    if (voiceServiceBg != null) {
                                                                                        FontTextView voiceTime = rootView.findViewById(R.id.voiceTime);
                                                                                        if (voiceTime != null) {
                                                                                            // Reached only when every lookup returned a view;
                                                                                            // rootView is cast to LinearLayout here, so a root
                                                                                            // of another type fails at this point even though
                                                                                            // all children were found.
                                                                                            ViewPpfriendPlayerServiceBinding viewPpfriendPlayerServiceBinding = new ViewPpfriendPlayerServiceBinding(
                                                                                                    (LinearLayout) rootView, baseSkill, mPlayTipView, playBtn,
                                                                                                    playBtnLayout, playCardView, playWavePic, playWaveSvga, serviceBg,
                                                                                                    serviceCard, skillContent, skillIcon, skillNameText,
                                                                                                    skillOriginalValue, skillTag1, skillTag2, skillTag3, skillTagLayout,
                                                                                                    skillValue, tryListenerTip, voiceServiceBg, voiceTime);
                                                                                            MethodTracer.o(72590);
                                                                                            return viewPpfriendPlayerServiceBinding;
                                                                                        }
                                                                                        // This assignment follows the inner if instead of
                                                                                        // sitting in an else, with the same effect: the if
                                                                                        // returns, so control gets here only when voiceTime
                                                                                        // is null.
                                                                                        missingId = "voiceTime";
                                                                                    } else {
                                                                                        missingId = "voiceServiceBg";
                                                                                    }
                                                                                } else {
                                                                                    missingId = "tryListenerTip";
                                                                                }
                                                                            } else {
                                                                                missingId = "skillValue";
                                                                            }
                                                                        } else {
                                                                            missingId = "skillTagLayout";
                                                                        }
                                                                    } else {
                                                                        missingId = "skillTag3";
                                                                    }
                                                                } else {
                                                                    missingId = "skillTag2";
                                                                }
                                                            } else {
                                                                missingId = "skillTag1";
                                                            }
                                                        } else {
                                                            missingId = "skillOriginalValue";
                                                        }
                                                    } else {
                                                        missingId = "skillNameText";
                                                    }
                                                } else {
                                                    missingId = "skillIcon";
                                                }
                                            } else {
                                                missingId = "skillContent";
                                            }
                                        } else {
                                            missingId = "serviceCard";
                                        }
                                    } else {
                                        missingId = "serviceBg";
                                    }
                                } else {
                                    missingId = "playWaveSvga";
                                }
                            } else {
                                missingId = "playWavePic";
                            }
                        } else {
                            missingId = "playCardView";
                        }
                    } else {
                        missingId = "playBtnLayout";
                    }
                } else {
                    missingId = "playBtn";
                }
            } else {
                missingId = "mPlayTipView";
            }
        } else {
            missingId = "baseSkill";
        }
        // The message ends with the name chosen above; for example, a missing skillTag2 gives
        // "Missing required view with ID: skillTag2". MethodTracer.o runs before the throw, so the
        // exit call is still paired with the entry call when binding fails.
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(missingId));
        MethodTracer.o(72590);
        throw nullPointerException;
    }
}
