/*
 * Binds an already inflated home screen layout. bind casts the given view to ConstraintLayout,
 * then looks up eight child views by ID in a fixed order. Only when every lookup succeeds does it
 * pass them to the private constructor, which stores them in final fields. The first ID whose
 * lookup returns null is turned into its resource name and thrown as a NullPointerException, so a
 * caller either gets a binding with every field set or no binding at all. getRoot gives the stored
 * root back to ViewBinding users through getRootLayout.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.EnablePressImageView;
import com.zentezo.zalnera.live.livehome.ui.widget.FixedPaddingSmartRefreshLayout;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeActBgImageView;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeRecommendEntranceView;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveHomeTabViewV2;
import com.dorvinia.cylavik.authentication.ui.widgets.IconFontTextView;
import com.dorvinia.cylavik.livebusiness.R;

/**
 * Instances come only from bind, since the constructor is private; each call to bind builds a new
 * object and repeats all the lookups.
 */
public final class FragmentPpHomeV3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Holds the same view as rootLayout, because bind passes its root for both arguments; it is
     * never looked up by ID.
     */
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final EnablePressImageView homeFind;
    @NonNull
    public final IconFontTextView homeSearch;
    @NonNull
    public final LiveHomeActBgImageView ivHomeActBg;
    @NonNull
    public final ImageView ivHomeHeadBg;
    @NonNull
    public final LiveHomeRecommendEntranceView liveHomeRecommendEntranceView;
    /**
     * Filled from the ID mTabView, and viewPager below from mViewPager, so these field names do
     * not match the layout IDs they come from.
     */
    @NonNull
    public final LiveHomeTabViewV2 tabView;
    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final FixedPaddingSmartRefreshLayout refreshLayout;

    /**
     * The parameter order must match the call in bind; every child argument has already passed
     * bind's null check.
     */
    private FragmentPpHomeV3Binding(@NonNull ConstraintLayout rootLayout
        , @NonNull ConstraintLayout container
        , @NonNull EnablePressImageView homeFind
        , @NonNull IconFontTextView homeSearch
        , @NonNull LiveHomeActBgImageView ivHomeActBg
        , @NonNull ImageView ivHomeHeadBg
        , @NonNull LiveHomeRecommendEntranceView liveHomeRecommendEntranceView
        , @NonNull LiveHomeTabViewV2 tabView
        , @NonNull ViewPager viewPager
        , @NonNull FixedPaddingSmartRefreshLayout refreshLayout) {
        this.rootLayout = rootLayout;
        this.container = container;
        this.homeFind = homeFind;
        this.homeSearch = homeSearch;
        this.ivHomeActBg = ivHomeActBg;
        this.ivHomeHeadBg = ivHomeHeadBg;
        this.liveHomeRecommendEntranceView = liveHomeRecommendEntranceView;
        this.tabView = tabView;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The two MethodTracer calls carry the same number and bracket the return of the root.
        MethodTracer.i(21309);
        ConstraintLayout root = getRootLayout();
        MethodTracer.o(21309);
        return root;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static FragmentPpHomeV3Binding bind(@NonNull View view) {
        MethodTracer.i(21308);
        // id is reassigned before each lookup, so when a break leaves the block it still holds the
        // ID that was just not found.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException rather than the missing-view error.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            id = R.id.homeFind;
            // ViewBindings.findChildViewById searches the root's descendants and returns null when
            // none carries the ID; if a view of another class has the ID, the cast throws
            // ClassCastException instead.
            EnablePressImageView homeFind = (EnablePressImageView) ViewBindings.findChildViewById(view, id);
            if (homeFind != null) {
                id = R.id.homeSearch;
                IconFontTextView homeSearch = (IconFontTextView) ViewBindings.findChildViewById(view, id);
                if (homeSearch != null) {
                    id = R.id.ivHomeActBg;
                    LiveHomeActBgImageView ivHomeActBg = (LiveHomeActBgImageView) ViewBindings.findChildViewById(view, id);
                    if (ivHomeActBg != null) {
                        id = R.id.ivHomeHeadBg;
                        ImageView ivHomeHeadBg = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (ivHomeHeadBg != null) {
                            id = R.id.liveHomeRecommendEntranceView;
                            LiveHomeRecommendEntranceView liveHomeRecommendEntranceView = (LiveHomeRecommendEntranceView) ViewBindings.findChildViewById(view, id);
                            if (liveHomeRecommendEntranceView != null) {
                                id = R.id.mTabView;
                                LiveHomeTabViewV2 tabView = (LiveHomeTabViewV2) ViewBindings.findChildViewById(view, id);
                                if (tabView != null) {
                                    id = R.id.mViewPager;
                                    ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                                    if (viewPager != null) {
                                        id = R.id.refreshLayout;
                                        FixedPaddingSmartRefreshLayout refreshLayout = (FixedPaddingSmartRefreshLayout) ViewBindings.findChildViewById(view, id);
                                        if (refreshLayout != null) {
                                            // Reached only after all eight lookups succeed; o is
                                            // called before the return so that the tracer calls
                                            // stay paired on this path.
                                            FragmentPpHomeV3Binding binding = new FragmentPpHomeV3Binding(rootLayout, rootLayout, homeFind,
                                                homeSearch, ivHomeActBg,
                                                ivHomeHeadBg,
                                                liveHomeRecommendEntranceView, tabView, viewPager, refreshLayout);
                                            MethodTracer.o(21308);
                                            return binding;
                                        }
                                        // Each break skips the remaining lookups, so only the
                                        // first missing ID is reported even when several views are
                                        // absent.
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
        }
        // Worked case: if homeFind and homeSearch are found but ivHomeActBg is missing, id stays
        // at R.id.ivHomeActBg, and getResourceName gives the full package:type/entry name ending
        // in id/ivHomeActBg.
        String missingId =
            view.getResources()
                .getResourceName(id);
        // The message is the fixed prefix followed by that resource name; o is called before the
        // throw, matching the i at entry.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(21308);
        throw nullPointerException;
    }
}
