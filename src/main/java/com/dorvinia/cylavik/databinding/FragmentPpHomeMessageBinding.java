/*
 * Binds eight views of a ConstraintLayout-rooted layout to typed fields, including a ViewPager2, a
 * tabs bar, two IconFontTextView views and a plain View. bind looks them up by ID in a fixed
 * order, each only after the previous one was found, and returns a binding only when all eight
 * exist. The first ID not found is named in a NullPointerException. getRoot and bind are each
 * wrapped in MethodTracer entry and exit calls under their own number.
 */
package com.dorvinia.cylavik.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.base.widgets.PPTabsBarView2;
import com.dorvinia.cylavik.R;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;

public final class FragmentPpHomeMessageBinding implements ViewBinding {
    /**
     * Cast from the view passed to bind, and only after all eight lookups have succeeded.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout clTabBar;
    public final ImageView homeMessageTopBg;
    public final ViewPager2 homeMessageViewPager;
    public final IconFontTextView iftvSendTrend;
    public final IconFontTextView ppMessageAddFriend;
    public final PPTabsBarView2 ppMessageTabsBarView;
    public final TextView tvActiveUnread;
    /**
     * Typed as plain View, so a view of any class carrying this ID satisfies bind.
     */
    public final View unreadEndLocation;

    /**
     * The two IconFontTextView parameters are adjacent and share a type, so swapping them in the
     * call from bind would compile yet attach iftvSendTrend and ppMessageAddFriend to each other's
     * views.
     */
    private FragmentPpHomeMessageBinding(ConstraintLayout rootView, ConstraintLayout clTabBar, ImageView homeMessageTopBg, ViewPager2 homeMessageViewPager, IconFontTextView iftvSendTrend, IconFontTextView ppMessageAddFriend, PPTabsBarView2 ppMessageTabsBarView, TextView tvActiveUnread, View unreadEndLocation) {
        this.rootView = rootView;
        this.clTabBar = clTabBar;
        this.homeMessageTopBg = homeMessageTopBg;
        this.homeMessageViewPager = homeMessageViewPager;
        this.iftvSendTrend = iftvSendTrend;
        this.ppMessageAddFriend = ppMessageAddFriend;
        this.ppMessageTabsBarView = ppMessageTabsBarView;
        this.tvActiveUnread = tvActiveUnread;
        this.unreadEndLocation = unreadEndLocation;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        MethodTracer.i(1618);
        ConstraintLayout root = getRootView();
        MethodTracer.o(1618);
        return root;
    }

    public static FragmentPpHomeMessageBinding bind(View rootView) {
        MethodTracer.i(1617);
        String missingId;
        // i is updated before each lookup so the failure branch names the ID whose search returned
        // null.
        int i = R.id.clTabBar;
        // A lookup that returns null ends the search; none of the seven later IDs is tried.
        ConstraintLayout clTabBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.clTabBar);
        if (clTabBar == null) {
            missingId = rootView.getResources().getResourceName(i);
        } else {
            i = R.id.homeMessageTopBg;
            ImageView homeMessageTopBg = (ImageView) ViewBindings.findChildViewById(rootView, R.id.homeMessageTopBg);
            if (homeMessageTopBg == null) {
                missingId = rootView.getResources().getResourceName(i);
            } else {
                i = R.id.homeMessageViewPager;
                // A found view that is not a ViewPager2 throws ClassCastException here rather than
                // the missing-ID exception.
                ViewPager2 homeMessageViewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.homeMessageViewPager);
                if (homeMessageViewPager == null) {
                    missingId = rootView.getResources().getResourceName(i);
                } else {
                    i = R.id.iftvSendTrend;
                    IconFontTextView iftvSendTrend = (IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.iftvSendTrend);
                    if (iftvSendTrend == null) {
                        missingId = rootView.getResources().getResourceName(i);
                    } else {
                        i = R.id.ppMessageAddFriend;
                        IconFontTextView ppMessageAddFriend = (IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.ppMessageAddFriend);
                        if (ppMessageAddFriend == null) {
                            missingId = rootView.getResources().getResourceName(i);
                        } else {
                            i = R.id.ppMessageTabsBarView;
                            PPTabsBarView2 ppMessageTabsBarView = (PPTabsBarView2) ViewBindings.findChildViewById(rootView, R.id.ppMessageTabsBarView);
                            if (ppMessageTabsBarView == null) {
                                missingId = rootView.getResources().getResourceName(i);
                            } else {
                                i = R.id.tvActiveUnread;
                                TextView tvActiveUnread = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvActiveUnread);
                                if (tvActiveUnread == null) {
                                    missingId = rootView.getResources().getResourceName(i);
                                } else {
                                    i = R.id.unreadEndLocation;
                                    // No cast is applied, so only the absence of the ID can make
                                    // this step fail.
                                    View unreadEndLocation = ViewBindings.findChildViewById(rootView, R.id.unreadEndLocation);
                                    if (unreadEndLocation == null) {
                                        missingId = rootView.getResources().getResourceName(i);
                                    } else {
                                        // The root is cast to ConstraintLayout here, so a root of
                                        // another class fails only after every lookup has passed.
                                        FragmentPpHomeMessageBinding fragmentPpHomeMessageBinding = new FragmentPpHomeMessageBinding((ConstraintLayout) rootView, clTabBar, homeMessageTopBg, homeMessageViewPager, iftvSendTrend, ppMessageAddFriend, ppMessageTabsBarView, tvActiveUnread, unreadEndLocation);
                                        MethodTracer.o(1617);
                                        return fragmentPpHomeMessageBinding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: with homeMessageViewPager absent, i still holds its ID, missingId becomes the
        // resource name ending in id/homeMessageViewPager, and the message is Missing required
        // view with ID: plus that name; the five later views are never searched.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Exit tracing precedes the throw so the entry call made at the top is matched on this
        // path.
        MethodTracer.o(1617);
        throw nullPointerException;
    }
}
