/*
 * Shows search keywords as tappable chips that wrap into rows below a header inflated from a
 * layout, and hides itself when there is nothing to show. The constructor inflates the header,
 * wires the clear-all button and loads the stored list, but chips are drawn only by setHistory().
 * setHistory() removes every row after the first child and places chips left to right, starting a
 * new horizontal LinearLayout whenever the next chip would not fit. Tapping a chip passes its text
 * and the sourceType from setTitle() to the listener; clear-all empties the stored history and
 * hides the view.
 */
package com.dorvinia.cylavik.commonbusiness.base.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentezo.component.tekiapm.cobra.click.CobraClickReport;
import com.zentezo.component.tekiapm.tracer.block.MethodTracer;
import com.dorvinia.cylavik.common.base.utils.ViewUtils;
import com.dorvinia.cylavik.commonbusiness.R;
import com.dorvinia.cylavik.commonbusiness.base.utils.SearchSharedPreferencesUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddFriendsSearchHistoryView extends LinearLayout {

    private Context context;
    /**
     * The row currently being filled; null means the next chip opens a new row.
     */
    private LinearLayout currentRow;
    private View clearAllView;
    private TextView titleView;

    private int sourceType;
    private List<String> history = new ArrayList<>();

    private OnSearchHistoryViewListener historyListener;
    private int rowLeftMargin;
    /**
     * Serves as the chip's right margin, the chip's horizontal padding and the row's bottom
     * margin.
     */
    private final int tagSpacing;
    private int tagPaddingVertical;
    /**
     * The screen width minus the row margin on both sides; chips are packed into a row while their
     * summed estimated widths stay below this value.
     */
    private int maxRowWidth;
    private int extraSpacing;

    private TextView createTagView(final String text) {
        MethodTracer.i(51559);
        TextView tagView = new TextView(context);
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = tagSpacing;
        tagView.setLayoutParams(layoutParams);
        tagView.setText(text);
        tagView.setTextColor(context.getResources().getColor(R.color.black_70));
        tagView.setTextSize(13);
        tagView.setBackgroundResource(R.drawable.bg_addfriends_search_tag);
        tagView.setSingleLine();
        tagView.setEllipsize(TextUtils.TruncateAt.END);
        tagView.setPadding(tagSpacing, tagPaddingVertical, tagSpacing, tagPaddingVertical);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click handler reads sourceType when the chip is tapped, so a later
                // setTitle() also changes what chips created earlier report.
                MethodTracer.i(51552);
                CobraClickReport.startTrace(v);
                if (historyListener != null) {
                    historyListener.onHistoryKeyWordClick(text, sourceType);
                }
                CobraClickReport.reportSafely(0);
                MethodTracer.o(51552);
            }
        });
        MethodTracer.o(51559);
        return tagView;
    }

    private void initViews() {
        MethodTracer.i(51555);
        titleView = (TextView) findViewById(R.id.search_history_title);

        clearAllView = findViewById(R.id.ic_clear_all);
        clearAllView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodTracer.i(51551);
                CobraClickReport.startTrace(v);
                // Stores an empty string as the history. The existing rows remain as children but
                // stay hidden until setHistory() runs again.
                SearchSharedPreferencesUtils.saveString("search_history", "");
                history.clear();
                setVisibility(View.GONE);
                CobraClickReport.reportSafely(0);
                MethodTracer.o(51551);
            }
        });
        MethodTracer.o(51555);
    }

    private void loadHistory() {
        MethodTracer.i(51556);
        currentRow = null;
        // Clears the old list object, then replaces the reference with the stored list; nothing is
        // drawn here.
        history.clear();
        history = SearchSharedPreferencesUtils.getStringList("search_history");
        MethodTracer.o(51556);
    }

    public void setHistory(List<String> history, boolean isCanClearAllHistory, boolean isLimit) {
        MethodTracer.i(51557);
        currentRow = null;

        // The caller's list is copied, so later changes to it do not affect the view.
        this.history.clear();
        this.history.addAll(history);

        if (this.history.size() == 0) {
            setVisibility(GONE);
            MethodTracer.o(51557);
            return;
        }
        setVisibility(VISIBLE);

        // The copy is reversed before drawing, so the last entry becomes the first chip.
        if (isCanClearAllHistory) {
            Collections.reverse(this.history);
        }

        // Keeps the first child, which comes from the inflated layout, and removes every row added
        // by earlier calls. currentRow was reset above, so no chip is added to a removed row.
        if (getChildCount() >= 2) {
            removeViews(1, getChildCount() - 1);
        }

        int totalWidth = 0;
        int size = this.history.size();
        // With isLimit set, at most 10 chips are drawn; for example, 14 keywords give 10 chips.
        if (isLimit) {
            size = this.history.size() > 10 ? 10 : this.history.size();
        }

        for (int keyWordCount = 0; keyWordCount < size; keyWordCount++) {
            String keyWord = this.history.get(keyWordCount);
            totalWidth = addTagView(totalWidth, keyWord);
        }
        MethodTracer.o(51557);
    }

    private int addTagView(int totalWidth, String keyWord) {
        MethodTracer.i(51558);
        TextView tagView = createTagView(keyWord);
        // The chip has not been measured yet, so its width is estimated from the text paint plus
        // 32dp.
        int tagWidth = (int) Math.ceil(tagView.getPaint().measureText(keyWord)) + ViewUtils.dpToPx(context, 32);

        // Example at density 3 on a 1080px screen: maxRowWidth is 1080 - 2*48 = 984. Chips of 400,
        // 400 and 300px bring the first row to 400 and then 800; 800 + 300 = 1100 is not below
        // 984, so the third chip starts a second row with a total of 300. A chip wider than 984
        // always gets a row to itself.
        if ((tagWidth + totalWidth) < maxRowWidth) {
            if (null == currentRow) {
                currentRow = new LinearLayout(context);
                LayoutParams layoutParams = new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = rowLeftMargin;
                layoutParams.bottomMargin = tagSpacing;
                currentRow.setLayoutParams(layoutParams);
                addView(currentRow);
            }
            currentRow.addView(tagView);

            totalWidth += tagWidth;
        } else {
            currentRow = new LinearLayout(context);
            LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = rowLeftMargin;
            layoutParams.bottomMargin = tagSpacing;
            currentRow.setLayoutParams(layoutParams);
            currentRow.addView(tagView);
            addView(currentRow);

            totalWidth = tagWidth;
        }
        MethodTracer.o(51558);
        return totalWidth;
    }

    public AddFriendsSearchHistoryView(Context context) {
        this(context, null);
    }

    public AddFriendsSearchHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
        // Inflation must come before initViews(), whose findViewById calls look up views from this
        // layout.
        inflate(context, R.layout.view_addfriends_search_history, this);

        rowLeftMargin = ViewUtils.dpToPx(context, 16);
        tagSpacing = ViewUtils.dpToPx(context, 12);
        tagPaddingVertical = ViewUtils.dpToPx(context, 7);
        extraSpacing = ViewUtils.dpToPx(context, 8);
        // Fixed at construction from the screen width, not from this view's measured width.
        maxRowWidth = ViewUtils.getScreenWidth(this.context) - rowLeftMargin * 2;
        initViews();
        loadHistory();
    }

    public void setTitle(String title, boolean isShowClear, int sourceType) {
        MethodTracer.i(51553);
        this.sourceType = sourceType;
        titleView.setText(title);
        clearAllView.setVisibility(isShowClear ? VISIBLE : GONE);
        MethodTracer.o(51553);
    }

    public void setOnSearchHistoryViewListener(OnSearchHistoryViewListener historyListener) {
        this.historyListener = historyListener;
    }

    public interface OnSearchHistoryViewListener {
        void onHistoryKeyWordClick(String keyWord, int sourceType);
    }
}
