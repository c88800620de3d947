/*
 * Feeds a RecyclerView of LzGiftItemViewV2 cells from either a gift list or a parcel list, never
 * both at once. setGiftList and setParcelList each copy the new items into the adapter's own list,
 * switch mode to match, and redraw everything. getItemCount and bindItem then read whichever list
 * mode names. Each bound cell gets a listener that first marks the clicked item as the only
 * selected one in its list and then passes the click on to the listener given to the constructor.
 * isDart and groupSource are read once per view holder, when it is created.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.dorvinia.cylavik.common.base.models.bean.LiveGiftProduct;
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.OnLiveGiftItemClickListener;
import com.dorvinia.cylavik.livebusiness.common.views.widget.LzGiftItemViewV2;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter {
    /**
     * Fixed at 0 and 1 in the constructor; mode is compared against these to choose between
     * giftList and parcelList.
     */
    private final int giftMode;
    private final int parcelMode;
    boolean isDart = true;
    /**
     * Starts in gift mode and is changed only by setGiftList (to giftMode) and setParcelList (to
     * parcelMode).
     */
    private int mode = 0;
    private int groupSource = 0;
    List<LiveGiftProduct> giftList = new ArrayList<>();
    List<LiveParcelProduct> parcelList = new ArrayList<>();
    private OnLiveGiftItemClickListener clickListener;

    public GiftAdapter(boolean isDart, OnLiveGiftItemClickListener listener) {
        giftMode = 0;
        parcelMode = 1;
        mode = giftMode;
        this.isDart = isDart;//暗黑模式
        clickListener = listener;
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(92860);
        // In parcel mode the count comes from parcelList alone, so a filled giftList is ignored
        // until setGiftList switches back.
        if (mode == parcelMode) {
            int size = parcelList.size();
            MethodTracer.o(92860);
            return size;
        }
        int size = 0;
        if (giftList != null) {
            size = giftList.size();
        }
        MethodTracer.o(92860);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(92863);
        bindItem((GiftItemViewHolder) holder, position);
        MethodTracer.o(92863);
    }

    public void setGiftList(List<LiveGiftProduct> dataList) {
        MethodTracer.i(92856);
        mode = giftMode;
        // The list is cleared and refilled, so the adapter keeps its own list of element
        // references rather than the caller's list. A null or empty argument leaves zero items but
        // still switches mode and redraws.
        giftList.clear();
        if (dataList != null && dataList.size() > 0) {
            giftList.addAll(dataList);
        }
        notifyDataSetChanged();
        MethodTracer.o(92856);
    }

    public void setParcelList(List<LiveParcelProduct> dataList) {
        MethodTracer.i(92857);
        mode = parcelMode;
        parcelList.clear();
        if (dataList != null && dataList.size() > 0) {
            parcelList.addAll(dataList);
        }
        notifyDataSetChanged();
        MethodTracer.o(92857);
    }

    @Override
    public GiftItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(92858);
        GiftItemViewHolder giftItemViewHolder = new GiftItemViewHolder(new LzGiftItemViewV2(parent.getContext()));
        MethodTracer.o(92858);
        return giftItemViewHolder;
    }

    public void setGroupSource(int groupSource) {
        // Only holders created after this call see the new value, because GiftItemViewHolder reads
        // groupSource in its constructor.
        this.groupSource = groupSource;
    }

    /**
     * Marks every parcel whose itemId matches and unmarks the rest; with ids [4, 6, 9] and itemId
     * 6, only the second parcel stays selected. The flags live on the product objects, which may
     * also be held elsewhere, and this method triggers no redraw itself.
     */
    public void selectParcel(long itemId) {
        MethodTracer.i(92862);
        for (int i = 0; i < parcelList.size(); i++) {
            if (parcelList.get(i).itemId == itemId) {
                if (!parcelList.get(i).isSelected) {
                    parcelList.get(i).isSelected = true;
                }
            } else if (parcelList.get(i).isSelected) {
                parcelList.get(i).isSelected = false;
            }
        }
        MethodTracer.o(92862);
    }


    public void bindItem(GiftItemViewHolder viewHolder, int position) {
        MethodTracer.i(92859);
        // The position indexes the list chosen by mode, so it must lie within the count
        // getItemCount gave for that same mode.
        if (mode == parcelMode) {
            LiveParcelProduct product = parcelList.get(position);
            viewHolder.itemView.setData(product);
        } else {
            LiveGiftProduct product = giftList.get(position);
            viewHolder.itemView.setData(product);
        }

        // A new listener is set on every bind because a recycled cell may now show a different
        // item. Selection is updated before the outer listener runs, so that listener already sees
        // the new isSelected flags.
        viewHolder.itemView.setClickItemListener(new OnLiveGiftItemClickListener() {
            @Override
            public void onGiftItemClick(@NonNull LiveGiftProduct liveGiftProduct) {
                MethodTracer.i(102456);
                selectGift(liveGiftProduct.productId);
                if (clickListener != null) {
                    clickListener.onGiftItemClick(liveGiftProduct);
                }
                MethodTracer.o(102456);
            }

            @Override
            public void onParcelItemClick(@NonNull LiveParcelProduct liveParcelProduct) {
                MethodTracer.i(102457);
                selectParcel(liveParcelProduct.itemId);
                if (clickListener != null) {
                    clickListener.onParcelItemClick(liveParcelProduct);
                }
                MethodTracer.o(102457);
            }
        });
        MethodTracer.o(92859);
    }


    /**
     * Follows the same rule as selectParcel but matches productId in giftList: with ids [5, 7, 9]
     * and productId 7, only the middle gift ends up selected, and equal ids would all be selected.
     */
    public void selectGift(long productId) {
        MethodTracer.i(92861);
        for (int i = 0; i < giftList.size(); i++) {
            if (giftList.get(i).productId == productId) {
                if (!giftList.get(i).isSelected) {
                    giftList.get(i).isSelected = true;
                }
            } else if (giftList.get(i).isSelected) {
                giftList.get(i).isSelected = false;
            }
        }
        MethodTracer.o(92861);
    }

    class GiftItemViewHolder extends RecyclerView.ViewHolder {
        LzGiftItemViewV2 itemView;

        public GiftItemViewHolder(View itemView) {
            super(itemView);
            this.itemView = (LzGiftItemViewV2) itemView;
            this.itemView.setIsDart(isDart);
            this.itemView.setGroupSource(groupSource);
        }
    }
}
