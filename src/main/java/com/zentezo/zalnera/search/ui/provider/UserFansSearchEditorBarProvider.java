/*
 * Supplies the search editor bar row for the fans search list. onCreateViewHolder wraps a new
 * UserFansSearchEditorBarView in a generic SimpleViewHolder. Each bind hands that view its adapter
 * position, the UserFansSearchItem and the provider's keyword field. All the row's content is set
 * inside UserFansSearchEditorBarView.setSearchData.
 */
package com.zentezo.zalnera.search.ui.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.bean.UserFansSearchItem;
import com.zentezo.zalnera.search.ui.view.UserFansSearchEditorBarView;
import com.dorvinia.cylavik.common.base.views.widget.holder.SimpleViewHolder;

import me.drakeet.multitype.Item;
import me.drakeet.multitype.ItemViewProvider;

/**
 * 用户查找粉丝工具栏Provider
 */
public class UserFansSearchEditorBarProvider extends ItemViewProvider<UserFansSearchItem, SimpleViewHolder> {

    /**
     * A single value held by the provider and passed unchanged to every bar it binds.
     */
    private String keyword;

    @Override
    protected void onBindViewHolder(SimpleViewHolder holder, UserFansSearchItem item) {
        MethodTracer.i(36181);
        bindSearchItem(holder, item);
        MethodTracer.o(36181);
    }

    @Override
    protected SimpleViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(36182);
        SimpleViewHolder simpleViewHolder = createSearchBar(inflater, parent);
        MethodTracer.o(36182);
        return simpleViewHolder;
    }

    protected void bindSearchItem(SimpleViewHolder holder, UserFansSearchItem item) {
        MethodTracer.i(36180);
        View view = holder.itemView;
        // The instanceof check makes the bind do nothing if a holder whose itemView is some other
        // view reaches this provider.
        if (view instanceof UserFansSearchEditorBarView) {
            ((UserFansSearchEditorBarView) view)
                    .setSearchData(holder.getAdapterPosition(), item, keyword);
        }
        MethodTracer.o(36180);
    }

    protected SimpleViewHolder createSearchBar(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(36179);
        // The bar is built in code from the parent's context, and no layout is inflated.
        SimpleViewHolder simpleViewHolder = new SimpleViewHolder(new UserFansSearchEditorBarView(parent.getContext()));
        MethodTracer.o(36179);
        return simpleViewHolder;
    }

}
