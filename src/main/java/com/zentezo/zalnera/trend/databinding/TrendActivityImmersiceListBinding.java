/*
 * Binds the immersive list screen, whose root is a SwipeBackLayout, to typed fields. bind looks up
 * six child ids in order, reuses the root itself as swipeBackLayout, and throws with the name of
 * the first missing id. Unlike the comment and editor bindings, inflate binds the newly inflated
 * view rather than a parent. The one-argument inflate forwards to the three-argument one with no
 * parent. MethodTracer enter and exit calls bracket every method, and the nested inflate calls
 * each use their own number.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.zalnera.common.widget.swipeback.SwipeBackLayout;
import com.zalnera.component.ui.widget.PPIconFontTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TrendActivityImmersiceListBinding implements ViewBinding {

    @NonNull
    public final PPIconFontTextView btnBack;

    @NonNull
    public final ConstraintLayout contentContainer;

    @NonNull
    public final ViewStub emptyViewStub;

    @NonNull
    public final ViewStub viewStubGuide;

    @NonNull
    public final PPIconFontTextView tvMore;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The same object as swipeBackLayout; both are set from the view passed to bind.
     */
    @NonNull
    private final SwipeBackLayout rootView;

    /**
     * Not looked up by id: bind casts the root view itself, so this field and rootView are the
     * same object.
     */
    @NonNull
    public final SwipeBackLayout swipeBackLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * bind passes the root in both the rootView and swipeBackLayout positions; the ViewStub
     * arguments come last, in a different order from the fields.
     */
    private TrendActivityImmersiceListBinding(@NonNull SwipeBackLayout rootView, @NonNull PPIconFontTextView btnBack, @NonNull ConstraintLayout contentContainer, @NonNull SmartRefreshLayout refreshLayout, @NonNull SwipeBackLayout swipeBackLayout, @NonNull PPIconFontTextView tvMore, @NonNull ViewPager2 viewPager, @NonNull ViewStub emptyViewStub, @NonNull ViewStub viewStubGuide) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.contentContainer = contentContainer;
        this.refreshLayout = refreshLayout;
        this.swipeBackLayout = swipeBackLayout;
        this.tvMore = tvMore;
        this.viewPager = viewPager;
        this.emptyViewStub = emptyViewStub;
        this.viewStubGuide = viewStubGuide;
    }

    /**
     * Each lookup first assigns id so a failure names the view that was missing. For example, with
     * viewPager absent, btnBack, contentContainer, refreshLayout and tvMore are found, id becomes
     * R.id.viewPager, and the message names that resource.
     */
    @NonNull
    public static TrendActivityImmersiceListBinding bind(@NonNull View view) {
        MethodTracer.i(39665);
        int id = R.id.btnBack;
        PPIconFontTextView btnBack = (PPIconFontTextView) ViewBindings.findChildViewById(view, id);
        if (btnBack != null) {
            id = R.id.contentContainer;
            ConstraintLayout contentContainer = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (contentContainer != null) {
                id = R.id.refreshLayout;
                SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                if (refreshLayout != null) {
                    // No lookup and no null check: the root itself is cast, so a root that is not
                    // a SwipeBackLayout throws ClassCastException here, after refreshLayout has
                    // been found.
                    SwipeBackLayout swipeBackLayout = (SwipeBackLayout) view;
                    id = R.id.tvMore;
                    PPIconFontTextView tvMore = (PPIconFontTextView) ViewBindings.findChildViewById(view, id);
                    if (tvMore != null) {
                        id = R.id.viewPager;
                        ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
                        if (viewPager != null) {
                            id = R.id.viewStubEmpty;
                            ViewStub emptyViewStub = (ViewStub) ViewBindings.findChildViewById(view, id);
                            if (emptyViewStub != null) {
                                id = R.id.viewStubGuide;
                                // The ViewStubs must not have been inflated yet, since an inflated
                                // ViewStub removes itself and could no longer be found here.
                                ViewStub viewStubGuide = (ViewStub) ViewBindings.findChildViewById(view, id);
                                if (viewStubGuide != null) {
                                    TrendActivityImmersiceListBinding trendActivityImmersiceListBinding = new TrendActivityImmersiceListBinding(swipeBackLayout, btnBack, contentContainer, refreshLayout, swipeBackLayout, tvMore, viewPager, emptyViewStub, viewStubGuide);
                                    MethodTracer.o(39665);
                                    return trendActivityImmersiceListBinding;
                                }
                            }
                        }
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        MethodTracer.o(39665);
        throw nullPointerException;
    }

    /**
     * Produces a detached binding: there is no parent, so the root is not added anywhere.
     */
    @NonNull
    public static TrendActivityImmersiceListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        MethodTracer.i(39663);
        TrendActivityImmersiceListBinding binding = inflate(layoutInflater, null, false);
        MethodTracer.o(39663);
        return binding;
    }

    /**
     * attachToRoot is always false, so viewGroup only supplies layout parameters during inflation.
     * Attaching is done by a separate addView, which means attachToParent true requires a non-null
     * viewGroup, or addView throws a NullPointerException.
     */
    @NonNull
    public static TrendActivityImmersiceListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        MethodTracer.i(39664);
        View view = layoutInflater.inflate(R.layout.trend_activity_immersice_list, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        // Binds the inflated view itself, so getRoot returns the SwipeBackLayout from the layout,
        // not viewGroup.
        TrendActivityImmersiceListBinding bind = bind(view);
        MethodTracer.o(39664);
        return bind;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Wraps getRootView between traced enter and exit calls that share one number.
        MethodTracer.i(39666);
        SwipeBackLayout rootView = getRootView();
        MethodTracer.o(39666);
        return rootView;
    }

    @NonNull
    public SwipeBackLayout getRootView() {
        // Typed as SwipeBackLayout so callers can use that API directly without a cast.
        return this.rootView;
    }
}
