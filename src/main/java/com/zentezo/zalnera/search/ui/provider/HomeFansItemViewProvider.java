/*
 * Adapts user fan/follow beans into rows of a multitype RecyclerView list. onCreateViewHolder
 * builds each row as a HomeFansItem created in code, gives it the constructor's click listener,
 * and wraps it in a FansViewHolder. On bind, the holder records the position and passes the bean
 * together with the constructor's showFollowLabel flag to HomeFansItem.setData, which fills in the
 * row. Both settings are fixed for the provider's lifetime, so every row it creates shares one
 * listener and one label choice.
 */
package com.zentezo.zalnera.search.ui.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.HomeFansItem;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.views.adapters.LayoutProvider;

import me.drakeet.multitype.Item;

public class HomeFansItemViewProvider extends LayoutProvider<UserFansFollowBean, HomeFansItemViewProvider.FansViewHolder> {

    /**
     * Shared by every row this provider creates. It may be null, because HomeFansItem checks for a
     * listener before reporting a click.
     */
    private HomeFansItem.OnUserFansItemClickListener clickListener;
    /**
     * Passed to HomeFansItem as showRelationStatus on every bind. When it is false, the
     * mutual-follow label is hidden even for users who follow each other.
     */
    private boolean showFollowLabel;

    public HomeFansItemViewProvider(HomeFansItem.OnUserFansItemClickListener clickListener, boolean showFollowLabel) {
        this.clickListener = clickListener;
        this.showFollowLabel = showFollowLabel;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(36170);
        FansViewHolder fansViewHolder = createFansItem(inflater, parent);
        MethodTracer.o(36170);
        return fansViewHolder;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {
        MethodTracer.i(36169);
        // Both casts rely on the adapter having registered this provider for UserFansFollowBean
        // items. Any other item or holder type would throw ClassCastException here.
        bindFansItem((FansViewHolder) holder, (UserFansFollowBean) item, position);
        MethodTracer.o(36169);
    }

    protected void bindFansItem(FansViewHolder holder, UserFansFollowBean item, int position) {
        MethodTracer.i(36168);
        if (holder != null) {
            holder.setBindPosition(position);
            holder.bindUser(item);
        }
        MethodTracer.o(36168);
    }

    protected FansViewHolder createFansItem(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(36167);
        // The row view is built in code from the parent's context. The listener has to be set here
        // because binding never sets it again.
        HomeFansItem homeFansItem = new HomeFansItem(parent.getContext());
        homeFansItem.setOnUserFansItemClickListener(clickListener);
        FansViewHolder fansViewHolder = new FansViewHolder(homeFansItem);
        MethodTracer.o(36167);
        return fansViewHolder;
    }

    class FansViewHolder extends LayoutProvider.ViewHolder {

        HomeFansItem fansItem;

        FansViewHolder(View v) {
            super(v);
            // The cast holds only because createFansItem always passes a HomeFansItem.
            fansItem = (HomeFansItem) v;
        }

        void bindUser(UserFansFollowBean item) {
            MethodTracer.i(36166);
            // A null bean skips setData, so a recycled row keeps showing whatever was bound to it
            // before.
            if (fansItem != null && item != null) {
                fansItem.setData(item, showFollowLabel);
            }
            MethodTracer.o(36166);
        }
    }

}
