/*
 * Binds the user home layout: an app bar, a tab bar, a view pager, relation-rank widgets, a mask
 * image, a publish view and three ViewStubs for parts inflated later. The one-argument inflate
 * passes no parent and delegates to the three-argument form. That form inflates the layout
 * resource, adds it to parent when asked, and passes the root to bind. bind checks fourteen ids in
 * field order and returns a binding holding every view, or throws a NullPointerException naming
 * the first id that is missing.
 */
package com.zentezo.zalnera.user.databinding;

import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.user.R;
import com.zalnera.base.widgets.PPTabsUserHomeBarView;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.commonbusiness.base.views.RoundConstraintLayout;

public final class UserProfileFragmentUserInfoHomeBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    /**
     * Typed as plain View, so bind accepts a view of any class under the btnPublish id.
     */
    public final View btnPublish;

    public final RoundConstraintLayout clRelationRank;

    public final AppBarLayout homeAppbarLayout;

    public final IconFontTextView iftvRelationArrow;

    public final ImageView ivMaskBottom;

    public final ImageView ivRelationRankIcon;

    public final RoundConstraintLayout llRelationMore;

    public final PPTabsUserHomeBarView ppTabsBarView;

    public final TextView tvRelationDesc;

    public final TextView tvRelationRank;

    /**
     * Holds the stub itself, not the view it inflates; an inflated stub is removed from its
     * parent, so a later bind on the same root would fail on this id unless another view carries
     * it.
     */
    public final ViewStub viewStubCuteCompanion;

    public final ViewStub viewStubOtherUserProfileButtons;

    public final ViewStub viewStubVipEffect;

    public final ViewPager viewPager;

    /**
     * Private; the parameter order matches bind's lookup order, and several parameters share a
     * type (two RoundConstraintLayouts, two ImageViews, two TextViews, three ViewStubs), so
     * swapping two of these still compiles but wires the wrong views.
     */
    private UserProfileFragmentUserInfoHomeBinding(ConstraintLayout rootLayout,
                                                   View btnPublish,
                                                   RoundConstraintLayout clRelationRank,
                                                   AppBarLayout homeAppbarLayout,
                                                   IconFontTextView iftvRelationArrow,
                                                   ImageView ivMaskBottom,
                                                   ImageView ivRelationRankIcon,
                                                   RoundConstraintLayout llRelationMore,
                                                   PPTabsUserHomeBarView ppTabsBarView,
                                                   TextView tvRelationDesc,
                                                   TextView tvRelationRank,
                                                   ViewStub viewStubCuteCompanion,
                                                   ViewStub viewStubOtherUserProfileButtons,
                                                   ViewStub viewStubVipEffect,
                                                   ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.btnPublish = btnPublish;
        this.clRelationRank = clRelationRank;
        this.homeAppbarLayout = homeAppbarLayout;
        this.iftvRelationArrow = iftvRelationArrow;
        this.ivMaskBottom = ivMaskBottom;
        this.ivRelationRankIcon = ivRelationRankIcon;
        this.llRelationMore = llRelationMore;
        this.ppTabsBarView = ppTabsBarView;
        this.tvRelationDesc = tvRelationDesc;
        this.tvRelationRank = tvRelationRank;
        this.viewStubCuteCompanion = viewStubCuteCompanion;
        this.viewStubOtherUserProfileButtons = viewStubOtherUserProfileButtons;
        this.viewStubVipEffect = viewStubVipEffect;
        this.viewPager = viewPager;
    }

    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(34289);
        View rootLayout = getRootLayout();
        MethodTracer.o(34289);
        return rootLayout;
    }
    @NonNull
    public static UserProfileFragmentUserInfoHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attach false means the root gets no LayoutParams built from a parent
        // until some later code adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UserProfileFragmentUserInfoHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached; parent may be null only when attachToParent is false, because
        // with true, addView on null throws NullPointerException.
        View root = inflater.inflate(R.layout.user_profile_fragment_user_info_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Unlike bind, this path makes no MethodTracer calls; if a child is missing, bind throws
        // after any addView, so parent may already hold the root.
        return bind(root);
    }


    public static UserProfileFragmentUserInfoHomeBinding bind(View rootView) {
        MethodTracer.i(34288);
        int id;
        // Leaves the block with the id of the first child view that is missing
        missingId:
        {
            id = R.id.btnPublish;
            View btnPublish = ViewBindings.findChildViewById(rootView, id);
            if (btnPublish == null) {
                break missingId;
            }

            id = R.id.clRelationRank;
            RoundConstraintLayout clRelationRank = ViewBindings.findChildViewById(rootView, id);
            if (clRelationRank == null) {
                break missingId;
            }

            // The lookup ids use the layout's own names, some with underscores: home_appbar_layout
            // feeds homeAppbarLayout, iv_mask_bottom feeds ivMaskBottom and viewpager feeds
            // viewPager, so renaming an id in the layout means changing the matching line here.
            id = R.id.home_appbar_layout;
            AppBarLayout homeAppbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (homeAppbarLayout == null) {
                break missingId;
            }

            id = R.id.iftvRelationArrow;
            IconFontTextView iftvRelationArrow = ViewBindings.findChildViewById(rootView, id);
            if (iftvRelationArrow == null) {
                break missingId;
            }

            id = R.id.iv_mask_bottom;
            ImageView ivMaskBottom = ViewBindings.findChildViewById(rootView, id);
            if (ivMaskBottom == null) {
                break missingId;
            }

            id = R.id.ivRelationRankIcon;
            ImageView ivRelationRankIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivRelationRankIcon == null) {
                break missingId;
            }

            id = R.id.llRelationMore;
            RoundConstraintLayout llRelationMore = ViewBindings.findChildViewById(rootView, id);
            if (llRelationMore == null) {
                break missingId;
            }

            id = R.id.ppTabsBarView;
            PPTabsUserHomeBarView ppTabsBarView = ViewBindings.findChildViewById(rootView, id);
            if (ppTabsBarView == null) {
                break missingId;
            }

            id = R.id.tvRelationDesc;
            TextView tvRelationDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvRelationDesc == null) {
                break missingId;
            }

            id = R.id.tvRelationRank;
            TextView tvRelationRank = ViewBindings.findChildViewById(rootView, id);
            if (tvRelationRank == null) {
                break missingId;
            }

            // The three stub checks run in field order: if viewStubOtherUserProfileButtons is
            // absent, id holds that stub's id at the break, and viewStubVipEffect and viewpager
            // are never searched.
            id = R.id.viewStubCuteCompanion;
            ViewStub viewStubCuteCompanion = ViewBindings.findChildViewById(rootView, id);
            if (viewStubCuteCompanion == null) {
                break missingId;
            }

            id = R.id.viewStubOtherUserProfileButtons;
            ViewStub viewStubOtherUserProfileButtons = ViewBindings.findChildViewById(rootView, id);
            if (viewStubOtherUserProfileButtons == null) {
                break missingId;
            }

            id = R.id.viewStubVipEffect;
            ViewStub viewStubVipEffect = ViewBindings.findChildViewById(rootView, id);
            if (viewStubVipEffect == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned non-null; the cast throws
            // ClassCastException if the root is not a ConstraintLayout.
            UserProfileFragmentUserInfoHomeBinding binding = new UserProfileFragmentUserInfoHomeBinding((ConstraintLayout) rootView, btnPublish,
                    clRelationRank, homeAppbarLayout, iftvRelationArrow, ivMaskBottom, ivRelationRankIcon, llRelationMore, ppTabsBarView, tvRelationDesc,
                    tvRelationRank, viewStubCuteCompanion, viewStubOtherUserProfileButtons,
                    viewStubVipEffect, viewPager);
            MethodTracer.o(34288);
            return binding;
        }
        // getResourceName gives the id's full package:id/name form, so a missing pager is reported
        // as viewpager, the layout's id, not as the field name viewPager.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(34288);
        throw e;
    }

}
