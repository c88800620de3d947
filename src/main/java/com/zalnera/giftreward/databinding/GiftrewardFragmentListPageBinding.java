/*
 * Holds typed references to a list page: a RecyclerView and a SmartRefreshLayout under a
 * RelativeLayout root. Both inflate overloads end in bind, which looks up the recycler first, then
 * the refresh layout, and throws a NullPointerException naming the first one missing. Each method
 * pairs MethodTracer.i with MethodTracer.o on every exit.
 */
package com.zalnera.giftreward.databinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zalnera.giftreward.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GiftrewardFragmentListPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private GiftrewardFragmentListPageBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        MethodTracer.i(11087);
        RelativeLayout relativeLayout = this.rootView;
        MethodTracer.o(11087);
        return relativeLayout;
    }

    @NonNull
    public static GiftrewardFragmentListPageBinding inflate(@NonNull LayoutInflater inflater) {
        MethodTracer.i(11084);
        // Passing null and false gives a detached root with no parent-derived LayoutParams.
        GiftrewardFragmentListPageBinding inflate = inflate(inflater, null, false);
        MethodTracer.o(11084);
        return inflate;
    }

    @NonNull
    public static GiftrewardFragmentListPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        MethodTracer.i(11085);
        // Inflated unattached, then attached by hand only on request, so attachToParent true needs
        // a non-null parent or addView throws NullPointerException.
        View view = inflater.inflate(R.layout.giftreward_fragment_list_page, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        GiftrewardFragmentListPageBinding bind = bind(view);
        MethodTracer.o(11085);
        return bind;
    }

    @NonNull
    public static GiftrewardFragmentListPageBinding bind(@NonNull View rootView) {
        String id;
        MethodTracer.i(11086);
        // Looked up first: if it is missing, the refresh layout is never searched and the message
        // ends with mGiftRewardRecyclerView.
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.mGiftRewardRecyclerView);
        if (recyclerView != null) {
            // Cast to the SmartRefreshLayout type from the scwang library, so the view under this
            // id must be that class or a subclass.
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.mGiftRewardRefreshLayout);
            if (refreshLayout != null) {
                // The root is cast to RelativeLayout, so another root type throws
                // ClassCastException even when both children exist.
                GiftrewardFragmentListPageBinding giftrewardFragmentListPageBinding = new GiftrewardFragmentListPageBinding((RelativeLayout) rootView, recyclerView, refreshLayout);
                MethodTracer.o(11086);
                return giftrewardFragmentListPageBinding;
            }
            id = "mGiftRewardRefreshLayout";
        } else {
            id = "mGiftRewardRecyclerView";
        }
        // Names exactly one view, the first missing in lookup order; o runs before the throw to
        // match the earlier i.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(id));
        MethodTracer.o(11086);
        throw nullPointerException;
    }
}
