/*
 * Binds the player user card layout, whose root is a CardView, to fifteen typed child views. They
 * are seven TextViews, a CircleImageView avatar, three LinearLayouts, an SVGAImageView, two
 * IconFontTextViews and a plain View. Callers obtain a binding from inflate, with or without a
 * parent, and both paths end in bind. bind finds each child by id in a fixed order and passes the
 * full set to the private constructor. A missing id aborts with a NullPointerException naming it.
 * Each static method and getRoot bracket their work with MethodTracer.i and MethodTracer.o using
 * one matching number, and o is called on every exit.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ViewItemPlayerUserCardBinding implements ViewBinding {
    /**
     * Typed as CardView, so bind must cast the view it is given, and getRoot returns it with that
     * narrower type.
     */
    @NonNull
    private final CardView rootView;
    @NonNull
    public final TextView gameDesc;
    @NonNull
    public final TextView gameValue;
    @NonNull
    public final TextView gameName;
    @NonNull
    public final CircleImageView userAvatar;
    @NonNull
    public final LinearLayout genderLayout;
    @NonNull
    public final LinearLayout skillLayout;
    @NonNull
    public final LinearLayout voiceLayout;
    @NonNull
    public final SVGAImageView svgaPlay;
    @NonNull
    public final IconFontTextView playIcon;
    @NonNull
    public final TextView age;
    @NonNull
    public final TextView userName;
    @NonNull
    public final TextView online;
    @NonNull
    public final TextView recordTime;
    @NonNull
    public final IconFontTextView genderIcon;
    @NonNull
    public final View onlineView;

    private ViewItemPlayerUserCardBinding(@NonNull CardView rootView,
                                          @NonNull TextView gameDesc,
                                          @NonNull TextView gameValue,
                                          @NonNull TextView gameName,
                                          @NonNull CircleImageView userAvatar,
                                          @NonNull LinearLayout genderLayout,
                                          @NonNull LinearLayout skillLayout,
                                          @NonNull LinearLayout voiceLayout,
                                          @NonNull SVGAImageView svgaPlay,
                                          @NonNull IconFontTextView playIcon,
                                          @NonNull TextView age,
                                          @NonNull TextView userName,
                                          @NonNull TextView online,
                                          @NonNull TextView recordTime,
                                          @NonNull IconFontTextView genderIcon,
                                          @NonNull View onlineView) {
        this.rootView = rootView;
        this.gameDesc = gameDesc;
        this.gameValue = gameValue;
        this.gameName = gameName;
        this.userAvatar = userAvatar;
        this.genderLayout = genderLayout;
        this.skillLayout = skillLayout;
        this.voiceLayout = voiceLayout;
        this.svgaPlay = svgaPlay;
        this.playIcon = playIcon;
        this.age = age;
        this.userName = userName;
        this.online = online;
        this.recordTime = recordTime;
        this.genderIcon = genderIcon;
        this.onlineView = onlineView;
    }

    /**
     * Copies the field into a local so that MethodTracer.o can run after the read and before the
     * return.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        MethodTracer.i(18913);
        CardView root = this.rootView;
        MethodTracer.o(18913);
        return root;
    }

    /**
     * Delegates with a null parent and no attaching. The returned card is detached, and its root
     * has no layout params from a parent, so the caller must add it somewhere itself.
     */
    @NonNull
    public static ViewItemPlayerUserCardBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(18910);
        ViewItemPlayerUserCardBinding binding = inflate(inflater, null, false);
        MethodTracer.o(18910);
        return binding;
    }

    /**
     * Always inflates with attachToRoot false. A non-null parent is used only to build layout
     * params, and the view is added in a separate step.
     */
    @NonNull
    public static ViewItemPlayerUserCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(18911);
        View root = inflater.inflate(R.layout.view_item_player_user_card, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException before bind runs.
        if (attachToParent) {
            parent.addView(root);
        }

        ViewItemPlayerUserCardBinding binding = bind(root);
        MethodTracer.o(18911);
        return binding;
    }

    /**
     * Looks up the fifteen ids one after another and stops at the first absent one. Example: if
     * tvPlayerUserName and vPlayerUserOnline are both missing, missingId is set to
     * "tvPlayerUserName", the later lookups are skipped, and the message reads "Missing required
     * view with ID: tvPlayerUserName". A view found under an id but of a different class fails the
     * typed assignment with a ClassCastException instead.
     */
    @NonNull
    public static ViewItemPlayerUserCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(18912);
        // Stays unassigned until a lookup fails. Every branch that leads to the throw sets it, and
        // the only success path returns first.
        String missingId;
        TextView gameDesc = rootView.findViewById(R.id.ivPlayerGameDesc);
        if (gameDesc == null) {
            missingId = "ivPlayerGameDesc";
        } else {
            TextView gameValue = rootView.findViewById(R.id.ivPlayerGameValue);
            if (gameValue == null) {
                missingId = "ivPlayerGameValue";
            } else {
                TextView gameName = rootView.findViewById(R.id.ivPlayerGamename);
                if (gameName == null) {
                    missingId = "ivPlayerGamename";
                } else {
                    CircleImageView userAvatar = rootView.findViewById(R.id.ivPlayerUserAvatar);
                    if (userAvatar == null) {
                        missingId = "ivPlayerUserAvatar";
                    } else {
                        LinearLayout genderLayout = rootView.findViewById(R.id.lPlayerGenderLayout);
                        if (genderLayout == null) {
                            missingId = "lPlayerGenderLayout";
                        } else {
                            LinearLayout skillLayout = rootView.findViewById(R.id.llPlayerUserSkillBg);
                            if (skillLayout == null) {
                                missingId = "llPlayerUserSkillBg";
                            } else {
                                LinearLayout voiceLayout = rootView.findViewById(R.id.llPlayerVoiceLayout);
                                if (voiceLayout == null) {
                                    missingId = "llPlayerVoiceLayout";
                                } else {
                                    SVGAImageView svgaPlay = rootView.findViewById(R.id.svgaPlay);
                                    if (svgaPlay == null) {
                                        missingId = "svgaPlay";
                                    } else {
                                        IconFontTextView playIcon = rootView.findViewById(R.id.svgaPlayIcon);
                                        if (playIcon == null) {
                                            missingId = "svgaPlayIcon";
                                        } else {
                                            TextView age = rootView.findViewById(R.id.tvPlayerAge);
                                            if (age == null) {
                                                missingId = "tvPlayerAge";
                                            } else {
                                                TextView userName = rootView.findViewById(R.id.tvPlayerUserName);
                                                if (userName == null) {
                                                    missingId = "tvPlayerUserName";
                                                } else {
                                                    TextView online = rootView.findViewById(R.id.tvPlayerUserOnline);
                                                    if (online == null) {
                                                        missingId = "tvPlayerUserOnline";
                                                    } else {
                                                        TextView recordTime = rootView.findViewById(R.id.tvRecordTimeView);
                                                        if (recordTime == null) {
                                                            missingId = "tvRecordTimeView";
                                                        } else {
                                                            IconFontTextView genderIcon = rootView.findViewById(R.id.vPlayerUserGender);
                                                            if (genderIcon == null) {
                                                                missingId = "vPlayerUserGender";
                                                            } else {
                                                                View onlineView = rootView.findViewById(R.id.vPlayerUserOnline);
                                                                if (onlineView == null) {
                                                                    missingId = "vPlayerUserOnline";
                                                                } else {
                                                                    // rootView is cast to CardView only here, after all
                                                                    // fifteen children are found. A root of another type
                                                                    // fails with a ClassCastException only at this last
                                                                    // step.
                                                                    ViewItemPlayerUserCardBinding binding = new ViewItemPlayerUserCardBinding((CardView)rootView, gameDesc, gameValue, gameName, userAvatar, genderLayout, skillLayout, voiceLayout, svgaPlay, playIcon, age, userName, online, recordTime, genderIcon, onlineView);
                                                                    MethodTracer.o(18912);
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

        // MethodTracer.o runs before the throw, so the failing exit is traced like the returning
        // one.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(18912);
        throw exception;
    }
}
