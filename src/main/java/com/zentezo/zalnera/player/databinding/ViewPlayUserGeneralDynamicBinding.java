/*
 * Wraps the view tree of layout view_play_user_general_dynamic, whose root is a ClipFrameLayout,
 * and holds seventeen of its descendants as typed final fields. The inflate overloads produce the
 * tree and hand it to bind. bind looks up each id in a fixed order and either calls the private
 * constructor or throws, naming the first view it could not find. getRoot and getRootLayout both
 * return the single root, and no field changes after construction.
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
import com.zentezo.zalnera.live.component.common.widget.FontTextView;

/**
 * As a ViewBinding, the class must give its root through getRoot. Instances are obtained only
 * through the static inflate and bind methods.
 */
public final class ViewPlayUserGeneralDynamicBinding implements ViewBinding {
    /**
     * The root is private and reached through getRoot or getRootLayout. bind casts the given view
     * to ClipFrameLayout to fill it, so the layout's top element must be that class.
     */
    @NonNull
    private final ClipFrameLayout rootView;
    @NonNull
    public final FrameLayout containerFrame;
    /**
     * Also a ClipFrameLayout, but found under R.id.fl_user_general_dynamic inside the root; its
     * type is separate from the root's own cast.
     */
    @NonNull
    public final ClipFrameLayout userGeneralFrame;
    @NonNull
    public final FrameLayout voiceContainer;
    @NonNull
    public final ImageView avatarImage;
    @NonNull
    public final ImageView bigAvatarImage;
    @NonNull
    public final SVGAImageView voiceWaveView;
    @NonNull
    public final LinearLayout skillsLayout;
    @NonNull
    public final LinearLayout voiceLayout;
    @NonNull
    public final ImageView playButton;
    /**
     * tv_age is cast to TextView here, while the card binding casts the same resource id to
     * FontTextView. Each binding casts according to its own layout, so the two layouts can declare
     * different classes under one id.
     */
    @NonNull
    public final TextView ageText;
    @NonNull
    public final TextView appraiseText;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView personaText;
    @NonNull
    public final TextView serviceCountText;
    @NonNull
    public final FontTextView timbreText;
    @NonNull
    public final FontTextView voiceTimeText;
    /**
     * Typed only as View, so bind applies no cast to view_online and any view class in the layout
     * is accepted.
     */
    @NonNull
    public final View onlineView;

    /**
     * The constructor is private, so every instance comes from bind, which rejects a null for each
     * argument first. The parameter order must stay aligned with the argument list bind passes.
     */
    private ViewPlayUserGeneralDynamicBinding(@NonNull ClipFrameLayout rootView2, @NonNull FrameLayout containerFrame2, @NonNull ClipFrameLayout userGeneralFrame2, @NonNull FrameLayout voiceContainer2, @NonNull ImageView avatarImage2, @NonNull ImageView bigAvatarImage2, @NonNull SVGAImageView voiceWaveView2, @NonNull LinearLayout skillsLayout2, @NonNull LinearLayout voiceLayout2, @NonNull ImageView playButton2, @NonNull TextView ageText2, @NonNull TextView appraiseText2, @NonNull TextView nameText2, @NonNull TextView personaText2, @NonNull TextView serviceCountText2, @NonNull FontTextView timbreText2, @NonNull FontTextView voiceTimeText2, @NonNull View onlineView2) {
        this.rootView = rootView2;
        this.containerFrame = containerFrame2;
        this.userGeneralFrame = userGeneralFrame2;
        this.voiceContainer = voiceContainer2;
        this.avatarImage = avatarImage2;
        this.bigAvatarImage = bigAvatarImage2;
        this.voiceWaveView = voiceWaveView2;
        this.skillsLayout = skillsLayout2;
        this.voiceLayout = voiceLayout2;
        this.playButton = playButton2;
        this.ageText = ageText2;
        this.appraiseText = appraiseText2;
        this.nameText = nameText2;
        this.personaText = personaText2;
        this.serviceCountText = serviceCountText2;
        this.timbreText = timbreText2;
        this.voiceTimeText = voiceTimeText2;
        this.onlineView = onlineView2;
    }

    /**
     * Calls the three-argument overload with no parent and no attachment. The root comes back
     * detached, and its layout_ attributes are not converted into LayoutParams because the
     * inflater has no parent to build them for.
     */
    @NonNull
    public static ViewPlayUserGeneralDynamicBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(71296);
        ViewPlayUserGeneralDynamicBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(71296);
        return inflate;
    }

    /**
     * Fulfils ViewBinding by returning the ClipFrameLayout from getRootLayout as a plain View.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(71299);
        ClipFrameLayout rootLayout = getRootLayout();
        MethodTracer.o(71299);
        return rootLayout;
    }

    /**
     * Inflation always passes false for attachment, so the inflater can derive LayoutParams from
     * parent yet return the new root itself. Attachment is then done by hand below. A true
     * attachToParent with a null parent makes parent.addView throw NullPointerException.
     */
    @NonNull
    public static ViewPlayUserGeneralDynamicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(71297);
        View inflate = inflater.inflate(R.layout.view_play_user_general_dynamic, parent, false);
        // The view is added to parent before bind runs. If bind throws, the tree stays in parent
        // even though no binding is returned.
        if (attachToParent) {
            parent.addView(inflate);
        }
        ViewPlayUserGeneralDynamicBinding bind = bind(inflate);
        MethodTracer.o(71297);
        return bind;
    }

    /**
     * Gives the root with its ClipFrameLayout type, sparing callers the cast that getRoot's View
     * return would need.
     */
    @NonNull
    public ClipFrameLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * Walks the ids in constructor order, one nested check each. The first null result stops the
     * walk and is reported by name, so later ids are never looked up. A found view of the wrong
     * class throws ClassCastException at its cast instead.
     */
    @NonNull
    public static ViewPlayUserGeneralDynamicBinding bind(@NonNull View rootView2) {
        // Gets exactly one assignment on any path that does not return. That makes it definitely
        // assigned at the throw.
        String str;
        MethodTracer.i(71298);
        FrameLayout frameLayout = (FrameLayout) rootView2.findViewById(R.id.fl_container);
        if (frameLayout != null) {
            // Casts to ClipFrameLayout, the class used for the root, but this is a separate lookup
            // inside the tree.
            ClipFrameLayout clipFrameLayout = (ClipFrameLayout) rootView2.findViewById(R.id.fl_user_general_dynamic);
            if (clipFrameLayout != null) {
                FrameLayout frameLayout2 = (FrameLayout) rootView2.findViewById(R.id.fl_voice_container);
                if (frameLayout2 != null) {
                    ImageView imageView = (ImageView) rootView2.findViewById(R.id.iv_avatar);
                    if (imageView != null) {
                        ImageView imageView2 = (ImageView) rootView2.findViewById(R.id.iv_big_avatar);
                        if (imageView2 != null) {
                            SVGAImageView sVGAImageView = (SVGAImageView) rootView2.findViewById(R.id.iv_voice_wave);
                            if (sVGAImageView != null) {
                                LinearLayout linearLayout = (LinearLayout) rootView2.findViewById(R.id.ll_skills);
                                if (linearLayout != null) {
                                    LinearLayout linearLayout2 = (LinearLayout) rootView2.findViewById(R.id.ll_voice);
                                    if (linearLayout2 != null) {
                                        ImageView imageView3 = (ImageView) rootView2.findViewById(R.id.play_btn);
                                        if (imageView3 != null) {
                                            TextView textView = (TextView) rootView2.findViewById(R.id.tv_age);
                                            if (textView != null) {
                                                TextView textView2 = (TextView) rootView2.findViewById(R.id.tv_appraise);
                                                if (textView2 != null) {
                                                    TextView textView3 = (TextView) rootView2.findViewById(R.id.tv_name);
                                                    if (textView3 != null) {
                                                        TextView textView4 = (TextView) rootView2.findViewById(R.id.tv_persona);
                                                        if (textView4 != null) {
                                                            TextView textView5 = (TextView) rootView2.findViewById(R.id.tv_service_count);
                                                            if (textView5 != null) {
                                                                FontTextView fontTextView = (FontTextView) rootView2.findViewById(R.id.tv_timbre);
                                                                if (fontTextView != null) {
                                                                    FontTextView fontTextView2 = (FontTextView) rootView2.findViewById(R.id.tv_voice_time);
                                                                    if (fontTextView2 != null) {
                                                                        // The result is kept uncast, matching the View type
                                                                        // of onlineView.
                                                                        View findViewById = rootView2.findViewById(R.id.view_online);
                                                                        if (findViewById != null) {
                                                                            // Reached only after all seventeen lookups return
                                                                            // non-null. rootView2 is cast to ClipFrameLayout
                                                                            // only at this point, so a missing child is reported
                                                                            // before any mismatch in the root's class would
                                                                            // surface.
                                                                            ViewPlayUserGeneralDynamicBinding viewPlayUserGeneralDynamicBinding = new ViewPlayUserGeneralDynamicBinding((ClipFrameLayout) rootView2, frameLayout, clipFrameLayout, frameLayout2, imageView, imageView2, sVGAImageView, linearLayout, linearLayout2, imageView3, textView, textView2, textView3, textView4, textView5, fontTextView, fontTextView2, findViewById);
                                                                            MethodTracer.o(71298);
                                                                            return viewPlayUserGeneralDynamicBinding;
                                                                        }
                                                                        // This branch needs no else because the success path
                                                                        // returns. Reported names are camel-cased ids, which
                                                                        // can differ from field names: a missing
                                                                        // R.id.view_online reports viewOnline, while the
                                                                        // field is onlineView.
                                                                        str = "viewOnline";
                                                                    } else {
                                                                        str = "tvVoiceTime";
                                                                    }
                                                                } else {
                                                                    str = "tvTimbre";
                                                                }
                                                            } else {
                                                                str = "tvServiceCount";
                                                            }
                                                        } else {
                                                            str = "tvPersona";
                                                        }
                                                    } else {
                                                        str = "tvName";
                                                    }
                                                } else {
                                                    // Example: with fl_container through tv_age present
                                                    // and tv_appraise missing, the message becomes
                                                    // Missing required view with ID: tvAppraise, and
                                                    // tv_name and the later ids are skipped.
                                                    str = "tvAppraise";
                                                }
                                            } else {
                                                str = "tvAge";
                                            }
                                        } else {
                                            str = "playBtn";
                                        }
                                    } else {
                                        str = "llVoice";
                                    }
                                } else {
                                    str = "llSkills";
                                }
                            } else {
                                str = "ivVoiceWave";
                            }
                        } else {
                            str = "ivBigAvatar";
                        }
                    } else {
                        str = "ivAvatar";
                    }
                } else {
                    str = "flVoiceContainer";
                }
            } else {
                str = "flUserGeneralDynamic";
            }
        } else {
            str = "flContainer";
        }
        // The exception is created before MethodTracer.o and thrown after it. This way the exit
        // call with the entry constant also happens when a view is missing.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(71298);
        throw nullPointerException;
    }
}
