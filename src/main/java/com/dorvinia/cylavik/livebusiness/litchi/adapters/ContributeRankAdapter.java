/*
 * Rows of the contribution rank list, kept in the adapter's own list. The constructor and setData
 * copy entries in, and getData copies them out. getView reuses a passed LiveContributeItem or
 * makes a new one, then binds the rank and its position to it.
 */
package com.dorvinia.cylavik.livebusiness.litchi.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvinia.cylavik.protocol.LZModelsPtlbuf;
import com.dorvinia.cylavik.livebusiness.litchi.views.LiveContributeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The contribution page's rows: one LiveContributeItem a fan, numbered from 1.
 */
public class ContributeRankAdapter extends BaseAdapter {

    /**
     * Only the adapter changes this list, so a change to the caller's list shows only after
     * another setData.
     */
    private final List<LZModelsPtlbuf.userPropRank> ranks = new ArrayList<>();

    public ContributeRankAdapter(List<LZModelsPtlbuf.userPropRank> ranks) {
        // A null list gives an empty adapter.
        if (ranks != null) {
            this.ranks.addAll(ranks);
        }
    }

    /** A refresh replaces the rows; a next page is added below them. */
    public void setData(List<LZModelsPtlbuf.userPropRank> data, boolean refresh) {
        // With refresh and null data the rows end up empty. Without refresh, null data leaves them
        // as they are.
        if (refresh) {
            ranks.clear();
        }
        if (data != null) {
            ranks.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<LZModelsPtlbuf.userPropRank> getData() {
        // A copy, so callers can't change rows without notifyDataSetChanged running.
        return new ArrayList<>(ranks);
    }

    public boolean isDataEmpty() {
        return ranks.isEmpty();
    }

    @Override
    public int getCount() {
        return ranks.size();
    }

    @Override
    public LZModelsPtlbuf.userPropRank getItem(int position) {
        return ranks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they don't stay with a rank across setData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a LiveContributeItem.
        LiveContributeItem item = convertView instanceof LiveContributeItem
                ? (LiveContributeItem) convertView : new LiveContributeItem(parent.getContext());
        // The position passed here is 0-based.
        item.bindData(getItem(position), position);
        return item;
    }
}
