/*
 * A vertical panel that inflates the search-history layout, reads the stored history list from
 * shared preferences when it is built, and wires a clear-all control that empties the stored value
 * and hides the panel. Order matters in the constructor, because the layout must be inflated
 * before bindClearAll looks up its control.
 */
package com.dorvinia.cylavik.commonbusiness.base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.base.utils.SearchSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryView extends LinearLayout {

    private Context context;
    private LinearLayout historyContainer;
    private View clearAllView;
    private int horizontalPadding;
    private int contentWidth;
    private OnSearchHistoryViewListener listener;
    private final int itemSpacing;
    private int verticalSpacing;
    private List<String> historyList = new ArrayList<>();

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        inflate(context, R.layout.view_finder_search_history, this);

        horizontalPadding = ViewUtils.dpToPx(context, 16);
        itemSpacing = ViewUtils.dpToPx(context, 12);
        verticalSpacing = ViewUtils.dpToPx(context,8);
        // Content width is the screen width minus the horizontal padding on both sides; if dpToPx
        // gives 48 for 16 dp, a 1080 px screen yields 984.
        contentWidth = ViewUtils.getScreenWidth(this.context) - horizontalPadding * 2;
        bindClearAll();
        loadHistory();
    }

    private void bindClearAll() {
        MethodTracer.i(51590);
        clearAllView = findViewById(R.id.ic_clear_all);
        clearAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(51587);
                CobraClickReport.startTrace(v);
                // Stores an empty string under the same key that loadHistory reads, so a later
                // load finds no history; the in-memory list is emptied to match.
                SearchSharedPreferencesUtils.putString("search_history", "");
                historyList.clear();
                SearchHistoryView.this.setVisibility(GONE);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(51587);
            }
        });
        MethodTracer.o(51590);
    }

    private void loadHistory() {
        MethodTracer.i(51591);
        historyContainer = null;
        historyList.clear();
        // The clear above empties only the old list object; this line then replaces the field with
        // the list read from preferences.
        historyList = SearchSharedPreferencesUtils.getStringList("search_history");
        MethodTracer.o(51591);
    }

    public void setOnSearchHistoryViewListener(OnSearchHistoryViewListener listener) {
        this.listener = listener;
    }

    /**
     * Declares the callback that receives a history keyword; setOnSearchHistoryViewListener keeps
     * a single listener and replaces any earlier one.
     */
    public interface OnSearchHistoryViewListener {
        void onHistoryKeyWordClick(String keyword);
    }
}
