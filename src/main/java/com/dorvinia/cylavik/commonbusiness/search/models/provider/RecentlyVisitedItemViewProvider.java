/*
 * Supplies recently-visited rows for a list: onCreateViewHolder builds a RecentlyVisitedItemView
 * in code, and onBindViewHolder stores the row position on the holder, then binds the
 * RecentlyVisitedItemModel. Binding passes the model's visited record to the view and sets a click
 * handler. That handler reports through the listener carried on the model. It uses the live
 * callback for a positive live id and the user callback otherwise.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.provider;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.SimpleUser;
import com.dorvinia.cylavik.common.base.views.adapters.ItemViewProvider;
import com.dorvinia.cylavik.commonbusiness.search.models.item.RecentlyVisitedItemModel;
import com.dorvinia.cylavik.commonbusiness.search.models.bean.RecentlyVisited;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.RecentlyVisitedItemView;

public class RecentlyVisitedItemViewProvider extends ItemViewProvider<RecentlyVisitedItemModel, RecentlyVisitedItemViewProvider.ViewHolder> {

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        RecentlyVisitedItemView view=new RecentlyVisitedItemView(parent.getContext());
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RecentlyVisitedItemModel item, int position) {
        holder.setPosition(position);
        holder.bind(item);
    }

    public class ViewHolder extends ItemViewProvider.BaseViewHolder {
        RecentlyVisitedItemView view;
        public ViewHolder(View itemView) {
            super(itemView);
            view=(RecentlyVisitedItemView)itemView;
        }
        void bind(@NonNull final RecentlyVisitedItemModel model){
            if(itemView!=null){
                view.setVisited(model.visited);
                // The click handler is replaced on every bind, so a recycled view reports the
                // model it was most recently bound to rather than an earlier one.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Nothing is reported when the model has no listener or no visited record.
                        if(model.listener!=null&&model.visited!=null){
                            // Live wins over user: a record with liveId 7 and a user goes to
                            // onRecentlyLiveClick. With liveId 0 or below it falls back to the
                            // user, and if the user is also null the click is ignored.
                            if(model.visited.liveId>0){
                                model.listener.onRecentlyLiveClick(model.visited,model.visited.liveId);
                            }else if(model.visited.user!=null){
                                model.listener.onRecentlyUserClick(model.visited,model.visited.user);
                            }
                        }
                        // The exit call is placed after every branch, including the ones that
                        // report nothing, so it always pairs with the enter call above.
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Reached through model.listener, not through the provider itself. Each callback receives the
     * whole RecentlyVisited record along with the chosen live id or user.
     */
    public interface OnAdapterListener{
        public void onRecentlyLiveClick(RecentlyVisited recentlyVisited,long liveId);
        public void onRecentlyUserClick(RecentlyVisited recentlyVisited,SimpleUser user);
    }
}
