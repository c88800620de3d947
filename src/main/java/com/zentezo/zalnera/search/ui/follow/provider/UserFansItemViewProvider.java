/*
 * Supplies a multitype list with rows that show a UserFansFollowBean through a UserFansItem view.
 * onCreateViewHolder delegates to createHolder, which builds a full-width, wrap-height
 * UserFansItem already wired to the shared click listener. bindViewHolder casts the generic holder
 * and item and passes them to bindHolder, which records the position and hands the bean to the
 * holder. The showFollowButton flag is fixed at construction and read on each bind, so every row
 * of one provider uses the same setting.
 */
package com.zentezo.zalnera.search.ui.follow.provider;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.search.ui.view.UserFansItem;
import com.dorvinia.cylavik.common.base.models.bean.UserFansFollowBean;
import com.dorvinia.cylavik.common.base.views.adapters.LayoutProvider;

import me.drakeet.multitype.Item;

public class UserFansItemViewProvider extends LayoutProvider<UserFansFollowBean, UserFansItemViewProvider.UserFansViewHolder> {

    /**
     * Passed to every setFansData call, so all rows built by this provider agree on whether the
     * follow button shows.
     */
    private boolean showFollowButton;
    /**
     * One listener instance is shared by every row this provider creates.
     */
    private UserFansItem.OnUserFansItemClickListener clickListener;

    public UserFansItemViewProvider(UserFansItem.OnUserFansItemClickListener clickListener, boolean showFollowButton) {
        this.clickListener = clickListener;
        this.showFollowButton = showFollowButton;
    }

    protected void bindHolder(@NonNull UserFansViewHolder holder, UserFansFollowBean item, int position) {
        MethodTracer.i(36013);
        // A null holder skips binding entirely; no exception is raised.
        if (null != holder) {
            holder.setBindPosition(position);
            holder.bindBean(item);
        }
        MethodTracer.o(36013);
    }

    protected UserFansViewHolder createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(36012);
        UserFansItem item = new UserFansItem(parent.getContext());
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        item.setOnUserFansItemClickListener(clickListener);
        UserFansViewHolder holder = new UserFansViewHolder(item);
        MethodTracer.o(36012);
        return holder;
    }

    @NonNull
    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        MethodTracer.i(36015);
        UserFansViewHolder holder = createHolder(inflater, parent);
        MethodTracer.o(36015);
        return holder;
    }


    @Override
    protected void bindViewHolder(@NonNull RecyclerView.ViewHolder holder, @NonNull Item item, int position) {
        MethodTracer.i(36014);
        // The casts assume this provider only receives UserFansFollowBean items and holders from
        // createHolder; anything else throws ClassCastException.
        bindHolder((UserFansViewHolder) holder, (UserFansFollowBean) item, position);
        MethodTracer.o(36014);
    }

    class UserFansViewHolder extends LayoutProvider.ViewHolder {

        UserFansItem fansItem;

        UserFansViewHolder(View view) {
            super(view);
            // The cast holds because createHolder always passes a UserFansItem as the row view.
            fansItem = (UserFansItem) view;
        }

        void bindBean(UserFansFollowBean bean) {
            MethodTracer.i(36011);
            // A null bean leaves the view unchanged, so a recycled row keeps whatever it last
            // displayed.
            if (fansItem != null && bean != null) {
                fansItem.setFansData(bean, showFollowButton);
            }
            MethodTracer.o(36011);
        }

    }
}
