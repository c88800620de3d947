/*
 * Adapts UserFansFollowBean items into LiveRoomUserFansItem rows for a RecyclerView list. The
 * LayoutProvider base's create and bind requests go to createHolder and bindHolder. Each row view
 * is built in code and given the provider's click listener. Each bind passes the bean and the
 * provider-wide showFollowButton flag to the row.
 */
package com.zentezo.zalnera.search.ui.live.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.LiveRoomUserFansItem;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.views.adapters.LayoutProvider;

import me.drakeet.multitype.Item;

public class LiveRoomUserFansItemViewProvider extends LayoutProvider<UserFansFollowBean,LiveRoomUserFansItemViewProvider.UserFansHolder> {

    /**
     * Shared by every row view this provider creates, and attached to each view once in
     * createHolder.
     */
    private LiveRoomUserFansItem.OnUserFansItemClickListener clickListener;
    /**
     * Applies to all rows alike and is read at bind time by the inner holder.
     */
    private boolean showFollowButton;

    public LiveRoomUserFansItemViewProvider(LiveRoomUserFansItem.OnUserFansItemClickListener clickListener, boolean showFollowButton) {
        this.clickListener = clickListener;
        this.showFollowButton = showFollowButton;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(36142);
        LiveRoomUserFansItemViewProvider.UserFansHolder holder = createHolder(inflater, parent);
        MethodTracer.o(36142);
        return holder;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, Item item, int position) {
        MethodTracer.i(36141);
        // Both casts assume the list routes only UserFansFollowBean items and holders made by
        // createHolder here; anything else throws ClassCastException.
        bindHolder((LiveRoomUserFansItemViewProvider.UserFansHolder) holder, (UserFansFollowBean) item, position);
        MethodTracer.o(36141);
    }

    protected void bindHolder(UserFansHolder holder, UserFansFollowBean item, int position) {
        MethodTracer.i(36140);
        if (holder != null) {
            holder.setBindPosition(position);
            holder.bindData(item);
        }
        MethodTracer.o(36140);
    }

    protected UserFansHolder createHolder(LayoutInflater inflater, ViewGroup parent) {
        MethodTracer.i(36139);
        // The inflater goes unused: the row is a LiveRoomUserFansItem constructed directly from
        // the parent's context.
        LiveRoomUserFansItem itemView = new LiveRoomUserFansItem(parent.getContext());
        itemView.setOnUserFansItemClickListener(clickListener);
        UserFansHolder holder = new UserFansHolder(itemView);
        MethodTracer.o(36139);
        return holder;
    }

    /**
     * A non-static inner class, so bindData can read the enclosing provider's showFollowButton.
     */
    class UserFansHolder extends ViewHolder {
        LiveRoomUserFansItem itemView;

        UserFansHolder(View itemView) {
            super(itemView);
            // Throws ClassCastException unless the view is a LiveRoomUserFansItem, which
            // createHolder guarantees.
            this.itemView = (LiveRoomUserFansItem) itemView;
        }


        void bindData(UserFansFollowBean follow) {
            MethodTracer.i(36138);
            // With a null bean, setData is not called, so the row keeps whatever it showed from
            // its last bind.
            if (itemView != null && follow != null) {
                itemView.setData(follow, showFollowButton);
            }
            MethodTracer.o(36138);
        }
    }
}
