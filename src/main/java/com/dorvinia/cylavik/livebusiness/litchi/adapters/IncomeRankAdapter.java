/*
 * Rows of the income list, one trade record each, held in the adapter's own list. Records are
 * copied in by the constructor and setData and copied out by getData. getView recycles a
 * LiveIncomeItem or builds one and binds the record to it.
 */
package com.dorvinia.cylavik.livebusiness.litchi.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorvinia.cylavik.common.base.models.bean.live.LiveTradeRecord;
import com.dorvinia.cylavik.livebusiness.litchi.views.LiveIncomeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The income page's rows: one LiveIncomeItem a trade record.
 */
public class IncomeRankAdapter extends BaseAdapter {

    /**
     * Filled only by copying, so edits to a list passed in don't reach the rows.
     */
    private final List<LiveTradeRecord> records = new ArrayList<>();

    public IncomeRankAdapter(List<LiveTradeRecord> records) {
        if (records != null) {
            this.records.addAll(records);
        }
    }

    /** A refresh replaces the rows; a next page is added below them. */
    public void setData(List<LiveTradeRecord> data, boolean refresh) {
        if (refresh) {
            records.clear();
        }
        // A null page adds nothing. After a refresh, a null page leaves the list empty.
        if (data != null) {
            records.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<LiveTradeRecord> getData() {
        // Callers get a copy, so the shown rows change only through setData.
        return new ArrayList<>(records);
    }

    public boolean isDataEmpty() {
        return records.isEmpty();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public LiveTradeRecord getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, which is not stable once rows are replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Any other kind of convertView is dropped and a new item is built.
        LiveIncomeItem item = convertView instanceof LiveIncomeItem
                ? (LiveIncomeItem) convertView : new LiveIncomeItem(parent.getContext());
        item.bindData(getItem(position));
        return item;
    }
}
