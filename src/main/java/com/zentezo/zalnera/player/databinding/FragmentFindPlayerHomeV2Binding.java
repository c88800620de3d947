/*
 * Gives typed access to the fragment_find_player_home_v2 layout: a FrameLayout root whose eleven
 * required children include an AppBarLayout with a CollapsingToolbarLayout, a SmartRefreshLayout
 * around a RecyclerView, and a tab layout with its background image and labels. The two inflate
 * overloads funnel into bind, and bind alone calls the private constructor. bind looks up every
 * child before constructing anything, so a binding is returned only when all eleven views are
 * present and the root is a FrameLayout. Several resource ids are snake_case while the fields and
 * error messages use camelCase names.
 */
package com.zentezo.zalnera.player.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.player.R;
import com.zalnera.common.views.TabAutoLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFindPlayerHomeV2Binding implements ViewBinding {
    /**
     * The inflated root; bind casts it to FrameLayout, and both getRoot and getRootLayout return
     * this object.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final TabAutoLayout autoTab;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolBar;
    /**
     * Looked up by the id home_appbar_layout, so the field name differs from the id name.
     */
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final LinearLayout homeSex;
    @NonNull
    public final LinearLayout llDelegate;
    @NonNull
    public final TextView ppTabsBarView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView tvDateHint;
    @NonNull
    public final TextView tvhomeSex;
    @NonNull
    public final ImageView vTabBgImage;

    /**
     * Reached only from bind after all eleven lookups succeeded; each reference is stored once
     * into a final field.
     */
    private FragmentFindPlayerHomeV2Binding(@NonNull FrameLayout rootView,
                                            @NonNull TabAutoLayout autoTab,
                                            @NonNull CollapsingToolbarLayout collapsingToolBar,
                                            @NonNull AppBarLayout appBarLayout,
                                            @NonNull LinearLayout homeSex, @NonNull LinearLayout llDelegate,
                                            @NonNull TextView ppTabsBarView, @NonNull RecyclerView recyclerView,
                                            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvDateHint,
                                            @NonNull TextView tvhomeSex, @NonNull ImageView vTabBgImage) {
        this.rootView = rootView;
        this.autoTab = autoTab;
        this.collapsingToolBar = collapsingToolBar;
        this.appBarLayout = appBarLayout;
        this.homeSex = homeSex;
        this.llDelegate = llDelegate;
        this.ppTabsBarView = ppTabsBarView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tvDateHint = tvDateHint;
        this.tvhomeSex = tvhomeSex;
        this.vTabBgImage = vTabBgImage;
    }

    @NonNull
    public static FragmentFindPlayerHomeV2Binding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(66656);
        // Inflates detached with no parent; since attachToParent is false, the addView branch that
        // would need a parent never runs.
        FragmentFindPlayerHomeV2Binding bind = inflate(inflater, null, false);
        MethodTracer.o(66656);
        return bind;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(66659);
        // Same object as getRootLayout, returned as View to meet the ViewBinding contract.
        FrameLayout rootLayout = getRootLayout();
        MethodTracer.o(66659);
        return rootLayout;
    }

    @NonNull
    public static FragmentFindPlayerHomeV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(66657);
        // The third argument is always false, so inflate returns the FrameLayout root itself and
        // not the parent; passing parent only lets the root take layout params from it.
        View root = inflater.inflate(R.layout.fragment_find_player_home_v2, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        // If bind throws, a root attached just above stays in parent.
        FragmentFindPlayerHomeV2Binding bind = bind(root);
        MethodTracer.o(66657);
        return bind;
    }

    @NonNull
    public FrameLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static FragmentFindPlayerHomeV2Binding bind(@NonNull View rootView) {
        MethodTracer.i(66658);
        // Ids are checked one by one in field order, each search covering rootView and its
        // descendants; the first missing view throws, so only the earliest absent id is reported.
        // For example, R.id.auto_tab is reported as autoTab.
        int id = R.id.auto_tab;
        TabAutoLayout autoTab = rootView.findViewById(id);
        if (autoTab == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("autoTab"));
            // Every throw is preceded by MethodTracer.o with the same number given to
            // MethodTracer.i at entry, as is the normal return, so each exit path pairs the two
            // calls.
            MethodTracer.o(66658);
            throw npe;
        }
        id = R.id.collapsing_tool_bar;
        CollapsingToolbarLayout collapsingToolBar = rootView.findViewById(id);
        if (collapsingToolBar == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("collapsingToolBar"));
            MethodTracer.o(66658);
            throw npe;
        }
        id = R.id.home_appbar_layout;
        AppBarLayout appBarLayout = rootView.findViewById(id);
        if (appBarLayout == null) {
            // The message names homeAppbarLayout, derived from the id home_appbar_layout, rather
            // than the field name appBarLayout; search for this text when matching a crash to this
            // view.
            var npe= new NullPointerException("Missing required view with ID: ".concat("homeAppbarLayout"));
            MethodTracer.o(66658);
            throw npe;
        }
        id = R.id.homeSex;
        LinearLayout homeSex = rootView.findViewById(id);
        if (homeSex == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("homeSex"));
            MethodTracer.o(66658);
            throw npe;
        }
        // R.id.ll_delegate is bound to the camelCase field llDelegate, and that camelCase name
        // also appears in the error message.
        id = R.id.ll_delegate;
        LinearLayout llDelegate = rootView.findViewById(id);
        if (llDelegate == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("llDelegate"));
            MethodTracer.o(66658);
            throw npe;
        }
        id = R.id.ppTabsBarView;
        TextView ppTabsBarView = rootView.findViewById(id);
        if (ppTabsBarView == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("ppTabsBarView"));
            MethodTracer.o(66658);
            throw npe;
        }
        id = R.id.recyclerView;
        RecyclerView recyclerView = rootView.findViewById(id);
        if (recyclerView == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("recyclerView"));
            MethodTracer.o(66658);
            throw npe;
        }
        id = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = rootView.findViewById(id);
        if (refreshLayout == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("refreshLayout"));
            MethodTracer.o(66658);
            throw npe;
        }
        // R.id.tv_date_hint likewise becomes tvDateHint in both the field and the message.
        id = R.id.tv_date_hint;
        TextView tvDateHint = rootView.findViewById(id);
        if (tvDateHint == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("tvDateHint"));
            MethodTracer.o(66658);
            throw npe;
        }
        id = R.id.tvhomeSex;
        TextView tvhomeSex = rootView.findViewById(id);
        if (tvhomeSex == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("tvhomeSex"));
            MethodTracer.o(66658);
            throw npe;
        }
        id = R.id.vTabBgImage;
        ImageView vTabBgImage = rootView.findViewById(id);
        if (vTabBgImage == null) {
            var npe=new NullPointerException("Missing required view with ID: ".concat("vTabBgImage"));
            MethodTracer.o(66658);
            throw npe;
        }
        // Casting rootView to FrameLayout comes after every lookup, so a non-FrameLayout root that
        // contains all eleven children fails here with ClassCastException instead of a
        // NullPointerException.
        FragmentFindPlayerHomeV2Binding bind = new FragmentFindPlayerHomeV2Binding((FrameLayout) rootView, autoTab, collapsingToolBar, appBarLayout, homeSex, llDelegate, ppTabsBarView, recyclerView, refreshLayout, tvDateHint, tvhomeSex, vTabBgImage);
        MethodTracer.o(66658);
        return bind;
    }
}
