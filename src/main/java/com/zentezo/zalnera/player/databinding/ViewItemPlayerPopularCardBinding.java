/*
 * Holds typed references to twelve child views of the popular player card layout. They are a
 * CardView, an ImageView, two LinearLayouts, two RecyclerViews, an SVGAImageView, four TextViews
 * and an IconFontTextView. The constructor is private, so instances come only from bind. inflate
 * builds the layout directly into a required parent and binds that parent. bind resolves each id
 * in turn under the given root and throws a NullPointerException naming the first id it cannot
 * find, so a returned binding has every field set. MethodTracer.i and MethodTracer.o bracket each
 * static method with one matching number on every exit, including the throws.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class ViewItemPlayerPopularCardBinding implements ViewBinding {
    /**
     * Typed only as View and never cast, because it is whatever bind received. After inflate it is
     * the caller's parent, so getRoot does not return the CardView.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageView signImage;
    @NonNull
    public final LinearLayout genderLayout;
    @NonNull
    public final LinearLayout skillsLayout;
    @NonNull
    public final RecyclerView fullAvatarList;
    @NonNull
    public final RecyclerView avatarList;
    @NonNull
    public final SVGAImageView svgaPlayer;
    @NonNull
    public final TextView age;
    @NonNull
    public final TextView skillName;
    @NonNull
    public final TextView skillValue;
    @NonNull
    public final TextView userNames;
    @NonNull
    public final IconFontTextView genderIcon;

    private ViewItemPlayerPopularCardBinding(@NonNull View rootView,
                                             @NonNull CardView cardView,
                                             @NonNull ImageView signImage,
                                             @NonNull LinearLayout genderLayout,
                                             @NonNull LinearLayout skillsLayout,
                                             @NonNull RecyclerView fullAvatarList,
                                             @NonNull RecyclerView avatarList,
                                             @NonNull SVGAImageView svgaPlayer,
                                             @NonNull TextView age,
                                             @NonNull TextView skillName,
                                             @NonNull TextView skillValue,
                                             @NonNull TextView userNames,
                                             @NonNull IconFontTextView genderIcon) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.signImage = signImage;
        this.genderLayout = genderLayout;
        this.skillsLayout = skillsLayout;
        this.fullAvatarList = fullAvatarList;
        this.avatarList = avatarList;
        this.svgaPlayer = svgaPlayer;
        this.age = age;
        this.skillName = skillName;
        this.skillValue = skillValue;
        this.userNames = userNames;
        this.genderIcon = genderIcon;
    }

    /**
     * Unlike the static methods, it reads the field with no tracing calls.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The parent must be non-null. The check throws with the message "parent" and closes the trace
     * before any inflation.
     */
    @NonNull
    public static ViewItemPlayerPopularCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(40009);
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            MethodTracer.o(40009);
            throw exception;
        } else {
            // The two-argument inflate attaches the new views to parent and returns parent itself,
            // which is why bind is called on parent rather than on a separate result.
            inflater.inflate(R.layout.view_item_player_popular_card, parent);
            ViewItemPlayerPopularCardBinding binding = bind(parent);
            MethodTracer.o(40009);
            return binding;
        }
    }

    /**
     * Each findViewById searches rootView and its descendants for a single id. The nested branches
     * fix the order, cardview first and vPlayerUserGender last. Example: if both rvAvatarsList and
     * tvPlayerAge are absent, the search stops at rvAvatarsList, missingId becomes
     * "rvAvatarsList", and tvPlayerAge is never looked up. Each result is assigned to a typed
     * local. A view of another class under one of these ids therefore gives a ClassCastException
     * instead of the missing-id error.
     */
    @NonNull
    public static ViewItemPlayerPopularCardBinding bind(@NonNull View rootView) {
        MethodTracer.i(40010);
        // Left unassigned at declaration. Every path that falls through to the throw sets it, and
        // every success path returns first.
        String missingId;
        CardView cardView = rootView.findViewById(R.id.cardview);
        if (cardView == null) {
            missingId = "cardview";
        } else {
            ImageView signImage = rootView.findViewById(R.id.ivUserSignCard);
            if (signImage == null) {
                missingId = "ivUserSignCard";
            } else {
                LinearLayout genderLayout = rootView.findViewById(R.id.lPlayerGenderLayout);
                if (genderLayout == null) {
                    missingId = "lPlayerGenderLayout";
                } else {
                    LinearLayout skillsLayout = rootView.findViewById(R.id.llPlayerUserSkillsBg);
                    if (skillsLayout == null) {
                        missingId = "llPlayerUserSkillsBg";
                    } else {
                        RecyclerView fullAvatarList = rootView.findViewById(R.id.rvAvatarFullList);
                        if (fullAvatarList == null) {
                            missingId = "rvAvatarFullList";
                        } else {
                            RecyclerView avatarList = rootView.findViewById(R.id.rvAvatarsList);
                            if (avatarList == null) {
                                missingId = "rvAvatarsList";
                            } else {
                                SVGAImageView svgaPlayer = rootView.findViewById(R.id.svgaPlayerView);
                                if (svgaPlayer == null) {
                                    missingId = "svgaPlayerView";
                                } else {
                                    TextView age = rootView.findViewById(R.id.tvPlayerAge);
                                    if (age == null) {
                                        missingId = "tvPlayerAge";
                                    } else {
                                        TextView skillName = rootView.findViewById(R.id.tvPlayerUserSkillName);
                                        if (skillName == null) {
                                            missingId = "tvPlayerUserSkillName";
                                        } else {
                                            TextView skillValue = rootView.findViewById(R.id.tvPlayerUserSkillValue);
                                            if (skillValue == null) {
                                                missingId = "tvPlayerUserSkillValue";
                                            } else {
                                                TextView userNames = rootView.findViewById(R.id.tvUserNames);
                                                if (userNames == null) {
                                                    missingId = "tvUserNames";
                                                } else {
                                                    IconFontTextView genderIcon = rootView.findViewById(R.id.vPlayerUserGender);
                                                    if (genderIcon == null) {
                                                        missingId = "vPlayerUserGender";
                                                    } else {
                                                        // Reached only when all twelve lookups found a view.
                                                        // The arguments follow the constructor's parameter
                                                        // order, so a new field needs a matching lookup here
                                                        // and in the constructor.
                                                        ViewItemPlayerPopularCardBinding binding = new ViewItemPlayerPopularCardBinding(rootView, cardView, signImage, genderLayout, skillsLayout, fullAvatarList, avatarList, svgaPlayer, age, skillName, skillValue, userNames, genderIcon);
                                                        MethodTracer.o(40010);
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

        // The trace is closed before the throw, so the failure exit is recorded like the returning
        // one.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(40010);
        throw exception;
    }
}
