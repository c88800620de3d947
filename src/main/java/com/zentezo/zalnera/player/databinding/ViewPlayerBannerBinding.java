/*
 * Wraps the layout view_player_banner, a FrameLayout root holding an AutoRunViewPager and a
 * CircleIndicatorView. The inflate methods create the tree and bind checks both ids in turn. bind
 * then returns a binding whose fields keep those two views, or throws naming the first absent id.
 * The root is exposed as View through getRoot and as FrameLayout through getRootLayout.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.dorvinia.cylavik.common.base.views.widget.AutoRunViewPager;
import com.dorvinia.cylavik.common.base.views.widget.CircleIndicatorView;

public final class ViewPlayerBannerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CircleIndicatorView indicatorView;
    @NonNull
    public final AutoRunViewPager viewPager;

    private ViewPlayerBannerBinding(@NonNull FrameLayout rootView2, @NonNull CircleIndicatorView indicatorView2, @NonNull AutoRunViewPager viewPager2) {
        this.rootView = rootView2;
        this.indicatorView = indicatorView2;
        this.viewPager = viewPager2;
    }

    @NonNull
    public static ViewPlayerBannerBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(64543);
        ViewPlayerBannerBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(64543);
        return inflate;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(64546);
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(64546);
        return rootLayout;
    }

    /**
     * The inflater never attaches, and attachment is done by the addView below. With
     * attachToParent true, parent must be non-null. Because attachment precedes bind, a missing
     * view leaves the tree already added to parent.
     */
    @NonNull
    public static ViewPlayerBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(64544);
        View inflate = inflater.inflate(R.layout.view_player_banner, parent, false);
        if (attachToParent) {
            parent.addView(inflate);
        }
        ViewPlayerBannerBinding bind = bind(inflate);
        MethodTracer.o(64544);
        return bind;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return this.rootView;
    }

    /**
     * The indicator is checked before the pager, so a layout lacking both reports only indicator.
     * Each found view must match its cast class. The root is cast to FrameLayout only once both
     * lookups succeed.
     */
    @NonNull
    public static ViewPlayerBannerBinding bind(@NonNull View rootView2) {
        String str;
        MethodTracer.i(64545);
        CircleIndicatorView circleIndicatorView = (CircleIndicatorView) rootView2.findViewById(R.id.indicator);
        if (circleIndicatorView != null) {
            AutoRunViewPager autoRunViewPager = (AutoRunViewPager) rootView2.findViewById(R.id.viewpager);
            if (autoRunViewPager != null) {
                ViewPlayerBannerBinding viewPlayerBannerBinding = new ViewPlayerBannerBinding((FrameLayout) rootView2, circleIndicatorView, autoRunViewPager);
                MethodTracer.o(64545);
                return viewPlayerBannerBinding;
            }
            // Here the indicator was found and the pager was not. The names reported for these two
            // ids equal the ids themselves, unlike the camel-cased names in the other bindings.
            str = "viewpager";
        } else {
            str = "indicator";
        }
        // Created before MethodTracer.o and thrown after it, so the exit call with the entry
        // constant runs on this path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(str));
        MethodTracer.o(64545);
        throw nullPointerException;
    }
}
