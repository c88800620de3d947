/*
 * Binds a list layout that holds a SmartRefreshLayout and a RecyclerView. inflate adds the
 * layout's views directly into a required parent and then calls bind with that parent, so the
 * parent itself becomes the root. bind finds both children by ID, builds the binding only when
 * both exist, and otherwise throws a NullPointerException that names the missing resource.
 */
package com.zentezo.zalnera.trend.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.trend.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TrendShareUserListViewBinding implements ViewBinding {

    /**
     * This is the view that bind received. When the binding comes from inflate, it is the caller's
     * parent, not a view created by inflation.
     */
    private final View root;

    public final SmartRefreshLayout refreshLayout;

    public final RecyclerView list;

    private TrendShareUserListViewBinding(View root, SmartRefreshLayout refreshLayout, RecyclerView list) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.list = list;
    }

    public static TrendShareUserListViewBinding bind(View root) {

        MethodTracer.i(39808);
        int id;
        missingId:
        {

            // id is updated before each lookup so that, after a break, it holds the ID that was
            // not found.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvList;
            RecyclerView list = androidx.viewbinding.ViewBindings.findChildViewById(root, id);
            if (list == null) {
                break missingId;
            }

            TrendShareUserListViewBinding trendShareUserListViewBinding = new TrendShareUserListViewBinding(root, refreshLayout, list);
            MethodTracer.o(39808);

            return trendShareUserListViewBinding;
        }
        String missingId = root.getResources().getResourceName(id);
        MethodTracer.o(39808);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    public static TrendShareUserListViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {

        MethodTracer.i(39807);
        // Null is rejected first because the views are always inflated into the parent and bound
        // from it. The tracer exit is recorded before the throw.
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            MethodTracer.o(39807);
            throw e;
        }
        // The two-argument inflate attaches the inflated views to parent at once, with no flag to
        // skip attaching.
        inflater.inflate(R.layout.trend_share_user_list_view, parent);

        // Binding from parent works because the inflated children now sit beneath it.
        TrendShareUserListViewBinding binding =  bind(parent);
        MethodTracer.o(39807);
        return binding;
    }

    @Override
    public View getRoot() {

        return root;
    }

}
