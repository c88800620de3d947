/*
 * Binds a RelativeLayout root that holds a list container and a tag selector. bind finds the
 * container first and the tag view second, builds the binding only when both exist, and otherwise
 * throws a NullPointerException naming whichever id is missing first.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.livehome.ui.widget.LiveTagSelectViewV2;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentLiveHomeSublistContainerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    public final FrameLayout listContainer;
    @NonNull
    public final LiveTagSelectViewV2 tagView;

    private FragmentLiveHomeSublistContainerBinding(@NonNull RelativeLayout rootLayout,
                                                    @NonNull FrameLayout mLiveHomeListContainer,
                                                    @NonNull LiveTagSelectViewV2 mLiveTagView) {
        this.rootLayout = rootLayout;
        this.listContainer = mLiveHomeListContainer;
        this.tagView = mLiveTagView;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21273);
        RelativeLayout relativeLayout = getRootLayout();
        MethodTracer.o(21273);
        return relativeLayout;
    }

    @NonNull
    public static FragmentLiveHomeSublistContainerBinding bind(@NonNull View rootView) {
        MethodTracer.i(21272);
        // Reassigning childViewId before each lookup keeps the failing id available for the error
        // message.
        int childViewId = R.id.mLiveHomeListContainer;
        View containerView = ViewBindings.findChildViewById(rootView, childViewId);
        if (null != containerView) {
            childViewId = R.id.mLiveTagView;
            View liveTagView = ViewBindings.findChildViewById(rootView, childViewId);
            if (null != liveTagView) {

                // Both children are found at this point; the casts here throw ClassCastException
                // if a child is of another type.
                FragmentLiveHomeSublistContainerBinding binding = new FragmentLiveHomeSublistContainerBinding((RelativeLayout) rootView,
                        (FrameLayout) containerView,
                        (LiveTagSelectViewV2) liveTagView);
                MethodTracer.o(21272);
                return binding;
            }
        }
        // If the container is missing, the tag view is never looked up, and the message names
        // R.id.mLiveHomeListContainer.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(childViewId)));
        MethodTracer.o(21272);
        throw nullPointerException;
    }


}
