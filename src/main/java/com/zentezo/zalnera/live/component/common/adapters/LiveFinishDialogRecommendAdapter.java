/*
 * Recycler adapter for similar live-room cards. Each row is a
 * LiveFinishDialogRecommendLiveCardItem built in code, and binding passes the card and its
 * position to that view. An optional click listener goes to the base adapter.
 */
package com.zentezo.zalnera.live.component.common.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.zentezo.zalnera.live.component.common.widget.LiveFinishDialogRecommendLiveCardItem;
import com.zentezo.zalnera.live.service.common.bean.LiveSimilarLiveCard;
import com.dorvinia.cylavik.common.base.views.adapters.base.AbsBaseRVAdapter;
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRViewHolder;

import java.util.List;

public class LiveFinishDialogRecommendAdapter extends AbsBaseRVAdapter<LiveSimilarLiveCard> {

    public LiveFinishDialogRecommendAdapter(Context context, List<LiveSimilarLiveCard> datas) {
        // Builds the adapter with no row click listener.
        this(context, datas, null);
    }

    public LiveFinishDialogRecommendAdapter(Context context, List<LiveSimilarLiveCard> datas,
                                            OnRVClickListener<LiveSimilarLiveCard> listener) {
        super(context, datas, listener);
    }

    @Override
    public void convert(BaseRViewHolder holder, Object item, int pos) {
        MethodTracer.i(17095);
        // The base class hands items over as Object. The cast requires the list to hold only
        // LiveSimilarLiveCard entries.
        bindCard(holder, (LiveSimilarLiveCard) item, pos);
        MethodTracer.o(17095);
    }

    @Override
    public View createItemView(final ViewGroup parent, int viewType) {
        MethodTracer.i(17093);
        // viewType is ignored, so every row uses the same view class and no XML is inflated.
        LiveFinishDialogRecommendLiveCardItem item = new LiveFinishDialogRecommendLiveCardItem(parent.getContext());
        MethodTracer.o(17093);
        return item;
    }

    public void bindCard(BaseRViewHolder holder, LiveSimilarLiveCard card, int pos) {
        MethodTracer.i(17094);
        // This cast relies on holder.itemView being the card view created by createItemView.
        LiveFinishDialogRecommendLiveCardItem item = (LiveFinishDialogRecommendLiveCardItem) holder.itemView;
        item.bindSimilarCard(pos, card);
        MethodTracer.o(17094);
    }
}
