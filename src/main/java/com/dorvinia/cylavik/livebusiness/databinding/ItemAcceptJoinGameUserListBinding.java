/*
 * Binds the item_accept_join_game_user_list layout: a RelativeLayout root plus seven views with
 * IDs, among them a CircleImageView, a LiveUserLevelLayout and three TextViews. inflate creates
 * the tree without attaching it, adds it to parent afterwards if asked, and passes the root to
 * bind. bind resolves all seven views by ID before the private constructor stores them. It throws
 * on the first missing ID, so a binding either has every field set or is not created.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;
import com.dorvinia.cylavik.livebusiness.common.views.LiveUserLevelLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so instances come only from inflate or bind. getRoot fulfils the
 * androidx ViewBinding interface.
 */
public final class ItemAcceptJoinGameUserListBinding implements ViewBinding {
    /**
     * bind casts whatever view it receives to RelativeLayout before storing it here, so a
     * different root class throws ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView cvAcceptUserAvatar;

    /**
     * Typed IconFontTextView rather than TextView, so the layout must use that class under
     * icon_gender_icon_view.
     */
    @NonNull
    public final IconFontTextView iconGenderIconView;

    /**
     * A project widget class, not a framework view. bind requires level_accept_user to be an
     * instance of it.
     */
    @NonNull
    public final LiveUserLevelLayout levelAcceptUser;

    @NonNull
    public final LinearLayout llUserAgeLayout;

    @NonNull
    public final TextView tvAccept;

    @NonNull
    public final TextView tvAcceptUserName;

    @NonNull
    public final TextView tvUserAge;

    /**
     * Assigns references only; the null checks happen in bind before this is called.
     */
    private ItemAcceptJoinGameUserListBinding(@NonNull RelativeLayout rootView,
                                              @NonNull CircleImageView cvAcceptUserAvatar,
                                              @NonNull IconFontTextView iconGenderIconView,
                                              @NonNull LiveUserLevelLayout levelAcceptUser,
                                              @NonNull LinearLayout llUserAgeLayout, @NonNull TextView tvAccept,
                                              @NonNull TextView tvAcceptUserName, @NonNull TextView tvUserAge) {
        this.rootView = rootView;
        this.cvAcceptUserAvatar = cvAcceptUserAvatar;
        this.iconGenderIconView = iconGenderIconView;
        this.levelAcceptUser = levelAcceptUser;
        this.llUserAgeLayout = llUserAgeLayout;
        this.tvAccept = tvAccept;
        this.tvAcceptUserName = tvAcceptUserName;
        this.tvUserAge = tvUserAge;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        MethodTracer.i(102842);
        RelativeLayout relativeLayout = this.rootView;
        MethodTracer.o(102842);
        return relativeLayout;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching, so no container layout
     * params are applied.
     */
    @NonNull
    public static ItemAcceptJoinGameUserListBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(102839);
        ItemAcceptJoinGameUserListBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(102839);
        return inflate;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is called on it.
     */
    @NonNull
    public static ItemAcceptJoinGameUserListBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(102840);
        // attachToRoot false makes inflate return the layout's own root rather than parent, which
        // is the view bind casts to RelativeLayout.
        View root = inflater.inflate(R.layout.item_accept_join_game_user_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemAcceptJoinGameUserListBinding bind = bind(root);
        MethodTracer.o(102840);
        return bind;
    }

    /**
     * Resolves the seven views in field order and stops at the first null. Example: with tv_accept
     * missing, the first four lookups succeed, tv_accept_user_name and tv_user_age are never
     * looked up, and the message ends in "tvAccept".
     */
    @NonNull
    public static ItemAcceptJoinGameUserListBinding bind(@NonNull View rootView) {
        String missingId;
        MethodTracer.i(102841);
        // findViewById includes rootView itself in the search. A view of the wrong class under
        // this ID throws ClassCastException on assignment, not the missing-view message.
        CircleImageView cvAcceptUserAvatar = rootView.findViewById(R.id.cv_accept_user_avatar);
        if (cvAcceptUserAvatar == null) {
            missingId = "cvAcceptUserAvatar";
        } else {
            IconFontTextView iconGenderIconView = rootView.findViewById(R.id.icon_gender_icon_view);
            if (iconGenderIconView == null) {
                missingId = "iconGenderIconView";
            } else {
                LiveUserLevelLayout levelAcceptUser = rootView.findViewById(R.id.level_accept_user);
                if (levelAcceptUser == null) {
                    missingId = "levelAcceptUser";
                } else {
                    LinearLayout llUserAgeLayout = rootView.findViewById(R.id.ll_user_age_layout);
                    if (llUserAgeLayout == null) {
                        missingId = "llUserAgeLayout";
                    } else {
                        TextView tvAccept = rootView.findViewById(R.id.tv_accept);
                        if (tvAccept == null) {
                            missingId = "tvAccept";
                        } else {
                            TextView tvAcceptUserName = rootView.findViewById(R.id.tv_accept_user_name);
                            if (tvAcceptUserName == null) {
                                missingId = "tvAcceptUserName";
                            } else {
                                TextView tvUserAge = rootView.findViewById(R.id.tv_user_age);
                                if (tvUserAge == null) {
                                    missingId = "tvUserAge";
                                } else {
                                    // Reached only when all seven lookups are non-null.
                                    ItemAcceptJoinGameUserListBinding itemAcceptJoinGameUserListBinding = new ItemAcceptJoinGameUserListBinding((RelativeLayout) rootView,
                                            cvAcceptUserAvatar, iconGenderIconView, levelAcceptUser, llUserAgeLayout,
                                            tvAccept, tvAcceptUserName, tvUserAge);
                                    MethodTracer.o(102841);
                                    return itemAcceptJoinGameUserListBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message names the field, for example "levelAcceptUser" for R.id.level_accept_user.
        // MethodTracer.o is called with the number used at entry before the throw, as on the
        // return path.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(102841);
        throw nullPointerException;
    }
}
