/*
 * Binds the child views of the activity_navbar layout into one object. The inflate overloads build
 * the layout without letting the inflater attach it, add it to the parent only on request, and
 * then call bind. bind looks up each required child by id in a fixed order, binds the included
 * bottom bar through its own binding class, and throws NullPointerException naming the first id it
 * cannot find.
 */
package com.dorvinia.cylavik.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.R;

public final class ActivityNavbarBinding implements ViewBinding {
    /**
     * The layout's root view; bind casts the view it is given to FrameLayout, so a root of any
     * other type fails there with ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout homeNavbarContainer;

    @NonNull
    public final PpMainBottomBarLayoutBinding mainBottomBar;

    @NonNull
    public final ViewStub navHomeUnconnectViewStub;

    @NonNull
    public final ViewStub screenTopMessageViewStub;

    private ActivityNavbarBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout homeNavbarContainer,
            @NonNull PpMainBottomBarLayoutBinding mainBottomBar,
            @NonNull ViewStub navHomeUnconnectViewStub,
            @NonNull ViewStub screenTopMessageViewStub) {
        this.rootView = rootView;
        this.homeNavbarContainer = homeNavbarContainer;
        this.mainBottomBar = mainBottomBar;
        this.navHomeUnconnectViewStub = navHomeUnconnectViewStub;
        this.screenTopMessageViewStub = screenTopMessageViewStub;
    }

    /**
     * Returns the same FrameLayout as getRootLayout, typed as View because the ViewBinding
     * interface requires it.
     */
    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(103);
        FrameLayout view = getRootLayout();
        MethodTracer.o(103);
        return view;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static ActivityNavbarBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(97);
        // With a null parent, the inflater has no parent from which to build layout params for the
        // root.
        ActivityNavbarBinding view = inflate(inflater, null, false);
        MethodTracer.o(97);
        return view;
    }

    @NonNull
    public static ActivityNavbarBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        MethodTracer.i(98);
        // The parent is passed only so the inflater can build layout params for the root;
        // attaching is always left to the step below.
        View root = inflater.inflate(R.layout.activity_navbar, parent, false);
        // A true attachToParent needs a non-null parent, or addView fails.
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityNavbarBinding viewBinding = bind(root);
        MethodTracer.o(98);
        return viewBinding;
    }

    @NonNull
    public static ActivityNavbarBinding bind(@NonNull View rootView) {
        MethodTracer.i(99);
        // id always holds the id being looked up, so after a failed lookup it still names the
        // missing view for the error message.
        int id;
        missingId: {
            id = R.id.home_navbar_container;
            FrameLayout homeNavbarContainer = rootView.findViewById(id);
            if (homeNavbarContainer != null) {
                id = R.id.main_bottomBar;
                View mainBottomBar = rootView.findViewById(id);
                if (mainBottomBar != null) {
                    // The included bottom bar is bound before the ViewStub lookups, so problems
                    // inside that layout are reported by its own bind method first.
                    PpMainBottomBarLayoutBinding binding = PpMainBottomBarLayoutBinding.bind(mainBottomBar);
                    id = R.id.nav_home_unconnect_view_stub;
                    ViewStub navHomeUnconnectViewStub = rootView.findViewById(id);
                    if (navHomeUnconnectViewStub != null) {
                        id = R.id.screen_top_message_view_stub;
                        ViewStub screenTopMessageViewStub = rootView.findViewById(id);
                        if (screenTopMessageViewStub != null) {
                            ActivityNavbarBinding bindView = new ActivityNavbarBinding(
                                    (FrameLayout) rootView,
                                    homeNavbarContainer,
                                    binding,
                                    navHomeUnconnectViewStub,
                                    screenTopMessageViewStub);
                            MethodTracer.o(99);
                            return bindView;
                        }
                    }
                    // Reached when either ViewStub is missing; a missing container or bottom bar
                    // leaves the labeled block by falling through to the same error path.
                    break missingId;
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        String missingId2 = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId2));
        MethodTracer.o(99);
        throw e;
    }
}
