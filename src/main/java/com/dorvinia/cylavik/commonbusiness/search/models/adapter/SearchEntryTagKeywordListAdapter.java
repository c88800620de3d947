/*
 * Lays out the search entry page's keyword grid from three lists the adapter keeps itself rather
 * than from the base class data. An optional history row comes first when history keywords exist,
 * followed by one cell per top keyword and one row per group keyword. getItemViewType and
 * getKeywordAt map positions to these lists. The exposed itemDecoration and spanSizeLookup use the
 * same types to give top cells one span with three-column offsets and other rows three spans.
 * updateKeywords replaces all three lists and refreshes the whole grid.
 */
package com.dorvinia.cylavik.commonbusiness.search.models.adapter;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.dorvinia.cylavik.common.base.models.bean.RecommendKeyword;
import com.dorvinia.cylavik.common.base.views.adapters.base.AbsBaseRVAdapter;
import com.dorvinia.cylavik.common.base.views.adapters.base.BaseRViewHolder;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.TagKeywordGroupItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.TagKeywordHistoryItemView;
import com.dorvinia.cylavik.commonbusiness.search.views.widget.TagKeywordTopItemView;
import com.dorvinia.cylavik.common.base.utils.DensityUtils;

import java.util.LinkedList;
import java.util.List;

public class SearchEntryTagKeywordListAdapter extends AbsBaseRVAdapter {

    private static final int TYPE_HISTORY = 0;
    private static final int TYPE_TOP = 1;
    private static final int TYPE_GROUP = 2;
    private OnAdapterListener adapterListener;
    private List<RecommendKeyword> topKeywords = new LinkedList<>();
    private List<RecommendKeyword> groupKeywords = new LinkedList<>();
    /**
     * A non-empty history list adds exactly one row at position 0, and that row shows the whole
     * list.
     */
    private List<RecommendKeyword> historyKeywords = new LinkedList<>();

    @Override
    public void convert(BaseRViewHolder holder, Object data, int position) {
        // Casts the base data to RecommendKeyword. onBindViewHolder does not come here; it goes
        // through bindViewHolder, which looks the keyword up by position.
        bindKeyword(holder, (RecommendKeyword) data, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Routes binding through bindViewHolder so the keyword comes from this adapter's own
        // lists, not from the base data list.
        bindViewHolder((BaseRViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public interface OnAdapterListener {
        void onTagClick(RecommendKeyword keyword, int position);
    }

    public SearchEntryTagKeywordListAdapter(Context context,
                                            List<RecommendKeyword> data,
                                            OnAdapterListener listener) {
        super(context, data, null);
        adapterListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Example with history present, 4 top and 2 group keywords: position 0 is history, 1 to 4
        // are top, and 5 and 6 are group. Positions past the last group fall back to TYPE_HISTORY.
        if (!historyKeywords.isEmpty()) {
            if (position == 0) {
                return TYPE_HISTORY;
            }
            position -= 1;
        }
        if (position < topKeywords.size()) {
            return TYPE_TOP;
        } else if (position < topKeywords.size() + groupKeywords.size()) {
            return TYPE_GROUP;
        }
        return TYPE_HISTORY;
    }

    @Override
    public int getItemCount() {
        // History counts as one row however many entries it holds, so the example above gives 4 +
        // 2 + 1 = 7.
        int size = topKeywords.size() + groupKeywords.size();
        if (!historyKeywords.isEmpty()) {
            size += 1;
        }
        return size;
    }

    private RecommendKeyword getKeywordAt(int position) {
        // Shifts past the history row. The history row itself then becomes -1 and yields null, as
        // does any position beyond top plus group.
        if (!historyKeywords.isEmpty()) {
            position -= 1;
        }
        if (position >= 0) {
            // Top and group keywords are joined into a fresh list on each call, top first; in the
            // example, position 5 maps to index 4, the first group keyword.
            List<RecommendKeyword> copy = new LinkedList<>();
            copy.addAll(topKeywords);
            copy.addAll(groupKeywords);

            if (position < copy.size()) {
                return copy.get(position);
            }
        }
        return null;
    }

    @Override
    public final BaseRViewHolder createHolder(ViewGroup parent, int viewType) {
        return BaseRViewHolder.create(context, parent, createItemView(parent, viewType));
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // History and group views get the adapter listener when created, while top views get their
        // click handler in bindKeyword instead.
        if (viewType == TYPE_HISTORY) {
            TagKeywordHistoryItemView historyItemView = new TagKeywordHistoryItemView(context);
            historyItemView.setOnAdapterListener(adapterListener);
            return historyItemView;
        } else if (viewType == TYPE_TOP) {
            return new TagKeywordTopItemView(context);
        }
        // Any view type other than history and top gets a group view.
        TagKeywordGroupItemView groupItemView = new TagKeywordGroupItemView(context);
        groupItemView.setOnAdapterListener(adapterListener);
        return groupItemView;
    }

    @Override
    public final void bindViewHolder(BaseRViewHolder holder, int position) {
        // Records the position on the holder before binding.
        holder.setPosition(position);
        bindKeyword(holder, getKeywordAt(position), position);
    }

    public void bindKeyword(BaseRViewHolder holder, RecommendKeyword data, int position) {
        final View item = holder.itemView;

        // Top cells ignore the data argument and look the keyword up again from the position.
        if (getItemViewType(position) == TYPE_TOP) {
            final TagKeywordTopItemView topItemView = (TagKeywordTopItemView) item;
            topItemView.setKeyword(getKeywordAt(position));
            topItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit hooks bracket the handler body and are paired.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (adapterListener != null) {
                        // Reports the keyword the view currently holds and passes 2 as the
                        // position for every top keyword click.
                        adapterListener.onTagClick(topItemView.getRecommendKeyword(), 2);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else if (getItemViewType(position) == TYPE_HISTORY) {
            ((TagKeywordHistoryItemView) item).setKeywords(historyKeywords);
        } else if (getItemViewType(position) == TYPE_GROUP) {
            // A group row keeps its previous keyword when the lookup yields null.
            TagKeywordGroupItemView groupItemView = (TagKeywordGroupItemView) item;
            RecommendKeyword itemKeyword = getKeywordAt(position);
            if (itemKeyword != null) {
                groupItemView.setKeyword(itemKeyword);
            }
        }
    }

    public void updateKeywords(List<RecommendKeyword> topKeywords,
                               List<RecommendKeyword> groupKeywords,
                               List<RecommendKeyword> historyKeywords) {
        // The base data list is emptied because this adapter reads only its own three lists.
        dataList.clear();

        // Each list is copied into the adapter's own, and a null argument leaves that list empty.
        // Later changes to the caller's lists do not reach the adapter.
        this.historyKeywords.clear();
        if (historyKeywords != null) {
            this.historyKeywords.addAll(historyKeywords);
        }
        this.topKeywords.clear();
        if (topKeywords != null) {
            this.topKeywords.addAll(topKeywords);
        }
        this.groupKeywords.clear();
        if (groupKeywords != null) {
            this.groupKeywords.addAll(groupKeywords);
        }
        // Refreshes every row, since the history row can appear or vanish and shift all positions.
        notifyDataSetChanged();
    }

    /**
     * Adds offsets only around top keyword cells; history and group rows get none.
     */
    public RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            int viewType = getItemViewType(position);
            if (viewType == TYPE_TOP) {
                setVerticalOffsets(outRect, position);
                setHorizontalOffsets(outRect, position);
            }
        }

        private void setVerticalOffsets(Rect outRect, int position) {
            // indexOf finds the first equal entry, so the offsets follow the keyword's place
            // within topKeywords rather than its adapter position. A duplicate keyword takes its
            // first occurrence's place.
            int index = topKeywords.indexOf(getKeywordAt(position));
            // Rows hold three cells, so 7 top keywords give ceil(7 / 3) = 3 rows: indexes 0 to 2
            // form the first row and index 6 sits alone in the last.
            int total = (int) Math.ceil((float) topKeywords.size() / 3);
            if (index / 3 == 0) {
                // The first row gets 24 dp above it when the history row sits over it, otherwise
                // 16; later rows get 10.
                outRect.top = DensityUtils.dpToPx(historyKeywords.isEmpty() ? 16 : 24);
            } else {
                outRect.top = DensityUtils.dpToPx(10f);
            }
            // Only the last row gets 24 dp below it. With 3 or fewer keywords, the single row gets
            // both the first-row top offset and this bottom offset.
            if (index / 3 == total - 1) {
                outRect.bottom = DensityUtils.dpToPx(24f);
            }
        }

        private void setHorizontalOffsets(Rect outRect, int position) {
            int index = topKeywords.indexOf(getKeywordAt(position));
            // Offsets go by column, index % 3. The outer edges get 8 dp and each inner gap gets 4
            // + 6 = 10 dp. Every cell loses 12 dp in total, so the three columns stay equal in
            // width.
            switch (index % 3) {
                case 0:
                    outRect.left = DensityUtils.dpToPx(8);
                    outRect.right = DensityUtils.dpToPx(4);
                    break;
                case 1:
                    outRect.left = DensityUtils.dpToPx(6);
                    outRect.right = DensityUtils.dpToPx(6);
                    break;
                case 2:
                    outRect.left = DensityUtils.dpToPx(4);
                    outRect.right = DensityUtils.dpToPx(8);
                    break;
            }
        }
    };

    public GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
        @Override
        public int getSpanSize(int position) {
            // History and group rows take 3 spans and each top keyword 1, matching the three
            // columns that itemDecoration assumes.
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_HISTORY:
                    return 3;
                case TYPE_TOP:
                    return 1;
                case TYPE_GROUP:
                    return 3;
                default:
                    return 1;
            }
        }
    };
}
