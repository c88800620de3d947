/*
 * Binds a ConstraintLayout root for a list of banned users: an empty-state layout with its tip
 * text, a RecyclerView and a SmartRefreshLayout around it. bind looks up four children in a fixed
 * order and builds the binding only when each is found. The first missing id stops the chain and
 * is named in a NullPointerException. getRoot returns the stored root.
 */
package com.dorvinia.cylavik.livebusiness.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorvinia.cylavik.livebusiness.R;

public final class FragmentLiveManagerBanUserListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final RecyclerView banUserList;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final TextView emptyTip;

    /**
     * The parameters carry the resource id names; they are stored in the shorter public fields in
     * the same order.
     */
    private FragmentLiveManagerBanUserListBinding(@NonNull ConstraintLayout rootLayout,
                                                  @NonNull LinearLayout llEmptyLayout,
                                                  @NonNull RecyclerView rvBanUserList,
                                                  @NonNull SmartRefreshLayout srlRefreshLayout,
                                                  @NonNull TextView tvEmptyTip) {
        this.rootLayout = rootLayout;
        this.emptyLayout = llEmptyLayout;
        this.banUserList = rvBanUserList;
        this.refreshLayout = srlRefreshLayout;
        this.emptyTip = tvEmptyTip;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        MethodTracer.i(21277);
        ConstraintLayout constraintLayout = getRootLayout();
        MethodTracer.o(21277);
        return constraintLayout;
    }

    @NonNull
    public static FragmentLiveManagerBanUserListBinding bind(@NonNull View rootView) {
        MethodTracer.i(21276);
        // childViewId starts at the first child and is reassigned before each later lookup, so it
        // always holds the id that was tried last.
        int childViewId = R.id.llEmptyLayout;
        View emptyLayout = ViewBindings.findChildViewById(rootView, childViewId);
        if (null != emptyLayout) {
            childViewId = R.id.rvBanUserList;
            View rvBanUserList = ViewBindings.findChildViewById(rootView, childViewId);
            if (null != rvBanUserList) {
                childViewId = R.id.srlRefreshLayout;
                // The refresh layout is a third-party SmartRefreshLayout; the lookup itself only
                // needs a View, and the type is checked by the cast below.
                View refreshLayout = ViewBindings.findChildViewById(rootView, childViewId);
                if (null != refreshLayout) {
                    childViewId = R.id.tv_empty_tip;
                    View emptyTvView = ViewBindings.findChildViewById(rootView, childViewId);
                    if (null != emptyTvView) {
                        // All four children exist here; the casts follow the constructor order,
                        // and a wrong view type throws ClassCastException.
                        FragmentLiveManagerBanUserListBinding listBinding = new FragmentLiveManagerBanUserListBinding((ConstraintLayout) rootView,
                                (LinearLayout) emptyLayout, (RecyclerView) rvBanUserList, (SmartRefreshLayout) refreshLayout, (TextView) emptyTvView);
                        MethodTracer.o(21276);
                        return listBinding;
                    }
                }
            }
        }
        // Example: if llEmptyLayout and rvBanUserList are found but srlRefreshLayout is not,
        // tv_empty_tip is never searched and the message names R.id.srlRefreshLayout.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(childViewId)));
        MethodTracer.o(21276);
        throw nullPointerException;
    }


}
