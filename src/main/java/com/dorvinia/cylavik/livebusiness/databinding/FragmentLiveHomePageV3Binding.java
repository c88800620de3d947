/*
 * Binds a ConstraintLayout root that holds an empty-state view, a vertical pager and an
 * empty-state background image. bind looks the three children up in a fixed order, casts them only
 * once all are found, and otherwise throws a NullPointerException naming the first missing id.
 * getRoot returns the stored root between tracer calls.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.VerticalViewPager;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zalnera.component.ui.widget.PPEmptyView;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentLiveHomePageV3Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final PPEmptyView emptyView;
    @NonNull
    public final VerticalViewPager hotPager;
    @NonNull
    public final AppCompatImageView emptyBackground;

    private FragmentLiveHomePageV3Binding(@NonNull ConstraintLayout rootLayout,
                                          @NonNull PPEmptyView emptyView,
                                          @NonNull VerticalViewPager hotPager,
                                          @NonNull AppCompatImageView emptyBackground) {
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.hotPager = hotPager;
        this.emptyBackground = emptyBackground;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21269);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21269);
        return constraintLayout;
    }

    @NonNull
    public static FragmentLiveHomePageV3Binding bind(@NonNull View rootView) {
        MethodTracer.i(21268);
        int childViewId = R.id.emptyView;
        // The empty view is looked up first, so when the layout lacks it, the error names
        // R.id.emptyView even if the other two are also absent.
        View view = ViewBindings.findChildViewById(rootView, childViewId);
        if (null != view) {
            childViewId = R.id.hot_pager;
            View pagerView = ViewBindings.findChildViewById(rootView, childViewId);
            if (null != pagerView) {
                // The image under R.id.ivEmptyBg becomes the emptyBackground field, the last
                // constructor argument.
                childViewId = R.id.ivEmptyBg;
                View emptyBgView = ViewBindings.findChildViewById(rootView, childViewId);
                if (null != emptyBgView) {
                    // The casts run here, so a child of the wrong type gives ClassCastException
                    // rather than the missing-view error below.
                    FragmentLiveHomePageV3Binding fragmentLiveHomePageV3Binding = new FragmentLiveHomePageV3Binding((ConstraintLayout) rootView,
                            (PPEmptyView) view,
                            (VerticalViewPager) pagerView,
                            (AppCompatImageView) emptyBgView);
                    MethodTracer.o(21268);
                    return fragmentLiveHomePageV3Binding;
                }
            }
        }
        // Example: with emptyView and hot_pager present but ivEmptyBg missing, childViewId is
        // R.id.ivEmptyBg and the message ends with its resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(childViewId)));
        MethodTracer.o(21268);
        throw nullPointerException;
    }

}
