package com.dorvinia.cylavik.commonbusiness.base.views.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of a ConvenientBanner: the view holder looks its views up once (initView, from the
 * constructor) and shows each page's data (updateUI). Declared nowhere in the tree; written from its
 * subclasses (the user module's image banner holder, the profile's banner media holder).
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
