/*
 * Binds the view_user_profile_header layout to typed fields: an empty-state LinearLayout, a
 * signature container and its TextView, and three UserPlusCardTitleInfoView cards. inflate and
 * inflateWithParent create the view tree and hand it to bind. bind resolves the six children in a
 * fixed order and either builds the binding or throws a NullPointerException that names the first
 * child it could not find. getRoot exposes the same ConstraintLayout that getRootLayout returns,
 * which satisfies the ViewBinding contract.
 */
package com.zentezo.zalnera.user.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.user.R;
import com.zentezo.zalnera.user.profile.ui.widget.UserPlusCardTitleInfoView;

public final class ViewUserProfileHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout giftWallEmptyView;
    @NonNull
    public final ConstraintLayout signatureContainer;
    @NonNull
    public final TextView signatureTV;
    @NonNull
    public final UserPlusCardTitleInfoView userCardGiftWall;
    @NonNull
    public final UserPlusCardTitleInfoView userCardGlory;
    @NonNull
    public final UserPlusCardTitleInfoView userCardTreasureHall;

    /**
     * The constructor is only reachable from bind, which passes six views it has already checked
     * for null, so every public field is safe to use without a null check.
     */
    private ViewUserProfileHeaderBinding(@NonNull ConstraintLayout rootLayout, @NonNull LinearLayout giftWallEmptyView, @NonNull ConstraintLayout signatureContainer, @NonNull TextView signatureTV, @NonNull UserPlusCardTitleInfoView userCardGiftWall, @NonNull UserPlusCardTitleInfoView userCardGlory, @NonNull UserPlusCardTitleInfoView userCardTreasureHall) {
        this.rootLayout = rootLayout;
        this.giftWallEmptyView = giftWallEmptyView;
        this.signatureContainer = signatureContainer;
        this.signatureTV = signatureTV;
        this.userCardGiftWall = userCardGiftWall;
        this.userCardGlory = userCardGlory;
        this.userCardTreasureHall = userCardTreasureHall;
    }

    @NonNull
    public static ViewUserProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(83860);
        // This is the no-parent form: the header comes back detached, with no parent layout
        // params, and the caller must add it to a container.
        ViewUserProfileHeaderBinding viewUserProfileHeaderBinding = inflateWithParent(inflater, null, false);
        MethodTracer.o(83860);
        return viewUserProfileHeaderBinding;
    }

    @NonNull
    @Override
    public View getRoot() {
        MethodTracer.i(83864);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(83864);
        return root;
    }

    @NonNull
    public static ViewUserProfileHeaderBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(83862);
        // The parent is used only for layout params, because attachToRoot is false. When
        // attachToParent is true the view is added with addView, so a null parent is not allowed
        // in that case.
        View inflate = inflater.inflate(R.layout.view_user_profile_header, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        ViewUserProfileHeaderBinding bind = bind(inflate);
        MethodTracer.o(83862);
        return bind;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return this.rootLayout;
    }

    @NonNull
    public static ViewUserProfileHeaderBinding bind(@NonNull View rootView) {
        MethodTracer.i(83863);
        // Lookup order is giftWallEmptyView, signatureContainer, signatureTV, userCardGiftWall,
        // userCardGlory, userCardTreasureHall, and each later lookup runs only if every earlier
        // one succeeded.
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.giftWallEmptyView);
        String str = "Missing required view with ID: ";
        if (linearLayout != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView.findViewById(R.id.signatureContainer);
            if (constraintLayout != null) {
                TextView textView = (TextView) rootView.findViewById(R.id.signatureTV);
                if (textView != null) {
                    UserPlusCardTitleInfoView userPlusCardTitleInfoView = (UserPlusCardTitleInfoView) rootView.findViewById(R.id.userCardGiftWall);
                    if (userPlusCardTitleInfoView != null) {
                        UserPlusCardTitleInfoView userPlusCardTitleInfoView2 = (UserPlusCardTitleInfoView) rootView.findViewById(R.id.userCardGlory);
                        if (userPlusCardTitleInfoView2 != null) {
                            UserPlusCardTitleInfoView userPlusCardTitleInfoView3 = (UserPlusCardTitleInfoView) rootView.findViewById(R.id.userCardTreasureHall);
                            if (userPlusCardTitleInfoView3 != null) {
                                // The cast requires the layout root to be a ConstraintLayout; any
                                // other root type fails here with a ClassCastException instead of
                                // the missing-view message.
                                ViewUserProfileHeaderBinding viewUserProfileHeaderBinding = new ViewUserProfileHeaderBinding((ConstraintLayout) rootView, linearLayout, constraintLayout, textView, userPlusCardTitleInfoView, userPlusCardTitleInfoView2, userPlusCardTitleInfoView3);
                                MethodTracer.o(83863);
                                return viewUserProfileHeaderBinding;
                            }
                            str = str.concat("userCardTreasureHall");
                        } else {
                            str = str.concat("userCardGlory");
                        }
                    } else {
                        str = str.concat("userCardGiftWall");
                    }
                } else {
                    // Each failing branch appends exactly one name, so the message reports only
                    // the first gap; if signatureTV and userCardGlory are both absent, only
                    // signatureTV appears.
                    str = str.concat("signatureTV");
                }
            } else {
                str = str.concat("signatureContainer");
            }
        } else {
            str = str.concat("giftWallEmptyView");
        }
        // The message ends with the missing field name, for example "Missing required view with
        // ID: userCardGlory"; MethodTracer.o runs before the throw so every begin has a matching
        // end.
        NullPointerException nullPointerException = new NullPointerException(str);
        MethodTracer.o(83863);
        throw nullPointerException;
    }
}
