/*
 * Shows a list of parcel products as LzParcelItemView cells in a RecyclerView. setParcels stores
 * the caller's list itself, and getItemCount and bindItem read it directly. Each bound cell
 * receives its product and the listener passed to the constructor, while isDart is applied once
 * per holder, when it is created.
 */
package com.zentezo.zalnera.live.component.roomGift.adapter;

import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zentezo.component.tekiapm.tracer.block.BlockTracer;
import com.zentezo.zalnera.live.component.roomGift.ui.giftpanel.LzParcelItemView;
import com.dorvinia.cylavik.common.base.models.bean.LiveParcelProduct;
import com.dorvinia.cylavik.livebusiness.common.views.adapters.OnLiveGiftItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ParcelAdapter extends RecyclerView.Adapter {
    boolean isDart = true;
    List<LiveParcelProduct> parcels = new ArrayList<>();
    private OnLiveGiftItemClickListener clickListener;

    public ParcelAdapter(boolean isDart, OnLiveGiftItemClickListener clickListener) {
        this.isDart = isDart;
        this.clickListener = clickListener;
    }


    public void setParcels(List<LiveParcelProduct> parcels) {
        // This call triggers no redraw, and because the list is not copied, later changes the
        // caller makes to it show up on the next bind.
        this.parcels = parcels;
    }

    @Override
    public int getItemCount() {
        MethodTracer.i(90323);
        int size = 0;
        // A null list set through setParcels counts as zero items, so bindItem is never asked for
        // a position.
        if (parcels != null) {
            size = parcels.size();
        }
        MethodTracer.o(90323);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MethodTracer.i(90324);
        bindItem((ParcelViewHolder) holder, position);
        MethodTracer.o(90324);
    }

    public void bindItem(ParcelViewHolder viewHolder, int position) {
        MethodTracer.i(90322);
        LiveParcelProduct product = parcels.get(position);
        viewHolder.itemView.setParcelProduct(product);
        // The constructor's listener goes straight to the cell, with no selection bookkeeping in
        // between as in GiftAdapter.
        viewHolder.itemView.setClickItemListener(clickListener);
        MethodTracer.o(90322);
    }

    @Override
    public ParcelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MethodTracer.i(90321);
        ParcelViewHolder parcelViewHolder = new ParcelViewHolder(new LzParcelItemView(parent.getContext()));
        MethodTracer.o(90321);
        return parcelViewHolder;
    }

    class ParcelViewHolder extends RecyclerView.ViewHolder {
        LzParcelItemView itemView;

        public ParcelViewHolder(View itemView) {
            super(itemView);
            this.itemView = (LzParcelItemView) itemView;

            // Applied at creation only, so a recycled holder keeps the name colour it was built
            // with.
            this.itemView.updateNameTextColor(isDart);
        }
    }
}
