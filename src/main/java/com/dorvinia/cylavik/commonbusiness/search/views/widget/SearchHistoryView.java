/*
 * Search history panel: wraps saved keywords as tappable tags into rows below the inflated header.
 * The constructor loads the stored list, but only setKeywords builds tag views. setKeywords shows
 * the given list in reverse order, capped at 10, and packs each row until the next tag would reach
 * the screen width less the side margins. Tapping a tag reports its keyword, and the clear-all
 * control wipes the stored history and hides the panel.
 */
package com.dorvinia.cylavik.commonbusiness.search.views.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvinia.cylavik.common.base.utils.DensityUtils;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.base.utils.SearchSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchHistoryView extends LinearLayout {

    /**
     * Row that addTag is currently filling; reset to null before each rebuild.
     */
    private LinearLayout currentRow;
    /**
     * 16dp, used for both the top and the left margin of every row, and for the side margins in
     * maxRowWidth.
     */
    private int tagMarginTop;
    private Context context;
    private final int tagPaddingH;
    private int tagPaddingV;
    /**
     * Screen width minus 16dp on each side, the limit on the running tag width per row.
     */
    private int maxRowWidth;
    private List<String> keywords = new ArrayList<>();
    private View clearAllView;
    private OnSearchHistoryViewListener historyListener;

    public SearchHistoryView(Context context) {
        this(context, null);
    }

    public SearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOrientation(VERTICAL);
        this.context = context;
        inflate(context, R.layout.view_finder_search_history, this);
        // Sizes are converted from dp so rows wrap the same way on any density.
        tagMarginTop = DensityUtils.dpToPx(context, 16.0f);
        tagPaddingH = DensityUtils.dpToPx(context, 12.0f);
        tagPaddingV = DensityUtils.dpToPx(context, 8.0f);
        maxRowWidth = DensityUtils.getScreenWidth(this.context) - tagMarginTop * 2;
        init();
        loadHistory();
    }

    public void setOnSearchHistoryViewListener(OnSearchHistoryViewListener historyListener) {
        this.historyListener = historyListener;
    }

    private void init() {
        clearAllView = findViewById(R.id.ic_clear_all);
        clearAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empties the stored "search_history" value and the in-memory list; existing tag
                // rows are not removed, only hidden with the panel.
                SearchSharedPreferencesUtils.putString("search_history", "");
                keywords.clear();
                setVisibility(GONE);
            }
        });
    }

    private void loadHistory() {
        currentRow = null;
        keywords.clear();
        // Replaces the list with the stored one, without building any tags.
        keywords = SearchSharedPreferencesUtils.getStringList("search_history");
    }

    /**
     * An empty list hides the panel. Otherwise the tags are rebuilt from scratch, with the input's
     * last entry shown first and at most 10 tags.
     */
    public void setKeywords(List<String> keywords) {
        currentRow = null;
        this.keywords.clear();
        this.keywords.addAll(keywords);
        if (this.keywords.size() == 0) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
            Collections.reverse(this.keywords);
            if (getChildCount() >= 2) {
                // Keeps only child 0, the first view from the inflated layout, and drops the rows
                // built before.
                this.removeViews(1, getChildCount() - 1);
            }
            int paddingH = 0;
            int end = this.keywords.size() > 10 ? 10 : this.keywords.size();
            for (int i = 0; i < end; i++) {
                paddingH = addTag(paddingH, this.keywords.get(i));
            }
        }
    }

    /**
     * Appends one tag and returns the row's new running width. Measured text width rounded up,
     * plus 32dp (12dp padding on each side and an 8dp right margin), is the tag's footprint. With
     * a limit of 1000 and footprints 400, 400 and 300, the first two share a row (800), and the
     * third starts a new row at 300.
     */
    private int addTag(int paddingH, final String keyword) {
        TextView textView = createTagView(keyword);
        int textWidth = (int) Math.ceil(textView.getPaint().measureText(keyword));
        textWidth += DensityUtils.dpToPx(context, 32.0f);
        // Strictly below the limit; a tag wider than a whole row still gets a row to itself.
        if (paddingH + textWidth < maxRowWidth) {
            paddingH += textWidth;
            if (currentRow == null) {
                currentRow = new LinearLayout(context);
                LinearLayout.LayoutParams tagViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                tagViewLayoutParams.leftMargin = tagMarginTop;
                tagViewLayoutParams.topMargin = tagMarginTop;
                currentRow.setLayoutParams(tagViewLayoutParams);
                addView(currentRow);
            }
            currentRow.addView(textView);

        } else {    //新的一行
            paddingH = textWidth;
            LinearLayout newRow = new LinearLayout(context);
            LinearLayout.LayoutParams tagViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            tagViewLayoutParams.topMargin = tagMarginTop;
            tagViewLayoutParams.leftMargin = tagMarginTop;
            newRow.setLayoutParams(tagViewLayoutParams);
            newRow.addView(textView);
            addView(newRow);
            currentRow = newRow;
        }
        return paddingH;
    }

    private TextView createTagView(final String keyword) {
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The 8dp vertical padding value also serves as the gap to the next tag.
        textViewLayoutParams.rightMargin = tagPaddingV;
        textView.setLayoutParams(textViewLayoutParams);
        textView.setText(keyword);
        textView.setTextColor(context.getResources().getColor(R.color.black_70));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setBackgroundResource(R.drawable.bg_live_home_search_tag);
        textView.setSingleLine();
        textView.setPadding(tagPaddingH, tagPaddingV, tagPaddingH, tagPaddingV);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (historyListener != null) {
                    historyListener.onHistoryKeyWordClick(keyword);
                }
            }
        });
        return textView;
    }


    public interface OnSearchHistoryViewListener {
        void onHistoryKeyWordClick(String keyWord);
    }
}
