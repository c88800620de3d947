/*
 * Binds the fragment_make_friend_page layout: a FrameLayout root containing a GameListItemView, an
 * AppBarLayout, a LinearLayout, a MatchGridItemView and a SmartRefreshLayout. inflate creates the
 * tree and hands it to bind; bind can also be called directly on an existing tree. bind resolves
 * all five children in order and throws a NullPointerException naming the first one it cannot
 * find, so every field of a returned binding is non-null. Each method wraps its body in
 * MethodTracer entry and exit calls with a matching argument, closing the span before any return
 * or throw.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets.GameListItemView;
import com.zentezo.zalnera.livebusiness.kotlin.gameroom.views.widgets.MatchGridItemView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentMakeFriendPageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final GameListItemView gameItemView;

    @NonNull
    public final AppBarLayout homeAppbarLayout;

    @NonNull
    public final LinearLayout llDelagateEmptyLayout;

    @NonNull
    public final MatchGridItemView matchItemView;

    @NonNull
    public final SmartRefreshLayout refreshMatchHomeLayout;

    /**
     * Private so only bind creates instances, and only once all five views have been found; the
     * arguments are stored as given.
     */
    private FragmentMakeFriendPageBinding(@NonNull FrameLayout root,
                                          @NonNull GameListItemView gameItemView,
                                          @NonNull AppBarLayout homeAppbarLayout,
                                          @NonNull LinearLayout llDelagateEmptyLayout,
                                          @NonNull MatchGridItemView matchItemView,
                                          @NonNull SmartRefreshLayout refreshMatchHomeLayout) {
        this.root = root;
        this.gameItemView = gameItemView;
        this.homeAppbarLayout = homeAppbarLayout;
        this.llDelagateEmptyLayout = llDelagateEmptyLayout;
        this.matchItemView = matchItemView;
        this.refreshMatchHomeLayout = refreshMatchHomeLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the root that bind produced by casting its argument; the exit call precedes the
        // return to keep the tracer calls paired.
        MethodTracer.i(104854);
        FrameLayout fLayout = root;
        MethodTracer.o(104854);
        return fLayout;
    }

    @NonNull
    public static FragmentMakeFriendPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the root gets no layout parameters from a
        // container.
        MethodTracer.i(104851);
        FragmentMakeFriendPageBinding binding = inflate(inflater, null, false);
        MethodTracer.o(104851);
        return binding;
    }

    @NonNull
    public static FragmentMakeFriendPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        MethodTracer.i(104852);
        // The parent, if any, only supplies layout parameters here; adding the root happens below
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_make_friend_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentMakeFriendPageBinding binding = bind(root);
        MethodTracer.o(104852);
        return binding;
    }

    @NonNull
    public static FragmentMakeFriendPageBinding bind(@NonNull View rootView) {
        MethodTracer.i(104853);
        // Each lookup records its name first so a missing view can be reported after the block.
        String missingId;
        // Five lookups in order; each failure breaks out with its own name held in missingId.
        // Example: if only refreshMatchHomeLayout is missing, four lookups succeed, the fifth
        // breaks out, and the message ends with refreshMatchHomeLayout.
        missingId:
        {
            missingId = "gameItemView";
            GameListItemView gameItemView = rootView.findViewById(R.id.gameItemView);
            if (gameItemView == null) {
                break missingId;
            }

            // The resource ID is written home_appbar_layout while the reported name is
            // homeAppbarLayout, so the message gives the field-style name, not the ID as it
            // appears in the layout.
            missingId = "homeAppbarLayout";
            AppBarLayout homeAppbarLayout = rootView.findViewById(R.id.home_appbar_layout);
            if (homeAppbarLayout == null) {
                break missingId;
            }

            missingId = "llDelagateEmptyLayout";
            LinearLayout llDelagateEmptyLayout = rootView.findViewById(R.id.ll_delagate_empty_layout);
            if (llDelagateEmptyLayout == null) {
                break missingId;
            }

            missingId = "matchItemView";
            MatchGridItemView matchItemView = rootView.findViewById(R.id.matchItemView);
            if (matchItemView == null) {
                break missingId;
            }

            missingId = "refreshMatchHomeLayout";
            SmartRefreshLayout refreshMatchHomeLayout = rootView.findViewById(R.id.refreshMatchHomeLayout);
            if (refreshMatchHomeLayout == null) {
                break missingId;
            }

            // Reached only if all five lookups succeeded; the cast needs a FrameLayout root or
            // throws ClassCastException.
            FragmentMakeFriendPageBinding tmp = new FragmentMakeFriendPageBinding((FrameLayout) rootView,
                    gameItemView, homeAppbarLayout, llDelagateEmptyLayout, matchItemView, refreshMatchHomeLayout);
            MethodTracer.o(104853);
            return tmp;
        }
        // Reached only through a break; the tracer exit runs before the throw so the span opened
        // at the top is closed.
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        MethodTracer.o(104853);
        throw exception;
    }
}
